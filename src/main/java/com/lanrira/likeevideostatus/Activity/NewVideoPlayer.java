/*
 * Reads the status-video list stored as JSON under "yourPrefsKey"/"MyObject" and shows it as a
 * single column of full-height pages that snap one at a time. The scroll listener is the only
 * place a player is made. Whenever the page index computed from the scroll offset changes, it
 * releases the previous static exoPlayer, builds a new one for that page's URL, attaches it to
 * that page's view and registers this activity for its state changes. onPlayerStateChanged then
 * drives the spinner and, on end, scrolls to the next page, which fires the scroll listener again.
 * VideoAdapter owns saving, downloading and sharing, and coordinates with the button listeners
 * through the static downloadMode and pendingAction.
 */
package com.lanrira.likeevideostatus.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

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
import com.lanrira.likeevideostatus.Model.VideoStatus_Model;
import com.lanrira.likeevideostatus.R;

import app.ads.AdmobFailedAdListener;
import app.ads.AdmobNativeLoadedListener;
import app.ads.ControlsTouchListener;
import app.ads.DeleteClickListener;
import app.ads.DownloadVideoClickListener;
import app.ads.FacebookNativeAdListener;
import app.ads.PlayPauseClickListener2;
import app.ads.PlayVideoAltClickListener;
import app.ads.PlayVideoClickListener;
import app.ads.ScanCompletedNoOpListener;
import app.gallery.core.AdConfig;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

/**
 * Plays the WhatsApp status videos that StatusVideoFragment stored under "yourPrefsKey"/"MyObject",
 * one full-screen page per video, starting at the "pos" extra. A single static player serves the
 * current page and is rebuilt on every page change.
 */
public class NewVideoPlayer extends Activity implements Player.EventListener {

    /**
     * Static so the adapter's listeners can reach it. At most one player is alive at a time,
     * because the scroll listener releases the old one before creating the next.
     */
    public static SimpleExoPlayer exoPlayer;
    /** Value of the "down" extra: 2 shares the URL itself, 3 copies a local file, else downloads. */
    public static int downloadMode;
    /** What follows a save or download: 1 share, 2 share to WhatsApp. */
    public static int pendingAction;
    /** Index of the page on screen. */
    public static int startPosition;
    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    public VideoAdapter.VideoViewHolder currentHolder;
    /**
     * Starts at -1 so that the first scroll event, even one landing on page 0, counts as a change
     * and creates the first player.
     */
    public int currentPage = -1;

    ///// Native ads
    public UnifiedNativeAd nativeAd;
    public FrameLayout adPlaceholder, tempLayout;
    public NativeAdLayout adContainer;
    public NativeBannerAd bannerAd;
    public LinearLayout linearContainer;

    /** AdMob fallback when the Facebook banner fails. */
    public static void loadNativeAd(NewVideoPlayer player) {
        // Built against this activity's context. Both the loaded and the failed callback receive
        // this activity instance.
        AdLoader adLoader = new AdLoader.Builder(player, AdConfig.nativeAdUnitId)
                .forUnifiedNativeAd(new AdmobNativeLoadedListener(player))
                .withAdListener(new AdmobFailedAdListener(player))
                .build();
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.down_video_player);

        // The list must have been stored before this activity opens. With the empty default, Gson
        // yields null rather than a list, and the adapter's size() call then has nothing to work
        // on.
        String json = getSharedPreferences("yourPrefsKey", MODE_PRIVATE).getString("MyObject", "");
        List<VideoStatus_Model> videoList = new Gson().fromJson(json, new TypeToken<List<VideoStatus_Model>>() {
        }.getType());
        // Defaults to page 0. The value is also written into the static startPosition, which the
        // scroll listener overwrites as pages change.
        startPosition = getIntent().getIntExtra("pos", 0);
        downloadMode = getIntent().getIntExtra("down", 0);

        recyclerView = findViewById(R.id.recycle_view);
        // One span makes the grid a single column, so the pages stack vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The snap helper settles every fling on a whole page. That keeps the offset a whole
        // multiple of the height once scrolling stops.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new VideoAdapter(videoList, this);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each page fills the list height, so the scroll offset gives the page index
                int newPosition = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
                // Example: with a height of 1920, an offset of 3000 gives page 1. This check stops
                // the many intermediate scroll events within the same page from rebuilding the
                // player.
                if (newPosition != currentPage) {
                    currentPage = newPosition;
                    startPosition = newPosition;
                    // Detaching and releasing first means the old page stops playing and no longer
                    // reports states to this activity.
                    if (exoPlayer != null) {
                        exoPlayer.removeListener(NewVideoPlayer.this);
                        exoPlayer.release();
                    }
                    // currentHolder is what the state callbacks and updateDownloadButton act on.
                    // It always follows the page picked here.
                    currentHolder = (VideoAdapter.VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPage);
                    // An adaptive track selector fed by a bandwidth meter; a fresh instance is
                    // built for every page.
                    exoPlayer = ExoPlayerFactory.newSimpleInstance(NewVideoPlayer.this,
                            new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter())));
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(NewVideoPlayer.this,
                            Util.getUserAgent(NewVideoPlayer.this, getString(R.string.app_name)));
                    // The page's URL is read through an extractor source. The two nulls are the
                    // event handler and event listener, which are left unset.
                    exoPlayer.prepare(new ExtractorMediaSource(Uri.parse(adapter.videoList.get(currentPage).getVideourl()),
                            dataSourceFactory, new DefaultExtractorsFactory(), null, null));
                    // Only the new page's view is given the player, so the video appears on the
                    // page now on screen.
                    currentHolder.playerView.setPlayer(exoPlayer);
                    exoPlayer.setPlayWhenReady(true);
                    exoPlayer.addListener(NewVideoPlayer.this);
                    // The play icon is hidden because playback starts on its own through
                    // playWhenReady.
                    currentHolder.playButton.setVisibility(View.GONE);
                }
            }
        });
        // The scroll callbacks that follow this jump and the first layout create the first player.
        // Nothing before this point starts playback.
        recyclerView.scrollToPosition(startPosition);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops playback at once before the activity closes, so sound does not continue
                // during the exit.
                if (exoPlayer != null) {
                    exoPlayer.stop();
                }
                finish();
            }
        });

        //// Native banner ad
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        tempLayout = findViewById(R.id.lytTemp);
        adContainer = findViewById(R.id.native_ad_container);
        // The Facebook banner is requested only when there is an active, connected network.
        // Otherwise its holder layout is hidden at once.
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            findViewById(R.id.ads_bottom).setVisibility(View.VISIBLE);
            bannerAd = new NativeBannerAd(this, AdConfig.nativeBannerPlacementId);
            bannerAd.setAdListener(new FacebookNativeAdListener(this));
            bannerAd.loadAd();
        } else {
            tempLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        if (exoPlayer != null) {
            // Pausing through playWhenReady keeps the player and its position, so onResume
            // continues from the same place.
            exoPlayer.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void onBackPressed() {
        if (exoPlayer != null) {
            exoPlayer.stop();
        }
        super.onBackPressed();
    }

    /** Called after a save: the current page no longer offers the save button. */
    public void updateDownloadButton() {
        // Hides the button on currentHolder, which is the page on screen when the save or download
        // finishes.
        currentHolder.downloadButton.setVisibility(View.GONE);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                currentHolder.progressBar.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_READY:
                currentHolder.progressBar.setVisibility(View.INVISIBLE);
                break;
            case Player.STATE_ENDED: // play the next video or close on the last one
                // startPosition tracks the page on screen. With three videos, an end on page 1
                // scrolls to page 2, and an end on page 2, the last one, closes the activity.
                if (adapter.getItemCount() - 1 != startPosition) {
                    // The smooth scroll changes the page index, so the scroll listener releases
                    // this player and starts the next page.
                    recyclerView.smoothScrollToPosition(startPosition + 1);
                } else {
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

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onSeekProcessed() {
    }

    /**
     * One page per status video, with play/pause, save, share, share to WhatsApp and delete.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
        public Context context;
        public List<VideoStatus_Model> videoList;
        public String downloadUrl, fileName;
        /**
         * saveVideo and DownloadTask both build their target path from this directory plus
         * MainActivity.folderName.
         */
        public String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        public final NewVideoPlayer videoPlayer = NewVideoPlayer.this;

        public VideoAdapter(List<VideoStatus_Model> videoList, Context context) {
            this.videoList = videoList;
            this.context = context;
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_status_video, parent, false));
        }

        @Override
        public int getItemCount() {
            return videoList.size();
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, int position) {
            holder.videoName.setText(videoList.get(position).gettitle());
            // Every bind attaches fresh listeners holding this position and holder, so the buttons
            // always act on the video the page shows, even after the view is recycled.
            holder.container.setOnTouchListener(new ControlsTouchListener(NewVideoPlayer.this, holder));
            holder.playButton.setOnClickListener(new PlayPauseClickListener2(this, holder));
            holder.downloadButton.setOnClickListener(new DownloadVideoClickListener(this, position, holder));
            holder.shareButton.setOnClickListener(new PlayVideoClickListener(this, position, holder));
            holder.whatsappButton.setOnClickListener(new PlayVideoAltClickListener(this, position, holder));
            holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        }

        /** Copies the local video into Downloads/<app name>, then does the pending action. */
        public void saveVideo(String path) {
            File sourceFile = new File(path);
            // The target keeps the source file's name. Saving the same file a second time
            // therefore meets the exists check and stops with a toast.
            File destinationFile = new File(downloadDir + "/" + MainActivity.folderName + "/" + sourceFile.getName());
            if (destinationFile.exists()) {
                Toast.makeText(context, "File Alrady Exits.", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                copyFile(sourceFile, destinationFile, NewVideoPlayer.this);
            } catch (IOException e) {
                e.printStackTrace();
                // On a failed copy it returns before the success toast and the pending action, so
                // nothing is shared.
                return;
            }
            Toast.makeText(context, "Video Saved Successfully", Toast.LENGTH_SHORT).show();
            updateDownloadButton();
            // Shares the new copy in Downloads, not the source path.
            doPendingAction(destinationFile.toString());
        }

        public void copyFile(File src, File dst, Activity activity) throws IOException {
            FileUtils.copyFile(src, dst);
            // The media scan makes the copy visible to apps that list media. Its completion
            // callback does nothing.
            MediaScannerConnection.scanFile(activity, new String[]{dst.toString()}, null, new ScanCompletedNoOpListener(this));
        }

        public void doPendingAction(String path) {
            // pendingAction is cleared before sharing, so a later save without a share request
            // shares nothing. Example: a share request set 1, the save finishes, the value returns
            // to 0 and the chooser opens.
            if (pendingAction == 1) {
                pendingAction = 0;
                shareVideo(path);
            } else if (pendingAction == 2) {
                pendingAction = 0;
                shareToWhatsApp(path);
            }
        }

        public void shareVideo(String path) {
            context.startActivity(Intent.createChooser(shareIntent(path), "Share Video"));
        }

        public void shareToWhatsApp(String path) {
            Intent intent = shareIntent(path);
            // Fixing the package sends straight to WhatsApp without a chooser. That is why a
            // missing app surfaces as ActivityNotFoundException below.
            intent.setPackage("com.whatsapp");
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context, "whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
            }
        }

        private Intent shareIntent(String path) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/mp4");
            // The file is exposed as a content URI from the FileProvider registered under the
            // package name plus ".provider", the form a receiving app can open.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path)));
            return intent;
        }

        /** Downloads params[0] into Downloads/<app name>/fileName, then does the pending action. */
        public class DownloadTask extends AsyncTask<String, String, String> {
            @Override
            public String doInBackground(String... params) {
                // fileName is an adapter field, so it must be set before the task runs. The URL
                // arrives as params[0].
                File file = new File(downloadDir + "/" + MainActivity.folderName + "/" + fileName);
                try {
                    FileUtils.copyURLToFile(new URL(params[0]), file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The returned path is what onPostExecute scans and passes to the pending action.
                return file.toString();
            }

            @Override
            public void onPostExecute(String path) {
                // Runs on the main thread after the background copy, so the toast, the button
                // change and starting a share are all allowed here.
                MediaScannerConnection.scanFile(context, new String[]{path}, null, new ScanCompletedNoOpListener(VideoAdapter.this));
                Toast.makeText(context, "Download Successfully", Toast.LENGTH_SHORT).show();
                updateDownloadButton();
                doPendingAction(path);
            }
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public SimpleExoPlayerView playerView;
            public RelativeLayout container;
            public ImageView playButton, downloadButton, shareButton, whatsappButton, deleteButton;
            public ProgressBar progressBar;
            public TextView videoName;

            /**
             * The views are looked up once per holder and then reused as pages are recycled.
             */
            public VideoViewHolder(View itemView) {
                super(itemView);
                playerView = itemView.findViewById(R.id.exo_player_view);
                container = itemView.findViewById(R.id.ln);
                playButton = itemView.findViewById(R.id.ic_play);
                progressBar = itemView.findViewById(R.id.progress);
                videoName = itemView.findViewById(R.id.video_name);
                downloadButton = itemView.findViewById(R.id.iv_down);
                shareButton = itemView.findViewById(R.id.iv_share);
                whatsappButton = itemView.findViewById(R.id.iv_share_wp);
                deleteButton = itemView.findViewById(R.id.iv_delete);
            }
        }
    }
}
