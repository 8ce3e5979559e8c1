/*
 * Pages through saved file paths, creating a DefaultSavedMediaFragment for each page whose
 * arguments carry the page position and file path. The page count is the size of the list.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory.Storyadapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelmelin.videodownloader.hdvideo.free.instastory.Storyfragments.DefaultSavedMediaFragment;

import java.util.ArrayList;

public class SavedMediaPager_adapter extends FragmentPagerAdapter {
    private ArrayList<String> files;

    public SavedMediaPager_adapter(FragmentManager fm, ArrayList<String> files) {
        super(fm);
        this.files = files;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        System.out.println("position is " + position);
        Fragment frag = new DefaultSavedMediaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("item", files.get(position));
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public int getCount() {
        return files.size();
    }
}
