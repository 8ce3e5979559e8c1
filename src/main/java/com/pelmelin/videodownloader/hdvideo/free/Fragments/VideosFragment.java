/*
 * Builds a scrolling list of Dailymotion videos: showVideos wires a DailymotionVideoAdapter to a
 * list, asks BaseActivity for one page of videos and appends the result when it arrives. The
 * fragment passes its channel through its arguments and keeps the list that its click handlers
 * index. Between onStart and onStop it listens on EventBus so it can pause the player the adapter
 * last reported. home calls showVideos too, with its own list and listener.
 */
package com.pelmelin.videodownloader.hdvideo.free.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dailymotion.android.player.sdk.PlayerWebView;
import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.Adapters.DailymotionVideoAdapter;
import com.pelmelin.videodownloader.hdvideo.free.Interface.CustomItemClickListener;
import com.pelmelin.videodownloader.hdvideo.free.activities.BaseActivity;
import com.pelmelin.videodownloader.hdvideo.free.activities.MessageEvent;
import com.pelmelin.videodownloader.hdvideo.free.model.dailymotion.DmChannel;
import com.pelmelin.videodownloader.hdvideo.free.model.dailymotion.DmVideo;
import com.pelmelin.videodownloader.hdvideo.free.model.dailymotion.VideosList;
import com.pelmelin.videodownloader.hdvideo.free.utils.VideoActions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.LinkedList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A tab of VideosActivity: one channel's videos. Swiping the tabs pauses the playing one. Its
 * showVideos also fills the home list.
 */
public class VideosFragment extends Fragment implements CustomItemClickListener {
    private static final String ARG_CHANNEL = "channel";
    /** The Dailymotion API's largest page. */
    private static final int VIDEOS_LIMIT = 100;
    private PlayerWebView mPlayerWebView;
    /**
     * The field outlives the view, so it is cleared each time the view is rebuilt. The adapter and
     * the click handlers read this same instance, which keeps row positions and list indexes in
     * step.
     */
    private final LinkedList<DmVideo> list = new LinkedList<>();

    /**
     * This is the way to give the fragment its channel: onCreateView casts this argument and reads
     * its id, so the fragment needs it to be present.
     */
    public static VideosFragment newInstance(DmChannel channel, int position) {
        VideosFragment fragment = new VideosFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CHANNEL, channel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        DmChannel channel = (DmChannel) getArguments().getSerializable(ARG_CHANNEL);
        // A view rebuilt by the fragment manager would otherwise show the earlier rows twice,
        // because the response appends to the list.
        list.clear();
        showVideos(this, view, list, "videos", channel.getId());
        // Keeps the player the adapter hands over, so onMessageEvent has something to pause.
        DailymotionVideoAdapter.setOnRefreshData(new DailymotionVideoAdapter.RefreshData() {
            @Override
            public void onRefreshData(PlayerWebView playerWebView) {
                mPlayerWebView = playerWebView;
            }
        });
        return view;
    }

    /**
     * Shows in a fragment_videos view the rows of list, then the videos of the channel (of every
     * channel for null), in DailymotionVideoAdapter's mode whoIs.
     */
    static <T extends Fragment & CustomItemClickListener> void showVideos(T fragment, final View view,
            final LinkedList<DmVideo> list, String whoIs, String channel) {
        // The adapter is given the same list that the callback below appends to, and
        // notifyDataSetChanged then makes it redraw.
        final DailymotionVideoAdapter adapter = new DailymotionVideoAdapter(fragment.getActivity(), list, fragment, whoIs,
                view.findViewById(R.id.progressBarVideos));
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewVideos);
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        recyclerView.setAdapter(adapter);

        ((BaseActivity) fragment.getActivity()).getDmVideosList(channel, 1, VIDEOS_LIMIT, new Callback<VideosList>() {
            @Override
            public void onResponse(Call<VideosList> call, Response<VideosList> response) {
                // A missing body or video list leaves the rows as they were and shows no message.
                // Rows already in the list, such as home's first two, stay in front of the fetched
                // ones.
                if (response.body() != null && response.body().getVideosList() != null) {
                    list.addAll(response.body().getVideosList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<VideosList> call, Throwable t) {
                // Only transport failures land here; Retrofit passes an HTTP error reply to
                // onResponse, with a null body.
                Toast.makeText(view.getContext(), "Error! " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only while the fragment is started and is paired with onStop, because
        // EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Stays null until the adapter has reported a player.
        if (mPlayerWebView != null) {
            mPlayerWebView.pause();
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // position comes from the adapter, which shows this same list, so it indexes the tapped
        // row.
        VideoActions.download(getActivity(), list.get(position));
    }

    @Override
    public void onShareClick(View v, int position) {
        VideoActions.share(getActivity(), list.get(position));
    }
}
