package com.lanrira.likeevideostatus.Down;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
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
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.lanrira.likeevideostatus.Activity.MainActivity;
import com.lanrira.likeevideostatus.Activity.SplashScreen;
import com.lanrira.likeevideostatus.R;

import g.r.d.u;

import h.d.b.b.d0;
import h.d.b.b.n0.g_2;
import h.d.b.b.p0.l_2;
import h.d.b.b.p0.n_2;
import h.d.b.b.q0.s;
import h.d.b.b.w;
import h.d.b.b.y;
import h.d.b.c.a.d;
import h.d.b.c.a.u.k_2;
import h.d.b.c.a.x.b.o0;
import h.d.b.c.e.a.e0;
import h.d.b.c.e.a.em2;
import h.d.b.c.e.a.fl2;
import h.d.b.c.e.a.hm2;
import h.d.b.c.e.a.j5;
import h.d.b.c.e.a.nl2;
import h.d.b.c.e.a.ro2;
import h.d.b.c.e.a.ta;
import h.d.b.c.e.a.uo2;
import h.d.b.c.e.a.vm2;
import h.d.b.c.e.a.yl2;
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
 * player exists at a time and is rebuilt on every page change. It implements y.b so that playback
 * state changes arrive in b().
 */
public class DownPlayer extends Activity implements y.b {
    public RecyclerView recyclerView;
    public ArrayList<File> videoFiles;
    public int position;
    public d0 exoPlayer;
    public String videoPath;
    /**
     * Starts at -1, so the first scroll callback, at offset 0 and page 0, counts as a change and
     * starts playback.
     */
    public int currentPage = -1;
    public boolean isReady = false;
    public VideoAdapter.VideoHolder currentHolder;
    public VideoAdapter videoAdapter;

    ///// Native ads
    public LinearLayout adLinearLayout;
    public FrameLayout adPlaceholder;
    public k_2 unifiedNativeAd;
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdContainer;
    public RelativeLayout adsBottom;
    public FrameLayout tempLayout;


    /**
     * Same request flow as the image viewer's loadAd. MainActivity.instance is the context, and
     * the activity argument only goes to the listeners.
     */
    public static void loadAd(DownPlayer download) {
        //***Admob Code Starts from here
        MainActivity context = MainActivity.instance;
        String video_ad_unit_id = AdConfig.nativeAdUnitId;
        o0.i(context, "context cannot be null");
        yl2 adsService = hm2.j.b;
        ta adapterCreator = new ta();
        if (adsService == null) {
            throw null;
        } else {
            vm2 adClient = (vm2) (new em2(adsService, context, video_ad_unit_id, adapterCreator)).b(context, false);
            AdMobSmallPlayerAdListener nativeListener = new AdMobSmallPlayerAdListener(download);
            try {
                if (false) {
                    throw (RemoteException) null;
                }

                adClient.N6(new j5(nativeListener));
            } catch (RemoteException ex) {
                e0.l3("Failed to add google native ad listener", ex);
            }
            AdMobSmallPlayerFailListener adListener = new AdMobSmallPlayerFailListener(download);
            try {
                if (false) {
                    throw (RemoteException) null;
                }

                adClient.a6(new fl2(adListener));
            } catch (RemoteException ex) {
                e0.l3("Failed to set AdListener.", ex);
            }

            d adLoader = null;
            try {
                if (false) {
                    throw (RemoteException) null;
                }

                adLoader = new d(context, adClient.Z6());
            } catch (RemoteException ex) {
                e0.f3("Failed to build AdLoader.", ex);
            }

            uo2 builder = new uo2();
            builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            ro2 adRequest = new ro2(builder);


            try {
                if (false) {
                    throw (RemoteException) null;
                }

                adLoader.b.I6(nl2.a(adLoader.a, adRequest));
            } catch (RemoteException ex) {
                e0.f3("Failed to load ad.", ex);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.down_video_player);

        SharedPreferences mPrefs = getSharedPreferences("video_array", android.content.Context.MODE_PRIVATE);
        // Reads the list stored under "video_array"; an empty string is the fallback when nothing
        // was saved.
        String json = mPrefs.getString("video_array", "");

        getIntent().getStringExtra("NAME");
        // Defaults to the first video when no "pos" extra is given.
        position = getIntent().getIntExtra("pos", 0);
        h.d.e.j_2 gson = new h.d.e.j_2();

        videoFiles = (ArrayList<File>) gson.b(json, new h.d.e.d0.a<ArrayList<File>>() {
        }.b);
        Log.e("===vvvv===", "pos::::" + position);
        Log.e("===vvvv===", "position::::" + videoFiles);


        //// INIT PLAYER

        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        u snapHelper = new u();
        recyclerView.setLayoutManager(gridLayoutManager);
        snapHelper.a(recyclerView);
        videoAdapter = new VideoAdapter(videoFiles, this);
        recyclerView.setAdapter(videoAdapter);

        recyclerView.h(new RecyclerView.q_2() {
            @Override
            public void b(RecyclerView recyclerView, int dx, int dy) {
                Log.e("vvvv.....", ".........onScrolled........");
                // Each page fills the list height, so the scroll offset gives the page index
                int newPosition = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();

                // Integer division decides the page. With a height of 1080, an offset of 1600
                // stays on page 1, and 2160 gives page 2. So the player only switches once a full
                // page height has been passed.
                if (newPosition != currentPage) {
                    currentPage = newPosition;
                    position = newPosition;
                    // The old player is handled before exoPlayer is reassigned below, because it
                    // can no longer be reached after that.
                    if (exoPlayer != null) {
                        exoPlayer.b.v0(DownPlayer.this);
                        exoPlayer.a();
                    }

                    Log.e("vvvv.....", ".........onScrolled........currentPage..." + currentPage);

                    // The holder may not be laid out yet. A null holder makes the player setup
                    // throw, which the catch turns into the "Failed to Initialize!" toast.
                    VideoAdapter.VideoHolder holder = (VideoAdapter.VideoHolder) recyclerView.G(currentPage);

                    currentHolder = holder;
                    videoPath = videoFiles.get(currentPage).getPath();
                    videoPath.replaceAll("\\s","%20");
                    try {
                        l_2 bandwidthMeter = new l_2();
                        h.d.b.b.n0.a.a_2 videoTrackSelectionFactory = new h.d.b.b.n0.a.a_2(bandwidthMeter);

                        // A new player is built for every page rather than reusing the previous
                        // one.
                        exoPlayer = g.v.z.i0(DownPlayer.this, new h.d.b.b.n0.c(videoTrackSelectionFactory));


                        h.d.b.b.i0.c format = new h.d.b.b.i0.c();
                        n_2 n = new n_2(DownPlayer.this, s.t(DownPlayer.this, getString(R.string.app_name)));
                        h.d.b.b.l0.d mediaSource = new h.d.b.b.l0.d(Uri.parse(videoPath), n, format, null, null);
                        Log.e("============","aaaaaa0::::"+videoPath);
                        exoPlayer.b.b(mediaSource);
                        Log.e("=====000===","vvvvvaabbb");
                        holder.playerView.setPlayer(exoPlayer);
                        Log.e("=====000===","ccccc");
                        exoPlayer.b.g0(true);
                        // This activity is attached as listener only after setup succeeds, so b()
                        // only sees the player for currentPage.
                        exoPlayer.b.r0(DownPlayer.this);


                    } catch (Exception e) {
                        Toast.makeText(DownPlayer.this, "Failed to Initialize!", Toast.LENGTH_LONG).show();
                        Log.e("Demo Activity", " Exoplayer Error " + e.toString());
                    }
                    if (exoPlayer != null && exoPlayer.i0()) {
                        Log.e("setVisibility", "setVisibility GONE");
                        currentHolder.playIcon.setVisibility(View.VISIBLE);
                    } else {
                        Log.e("setVisibility", "setVisibility VISIBLE");
                        currentHolder.playIcon.setVisibility(View.GONE);
                    }

                }
            }


            @Override
            public void a(RecyclerView recyclerView, int newState) {
                Log.e("vvvv.....", ".........onScrollStateChanged........");

            }


        });

        recyclerView.j0(position);
        ImageView back1 = findViewById(R.id.back);
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Playback is stopped before finishing, so sound does not outlive the screen.
                if (null != exoPlayer) {
                    exoPlayer.b.g0(false);
                    exoPlayer.b.stop();
                }
                finish();
            }
        });

        ///// Inter
        if (InterstitialAds.interstitialAd.a() && InterstitialAds.interstitialAd != null) {
            InterstitialAds.showInterstitial(this);
        }

        // Swipe hint animation
        ImageView handImageView = findViewById(R.id.hand);
        // SplashScreen.appReady is static and cleared here, so the swipe hint shows at most once
        // until it is set again.
        if (SplashScreen.appReady) {
            handImageView.setVisibility(View.VISIBLE);
            swipHandAnimation(handImageView);
            SplashScreen.appReady = false;
        }


        //// Native banner ad

        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        tempLayout = findViewById(R.id.lytTemp);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        adsBottom = findViewById(R.id.ads_bottom);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
        if (isConnected){
            adsBottom.setVisibility(View.VISIBLE);
            nativeBannerAd = new NativeBannerAd(this, AdConfig.squarePlacementId);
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
        // The same g0 switch used by the back button turns playback off while hidden. The player
        // is kept for onResume.
        if (null != exoPlayer) {
            exoPlayer.b.g0(false);

        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns playback back on for the player kept across onPause; nothing happens before the
        // first page has set up a player.
        if (null != exoPlayer) {
            exoPlayer.b.g0(true);

        }
    }

    @Override
    public void onBackPressed() {
        if (null != exoPlayer) {
            exoPlayer.b.stop();
        }
        super.onBackPressed();
    }

    public void swipHandAnimation(View v) {
        final View handImageView = v;
        final Animation animationSlideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        v.startAnimation(animationSlideUp);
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
    public class VideoAdapter extends RecyclerView.e {
        public Context context;
        public ArrayList<File> videoFiles;


        public VideoAdapter(ArrayList<File> videoFiles, Context context) {
            this.videoFiles = videoFiles;
            this.context = context;
        }

        @Override
        public RecyclerView.a0 e(ViewGroup parent, int viewType) {
            View v0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_download_video, parent, false);
            VideoHolder holder1 = new VideoHolder(v0);
            return holder1;
        }

        @Override
        public int a() {
            return videoFiles.size();
        }

        /**
         * Binds name, thumbnail and per-row click handlers. It reads the activity's list, which is
         * the same list passed into this adapter.
         */
        @Override
        public void d(RecyclerView.a0 holder, int position) {
            VideoHolder holder1 = (VideoHolder) holder;
            String name = DownPlayer.this.videoFiles.get(position).getName();
            String path = DownPlayer.this.videoFiles.get(position).getPath();

            Log.e("=====000==", ">>>>>> " + name);
            Log.e("=====000==", ">>>>>> " + path);

            File savePath = new File(Environment.getExternalStorageDirectory() + "/" + SplashScreen.appName);
            String name2 = name + ".mp4";
            new File(savePath, "" + name2);

            holder1.videoName.setText(name);
            h.c.a.b.e(context).j(DownPlayer.this.videoFiles.get(position).getPath()).x(holder1.thumbnail);

            // Share gets the row index, and play/pause gets the holder so it can act on that row's
            // views.
            holder1.shareButton.setOnClickListener(new ShareClickListener(this,position));
            holder1.lnLayout.setOnClickListener(new PlayPauseClickListener(this,holder1));
            holder1.downloadButton.setOnClickListener(new DeleteClickListener(this));

        }

        /**
         * Views of one list row; playerView receives the active player when this row becomes the
         * current page.
         */
        public class VideoHolder extends RecyclerView.a0 {

            public ImageView thumbnail, backgroundImage, playIcon;
            public TextView videoName;
            public RelativeLayout shareButton, downloadButton,lnLayout;
            public ProgressBar progressBar;
            public SimpleExoPlayerView playerView;

            public VideoHolder(View itemView) {
                super(itemView);

                playerView = itemView.findViewById(R.id.exo_player_view);
                downloadButton = (RelativeLayout) itemView.findViewById(R.id.download);
                backgroundImage = (ImageView) itemView.findViewById(R.id.bg);
                lnLayout = (RelativeLayout) itemView.findViewById(R.id.ln);
                shareButton = (RelativeLayout) itemView.findViewById(R.id.share);
                progressBar = itemView.findViewById(R.id.progress);
                videoName = (TextView) itemView.findViewById(R.id.video_name);
                playIcon = (ImageView) itemView.findViewById(R.id.ic_play);
                thumbnail = (ImageView) itemView.findViewById(R.id.iv_pic);


            }
        }


    }

    //Exo Player
    @Override
    public void c(boolean flag) {

    }

    @Override
    public void f(int value) {

    }

    /**
     * Every state updates currentHolder, so it has to be set by the scroll listener before any
     * state arrives.
     */
    @Override
    public void b(boolean playWhenReady, int playbackState) {
        Log.e("vvvv.....", "......playbackState ::: " + playbackState);
        switch (playbackState) {
            case 2: // buffering
                Log.e("vvvv.....", "......STATE_BUFFERING");
                currentHolder.progressBar.setVisibility(View.VISIBLE);
                break;
            case 3: // ready
                Log.e("vvvv.....", "......STATE_READY");
                currentHolder.progressBar.setVisibility(View.INVISIBLE);
                break;
            case 4: // ended: play the next video or close on the last one

                Log.e("vvvv.....", ".................STATE_ENDED..");
                // Example with 5 videos: last_pos is 4. Ending on index 2 moves on to index 3, and
                // ending on index 4 closes the screen.
                int last_pos = videoAdapter.a() - 1;
                Log.e("vvvv.....", "......nextplay..........last_pos :: " + last_pos);
                if (last_pos != position) {
                    recyclerView.m0(position + 1);
                    Log.e("vvvv.....", "......nextplay..........pos :: " + position);
                } else {
                    finish();
                }
        }

    }

    @Override
    public void g(h.d.b.b.e0 timeline, Object manifest, int reason) {

    }

    @Override
    public void n(h.d.b.b.l0.s trackGroups, g_2 trackSelections) {

    }

    @Override
    public void j(h.d.b.b.h_2 error) {

    }

    @Override
    public void i(int value) {

    }

    @Override
    public void l() {

    }

    @Override
    public void p(w playbackParameters) {

    }

    @Override
    public void o(boolean flag) {

    }

}
