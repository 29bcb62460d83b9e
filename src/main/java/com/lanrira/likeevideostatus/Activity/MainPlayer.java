/*
 * Plays a vertically paged feed of videos, one full-screen page at a time, from a JSON list handed
 * over through shared preferences and intent extras. A RecyclerView with a PagerSnapHelper shows
 * the pages, and the scroll listener works out the page in view from the scroll offset. Each page
 * change releases the old ExoPlayer and builds a new one, using a copy in the app's Downloads
 * folder when one exists and the remote URL otherwise. The activity is the event listener of every
 * player it builds, so buffering, ready and ended states update the holder of the page in view and
 * can schedule the next page. Scrolling near the end asks for another page through a token
 * request, and two AsyncTasks copy the current video to the Downloads folder behind a progress
 * dialog, one of them then opening a share chooser.
 */
package com.lanrira.likeevideostatus.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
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

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.airbnb.lottie.LottieAnimationView;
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
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrira.likeevideostatus.Model.APIClient;
import com.lanrira.likeevideostatus.Model.APIInterface;
import com.lanrira.likeevideostatus.Model.Datum;
import com.lanrira.likeevideostatus.R;

import app.ads.DownloadClickListener2;
import app.ads.MainPlayerAdListener;
import app.ads.MainPlayerAdmobListener;
import app.ads.MainPlayerFbSmallAdListener;
import app.ads.NextPlayRunnable;
import app.ads.PlayToggleClickListener;
import app.ads.PlayerTokenCallback;
import app.ads.ShareClickListener;
import app.gallery.core.AdConfig;
import app.gallery.core.RatingDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Random;

/**
 * Every player built here registers this activity with addListener, so the Player.EventListener
 * callbacks below always concern the page stored in currentHolder.
 */
public class MainPlayer extends Activity implements Player.EventListener {

    /**
     * The one live player, for the page in view. It is replaced on every page change after the old
     * one is released, and it is released again in onDestroy.
     */
    public SimpleExoPlayer player;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Starts at -1 so the first computed page index, including 0, counts as a change and starts
     * playback.
     */
    public int currentIndex = -1;
    public VideoAdapter adapter;
    /**
     * Parsed from preferences in onCreate. The adapter is given this same list object and its
     * binding code reads this field directly, so both see the same entries.
     */
    public List<Datum> videoList;
    public APIInterface apiService;
    public String categoryId;
    /**
     * currentPage is raised just before each next-page request and lowered again by
     * pageLoadFailed. Both values start from intent extras and default to 0.
     */
    public int totalPages, currentPage;
    /**
     * videoName supplies the file name used by both download tasks. videoUrl is set in onScrolled
     * to the remote address of the page in view, but only when no local copy exists.
     */
    public String videoName, videoUrl;
    public boolean isPlaying = false;
    public NativeAdLayout nativeAdContainer;
    public RelativeLayout adsBottom;
    public FrameLayout adPlaceholder;
    /**
     * Guards the next-page request. It is set when a request is scheduled and cleared by
     * pageLoadFailed, so one request at a time is started from the scroll listener.
     */
    public boolean isPageLoading;
    public FrameLayout tempLayout;

    public LottieAnimationView animationView;
    /**
     * Shared by both tasks: onPreExecute creates and shows it, and onPostExecute dismisses it.
     */
    public Dialog downloadDialog;
    /**
     * Starts as the tapped index from the intent and then follows currentIndex on every page
     * change.
     */
    public int position;
    /**
     * Lives inside downloadDialog and is written from onProgressUpdate.
     */
    public TextView progressText;

    public boolean isLastPage;

    public LinearLayout nativeBannerAdView;
    public ProgressDialog progressDialog;

    // Builds an AdMob native ad loader for this screen and starts loading an ad
    public static void loadAdmobNativeAd(MainPlayer player) {
        // The listeners are given the activity, so a loaded ad and a load failure are both handled
        // against this screen. The activity also serves as the Context for the loader.
        String adUnitId = AdConfig.nativeAdUnitId;
        MainPlayerAdmobListener nativeAdListener = new MainPlayerAdmobListener(player);
        MainPlayerAdListener adListener = new MainPlayerAdListener(player);
        AdLoader adLoader = new AdLoader.Builder(player, adUnitId).forUnifiedNativeAd(nativeAdListener).withAdListener(adListener).build();
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * Reacts to playback state changes for the page in currentHolder. Any value other than the
     * four player states is only logged.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        Log.e("vvvv.....", "......playbackState ::: " + playbackState);
        if (playbackState == Player.STATE_IDLE) {
            // player is idle
            Log.e("mmm...", ".............STATE_IDLE.................");

        } else if (playbackState == Player.STATE_BUFFERING) {
            // player is buffering
            Log.e("mmm...", ".................STATE_BUFFERING................");

            // Shown while data is loading and hidden again at STATE_READY. currentHolder is the
            // holder that onScrolled attached this player to.
            currentHolder.progressBar.setVisibility(View.VISIBLE);

        } else if (playbackState == Player.STATE_READY) {
            Log.e("mmm...", ".............STATE_READY.................");
            // player is able to immediately play
            currentHolder.progressBar.setVisibility(View.INVISIBLE);

        } else if (playbackState == Player.STATE_ENDED) {
            // playback has ended
            Log.e("mmm...", ".............STATE_ENDED.................");
            // At the end of playback the page shows its play icon again, marking it as stopped.
            currentHolder.playIcon.setVisibility(View.VISIBLE);

            // NextPlayRunnable receives the last valid adapter index, for example 9 for a list of
            // 10. It runs 150 ms later on this thread's looper.
            int lastPosition = adapter.getItemCount() - 1;
            Log.e("vvvv.....", "......nextplay..........last_pos :: " + lastPosition);
            new Handler().postDelayed(new NextPlayRunnable(this, lastPosition), 150);

        }

    }

    /**
     * Plays a local file. The caller must already have released the previous player, because the
     * player field is overwritten here. If building the player throws, a toast is shown, the error
     * is logged, and the field keeps whatever it held before the failing step.
     */
    private void playVideo(VideoAdapter.VideoViewHolder holder, String path) {
        try {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            player = ExoPlayerFactory.newSimpleInstance(MainPlayer.this, new DefaultTrackSelector(trackSelectionFactory));

            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

            // DefaultDataSourceFactory can read local file paths, unlike the HTTP-only factory
            // used for remote URLs in onScrolled.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(MainPlayer.this, Util
                    .getUserAgent(MainPlayer.this, getString(R.string.app_name)));
            ExtractorMediaSource videoSource = new ExtractorMediaSource(Uri.parse(path),
                    dataSourceFactory, extractorsFactory, null, null);

            Log.e("============", "aaaaaa0::::" + path);

            // The source is prepared first, then bound to the page's view. playWhenReady starts
            // playback as soon as enough is buffered, and the listener then reports the state
            // changes.
            player.prepare(videoSource);

            Log.e("=====000===", "vvvvvaabbb");

            holder.playerView.setPlayer(player);

            Log.e("=====000===", "ccccc");

            player.setPlayWhenReady(true);
            player.addListener(MainPlayer.this);

        } catch (Exception e) {
            Toast.makeText(MainPlayer.this, "Failed to Initialize!", Toast.LENGTH_LONG).show();
            Log.e("Demo Activity", " Exoplayer Error " + e.toString());
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    public UnifiedNativeAd nativeAd;
    public VideoAdapter.VideoViewHolder currentHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_player);
        // The video list travels as JSON in the private preference file "video_array" under the
        // key of the same name, not inside the intent.
        SharedPreferences sharedPreferences = getSharedPreferences("video_array", MODE_PRIVATE);

        String videoStringArray = sharedPreferences.getString("video_array", "");

        videoName = getIntent().getStringExtra("NAME");
        position = getIntent().getIntExtra("pos", 0);

        // The anonymous TypeToken subclass keeps the generic List<Datum> type, so Gson builds
        // Datum objects rather than maps.
        videoList = new Gson().fromJson(videoStringArray, new TypeToken<List<Datum>>() {
        }.getType());
        Log.e("kkkkkkkkkkkk", "......modelList...." + videoList.size());

        totalPages = getIntent().getIntExtra("totalpage111", 0);
        currentPage = getIntent().getIntExtra("currentPage", 0);
        categoryId = getIntent().getStringExtra("cat_id");

        Log.e("currentPage>>>>>>", "currentPage" + currentPage);
        Log.e("currentPage>>>>>>", "cate_id" + categoryId);

        Log.e("===kkk===", "pos::::" + position);
        Log.e("===kkk===", "position::::" + videoList);

        recyclerView = findViewById(R.id.recycle_view);

        // A grid with a span of 1 behaves as a single vertical column, and the PagerSnapHelper
        // makes each fling settle on one item. The index arithmetic in the scroll listener divides
        // by the RecyclerView height, so it takes each item to be that tall.
        layoutManager = new GridLayoutManager(MainPlayer.this, 1);
        SnapHelper snapHelper = new PagerSnapHelper();
        recyclerView.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(recyclerView);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        tempLayout = findViewById(R.id.lytTemp);

        nativeAdContainer = findViewById(R.id.native_ad_container);
        adsBottom = findViewById(R.id.ads_bottom);

        adapter = new VideoAdapter(videoList, MainPlayer.this);
        recyclerView.setAdapter(adapter);
        // Opens on the page tapped in the previous screen. The onScrolled call that follows the
        // layout then starts its playback.
        recyclerView.scrollToPosition(position);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                Log.e("vvvv.....", ".........onScrollStateChanged........");

                int scrollY = recyclerView.computeVerticalScrollOffset();

                // Integer division gives the page index. For example, with a height of 1920 and an
                // offset of 9600 the index is 5.
                int pos = scrollY / recyclerView.getHeight();

                Log.e("kkkkkkkkkkkk", "..........computeVerticalScrollOffset....." + pos);
                Log.e("kkkkkkkkkkkk", "..........arrayList.size() - 4....." + (videoList.size() - 4));

                // Near the end of the list: load the next page, unless one is still on its way
                if (videoList.size() - 4 < pos && !isPageLoading) {
                    isPageLoading = true;

                    // The request runs one second later. currentPage is raised first, and
                    // pageLoadFailed lowers it back if no page arrives.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            Log.e("kkkkkkkkkkkk", ".........getVideo....");

                            currentPage++;
                            apiService.doGetTokan().enqueue(new PlayerTokenCallback(MainPlayer.this, false));
                        }

                    }, 1000);

                }

            }

            // Swipe Listener
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                int scrollY = recyclerView.computeVerticalScrollOffset();

                // Index of the full-screen page currently in view
                int pos = scrollY / recyclerView.getHeight();
                if (pos != currentIndex) {
                    // Switch playback to the newly shown page
                    currentIndex = pos;
                    position = currentIndex;
                    // The old player is detached from this listener and released before a new one
                    // is built. It then stops decoding and can no longer report states against the
                    // new currentHolder.
                    if (player != null) {
                        player.removeListener(MainPlayer.this);
                        player.release();

                    }
                    Log.e("vvvv.....", ".........onScrolled........currentPage..." + currentIndex);

                    // RecyclerView returns a holder here only when that adapter position is
                    // currently laid out.
                    currentHolder = (VideoAdapter.VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(currentIndex);

                    // This is the same Downloads/<app name>/<title>.mp4 path that the adapter and
                    // the download tasks build. Calling getName() on the title keeps only its last
                    // path segment, so the title "a/b" maps to "b.mp4" in this folder rather than
                    // to a subfolder.
                    File folder = new File(Environment.getExternalStorageDirectory() + "/"
                            + Environment.DIRECTORY_DOWNLOADS + "/" + SplashScreen.appName);

                    String videoFileName = videoList.get(currentIndex).getTitle() + ".mp4";
                    File videoFile = new File(folder, new File(videoFileName).getName());

                    Log.e("initializePlayer", "initializePlayer file2" + videoFile);
                    // A finished download is played from disk, so no network is needed for that
                    // page.
                    if (videoFile.exists()) {
                        Log.e("initializePlayer", "initializePlayer111111");
                        playVideo(currentHolder, String.valueOf(videoFile));

                    } else {
                        Log.e("initializePlayer", "initializePlayer322222222");

                        videoUrl = videoList.get(currentIndex).getVideo();
                        // Every whitespace character becomes %20, for example "my clip.mp4"
                        // becomes "my%20clip.mp4". No other characters are escaped.
                        String encodedUrl = videoUrl.replaceAll("\\s", "%20");

                        try {
                            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                            player = ExoPlayerFactory.newSimpleInstance(MainPlayer.this, new DefaultTrackSelector(trackSelectionFactory));
                            Uri videoURI = Uri.parse(encodedUrl);
                            Log.e("=====000===", "vvvvv" + encodedUrl);

                            // Remote pages use an HTTP-only source with a fixed user agent string,
                            // unlike the local path in playVideo.
                            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                            Log.e("=====000===", "vvvvvaa");
                            ExtractorMediaSource videoSource = new ExtractorMediaSource(videoURI,
                                    dataSourceFactory, extractorsFactory, null, null);

                            player.prepare(videoSource);

                            Log.e("=====000===", "vvvvvaabbb");

                            currentHolder.playerView.setPlayer(player);

                            Log.e("=====000===", "ccccc");

                            player.setPlayWhenReady(true);
                            player.addListener(MainPlayer.this);

                        } catch (Exception e) {
                            Toast.makeText(MainPlayer.this, "Failed to Initialize!", Toast.LENGTH_LONG).show();
                            Log.e("Demo Activity", " Exoplayer Error " + e.toString());
                        }
                    }

                    // The play icon is shown while the new player reports that it is loading, and
                    // hidden otherwise.
                    if (player != null && player.isLoading()) {
                        Log.e("setVisibility", "setVisibility GONE");

                        currentHolder.playIcon.setVisibility(View.VISIBLE);
                    } else {
                        Log.e("setVisibility", "setVisibility VISIBLE");

                        currentHolder.playIcon.setVisibility(View.GONE);
                    }

                }

            }

        });

        ImageView backBtn = findViewById(R.id.back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only stops playback before finishing. The player itself is released in
                // onDestroy.
                if (player != null) {
                    player.stop();
                }
                finish();
            }
        });

        // Used by the scroll listener for the next-page request.
        apiService =
                APIClient.getClient().create(APIInterface.class);

        ImageView handView = findViewById(R.id.hand);
        // The flag is a static field on SplashScreen that is cleared here, so the swipe hint shows
        // once for as long as the process lives.
        if (SplashScreen.showMainPlayerSwipeHint) {
            handView.setVisibility(View.VISIBLE);
            swipHandAnimation(handView);
            SplashScreen.showMainPlayerSwipeHint = false;

        }
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // Ads are requested only with an active, connected network. Without one, the temporary
        // layout is hidden instead.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        if (isConnected) {
            adsBottom.setVisibility(View.VISIBLE);
            nativeBannerAd =
                    new NativeBannerAd(MainPlayer.this,
                            AdConfig.nativeBannerPlacementId);
            nativeBannerAd.setAdListener(new MainPlayerFbSmallAdListener(MainPlayer.this));

            nativeBannerAd.loadAd();
        } else {
            tempLayout.setVisibility(View.GONE);
        }

    }

    public NativeBannerAd nativeBannerAd;

    /**
     * A page request that brought no page: the next scroll near the end asks for the same page
     * again.
     */
    public void pageLoadFailed() {
        isPageLoading = false;
        currentPage--;
    }

    @Override
    public void onPause() {
        // Pausing keeps the player and its buffer and only holds playback. onResume sets
        // playWhenReady again, so the same page continues where it stopped.
        if (player != null) {
            player.setPlayWhenReady(false);

        }
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        if (player != null) {
            player.setPlayWhenReady(true);

        }

    }

    @Override
    public void onDestroy() {
        // However the screen is left, the last page's player is released with it.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    /**
     * Loops the slide_up animation on the hand hint. The listener hides the hand once the
     * animation reports its end.
     */
    public void swipHandAnimation(final View view) {
        Animation animationTravel = AnimationUtils.loadAnimation(MainPlayer.this, R.anim.slide_up);
        view.startAnimation(animationTravel);
        animationTravel.setRepeatCount(Animation.INFINITE);
        animationTravel.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    /**
     * Copies the URL in params[0] to Downloads/<app name>/<videoName>.mp4 and returns the file
     * path, or null on any exception. The name comes from the videoName field at the moment the
     * task runs.
     */
    public class VideoDownloadTask extends AsyncTask<String, String, String> {

        @Override
        public String doInBackground(String... params) {

            File folder = new File(Environment.getExternalStorageDirectory() + "/"
                    + Environment.DIRECTORY_DOWNLOADS + "/" + SplashScreen.appName);
            Log.e("======file===", "file::::" + folder);

            int count;
            String videoFileName = videoName + ".mp4";
            File videoFile = new File(folder, new File(videoFileName).getName());

            Log.e("======file===222", "file::::" + videoFile);
            if (videoFile.exists()) {
                try {
                    Log.e("======file===222", "======file===222  try");

                    videoFile.createNewFile();
                } catch (IOException e) {
                    Log.e("======file===222", "======file===222  catch");

                    e.printStackTrace();
                }
            }

            String filePath = videoFile.getAbsolutePath();

            int length = videoUrl.length();
            URL u = null;
            try {
                u = new URL(params[0]);

                URLConnection conn = u.openConnection();
                conn.connect();
                int lenghtOfFile = conn.getContentLength();
                Log.e("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                // The length is read from one connection, while the bytes are read from a second
                // stream opened by openStream. The copy runs in 1 KB reads over an 8 KB buffer.
                InputStream is = new BufferedInputStream(u.openStream(), 8192);
                // FileOutputStream truncates any existing file at this path, so downloading the
                // same title again replaces the old copy.
                OutputStream os = new FileOutputStream(filePath);
                byte data[] = new byte[1024];

                long total = 0;
                while ((count = is.read(data)) != -1) {
                    total += count;
                    os.write(data, 0, count);
                    // Progress is whole percent of the reported length. For example, 512 bytes of
                    // 2048 gives "25".
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    Log.e("total::::::", "total:::::::::  " + total);

                }
                os.flush();
                os.close();
                is.close();

            } catch (Exception e) {
                // A failed download leaves no partial file behind
                videoFile.delete();
                return null;
            }
            return filePath;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onPostExecute(String filepath) {
            // Playback resumes whether the copy succeeded or failed, before the result is checked.
            player.setPlayWhenReady(true);

            downloadDialog.dismiss();
            if (filepath == null) {
                Toast.makeText(MainPlayer.this, "Download Failed", Toast.LENGTH_SHORT).show();
                return;
            }

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainPlayer.this);
            // The rating dialog appears only if it has not been shown in this process, on a
            // one-in-two draw (nextInt(2) returns 0 or 1), and while the "firsttime" preference is
            // below 1, which defaults to 0. Showing it sets the static flag, so later downloads
            // skip it.
            if (!HomeActivity.isRatingShown) {
                int random = new Random().nextInt(2);
                if (random == 0) {
                    int firstTime = prefs.getInt("firsttime", 0);
                    if (firstTime < 1) {
                        RatingDialog ratingDialog = new RatingDialog(MainPlayer.this);
                        ratingDialog.show();
                        HomeActivity.isRatingShown = true;
                    }
                }

            }

            File folder = new File(Environment.getExternalStorageDirectory() + "/"
                    + Environment.DIRECTORY_DOWNLOADS + "/" + SplashScreen.appName);
            String videoFileName = videoName + ".mp4";
            File videoFile = new File(folder, new File(videoFileName).getName());

            // The media scanner broadcast makes the new file visible to gallery and media apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(videoFile)));
            android.widget.Toast.makeText(MainPlayer.this, "Download Successfully", Toast.LENGTH_SHORT).show();

            // Hides the download button on the page in view once its file is on disk.
            if (videoFile.exists()) {
                currentHolder.downloadButton.setVisibility(View.GONE);
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            final View dialogLayout = LayoutInflater.from(MainPlayer.this).inflate(R.layout.dialog_download, null);
            downloadDialog = new Dialog(MainPlayer.this, R.style.AppTheme);
            downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // On API 23 and above, XOR flips the light status bar flag from whatever value the
            // decor view currently holds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                downloadDialog.getWindow().getDecorView().setSystemUiVisibility(downloadDialog.getWindow().getDecorView().getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                downloadDialog.getWindow().setStatusBarColor(getResources().getColor(R.color.back_bottom));
            }
            downloadDialog.setContentView(dialogLayout);
            animationView = dialogLayout.findViewById(R.id.animationView);
            progressText = dialogLayout.findViewById(R.id.progress);

            // The dialog cannot be dismissed by the user. Only onPostExecute closes it, whether
            // the copy worked or failed.
            downloadDialog.setCancelable(false);
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.show();

        }

        @Override
        public void onProgressUpdate(String... progress) {

            Log.e("ANDRO_ASYNC", progress[0]);
            // The percent string published by doInBackground is parsed back to an int before
            // display.
            progressText.setText(Integer.parseInt(progress[0]) + "%");

        }
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Id 0 builds a horizontal, non-cancelable progress dialog and shows it here as well as
        // returning it. Any other id gives null.
        switch (id) {
            case 0:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("waiting 5 minutes..");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.show();
                return progressDialog;
            default:
                return null;
        }
    }

    /**
     * Uses the same copy as VideoDownloadTask, but progress is published before each chunk is
     * written. On success it hands the file to a share chooser.
     */
    public class VideoShareTask extends AsyncTask<String, String, String> {

        @Override
        public String doInBackground(String... params) {

            File folder = new File(Environment.getExternalStorageDirectory() + "/"
                    + Environment.DIRECTORY_DOWNLOADS + "/" + SplashScreen.appName);

            int count;
            String videoFileName = videoName + ".mp4";
            File videoFile = new File(folder, new File(videoFileName).getName());

            if (videoFile.exists()) {
                try {

                    videoFile.createNewFile();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }

            String filePath = videoFile.getAbsolutePath();

            URL u = null;
            try {
                u = new URL(params[0]);

                URLConnection conn = u.openConnection();
                conn.connect();
                int lenghtOfFile = conn.getContentLength();
                Log.e("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                InputStream is = new BufferedInputStream(u.openStream(), 8192);
                OutputStream os = new FileOutputStream(filePath);
                byte data[] = new byte[1024];

                long total = 0;
                while ((count = is.read(data)) != -1) {
                    total += count;
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    os.write(data, 0, count);

                }
                os.flush();
                os.close();
                is.close();

            } catch (Exception e) {
                videoFile.delete();
                return null;
            }
            return filePath;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onPostExecute(String filepath) {
            downloadDialog.dismiss();
            if (filepath == null) {
                Toast.makeText(MainPlayer.this, "Download Failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // On success the page's download button is hidden before the file is shared.
            currentHolder.downloadButton.setVisibility(View.GONE);

            File folder = new File(Environment.getExternalStorageDirectory() + "/"
                    + Environment.DIRECTORY_DOWNLOADS + "/" + SplashScreen.appName);

            String videoFileName = videoName + ".mp4";
            File videoFile = new File(folder, new File(videoFileName).getName());

            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(videoFile)));

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainPlayer.this);

            // Applies the same once-per-process, one-in-two rating rule as the download task.
            if (!HomeActivity.isRatingShown) {
                int random = new Random().nextInt(2);
                if (random == 0) {
                    int firstTime = prefs.getInt("firsttime", 0);
                    if (firstTime < 1) {

                        RatingDialog ratingDialog = new RatingDialog(MainPlayer.this);
                        ratingDialog.show();
                        HomeActivity.isRatingShown = true;

                    }
                }

            }
            Uri videoUri = FileProvider.getUriForFile(MainPlayer.this,
                    getApplicationContext().getPackageName() + ".provider", videoFile);
            // The chooser receives the video stream together with the app name as the subject and
            // a promotional text line.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, "\nBest Video Status App Download Now :-\n\n" +
                    "\"https://play.google.com/store/apps/details?id=" + getPackageName());
            shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
            startActivity(Intent.createChooser(shareIntent, "Share using"));
            android.widget.Toast.makeText(MainPlayer.this, "Download Successfully", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            final View dialogLayout = LayoutInflater.from(MainPlayer.this).inflate(R.layout.dialog_download, null);
            downloadDialog = new Dialog(MainPlayer.this, R.style.AppTheme);
            downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                downloadDialog.getWindow().getDecorView().setSystemUiVisibility(downloadDialog.getWindow().getDecorView().getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                downloadDialog.getWindow().setStatusBarColor(getResources().getColor(R.color.back_bottom));
            }
            downloadDialog.setContentView(dialogLayout);
            animationView = dialogLayout.findViewById(R.id.animationView);
            progressText = dialogLayout.findViewById(R.id.progress);

            downloadDialog.setCancelable(false);
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.show();

        }

        @Override
        public void onProgressUpdate(String... progress) {
            Log.e("ANDRO_ASYNC", progress[0]);
            progressText.setText(Integer.parseInt(progress[0]) + "%");

        }
    }

    /**
     * Binds one full-screen page per list entry. Its list is the activity's videoList, and the
     * binding code reads that outer field by name.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Lets the click listeners, which receive the adapter, reach the activity.
         */
        public MainPlayer mainPlayer = MainPlayer.this;
        public Context context;
        public List<Datum> videos;

        public VideoAdapter(List<Datum> videoList, Context context) {
            this.videos = videoList;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.online_video, viewGroup, false);
            return new VideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;

            String title = videoList.get(position).getTitle();
            String path = videoList.get(position).getVideo();
            videoHolder.titleText.setText(title);
            // Glide loads the thumbnail into the page's image view for as long as the player view
            // is not showing video.
            Glide.with(context).load((videoList.get(position).getThumb())).into(videoHolder.thumbnail);

            Log.e("=====000==", ">>>>>> " + title);
            Log.e("=====000==", ">>>>>> " + path);

            File folder = new File(Environment.getExternalStorageDirectory() + "/"
                    + Environment.DIRECTORY_DOWNLOADS + "/" + SplashScreen.appName);

            String videoFileName = title + ".mp4";
            File videoFile = new File(folder, new File(videoFileName).getName());
            // A page whose video is already in the Downloads folder has its download button
            // hidden.
            if (videoFile.exists()) {
                videoHolder.downloadButton.setVisibility(View.GONE);
            }

            // Each listener receives the adapter together with the holder or position it acts on,
            // so all its work goes through this adapter.
            videoHolder.container.setOnClickListener(new PlayToggleClickListener(this, videoHolder));

            videoHolder.shareButton.setOnClickListener(new ShareClickListener(this, position));

            videoHolder.downloadButton.setOnClickListener(new DownloadClickListener2(this, position));
        }

        /**
         * Looks up all the page's views once per holder, and onBindViewHolder and the player code
         * then reuse them.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public SimpleExoPlayerView playerView;
            public ImageView downloadButton;
            public ImageView shareButton;
            public RelativeLayout container;
            public ImageView thumbnail;
            public ProgressBar progressBar;
            public TextView titleText;
            public ImageView playIcon;

            public VideoViewHolder(View itemView) {
                super(itemView);

                // The player view is the target of setPlayer in playVideo and onScrolled. A holder
                // that is not bound to the current page keeps no player attached from those calls.
                playerView = itemView.findViewById(R.id.exo_player_view);
                downloadButton = itemView.findViewById(R.id.download);
                shareButton = itemView.findViewById(R.id.share);
                container = itemView.findViewById(R.id.ln);
                thumbnail = itemView.findViewById(R.id.iv_pic);
                progressBar = itemView.findViewById(R.id.progress);
                titleText = itemView.findViewById(R.id.video_name);
                playIcon = itemView.findViewById(R.id.ic_play);

            }

        }
    }
}
