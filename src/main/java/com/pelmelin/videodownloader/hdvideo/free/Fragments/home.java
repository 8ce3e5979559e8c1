/*
 * Builds the home list and loads both interstitials each time its view is created. The ads are
 * kept in static fields that other classes' ad gates read and show. The list starts with two fixed
 * rows, and showVideos then appends the videos of every channel in the adapter's "home" mode.
 */
package com.pelmelin.videodownloader.hdvideo.free.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.Interface.CustomItemClickListener;
import com.pelmelin.videodownloader.hdvideo.free.PrefManager;
import com.pelmelin.videodownloader.hdvideo.free.model.dailymotion.DmVideo;
import com.pelmelin.videodownloader.hdvideo.free.utils.VideoActions;

import java.util.LinkedList;

/**
 * The home screen: the tiles, the search button and then the videos of every channel, in one
 * DailymotionVideoAdapter list. It owns the interstitials that the app's ad gates show.
 */
public class home extends Fragment implements CustomItemClickListener {
    /**
     * Replaced on each onCreateView, so readers get the instance of the latest home view.
     */
    public static InterstitialAd mInterstitialAdr;
    public static com.facebook.ads.InterstitialAd interstitialAd;
    private final LinkedList<DmVideo> list = new LinkedList<>();

    /**
     * Works only after onCreateView has created mInterstitialAdr; QualityListAdapter calls it
     * after an ad closes to load the next one.
     */
    public static void requestNewInterstitial() {
        mInterstitialAdr.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        PrefManager prf = new PrefManager(getActivity());
        mInterstitialAdr = new InterstitialAd(getActivity());
        // The ad unit must be set before the first loadAd below.
        mInterstitialAdr.setAdUnitId(prf.getString("interstitialmainr"));
        requestNewInterstitial();
        interstitialAd = new com.facebook.ads.InterstitialAd(getActivity(), prf.getString("interstitialmain"));
        interstitialAd.loadAd();

        list.clear();
        // These two rows are added before the fetch, so they stay at the top and the fetched
        // videos come after them.
        list.add(new DmVideo(2));
        list.add(new DmVideo(3));
        VideosFragment.showVideos(this, view, list, "home", null);
        return view;
    }

    @Override
    public void onItemClick(View v, int position) {
        VideoActions.download(getActivity(), list.get(position));
    }

    @Override
    public void onShareClick(View v, int position) {
        VideoActions.share(getActivity(), list.get(position));
    }
}
