/*
 * Reads the stored cookie string, sets it as the Cookie header of the shared DataManager, and
 * requests the user info of the account whose pk is the cookie's ds_user_id. The reply is handled
 * on the main thread. A 200 fills in the picture, username and full name, while any other status
 * or an error shows the message view instead. The subscription is kept so onDestroyView can cancel
 * a request still running when the view goes away.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory.Storyfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.instastory.InstaStoryApplication;
import com.pelmelin.videodownloader.hdvideo.free.instastory.custom.CircleTransformation;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.DataManager;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.local.CookieStore;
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
 * The signed-in account (the cookie's ds_user_id): picture, username and full name.
 */
public class ProfileStoryFragment extends Fragment {
    /**
     * Held so onDestroyView can stop a late reply from touching views of a destroyed layout.
     */
    private Subscription subscription;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_story, container, false);
        final ImageView profile_image = view.findViewById(R.id.profile_image);
        final TextView profile_username = view.findViewById(R.id.profile_username);
        final TextView profile_fullname = view.findViewById(R.id.profile_fullname);
        final TextView profile_message = view.findViewById(R.id.profile_message);
        // Empty when nothing is stored; then value() below splits "" into one part with no "=" and
        // returns null for ds_user_id.
        String cookie = InstaStoryApplication.getInstance().getCookieManager().getCookie();
        DataManager dataManager = DataManager.getInstance();
        // DataManager is shared, so this replaces whatever headers another screen set; the request
        // built on the next line takes these.
        dataManager.setHeaders(Headers.Client.add(false, "Cookie", cookie));
        subscription = dataManager.getUserInfoByPk(CookieStore.value(cookie, "ds_user_id"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Response<UserInfoResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        profile_message.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Response<UserInfoResponse> response) {
                        // The body is read only on 200; every other status shows the message view
                        // and leaves the other fields untouched.
                        if (response.code() != 200) {
                            profile_message.setVisibility(View.VISIBLE);
                            return;
                        }
                        StoriesTrayResponse.Tray.User user = response.body().getUser();
                        profile_username.setText(user.getUsername());
                        profile_fullname.setText(user.getFullname());
                        // CircleTransformation crops the picture to a circle, and the profile
                        // drawable shows until the download finishes.
                        Picasso.get().load(user.getProfilePicUrl()).transform(new CircleTransformation())
                                .placeholder(R.drawable.profile).into(profile_image);
                    }
                });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops delivery of a reply that arrives after the view is gone, so it cannot set text on
        // views of the destroyed layout.
        subscription.unsubscribe();
        super.onDestroyView();
    }
}
