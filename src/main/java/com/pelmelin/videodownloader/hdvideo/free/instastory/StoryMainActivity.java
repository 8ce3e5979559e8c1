/*
 * Hosts the story screens behind a bottom navigation bar, swapping one of four fragments into the
 * main frame as items are picked. onCreate sets up an interstitial ad in a static field, gives
 * each navigation title a custom font and opens the stories tray first. Stories_adapter reads that
 * static ad when a tray cell is tapped, so this activity must be created before any tray cell is
 * clicked. Each navigation choice builds a fresh fragment instance, so no fragment state carries
 * over between tabs.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.instastory.Storyfragments.ProfileStoryFragment;
import com.pelmelin.videodownloader.hdvideo.free.instastory.Storyfragments.SavedStoryFragment;
import com.pelmelin.videodownloader.hdvideo.free.instastory.Storyfragments.SearchStoryFragment;
import com.pelmelin.videodownloader.hdvideo.free.instastory.Storyfragments.StoriesFragment;
import com.pelmelin.videodownloader.hdvideo.free.instastory.custom.CustomTypefaceSpan;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.DataManager;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.model.UserInfoResponse;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoryMainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Shared with Stories_adapter, which shows this ad and replaces its listener. It is reassigned
     * each time this activity is created, so the most recently created instance is the one used.
     */
    public static InterstitialAd mInterstitialAd;
    private final DataManager dataManager = DataManager.getInstance();
    private BottomNavigationView bottomNavigationView;
    private Subscription searchUsernameSubscription;
    private Subscription subscription;
    private Subscription userInfoSubscription;
    private AdView mAdView;
    private FragmentManager fm;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_story);
        // Lets content draw behind the status bar, and LAYOUT_STABLE keeps the insets from
        // shifting when system bars change.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        MobileAds.initialize(this,
                InstaStoryApplication.admob_id);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(InstaStoryApplication.insta_story);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Loads the next ad as soon as one closes, so one is usually ready for the next tap.
        // Stories_adapter swaps in its own listener, which also reloads.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

        });
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        Menu menu = bottomNavigationView.getMenu();
        // Restyles every title currently in the menu, so items added later would keep the default
        // font.
        for (int i = 0; i < menu.size(); i++) {
            applyFontToMenuItem(menu.getItem(i));
        }
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        // Must be assigned before open_stories_tray, because every open_* method begins a
        // transaction on fm.
        fm = getSupportFragmentManager();
        open_stories_tray();
    }

    private Observable<Response<UserInfoResponse>> getUserInfoObservable(String user_name) {
        return dataManager.getUserInfo(user_name).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    //adding font so that bottom nav won't show default android fonts
    private void applyFontToMenuItem(MenuItem mi) {
        // The typeface is created from the asset file again on each call, once per menu item.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeue.ttf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        // The span covers the whole title. INCLUSIVE_INCLUSIVE means text inserted at either end
        // also takes the font.
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    private void open_stories_tray() {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // replace removes whatever fragment is in main_frame. The transaction is not added to the
        // back stack, so Back leaves the activity instead of returning to the previous tab.
        fragmentTransaction.replace(R.id.main_frame, new StoriesFragment());
        fragmentTransaction.commit();
    }

    private void open_saved() {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.main_frame, new SavedStoryFragment());
        fragmentTransaction.commit();
    }

    private void open_profile() {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.main_frame, new ProfileStoryFragment());
        fragmentTransaction.commit();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Item 1 opens the stories tray, 2 the saved media, 3 the profile and 4 the search
        // fragment. Any other id opens nothing.
        switch (menuItem.getItemId()) {
            case R.id.action_item1:
                open_stories_tray();
                break;
            case R.id.action_item2:
                open_saved();
                break;
            case R.id.action_item3:
                open_profile();
                break;
            case R.id.action_item4:
                open_search();
                break;
            default:
        }
        // Returning true for every id, including unmatched ones, tells the view to mark the tapped
        // item as selected.
        return true;
    }

    private void open_search() {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.main_frame, new SearchStoryFragment());
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public static class BottomNavigationViewHelper {

        /**
         * Re-applies each item view's checked state from its menu item data. Any exception thrown
         * inside the loop is logged rather than rethrown.
         */
        public static void disableShiftMode(BottomNavigationView view) {
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
            try {
                for (int i = 0; i < menuView.getChildCount(); i++) {
                    BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
                    itemView.setChecked(itemView.getItemData().isChecked());
                }
            } catch (Exception e) {
                Log.e("BNVHelper", "Unable to get shift mode field", e);
            }
        }
    }
}
