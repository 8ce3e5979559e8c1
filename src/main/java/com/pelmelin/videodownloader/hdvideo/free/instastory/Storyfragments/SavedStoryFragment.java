/*
 * Lists the plain files directly inside the saved-stories folder in sorted order. It shows them
 * two to a row through AllSavedMedia_adapter, or shows the message view when there are none.
 * savedFiles() is static and SavedMediaViewer builds its pager from it as well, so grid positions
 * and pager pages follow the same order.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory.Storyfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.instastory.InstaStoryApplication;
import com.pelmelin.videodownloader.hdvideo.free.instastory.Storyadapters.AllSavedMedia_adapter;
import com.pelmelin.videodownloader.hdvideo.free.utils.Downloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The saved stories on a grid.
 */
public class SavedStoryFragment extends Fragment {

    /** The paths of the saved-stories folder's files, by name. */
    public static ArrayList<String> savedFiles() {
        // The filter leaves out subfolders; listFiles returns null when the folder is missing or
        // cannot be read, hence the check below.
        File[] files = Downloader.folder(InstaStoryApplication.SAVED_FOLDER).listFiles(File::isFile);
        ArrayList<String> paths = new ArrayList<>();
        if (files != null) {
            // Files compare by path, and within one folder that means by name, character by
            // character; for example 10.jpg sorts before 2.mp4.
            Arrays.sort(files);
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_story, container, false);
        RecyclerView saved_recycler = view.findViewById(R.id.saved_recycler);
        TextView saved_message = view.findViewById(R.id.saved_message);
        // Read once when the view is created, so files saved later appear only after the view is
        // recreated.
        ArrayList<String> files = savedFiles();
        if (files.isEmpty()) {
            saved_message.setVisibility(View.VISIBLE);
        } else {
            // Two columns per row.
            saved_recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            saved_recycler.setAdapter(new AllSavedMedia_adapter(getActivity(), files));
        }
        return view;
    }
}
