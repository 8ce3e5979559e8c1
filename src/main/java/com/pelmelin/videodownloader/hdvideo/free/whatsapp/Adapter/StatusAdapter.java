/*
 * Shows each file from the list given to setFiles in a grid cell. Binding loads the thumbnail with
 * Glide and ties the cell's save and share views to that cell's file. Save copies the file into
 * the download folder under its own name. Share wraps the file in a content URI from the
 * FileProvider authority and grants the receiving app read access. The constructor's mime type
 * labels every shared file, so one adapter serves one kind of status.
 */
package com.pelmelin.videodownloader.hdvideo.free.whatsapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.utils.Downloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of WhatsApp statuses: the picture (or a frame of the video), a save action that copies
 * the file into the download folder and a share action through GenericFileProvider.
 */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.Holder> {

    /**
     * Must match the authority of a FileProvider that covers the status folder; otherwise
     * getUriForFile throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.provider";

    private final Context context;
    private final String mimeType;
    /**
     * Starts empty, so getItemCount is 0 before the first setFiles. setFiles then stores the
     * caller's list itself rather than a copy.
     */
    private List<File> files = new ArrayList<>();

    public StatusAdapter(Context context, String mimeType) {
        this.context = context;
        this.mimeType = mimeType;
    }

    public void setFiles(List<File> files) {
        this.files = files;
        // Rebinds every cell, since no per-item difference is worked out.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_status, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The listeners below capture this file, so each rebind of a recycled cell replaces them
        // with listeners for its new position.
        final File file = files.get(position);
        // Glide decodes the picture, or a video's frame, off the main thread; the launcher icon
        // shows until then and when the file can't be decoded.
        Glide.with(context).load(file).placeholder(R.mipmap.ic_launcher).into(holder.image);
        holder.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save(file);
            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(file);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * The copy runs on the thread that handled the tap and completes before the toast appears. A
     * saved file of the same name is overwritten, so saving twice leaves one file.
     */
    private void save(File file) {
        // Downloader.folder("") is the download folder itself, created when missing.
        File target = new File(Downloader.folder(""), file.getName());
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            Downloader.copy(in, out);
            Toast.makeText(context, "Saved to " + target.getPath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(context, "Save failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void share(File file) {
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the chosen app would have no permission to open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // createChooser makes the user pick the target app each time, even if a default app is
        // set.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.whatsapp_share_via)));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View save;
        final View share;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.status_image);
            save = itemView.findViewById(R.id.status_save);
            share = itemView.findViewById(R.id.status_share);
        }
    }
}
