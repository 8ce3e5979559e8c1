/*
 * A splash screen that sends the user straight to StoryMainActivity when the app's cookie manager
 * reports a valid session. Otherwise it waits for the sign-in button, which goes either to the
 * story screen or to AuthActivity depending on the check made at tap time.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.instastory.custom.HelveticaTextView;
import com.google.android.gms.ads.InterstitialAd;

public class StorySplash extends AppCompatActivity {

    private HelveticaTextView sign_in;
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_insta);
        sign_in = findViewById(R.id.sign_in);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // FLAG_TRANSLUCENT_STATUS is applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


        InstaStoryApplication instaStoryApplication = InstaStoryApplication.getInstance();

        // finish() removes the splash from the back stack, so Back from the story screen does not
        // return here.
        if (instaStoryApplication.getCookieManager().isValid()) {
            Intent intent = new Intent(StorySplash.this, StoryMainActivity.class);
            startActivity(intent);
            finish();
        }

        sign_in.setOnClickListener(v -> {
            Intent intent;
            // The cookie is checked again on click, because it can become valid after onCreate,
            // for example on returning from sign-in.
            if (InstaStoryApplication.getInstance().getCookieManager().isValid()) {
                intent = new Intent(StorySplash.this, StoryMainActivity.class);
            } else {
                intent = new Intent(StorySplash.this, AuthActivity.class);
            }
            startActivity(intent);
            finish();
        });
    }
}
