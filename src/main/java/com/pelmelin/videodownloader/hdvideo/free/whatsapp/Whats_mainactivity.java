/*
 * Shows saved pictures and videos as two tabs in a ViewPager and places one banner ad above them.
 * PrefManager string keys choose the banner's network ("admob" or "fb") and supply its ad unit id.
 * onCreate must set context and prf before any key is read, and must find the banner container
 * before either banner path adds its view. The "fb" banner is created in loadAdView and released
 * in onDestroy, and onResume refreshes the pager's adapter.
 */
package com.pelmelin.videodownloader.hdvideo.free.whatsapp;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.PrefManager;
import com.pelmelin.videodownloader.hdvideo.free.whatsapp.Adapter.ViewPagerAdapter;
import com.pelmelin.videodownloader.hdvideo.free.whatsapp.Fragments.PhotoFragment;
import com.pelmelin.videodownloader.hdvideo.free.whatsapp.Fragments.VideoFragment;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.tabs.TabLayout;

public class Whats_mainactivity extends AppCompatActivity {

    public static final int ADMOB_INTERSTITIAL_FREQUENCY = 3;
    private static final String TAG_WHATSAPP_COUNTER = "whatsapp_counter";
    public static final int WHATSAPP_SHARE_FREQUENCY = 3;

    /**
     * Holds the application context rather than the activity, and it is public and static so it
     * stays reachable outside any one instance.
     */
    public static Context context;
    public static InterstitialAd interstitialAd;
    private static com.google.android.gms.ads.InterstitialAd mInterstitialAdr;
    private static PrefManager prf;
    private static int sInterstitialCounter = 1;
    public static int sWhatsappCounter = 1;
    TabLayout tabLayout;

    ViewPager viewPager;
    ViewPagerAdapter pager_adapter;
    Toolbar toolbar;
    ImageView imgBack;
    private com.google.android.gms.ads.AdView mAdView;
    private com.google.android.gms.ads.AdView mAdViewnew;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    private LinearLayout bannerAdContainer;
    private AdRequest adRequest;
    private LinearLayout bannerAdContainernew;
    private AdListener adListener = null;
    private AdView bannerAdView;
    private AdView bannerAdViewnew;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp);
        AudienceNetworkAds.initialize(this);
        context= getApplicationContext();
        prf=new PrefManager(context);

        // The app id is passed to the ads SDK only when a non-empty one is stored.
        if (!"".equals(prf.getString("app_id_ad_unit_id"))) {
            MobileAds.initialize(this, prf.getString("app_id_ad_unit_id"));
        }
        bannerAdContainer = findViewById(R.id.banner_container4);

        // A request is built when either the banner or the interstitial setting names "admob",
        // matched case-insensitively.
        if (prf.getString("banner").equalsIgnoreCase("admob")||prf.getString("interstitial").equalsIgnoreCase("admob")) {
            adRequest = new AdRequest.Builder().build();
        }

        if(prf.getString("banner").equalsIgnoreCase("admob")) {
            mAdView = new com.google.android.gms.ads.AdView(this);
            // The ad size depends on bannerAdContainer, so the container must be looked up before
            // this call.
            AdSize adSize = getAdSize();
            mAdView .setAdSize(adSize);
            mAdView .setAdUnitId(prf.getString("bannermainrs"));
            bannerAdContainer.addView(mAdView );
            mAdView .loadAd(adRequest);
        }



        // Initializes the mobile ads SDK with a completion listener that takes no action.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        tabLayout =findViewById(R.id.tabs);
        viewPager=findViewById(com.google.android.material.R.id.container);

        pager_adapter=new ViewPagerAdapter(getSupportFragmentManager());
        // Tabs follow the order in which fragments are added: Pictures first, then Videos.
        pager_adapter.add_fragments(new PhotoFragment(),"Pictures");
        pager_adapter.add_fragments(new VideoFragment(),"Videos");
        viewPager.setAdapter(pager_adapter);
        tabLayout.setupWithViewPager(viewPager);







        // Any exception while setting up the "fb" banner is printed and swallowed, so onCreate
        // still completes with the tabs in place.
        try {
            if (prf.getString("banner").equalsIgnoreCase("fb")) {
                loadAdView();
            }
        }catch (Exception exp){
            exp.printStackTrace();
        }




    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // While the container has not been laid out, its width is 0, so the full screen width is
        // used. For example, 1080 px at density 2.75 gives an ad width of 392 dp.
        float adWidthPixels = bannerAdContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onDestroy() {
        // Releases the "fb" banner before the activity is torn down, and nulls the field so no
        // destroyed view is kept.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }


        super.onDestroy();
    }

    private void loadAdView(){
        // Destroys any earlier banner first, so repeated calls hold only one live AdView.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        // Uses the same "bannermainrs" key as the AdMob path, so one stored unit id serves
        // whichever network is chosen.
        bannerAdView = new AdView(this, prf.getString("bannermainrs"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        bannerAdContainer.addView(bannerAdView);
        bannerAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Logs only errors from the current banner, not from a replaced one.
                if (ad == bannerAdView) {
                    System.out.println("Rajan_bannermain_Ad failed to load: " + adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The container is made visible only once an ad has actually loaded.
                bannerAdContainer.setVisibility(View.VISIBLE);
                System.out.println("Akash_whatsapp");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Loading starts after the listener is attached, so its callbacks receive this load's
        // result.
        bannerAdView.loadAd();
    }


    /**
     * Declared as an inner class so it can call the enclosing activity's onBackPressed.
     */
    class BackClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            onBackPressed();

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        return;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {


        // The adapter was set in onCreate, so it is never null here; notifying it makes the pager
        // rebuild its pages on each return to the activity.
        viewPager.getAdapter().notifyDataSetChanged();
        super.onResume();

    }


}
