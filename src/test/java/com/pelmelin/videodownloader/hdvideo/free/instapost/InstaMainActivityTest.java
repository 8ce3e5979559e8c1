/*
 * Checks that a stub page link entered in InstaMainActivity saves that page's photo under
 * Downloader.folder(""), byte for byte equal to the stub's image. The loop pumps the main looper
 * until any toast appears or about five seconds pass, and stops the server only afterwards.
 */
package com.pelmelin.videodownloader.hdvideo.free.instapost;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.widget.EditText;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.utils.Downloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InstaMainActivityTest {

    @Test
    public void postLinkSavesItsPhoto() throws Exception {
        StubServer server = StubServer.start(new File("stubs/data"), 0);
        Activity activity = Robolectric.buildActivity(InstaMainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_link)).setText(server.url() + "/files/pages/instapost.html");
        activity.findViewById(R.id.btn_download).performClick();
        // Any toast, success or error, ends the wait; the byte comparison then decides the result.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        server.stop();
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/pages/instapost.jpg").toPath()),
                Files.readAllBytes(new File(Downloader.folder(""), "instapost.jpg").toPath()));
    }
}
