/*
 * Hosts home in its container and a bottom navigation whose Videos item opens VideosActivity. It
 * also keeps the static counter that decides when an interstitial is shown. Each call of
 * checkfbAd, from any screen, advances that single counter.
 */
package com.pelmelin.videodownloader.hdvideo.free.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.Fragments.home;

/** The launcher: the home screen with a bottom navigation of Home and Videos. */
public class MainActivity extends BaseActivity {
    public static final int ADMOB_INTERSTITIAL_FREQUENCY = 3;
    /**
     * Starts at 1, and checkfbAd tests the value before incrementing it. Calls 1 and 2 test 1 and
     * 2 and return false, call 3 tests 3 and returns true, and the same happens at calls 6, 9 and
     * so on.
     */
    private static int sInterstitialCounter = 1;
    private BottomNavigationView mBottomNavigationView;

    /** Counts the calls of every ad gate; true on every ADMOB_INTERSTITIAL_FREQUENCY-th one. */
    public static boolean checkfbAd() {
        return sInterstitialCounter++ % ADMOB_INTERSTITIAL_FREQUENCY == 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores home itself, so adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.containerMainActivity, new home()).commit();
        }
        mBottomNavigationView = findViewById(R.id.bottomNavigationMainActivity);
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menuItemVideosVideosActivity) {
                    VideosActivity.start(MainActivity.this);
                }
                // Returning true for every item lets the tapped item show as selected.
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // VideosActivity answers with RESULT_OK when the user goes back: Home is selected again.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            mBottomNavigationView.setSelectedItemId(R.id.menuItemHomeVideosActivity);
        }
    }
}
