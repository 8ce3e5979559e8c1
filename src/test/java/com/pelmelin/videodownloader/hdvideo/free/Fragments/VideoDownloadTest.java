/*
 * Drives MainActivity's home list against the stub server to check a video row's download and
 * share actions. Before each test, start clears the channel list held by the AVD singleton and
 * points the API and player preference keys at a fresh stub. await pumps the main looper until a
 * condition holds. row, download and assertSaved build on it: they reach a bound row, pick a
 * quality in the dialog, and wait for the file and its toast.
 */
package com.pelmelin.videodownloader.hdvideo.free.Fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.PrefManager;
import com.pelmelin.videodownloader.hdvideo.free.activities.MainActivity;
import com.pelmelin.videodownloader.hdvideo.free.app.AVD;
import com.pelmelin.videodownloader.hdvideo.free.utils.Downloader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest {
    private StubServer stub;

    @Before
    public void start() {
        // AVD is process-wide, so clearing its channel list makes each test start without one left
        // by an earlier test.
        AVD.getINSTANCE().setDmChannels(null);
        stub = StubServer.start(new File("stubs/data"), 0);
        new PrefManager(RuntimeEnvironment.getApplication()).setString("dailymotion_api_url", stub.url());
        new PrefManager(RuntimeEnvironment.getApplication()).setString("dailymotion_player_url", stub.url());
    }

    @After
    public void stop() {
        stub.stop();
    }

    /**
     * Waits up to 250 rounds of 20 ms looper time plus a 20 ms sleep, roughly five seconds or
     * more. The final assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The row waits for the adapter to reach the position, then scrolls there so the list lays out
     * a holder for it. Without the scroll, a row past the visible area has no view holder and
     * findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        await(() -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Taps a row's download icon and the quality at index in the dialog; returns the qualities shown. */
    private static String download(RecyclerView list, int position, int index) throws InterruptedException {
        // The reset means getLatestDialog can only return the dialog opened by this click, not one
        // from an earlier call.
        ShadowDialog.reset();
        row(list, position).itemView.findViewById(R.id.imgIcDownloadItemVideo).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The quality list is taken as the first child of the AlertDialog's custom-view frame.
        RecyclerView qualities = (RecyclerView) ((android.view.ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        StringBuilder shown = new StringBuilder();
        // Each quality row is created and bound by hand, so every item is read whether or not the
        // dialog was laid out. The click goes to the holder just bound at index; for row 2 the
        // titles are "380" and "720", so index 1 clicks 720.
        for (int i = 0; i < qualities.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = qualities.getAdapter().createViewHolder(qualities, 0);
            qualities.getAdapter().bindViewHolder(holder, i);
            shown.append(((TextView) holder.itemView.findViewById(R.id.tvQualityTitleItemList)).getText()).append(' ');
            if (i == index) {
                holder.itemView.findViewById(R.id.imgIcDownloadItemList).performClick();
            }
        }
        return shown.toString().trim();
    }

    private static void assertSaved(String name, String media) throws Exception {
        // The file is expected in the root save folder that Downloader.folder("") returns.
        File saved = new File(Downloader.folder(""), name);
        await(saved::exists);
        // Waiting for the "Saved to" toast as well as the file lets the save finish before the
        // bytes are compared with the stub's media file.
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Saved to"));
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/dailymotion/media/" + media).toPath()), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void chosenQualityIsSaved() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.recyclerViewVideos);
        // Row 2 is the first video, after the tiles row and the search row; its dialog lists two
        // qualities, and index 1 picks 720.
        assertEquals("380 720", download(home, 2, 1));
        assertSaved("x1_720.mp4", "x1/720.mp4");
    }

    @Test
    public void videoWithoutQualitiesSaysSoAndUnreachableInfoIsAnError() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.recyclerViewVideos);
        // Row 3's download reports that there is nothing to download rather than opening a quality
        // dialog.
        row(home, 3).itemView.findViewById(R.id.imgIcDownloadItemVideo).performClick();
        await(() -> "No download available for this video".equals(ShadowToast.getTextOfLatestToast()));

        // Pointing the player URL at loopback port 1, where normally nothing listens, makes the
        // info request fail, and the app toasts an "Error! " message.
        new PrefManager(main).setString("dailymotion_player_url", "http://127.0.0.1:1");
        row(home, 2).itemView.findViewById(R.id.imgIcDownloadItemVideo).performClick();
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("Error! "));
    }

    @Test
    public void shareSendsTheVideoPageLinkThroughTheChooser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.recyclerViewVideos);
        row(home, 2).itemView.findViewById(R.id.imgIcShareItemVideo).performClick();
        // Share starts the system chooser, and the actual send intent travels in its EXTRA_INTENT
        // extra.
        Intent chooser = shadowOf((Activity) main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.dailymotion.com/video/x1", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
