/*
 * Shows the downloaded images as a two-column grid and inserts one native ad row at a position
 * chosen when the fragment is created. onCreateView fills the shared FileScanner.images list if it
 * is empty and wraps that list in an ImageAdapter. It publishes both the adapter and the
 * RecyclerView through static AdConfig fields, so the popup-menu listener can refresh them after a
 * delete. The adapter maps rows to files around the ad row: getItemCount adds one row,
 * getItemViewType marks the ad row, and onBindViewHolder shifts later indexes down by one. Each
 * AdViewHolder checks connectivity and starts its own native ad load, and the load listeners
 * switch the holder's layouts and store the loaded ad on the fragment.
 */
package app.ads2;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.lanrira.likeevideostatus.Activity.SplashScreen;
import com.lanrira.likeevideostatus.Down.DownImageView;
import com.lanrira.likeevideostatus.R;

import app.gallery.core.AdConfig;
import app.gallery.core.FileScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class GalleryFragment extends Fragment {
    public TextView emptyText;
    /**
     * Most recently loaded native ad; NativeAdLoadListener destroys the ad held here before
     * storing a new one.
     */
    public UnifiedNativeAd nativeAd;
    /**
     * Row index of the ad and also its view type. It stays -1 until onCreate sets it to an even
     * value from 4 to 10, so it never equals the image view type 1.
     */
    public int adPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pick an even ad slot between 4 and 10.
        int randomSlot = new Random().nextInt(8) + 3;
        // Example: a draw of 2 gives 5, which is odd and becomes 6; a draw of 5 gives 8, which is
        // kept.
        this.adPosition = randomSlot;
        if ((randomSlot & 1) != 0) {
            this.adPosition = randomSlot + 1;
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_image_fragment, container, false);

        // Stored statically so ImageMenuClickListener can notify and reattach the adapter after
        // deleting a file.
        AdConfig.imageRecycler = view.findViewById(R.id.videoImageRecyclerView);
        AdConfig.imageRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        emptyText = view.findViewById(R.id.tvno);


        // Storage is scanned only when the shared list is empty; otherwise the list from an
        // earlier scan is reused.
        if (FileScanner.images.isEmpty()) {
            FileScanner.scanFiles();
        }
        // The adapter holds the same list object as FileScanner.images, and scanFiles clears and
        // refills that object rather than replacing it.
        AdConfig.imageAdapter = new ImageAdapter(FileScanner.images, getContext());
        AdConfig.imageRecycler.setAdapter(AdConfig.imageAdapter);


        return view;
    }


    /**
     * With n files and n greater than adPosition there are n+1 rows: the ad sits at row
     * adPosition, file i sits at row i before it and at row i+1 after it.
     */
    public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public ArrayList<File> files = new ArrayList<>();
        // Lets the ad listeners reach the owning fragment.
        final GalleryFragment fragment = GalleryFragment.this;

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public ImageView moreButton;
            public ImageView thumbnail;
            public RelativeLayout itemLayout;

            public ImageViewHolder(View view) {
                super(view);
                this.thumbnail = view.findViewById(R.id.vvr);
                this.moreButton = view.findViewById(R.id.more);
                this.itemLayout = view.findViewById(R.id.item);
                this.nameText = view.findViewById(R.id.name);
            }
        }

        public class AdViewHolder extends RecyclerView.ViewHolder {
            public final View itemView;
            public FrameLayout adPlaceholder;
            public LinearLayout adsLayout;
            public FrameLayout adSmallLayout;

            public Space space;

            public NativeAdLayout nativeAdContainer;

            // Lets the ad listeners reach the owning adapter.
            final ImageAdapter adapter = ImageAdapter.this;

            public AdViewHolder(View view) {
                super(view);

                adPlaceholder = view.findViewById(R.id.fl_adplaceholder);
                adsLayout = view.findViewById(R.id.ads);
                adSmallLayout = view.findViewById(R.id.lytTempBig);
                nativeAdContainer = view.findViewById(R.id.native_ad_container);
                space = view.findViewById(R.id.space);

                this.itemView = view;

                ViewGroup.LayoutParams params = space.getLayoutParams();
                // Reserves a fifth of the screen height in the ad row, using the height stored in
                // SplashScreen.
                params.height = SplashScreen.screenHeight / 5;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                space.setLayoutParams(params);

                boolean isConnectedToInternet;
                Context context = ImageAdapter.this.context;

                NetworkInfo networkInfo;
                // If the connectivity query fails, the device counts as offline and the ad layouts
                // are hidden instead of letting the exception escape.
                try {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    networkInfo = connectivityManager.getActiveNetworkInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                    networkInfo = null;
                }

                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    isConnectedToInternet = true;
                } else {
                    isConnectedToInternet = false;
                }

                // Each new AdViewHolder starts its own request, and both listeners keep this
                // holder, so the result lands in the row that asked for it.
                if (isConnectedToInternet) {
                    adSmallLayout.setVisibility(View.VISIBLE);

                    String adUnitId = AdConfig.nativeAdUnitId;
                    NativeAdLoadListener nativeAdLoadListener = new NativeAdLoadListener(this);
                    NativeAdFailListener nativeAdFailListener = new NativeAdFailListener(this);
                    AdLoader adLoader = new AdLoader.Builder(context, adUnitId).forUnifiedNativeAd(nativeAdLoadListener).withAdListener(nativeAdFailListener).build();
                    // The request registers a fixed test device id.
                    adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());


                } else {

                    // Offline, both ad layouts are hidden and no request is made.
                    adSmallLayout.setVisibility(View.GONE);
                    adsLayout.setVisibility(View.GONE);
                }


            }


        }

        @Override
        public int getItemViewType(int position) {
            Log.e("mmm.....", "........iii..........." + adPosition);

            // Returns 1 for image rows and returns adPosition only for the ad row, which exists
            // only when there are more files than adPosition. Example: adPosition 6 with 10 files
            // gives type 6 for row 6 and 1 for rows 0 to 5 and 7 to 10; with 5 files every row is
            // type 1.
            if (files.size() <= adPosition || !(files.size() > 0 && position == adPosition)) {
                return 1;
            }
            return adPosition;
        }

        //data set provider
        public ImageAdapter(ArrayList<File> files, Context context) {
            this.context = context;
            this.files = files;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Ad rows are inflated only with more files than adPosition, as getItemCount counts
            // them. Up to adPosition files, every row gets the image layout.
            if (files != null && !files.isEmpty()) {
                if (files.size() <= adPosition) {
                    return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.image_adapter, parent, false));
                }
                if (viewType == adPosition) {
                    return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_layout, parent, false));
                }
                return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.image_adapter, parent, false));
            }

            return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.empty_warning, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
            if (holder instanceof ImageViewHolder) {
                // Rows after the ad row shift back one to map to file indexes. Example: with
                // adPosition 6, row 7 shows file 6 and row 10 shows file 9. Ad holders are not
                // bound here, because their content comes from the ad listeners.
                if (files != null && files.size() > 0 && index > adPosition) {
                    index--;
                }
                if (files != null && !files.isEmpty()) {
                    Glide.with(context).load(this.files.get(index).getPath()).centerCrop().into(((ImageViewHolder) holder).thumbnail);
                    // The adjusted file index is captured for both click handlers, so the viewer
                    // and the menu get the file position, not the row position.
                    final int position = index;
                    ((ImageViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent openImageIntent = new Intent(context, DownImageView.class);
                            // The viewer receives the file index as "pos" and the file path as
                            // "img"; the menu's open action sends the same pair.
                            openImageIntent.putExtra("pos", position);
                            openImageIntent.putExtra("img", files.get(position).toString());

                            Log.e("position", "adapter" + position);
                            context.startActivity(openImageIntent);
                        }
                    });
                    String name = this.files.get(index).getName();
                    ((ImageViewHolder) holder).nameText.setText(name);
                    ((ImageViewHolder) holder).moreButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Records the file index in SplashScreen before showing the menu built
                            // from creation_menu.
                            SplashScreen.selectedImagePosition = position;
                            PopupMenu popupMenu = new PopupMenu(ImageAdapter.this.context, view);
                            popupMenu.setOnMenuItemClickListener(new ImageMenuClickListener(ImageAdapter.this, position));
                            popupMenu.getMenuInflater().inflate(R.menu.creation_menu, popupMenu.getMenu());
                            popupMenu.show();
                        }
                    });

                }
            }
        }

        @Override
        public int getItemCount() {
            boolean addAdRow = false;
            // No files means no rows at all, not even the ad row.
            if (files.isEmpty()) {
                return 0;
            }
            Log.e("mmm...", "..............size.........." + files.size());
            // Up to adPosition files, no ad row is added. Example: with adPosition 8, 8 files give
            // 8 rows and 9 files give 10.
            if (files.size() <= adPosition) {
                return files.size();
            }
            int size = files.size();
            // Here size already exceeds adPosition, which is at least 4 once onCreate has run, so
            // this check always adds the row.
            if (files.size() > 1) {
                addAdRow = true;
            }
            return (size + (addAdRow ? 1 : 0));
        }
    }


}
