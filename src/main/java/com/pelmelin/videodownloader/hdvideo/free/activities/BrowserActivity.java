/*
 * Opens web pages in an embedded WebView. The address comes either from start or from what the
 * user types and confirms with the Go button. Both paths go through open, which adds a scheme when
 * none is given.
 */
package com.pelmelin.videodownloader.hdvideo.free.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;

/** A browser: an address field and a WebView. */
public class BrowserActivity extends AppCompatActivity {
    private static final String EXTRA_URL = "url";
    private EditText mEtAddress;
    private WebView mWebView;

    /** Opens the browser at url, or with an empty address field for "". */
    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, BrowserActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        mEtAddress = findViewById(R.id.etAddressBrowser);
        mWebView = findViewById(R.id.webViewBrowser);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a client set, links tapped in a page load inside this WebView instead of being
        // handed to another app.
        mWebView.setWebViewClient(new WebViewClient());

        findViewById(R.id.btnGoBrowser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(mEtAddress.getText().toString().trim());
            }
        });

        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing or empty extra leaves the field blank and loads nothing.
        if (url != null && !url.isEmpty()) {
            mEtAddress.setText(url);
            open(url);
        }
    }

    private void open(String address) {
        if (address.isEmpty()) {
            return;
        }
        if (!address.startsWith("http://") && !address.startsWith("https://")) {
            address = "https://" + address;
        }
        mWebView.loadUrl(address);
    }
}
