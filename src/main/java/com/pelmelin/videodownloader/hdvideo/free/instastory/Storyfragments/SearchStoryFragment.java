/*
 * Sends the trimmed username from the text field to DataManager.getUserInfo, with the stored
 * cookie as the Cookie header. A 200 reply fills a result row, and tapping that row opens
 * StoryUser for the account. A 404 shows a not-found text naming the user. Other statuses, errors
 * and an empty name show a message instead. Each search cancels the previous request, and
 * onDestroyView cancels the last one.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory.Storyfragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.instastory.InstaStoryApplication;
import com.pelmelin.videodownloader.hdvideo.free.instastory.StoryUser;
import com.pelmelin.videodownloader.hdvideo.free.instastory.custom.CircleTransformation;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.DataManager;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.model.StoriesTrayResponse;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.model.UserInfoResponse;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.network.Headers;
import com.squareup.picasso.Picasso;

import retrofit2.Response;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Finds a user by username; tapping the user found opens their stories.
 */
public class SearchStoryFragment extends Fragment {
    /**
     * These views are fields because the reply callbacks and showUser reach them after
     * onCreateView has returned.
     */
    private View search_result;
    private ImageView result_image;
    private TextView result_username;
    private TextView result_fullname;
    private TextView search_message;
    /**
     * The request in flight, or the last one sent; null before the first search.
     */
    private Subscription subscription;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_story, container, false);
        final EditText search_username = view.findViewById(R.id.search_username);
        search_result = view.findViewById(R.id.search_result);
        result_image = view.findViewById(R.id.result_image);
        result_username = view.findViewById(R.id.result_username);
        result_fullname = view.findViewById(R.id.result_fullname);
        search_message = view.findViewById(R.id.search_message);
        view.findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so " name " and "name" search the same account and a name of only
                // spaces counts as empty.
                search(search_username.getText().toString().trim());
            }
        });
        return view;
    }

    private void search(String username) {
        // The previous result is hidden first, so a failed or empty search never leaves an older
        // user on screen.
        search_result.setVisibility(View.GONE);
        if (username.isEmpty()) {
            // No request is sent for an empty name.
            show(getString(R.string.search_empty));
            return;
        }
        // Clears an earlier message while the new request runs.
        search_message.setVisibility(View.GONE);
        DataManager dataManager = DataManager.getInstance();
        // The cookie is read again on every search, so a newer sign-in is picked up; this also
        // replaces headers another screen set on the shared DataManager.
        dataManager.setHeaders(Headers.Client.add(false,
                "Cookie", InstaStoryApplication.getInstance().getCookieManager().getCookie()));
        // Cancelling the older request keeps its late reply from overwriting the result of this
        // search.
        if (subscription != null) subscription.unsubscribe();
        subscription = dataManager.getUserInfo(username)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Response<UserInfoResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        show(getString(R.string.search_failed));
                    }

                    @Override
                    public void onNext(Response<UserInfoResponse> response) {
                        // 200 shows the user, 404 names the searched user in the not-found text,
                        // and any other status gives the general failure text.
                        if (response.code() == 200) {
                            showUser(response.body().getUser());
                        } else if (response.code() == 404) {
                            // username is this search's trimmed text, used as the format argument
                            // of search_not_found.
                            show(getString(R.string.search_not_found, username));
                        } else {
                            show(getString(R.string.search_failed));
                        }
                    }
                });
    }

    /**
     * Fills the result row and sets a new click listener bound to this user, so each later search
     * replaces both the row's content and its target.
     */
    private void showUser(final StoriesTrayResponse.Tray.User user) {
        result_username.setText(user.getUsername());
        result_fullname.setText(user.getFullname());
        Picasso.get().load(user.getProfilePicUrl()).transform(new CircleTransformation())
                .placeholder(R.drawable.profile).into(result_image);
        search_result.setVisibility(View.VISIBLE);
        search_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in Stories_adapter, "username" carries the full name that StoryUser shows.
                Intent intent = new Intent(getActivity(), StoryUser.class);
                intent.putExtra("username", user.getFullname());
                intent.putExtra("pk", user.getPk());
                startActivity(intent);
                // Called right after startActivity so the slide animation replaces the default
                // transition for this launch.
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }

    /**
     * Shared by the empty-name, not-found and failure cases; it leaves the result row as search()
     * set it, hidden.
     */
    private void show(String message) {
        search_message.setText(message);
        search_message.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Null when no search was made; otherwise cancels a reply still on its way.
        if (subscription != null) subscription.unsubscribe();
        super.onDestroyView();
    }
}
