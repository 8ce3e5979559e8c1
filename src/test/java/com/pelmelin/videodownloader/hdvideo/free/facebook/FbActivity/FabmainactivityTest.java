/*
 * Tests the page-link downloader screen: a link to a stub page is fetched, its media saved under
 * Downloader.folder(""), and saved files are listed for opening, sharing and deleting. JUnit makes
 * a new test instance for every method, so each test gets its own Fabmainactivity from the field
 * initializers. download starts a stub only for that call, enters the page URL, taps download and
 * pumps the main looper until a condition holds. Scanner stands in for the media scanner so that a
 * scan reports completion.
 */
package com.pelmelin.videodownloader.hdvideo.free.facebook.FbActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.facebook.helper.Helper;
import com.pelmelin.videodownloader.hdvideo.free.utils.Downloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FabmainactivityTest {

    /** The media scanner calls back with a content URI; Robolectric's own shadow never calls back. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context c, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener cb) {
            // Only the first path is reported, always with the same content URI, and the callback
            // runs synchronously inside scanFile.
            cb.onScanCompleted(paths[0], Uri.parse("content://media/external/video/media/1"));
        }
    }

    /**
     * The activity is built and set up before the test body runs, so each test starts on a freshly
     * created screen.
     */
    private final Fabmainactivity activity = Robolectric.buildActivity(Fabmainactivity.class).setup().get();
    private final RecyclerView list = activity.findViewById(R.id.recyclerView);

    private void download(String page, BooleanSupplier done) throws Exception {
        StubServer server = StubServer.start(new File("stubs/data"), 0);
        ((EditText) activity.findViewById(R.id.edt_link)).setText(server.url() + "/files/pages/" + page);
        activity.findViewById(R.id.btn_download).performClick();
        // Up to 500 rounds: each sleeps 10 ms so background work can post, then runs what is due
        // on the main looper. The loop asserts nothing, so callers check the outcome themselves.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The server is stopped only after the wait, once the download has had its chance to read
        // from it.
        server.stop();
    }

    /**
     * android.R.id.message is the text view in which AlertDialog shows its message.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void pageLinkDownloadsVideoIntoListAndRowOpensIt() throws Exception {
        // A first row in the list marks the download as done; the saved bytes must equal the
        // stub's video file.
        download("fbvideo.html", () -> list.getAdapter().getItemCount() > 0);
        File saved = new File(Downloader.folder(""), "fbvideo.mp4");
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/pages/fbvideo.mp4").toPath()), Files.readAllBytes(saved.toPath()));
        // Tapping the row starts an ACTION_VIEW intent whose URI path is the saved file's path.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(saved.getPath(), view.getData().getPath());
    }

    @Test
    public void emptyLinkAndPageWithoutVideoToast() throws Exception {
        // With the link field empty, the toast appears during the click itself, so no looper
        // pumping or server is needed.
        activity.findViewById(R.id.btn_download).performClick();
        assertEquals(activity.getString(R.string.enter_link), ShadowToast.getTextOfLatestToast());
        String none = activity.getString(R.string.no_media_in_page);
        // A page without a video ends in the no_media_in_page toast, and the save folder is left
        // empty.
        download("instapost.html", () -> none.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(none, ShadowToast.getTextOfLatestToast());
        assertEquals(0, Downloader.folder("").list().length);
    }

    @Test
    @Config(shadows = Scanner.class)
    public void rowSharesThroughChooserAndDeleteAsksThenRemovesFileAndRow() throws Exception {
        // Two one-byte files are written straight into the save folder; tapping refresh rebuilds
        // the list from the folder.
        File first = new File(Downloader.folder(""), "a.mp4"), last = new File(Downloader.folder(""), "b.mp4");
        Files.write(first.toPath(), new byte[]{1});
        Files.write(last.toPath(), new byte[]{2});
        activity.findViewById(R.id.lay_refresh).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Share on a row sends Helper.app_link as the text, through the chooser, rather than the
        // file.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Helper.app_link, send.getStringExtra(Intent.EXTRA_TEXT));

        // Row 0 is deleted twice, so a.mp4 goes first, then b.mp4. No toast may appear until the
        // list is empty; after the second delete the toast reads no_video_available.
        for (File file : new File[]{first, last}) {
            assertNull(ShadowToast.getTextOfLatestToast());
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_delete).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.delete_text), message(dialog));
            // The file goes only after the confirmation's positive button; idling runs any looper
            // work the confirmation queued.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(file.exists());
        }
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.no_video_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkShowsDialog() {
        Application app = RuntimeEnvironment.getApplication();
        // The network-state permission is granted so connectivity can be read, and the active
        // network is set to a disconnected Wi-Fi network.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // A new activity is built because the field one was created before the network was set;
        // this one shows the no-internet dialog during setup.
        Robolectric.buildActivity(Fabmainactivity.class).setup();
        assertEquals(app.getString(R.string.dialog_no_internet), message((AlertDialog) ShadowDialog.getLatestDialog()));
    }
}
