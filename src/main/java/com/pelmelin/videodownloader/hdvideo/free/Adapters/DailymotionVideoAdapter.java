/*
 * Feeds a RecyclerView from a list of Dailymotion video items. Each row's layout comes from the
 * item's view type and from whether the adapter runs in "home" mode. Rows are revealed ten at a
 * time: binding the last exposed row starts a chain that prefetches up to three upcoming
 * thumbnails with Glide and then raises mCurrentLimit by ten, and mIsLoading keeps a second chain
 * from starting meanwhile. A video row shows a thumbnail until tapped, then swaps in an inline
 * Dailymotion player, and mCurrentPlayer and mVideoPlayerPosition track that player so it can be
 * paused when its row is detached. In home mode, most top buttons and the search button can pass
 * through a two-second dialog and an interstitial ad, chosen by the "interstitial" preference,
 * before opening another screen.
 */
package com.pelmelin.videodownloader.hdvideo.free.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dailymotion.android.player.sdk.PlayerWebView;
import com.dailymotion.android.player.sdk.events.FullScreenToggleRequestedEvent;
import com.dailymotion.android.player.sdk.events.PlayerEvent;
import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.Fragments.home;
import com.pelmelin.videodownloader.hdvideo.free.Interface.CustomItemClickListener;
import com.pelmelin.videodownloader.hdvideo.free.PrefManager;
import com.pelmelin.videodownloader.hdvideo.free.activities.BrowserActivity;
import com.pelmelin.videodownloader.hdvideo.free.activities.FullScreenVideoActivity;
import com.pelmelin.videodownloader.hdvideo.free.activities.MainActivity;
import com.pelmelin.videodownloader.hdvideo.free.facebook.FbActivity.Fabmainactivity;
import com.pelmelin.videodownloader.hdvideo.free.instapost.InstaMainActivity;
import com.pelmelin.videodownloader.hdvideo.free.instastory.StorySplash;
import com.pelmelin.videodownloader.hdvideo.free.model.dailymotion.DmVideo;
import com.pelmelin.videodownloader.hdvideo.free.utils.AdsUtil;
import com.pelmelin.videodownloader.hdvideo.free.utils.NumberUtils;
import com.pelmelin.videodownloader.hdvideo.free.whatsapp.Whats_mainactivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The adapter owns the paging state (mCurrentLimit, mIsLoading) and the inline-player state
 * (mCurrentPlayer, mVideoPlayerPosition), and its view holders read and write these fields
 * directly.
 */
public class DailymotionVideoAdapter extends RecyclerView.Adapter<DailymotionVideoAdapter.DMViewHolder> {
    /**
     * Used to inflate layouts, to start Glide requests, to build progress dialogs and to start the
     * destination activities of the home buttons.
     */
    private Context mContext;
    /**
     * Static, so every adapter instance reads the preference manager made by the most recently run
     * constructor. It supplies the "interstitial" setting that each gated button click checks.
     */
    private static PrefManager prf;
    /**
     * The constructor stores the caller's list reference, so positions here are the same indices
     * the caller sees. Entries may be null, and both loadThumbnail and bindVideo handle that case.
     */
    private LinkedList<DmVideo> mDmVideosList;
    /**
     * Number of rows currently exposed to the RecyclerView. It starts at 10 and grows by 10 each
     * time a prefetch chain ends, and getItemCount caps it at the list size.
     */
    private int mCurrentLimit = 10;
    /**
     * Passed as the tag when a banner ad load is requested in bindAd.
     */
    public static final String TAG = "DailymotionVideoAdapter";
    /**
     * The one player view started by playVideo, or null when none is active.
     * onViewDetachedFromWindow pauses it and clears it.
     */
    private PlayerWebView mCurrentPlayer = null;
    private boolean mFullscreen = false;
    /**
     * Adapter position of the row that owns mCurrentPlayer. The value -1 means that no row is
     * playing.
     */
    private int mVideoPlayerPosition = -1;
    /**
     * Compared case-insensitively with "home" to pick between the two layout and binding tables.
     */
    private String mWhoIs = "";
    /**
     * Shown while a prefetch chain runs and hidden once loadThumbnail raises the limit.
     */
    private ProgressBar mLoadMoreProgress;
    /**
     * True from the start of a prefetch chain until its end, so repeated binds of the trigger row
     * cannot start overlapping chains.
     */
    private boolean mIsLoading;
    private int adPositioninterval;
    public  static Context context;
    /**
     * Static callback, so only one receiver is held across all instances. playVideo hands it the
     * player view each time playback starts.
     */
    public static RefreshData refreshData;
    /**
     * Receives the download and share clicks of video rows, with the row's adapter position at
     * click time.
     */
    CustomItemClickListener listener;
    /**
     * The progress bar is owned by the caller and is only toggled between VISIBLE and GONE here.
     */
    public DailymotionVideoAdapter(Context context, LinkedList<DmVideo> mDmVideosList, CustomItemClickListener listener, String mWhoIs, ProgressBar progressBar) {
        this.mContext = context;
        this.listener=listener;
        this.mDmVideosList = mDmVideosList;
        this.mWhoIs = mWhoIs;
        // Stable ids are turned on, and getItemId reports each row's position as its id.
        setHasStableIds(true);
        // Reassigns the shared static manager, using this adapter's context.
        prf = new PrefManager(mContext);

        this.mLoadMoreProgress = progressBar;
    }

    /**
     * Replaces any callback set earlier, for every adapter, since the field is static.
     */
    public static void setOnRefreshData(RefreshData callback)
    {
        refreshData = callback;
    }
    /**
     * Pauses the inline player when its row is detached, so playback does not go on in a row that
     * is off screen or about to be recycled.
     */
    @Override
    public void onViewDetachedFromWindow(DMViewHolder holder) {
        // Only rows of view type 4 are checked, and only when a player is active (position not -1)
        // and the detaching row is the one that started it.
        if (holder != null && holder.getItemViewType() == 4) {
            if (mVideoPlayerPosition != -1) {
                if (holder.getAdapterPosition() == mVideoPlayerPosition) {
                    if (mCurrentPlayer != null) {
                        // The player is stopped and paused before the references are dropped, so
                        // the web view is not left playing.
                        mCurrentPlayer.stopLoading();
                        mCurrentPlayer.pause();
                        mCurrentPlayer.getPosition();
                        // Clearing both fields returns the adapter to the "no active player",
                        // state so the next playVideo call can claim any row.
                        mCurrentPlayer = null;
                        mVideoPlayerPosition = -1;
                    }

                }
            }
        }

        // The base class is still notified on every path, including rows that hold no player.
        super.onViewDetachedFromWindow(holder);
    }


    /**
     * Inflates one of five layouts. Creation depends only on viewType and mWhoIs, while the
     * content is filled in later by onBindViewHolder.
     */
    @Override
    public DMViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The inflater comes from the adapter's context and not from the parent, so the layouts
        // are themed by that context.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // In home mode: type 2 gets the top button row, type 3 the search button, type 1 the
        // native ad layout, and any other type the video item layout.
        if (mWhoIs.equalsIgnoreCase("home")) {
            if (viewType == 2) {
                view = inflater.inflate(R.layout.layout_btns_home_top, parent, false);
            } else if (viewType == 3) {
                view = inflater.inflate(R.layout.layout_btn_search_home, parent, false);
            } else if( viewType == 1){
                        view = inflater.inflate(R.layout.fb_native_ad_layout, parent, false);

            }
            else {
                view = inflater.inflate(R.layout.item_video, parent, false);
            }
        } else {
               // Outside home mode only type 1 differs, getting the banner ad layout. Every other
               // type, including 2 and 3, gets the video item layout.
               if (viewType == 1) {

                view = inflater.inflate(R.layout.rec_banner_adview, parent, false);

            }
                else {
                view = inflater.inflate(R.layout.item_video, parent, false);
            }
        }
        // The holder binds its views with ButterKnife once, but the bind methods look up their
        // views again on every bind.
        return new DMViewHolder(view);
    }

    /**
     * Binds the row at position, and also serves as the trigger for paging, because RecyclerView
     * binds rows as they come into view.
     */
    @Override
    public void onBindViewHolder(DMViewHolder holder, int position) {
        // Fires when the last exposed row is bound. For example, with the limit at 10 and 30
        // items, binding position 9 starts a prefetch from position 10. When the limit equals the
        // list size, no row is left to expose and no chain starts.
        if (mCurrentLimit == position + 1 && mCurrentLimit < mDmVideosList.size() && !mIsLoading) {
            // The flag is set before the chain starts, so binding the same row again while
            // downloads are pending does not start a second chain.
            mLoadMoreProgress.setVisibility(View.VISIBLE);
            mIsLoading = true;
            loadThumbnail(0, position + 1);
        }

        // The list index is the adapter position, because getItemCount exposes a prefix of the
        // list with no offset.
        DmVideo dmVideo = mDmVideosList.get(position);
        // In home mode, type 2 and type 3 rows get their button bindings. Type 1 rows get no bind
        // call here, and any other type is bound as a video.
        if (mWhoIs.equalsIgnoreCase("home")) {

            if (dmVideo.getItemVieType() == 2)
                holder.bindTopContainer();
            else if (dmVideo.getItemVieType() == 3)
                holder.bindSearchButton();
            else if (dmVideo.getItemVieType() != 1)
                holder.bindVideo(mDmVideosList.get(position));
        } else {
            // Outside "home" mode type 1 rows get the banner ad. Every other type is bound as a
            // video.
            if (dmVideo.getItemVieType() != 1) {
                holder.bindVideo(mDmVideosList.get(position));
            } else {
                // Banner rows load a new ad request each time they are bound.
                holder.bindAd();
            }
        }
    }

    // Prefetches up to three thumbnails ahead, then raises the shown item limit by ten.
    private void loadThumbnail(final int index, final int position) {
        // index counts prefetch steps already finished (0 to 2), and position is the list index to
        // fetch next. The chain starts at the first row beyond the current limit.
        try {
            // The chain keeps going while fewer than three steps are done and the list has entries
            // left. Otherwise control falls through to the limit update at the end.
            if (index <= 2 && position < mDmVideosList.size()) {

                // Null entries are skipped without counting as a step, so they do not use up the
                // three-download budget.
                if (mDmVideosList.get(position) == null) {
                    loadThumbnail(index, position + 1);
                } else {
                    // downloadOnly fetches the file into Glide's cache without showing it, so the
                    // rows about to be exposed can load their thumbnails sooner.
                    Glide.with(mContext)
                            .load(mDmVideosList.get(position).getThumbnail_480_url())
                            .downloadOnly(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                                    // A finished download counts as one step, and the chain moves
                                    // on to the next list index.
                                    loadThumbnail(index + 1, position + 1);
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    // A failed download also counts as a step, so one bad address
                                    // cannot stall the chain or leave mIsLoading true.
                                    loadThumbnail(index + 1, position + 1);
                                }
                            });
                }
                // Returning here keeps the limit update below from running while a download is
                // still pending. That update must run once per chain, when the chain ends.
                return;
            }


        } catch (Exception e) {
            e.printStackTrace();
            // A thrown exception counts as a finished step at this position, so the chain still
            // moves on and reaches its end.
            loadThumbnail(index + 1, position + 1);
            return;
        }
        // Reached only once the chain ends (three downloads done or list exhausted).
        mIsLoading = false;
        // The count is taken before the limit changes, so the inserted range starts right after
        // the rows already shown. Example: limit 10 and 30 items gives shown = 10, a new limit of
        // 20 and an insertion of 10 rows at 10. With 12 items the insertion covers only 2 rows at
        // 10.
        int shown = getItemCount();
        // Raising the limit is what exposes more rows, because getItemCount reads it, and the next
        // trigger moves to the new last row.
        mCurrentLimit += 10;
        // The rows that the raised limit exposes are inserted after the ones already shown.
        notifyItemRangeInserted(shown, getItemCount() - shown);
        // Hidden only after the insertion, so the spinner stays visible for the whole chain.
        mLoadMoreProgress.setVisibility(View.GONE);
    }

    /**
     * Each row's type comes from its item and not from its position, so ad and button rows can sit
     * anywhere in the list. A null entry at a shown position would throw here.
     */
    @Override
    public int getItemViewType(int position) {
        return mDmVideosList.get(position).getItemVieType();
    }

    /**
     * Returns the smaller of the limit and the list size. Example: with limit 20, a 12-item list
     * shows 12 rows and a 30-item list shows 20.
     */
    @Override
    public int getItemCount() {
        return mCurrentLimit <= mDmVideosList.size() ? mCurrentLimit : mDmVideosList.size();
    }

    private void showRateUsIfHaveTo() {
    }

    /**
     * The row's position is used as its id, together with setHasStableIds(true) from the
     * constructor.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the views of any row type. Which fields get filled depends on which bind method runs:
     * bindVideo, bindAd, bindSearchButton or bindTopContainer.
     */
    public class DMViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by init on every bindVideo call. These fields stay null in holders for ad or
         * button rows.
         */
        PlayerWebView mPlayerWebView;
        ImageView mImgThumbnail, mImgIcDownload, mImgIcShare, mImgIcPlay;
        TextView mTvTotalViews, mTvTotalLikes, mTitle;
        /**
         * Looked up in bindSearchButton.
         */
        private Button mBtnSearch;
        // for top container

        private LinearLayout fbLayout;
        private LinearLayout vimeoLayout;
        private LinearLayout whatsLayout;
        private LinearLayout dailymotionLayout;
        private LinearLayout twitterLayout;
        private LinearLayout instaLayout;

        // native ad view
        private LinearLayout adView;
        private NativeAdLayout nativeAdLayout;
        private NativeAd nativeAd;

// admob rec big adview
private AdView mAdView;

        /**
         * ButterKnife.bind runs once per holder, when the holder is created.
         */
        public DMViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Fills a video row and wires its clicks. A null item leaves the holder's views as they
         * were.
         */
        public void bindVideo(final DmVideo dmVideo) {
            if (dmVideo != null) {
                // init runs on every bind because holders are recycled. A holder whose row was
                // playing gets its player hidden and paused before the new content is set.
                init(itemView);
                mTitle.setText(dmVideo.getTitle());
                // Likes and views are both passed through NumberUtils.coolFormat with a second
                // argument of 0.
                mTvTotalLikes.setText(NumberUtils.coolFormat(dmVideo.getLikesTotal(), 0));
                mTvTotalViews.setText(NumberUtils.coolFormat(dmVideo.getViewsTotal(), 0));

                // Exceptions from the Glide call are printed and the bind goes on, so the text
                // fields are still set and the click listeners still attached.
                try {
                    Glide.with(mContext).load(dmVideo.getThumbnail_480_url())
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(mImgThumbnail);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The play icon and the thumbnail both start the same inline playback for this
                // row's item.
                mImgIcPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playVideo(dmVideo);
                    }
                });

                mImgThumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playVideo(dmVideo);
                    }
                });

                // The download click passes a null view along with the position, read when the
                // click happens, so it reflects where the row is at that time.
                mImgIcDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(null,getAdapterPosition());

                    }
                });
                // The share click passes the clicked view and the position read when the click
                // happens.
                mImgIcShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onShareClick(v,getAdapterPosition());

                    }
                });

                // When the player asks to toggle full screen, the item is opened in
                // FullScreenVideoActivity, and the inline player's full-screen button is then
                // turned off.
                mPlayerWebView.setPlayerEventListener(new PlayerWebView.PlayerEventListener() {
                    @Override
                    public void onEvent(PlayerEvent playerEvent) {
                        if (playerEvent instanceof FullScreenToggleRequestedEvent) {
                            FullScreenVideoActivity.start(mContext, dmVideo);
                            mPlayerWebView.setFullscreenButton(false);
                        }
                    }
                });


            }
        }

        /**
         * Looks up the video row's views and resets the row to its idle state: the thumbnail and
         * play icon are shown and the player is hidden and paused.
         */
        private void init(View itemView) {
            mImgThumbnail = itemView.findViewById(R.id.imgIcThumbnailItemVideo);
            mPlayerWebView = itemView.findViewById(R.id.playerViewItemVideo);
            mTitle = itemView.findViewById(R.id.tvVideoTitleItemVideo);
            mImgIcShare = itemView.findViewById(R.id.imgIcShareItemVideo);
            mImgIcDownload = itemView.findViewById(R.id.imgIcDownloadItemVideo);
            mTvTotalViews = itemView.findViewById(R.id.tvTotalViewsItemVideo);
            mTvTotalLikes = itemView.findViewById(R.id.tvTotalLikesItemVideo);
            mImgIcPlay = itemView.findViewById(R.id.imgIcPlayItemVideo);
            // These visibility settings undo the swap that playVideo made, for holders reused from
            // a row that was playing.
            mImgIcPlay.setVisibility(View.VISIBLE);
            mImgThumbnail.setVisibility(View.VISIBLE);
            mPlayerWebView.setVisibility(View.GONE);
            // The player is stopped and paused even though it is hidden, so a recycled holder does
            // not keep playing its earlier video.
            mPlayerWebView.stopLoading();
            mPlayerWebView.pause();
            mPlayerWebView.getPosition();
        }

        /**
         * Starts inline playback in this row and records it as the adapter's one active player.
         */
        private void playVideo(DmVideo dmVideo) {
            // Recording the player and its position lets onViewDetachedFromWindow pause it when
            // this row leaves the window.
            mCurrentPlayer=mPlayerWebView;
            mVideoPlayerPosition = getAdapterPosition();
            // The thumbnail and play icon are hidden and the player is shown, the reverse of the
            // idle state set by init.
            mImgIcPlay.setVisibility(View.GONE);
            mImgThumbnail.setVisibility(View.GONE);
            mPlayerWebView.setVisibility(View.VISIBLE);
            // The video is loaded by its id, with an empty map of extra parameters.
            mPlayerWebView.load(dmVideo.getId(), new HashMap<>());
            // Turning the full-screen button on allows the FullScreenToggleRequestedEvent that the
            // listener set in bindVideo handles.
            mPlayerWebView.setFullscreenButton(true);
            mPlayerWebView.getPosition();
            // The registered callback, if any, receives the player view that just started.
            if(refreshData!=null)
            {
                refreshData.onRefreshData(mPlayerWebView);
            }
        }


        // admob rec banner ad
        public void bindAd() {
            // The banner view is looked up on each bind, and AdsUtil is asked to load an ad into
            // it under this adapter's TAG.
            mAdView = itemView.findViewById(R.id.adViewRecBanner);
            AdsUtil.getInstance(mContext).loadBannerAd(mAdView, TAG, new AdsUtil.AdsCallBack() {
                @Override
                public void onAdFailedToLoad(String tag, String error) {
                }
            });
        }



/**
 * The search button opens BrowserActivity with an empty string. Depending on the "interstitial"
 * preference, an interstitial ad may be shown first.
 */
public void bindSearchButton() {
    mBtnSearch=itemView.findViewById(R.id.btnSearchHome);
    mBtnSearch.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The preference is read again on each click and compared ignoring case. The value
            // "admob" selects the Google ad, "fb" selects the Facebook ad, and any other value
            // opens the screen directly.
            if (prf.getString("interstitial").equalsIgnoreCase("admob")) {

                try {
                    // A loading dialog is shown for a fixed two seconds before the ad decision is
                    // made.
                    final ProgressDialog progressDialog = new ProgressDialog(mContext);
                    progressDialog.setTitle("Loading...");
                    // Display Progress Dialog
                    progressDialog.setMessage("Loading Ads");

                    progressDialog.setIndeterminate(true);
                    // The dialog cannot be cancelled, so it closes only when the timer dismisses
                    // it, and that dismissal is what runs the listener below.
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // All navigation in this branch happens in this listener, after the dialog
                    // closes, and not in the click itself.
                    progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            ///////// Show Google Interstrial Ad///////////
                            if (MainActivity.checkfbAd()) {
                                // The Google interstitial is shown only when
                                // MainActivity.checkfbAd() returns true and the shared ad in home
                                // has finished loading.
                                if (home.mInterstitialAdr.isLoaded()) {
                                    home.mInterstitialAdr.show();
                                    // The listener is attached right after show(), and the browser
                                    // opens only when the user closes the ad.
                                    home.mInterstitialAdr.setAdListener(new AdListener() {
                                        public void onAdClosed() {
                                            // A new interstitial is requested first, so the shared
                                            // ad object is ready for the next gated click.
                                            home.requestNewInterstitial();

                                            BrowserActivity.start(mContext, "");

                                        }

                                        public void onAdFailedToLoad(int errorCode) {
                                            // Code to be executed when the ad request fails.
                                        }

                                        @Override
                                        public void onAdLeftApplication() {
                                            // Code to be executed when the app is about to enter the background.
                                        }

                                        public void onAdLoaded() {
                                            // Code to be executed when an ad finishes loading.
                                        }

                                        @Override
                                        public void onAdOpened() {
                                            // Code to be executed when the ad overlay is displayed.
                                        }
                                    });

                                } else {
                                    // If the ad has not loaded, the browser opens straight after
                                    // the dialog closes.
                                    BrowserActivity.start(mContext, "");

                                }
                            } else {
                                // If the check in MainActivity returns false, no ad is shown.
                                BrowserActivity.start(mContext, "");
                            }


                        }
                    });
                    // Dismiss progressDialog Here
                    Timer timer = new Timer();
                    // The task runs on the Timer's own thread after 2 * 1000 = 2000 ms. It
                    // dismisses the dialog and then cancels the Timer, so the one-shot timer
                    // thread ends.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            progressDialog.dismiss(); // when the task active then close the dialog
                            timer.cancel();
                        }
                    }, 2*1000);
                } catch (Exception e) {
                    // If building or showing the dialog throws, the exception is printed and no
                    // screen is opened for this click.
                    e.printStackTrace();
                }
            } else if (prf.getString("interstitial").equalsIgnoreCase("fb")) {
                // In "fb" mode the dialog appears only when the shared Facebook interstitial has
                // loaded and has not been invalidated. In every other case the browser opens at
                // once.
                if (home.interstitialAd.isAdLoaded()) {
                    if (home.interstitialAd.isAdInvalidated()) {
                        BrowserActivity.start(mContext, "");
                    } else {
                        // Same two-second dialog as in the Google branch, and here too navigation
                        // waits for its dismissal.
                        final ProgressDialog progressDialog = new ProgressDialog(mContext);
                        progressDialog.setTitle("Loading...");
                        // Display Progress Dialog
                        progressDialog.setMessage("Loading Ads");
                        progressDialog.setIndeterminate(true);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                ///////// Show facebook Interstrial Ad///////////
                                if (MainActivity.checkfbAd()) {
                                    // The Facebook interstitial is shown after the dialog closes,
                                    // only if MainActivity.checkfbAd() returns true.
                                    home.interstitialAd.show();

                                    // The listener is set after show(). Navigation waits for
                                    // onInterstitialDismissed.
                                    home.interstitialAd.setAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {
                                            // Interstitial displayed callback
                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            // Interstitial dismissed callback
                                            home.interstitialAd.loadAd();

                                            // The shared ad is reloaded before the browser opens,
                                            // so a later click can show it again.
                                            BrowserActivity.start(mContext, "");
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            // Ad error callback
                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {
                                            // Interstitial ad is loaded and ready to be displayed
                                            if (ad == home.interstitialAd) {
                                                // Prints a message only when the loaded ad is the
                                                // shared one held by home.
                                                System.out.println("Arlo" + "_" + "interstrialAd loaded. Click show to present!");
                                            }
                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {
                                            // Ad clicked callback
                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {
                                            // Ad impression logged callback
                                        }
                                    });


                                } else {
                                    // When the check in MainActivity returns false, the browser
                                    // opens without an ad.
                                    BrowserActivity.start(mContext, "");
                                }


                            }
                        });
                        // Dismiss progressDialog Here
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                progressDialog.dismiss(); // when the task active then close the dialog
                                timer.cancel();
                            }
                        }, 2*1000);

                    }
                } else {
                    // An ad that has not loaded skips both the dialog and the ad.
                    BrowserActivity.start(mContext, "");
                }
            } else {
                // Any preference value other than "admob" or "fb" opens the browser at once.
                BrowserActivity.start(mContext, "");
            }
        }
    });
}



        // apps top btn On clickListner

        public void bindTopContainer() {
            // Looks up the six layouts of the top button row. The listeners below are attached
            // again on each bind.
            fbLayout = itemView.findViewById(R.id.fb_layout);
            vimeoLayout = itemView.findViewById(R.id.vimeo_layout);
            whatsLayout = itemView.findViewById(R.id.whatsapp_layout);
            dailymotionLayout = itemView.findViewById(R.id.dailymotion_layout);
            twitterLayout = itemView.findViewById(R.id.twitter_layout);
            instaLayout = itemView.findViewById(R.id.instagram_layout);


            // Opens Fabmainactivity, using the same preference-driven dialog and ad gate as the
            // search button.
            fbLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The "admob" branch: two-second dialog, then the Google interstitial if the
                    // MainActivity check allows it and the ad has loaded.
                    if (prf.getString("interstitial").equalsIgnoreCase("admob")) {

                        try {
                            final ProgressDialog progressDialog = new ProgressDialog(mContext);
                            progressDialog.setTitle("Loading...");
                            // Display Progress Dialog
                            progressDialog.setMessage("Loading Ads");

                            progressDialog.setIndeterminate(true);
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    ///////// Show Google Interstrial Ad///////////
                                    if (MainActivity.checkfbAd()) {
                                        // If the shared Google ad has not loaded, the activity
                                        // opens right after the dialog instead.
                                        if (home.mInterstitialAdr.isLoaded()) {
                                            home.mInterstitialAdr.show();
                                            home.mInterstitialAdr.setAdListener(new AdListener() {
                                                public void onAdClosed() {
                                                    // A fresh ad is requested before navigating, keeping
                                                    // the shared ad ready for the next button.
                                                    home.requestNewInterstitial();
                                                    mContext.startActivity(new Intent(mContext, Fabmainactivity.class));

                                                }

                                                public void onAdFailedToLoad(int errorCode) {
                                                    // Code to be executed when the ad request fails.
                                                }

                                                @Override
                                                public void onAdLeftApplication() {
                                                    // Code to be executed when the app is about to enter the background.
                                                }

                                                public void onAdLoaded() {
                                                    // Code to be executed when an ad finishes loading.
                                                }

                                                @Override
                                                public void onAdOpened() {
                                                    // Code to be executed when the ad overlay is displayed.
                                                }
                                            });

                                        } else {

                                            // Reached when the Google ad has not loaded. No ad is
                                            // shown.
                                            mContext.startActivity(new Intent(mContext, Fabmainactivity.class));
                                        }
                                    } else {

                                        mContext.startActivity(new Intent(mContext, Fabmainactivity.class));
                                    }


                                }
                            });
                            // Dismiss progressDialog Here
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss(); // when the task active then close the dialog
                                    timer.cancel();
                                }
                            }, 2*1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (prf.getString("interstitial").equalsIgnoreCase("fb")) {
                        // The "fb" branch shows the dialog only for a loaded ad that has not been
                        // invalidated.
                        if (home.interstitialAd.isAdLoaded()) {
                            if (home.interstitialAd.isAdInvalidated()) {
                                // An invalidated ad is skipped and the activity opens straight
                                // away.
                                mContext.startActivity(new Intent(mContext, Fabmainactivity.class));
                            } else {
                                final ProgressDialog progressDialog = new ProgressDialog(mContext);
                                progressDialog.setTitle("Loading...");
                                // Display Progress Dialog
                                progressDialog.setMessage("Loading Ads");
                                progressDialog.setIndeterminate(true);
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        ///////// Show facebook Interstrial Ad///////////
                                        if (MainActivity.checkfbAd()) {
                                            home.interstitialAd.show();

                                            home.interstitialAd.setAdListener(new InterstitialAdListener() {
                                                @Override
                                                public void onInterstitialDisplayed(Ad ad) {
                                                    // Interstitial displayed callback
                                                }

                                                @Override
                                                public void onInterstitialDismissed(Ad ad) {
                                                    // Interstitial dismissed callback
                                                    home.interstitialAd.loadAd();

                                                    // Reloads the shared Facebook ad and then opens the
                                                    // activity, once the user closes the ad.
                                                    mContext.startActivity(new Intent(mContext, Fabmainactivity.class));
                                                }

                                                @Override
                                                public void onError(Ad ad, AdError adError) {
                                                    // Ad error callback
                                                }

                                                @Override
                                                public void onAdLoaded(Ad ad) {
                                                    // Interstitial ad is loaded and ready to be displayed
                                                    if (ad == home.interstitialAd) {
                                                        System.out.println("Arlo" + "_" + "interstrialAd loaded. Click show to present!");
                                                    }
                                                }

                                                @Override
                                                public void onAdClicked(Ad ad) {
                                                    // Ad clicked callback
                                                }

                                                @Override
                                                public void onLoggingImpression(Ad ad) {
                                                    // Ad impression logged callback
                                                }
                                            });


                                        } else {

                                            mContext.startActivity(new Intent(mContext, Fabmainactivity.class));
                                        }


                                    }
                                });
                                // Dismiss progressDialog Here
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss(); // when the task active then close the dialog
                                        timer.cancel();
                                    }
                                }, 2*1000);

                            }
                        } else {
                            // Reached when the Facebook ad has not loaded: no dialog and no ad.
                            mContext.startActivity(new Intent(mContext, Fabmainactivity.class));
                        }
                    } else {
                        mContext.startActivity(new Intent(mContext, Fabmainactivity.class));
                    }
                }
            });

            // Opens BrowserActivity at a fixed address, using the same gate as the other gated
            // buttons. Each exit path in this listener passes the same address.
            vimeoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showRateUsIfHaveTo();

                    if (prf.getString("interstitial").equalsIgnoreCase("admob")) {

                        try {
                            final ProgressDialog progressDialog = new ProgressDialog(mContext);
                            progressDialog.setTitle("Loading...");
                            // Display Progress Dialog
                            progressDialog.setMessage("Loading Ads");

                            progressDialog.setIndeterminate(true);
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    ///////// Show Google Interstrial Ad///////////

                                    if (MainActivity.checkfbAd()) {
                                        if (home.mInterstitialAdr.isLoaded()) {
                                            home.mInterstitialAdr.show();
                                            home.mInterstitialAdr.setAdListener(new AdListener() {
                                                public void onAdClosed() {
                                                    home.requestNewInterstitial();

                                                    // After the Google ad closes, a new ad is requested
                                                    // and the browser opens at the fixed address.
                                                    BrowserActivity.start(mContext, "https://vimeo.com/watch");
                                                }

                                                public void onAdFailedToLoad(int errorCode) {
                                                    // Code to be executed when the ad request fails.
                                                }

                                                @Override
                                                public void onAdLeftApplication() {
                                                    // Code to be executed when the app is about to enter the background.
                                                }

                                                public void onAdLoaded() {
                                                    // Code to be executed when an ad finishes loading.
                                                }

                                                @Override
                                                public void onAdOpened() {
                                                    // Code to be executed when the ad overlay is displayed.
                                                }
                                            });

                                        } else {
                                            BrowserActivity.start(mContext, "https://vimeo.com/watch");

                                        }
                                    } else {
                                        BrowserActivity.start(mContext, "https://vimeo.com/watch");
                                    }


                                }
                            });
                            // Dismiss progressDialog Here
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss(); // when the task active then close the dialog
                                    timer.cancel();
                                }
                            }, 2*1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (prf.getString("interstitial").equalsIgnoreCase("fb")) {
                        // In "fb" mode this button follows the same loaded and not-invalidated
                        // check as the other gated buttons.
                        if (home.interstitialAd.isAdLoaded()) {
                            if (home.interstitialAd.isAdInvalidated()) {
                                BrowserActivity.start(mContext, "https://vimeo.com/watch");

                            } else {
                                final ProgressDialog progressDialog = new ProgressDialog(mContext);
                                progressDialog.setTitle("Loading...");
                                // Display Progress Dialog
                                progressDialog.setMessage("Loading Ads");
                                progressDialog.setIndeterminate(true);
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        ///////// Show facebook Interstrial Ad///////////
                                        if (MainActivity.checkfbAd()) {
                                            home.interstitialAd.show();

                                            home.interstitialAd.setAdListener(new InterstitialAdListener() {
                                                @Override
                                                public void onInterstitialDisplayed(Ad ad) {
                                                    // Interstitial displayed callback
                                                }

                                                @Override
                                                public void onInterstitialDismissed(Ad ad) {
                                                    // Interstitial dismissed callback
                                                    home.interstitialAd.loadAd();

                                                    BrowserActivity.start(mContext, "https://vimeo.com/watch");
                                                }

                                                @Override
                                                public void onError(Ad ad, AdError adError) {
                                                    // Ad error callback
                                                }

                                                @Override
                                                public void onAdLoaded(Ad ad) {
                                                    // Interstitial ad is loaded and ready to be displayed
                                                    if (ad == home.interstitialAd) {
                                                        System.out.println("Arlo" + "_" + "interstrialAd loaded. Click show to present!");
                                                    }
                                                }

                                                @Override
                                                public void onAdClicked(Ad ad) {
                                                    // Ad clicked callback
                                                }

                                                @Override
                                                public void onLoggingImpression(Ad ad) {
                                                    // Ad impression logged callback
                                                }
                                            });


                                        } else {
                                            BrowserActivity.start(mContext, "https://vimeo.com/watch");
                                        }


                                    }
                                });
                                // Dismiss progressDialog Here
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss(); // when the task active then close the dialog
                                        timer.cancel();
                                    }
                                }, 2*1000);

                            }
                        } else {
                            // Without a loaded Facebook ad, the browser opens at once.
                            BrowserActivity.start(mContext, "https://vimeo.com/watch");
                        }
                    } else {
                        BrowserActivity.start(mContext, "https://vimeo.com/watch");
                    }
                }
            });
            // Opens Whats_mainactivity through the same preference-driven dialog and interstitial
            // gate.
            whatsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRateUsIfHaveTo();

                    if (prf.getString("interstitial").equalsIgnoreCase("admob")) {

                        try {
                            final ProgressDialog progressDialog = new ProgressDialog(mContext);
                            progressDialog.setTitle("Loading...");
                            // Display Progress Dialog
                            progressDialog.setMessage("Loading Ads");

                            progressDialog.setIndeterminate(true);
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    ///////// Show Google Interstrial Ad///////////
                                    if (MainActivity.checkfbAd()) {
                                        if (home.mInterstitialAdr.isLoaded()) {
                                            home.mInterstitialAdr.show();
                                            home.mInterstitialAdr.setAdListener(new AdListener() {
                                                public void onAdClosed() {
                                                    home.requestNewInterstitial();
                                                    // The activity starts from the ad's close callback,
                                                    // so it stays hidden until the user dismisses the
                                                    // ad.
                                                    mContext.startActivity(new Intent(mContext, Whats_mainactivity.class));

                                                }

                                                public void onAdFailedToLoad(int errorCode) {
                                                    // Code to be executed when the ad request fails.
                                                }

                                                @Override
                                                public void onAdLeftApplication() {
                                                    // Code to be executed when the app is about to enter the background.
                                                }

                                                public void onAdLoaded() {
                                                    // Code to be executed when an ad finishes loading.
                                                }

                                                @Override
                                                public void onAdOpened() {
                                                    // Code to be executed when the ad overlay is displayed.
                                                }
                                            });

                                        } else {

                                            mContext.startActivity(new Intent(mContext, Whats_mainactivity.class));
                                        }
                                    } else {
                                        mContext.startActivity(new Intent(mContext, Whats_mainactivity.class));
                                    }


                                }
                            });
                            // Dismiss progressDialog Here
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss(); // when the task active then close the dialog
                                    timer.cancel();
                                }
                            }, 2*1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (prf.getString("interstitial").equalsIgnoreCase("fb")) {
                        // The "fb" path checks the same loaded and invalidated state of the shared
                        // ad held by home.
                        if (home.interstitialAd.isAdLoaded()) {
                            if (home.interstitialAd.isAdInvalidated()) {
                                mContext.startActivity(new Intent(mContext, Whats_mainactivity.class));
                            } else {
                                final ProgressDialog progressDialog = new ProgressDialog(mContext);
                                progressDialog.setTitle("Loading...");
                                // Display Progress Dialog
                                progressDialog.setMessage("Loading Ads");
                                progressDialog.setIndeterminate(true);
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        ///////// Show facebook Interstrial Ad///////////
                                        if (MainActivity.checkfbAd()) {
                                            home.interstitialAd.show();

                                            home.interstitialAd.setAdListener(new InterstitialAdListener() {
                                                @Override
                                                public void onInterstitialDisplayed(Ad ad) {
                                                    // Interstitial displayed callback
                                                }

                                                @Override
                                                public void onInterstitialDismissed(Ad ad) {
                                                    // Interstitial dismissed callback
                                                    home.interstitialAd.loadAd();

                                                    mContext.startActivity(new Intent(mContext, Whats_mainactivity.class));
                                                }

                                                @Override
                                                public void onError(Ad ad, AdError adError) {
                                                    // Ad error callback
                                                }

                                                @Override
                                                public void onAdLoaded(Ad ad) {
                                                    // Interstitial ad is loaded and ready to be displayed
                                                    if (ad == home.interstitialAd) {
                                                        System.out.println("Arlo" + "_" + "interstrialAd loaded. Click show to present!");
                                                    }
                                                }

                                                @Override
                                                public void onAdClicked(Ad ad) {
                                                    // Ad clicked callback
                                                }

                                                @Override
                                                public void onLoggingImpression(Ad ad) {
                                                    // Ad impression logged callback
                                                }
                                            });


                                        } else {

                                            mContext.startActivity(new Intent(mContext, Whats_mainactivity.class));
                                        }


                                    }
                                });
                                // Dismiss progressDialog Here
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss(); // when the task active then close the dialog
                                        timer.cancel();
                                    }
                                }, 2*1000);

                            }
                        } else {
                            mContext.startActivity(new Intent(mContext, Whats_mainactivity.class));
                        }
                    } else {
                        mContext.startActivity(new Intent(mContext, Whats_mainactivity.class));
                    }
                }
            });
            // This layout opens StorySplash directly, with no dialog and no ad.
            dailymotionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRateUsIfHaveTo();

                    mContext.startActivity(new Intent(mContext, StorySplash.class));
                }
            });
            // Opens BrowserActivity at a different fixed address, again through the
            // preference-driven dialog and interstitial gate.
            twitterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRateUsIfHaveTo();

                    if (prf.getString("interstitial").equalsIgnoreCase("admob")) {

                        try {
                            final ProgressDialog progressDialog = new ProgressDialog(mContext);
                            progressDialog.setTitle("Loading...");
                            // Display Progress Dialog
                            progressDialog.setMessage("Loading Ads");

                            progressDialog.setIndeterminate(true);
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    ///////// Show Google Interstrial Ad///////////
                                    if (MainActivity.checkfbAd()) {
                                        if (home.mInterstitialAdr.isLoaded()) {
                                            home.mInterstitialAdr.show();
                                            home.mInterstitialAdr.setAdListener(new AdListener() {
                                                public void onAdClosed() {
                                                    home.requestNewInterstitial();
                                                    // Once the Google ad closes, a new ad is requested
                                                    // and the browser opens at this button's address.
                                                    BrowserActivity.start(mContext, "https://www.tubidy.mobi");
                                                }

                                                public void onAdFailedToLoad(int errorCode) {
                                                    // Code to be executed when the ad request fails.
                                                }

                                                @Override
                                                public void onAdLeftApplication() {
                                                    // Code to be executed when the app is about to enter the background.
                                                }

                                                public void onAdLoaded() {
                                                    // Code to be executed when an ad finishes loading.
                                                }

                                                @Override
                                                public void onAdOpened() {
                                                    // Code to be executed when the ad overlay is displayed.
                                                }
                                            });

                                        } else {
                                            BrowserActivity.start(mContext, "https://www.tubidy.mobi");

                                        }
                                    } else {
                                        BrowserActivity.start(mContext, "https://www.tubidy.mobi");
                                    }


                                }
                            });
                            // Dismiss progressDialog Here
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss(); // when the task active then close the dialog
                                    timer.cancel();
                                }
                            }, 2*1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (prf.getString("interstitial").equalsIgnoreCase("fb")) {
                        // In "fb" mode the same loaded and not-invalidated check decides whether
                        // the dialog and ad appear.
                        if (home.interstitialAd.isAdLoaded()) {
                            if (home.interstitialAd.isAdInvalidated()) {
                                BrowserActivity.start(mContext, "https://www.tubidy.mobi");
                            } else {
                                final ProgressDialog progressDialog = new ProgressDialog(mContext);
                                progressDialog.setTitle("Loading...");
                                // Display Progress Dialog
                                progressDialog.setMessage("Loading Ads");
                                progressDialog.setIndeterminate(true);
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        ///////// Show facebook Interstrial Ad///////////
                                        if (MainActivity.checkfbAd()) {
                                            home.interstitialAd.show();

                                            home.interstitialAd.setAdListener(new InterstitialAdListener() {
                                                @Override
                                                public void onInterstitialDisplayed(Ad ad) {
                                                    // Interstitial displayed callback
                                                }

                                                @Override
                                                public void onInterstitialDismissed(Ad ad) {
                                                    // Interstitial dismissed callback
                                                    home.interstitialAd.loadAd();

                                                    BrowserActivity.start(mContext, "https://www.tubidy.mobi");
                                                }

                                                @Override
                                                public void onError(Ad ad, AdError adError) {
                                                    // Ad error callback
                                                }

                                                @Override
                                                public void onAdLoaded(Ad ad) {
                                                    // Interstitial ad is loaded and ready to be displayed
                                                    if (ad == home.interstitialAd) {
                                                        System.out.println("Arlo" + "_" + "interstrialAd loaded. Click show to present!");
                                                    }
                                                }

                                                @Override
                                                public void onAdClicked(Ad ad) {
                                                    // Ad clicked callback
                                                }

                                                @Override
                                                public void onLoggingImpression(Ad ad) {
                                                    // Ad impression logged callback
                                                }
                                            });


                                        } else {
                                            BrowserActivity.start(mContext, "https://www.tubidy.mobi");
                                        }


                                    }
                                });
                                // Dismiss progressDialog Here
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss(); // when the task active then close the dialog
                                        timer.cancel();
                                    }
                                }, 2*1000);

                            }
                        } else {
                            BrowserActivity.start(mContext, "https://www.tubidy.mobi");
                        }
                    } else {
                        BrowserActivity.start(mContext, "https://www.tubidy.mobi");
                    }

                }
            });
            // Opens InstaMainActivity directly, with no dialog and no ad.
            instaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRateUsIfHaveTo();
                    mContext.startActivity(new Intent(mContext, InstaMainActivity.class));

                }
            });
        }


        private void inflateAd(NativeAd nativeAd) {
            nativeAd.unregisterView();
            // Add the Ad view into the ad container.
            nativeAdLayout = itemView.findViewById(R.id.native_ad_container);
            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            // Inflate the Ad view.
            adView = (LinearLayout) inflater.inflate(R.layout.fb_native_adview, nativeAdLayout, false);
            nativeAdLayout.addView(adView);

            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(itemView.getContext(), nativeAd, nativeAdLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Set the Text.
            AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Clickable areas of the ad.
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

        }


    }
    /**
     * Lets one outside receiver learn which player view started playing. The adapter holds it in
     * the static refreshData field, and playVideo invokes it.
     */
    public interface RefreshData{
        /**
         * Called once per playVideo call, after the video has been loaded and the full-screen
         * button turned on.
         */
        void onRefreshData(PlayerWebView playerWebView);
    }
}
