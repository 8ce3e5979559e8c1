/*
 * Shows a tabbed pager of video channels under a banner ad, with a bottom navigation bar whose
 * Home item leaves the screen. onCreate reads ad settings from the shared PrefManager and sets up
 * either an AdMob or a Facebook banner. It then fills the ViewPager from a channel list cached on
 * the AVD singleton, fetching it through getDmChannelsList when that cache is null or empty.
 * SectionsPagerAdapter reads that same shared list for page count, titles and fragments, so the
 * list must be stored before setPagerAdapter runs. Leaving by Home or the back key returns
 * RESULT_OK to the MainActivity that started it with request code 111.
 */
package com.pelmelin.videodownloader.hdvideo.free.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.Fragments.VideosFragment;
import com.pelmelin.videodownloader.hdvideo.free.PrefManager;
import com.pelmelin.videodownloader.hdvideo.free.app.AVD;
import com.pelmelin.videodownloader.hdvideo.free.model.dailymotion.ChannelsList;
import com.pelmelin.videodownloader.hdvideo.free.model.dailymotion.DmChannel;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideosActivity extends BaseActivity {
    private static final String TAG_WHATSAPP_COUNTER = "whatsapp_counter";
    public static final int WHATSAPP_SHARE_FREQUENCY = 3;
    public static int sWhatsappCounter =1;
    public static final int ADMOB_INTERSTITIAL_FREQUENCY = 3;
    private static int sInterstitialCounter =1;
    /**
     * Casts the context to MainActivity, so calling this from any other context throws
     * ClassCastException; the result arrives at MainActivity under request code 111.
     */
    public static void start(Context context) {
        ((MainActivity) context).startActivityForResult(new Intent(context, VideosActivity.class),111);
    }

    /**
     * Static, reassigned to the application context on every onCreate.
     */
    public static Context context;
    private static final String TAG = "VideosActivity";
    private static InterstitialAd mInterstitialAdr;
    private LinearLayout bannerAdContainernew;
    private AdView bannerAdViewnew;
    private LinearLayout bannerAdContainer;
    private AdView bannerAdView;
    /**
     * Static and rebuilt in each onCreate; loadAdView reads it for the placement id.
     */
    private static PrefManager prf;
    @BindView(R.id.bottomNavigationVideosActivity)
    BottomNavigationView mBottomNavigationView;
    @BindView(R.id.tabLayoutVideosActivity)
    TabLayout mTabLayout;
    @BindView(R.id.viewPagerVideosActivity)
    ViewPager mViewPager;

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private InterstitialAd mInterstitialAd;
    private com.google.android.gms.ads.AdView mAdView;
    private com.google.android.gms.ads.AdView mAdViewnew;
    private AdRequest adRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);

        context = getApplicationContext();
        prf = new PrefManager(context);
        // MobileAds is initialized only when an app id has been stored; an empty stored value
        // skips it.
        if (!"".equals(prf.getString("app_id_ad_unit_id"))) {
            MobileAds.initialize(this, prf.getString("app_id_ad_unit_id"));
        }

        bannerAdContainer = findViewById(R.id.banner_container10);
        // One request is built if either the banner or the interstitial uses AdMob; the banner
        // branch below reuses it, and it stays null otherwise.
        if (prf.getString("banner").equalsIgnoreCase("admob") || prf.getString("interstitial").equalsIgnoreCase("admob")) {
            adRequest = new AdRequest.Builder().build();

        }

        if (prf.getString("banner").equalsIgnoreCase("admob")){
            mAdView = new com.google.android.gms.ads.AdView(VideosActivity.this);
            // Runs before layout, so the container width is usually 0 here and getAdSize falls
            // back to the full screen width.
            mAdView.setAdSize(getAdSize());
            // The same "bannermainr" key supplies the AdMob unit id here and the Facebook
            // placement id in loadAdView, depending on the "banner" setting.
            mAdView.setAdUnitId(prf.getString("bannermainr"));

            bannerAdContainer.addView(mAdView);
            mAdView.loadAd(adRequest);

        }

        try {
            // An exception while building the Facebook banner is printed instead of ending
            // onCreate, so the pager and navigation still get set up.
            if (prf.getString("banner").equalsIgnoreCase("fb")) {
                loadAdView();
            }
        }catch(Exception e){
            e.printStackTrace();
        }


        // Must run before anything touches mTabLayout, mViewPager or mBottomNavigationView,
        // including setPagerAdapter on the cached-list path just below.
        ButterKnife.bind(this);
        if (AVD.getINSTANCE().getDmChannels() != null && AVD.getINSTANCE().getDmChannels().size() != 0) {
            setPagerAdapter();
        } else {
            getDmChannelsList(new Callback<ChannelsList>() {
                @Override
                public void onResponse(Call<ChannelsList> call, Response<ChannelsList> response) {
                    // An error status (no body), or an empty or missing list, shows a toast and
                    // leaves the pager without an adapter, so no tabs appear.
                    if (response.body() == null || response.body().getChannelsList() == null || response.body().getChannelsList().size() == 0) {
                        Toast.makeText(VideosActivity.this, "No Videos Found!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Stores a copy of the fetched list on the singleton, where the adapter and
                    // later launches of this screen read it.
                    AVD.getINSTANCE().setDmChannels(new LinkedList<DmChannel>(response.body().getChannelsList()));
                    setPagerAdapter();

                }

                @Override
                public void onFailure(Call<ChannelsList> call, Throwable t) {
                    // A network failure only shows the message; nothing retries, and the pager
                    // stays empty.
                    Toast.makeText(VideosActivity.this, "Error! " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }


        // A null tint keeps each icon's own colors instead of the theme tint.
        mBottomNavigationView.setItemIconTintList(null);
        mBottomNavigationView.setSelectedItemId(R.id.menuItemVideosVideosActivity);
        // Only the Home item is handled. Returning false keeps the Videos item shown as selected,
        // whichever item was tapped.
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menuItemHomeVideosActivity:
                    {VideosActivity.this.onBackPressed();
                }
                break;
                }
                return false;
            }
        });
    }

    public void setPagerAdapter() {
        // The TabLayout is linked before the adapter is set, and it rebuilds its tabs from the
        // adapter's page titles once the adapter arrives.
        mTabLayout.setupWithViewPager(mViewPager);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires many times during a single swipe, so a MessageEvent is posted for every
                // scroll step, not once per page change.
                EventBus.getDefault().post(new MessageEvent());
            }
            @Override
            public void onPageSelected(int position) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onBackPressed() {
    // The result is set before finishing so MainActivity sees RESULT_OK for request 111, whether
    // the user came from the Home item or the back key.
    setResult(RESULT_OK);
    super.onBackPressed();
    }

    /**
     * Any earlier Facebook banner is destroyed before a new one is created. The container is made
     * visible only in onAdLoaded, and a load error is just printed.
     */
    private void loadAdView()
{
    System.out.println("akash_banner");
    if (bannerAdView != null) {
        bannerAdView.destroy();
        bannerAdView = null;
    }
    bannerAdView = new AdView(this, prf.getString("bannermainr"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
    bannerAdContainer.addView(bannerAdView);
    bannerAdView.setAdListener(new AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            // Only errors from the current banner are printed; a callback from a replaced view is
            // ignored.
            if (ad == bannerAdView) {
                System.out.println("videoactivity_bannermain_" + "Ad failed to load: " + adError.getErrorMessage());
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            bannerAdContainer.setVisibility(View.VISIBLE);
            System.out.println("videoactivity_bannermain_" + "Ad" + "Ad loaded. Click show to present!");
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    });


    bannerAdView.loadAd();
}

    @Override
    public void onDestroy() {
        // Releases whichever banner was created; both fields stay null when that network was not
        // chosen.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Converts the container width, or the screen width when it is 0, from pixels to dp for an
     * adaptive banner. Example: a 0-wide container on a 1080 px screen at density 2.75 gives 1080
     * / 2.75 = 392.7, truncated to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        float adWidthPixels = bannerAdContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Every call reads the singleton's channel list, so that list must not be null while this
     * adapter is attached. getItem builds a fragment for a position when the pager first needs
     * that page.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return VideosFragment.newInstance(AVD.getINSTANCE().getDmChannels().get(position), position);
        }

        @Override
        public int getCount() {
            return AVD.getINSTANCE().getDmChannels().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return AVD.getINSTANCE().getDmChannels().get(position).getName();
        }
    }
}
