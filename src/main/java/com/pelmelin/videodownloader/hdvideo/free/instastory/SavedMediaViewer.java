/*
 * Shows the saved-story files one page at a time in a ViewPager. Its SavedMediaPager_adapter is
 * built from SavedStoryFragment.savedFiles(), and the pager then jumps to the page given by the
 * "pos" extra.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.instastory.Storyadapters.SavedMediaPager_adapter;
import com.pelmelin.videodownloader.hdvideo.free.instastory.Storyfragments.SavedStoryFragment;

/**
 * Pages through the saved stories, opened at the "pos" that AllSavedMedia_adapter passes.
 */
public class SavedMediaViewer extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_media_viewer);
        ViewPager pager = findViewById(R.id.saved_pager);
        pager.setAdapter(new SavedMediaPager_adapter(getSupportFragmentManager(), SavedStoryFragment.savedFiles()));
        // pos indexes the same name-sorted list the grid was built from, so a tapped cell opens
        // its own file as long as the folder has not changed in between; a missing extra opens
        // page 0.
        pager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }
}
