/*
 * Looks up the six views of a stories cell once, when the holder is made. It keeps them in public
 * fields so that binding a recycled cell only sets text, images and listeners.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;

/**
 * A stories_cell: one tray user with the auto-download toggle.
 */
public class Stories_holder extends RecyclerView.ViewHolder {
    public RelativeLayout cell_back;
    public ImageView profile_image;
    public TextView full_name;
    public TextView user_name;
    public RelativeLayout auto_download;
    public ImageView auto_download_icon;

    public Stories_holder(@NonNull View itemView) {
        super(itemView);
        // findViewById returns null when the inflated layout has no view with that id, so every
        // field relies on the layout containing all six ids.
        cell_back = itemView.findViewById(R.id.cell_back);
        profile_image = itemView.findViewById(R.id.profile_image);
        full_name = itemView.findViewById(R.id.full_name);
        user_name = itemView.findViewById(R.id.user_name);
        auto_download = itemView.findViewById(R.id.auto_download);
        auto_download_icon = itemView.findViewById(R.id.auto_download_icon);
    }
}
