/*
 * Plays saved videos one per screen: a JSON list of File objects is read from preferences, and
 * each list item becomes a full-height page of a snapping RecyclerView. A scroll listener works
 * out the visible page, releases the previous ExoPlayer and builds a new one bound to that page's
 * player view. onPlayerStateChanged then shows or hides that page's progress bar, and when a video
 * ends it scrolls to the next page or closes on the last one. The fields currentPage, position,
 * exoPlayer and currentHolder are written by the scroll listener and read by the state callback
 * and the lifecycle methods. Banner and interstitial ads and a one-time swipe hint are set up in
 * onCreate.
 */
package com.lanrira.likeevideostatus.Down;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrira.likeevideostatus.Activity.MainActivity;
import com.lanrira.likeevideostatus.Activity.SplashScreen;
import com.lanrira.likeevideostatus.R;

import app.gallery.core.AdConfig;
import app.gallery.core.InterstitialAds;
import app.ads2.FbSmallPlayerAdListener;
import app.ads2.AdMobSmallPlayerAdListener;
import app.ads2.AdMobSmallPlayerFailListener;
import app.ads2.ShareClickListener;
import app.ads2.PlayPauseClickListener;
import app.ads2.DeleteClickListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Vertical, one-per-screen list of saved videos read from the "video_array" preferences. A single
 * player exists at a time and is rebuilt on every page change. It implements Player.EventListener so
 * that playback state changes arrive in onPlayerStateChanged().
 */
public class DownPlayer extends Activity implements Player.EventListener {
    public RecyclerView recyclerView;
    /**
     * Page order comes from this decoded list; the adapter and the scroll listener both index it.
     */
    public ArrayList<File> videoFiles;
    /**
     * Starts from the "pos" extra and is then updated together with currentPage on each page
     * change. STATE_ENDED reads it to choose the next page.
     */
    public int position;
    /**
     * Only one player exists at a time: the scroll listener releases the old one before assigning
     * a new one, and the lifecycle methods act on whichever player is current.
     */
    public SimpleExoPlayer exoPlayer;
    public String videoPath;
    /**
     * Starting at -1, which is never a page index, makes the first onScrolled call always build a
     * player.
     */
    public int currentPage = -1;
    public boolean isReady = false;
    /**
     * Holder of the playing page, whose progress bar the state callback toggles.
     */
    public VideoAdapter.VideoHolder currentHolder;
    public VideoAdapter videoAdapter;

    ///// Native ads
    public LinearLayout adLinearLayout;
    public FrameLayout adPlaceholder;
    public UnifiedNativeAd unifiedNativeAd;
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdContainer;
    public RelativeLayout adsBottom;
    public FrameLayout tempLayout;


    /**
     * Works like the image viewer's loader: MainActivity.instance is the context, so MainActivity
     * must already exist, and the activity passed in only goes to the two listeners.
     */
    public static void loadAd(DownPlayer activity) {
        //***Admob Code Starts from here
        MainActivity context = MainActivity.instance;
        AdMobSmallPlayerAdListener nativeListener = new AdMobSmallPlayerAdListener(activity);
        AdMobSmallPlayerFailListener adListener = new AdMobSmallPlayerFailListener(activity);
        AdLoader adLoader = new AdLoader.Builder(context, AdConfig.nativeAdUnitId).forUnifiedNativeAd(nativeListener).withAdListener(adListener).build();
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.down_video_player);

        SharedPreferences mPrefs = getSharedPreferences("video_array", android.content.Context.MODE_PRIVATE);
        // The stored value must be a JSON array that Gson can map to File objects; its order is
        // the page order, and the "pos" extra indexes into it.
        String json = mPrefs.getString("video_array", "");

        // Defaults to page 0 when the intent has no "pos" extra.
        position = getIntent().getIntExtra("pos", 0);
        Gson gson = new Gson();

        videoFiles = gson.fromJson(json, new TypeToken<ArrayList<File>>() {
        }.getType());
        Log.e("===vvvv===", "pos::::" + position);
        Log.e("===vvvv===", "position::::" + videoFiles);


        //// INIT PLAYER

        recyclerView = findViewById(R.id.recycle_view);
        // A one-column grid acts as a vertical list, and PagerSnapHelper snaps each fling to a
        // single item, so one video fills the screen at a time.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        recyclerView.setLayoutManager(gridLayoutManager);
        snapHelper.attachToRecyclerView(recyclerView);
        videoAdapter = new VideoAdapter(videoFiles, this);
        recyclerView.setAdapter(videoAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Log.e("vvvv.....", ".........onScrolled........");
                // Each page fills the list height, so the scroll offset gives the page index
                int newPosition = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();

                // With a height of 1080 px, an offset of 2160 gives page 2 while 1500 still gives
                // 1. A player is therefore rebuilt only when the offset crosses a whole page.
                if (newPosition != currentPage) {
                    currentPage = newPosition;
                    position = newPosition;
                    // The old player stops reporting state to this activity and frees its
                    // resources before a new one replaces it.
                    if (exoPlayer != null) {
                        exoPlayer.removeListener(DownPlayer.this);
                        exoPlayer.release();
                    }

                    Log.e("vvvv.....", ".........onScrolled........currentPage..." + currentPage);

                    // The holder may not be laid out yet. A null holder makes the player setup
                    // throw, which the catch turns into the "Failed to Initialize!" toast, and
                    // leaves the play icon alone.
                    VideoAdapter.VideoHolder holder = (VideoAdapter.VideoHolder) recyclerView.findViewHolderForAdapterPosition(currentPage);

                    currentHolder = holder;
                    videoPath = videoFiles.get(currentPage).getPath();
                    try {
                        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);

                        exoPlayer = ExoPlayerFactory.newSimpleInstance(DownPlayer.this, new DefaultTrackSelector(videoTrackSelectionFactory));


                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(DownPlayer.this, Util.getUserAgent(DownPlayer.this, getString(R.string.app_name)));
                        // The file path is parsed as a Uri and read through the default data
                        // source; the two null arguments leave out the event handler and listener.
                        ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(videoPath), dataSourceFactory, extractorsFactory, null, null);
                        Log.e("============","aaaaaa0::::"+videoPath);
                        exoPlayer.prepare(mediaSource);
                        Log.e("=====000===","vvvvvaabbb");
                        holder.playerView.setPlayer(exoPlayer);
                        Log.e("=====000===","ccccc");
                        exoPlayer.setPlayWhenReady(true);
                        // This activity is attached as listener only after setup succeeds, so
                        // onPlayerStateChanged() only sees the player for currentPage.
                        exoPlayer.addListener(DownPlayer.this);


                    } catch (Exception e) {
                        Toast.makeText(DownPlayer.this, "Failed to Initialize!", Toast.LENGTH_LONG).show();
                        Log.e("Demo Activity", " Exoplayer Error " + e.toString());
                    }
                    // When no holder was found, the page's views stay unchanged, and a later
                    // onScrolled for the same page does not retry because currentPage already
                    // matches.
                    if (currentHolder == null) {
                        return;
                    }
                    // Right after prepare the player may already be loading; the play icon is
                    // shown while it loads and hidden otherwise.
                    if (exoPlayer != null && exoPlayer.isLoading()) {
                        Log.e("setVisibility", "setVisibility GONE");
                        currentHolder.playIcon.setVisibility(View.VISIBLE);
                    } else {
                        Log.e("setVisibility", "setVisibility VISIBLE");
                        currentHolder.playIcon.setVisibility(View.GONE);
                    }

                }
            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.e("vvvv.....", ".........onScrollStateChanged........");

            }


        });

        // This runs after the scroll listener is attached, so the layout that brings the chosen
        // page on screen also fires onScrolled, and its player starts.
        recyclerView.scrollToPosition(position);
        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Playback is turned off and stopped before finish(); the release then happens in
                // onDestroy.
                if (null != exoPlayer) {
                    exoPlayer.setPlayWhenReady(false);
                    exoPlayer.stop();
                }
                finish();
            }
        });

        ///// Inter
        if (InterstitialAds.interstitialAd != null && InterstitialAds.interstitialAd.isLoaded()) {
            InterstitialAds.showInterstitial(this);
        }

        // Swipe hint animation
        ImageView handImageView = findViewById(R.id.hand);
        // SplashScreen.showDownPlayerSwipeHint is static and cleared here, so the swipe hint shows at most once
        // until it is set again.
        if (SplashScreen.showDownPlayerSwipeHint) {
            handImageView.setVisibility(View.VISIBLE);
            swipHandAnimation(handImageView);
            SplashScreen.showDownPlayerSwipeHint = false;
        }


        //// Native banner ad

        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        tempLayout = findViewById(R.id.lytTemp);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        adsBottom = findViewById(R.id.ads_bottom);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
        // Same rule as the image viewer: the banner loads only on a connected, available network,
        // and otherwise the temporary ad layout is hidden.
        if (isConnected){
            adsBottom.setVisibility(View.VISIBLE);
            nativeBannerAd = new NativeBannerAd(this, AdConfig.nativeBannerPlacementId);
            FbSmallPlayerAdListener fbSmallAdListener = new FbSmallPlayerAdListener(this);
            nativeBannerAd.setAdListener(fbSmallAdListener);
            nativeBannerAd.loadAd();
        }
        else {
            tempLayout.setVisibility(View.GONE);
        }



    }

    @Override
    public void onPause() {
        // The same setPlayWhenReady switch used by the back button turns playback off while hidden.
        // The player is kept for onResume.
        if (null != exoPlayer) {
            exoPlayer.setPlayWhenReady(false);

        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != exoPlayer) {
            exoPlayer.setPlayWhenReady(true);

        }
    }

    @Override
    public void onDestroy() {
        // Back, the back button and the end of the last video all finish here; the page's player
        // goes with the screen.
        if (null != exoPlayer) {
            exoPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Stops playback before the default back handling finishes the activity; onDestroy then
        // releases the player.
        if (null != exoPlayer) {
            exoPlayer.stop();
        }
        super.onBackPressed();
    }

    /**
     * Starts the slide-up animation on the hand image and hides the hand when the animation's end
     * callback fires.
     */
    public void swipHandAnimation(final View handImageView) {
        final Animation animationSlideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        handImageView.startAnimation(animationSlideUp);
        // The repeat count is set on the same Animation object after it has started.
        animationSlideUp.setRepeatCount(Animation.INFINITE);
        animationSlideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                handImageView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


    }

    //VideoAdapter
    public class VideoAdapter extends RecyclerView.Adapter {
        // Lets the row listeners reach the owning player.
        public final DownPlayer player = DownPlayer.this;
        public Context context;
        public ArrayList<File> videoFiles;


        /**
         * Stores the caller's list reference; onBindViewHolder reads the outer videoFiles field,
         * which here is that same list.
         */
        public VideoAdapter(ArrayList<File> videoFiles, Context context) {
            this.videoFiles = videoFiles;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_download_video, parent, false);
            return new VideoHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return videoFiles.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoHolder videoHolder = (VideoHolder) holder;
            // Name and path come from the file at the bound position, which matches the page index
            // used by the scroll listener.
            String name = DownPlayer.this.videoFiles.get(position).getName();
            String path = DownPlayer.this.videoFiles.get(position).getPath();

            Log.e("=====000==", ">>>>>> " + name);
            Log.e("=====000==", ">>>>>> " + path);

            videoHolder.videoName.setText(name);
            // Glide loads an image from the video file's path into the thumbnail view.
            Glide.with(context).load(DownPlayer.this.videoFiles.get(position).getPath()).into(videoHolder.thumbnail);

            // Each row listener gets this adapter, whose player field reaches the activity; the
            // share listener also gets the position at bind time.
            videoHolder.shareButton.setOnClickListener(new ShareClickListener(this,position));
            videoHolder.lnLayout.setOnClickListener(new PlayPauseClickListener(this,videoHolder));
            videoHolder.downloadButton.setOnClickListener(new DeleteClickListener(this));

        }

        /**
         * Views of one full-height page from list_download_video. The scroll listener binds the
         * player to playerView and toggles playIcon, and the state callback toggles progressBar.
         */
        public class VideoHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnail, backgroundImage, playIcon;
            public TextView videoName;
            public RelativeLayout shareButton, downloadButton,lnLayout;
            public ProgressBar progressBar;
            public SimpleExoPlayerView playerView;

            public VideoHolder(View itemView) {
                super(itemView);

                playerView = itemView.findViewById(R.id.exo_player_view);
                downloadButton = itemView.findViewById(R.id.download);
                backgroundImage = itemView.findViewById(R.id.bg);
                lnLayout = itemView.findViewById(R.id.ln);
                shareButton = itemView.findViewById(R.id.share);
                progressBar = itemView.findViewById(R.id.progress);
                videoName = itemView.findViewById(R.id.video_name);
                playIcon = itemView.findViewById(R.id.ic_play);
                thumbnail = itemView.findViewById(R.id.iv_pic);


            }
        }


    }

    //Exo Player
    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.e("vvvv.....", "......playbackState ::: " + playbackState);
        // currentHolder is non-null here, because the listener is attached only after
        // holder.playerView has been used without throwing.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                Log.e("vvvv.....", "......STATE_BUFFERING");
                currentHolder.progressBar.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_READY:
                Log.e("vvvv.....", "......STATE_READY");
                currentHolder.progressBar.setVisibility(View.INVISIBLE);
                break;
            case Player.STATE_ENDED: // play the next video or close on the last one

                Log.e("vvvv.....", ".................STATE_ENDED..");
                // With 5 videos last_pos is 4: at position 2 the list scrolls to page 3, whose
                // onScrolled call releases this player and starts the next one; at position 4 the
                // screen closes.
                int last_pos = videoAdapter.getItemCount() - 1;
                Log.e("vvvv.....", "......nextplay..........last_pos :: " + last_pos);
                if (last_pos != position) {
                    recyclerView.smoothScrollToPosition(position + 1);
                    Log.e("vvvv.....", "......nextplay..........pos :: " + position);
                } else {
                    // Finishing leads to onDestroy, which releases the current player.
                    finish();
                }
        }

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    /**
     * Errors reported after setup change nothing on screen; only exceptions thrown during setup
     * reach the toast in onScrolled.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

}
