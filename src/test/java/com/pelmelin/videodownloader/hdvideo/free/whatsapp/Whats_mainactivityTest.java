/*
 * Drives Whats_mainactivity under Robolectric against status files written into a
 * WhatsApp/Media/.Statuses folder on the emulated external storage. Helpers write files with
 * chosen modification times, select a tab and lay out its grid, click an action in a cell, and
 * wait for Glide to fade a decoded picture in. The tests cover the Pictures and Videos tabs,
 * saving, sharing, and the empty text across a restart.
 */
package com.pelmelin.videodownloader.hdvideo.free.whatsapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.android.material.tabs.TabLayout;
import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.utils.Downloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Whats_mainactivityTest {

    private final File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");

    private void status(String name, String body, long modified) throws Exception {
        status(name, body.getBytes(), modified);
    }

    /**
     * mkdirs runs on every call, so the first file creates the folder; the modification time sets
     * the order, so new.jpg at 2000000 lists before old.jpg at 1000000.
     */
    private void status(String name, byte[] body, long modified) throws Exception {
        statuses.mkdirs();
        File file = new File(statuses, name);
        Files.write(file.toPath(), body);
        file.setLastModified(modified);
    }

    private Whats_mainactivity start() {
        return Robolectric.setupActivity(Whats_mainactivity.class);
    }

    /** Shows the page of the tab and returns its grid, laid out. */
    private RecyclerView page(Whats_mainactivity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
        // Idling the main looper lets the tab switch and any fragment work it posts finish before
        // the grid is looked up.
        ShadowLooper.idleMainLooper();
        RecyclerView grid = page(activity, tab, R.id.status_grid);
        // Without a measure and layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition in click and picture would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 1600);
        return grid;
    }

    private <T extends View> T page(Whats_mainactivity activity, int tab, int id) {
        ViewPager pager = activity.findViewById(com.google.android.material.R.id.container);
        // getView() is null until the fragment's view exists, so the tab's page must have been
        // shown before this is called.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(id);
    }

    private void click(RecyclerView grid, int position, int action) {
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(action).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The cell's picture: Glide's placeholder until the file is decoded and faded in. */
    private Drawable picture(RecyclerView grid, int position, boolean decodes) throws InterruptedException {
        ImageView image = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.status_image);
        // With decodes set, polls up to 250 times at 20 ms, about five seconds, running
        // main-looper work so Glide can deliver its result; it stops at the first
        // TransitionDrawable, the fade-in.
        for (int i = 0; decodes && i < 250 && !(image.getDrawable() instanceof TransitionDrawable); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        Drawable shown = image.getDrawable();
        // Layer 1 of the transition is the decoded picture; anything else, such as the
        // placeholder, is returned as shown.
        return shown instanceof TransitionDrawable ? ((TransitionDrawable) shown).getDrawable(1) : shown;
    }

    @Test
    public void picturesAndVideosTabsListTheirStatusesAndSaveCopiesNewestFirst() throws Exception {
        // A real JPEG, so new.jpg decodes while old.jpg, which holds text, stays on its
        // placeholder.
        byte[] jpeg = Files.readAllBytes(new File("stubs/data/instagram/stories/101/1.jpg").toPath());
        status("old.jpg", "not a picture", 1000000L);
        status("new.jpg", jpeg, 2000000L);
        status("clip.mp4", "video", 1500000L);
        // notes.txt is the newest file but not media, so the Pictures tab lists only the two .jpg
        // files, with new.jpg first.
        status("notes.txt", "not media", 3000000L);
        Whats_mainactivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("Pictures", tabs.getTabAt(0).getText());
        assertEquals("Videos", tabs.getTabAt(1).getText());

        RecyclerView pictures = page(activity, 0);
        assertEquals(2, pictures.getAdapter().getItemCount());
        assertTrue(picture(pictures, 0, true) instanceof GlideDrawable);
        assertTrue(picture(pictures, 1, false) instanceof BitmapDrawable);
        click(pictures, 0, R.id.status_save);
        // The copy is expected under Downloader.folder("") with the status's own name and the same
        // bytes.
        File saved = new File(Downloader.folder(""), "new.jpg");
        assertArrayEquals(jpeg, Files.readAllBytes(saved.toPath()));
        assertEquals("Saved to " + saved.getPath(), ShadowToast.getTextOfLatestToast());

        RecyclerView videos = page(activity, 1);
        assertEquals(1, videos.getAdapter().getItemCount());
        // The clip holds text, not video, so its cell also keeps the placeholder; false skips the
        // wait.
        assertTrue(picture(videos, 0, false) instanceof BitmapDrawable);
    }

    @Test
    public void shareSendsTheVideoThroughTheFileProvider() throws Exception {
        status("clip.mp4", "video", 1500000L);
        Whats_mainactivity activity = start();
        click(page(activity, 1), 0, R.id.status_share);
        // Takes the next activity Robolectric recorded as started, which must be a chooser
        // wrapping the send intent.
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.provider", uri.getAuthority());
    }

    @Test
    public void emptyFolderShowsTheTextUntilAStatusArrivesAndThePageShowsAgain() throws Exception {
        statuses.mkdirs();
        ActivityController<Whats_mainactivity> controller = Robolectric.buildActivity(Whats_mainactivity.class).setup();
        Whats_mainactivity activity = controller.get();
        assertEquals(0, page(activity, 0).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page(activity, 0, R.id.status_empty).getVisibility());

        status("later.png", "picture", 1000000L);
        // Leaving and returning to the activity is expected to reread the folder, so later.png
        // appears and the empty text is hidden.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, page(activity, 0).getAdapter().getItemCount());
        assertEquals(View.GONE, page(activity, 0, R.id.status_empty).getVisibility());
    }
}
