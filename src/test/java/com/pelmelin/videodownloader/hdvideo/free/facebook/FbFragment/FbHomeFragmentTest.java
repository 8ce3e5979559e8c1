package com.pelmelin.videodownloader.hdvideo.free.facebook.FbFragment;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FbHomeFragmentTest {

    @Test
    public void ogTagIsReadInAnyAttributeOrderAndUnescaped() {
        String page = "<meta property=\"og:image\" content=\"http://h/p.jpg\">"
                + "<META content='http://h/v/clip.mp4?a=1&amp;b=2' name='og:video'>";
        assertEquals("http://h/v/clip.mp4?a=1&b=2", FbHomeFragment.metaContent(page, "og:video"));
        assertEquals("http://h/p.jpg", FbHomeFragment.metaContent(page, "og:image"));
        assertNull(FbHomeFragment.metaContent(page, "og:title"));
        assertEquals("clip.mp4", FbHomeFragment.fileName("http://h/v/clip.mp4?a=1", ".mp4"));
        assertEquals("p.jpg", FbHomeFragment.fileName("http://h/p", ".jpg"));
        assertTrue(FbHomeFragment.fileName("http://h/", ".jpg").matches("\\d+\\.jpg"));
    }
}
