/*
 * download builds a metadata address from the configurable player base and the video id. It
 * fetches and parses that address on a new thread, then posts the result to the main thread, where
 * showQualities lists each MP4 format in a dialog. Picking a format dismisses the dialog and hands
 * its URL to Downloader, which saves the file in the background. share needs no network and sends
 * only the video's page link.
 */
package com.pelmelin.videodownloader.hdvideo.free.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmelin.videodownloader.hdvideo.free.Adapters.QualityListAdapter;
import com.pelmelin.videodownloader.hdvideo.free.PrefManager;
import com.pelmelin.videodownloader.hdvideo.free.model.HLS.Format;
import com.pelmelin.videodownloader.hdvideo.free.model.dailymotion.DmVideo;

import java.io.File;
import java.util.List;

/**
 * The download and share icons of a video row: download fetches the video's qualities from the
 * video-info address and lets the user pick one; share sends the video's page link.
 */
public final class VideoActions {
    private static final String TAG = "VideoActions";

    private VideoActions() {
    }

    public static void download(final Activity activity, final DmVideo video) {
        final String url = new PrefManager(activity).getString("dailymotion_player_url", "https://www.dailymotion.com")
                + "/player/metadata/video/" + video.getId();
        final Handler main = new Handler(Looper.getMainLooper());
        // Downloader.fetch must run off the main thread, hence the plain thread. Toasts and the
        // dialog must run on the main thread, hence the posts through main.
        new Thread(() -> {
            try {
                final List<Format> formats = Format.fromVideoInfo(Downloader.fetch(url));
                main.post(() -> showQualities(activity, video, formats));
            } catch (Exception e) {
                main.post(() -> Toast.makeText(activity, "Error! " + e.getMessage(), Toast.LENGTH_SHORT).show());
            }
        }).start();
    }

    private static void showQualities(final Activity activity, final DmVideo video, List<Format> formats) {
        // The fetch can finish after the activity has started closing, and showing a dialog then
        // could throw, so the result is dropped.
        if (activity.isFinishing()) {
            return;
        }
        if (formats.isEmpty()) {
            Toast.makeText(activity, "No download available for this video", Toast.LENGTH_SHORT).show();
            return;
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(video.getTitle()).setView(list).create();
        list.setAdapter(new QualityListAdapter(activity, formats, TAG, format -> {
            dialog.dismiss();
            // The name joins id and quality, for example x7abc_720.mp4 in the download folder.
            // Each quality of a video gets its own file, and picking the same one again overwrites
            // it.
            File target = new File(Downloader.folder(""), video.getId() + "_" + format.getFormatId() + ".mp4");
            // With a null callback, the toast from Downloader is the only feedback the user gets.
            Downloader.download(activity, format.getUrl(), target, null);
        }));
        dialog.show();
    }

    public static void share(Context context, DmVideo video) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, video.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, "https://www.dailymotion.com/video/" + video.getId());
        context.startActivity(Intent.createChooser(intent, "Share Video"));
    }
}
