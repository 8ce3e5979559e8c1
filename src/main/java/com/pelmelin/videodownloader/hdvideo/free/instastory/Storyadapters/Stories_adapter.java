/*
 * Binds story-tray entries to cells showing the full name, username and a circular profile
 * picture. Each cell also has an auto-download toggle kept in sync with the DBManager table.
 * Tapping a cell opens StoryUser with the user's full name and pk. If StoryMainActivity's
 * interstitial is loaded, it is shown first and navigation waits until it closes. The username
 * list and the user list are fetched together and must stay index-aligned, because the toggle
 * finds a user's row through the index of the username.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory.Storyadapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.instastory.StoryMainActivity;
import com.pelmelin.videodownloader.hdvideo.free.instastory.StoryUser;
import com.pelmelin.videodownloader.hdvideo.free.instastory.custom.CircleTransformation;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.local.DBManager;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.model.LocalDbUser;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.model.StoriesTrayResponse;
import com.pelmelin.videodownloader.hdvideo.free.instastory.viewholder.Stories_holder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Stories_adapter extends RecyclerView.Adapter<Stories_holder> {

    private Context context;
    private List<StoriesTrayResponse.Tray> details;
    private List<String> auto_usernames;
    private List<LocalDbUser> auto_users;
    public DBManager dbManager;

    public Stories_adapter(Context context, List<StoriesTrayResponse.Tray> details) {
        this.context = context;
        System.out.println("Marlo_object_creted");
        this.details = details;
        // The database is opened here, and each toggle click also opens and closes it around its
        // own write.
        dbManager = new DBManager(context);
        dbManager.open();

    }

    @NonNull
    @Override
    public Stories_holder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Both lists are fetched again from the database whenever a new holder is created. Both
        // queries must return rows in the same order for the index pairing to hold.
        auto_usernames = dbManager.fetchAllUsername();
        auto_users = dbManager.fetchAll();
        return new Stories_holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.stories_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Stories_holder stories_holder, final int pos) {
        final StoriesTrayResponse.Tray.User user = details.get(pos).getUser();
        // Only the first cell uses the rectangle drawable. Every other cell is reset to white,
        // because holders are reused.
        if (pos == 0) {
            stories_holder.cell_back.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rectangle));
        } else {
            stories_holder.cell_back.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        stories_holder.full_name.setText(user.getFullname());
        stories_holder.user_name.setText(user.getUsername());
        // The placeholder shows until the picture loads, and the image is then cropped to a
        // circle.
        Picasso.get().load(user.getProfilePicUrl()).transform(new CircleTransformation()).
                placeholder(context.getResources().getDrawable(R.drawable.profile)).
                into(stories_holder.profile_image);
        stories_holder.cell_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an ad ready, navigation moves into the close callback. Setting this
                // listener replaces StoryMainActivity's reload-only listener with one that reloads
                // and then opens StoryUser. Without an ad, StoryUser opens at once.
                if (StoryMainActivity.mInterstitialAd.isLoaded()) {
                    StoryMainActivity.mInterstitialAd.show();
                    StoryMainActivity.mInterstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            StoryMainActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            Intent intent = new Intent(context, StoryUser.class);
                            intent.putExtra("username", user.getFullname());
                            intent.putExtra("pk", user.getPk());
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);

                        }

                    });
                } else {
                    Intent intent = new Intent(context, StoryUser.class);
                    intent.putExtra("username", user.getFullname());
                    intent.putExtra("pk", user.getPk());
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);

                }

            }
        });

        // The tag records the toggle state, so the click handler knows which way to flip it. It is
        // reset on every bind because holders are reused.
        if (auto_usernames.contains(user.getUsername())) {
            stories_holder.auto_download_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_mark_black_outline));
            stories_holder.auto_download.setTag("enabled");
        } else {
            stories_holder.auto_download_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_download_black_24dp));
            stories_holder.auto_download.setTag("disabled");
        }
        stories_holder.auto_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stories_holder.auto_download.getTag().equals("enabled")) {
                    // The username's index picks the matching row. For example, a username at
                    // index 2 of auto_usernames maps to auto_users.get(2), whose _ID is then
                    // deleted.
                    LocalDbUser user1 = auto_users.get(auto_usernames.indexOf(user.getUsername()));
                    dbManager.open();
                    dbManager.delete(user1.get_ID());
                    dbManager.close();
                    // Both lists lose the entry, so later indexes still pair a username with its
                    // own row.
                    auto_users.remove(user1);
                    auto_usernames.remove(user.getUsername());
                    stories_holder.auto_download_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file_download_black_24dp));
                    stories_holder.auto_download.setTag("disabled");
                } else {
                    dbManager.open();
                    // The row id returned by insert is kept in the new LocalDbUser, so a later
                    // toggle can delete that exact row.
                    long _id = dbManager.insert(user.getUsername(), user.getPk());
                    dbManager.close();
                    auto_users.add(new LocalDbUser(_id, user.getUsername(), user.getPk()));
                    auto_usernames.add(user.getUsername());
                    stories_holder.auto_download.setTag("enabled");
                    stories_holder.auto_download_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_mark_black_outline));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return details.size();
    }
}
