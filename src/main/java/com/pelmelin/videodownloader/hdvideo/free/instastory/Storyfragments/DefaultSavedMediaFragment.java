/*
 * Reads a file path from the "item" argument and shows it in one of the layout's two views. Paths
 * ending in ".mp4" go to a VideoView with a MediaController, and any other path loads as a picture
 * through Picasso. Only the chosen view is made visible.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory.Storyfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * One saved file of the viewer's pager (its "item" argument): a picture, or a video with
 * playback controls.
 */
public class DefaultSavedMediaFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_media, container, false);
        String item = getArguments().getString("item");
        // The choice rests on the extension alone, matching the .mp4 and .jpg names that story
        // downloads are given; the check is case-sensitive, so ".MP4" would load as a picture.
        if (item.endsWith(".mp4")) {
            VideoView video = view.findViewById(R.id.saved_video);
            video.setVisibility(View.VISIBLE);
            video.setMediaController(new MediaController(getActivity()));
            // Only the path is set here; playback waits for the user to start it from the
            // controller.
            video.setVideoPath(item);
        } else {
            ImageView image = view.findViewById(R.id.saved_image);
            image.setVisibility(View.VISIBLE);
            Picasso.get().load(new File(item)).into(image);
        }
        return view;
    }
}
