/*
 * Base class of the picture and video tabs, where a subclass passes its mime type and extensions.
 * onCreateView builds a three-column spaced grid backed by a StatusAdapter. onResume lists the
 * status folder, keeps the files with matching extensions, sorts them and hands them to the
 * adapter. onResume uses adapter and emptyText, which onCreateView sets, and the fragment
 * lifecycle runs onCreateView first.
 */
package com.pelmelin.videodownloader.hdvideo.free.whatsapp.Fragments;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.whatsapp.Adapter.StatusAdapter;
import com.pelmelin.videodownloader.hdvideo.free.whatsapp.Models.ItemDecorations;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One tab of the WhatsApp screen: the statuses whose names end in one of the given extensions,
 * newest first, in a spaced grid. The folder is re-read each time the page is resumed.
 */
public abstract class StatusFragment extends Fragment {

    private static final int COLUMNS = 3;

    private final String mimeType;
    private final String[] extensions;
    private StatusAdapter adapter;
    private TextView emptyText;

    protected StatusFragment(String mimeType, String... extensions) {
        this.mimeType = mimeType;
        this.extensions = extensions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status, container, false);
        emptyText = view.findViewById(R.id.status_empty);
        RecyclerView grid = view.findViewById(R.id.status_grid);
        grid.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        // The gap is 4dp converted to pixels. With density 1.5 it is 6 px; the cast drops any
        // fraction. COLUMNS is passed too, so the spacing fits the grid's column count.
        grid.addItemDecoration(new ItemDecorations((int) (4 * getResources().getDisplayMetrics().density), COLUMNS));
        adapter = new StatusAdapter(getContext(), mimeType);
        grid.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<File> statuses = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, and the check below
        // turns that into an empty list.
        File[] files = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").listFiles();
        if (files != null) {
            for (File file : files) {
                for (String extension : extensions) {
                    // Lowercasing the name makes the match case-insensitive for the lowercase
                    // extensions the subclasses pass, so A.JPG matches .jpg. The break adds a file
                    // only once, even if two extensions match it.
                    if (file.getName().toLowerCase().endsWith(extension)) {
                        statuses.add(file);
                        break;
                    }
                }
            }
        }
        Collections.sort(statuses, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a puts the newest first. Long.compare avoids the overflow
                // that subtracting timestamps and casting to int could cause.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        adapter.setFiles(statuses);
        // The empty text shows whenever nothing matched, including when the folder is missing.
        emptyText.setVisibility(statuses.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
