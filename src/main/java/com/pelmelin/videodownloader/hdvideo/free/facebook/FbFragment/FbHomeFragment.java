/*
 * Downloads the media of a web page and lists the downloaded videos. The button hands the typed
 * link to saveFromPage, which fetches the page on a worker thread and finds the media address with
 * metaContent. It names the file with fileName and passes it to Downloader, whose callback reruns
 * loadVideos so the new file shows. Messages from the worker are posted to the main thread.
 */
package com.pelmelin.videodownloader.hdvideo.free.facebook.FbFragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.facebook.FbAdapter.RecyclerViewAdapter;
import com.pelmelin.videodownloader.hdvideo.free.utils.Downloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A link field with a download button, and below it the videos of the download folder.
 */
public class FbHomeFragment extends Fragment {

    /**
     * Matches each meta tag from "<meta" and whitespace up to the first ">", in any letter case.
     */
    private static final Pattern META = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * Captures a name and a value in double or single quotes. Group 3 holds a double-quoted value
     * and group 4 a single-quoted one; unquoted values are not matched.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w:-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)')");

    private final ArrayList<String> videos = new ArrayList<>();
    private RecyclerViewAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fb_fragment_home, container, false);
        final EditText edt_link = view.findViewById(R.id.edt_link);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerViewAdapter(getActivity(), videos);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.btn_download).setOnClickListener(v ->
                saveFromPage(getActivity(), edt_link.getText().toString(), false, file -> loadVideos()));
        loadVideos();
        return view;
    }

    /** Refills the adapter's list with the .mp4 files of the download folder. */
    private void loadVideos() {
        videos.clear();
        // listFiles gives null when the path is not a readable directory, which leaves the list
        // empty.
        File[] files = Downloader.folder("").listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(".mp4")) {
                    videos.add(file.getPath());
                }
            }
        }
        // The list is sorted by full path, so by file name within the folder, and the adapter then
        // redraws from it.
        Collections.sort(videos);
        adapter.notifyDataSetChanged();
    }

    /**
     * Fetches the page at link off the main thread and downloads its og:video (or, with photos, its
     * og:image when it has no video) into the download folder. Also used by InstaMainActivity.
     */
    public static void saveFromPage(Context context, final String link, final boolean photos, final Downloader.Callback callback) {
        // The thread and the toasts keep only the application context, so no activity is held
        // while the download runs.
        final Context appContext = context.getApplicationContext();
        if (link.trim().isEmpty()) {
            Toast.makeText(appContext, R.string.enter_link, Toast.LENGTH_SHORT).show();
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        // Android throws on network reads made on the main thread, so the fetch runs on its own
        // thread.
        new Thread(() -> {
            try {
                String page = Downloader.fetch(link.trim());
                String media = metaContent(page, "og:video");
                String extension = ".mp4";
                // The extension follows the tag that matched: .mp4 for a video and .jpg for an
                // image.
                if (media == null && photos) {
                    media = metaContent(page, "og:image");
                    extension = ".jpg";
                }
                if (media == null) {
                    // Toasts are posted to the main looper because the worker thread has none.
                    main.post(() -> Toast.makeText(appContext, R.string.no_media_in_page, Toast.LENGTH_SHORT).show());
                } else {
                    Downloader.download(appContext, media, new File(Downloader.folder(""), fileName(media, extension)), callback);
                }
            } catch (IOException e) {
                // Only IOException is caught here; any other exception ends the worker thread
                // without a message.
                main.post(() -> Toast.makeText(appContext, "Download failed: " + e.getMessage(), Toast.LENGTH_SHORT).show());
            }
        }).start();
    }

    /** The unescaped content of the first meta tag whose property (or name) is the given one, or null. */
    private static String metaContent(String html, String property) {
        Matcher tag = META.matcher(html);
        while (tag.find()) {
            String name = null, content = null;
            Matcher attribute = ATTRIBUTE.matcher(tag.group());
            while (attribute.find()) {
                // Attribute names are compared in lower case. When a tag has both property and
                // name, whichever comes last wins.
                String key = attribute.group(1).toLowerCase();
                String value = attribute.group(3) != null ? attribute.group(3) : attribute.group(4);
                if (key.equals("property") || key.equals("name")) {
                    name = value;
                } else if (key.equals("content")) {
                    content = value;
                }
            }
            if (property.equalsIgnoreCase(name) && content != null) {
                // Entities are unescaped: for example, content "a.mp4?x=1&amp;y=2" gives
                // "a.mp4?x=1&y=2".
                return Html.fromHtml(content).toString();
            }
        }
        return null;
    }

    /** The URL's last path segment (or the time) with the given extension. */
    private static String fileName(String url, String extension) {
        // The query is not part of the path. For an address with path /v/clip and query s=1, the
        // segment is "clip", which becomes "clip.mp4"; a name that already ends in the extension
        // is kept as it is.
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            // With no path segment, such as a bare host, the name falls back to the current time
            // in milliseconds.
            name = String.valueOf(System.currentTimeMillis());
        }
        return name.endsWith(extension) ? name : name + extension;
    }
}
