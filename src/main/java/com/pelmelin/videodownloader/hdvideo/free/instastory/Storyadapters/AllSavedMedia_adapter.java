/*
 * Binds a list of saved file paths to grid cells. The MIME type guessed from each extension
 * decides the path. Videos get a thumbnail through a dedicated Picasso instance that handles a
 * custom "video:" URI scheme, while everything else is loaded as an image file through
 * Picasso.get(). The first two cells get rounded backgrounds and corners. Tapping any cell opens
 * SavedMediaViewer with that cell's position and path.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory.Storyadapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.instastory.SavedMediaViewer;
import com.pelmelin.videodownloader.hdvideo.free.instastory.viewholder.AllSavedMedia_holder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class AllSavedMedia_adapter extends RecyclerView.Adapter<AllSavedMedia_holder> {
    /**
     * The caller's list is kept as passed in, so changes to it show up only after the adapter is
     * notified.
     */
    ArrayList<String> files;
    private Context context;
    private static Picasso picassoInstance;
    /**
     * Each adapter creates its own handler, but only the first adapter's handler is registered in
     * picassoInstance. Later handlers are used only for their SCHEME_VIDEO string, which is
     * "video" in every instance.
     */
    private VideoRequestHandler videoRequestHandler = new VideoRequestHandler();

    public AllSavedMedia_adapter(Context context, ArrayList<String> files) {
        this.context = context;
        this.files = files;
        // This is a separate Picasso instance, built once and shared by every adapter, that
        // carries the video handler. Images go through the shared Picasso.get() instead.
        if (picassoInstance == null) {
            picassoInstance = new Picasso.Builder(context.getApplicationContext()).addRequestHandler(videoRequestHandler).build();
        }
    }

    @NonNull
    @Override
    public AllSavedMedia_holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AllSavedMedia_holder(LayoutInflater.from(context).inflate(R.layout.all_media_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AllSavedMedia_holder media_holder, final int position) {
        // Position 0 gets a left-rounded background, position 1 a right-rounded one, and every
        // other cell plain white. The image corners below match this.
        if (position == 0) {
            media_holder.all_media_cell_lay.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.only_left_rounded));
        } else if (position == 1) {
            media_holder.all_media_cell_lay.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.only_right_rounded));
        } else {
            media_holder.all_media_cell_lay.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // A type such as "video/mp4" takes the video branch. An unknown extension yields "" and is
        // loaded as an image.
        if (getType(files.get(position)).contains("video")) {
            if (position == 1) {
                media_holder.image.setCornerRadiiDP(0, 10, 0, 0);
            } else if (position == 0) {
                media_holder.image.setCornerRadiiDP(10, 0, 0, 0);
            } else {
                media_holder.image.setCornerRadiiDP(0, 0, 0, 0);
            }
            media_holder.play.setVisibility(View.VISIBLE);
            // For example, "video:/dir/clip.mp4" parses to scheme "video" and path
            // "/dir/clip.mp4", which VideoRequestHandler claims and reads.
            picassoInstance.load(videoRequestHandler.SCHEME_VIDEO + ":" + files.get(position)).into(media_holder.image);
        } else {
            if (position == 1) {
                media_holder.image.setCornerRadiiDP(0, 10, 0, 0);
            } else if (position == 0) {
                media_holder.image.setCornerRadiiDP(10, 0, 0, 0);
            } else {
                media_holder.image.setCornerRadiiDP(0, 0, 0, 0);
            }
            media_holder.play.setVisibility(View.GONE);
            Picasso.get().load(Uri.fromFile(new File(files.get(position)))).into(media_holder.image);
        }
        // The click handler captures the position from bind time, and it is replaced on every bind
        // because holders are reused.
        media_holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SavedMediaViewer.class);
                // The viewer receives the index under "pos" and the file path under "item".
                intent.putExtra("pos", position);
                intent.putExtra("item", files.get(position));
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    // MIME type guessed from the file extension, empty when unknown
    private String getType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type == null ? "" : type;
    }

    public static class VideoRequestHandler extends RequestHandler {
        public String SCHEME_VIDEO = "video";

        @Override
        public boolean canHandleRequest(Request data) {
            // Claims only URIs whose scheme is "video", so file URIs fall through to Picasso's
            // built-in handlers.
            String scheme = data.uri.getScheme();
            return SCHEME_VIDEO.equals(scheme);
        }

        @Override
        public Result load(Request data, int networkPolicy) throws IOException {
            // Builds a MINI_KIND thumbnail from the URI path and reports the result to Picasso as
            // loaded from disk.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(data.uri.getPath(),
                    MediaStore.Images.Thumbnails.MINI_KIND);
            return new Result(bitmap, Picasso.LoadedFrom.DISK);
        }
    }
}
