/*
 * Plays one Dailymotion video that fills the screen. start packs the video into the intent, and
 * onCreate hides the status and action bars, then loads the player by the video's id. Tapping the
 * player's fullscreen button finishes the activity and returns to the screen that started it.
 */
package com.pelmelin.videodownloader.hdvideo.free.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dailymotion.android.player.sdk.PlayerWebView;
import com.dailymotion.android.player.sdk.events.FullScreenToggleRequestedEvent;
import com.dailymotion.android.player.sdk.events.PlayerEvent;
import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.model.dailymotion.DmVideo;

import java.util.HashMap;

/** A video in a full-screen player; the player's fullscreen toggle leaves it. */
public class FullScreenVideoActivity extends AppCompatActivity {
    private static final String EXTRA_VIDEO = "video";

    public static void start(Context context, DmVideo dmVideo) {
        context.startActivity(new Intent(context, FullScreenVideoActivity.class).putExtra(EXTRA_VIDEO, dmVideo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before setContentView, so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_full_screen_video);
        // The activity must be started through start, because this cast expects the DmVideo that
        // start stores.
        DmVideo dmVideo = (DmVideo) getIntent().getSerializableExtra(EXTRA_VIDEO);
        PlayerWebView playerWebView = findViewById(R.id.playerFullScreenVideo);
        // The listener is attached before load, so no event from the new video is missed.
        playerWebView.setPlayerEventListener(new PlayerWebView.PlayerEventListener() {
            @Override
            public void onEvent(PlayerEvent playerEvent) {
                if (playerEvent instanceof FullScreenToggleRequestedEvent) {
                    finish();
                }
            }
        });
        // An empty map loads the player with its default parameters.
        playerWebView.load(dmVideo.getId(), new HashMap<String, Object>());
        playerWebView.setFullscreenButton(true);
    }
}
