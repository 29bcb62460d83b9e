/*
 * Shows the images in FileScanner.images as a swipeable full-screen pager that opens at the index
 * given by the "pos" extra, and keeps a title and a second ImageView in step with the current
 * page. The pager adapter and the share and delete buttons all index that same static list through
 * viewPager.getCurrentItem(), so the list must keep its order while the screen is open. A native
 * banner ad is requested only when a network is connected. Deleting removes the current file,
 * refreshes the gallery adapter held in AdConfig, and closes the screen.
 */
package com.lanrira.likeevideostatus.Down;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.lanrira.likeevideostatus.Activity.MainActivity;
import com.lanrira.likeevideostatus.R;

import app.gallery.core.AdConfig;
import app.gallery.core.FileScanner;
import app.ads2.FbSmallAdListener;
import app.ads2.AdMobSmallImageAdListener;
import app.ads2.AdMobSmallImageFailListener;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class DownImageView extends Activity {

    public TextView titleText;
    public ViewPager viewPager;
    public ImageView backButton, imageView;
    public RelativeLayout shareButton,deleteButton;
    /**
     * Holds the "pos" extra as text; it is parsed to an int only to choose the starting page.
     */
    public String position;




    //// Native ads
    public LinearLayout adLinearLayout;
    public FrameLayout adPlaceholder;
    public UnifiedNativeAd unifiedNativeAd;
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdContainer;
    public RelativeLayout adsBottom;
    public FrameLayout tempLayout;

    /**
     * Builds and sends a native ad request. MainActivity.instance is the context here; the
     * activity argument only goes to the two listeners, so MainActivity must already have been
     * created.
     */
    public static void loadAd(DownImageView activity) {                    //***Admob Code Starts from here

        MainActivity context = MainActivity.instance;
        AdMobSmallImageAdListener nativeListener = new AdMobSmallImageAdListener(activity);
        AdMobSmallImageFailListener adListener = new AdMobSmallImageFailListener(activity);
        AdLoader adLoader = new AdLoader.Builder(context, AdConfig.nativeAdUnitId).forUnifiedNativeAd(nativeListener).withAdListener(adListener).build();
        // The request carries a test device id, and its outcome arrives at the two listeners built
        // above, both of which hold the activity passed in.
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
    }                                   //***Admob Code end here

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.down_image_view);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry a "pos" extra whose string form parses as an int: an
        // Integer 3 becomes "3" and then page 3. Without extras this line throws.
        position = extras.get("pos").toString();

        viewPager = findViewById(R.id.viewPager);
        // The adapter stores a reference to the static list rather than a copy, so page i here is
        // also index i for the title, share and delete code below.
        ImagePagerAdapter adapter = new ImagePagerAdapter(DownImageView.this, FileScanner.images);
        viewPager.setAdapter(adapter);
        // The page is set before the change listener is added below, so onPageSelected does not
        // fire for the starting page; the title and image are filled in by hand next.
        viewPager.setCurrentItem(Integer.parseInt(position));

        backButton = findViewById(R.id.backBtn);
        imageView = findViewById(R.id.iv_pic);

        titleText = findViewById(R.id.tv_title);
        int current = viewPager.getCurrentItem();
        String name = FileScanner.images.get(current).getName();
        String path = FileScanner.images.get(current).getPath();
        titleText.setText(name);
        imageView.setImageURI(Uri.parse(path));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Page selected: show the new image's title and picture
            @Override
            public void onPageSelected(int position) {


                titleText.setText(FileScanner.images.get(position).getName());
                imageView.setImageURI(Uri.parse(FileScanner.images.get(position).getPath()));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        //// Native banner ad

        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        tempLayout = findViewById(R.id.lytTemp);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        adsBottom = findViewById(R.id.ads_bottom);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A banner is requested only when an active network is both connected and available; with
        // none, the temporary ad layout is hidden.
        boolean isConnected = networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
        if (isConnected){
            adsBottom.setVisibility(View.VISIBLE);
            nativeBannerAd = new NativeBannerAd(this, AdConfig.nativeBannerPlacementId);
            FbSmallAdListener fbSmallAdListener = new FbSmallAdListener(this);
            nativeBannerAd.setAdListener(fbSmallAdListener);
            nativeBannerAd.loadAd();
        }
        else {
            tempLayout.setVisibility(View.GONE);
        }


        //// Share create Image


        shareButton = findViewById(R.id.share_creation_image);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPage = viewPager.getCurrentItem();
                String path = FileScanner.images.get(currentPage).getPath();
                Uri uri = Uri.fromFile(new File(path));
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // The shared text adds a store link built from this app's package name to the
                // image.
                String shareBody = "\n" + "Try this awesome application for Video Status Download Click the link to Download now :-\n\n\"" + "https://play.google.com/store/apps/details?id="+getPackageName();
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(shareIntent, "Share using"));



            }
        });


        //// Delete Image

        deleteButton = findViewById(R.id.delete_creation_image);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(DownImageView.this);
                alertDialog.setMessage("Are you sure to delete this Image?");
                DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The page is read when Yes is pressed, not when the dialog opens.
                        int currentPage = viewPager.getCurrentItem();
                        String path = FileScanner.images.get(currentPage).getPath();

                        File file = new File(path);
                        // Only the result of this first delete call decides the toast below.
                        boolean deleted = file.delete();
                        // The scan runs after the delete. The gallery adapter in AdConfig is then
                        // notified and set on its RecyclerView again, so that list is redrawn from
                        // the updated data.
                        FileScanner.scanFiles();
                        file.delete();
                        AdConfig.imageAdapter.notifyDataSetChanged();
                        AdConfig.imageRecycler.setAdapter(AdConfig.imageAdapter);
                        // The toast tells whether the file could be deleted.
                        Toast.makeText(DownImageView.this, deleted ? "Deleted Successfully" : "Failed to Delete!", Toast.LENGTH_SHORT).show();
                        // The screen closes right after a deletion, so this pager is never redrawn
                        // without the deleted file.
                        finish();
                    }
                };
                alertDialog.setPositiveButton("Yes", yesListener);
                DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                alertDialog.setNegativeButton("No", noListener);
                alertDialog.create().show();
            }

        });

    }

    /**
     * Pager adapter with one page per file. instantiateItem creates and attaches the page view and
     * returns it as the page key.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        public Context context;
        public ArrayList<File> files;

        /**
         * No copy is made, so getCount() follows any later change to the list that was passed in.
         */
        public ImagePagerAdapter(Context context, ArrayList<File> files) {
            this.context = context;
            this.files = files;
        }

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page reports an unchanged position, so notifyDataSetChanged would keep the
            // existing pages instead of removing or moving them.
            return POSITION_UNCHANGED;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key returned by instantiateItem is the view itself, so identity is the right match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // A new view per page; it is added to the container and returned, so isViewFromObject
            // and destroyItem can match it later.
            PhotoView photoView = new PhotoView(context);

            File file = files.get(position);
            // override(1600, 1600) makes Glide size the decoded image for a 1600×1600 target
            // instead of the PhotoView's measured size.
            Glide.with(context).load(file).override(1600, 1600).into(photoView);
            container.addView(photoView);
            Log.e("Image", String.valueOf(photoView));
            Log.e("Image", String.valueOf(files.get(position)));
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the same view instantiateItem added, so it can be removed directly.
            container.removeView((View) object);

        }
    }


}
