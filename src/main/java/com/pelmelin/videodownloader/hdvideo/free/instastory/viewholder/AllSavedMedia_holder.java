/*
 * Looks up the three views of a media cell once, when the holder is made. It keeps them in public
 * fields so that binding a recycled cell only sets values.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.joooonho.SelectableRoundedImageView;
import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;

/**
 * An all_media_cell: a story item or saved file, with the play mark for a video.
 */
public class AllSavedMedia_holder extends RecyclerView.ViewHolder {
    public RelativeLayout all_media_cell_lay;
    public SelectableRoundedImageView image;
    public ImageView play;

    public AllSavedMedia_holder(@NonNull View itemView) {
        super(itemView);
        // findViewById returns null when the inflated layout has no view with that id, so each
        // field relies on the layout containing all three ids.
        all_media_cell_lay = itemView.findViewById(R.id.all_media_cell_lay);
        image = itemView.findViewById(R.id.image);
        play = itemView.findViewById(R.id.play);
    }
}
