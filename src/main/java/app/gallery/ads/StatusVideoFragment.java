/*
 * Lists the video and GIF files in a fixed status folder under external storage as a two-column
 * grid, with one native ad row inserted. Each file can be copied to a folder under Downloads, and
 * the saved copy can be shared. onCreate picks the ad row index first. onCreateView starts
 * LoadVideosTask, which scans the folder off the main thread and then builds VideoAdapter on the
 * main thread. The adapter maps grid rows to list indices around the ad row. Its ad holder
 * requests an ad whose listeners reach back through the holder and adapter to the fragment's
 * shared nativeAd.
 */
package app.gallery.ads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;
import com.lanrira.likeevideostatus.Activity.MainActivity;
import com.lanrira.likeevideostatus.Activity.NewVideoPlayer;
import com.lanrira.likeevideostatus.Activity.SplashScreen;
import com.lanrira.likeevideostatus.Model.VideoStatus_Model;
import com.lanrira.likeevideostatus.R;

import app.gallery.core.AdConfig;
import app.gallery.core.BottomSpaceDecoration;

import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class StatusVideoFragment extends Fragment {

    /**
     * LoadVideosTask replaces this list on its background thread; onPostExecute then reads it and
     * hands it to the adapter.
     */
    public ArrayList<VideoStatus_Model> videos=new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView emptyView;
    public ProgressBar progressBar;
    /**
     * Held here so the next ad to load can destroy it before replacing it; the fragment keeps
     * only the newest ad.
     */
    public UnifiedNativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // nextInt(8)+3 gives 3 to 10, and odd values are raised by one, so adPosition ends as 4,
        // 6, 8 or 10; for example, 7 becomes 8 and 10 stays 10. It must be set before the adapter
        // exists, because row counts and types depend on it.
        int randomPosition = new Random().nextInt(8) + 3;
        adPosition = randomPosition;
        if ((randomPosition & 1) != 0)
            adPosition = randomPosition + 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding checks again which videos have a saved copy, so the save and share buttons
        // reflect files saved while the fragment was away. The adapter is null until the first
        // load finds videos.
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }
    }

    @Override   
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_video_pic, container, false);

        emptyView = view.findViewById(R.id.tv_no);
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.pv_recyclerView);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // The spinner stays visible until onPostExecute hides it.
        progressBar.setVisibility(View.VISIBLE);
        new LoadVideosTask().execute();
        return view;
    }

    /**
     * Scans the folder on a background thread, then shows the result in onPostExecute on the main
     * thread. The fragment's videos field is the only state passed between the two steps.
     */
    public class LoadVideosTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... params) {
            // listFiles returns null when the folder is missing or unreadable, so both the sort
            // and the loop check for null.
            File targetDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses");
            videos = new ArrayList<VideoStatus_Model>();
            File[] files = targetDirectory.listFiles();
            if (files != null) {
                Arrays.sort(files, new FileDateComparator());
            }

            if (files != null) {
                // Keeps only plain files whose names end in .mp4 or .gif, case-sensitive. The
                // title is the name without its extension; for example, clip.mp4 gives clip.
                for (File file : files) {
                    if (!file.isDirectory()) {
                        VideoStatus_Model videoModel = new VideoStatus_Model();
                        videoModel.settitle(FilenameUtils.getBaseName(file.getName()));
                        videoModel.setVideourl(file.getAbsolutePath());

                        if (file.getName().endsWith(".mp4")||file.getName().endsWith(".gif")) {
                            videos.add(videoModel);
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // Shuffling puts the list in random order, so the grid does not keep the newest-first
            // order from the background sort.
            ArrayList<VideoStatus_Model> videoList = videos;
            Collections.shuffle(videoList);
            // With videos, a new adapter is built and the grid shown. With none, the "No videos!"
            // text is shown and the grid hidden, and no adapter is created.
            if (videoList != null && videoList.size() != 0) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                videoAdapter = new VideoAdapter(videos, getActivity());
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

                recyclerView.setAdapter(videoAdapter);
                recyclerView.addItemDecoration(new BottomSpaceDecoration());
                return;
            }
                emptyView.setText("No videos!");
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

    /**
     * Puts one ad row at index adPosition, but only when there are more videos than adPosition.
     * Rows after the ad map back one list index.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final static int TYPE_CONTENT = 1;
        public Activity activity;
        public ArrayList<VideoStatus_Model> videos;
        // enclosing fragment, read by the native ad listener
        public final StatusVideoFragment fragment = StatusVideoFragment.this;


        /**
         * Holds the same list object that the fragment shuffled, so the grid order and the index
         * passed to the player agree.
         */
        public VideoAdapter(ArrayList<VideoStatus_Model> videos, Activity activity) {
            this.videos = videos;
            this.activity = activity;
        }

        /**
         * Worked example with adPosition 6: 9 videos give 10 rows, one extra for the ad, while 6
         * videos give 6 rows and no ad.
         */
        @Override
        public int getItemCount() {
            if (videos.isEmpty()) {
                return 0;
            } else {

                Log.e("mmm...", "..............size.........." + videos.size());

                if (videos.size() <= adPosition) {
                    return videos.size();
                } else {
                    return videos.size() > 1 ? (videos.size() + 1) : videos.size();
                }

            }
        }

        @Override
        public int getItemViewType(int position) {
            Log.e("mmm.....", "........iii..........."+adPosition);
            // The ad row's view type is adPosition itself. Since that is 4 to 10 and never
            // TYPE_CONTENT (1), onCreateViewHolder's default branch builds an AdViewHolder for it.
            return videos.size() > adPosition ? videos.size() > 0 && position == adPosition ? adPosition : TYPE_CONTENT : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


           // With adPosition videos or fewer, no row is of the ad type, so every row gets a video
           // holder and no ad is requested.
           if(videos.size()<=adPosition)
           {
               return new VideoViewHolder(LayoutInflater.from(activity).inflate(R.layout.wp_video, parent, false));
           }else {
               switch (viewType) {
                   case TYPE_CONTENT:
                       return new VideoViewHolder(LayoutInflater.from(activity).inflate(R.layout.wp_video, parent, false));
                   default:
                       return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_layout, parent, false));
               }
           }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int holderPos) {
            if(holder instanceof VideoViewHolder){
                int position;
                // Rows past the ad row step back one list index; with adPosition 6, row 7 shows
                // video 6. With adPosition or fewer videos, no row index exceeds adPosition, so
                // nothing shifts.
                if (videos != null && videos.size() > 0 && holderPos > adPosition) {
                    position = holderPos - 1;
                }
                else{
                    position = holderPos;
                }
                final File sourceFile = new File(videos.get(position).getVideourl());
                // This path matches the destination that the Save dialog builds, so the existence
                // check sees copies saved from there.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + MainActivity.folderName, sourceFile.getName());

                // Only one of save and share is visible: share once the saved copy, under the
                // source file's own name, exists in the downloads folder.
                if (file.exists()) {
                    ((VideoViewHolder) holder).saveButton.setVisibility(View.GONE);

                    ((VideoViewHolder) holder).shareButton.setVisibility(View.VISIBLE);
                } else {

                    ((VideoViewHolder) holder).saveButton.setVisibility(View.VISIBLE);
                    ((VideoViewHolder) holder).shareButton.setVisibility(View.GONE);
                }


                // Glide draws the thumbnail straight from the local source file.
                Glide.with(activity).load(sourceFile).into(((VideoViewHolder) holder).thumbnail);
                ((VideoViewHolder) holder).nameText.setText(videos.get(position).gettitle());

                ((VideoViewHolder) holder).thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The whole list is stored in shared preferences as JSON under MyObject.
                        // The intent carries only pos, which is the list index and not the grid
                        // row, so it lines up with the stored order, plus a down value of 3.
                        String json = new Gson().toJson(videos);

                        Intent intent = new Intent(activity, NewVideoPlayer.class);
                        intent.putExtra("pos", position);
                        intent.putExtra("down", 3);
                        activity.startActivity(intent);


                        SharedPreferences appSharedPrefs = activity.getSharedPreferences("yourPrefsKey", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();

                        prefsEditor.putString("MyObject", json);
                        prefsEditor.commit();

                    }
                });


                ((VideoViewHolder) holder).shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shares the saved copy in Downloads, not the source file; this button is
                        // visible only once that copy exists.
                        shareVideo(new File(file.getAbsolutePath()));
                    }
                });


                ((VideoViewHolder) holder).saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks for confirmation before copying. The Save handler checks the
                        // destination again, because the copy may have appeared since the row was
                        // bound.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Save Video");
                        builder.setMessage("Save this Video File ?");

                        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String videoFileName = sourceFile.getName();
                                File destinationFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + MainActivity.folderName + File.separator + videoFileName);
                                if (destinationFile.exists()) {
                                    Toast toast = Toast.makeText(activity, "File Alrady Exits.", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                                    toast.show();

                                } else {
                                    try {
                                        // After a successful copy, notifyDataSetChanged rebinds
                                        // the rows, so this one swaps the save button for the
                                        // share button.
                                        copyFile(sourceFile, destinationFile, activity);
                                        Toast toast = Toast.makeText(activity, "Video Saved Successfully", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                                        toast.show();
                                        notifyDataSetChanged();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // A partial copy would pass for a saved one.
                                        destinationFile.delete();
                                        Toast.makeText(activity, "Failed to Save!", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                // The dialog closes whatever the outcome.
                                dialog.cancel();
                            }
                        });

                        builder.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                        builder.create().show();

                    }
                });
            }else{
                if(holderPos == adPosition)
                {

                }
            }
        }

        /**
         * Holds the ad row. It sizes its spacer, then requests a native ad in the constructor when
         * a network is active, so a request goes out each time one of these holders is created.
         * Without a network, the ad areas are hidden.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {
            public FrameLayout placeholderLayout, adLayout;
            public NativeAdLayout nativeAdContainer;
            public LinearLayout adContainer;
            public Space spaceView;
            public final View rootView;
            // enclosing adapter, read by the ad listeners
            public final VideoAdapter adapter = VideoAdapter.this;
            public AdViewHolder(View itemView) {
                super(itemView);

                placeholderLayout = itemView.findViewById(R.id.fl_adplaceholder);
                adContainer = itemView.findViewById(R.id.ads);
                adLayout = itemView.findViewById(R.id.lytTempBig);
                nativeAdContainer = itemView.findViewById(R.id.native_ad_container);
                spaceView = itemView.findViewById(R.id.space);
                rootView = itemView;


                ViewGroup.LayoutParams params = spaceView.getLayoutParams();
                // The spacer height is a fifth of the screen height; for example, 1920 px gives
                // 384 px.
                params.height = SplashScreen.screenHeight/5;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                spaceView.setLayoutParams(params);
                // Any error while reading connectivity leaves isConnected false, which takes the
                // no-network branch.
                boolean isConnected = false;
                try {
                    ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isConnected) {
                    adLayout.setVisibility(View.VISIBLE);
                    // The loaded and failed listeners are attached before the request is sent.
                    NativeAdLoadedListener listener= new NativeAdLoadedListener(AdViewHolder.this);
                    AdFailedListener adListener=new AdFailedListener(AdViewHolder.this);
                    // Both listeners get this holder, so results land in its layouts and in the
                    // fragment's shared nativeAd.
                    AdLoader adLoader = new AdLoader.Builder(activity, AdConfig.nativeAdUnitId)
                            .forUnifiedNativeAd(listener)
                            .withAdListener(adListener)
                            .build();
                    adLoader.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());


                }else{
                    adLayout.setVisibility(View.GONE);
                    adContainer.setVisibility(View.GONE);

                }

            }

        }
        /**
         * Holds one video cell; onBindViewHolder switches the visibility of its save and share
         * buttons.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail,saveButton,shareButton;
          public TextView nameText;

            public VideoViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.thumbnail);
                saveButton = itemView.findViewById(R.id.save);
                shareButton = itemView.findViewById(R.id.share);
                nameText = itemView.findViewById(R.id.tv_name);


            }
        }

        /**
         * Creates the destination's parent folders and an empty file first. It then copies
         * sourceFile.length() bytes from channel to channel, and asks the media scanner to index
         * the new file only after transferFrom returns.
         */
        public void copyFile(File sourceFile, final File destinationFile,Activity activity) throws IOException {
            if (!destinationFile.getParentFile().exists())
                destinationFile.getParentFile().mkdirs();
            if (!destinationFile.exists()) {
                destinationFile.createNewFile();
            }
            // Any failure throws out of this method; both channels are closed either way.
            FileChannel fileChannel = new FileInputStream(sourceFile).getChannel();
            try {
                FileChannel desFileChnnel = new FileOutputStream(destinationFile).getChannel();
                try {
                    desFileChnnel.transferFrom(fileChannel, 0, sourceFile.length());

                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(destinationFile));
                    activity.sendBroadcast(intent);
                } finally {
                    desFileChnnel.close();
                }
            } finally {
                fileChannel.close();
            }
        }

        /**
         * Opens a chooser that shares the given file together with a promo text, a store link
         * built from the package name, and the app name as the subject.
         */
        public void shareVideo(File file) {

            Uri uri;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                uri = FileProvider.getUriForFile(
                        activity,
                        activity.getPackageName() + ".provider",
                        file);
            } else {
                uri = Uri.parse("file://" + file.getAbsolutePath());
            }

            Log.e("llll....", "......uri ::: " + uri);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    activity.getResources().getString(R.string.share_msg) + "\n" + activity.getResources().getString(R.string.share_msg2) + "\n" +
                            "\n" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    activity.getResources().getString(R.string.app_name));
            // The second setType replaces the first, so the intent goes out as video/mp4 and
            // carries both the text and the file stream.
            shareIntent.setType("text/plain");
            shareIntent.setType("video/mp4");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(Intent.createChooser(shareIntent, "Share Video"));
        }

    }

  /**
   * Null until LoadVideosTask finds at least one video; onResume checks for that.
   */
  public VideoAdapter videoAdapter;
    /**
     * Stays -1 until onCreate picks a value.
     */
    public int adPosition=-1;
}
