/*
 * Shows one user's story media in a grid. onCreate reads the "username" and "pk" extras, lays out
 * a six-span grid and starts loadMedia. loadMedia attaches the session cookie header to the shared
 * DataManager and subscribes a fresh do_subscribe to the reel-media request. On a 200 response the
 * items go into the static list, and a Story_AllMedia_adapter built from this activity is set on
 * the grid.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.instastory.Storyadapters.Story_AllMedia_adapter;
import com.pelmelin.videodownloader.hdvideo.free.instastory.custom.HelveticaTextView;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.DataManager;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.model.StoriesMediaResponse;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.network.Headers;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoryUser extends AppCompatActivity {
    /**
     * Static, so it outlives this activity. It is overwritten by each 200 response and may be null
     * when the response carries no item list.
     */
    public static List<StoriesMediaResponse.Item> items;
    private final DataManager mDataManager = DataManager.getInstance();
    private HelveticaTextView username_txt;
    private ImageView close_all_media;
    private RecyclerView user_stories_recycler;
    private HelveticaTextView no_media_text;
    private ProgressBar progressBar;
    private RelativeLayout top_bar;
    private Subscription mSubscription;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_stories);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        top_bar = findViewById(R.id.top_bar);

        progressBar = findViewById(R.id.progress_bar);
        no_media_text = findViewById(R.id.no_media_text);
        username_txt = findViewById(R.id.username_txt);
        username_txt.setText(getIntent().getStringExtra("username"));
        user_stories_recycler = findViewById(R.id.user_stories_recycler);
        // Six spans let a span of 3 fill half a row and a span of 2 fill a third, so both cell
        // widths tile whole rows.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2 * 3);
        // Every five items form one row of two half-width cells and one row of three third-width cells
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For a non-negative position, position % 5 is 0 to 4. For example, position 7
                // gives 2, a third-width cell, and positions 5 and 6 start the next half-width pair.
                switch (position % 5) {
                    case 0:
                    case 1:
                        return 3;
                    case 2:
                    case 3:
                    case 4:
                        return 2;
                    default:
                        throw new IllegalStateException("internal error");
                }
            }
        });
        user_stories_recycler.setLayoutManager(gridLayoutManager);
        // Stories_adapter launches this screen with the tray user's full name under "username" and
        // their pk under "pk".
        loadMedia(getIntent().getStringExtra("pk"));

    }

    public void loadMedia(String pk) {
        progressBar.setVisibility(View.VISIBLE);
        // The Cookie header is set on the DataManager singleton before the request is built, so it
        // applies to this and later calls through the same instance.
        mDataManager.setHeaders(Headers.Client.add(false,
                "Cookie", InstaStoryApplication.getInstance().getCookieManager().getCookie()));
        // Cancels any earlier request first, so a late response from it cannot overwrite the list
        // or the views.
        if (mSubscription != null) mSubscription.unsubscribe();
        mSubscription = getReelMediaObservable(pk).subscribe(new do_subscribe());
    }

    private Observable<Response<StoriesMediaResponse>> getReelMediaObservable(String pk) {
        // The request runs on the IO scheduler, and results arrive on the main thread, so the
        // subscriber can touch views directly.
        return mDataManager.getReelMedia(pk)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops callbacks from touching the views of a destroyed activity.
        if (mSubscription != null) mSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * A new subscriber is made for each loadMedia call, so count starts at 0 for every request.
     * The progress bar is hidden on completion, or on a failure, which the no-media text reports.
     */
    class do_subscribe extends Subscriber<Response<StoriesMediaResponse>> {
        private int count = 0;
        @Override
        public void onCompleted() {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onError(Throwable e) {
            progressBar.setVisibility(View.GONE);
            no_media_text.setText(R.string.stories_failed);
            no_media_text.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNext(Response<StoriesMediaResponse> storiesMediaResponse) {
            // Any status other than 200 is ignored here, so neither the grid nor the no-media text
            // changes.
            if (storiesMediaResponse.code() == 200) {
                items = storiesMediaResponse.body().getItems();
                if (items != null) {
                    // count adds up across onNext calls on this subscriber. For example, a first
                    // response of 3 items gives count 3 and sets the adapter, while an empty list
                    // leaves count 0 and shows the no-media text.
                    count = count + items.size();
                    if (count > 0) {
                        System.out.println("stories are " + count);
                        no_media_text.setVisibility(View.GONE);
                        user_stories_recycler.setAdapter(new Story_AllMedia_adapter(StoryUser.this));
                    } else if (count == 0) {
                        no_media_text.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
