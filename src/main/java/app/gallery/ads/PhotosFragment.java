/*
 * Shows image files from the WhatsApp status folder on external storage as a two-column grid, with
 * one native ad row inserted at a random even position. onCreate picks the static adPosition, and
 * onCreateView lists and shuffles the images and builds the adapter. The adapter maps row
 * positions to file indices around the ad slot. Each AdHolder checks connectivity and, when
 * online, starts an AdMob request whose result goes to GoogleAdHolderListener or
 * GoogleHolderFailListener. Tapping a thumbnail opens Image_Activity with that file's path and
 * index.
 */
package app.gallery.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.lanrira.likeevideostatus.Activity.SplashScreen;
import com.lanrira.likeevideostatus.R;
import com.lanrira.likeevideostatus.Whatsapp.Image_Activity;

import app.gallery.core.AdConfig;
import app.gallery.core.BottomSpaceDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class PhotosFragment extends Fragment {


    public TextView emptyText;
    public RecyclerView recyclerView;
    public PhotoAdapter adapter;
    /**
     * Replaced in onCreateView by the filtered, shuffled list, and that same list object is passed
     * to the adapter.
     */
    public ArrayList<File> imageFiles = new ArrayList<>();

    /* Ad Variables */
    public static int adPosition = -1;
    /**
     * Static, so every fragment instance and every AdHolder's listener share it; each successful
     * grid ad load destroys the previous ad and then replaces it.
     */
    public static UnifiedNativeAd cachedAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Pick an even ad slot between 4 and 10
        adPosition = new Random().nextInt(8) + 3;

        // The draw spans 3 to 10, and an odd draw is raised by one, e.g. 7 becomes 8 while 4 stays
        // 4.
        if ((adPosition & 1) != 0) {
            adPosition += 1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_video_pic, container, false);
        emptyText = view.findViewById(R.id.tv_no);
        recyclerView = view.findViewById(R.id.pv_recyclerView);
        // No span lookup is set, so the ad row takes one cell of the two columns like any photo.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);

        // Only the direct children of this dot-prefixed folder are listed; subfolders are not
        // searched.
        final File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses");
        ArrayList<File> fileList = new ArrayList<>();
        File[] files = dir.listFiles();
        // listFiles returns null when the folder is missing or cannot be read, and that case
        // leaves the list empty.
        if (files != null) {
            for (File file : files) {
                // Matches six fixed-case extensions, so a mixed-case name such as one ending in
                // .Jpg is skipped.
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".JPG") || file.getName().endsWith(".png") || file.getName().endsWith(".PNG") ||
                        file.getName().endsWith(".jpeg") || file.getName().endsWith(".JPEG")) {
                    if (!fileList.contains(file)) {
                        fileList.add(file);
                    }
                }
            }
        }
        imageFiles = fileList;

        // Shuffles in place. imageFiles refers to this same list, so the grid order is random each
        // time the view is created.
        Collections.shuffle(fileList);

        // With no images, no adapter is set and adapter stays null. onResume checks for this.
        if (fileList.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("No Image !");
        } else {
            adapter = new PhotoAdapter(imageFiles, getActivity());
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new BottomSpaceDecoration());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the rows without reading the folder again; new status files appear only after
        // the view is created anew.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public static class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Static, so building an adapter replaces the list that every adapter instance and every
         * holder reads.
         */
        public static ArrayList<File> imageFiles;
        public Activity activity;

        public PhotoAdapter(ArrayList<File> imageFiles, FragmentActivity activity) {
            this.imageFiles = imageFiles;
            this.activity = activity;
        }

        @Override
        public int getItemViewType(int position) {
            Log.e("mmm.....", "........iii..........." + adPosition);
            // The view type is adPosition only for the row at adPosition, and only when there are
            // more files than adPosition; every other row gets type 1. E.g. with adPosition 6 and
            // 10 files, row 6 is the ad.
            return (imageFiles.size() > adPosition && imageFiles.size() > 0 && position == adPosition) ? adPosition : 1;
        }


        public class PhotoHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public ImageView thumbnail;

            public PhotoHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.thumbnail);
                nameText = view.findViewById(R.id.name);
            }
        }

        public class AdHolder extends RecyclerView.ViewHolder {
            public FrameLayout adPlaceholder;
            public NativeAdLayout nativeAdContainer;
            public Space spacer;
            public final View adView;
            public LinearLayout adsLayout;
            public FrameLayout bigAdLayout;
            /**
             * Reference to the outer adapter, which GoogleAdHolderListener uses to reach the
             * activity for inflation.
             */
            public final PhotoAdapter photoAdapter = PhotoAdapter.this;


            public AdHolder(View view) {
                super(view);
                adPlaceholder = view.findViewById(R.id.fl_adplaceholder);
                adsLayout = view.findViewById(R.id.ads);
                bigAdLayout = view.findViewById(R.id.lytTempBig);
                nativeAdContainer = view.findViewById(R.id.native_ad_container);
                spacer = view.findViewById(R.id.space);
                adView = view;
                ViewGroup.LayoutParams params = spacer.getLayoutParams();
                // Spacer is a fifth of the screen height, e.g. 1920 gives 384.
                params.height = SplashScreen.screenHeight / 5;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                spacer.setLayoutParams(params);

                // A null ConnectivityManager or any other failure below is caught, leaving
                // networkInfo null and the slot treated as offline.
                boolean isConn = false;
                ConnectivityManager cm;
                NetworkInfo networkInfo = null;
                try {
                    cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                    networkInfo = cm.getActiveNetworkInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (networkInfo != null && networkInfo.isConnectedOrConnecting())
                    isConn = true;

                // Online, bigAdLayout stays shown until a listener swaps in the ad or reports
                // failure. Offline, both ad layouts are hidden and no request is made.
                if (isConn) {
                    bigAdLayout.setVisibility(View.VISIBLE);

                    // Build the Google native ad loader for this slot and request an ad
                    String adUnitId = AdConfig.nativeAdUnitId;

                    GoogleAdHolderListener googleAdHolderListener = new GoogleAdHolderListener(this);
                    GoogleHolderFailListener googleHolderFailListener = new GoogleHolderFailListener(this);
                    // The request starts from the constructor, so each AdHolder the RecyclerView
                    // creates sends its own ad request.
                    AdLoader adLoader = new AdLoader.Builder(activity, adUnitId).forUnifiedNativeAd(googleAdHolderListener).withAdListener(googleHolderFailListener).build();
                    adLoader.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
                } else {
                    bigAdLayout.setVisibility(View.GONE);
                    adsLayout.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // With adPosition files or fewer, no row is of the ad type, so no AdHolder is created.
            if (imageFiles.size() <= adPosition) {
                return new PhotoHolder(LayoutInflater.from(activity).inflate(R.layout.iwp_pic, parent, false));
            }

            // Only getItemViewType's ad row returns adPosition as its view type.
            if (viewType == adPosition) {
                return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_layout, parent, false));
            } else {
                return new PhotoHolder(LayoutInflater.from(activity).inflate(R.layout.iwp_pic, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
            if (holder instanceof PhotoHolder) {
                // Skip the slot taken by the ad
                if ((imageFiles != null && imageFiles.size() > 0) && index > adPosition) {
                    // E.g. with adPosition 6, rows 0 to 5 map straight to files, row 7 shows file
                    // 6 and row 10 shows file 9.
                    index--;
                }
                String name = imageFiles.get(index).getName();
                ((PhotoHolder) holder).nameText.setText(name);

                Glide.with(activity).load(imageFiles.get(index).getAbsolutePath()).into(((PhotoHolder) holder).thumbnail);

                // Captures the shifted file index, so a click opens the file shown in this cell
                // rather than the file at the row position.
                final int position = index;
                ((PhotoHolder) holder).thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set on the activity class before launch. The intent carries the file
                        // path as "Pic" and the file index as "pos".
                        Image_Activity.viewMode = 1;
                        activity.startActivity(new Intent(activity, Image_Activity.class).putExtra("Pic", imageFiles.get(position).getPath()).putExtra("pos", position));
                    }
                });
            } else if (holder instanceof AdHolder) {
            }
        }

        @Override
        public int getItemCount() {
            // An empty list gives no rows, which also keeps the ad row out.
            if (imageFiles.isEmpty()) {
                return 0;
            }
            Log.e("mmm...", "..............size.........." + imageFiles.size());
            // With more files than adPosition there is one extra row for the ad, e.g. 10 files and
            // adPosition 6 give 11 rows; otherwise there is one row per file.
            if (imageFiles.size() > adPosition) {
                return imageFiles.size() > 1 ? imageFiles.size() + 1 : imageFiles.size();
            } else {
                return imageFiles.size();
            }
        }
    }


}
