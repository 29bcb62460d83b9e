/*
 * Full-screen viewer for a list of image files: a ViewPager pages through the static picFiles
 * list, and the title and a round preview follow the selected page. Buttons save, share, or send
 * the current image to one app. The start index comes from the "pos" extra and the first path from
 * "Pic"; imagePath is replaced on every page change, so save and share act on the selected file.
 * Static viewMode 1 takes the gallery adapter's list and hides the download button for files
 * already in Downloads. Otherwise picFiles must be filled before launch. When online, a native
 * banner ad loads into the bottom area.
 */
package com.lanrira.likeevideostatus.Whatsapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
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

import de.hdodenhof.circleimageview.CircleImageView;

import app.gallery.ads.AdmobFailListener;
import app.gallery.ads.AdmobSmallAdListener;
import app.gallery.ads.FbSmallAdListener;
import app.gallery.ads.PhotosFragment.PhotoAdapter;
import app.gallery.core.AdConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class Image_Activity extends AppCompatActivity {

    /**
     * Shared by all instances and read by the adapter; it must be non-empty and cover the "pos"
     * index when onCreate runs, or get(currentPosition) throws IndexOutOfBoundsException.
     */
    public static ArrayList<File> picFiles = new ArrayList<>();
    /**
     * Only the value 1 is tested: it swaps in the gallery list and enables the saved-file check;
     * any other value keeps picFiles as the caller set it.
     */
    public static int viewMode = 0;
    public int currentPosition;
    public ImagePagerAdapter pagerAdapter;
    /**
     * File acted on by save and share: starts as the "Pic" extra and is overwritten with the
     * selected page's path on every page change.
     */
    public String imagePath;
    // Views and components
    public TextView titleText;
    public ViewPager viewPager;
    public UnifiedNativeAd nativeAd;

    public CircleImageView previewImage;
    public RelativeLayout adsBottom;
    public ImageView backButton, swipeHint, shareButton, shareWhatsappButton, downloadButton;
    public FrameLayout adPlaceholder;
    //Facebook Sdk
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdLayout;
    public FrameLayout tempLayout;
    public LinearLayout adsLinear;

    /**
     * Static helper that builds an AdLoader for the configured unit id, routing loaded ads and
     * failures to the two listeners, each bound to the given activity; onCreate does not call it.
     */
    public static void loadNativeAd(Image_Activity activity) {    //load native ads

        String adUnitId = AdConfig.nativeAdUnitId;

        final AdmobSmallAdListener admobSmallAdListener = new AdmobSmallAdListener(activity);
        final AdmobFailListener admobFailListener = new AdmobFailListener(activity);
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId).forUnifiedNativeAd(admobSmallAdListener).withAdListener(admobFailListener).build();
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_activity);
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("Pic");
        currentPosition = intent.getIntExtra("pos", 0);

        //Facebook Ads

        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        //Native Ads Container
        tempLayout = findViewById(R.id.lytTemp);
        nativeAdLayout = findViewById(R.id.native_ad_container);


        adsBottom = findViewById(R.id.ads_bottom);
        previewImage = findViewById(R.id.iv_pic);

        // Facebook Ads Code
        ConnectivityManager cm =
                (ConnectivityManager) Image_Activity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Online only if an active network exists and reports both connected and available; a null
        // NetworkInfo counts as offline.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();

        // Online: show the bottom ad area and start a banner load whose callbacks go to
        // FbSmallAdListener. Offline: hide the temporary layout instead, and no ad request is
        // made.
        if (isConnected) {
            adsBottom.setVisibility(View.VISIBLE);

            nativeBannerAd = new NativeBannerAd(this, AdConfig.nativeBannerPlacementId);
            nativeBannerAd.setAdListener(new FbSmallAdListener(this));
            nativeBannerAd.loadAd();
        } else {
            tempLayout.setVisibility(View.GONE);
        }

        swipeHint = findViewById(R.id.iv_swipe);
        shareButton = findViewById(R.id.iv_share);
        shareWhatsappButton = findViewById(R.id.iv_share_wp);
        downloadButton = findViewById(R.id.iv_down);


        // If gallery images then.. check for already saved path or not to supress download button.
        if (viewMode == 1) {
            // From here on the pager, title and preview all read the gallery adapter's list, since
            // they all go through picFiles.
            picFiles = PhotoAdapter.imageFiles;
            // A saved copy is looked up by file name alone in Downloads/folderName, so any file
            // with the same name there hides the button.
            File existingFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +
                    "/" + MainActivity.folderName + "/" + picFiles.get(currentPosition).getName());
            if (existingFile.exists())
                downloadButton.setVisibility(View.GONE);
            else
                downloadButton.setVisibility((View.VISIBLE));
        }

        // Viewpager code

        pagerAdapter = new ImagePagerAdapter(this);

        titleText = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Save downloaded images to phone
        downloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // One-element array so the anonymous dialog listener can read the File, which is
                // fixed from imagePath when the button is pressed.
                File[] myFiles = new File[1];
                myFiles[0] = new File(imagePath);

                AlertDialog.Builder builder = new AlertDialog.Builder(Image_Activity.this);
                builder.setTitle("Save Picture");
                builder.setMessage("Save this Picture File ?");
                builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        String fileName = myFiles[0].getName();

                        // The target keeps the source file name inside the Downloads/folderName
                        // folder; copyFile creates that folder if it is missing.
                        String saveFilePath = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS) + "/" + MainActivity.folderName + File.separator
                                + File.separator + fileName;

                        File existingFile = new File(saveFilePath);
                        // An existing target is never overwritten; the user only sees a notice.
                        if (existingFile.exists()) {
                            Toast.makeText(Image_Activity.this, "File Alrady Exits." , Toast.LENGTH_SHORT).show();

                        } else {
                            // On success the button hides because the current image now has a
                            // copy. On IOException the partly written target is deleted, so the
                            // exists check does not block a retry.
                            try {
                                copyFile(myFiles[0], new File(saveFilePath), Image_Activity.this);
                                Toast.makeText(Image_Activity.this, "Picture Saved Successfully." , Toast.LENGTH_SHORT).show();
                                downloadButton.setVisibility(View.GONE);
                            } catch (IOException e) {
                                e.printStackTrace();
                                existingFile.delete();
                                Toast.makeText(Image_Activity.this, "Failed to Save!" , Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Runs on every path, closing the dialog after either the notice or the
                        // copy attempt.
                        dialog.cancel();
                    }
                });
                builder.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                builder.create().show();

            }
        });
        // pic pager
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        // The page listener is not added yet, so onPageSelected does not run for the start page;
        // the next two lines set its title and preview directly.
        viewPager.setCurrentItem(currentPosition);
        // Example: with "pos" 2 and three files, the pager opens on the third file and the title
        // shows its name.
        titleText.setText(picFiles.get(currentPosition).getName());
        previewImage.setImageURI(Uri.parse(picFiles.get(currentPosition).getPath()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

                titleText.setText(picFiles.get(position).getName());
                previewImage.setImageURI(Uri.parse(picFiles.get(position).getPath()));
                // Keeps save and share in step with the pager, replacing the path that came from
                // the "Pic" extra.
                imagePath = picFiles.get(position).getPath();

                // If gallery images then.. check for already saved path or not to supress download button.
                if (viewMode == 1) {
                    // Same name-only check as in onCreate, repeated for each newly selected file
                    // so the button state follows the page.
                    File existingFiles = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +
                            "/" + MainActivity.folderName + "/" + picFiles.get(position).getName());
                    if (existingFiles.exists())
                        downloadButton.setVisibility(View.GONE);
                    else
                        downloadButton.setVisibility((View.VISIBLE));
                }
            }
        });

        // Share designe

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String pathofImage = imagePath;
                File file = new File(pathofImage);

                Uri uri = null;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    uri = FileProvider.getUriForFile(Image_Activity.this, getPackageName() + ".provider", file);
                } else {
                    uri = Uri.parse("file://" + pathofImage);
                }

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);

                String shareBody = "\nBest Video Status App Download Now\n\n" + "\n https://play.google.com/store/apps/details?id=" + getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name));
                sharingIntent.setType("text/plain");
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(sharingIntent, "Share image"));

            }
        });

        shareWhatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String pathofImage = imagePath;
                File file = new File(pathofImage);

                Uri uri = null;
                // Same URI choice as the general share button, so both share paths depend on the
                // same provider authority.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    uri = FileProvider.getUriForFile(Image_Activity.this, getPackageName() + ".provider", file);
                } else {
                    uri = Uri.parse("file://" + pathofImage);
                }

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);

                String shareBody =  "\n https://play.google.com/store/apps/details?id=" + getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name));
                sharingIntent.setType("text/plain");
                sharingIntent.setType("image/*");
                // setPackage sends the intent straight to one app without a chooser; if that app
                // is missing, startActivity throws ActivityNotFoundException, which is caught
                // below to show a toast.
                sharingIntent.setPackage("com.whatsapp");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                try {
                    startActivity(sharingIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Image_Activity.this,
                            "whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Creates missing parent folders and an empty dst, then copies src.length() bytes with
     * FileChannel.transferFrom starting at position 0. It then broadcasts a media scan for dst so
     * media apps can index the new file. Both channels close in finally blocks, the output first
     * and then the input, even when the transfer throws. Any IOException reaches the caller, which
     * deletes dst. The activity is used only to send the broadcast.
     */
    public void copyFile(File src, File dst, Activity activity) throws IOException {
        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        if (!dst.exists()) {
            dst.createNewFile();
        }
        FileInputStream fileInputStream = new FileInputStream(src);
        FileChannel inChannel = fileInputStream.getChannel();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(dst);
            FileChannel outChannel = fileOutputStream.getChannel();
            try {
                outChannel.transferFrom(inChannel, 0, src.length());

                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(dst);
                mediaScanIntent.setData(contentUri);
                activity.sendBroadcast(mediaScanIntent);
            } finally {
                outChannel.close();
            }
        } finally {
            inChannel.close();
        }
    }

    /**
     * Builds one page per entry of the static picFiles list, so pages always reflect whichever
     * list is current when the pager asks.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        public Context pagerContext;
        public LayoutInflater layoutInflater;

        // Constructor
        public ImagePagerAdapter(Context context) {
            pagerContext = context;
            layoutInflater = (LayoutInflater) pagerContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // Return the number of views available
        @Override
        public int getCount() {
            // Read live from picFiles, so the count changes if the static list is replaced while
            // the viewer is open.
            return picFiles.size();
        }

        // Destroy the item from the ViewPager
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the show_pic layout root to be a LinearLayout; any other root type
            // throws ClassCastException here.
            container.removeView((LinearLayout) object);
        }

        // Return true if the View and Object are associated
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison is enough because instantiateItem returns the inflated view
            // itself as the page key.
            return view == object;
        }

        // Create the item for the ViewPager
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflate the layout
            View itemView = layoutInflater.inflate(R.layout.show_pic, container, false);

            // Reference to main image
            ImageView mainImage = itemView.findViewById(R.id.imageView);

            // Set using glide
            Glide.with(pagerContext)
                    .load(picFiles.get(position).getPath())
                    .into(mainImage);

            // Add the item to the ViewPager
            container.addView(itemView);

            // The page view was inflated with attachToRoot false and then added by hand, and Glide
            // loads the file path into it without blocking the main thread.
            return itemView;
        }
    }
}
