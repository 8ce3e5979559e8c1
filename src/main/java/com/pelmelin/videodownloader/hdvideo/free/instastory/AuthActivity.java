/*
 * Loads the Instagram sign-in page in a WebView and checks the cookies after every page load. The
 * first page whose cookie string passes CookieStore.hasSession is saved through the application's
 * CookieStore. StoryMainActivity then starts and this activity finishes.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.PrefManager;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.local.CookieStore;

/**
 * The Instagram sign-in page in a WebView. Once a page's cookies hold a session, they are stored
 * and the stories screen opens.
 */
public class AuthActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        WebView webView = findViewById(R.id.auth_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without accepting cookies the WebView would keep no session, getCookie below would find
        // none, and the check could never pass.
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // getCookie gives all cookies for the URL as one "name=value; name=value" string,
                // or null when there are none; hasSession returns false for null.
                String cookie = CookieManager.getInstance().getCookie(url);
                if (CookieStore.hasSession(cookie)) {
                    InstaStoryApplication.getInstance().getCookieManager().setCookie(cookie);
                    startActivity(new Intent(AuthActivity.this, StoryMainActivity.class));
                    // Finishing removes the sign-in screen, so Back from the stories screen does
                    // not return to it.
                    finish();
                }
            }
        });
        webView.loadUrl(new PrefManager(this).getString("instagram_login_url", "https://www.instagram.com") + "/accounts/login/");
    }
}
