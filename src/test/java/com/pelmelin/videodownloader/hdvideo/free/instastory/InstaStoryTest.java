/*
 * Covers the story feature against a stub server: sign-in through the auth web view, the tray of
 * users with stories, one user's stories and saving them, saved files and their viewer, user
 * search, and the profile tab. setUp starts the stub and Picasso's content provider, then points
 * the API and login preference keys at the stub. login posts a user's credentials to the stub and
 * returns the cookie pairs it sets; signIn stores them in the application's cookie manager, so
 * later requests run signed in. list waits for an adapter, then forces a layout so getChildAt
 * reaches the first rows.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.PrefManager;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.local.DBManager;
import com.pelmelin.videodownloader.hdvideo.free.utils.Downloader;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InstaStoryTest {
    private StubServer stub;
    private Application app;

    @Before
    public void setUp() {
        stub = StubServer.start(new File("stubs/data"), 0);
        Robolectric.setupContentProvider(PicassoProvider.class); // the system would start it with the app
        app = RuntimeEnvironment.getApplication();
        new PrefManager(app).setString("instagram_api_url", stub.url());
        new PrefManager(app).setString("instagram_login_url", stub.url());
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /** The stub's sign-in cookies for a user of the data, as "sessionid=…; ds_user_id=…" pairs. */
    private List<String> login(String user) throws IOException {
        // The login page takes a form post, and the stub users' password is the user name followed
        // by "-pass".
        HttpURLConnection c = (HttpURLConnection) new URL(stub.url() + "/accounts/login/").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("username=" + user + "&password=" + user + "-pass").getBytes());
        List<String> pairs = new ArrayList<>();
        // Header 0 is the status line and has a null key, so the scan starts at 1 and stops at the
        // first missing key. Of each Set-Cookie, only the name=value part before ";" is kept.
        for (int i = 1; c.getHeaderFieldKey(i) != null; i++) {
            if (c.getHeaderFieldKey(i).equalsIgnoreCase("Set-Cookie")) pairs.add(c.getHeaderField(i).split(";")[0]);
        }
        return pairs;
    }

    private void signIn(String user) throws IOException {
        // The pairs are joined with "; " into a single cookie string.
        InstaStoryApplication.getInstance().getCookieManager().setCookie(String.join("; ", login(user)));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            // Each round runs all looper work that is due, not a 20 ms slice, and then sleeps 20
            // ms; about 250 rounds are allowed before the assert.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static RecyclerView list(Activity activity, int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        await(() -> list.getAdapter() != null);
        // Measuring and laying out by hand at 1000 by 3000 pixels creates the child views at once,
        // without waiting for a layout pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Selecting the bottom-navigation item, then idling, lets the chosen tab's content be shown
     * before the activity is returned.
     */
    private StoryMainActivity tab(int item) {
        StoryMainActivity main = Robolectric.setupActivity(StoryMainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void signInStoresCookieAndRestartSkipsSignIn() throws Exception {
        // Without a stored session, the splash starts nothing until sign-in is tapped, which opens
        // AuthActivity.
        StorySplash splash = Robolectric.setupActivity(StorySplash.class);
        assertNull(shadowOf(splash).getNextStartedActivity());
        splash.findViewById(R.id.sign_in).performClick();
        assertEquals(AuthActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        AuthActivity auth = Robolectric.setupActivity(AuthActivity.class);
        WebView web = auth.findViewById(R.id.auth_web_view);
        String page = stub.url() + "/accounts/login/";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // The cookies are put into the WebView CookieManager for the login page, as a real sign-in
        // would leave them; the page-finished callback then lets AuthActivity pick them up.
        for (String pair : login("alice")) CookieManager.getInstance().setCookie(page, pair);
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        assertEquals(StoryMainActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        assertTrue(auth.isFinishing());
        // The session ends up in the application's own cookie store, with user id 101 for alice.
        assertTrue(InstaStoryApplication.getInstance().getCookieManager().getCookie().contains("ds_user_id=101"));

        // A second splash finds the stored session, goes straight to StoryMainActivity and
        // finishes.
        splash = Robolectric.setupActivity(StorySplash.class);
        assertEquals(StoryMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** The tray lists the data's users with stories; the toggle's mark survives reopening and untoggles. */
    @Test
    public void trayListsUsersWithStoriesAndAutoDownloadToggles() throws Exception {
        signIn("alice");
        // Signed in as alice, the tray has two users; row 0 shows a full name and row 1 a user
        // name.
        RecyclerView tray = list(Robolectric.setupActivity(StoryMainActivity.class), R.id.stories_recycler);
        assertEquals(2, tray.getAdapter().getItemCount());
        assertEquals("Alice Adams", text(tray.getChildAt(0), R.id.full_name));
        assertEquals("bob", text(tray.getChildAt(1), R.id.user_name));
        // Tapping auto-download marks that user, which shows as the check-mark icon.
        tray.getChildAt(1).findViewById(R.id.auto_download).performClick();
        assertEquals(R.drawable.ic_check_mark_black_outline, icon(tray.getChildAt(1)));

        // A new activity still shows the mark, so it was stored, not just drawn. A second tap
        // clears it and leaves DBManager with no rows.
        tray = list(Robolectric.setupActivity(StoryMainActivity.class), R.id.stories_recycler);
        assertEquals(R.drawable.ic_check_mark_black_outline, icon(tray.getChildAt(1)));
        assertEquals(R.drawable.ic_file_download_black_24dp, icon(tray.getChildAt(0)));
        tray.getChildAt(1).findViewById(R.id.auto_download).performClick();
        assertEquals(R.drawable.ic_file_download_black_24dp, icon(tray.getChildAt(1)));
        assertTrue(new DBManager(app).fetchAll().isEmpty());
    }

    /**
     * The icon is identified by the drawable resource it was created from.
     */
    private static int icon(View cell) {
        return shadowOf(((ImageView) cell.findViewById(R.id.auto_download_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void trayWithoutSessionSaysSo() throws Exception {
        // Without signIn there is no session cookie, so the tray shows the stories_failed message.
        StoryMainActivity main = Robolectric.setupActivity(StoryMainActivity.class);
        TextView message = main.findViewById(R.id.stories_message);
        await(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.stories_failed), message.getText().toString());
    }

    /** A tap on a tray user opens StoryUser titled with the full name; tapping items saves them. */
    @Test
    public void userStoriesOpenAndTappedItemsAreSaved() throws Exception {
        signIn("alice");
        StoryMainActivity main = Robolectric.setupActivity(StoryMainActivity.class);
        // Tapping the first tray user starts StoryUser with pk "101".
        list(main, R.id.stories_recycler).getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("101", intent.getStringExtra("pk"));
        StoryUser user = Robolectric.buildActivity(StoryUser.class, intent).setup().get();
        assertEquals("Alice Adams", text(user.getWindow().getDecorView(), R.id.username_txt));
        RecyclerView items = list(user, R.id.user_stories_recycler);
        assertEquals(2, items.getAdapter().getItemCount());
        // Item 0 is a photo without the play mark; item 1 is a video with it.
        assertEquals(View.GONE, items.getChildAt(0).findViewById(R.id.play).getVisibility());
        assertEquals(View.VISIBLE, items.getChildAt(1).findViewById(R.id.play).getVisibility());
        items.getChildAt(0).findViewById(R.id.image).performClick();
        items.getChildAt(1).findViewById(R.id.image).performClick();
        File folder = Downloader.folder(InstaStoryApplication.SAVED_FOLDER);
        // Each tapped item gives one saved file and one toast, so the wait is for two of each. The
        // video from stories/101/2.mp4 is saved as 2_101.mp4.
        await(() -> folder.list().length == 2 && ShadowToast.shownToastCount() == 2);
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/instagram/stories/101/2.mp4").toPath()),
                Files.readAllBytes(new File(folder, "2_101.mp4").toPath()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to"));
    }

    @Test
    public void userWithoutStoriesShowsNoMediaTextAndAFailedLoadSaysSo() throws Exception {
        // Signed in as carol, user 103 has no stories, so the no-media text becomes visible.
        signIn("carol");
        StoryUser user = Robolectric.buildActivity(StoryUser.class,
                new Intent(app, StoryUser.class).putExtra("pk", "103")).setup().get();
        TextView message = user.findViewById(R.id.no_media_text);
        await(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.no_media), message.getText().toString());

        // With the stub stopped, reloading user 103 fails. The same text view then shows
        // stories_failed, and the progress bar ends GONE.
        stub.stop();
        user.loadMedia("103");
        await(() -> message.getText().toString().equals(app.getString(R.string.stories_failed)));
        assertEquals(View.GONE, user.findViewById(R.id.progress_bar).getVisibility());
    }

    /** Saved lists the saved files, the video with the play mark; the viewer opens on the tapped one. */
    @Test
    public void savedListsFilesAndViewerPagesThroughThem() throws Exception {
        File folder = Downloader.folder(InstaStoryApplication.SAVED_FOLDER);
        // An image and a video are copied into the saved folder before the tab is opened.
        Files.copy(new File("stubs/data/instagram/stories/101/1.jpg").toPath(), new File(folder, "a.jpg").toPath());
        Files.copy(new File("stubs/data/instagram/stories/101/2.mp4").toPath(), new File(folder, "b.mp4").toPath());
        StoryMainActivity main = tab(R.id.action_item2);
        RecyclerView saved = list(main, R.id.saved_recycler);
        // The dispatcher threads are counted after the first opening. Opening the tab twice more
        // must leave that count unchanged, so no further Picasso instances are created.
        long pictureThreads = pictureThreads();
        tab(R.id.action_item2);
        tab(R.id.action_item2);
        assertEquals(pictureThreads, pictureThreads());
        assertEquals(2, saved.getAdapter().getItemCount());
        // The first saved cell gets the left-rounded background and the second the right-rounded
        // one.
        assertEquals(R.drawable.only_left_rounded, shadowOf(saved.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.only_right_rounded, shadowOf(saved.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, saved.getChildAt(1).findViewById(R.id.play).getVisibility());
        // Tapping the video starts the viewer with that file's path in the "item" extra.
        saved.getChildAt(1).findViewById(R.id.image).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(new File(folder, "b.mp4").getPath(), intent.getStringExtra("item"));
        SavedMediaViewer viewer = Robolectric.buildActivity(SavedMediaViewer.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.saved_pager);
        // The viewer opens at the tapped file's index, 1, and paging to 0 shows the image.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals(0, pager.getCurrentItem());
        // Fragments are listed in the order they were added: the video page opened first, then the
        // image page reached by paging back.
        assertEquals(View.VISIBLE, viewer.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.saved_video).getVisibility());
        assertEquals(View.VISIBLE, viewer.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.saved_image).getVisibility());
    }

    /** Picasso instances alive, one dispatcher thread each. */
    private static long pictureThreads() {
        // Threads are matched by their exact name.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Picasso-Dispatcher")).count();
    }

    @Test
    public void searchFindsUserAndOpensTheirStories() throws Exception {
        signIn("alice");
        // On the search tab, "bob" is found with his full name. Tapping the result starts his
        // stories with pk "102".
        StoryMainActivity main = tab(R.id.action_item4);
        EditText name = main.findViewById(R.id.search_username);
        TextView message = main.findViewById(R.id.search_message);
        View result = main.findViewById(R.id.search_result);
        name.setText("bob");
        main.findViewById(R.id.search_button).performClick();
        await(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("Bob Brown", text(result, R.id.result_fullname));
        result.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("Bob Brown", intent.getStringExtra("username"));
        assertEquals("102", intent.getStringExtra("pk"));

        // An unknown name shows a message built from that name and hides the previous result.
        name.setText("nobody");
        main.findViewById(R.id.search_button).performClick();
        await(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("No user named nobody", message.getText().toString());
        assertEquals(View.GONE, result.getVisibility());
        // A blank name is checked without waiting, so the search_empty message is set during the
        // click itself.
        name.setText(" ");
        main.findViewById(R.id.search_button).performClick();
        assertEquals(app.getString(R.string.search_empty), message.getText().toString());
    }

    @Test
    public void profileShowsSignedInAccount() throws Exception {
        // Signed in as bob, the profile tab fills in his user name once it loads, along with his
        // full name.
        signIn("bob");
        StoryMainActivity main = tab(R.id.action_item3);
        TextView username = main.findViewById(R.id.profile_username);
        await(() -> username.getText().length() > 0);
        assertEquals("bob", username.getText().toString());
        assertEquals("Bob Brown", text(main.getWindow().getDecorView(), R.id.profile_fullname));
    }
}
