/*
 * Exercises MainActivity's home list, its tile and search buttons, inline and fullscreen playback,
 * and the Videos screen reached through the bottom navigation, all against stub servers. Each test
 * starts with a stub serving stubs/data. serve starts a stub and points both preference URLs at
 * it, so a test can stop the default stub and serve a folder built by write instead. home builds
 * the activity and waits until video rows follow the tiles and search rows. titles binds every
 * position into a fresh holder to read rows past the screen, while row only reaches positions the
 * list has laid out.
 */
package com.pelmelin.videodownloader.hdvideo.free.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dailymotion.android.player.sdk.PlayerWebView;
import com.dailymotion.android.player.sdk.events.FullScreenToggleRequestedEvent;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.AppStart;
import com.pelmelin.videodownloader.hdvideo.free.Fragments.VideosFragment;
import com.pelmelin.videodownloader.hdvideo.free.PrefManager;
import com.pelmelin.videodownloader.hdvideo.free.app.AVD;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer stub;
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void start() {
        // AVD is a process-wide singleton, so its channel list is cleared before each test.
        AVD.getINSTANCE().setDmChannels(null);
        stub = serve(new File("stubs/data"));
    }

    @After
    public void stop() {
        stub.stop();
    }

    /**
     * Both keys take the same base URL; the playback test expects embed URLs directly under it.
     */
    private static StubServer serve(File data) {
        StubServer stub = StubServer.start(data, 0);
        new PrefManager(RuntimeEnvironment.getApplication()).setString("dailymotion_api_url", stub.url());
        new PrefManager(RuntimeEnvironment.getApplication()).setString("dailymotion_player_url", stub.url());
        return stub;
    }

    /**
     * Waits up to 250 rounds of 20 ms looper time and a 20 ms sleep, then asserts, so a condition
     * that never holds fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Each row's title as the adapter binds it; "" for the tiles and the search button. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The view type comes from getItemViewType, so the tile and search rows get their own
            // layouts; those have no title view and add "".
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            TextView title = holder.itemView.findViewById(R.id.tvVideoTitleItemVideo);
            titles.add(title == null ? "" : title.getText().toString());
        }
        return titles;
    }

    private void home() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.recyclerViewVideos);
        // More than two items means at least one video row has arrived after the tiles row and the
        // search row.
        await(() -> list.getAdapter().getItemCount() > 2);
    }

    /**
     * Only positions the list has laid out have a holder; any other position gives null and a
     * NullPointerException here.
     */
    private View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeShowsTilesSearchAndVideosTenRowsAtATime() throws Exception {
        home();
        // The first load yields ten adapter items, counting the tiles row and the search row.
        assertEquals(10, list.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Rows 0 to 2 hold the six tiles, then the search button, then the first video's title
            // and its two other texts, collected in view-tree order.
            AppStart.texts(row(list, i), shown);
        }
        assertEquals(Arrays.asList("Facebook", "Vimeo", "WhatsApp", "Insta Stories", "Tubidy", "Instagram",
                "Search or paste a video link", "Morning piano", "1.3k", "107"), shown);

        // Scrolling to the last of the ten rows fetches the next page, which brings the adapter to
        // 16 items with the stub data.
        list.scrollToPosition(9);
        await(() -> list.getAdapter().getItemCount() == 16);
        assertEquals("Marathon finish", titles(list).get(15));
    }

    @Test
    public void homeOfExactlyTenRowsScrollsToItsLastRow() throws Exception {
        stub.stop();
        List<String> videos = Files.readAllLines(new File("stubs/data/dailymotion/videos.json").toPath());
        stub = serve(write("videos.json", "[" + String.join("", videos.subList(1, 9)).replaceAll(",$", "]")));
        home();
        // With exactly ten items, scrolling to the last one must leave the count at 10, and row 9
        // shows the eighth video.
        list.scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Violin & cello duet", ((TextView) row(list, 9).findViewById(R.id.tvVideoTitleItemVideo)).getText().toString());
    }

    /** A data folder whose dailymotion/name holds text. */
    private static File write(String name, String text) throws Exception {
        // The folder sits in the app's cache dir and the same path is used on every call, so a
        // later write of the same name replaces the earlier text.
        File data = new File(RuntimeEnvironment.getApplication().getCacheDir(), "data");
        new File(data, "dailymotion").mkdirs();
        Files.write(new File(data, "dailymotion/" + name).toPath(), text.getBytes());
        return data;
    }

    @Test
    public void tilesAndSearchOpenTheirDestinations() throws Exception {
        home();
        // Each case gives the row position, the view id to click, the expected activity class
        // relative to the app package, and the expected "url" extra, null when there is none. The
        // search button on row 1 sends an empty url.
        Object[][] cases = {{0, R.id.fb_layout, "facebook.FbActivity.Fabmainactivity", null},
                {0, R.id.vimeo_layout, "activities.BrowserActivity", "https://vimeo.com/watch"},
                {0, R.id.whatsapp_layout, "whatsapp.Whats_mainactivity", null},
                {0, R.id.dailymotion_layout, "instastory.StorySplash", null},
                {0, R.id.twitter_layout, "activities.BrowserActivity", "https://www.tubidy.mobi"},
                {0, R.id.instagram_layout, "instapost.InstaMainActivity", null},
                {1, R.id.btnSearchHome, "activities.BrowserActivity", ""}};
        // Ads never load, so each gate ("admob" after its two-second dialog) falls through.
        Intent vimeo = null;
        // The same clicks are repeated once for each interstitial setting: "", "admob" and "fb".
        for (String interstitial : new String[] {"", "admob", "fb"}) {
            new PrefManager(main).setString("interstitial", interstitial);
            for (Object[] c : cases) {
                row(list, (int) c[0]).findViewById((int) c[1]).performClick();
                // Waiting for a started activity, instead of checking at once, covers gates that
                // start it only after a delay.
                await(() -> shadowOf(main).peekNextStartedActivity() != null);
                Intent started = shadowOf(main).getNextStartedActivity();
                assertEquals("com.pelmelin.videodownloader.hdvideo.free." + c[2], started.getComponent().getClassName());
                assertEquals(c[3], started.getStringExtra("url"));
                // The vimeo tile's intent is kept, the one from the last round, so BrowserActivity
                // can be built from it after the loop.
                vimeo = c[1].equals(R.id.vimeo_layout) ? started : vimeo;
            }
        }
        // Built from that intent, the browser must show the url in its address field and load it
        // into its WebView.
        Activity browser = Robolectric.buildActivity(BrowserActivity.class, vimeo).setup().get();
        assertEquals("https://vimeo.com/watch", ((EditText) browser.findViewById(R.id.etAddressBrowser)).getText().toString());
        assertEquals("https://vimeo.com/watch", shadowOf((WebView) browser.findViewById(R.id.webViewBrowser)).getLastLoadedUrl());
    }

    @Test
    public void playThenFullscreenOpensTheSameVideo() throws Exception {
        home();
        // Tapping play on row 2 shows the row's player and loads video x1's embed page from the
        // stub's base URL.
        row(list, 2).findViewById(R.id.imgIcPlayItemVideo).performClick();
        PlayerWebView player = row(list, 2).findViewById(R.id.playerViewItemVideo);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(stub.url() + "/embed/video/x1", shadowOf(player).getLastLoadedUrl());

        // The fullscreen event makes MainActivity start FullScreenVideoActivity; that activity is
        // then built from the intent it started.
        pressFullscreenButton(player);
        Activity full = Robolectric.buildActivity(FullScreenVideoActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        PlayerWebView fullPlayer = full.findViewById(R.id.playerFullScreenVideo);
        assertEquals(stub.url() + "/embed/video/x1", shadowOf(fullPlayer).getLastLoadedUrl());
        // On opening, the fullscreen player is sent exactly this command. A second fullscreen
        // event there finishes the activity.
        assertEquals("window.playerCommand && window.playerCommand('fullscreen_button', true)",
                shadowOf(fullPlayer).getLastEvaluatedJavascript());
        pressFullscreenButton(fullPlayer);
        assertTrue(full.isFinishing());
    }

    /** The page reports its fullscreen button pressed through the player's bridge. */
    private static void pressFullscreenButton(PlayerWebView player) {
        ((PlayerWebView.EventBridge) shadowOf(player).getJavascriptInterface(PlayerWebView.BRIDGE_NAME))
                .onEvent(FullScreenToggleRequestedEvent.NAME);
        // Idling runs whatever the event queued on the main looper, so the caller's checks see its
        // effects.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void videosHasATabPerChannelWithItsVideosSwipePausesHomeGoesBack() throws Exception {
        home();
        BottomNavigationView nav = main.findViewById(R.id.bottomNavigationMainActivity);
        // Selecting Videos in the bottom navigation starts VideosActivity for a result, with
        // request code 111.
        nav.setSelectedItemId(R.id.menuItemVideosVideosActivity);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(111, started.requestCode);
        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class, started.intent).setup().get();
        TabLayout tabs = videos.findViewById(R.id.tabLayoutVideosActivity);
        // Tabs are built from the channel list fetched from the stub; two channels give the two
        // tabs checked below.
        await(() -> tabs.getTabCount() == 2);
        assertEquals("Music", tabs.getTabAt(0).getText());
        assertEquals("Sports", tabs.getTabAt(1).getText());
        List<RecyclerView> pages = new ArrayList<>();
        // Only VideosFragment pages are collected; the assertions below rely on them being listed
        // in tab order.
        for (Fragment fragment : videos.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideosFragment) {
                pages.add((RecyclerView) fragment.getView().findViewById(R.id.recyclerViewVideos));
            }
        }
        // The first channel fills a page of ten items, and the second channel has exactly two
        // videos.
        await(() -> pages.get(0).getAdapter().getItemCount() == 10 && pages.get(1).getAdapter().getItemCount() == 2);
        assertEquals("Morning piano", titles(pages.get(0)).get(0));
        assertEquals(Arrays.asList("Cup final goals", "Marathon finish"), titles(pages.get(1)));

        // Playback starts on the first tab, then the pager jumps to the second without animation;
        // leaving the page must have sent a pause command to the first player.
        row(pages.get(0), 0).findViewById(R.id.imgIcPlayItemVideo).performClick();
        ((ViewPager) videos.findViewById(R.id.viewPagerVideosActivity)).setCurrentItem(1, false);
        PlayerWebView player = row(pages.get(0), 0).findViewById(R.id.playerViewItemVideo);
        assertTrue(shadowOf(player).getLastEvaluatedJavascript().contains("'pause'"));

        ((BottomNavigationView) videos.findViewById(R.id.bottomNavigationVideosActivity))
                .setSelectedItemId(R.id.menuItemHomeVideosActivity);
        // Choosing Home in VideosActivity finishes it. Its result code is handed to main by hand
        // through receiveResult, and main must then select Home in its own navigation.
        assertTrue(videos.isFinishing());
        shadowOf(main).receiveResult(started.intent, shadowOf(videos).getResultCode(), null);
        assertEquals(R.id.menuItemHomeVideosActivity, nav.getSelectedItemId());
    }

    @Test
    public void videosToastsAnEmptyChannelListAnUnreachableServerAndAnErrorStatus() throws Exception {
        // Three failures in turn, each with a fresh VideosActivity: an empty channel list, then no
        // server once that stub stops, then a server answering with an error status. The empty
        // list and the error status give the same toast; the unreachable server gives an "Error! "
        // toast.
        StubServer empty = serve(write("channels.json", "[]"));
        Robolectric.buildActivity(VideosActivity.class).setup();
        await(() -> "No Videos Found!".equals(ShadowToast.getTextOfLatestToast()));
        empty.stop();

        // The preference keys still point at the stopped stub, so the request cannot connect.
        Robolectric.buildActivity(VideosActivity.class).setup();
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("Error! "));

        StubServer failing = serve(write("channels.json", "{}")); // the stub answers 500
        Robolectric.buildActivity(VideosActivity.class).setup();
        await(() -> "No Videos Found!".equals(ShadowToast.getTextOfLatestToast()));
        failing.stop();
    }
}
