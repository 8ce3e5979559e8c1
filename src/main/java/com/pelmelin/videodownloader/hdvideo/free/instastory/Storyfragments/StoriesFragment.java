/*
 * Fetches the signed-in account's stories tray through the shared DataManager, with the stored
 * cookie as the Cookie header, as soon as the view is created. The reply, handled on the main
 * thread, leads to one of three outcomes. Any error or non-200 status shows a failure text. A null
 * or empty tray shows a no-stories text. Otherwise the tray goes to Stories_adapter in a vertical
 * list. The progress bar is hidden in every case, and onDestroyView cancels a request still
 * running.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory.Storyfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.instastory.InstaStoryApplication;
import com.pelmelin.videodownloader.hdvideo.free.instastory.Storyadapters.Stories_adapter;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.DataManager;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.model.StoriesTrayResponse;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.network.Headers;

import retrofit2.Response;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The stories tray of the signed-in account, through Stories_adapter.
 */
public class StoriesFragment extends Fragment {
    /**
     * Kept as fields because the reply callbacks and show() reach these views after onCreateView
     * has returned.
     */
    private RecyclerView stories_recycler;
    private TextView stories_message;
    private ProgressBar progressBar;
    private Subscription subscription;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stories, container, false);
        stories_recycler = view.findViewById(R.id.stories_recycler);
        stories_message = view.findViewById(R.id.stories_message);
        progressBar = view.findViewById(R.id.progress_bar);
        // The layout manager is set before data arrives, so attaching the adapter later is enough
        // to show the list.
        stories_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        DataManager dataManager = DataManager.getInstance();
        // Replaces any headers another screen set on the shared DataManager; getStoriesTray,
        // called just below, takes the headers current at that moment.
        dataManager.setHeaders(Headers.Client.add(false,
                "Cookie", InstaStoryApplication.getInstance().getCookieManager().getCookie()));
        subscription = dataManager.getStoriesTray()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Response<StoriesTrayResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        show(getString(R.string.stories_failed));
                    }

                    @Override
                    public void onNext(Response<StoriesTrayResponse> response) {
                        // The status is checked before the body, so the tray is read only on a 200
                        // reply.
                        if (response.code() != 200) {
                            show(getString(R.string.stories_failed));
                        } else if (response.body().getTray() == null || response.body().getTray().isEmpty()) {
                            show(getString(R.string.no_stories));
                        } else {
                            progressBar.setVisibility(View.GONE);
                            stories_recycler.setAdapter(new Stories_adapter(getActivity(), response.body().getTray()));
                        }
                    }
                });
        return view;
    }

    /**
     * Used for both the failure and the no-stories texts; it hides the progress bar, as the
     * success path does.
     */
    private void show(String message) {
        progressBar.setVisibility(View.GONE);
        stories_message.setText(message);
        stories_message.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Stops a late reply from setting an adapter or text on views of the destroyed layout.
        subscription.unsubscribe();
        super.onDestroyView();
    }
}
