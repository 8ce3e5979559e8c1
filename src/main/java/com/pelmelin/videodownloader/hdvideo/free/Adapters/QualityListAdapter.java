/*
 * Shows one row per Format with its format id and a download icon, and hands the tapped Format to
 * a RecyclerCallBack, sometimes after an interstitial ad. The "interstitial" preference picks the
 * path: "admob", "fb", or any other value, which calls back at once. On an ad path a
 * non-cancelable progress dialog stays up for 2000 ms. Its dismiss listener then either shows the
 * shared ad held in home and forwards the Format when the ad closes, or forwards it straight away.
 * The static prf is replaced by every constructor, so all instances read preferences through the
 * most recently built adapter's PrefManager.
 */
package com.pelmelin.videodownloader.hdvideo.free.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.Fragments.home;
import com.pelmelin.videodownloader.hdvideo.free.PrefManager;
import com.pelmelin.videodownloader.hdvideo.free.activities.MainActivity;
import com.pelmelin.videodownloader.hdvideo.free.model.HLS.Format;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class QualityListAdapter extends RecyclerView.Adapter<QualityListAdapter.QualityListHolder> {

    public static Context context;
    private Context mContext;
    /**
     * Public, so callers can swap the receiver later; the click listeners read this field when
     * they fire, not when they are created.
     */
    public RecyclerCallBack mCallBack;
    private List<Format> mList;
    private String mTag;

    /**
     * Static and shared: each new adapter overwrites it, and the click handlers of older adapters
     * then use the new instance.
     */
    private static PrefManager prf;


    /**
     * The list is kept as given, not copied, so getItemCount and binding follow later changes to
     * the caller's list.
     */
    public QualityListAdapter(Context context, List<Format> list, String tag, RecyclerCallBack callBack){
        prf=new PrefManager(context);
        mContext = context;
        mList = list;
        mCallBack = callBack;
        mTag = tag;
    }



    @Override
    public QualityListAdapter.QualityListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; attaching here
        // would add it twice.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_quality_list, parent, false);
        return new QualityListAdapter.QualityListHolder(v);
    }


    @Override
    public void onBindViewHolder(final QualityListAdapter.QualityListHolder holder, final int position) {

        // Captured as final so the nested listeners below forward this exact Format even after the
        // holder is rebound.
        final Format format = mList.get(position);

        // Only the title is filled; the holder's size view is left as the layout sets it.
        holder.mTvTitle.setText(format.getFormatId());

        // A new listener is set on every bind, so a recycled holder never forwards the Format of
        // the row it showed before.
        holder.mImgIcDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comparison ignores case, so "AdMob" or "ADMOB" also take this path.
                if(prf.getString("interstitial").equalsIgnoreCase("admob")){
                    try {
                        final ProgressDialog d = new ProgressDialog(mContext);
                        d.setTitle("Loading...");
                        d.setMessage("Loading Ads");
                        d.setIndeterminate(true);
                        d.setCancelable(false);
                        d.show();
                        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                // MainActivity.checkfbAd gates the ad on both paths; when it
                                // returns false the Format is forwarded without an ad.
                                if (MainActivity.checkfbAd()) {
                                    // If no AdMob ad has loaded yet, the tap is not held up: the
                                    // Format is forwarded at once.
                                    if (home.mInterstitialAdr.isLoaded()) {
                                        home.mInterstitialAdr.show();
                                        // The listener is set after show(). onAdClosed asks home
                                        // for a new ad before forwarding, so a later tap can find
                                        // one ready. The other callbacks do nothing.
                                        home.mInterstitialAdr.setAdListener(new AdListener() {
                                            public void onAdClosed() {
                                                home.requestNewInterstitial();
                                                mCallBack.onItemClicked(format);
                                            }
                                            public void onAdFailedToLoad(int n) {
                                            }
                                            public void onAdLeftApplication() {
                                            }
                                            public void onAdLoaded() {
                                            }
                                            public void onAdOpened() {
                                            }
                                        });
                                    } else {
                                        mCallBack.onItemClicked(format);
                                    }
                                } else {
                                    mCallBack.onItemClicked(format);
                                }

                            }
                        });
                        // Each tap starts its own Timer. After 2000 ms its dismiss() triggers the
                        // dismiss listener above, and the timer's thread ends.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                d.dismiss();
                                timer.cancel();
                            }
                        }, 2000);

                    }catch (Exception e){
                        // An exception while the dialog is being set up is only printed, so that
                        // tap may end without a callback.
                        e.printStackTrace();
                    }
                }else  if(prf.getString("interstitial").equalsIgnoreCase("fb"))
                {
                    // The FB ad is used only if it is loaded and not invalidated; otherwise the
                    // Format is forwarded at once, in the else below.
                    if (home.interstitialAd.isAdLoaded() && !home.interstitialAd.isAdInvalidated()) {
                        final ProgressDialog d = new ProgressDialog(mContext);
                        d.setTitle("Loading...");
                        d.setMessage("Loading Ads");
                        d.setIndeterminate(true);
                        d.setCancelable(false);
                        d.show();
                        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                if(MainActivity.checkfbAd()) {
                                    home.interstitialAd.show();
                                    // Only onInterstitialDismissed forwards the Format, after
                                    // starting loadAd for the next tap. onError is empty, so an ad
                                    // that fails after show() forwards nothing.
                                    home.interstitialAd.setAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {

                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            home.interstitialAd.loadAd();
                                            mCallBack.onItemClicked(format);
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {

                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {
                                            // Logs only when the event comes from the shared ad
                                            // object, not from another ad.
                                            if (ad == home.interstitialAd) {
                                                System.out.println( "Devon_interstrialAd loaded. Click show to present!");
                                            }
                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {

                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {

                                        }
                                    });
                                }else{
                                    mCallBack.onItemClicked(format);
                                }

                            }
                        });
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                d.dismiss();
                                timer.cancel();
                            }
                        }, 2000);

                    }else{
                        mCallBack.onItemClicked(format);
                    }

                }else{
                    // Any other preference value, including an empty one, skips ads entirely.
                    mCallBack.onItemClicked(format);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count follows the caller's list; there are no header or footer rows.
        return mList.size();
    }



    /**
     * Implemented by the owner of the list to act on the chosen quality.
     */
    public interface RecyclerCallBack {
        void onItemClicked(Format format);
    }

    /**
     * Looks up the row's views once, so binding does not repeat findViewById on every scroll.
     */
    public class QualityListHolder extends RecyclerView.ViewHolder {

        public TextView mTvTitle;
        private TextView mTvSize;
        public ImageView mImgIcDownload;

        public QualityListHolder(View itemView) {
            super(itemView);

            mTvTitle     = itemView.findViewById(R.id.tvQualityTitleItemList);
            mTvSize      = itemView.findViewById(R.id.tvSizeItemList);
            mImgIcDownload  = itemView.findViewById(R.id.imgIcDownloadItemList);
        }
    }
}
