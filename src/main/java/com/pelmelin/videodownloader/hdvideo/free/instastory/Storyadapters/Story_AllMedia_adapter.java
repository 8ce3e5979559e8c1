/*
 * Binds each story item of the static StoryUser.items list to a grid cell: Picasso loads the
 * picture from the item's image URL, and a play badge shows on videos. A tap builds the target
 * file name from the item id and media type, then hands the URL and file to Downloader.download.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory.Storyadapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.instastory.InstaStoryApplication;
import com.pelmelin.videodownloader.hdvideo.free.instastory.StoryUser;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.model.StoriesMediaResponse;
import com.pelmelin.videodownloader.hdvideo.free.instastory.viewholder.AllSavedMedia_holder;
import com.pelmelin.videodownloader.hdvideo.free.utils.Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * Shows StoryUser.items; a tap saves the item (a video's video, else its picture) into the
 * saved-stories folder.
 */
public class Story_AllMedia_adapter extends RecyclerView.Adapter<AllSavedMedia_holder> {
    private final Activity activity;
    private final List<StoriesMediaResponse.Item> items;

    public Story_AllMedia_adapter(Activity activity) {
        this.activity = activity;
        // Only the reference is stored; if StoryUser.items is later replaced by a new list, this
        // adapter keeps showing the old one.
        this.items = StoryUser.items;
    }

    @NonNull
    @Override
    public AllSavedMedia_holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AllSavedMedia_holder(LayoutInflater.from(activity).inflate(R.layout.all_media_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AllSavedMedia_holder holder, int position) {
        final StoriesMediaResponse.Item item = items.get(position);
        // Only MEDIA_TYPE_VIDEO counts as video; every other media type is handled as a picture.
        final boolean video = item.getMediaType() == StoriesMediaResponse.Item.MEDIA_TYPE_VIDEO;
        holder.play.setVisibility(video ? View.VISIBLE : View.GONE);
        // Videos load their image URL here too, so every cell shows a still picture.
        Picasso.get().load(item.getImageUrl()).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = video ? item.getVideoUrl() : item.getImageUrl();
                // A video item with id 123 becomes 123.mp4 in the InstaStories folder, and a
                // picture becomes 123.jpg. Saving the same item twice targets the same file.
                File target = new File(Downloader.folder(InstaStoryApplication.SAVED_FOLDER), item.getId() + (video ? ".mp4" : ".jpg"));
                Downloader.download(activity, url, target, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
