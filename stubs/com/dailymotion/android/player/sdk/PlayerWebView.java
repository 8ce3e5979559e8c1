// Stand-in for the Dailymotion player SDK, which no registry serves: a WebView that loads the embed
// player page of a video id and hands the player's events to its listener.
package com.dailymotion.android.player.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dailymotion.android.player.sdk.events.FullScreenToggleRequestedEvent;
import com.dailymotion.android.player.sdk.events.PlayerEvent;
import com.pelmelin.videodownloader.hdvideo.free.PrefManager;

import java.util.Map;

/**
 * The page and this view talk through JavaScript:
 * <ul>
 * <li>the page reports an event by calling {@code dmPlayer.onEvent(name)}, or
 * {@code dmPlayer.onEvent(name, payload)}: a "timeupdate" event carries the playing position in
 * seconds as its payload;</li>
 * <li>this view sends a command by calling {@code window.playerCommand(name, value)} when the page
 * defines that function: "pause" (no value) and "fullscreen_button" (true or false).</li>
 * </ul>
 */
public class PlayerWebView extends WebView {

    /** The preference that holds the player's base address. */
    public static final String PLAYER_URL_KEY = "dailymotion_player_url";
    public static final String DEFAULT_PLAYER_URL = "https://www.dailymotion.com";
    /** The name under which the page finds the event bridge. */
    public static final String BRIDGE_NAME = "dmPlayer";

    public interface PlayerEventListener {
        void onEvent(PlayerEvent event);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlayerEventListener playerEventListener;
    private long positionMs;
    private boolean fullscreenButton;

    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    private void setUp() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A page loaded after setFullscreenButton still gets the button's state.
                sendCommand("fullscreen_button", String.valueOf(fullscreenButton));
            }
        });
        setWebChromeClient(new WebChromeClient());
        addJavascriptInterface(new EventBridge(), BRIDGE_NAME);
    }

    /** Loads the embed player page of the video, with the params as its query string. */
    public void load(String videoId, Map<String, ?> params) {
        String base = new PrefManager(getContext()).getString(PLAYER_URL_KEY, DEFAULT_PLAYER_URL);
        Uri.Builder url = Uri.parse(base).buildUpon().appendPath("embed").appendPath("video")
                .appendPath(videoId);
        for (Map.Entry<String, ?> param : params.entrySet()) {
            url.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        positionMs = 0;
        loadUrl(url.build().toString());
    }

    public void pause() {
        sendCommand("pause", "null");
    }

    /** The playing position in milliseconds, as the page last reported it; 0 until it does. */
    public long getPosition() {
        return positionMs;
    }

    public void setFullscreenButton(boolean shown) {
        fullscreenButton = shown;
        sendCommand("fullscreen_button", String.valueOf(shown));
    }

    public void setPlayerEventListener(PlayerEventListener listener) {
        playerEventListener = listener;
    }

    /** Runs playerCommand(name, value) in the page if it has one; value is a JavaScript literal. */
    private void sendCommand(String name, String value) {
        evaluateJavascript("window.playerCommand && window.playerCommand('" + name + "', " + value
                + ")", null);
    }

    /**
     * Hands an event that the page reported, with its payload or null, to the listener. Call it on
     * the main thread; the bridge does so for the page.
     */
    public void dispatchEvent(String name, String payload) {
        PlayerEvent event;
        if (FullScreenToggleRequestedEvent.NAME.equals(name)) {
            event = new FullScreenToggleRequestedEvent();
        } else {
            if ("timeupdate".equals(name)) {
                updatePosition(payload);
            }
            event = new PlayerEvent(name);
        }
        if (playerEventListener != null) {
            playerEventListener.onEvent(event);
        }
    }

    private void updatePosition(String seconds) {
        if (seconds == null) {
            return;
        }
        try {
            positionMs = (long) (Double.parseDouble(seconds) * 1000);
        } catch (NumberFormatException e) {
            // A malformed position leaves the last one in place.
        }
    }

    /**
     * Called by the page on a WebView thread; moves each event to the main thread. Public, as the
     * WebView calls it by reflection.
     */
    public class EventBridge {

        @JavascriptInterface
        public void onEvent(String name) {
            onEvent(name, null);
        }

        @JavascriptInterface
        public void onEvent(final String name, final String payload) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchEvent(name, payload);
                }
            });
        }
    }
}
