package com.pelmelin.videodownloader.hdvideo.free.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one download helper of every downloader: a plain HTTP GET on a background thread into the
 * app's download folder, with a toast when the file is saved or the download failed.
 */
public final class Downloader {

    public interface Callback {
        void onSaved(File file);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private Downloader() {
    }

    /** The folder that Fabmainactivity creates, or a subfolder of it; created when missing. */
    public static File folder(String subfolder) {
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "AllVideodownloader", subfolder);
        folder.mkdirs();
        return folder;
    }

    /** Saves the body of url as target; callback (may be null) runs on the main thread once saved. */
    public static void download(Context context, String url, File target, Callback callback) {
        final Context appContext = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                save(url, target);
                main.post(() -> {
                    Toast.makeText(appContext, "Saved to " + target.getPath(), Toast.LENGTH_SHORT).show();
                    if (callback != null) {
                        callback.onSaved(target);
                    }
                });
            } catch (IOException e) {
                target.delete();
                main.post(() -> Toast.makeText(appContext, "Download failed: " + e.getMessage(), Toast.LENGTH_SHORT).show());
            }
        });
    }

    /** The body of url as text; call it off the main thread. */
    public static String fetch(String url) throws IOException {
        HttpURLConnection connection = open(url);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static void save(String url, File target) throws IOException {
        HttpURLConnection connection = open(url);
        target.getParentFile().mkdirs();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        return connection;
    }

    /** Copies in to out, byte for byte. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
