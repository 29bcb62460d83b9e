/*
 * Builds the home screen: a start image that opens MainActivity, share and rate rows that fire
 * intents, a horizontal recycler of SplashScreen.moreAppsItems, and a bottom-sheet exit dialog. A
 * connectivity check in onCreate, through isNetworkAvailable, decides whether the big ad container
 * with a Facebook native ad or the plain content layout is shown. The same check in onBackPressed
 * decides between opening ThankActivity and showing the exit dialog. onCreate requests an AdMob
 * interstitial whose close routes to ThankActivity. The static loadNativeAd hands the
 * fl_adplaceholder frame to two listener objects that receive the AdMob native result.
 */
package com.lanrira.likeevideostatus.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanrira.likeevideostatus.R;

import app.ads.HomeAdmobListener;
import app.ads.HomeAdmobNativeListener;
import app.ads.HomeFacebookNativeListener;
import app.gallery.core.AdConfig;
import app.moreapps.MoreAppsAdapter;

/**
 * Home screen with start, share and rate entries, a horizontal list of
 * SplashScreen.moreAppsItems, an exit dialog, and ads that are loaded depending on connectivity.
 */
public class HomeActivity extends AppCompatActivity {

    public ImageView startImage;
    public LinearLayout shareLayout, contentLayout;
    public LinearLayout rateLayout;
    public RecyclerView recyclerView;
    public BottomSheetDialog exitDialog;

    public TextView moreTextView;
    public View divider;
    public Space spacer;
    public FrameLayout bigAdContainer;
    public LinearLayout bannerLayout;
    /**
     * onCreate assigns this only when the network check passes, so it stays null when the device
     * is offline at start.
     */
    public com.facebook.ads.NativeAd nativeAd;

    public Dialog loadingDialog;
    public ProgressBar loadingProgress;
    public InterstitialAd interstitialAd;
    public static boolean isRatingShown = false;
    public UnifiedNativeAd unifiedNativeAd;

    public NativeAdLayout nativeAdContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        startImage = findViewById(R.id.img_start);
        rateLayout = findViewById(R.id.ll_rate);
        shareLayout = findViewById(R.id.ll_share);
        contentLayout = findViewById(R.id.rl_layout);
        recyclerView = findViewById(R.id.recycler_view);

        // Items run left to right and are not reversed, so the list scrolls sideways under the
        // "more" label.
        recyclerView.setLayoutManager(new LinearLayoutManager(HomeActivity.this, RecyclerView.HORIZONTAL, false));
        startImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, MainActivity.class));
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The body is built from getPackageName, so the shared store link always points at
                // whichever package is running.
                String shareBody = "\nBest Video Status App Download Now\n\nhttps://play.google.com/store/apps/details?id="+getPackageName()+"\n\n";
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "choose one"));
            }
        });
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // The market scheme is only handled by a store app; without one, startActivity
                    // throws ActivityNotFoundException, which is caught below and shown as a toast
                    // instead of crashing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    Toast.makeText(HomeActivity.this, "You don't have Google Play Store installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        moreTextView = findViewById(R.id.tv_more);
        divider = findViewById(R.id.view);
        // An empty moreAppsItems list hides the label and divider and leaves the recycler
        // without an adapter.
        if (SplashScreen.moreAppsItems.isEmpty()) {
            moreTextView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            moreTextView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new MoreAppsAdapter(HomeActivity.this, SplashScreen.moreAppsItems));
        }

        exitDialog = new BottomSheetDialog(HomeActivity.this);
        exitDialog.setContentView(R.layout.exit_dailog);
        nativeAdContainer = exitDialog.findViewById(R.id.native_ad_container);
        // Back presses and outside touches do not close the sheet, so only the tv_yes and tv_no
        // handlers below end it.
        exitDialog.setCancelable(false);
        exitDialog.findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity together with the activities below it in the
                // task that share its affinity, which exits the app's screens rather than just
                // this one.
                finishAffinity();
            }
        });
        exitDialog.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
        nativeAdContainer = findViewById(R.id.native_ad_container);
        bigAdContainer = findViewById(R.id.lytTempBig);
        spacer = findViewById(R.id.space);

        // SCREEN HEIGHT
        ViewGroup.LayoutParams params = spacer.getLayoutParams();
        // The spacer gets one fifth of the height that SplashScreen recorded, with integer
        // division; for example, 1920 becomes 384 and 1000 becomes 200.
        params.height = SplashScreen.screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spacer.setLayoutParams(params);
        // When online, the big ad container takes the place of the content layout, and the
        // HomeFacebookNativeListener is handed this activity so it can act on the load result.
        if (isNetworkAvailable(this)) {
            bigAdContainer.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);

            nativeAd = new com.facebook.ads.NativeAd(this, AdConfig.nativePlacementId);
            nativeAd.loadAd();
            nativeAd.setAdListener(new HomeFacebookNativeListener(this));

        } else {
            bigAdContainer.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }

        //LOAD INTERSTITIAL AD
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The request starts here so the interstitial can be ready by the time some later code
        // shows it.
        interstitialAd.loadAd(adRequest);
        // When the ad is closed, the user is sent to ThankActivity and this activity is finished.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(HomeActivity.this, ThankActivity.class));
                // Finishing removes the home screen from the back stack, so going back from
                // ThankActivity does not land here.
                finish();
            }
        });
        loadingDialog = new Dialog(HomeActivity.this);
        loadingDialog.setContentView(R.layout.adsloading_dialog);
        loadingDialog.setCancelable(false);
        loadingProgress = loadingDialog.findViewById(R.id.progress_circular);
    }

    /**
     * Any exception thrown while reaching the connectivity service leaves activeNetworkInfo null,
     * so the method returns false; a network that is still connecting counts as available.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // When online, this opens ThankActivity without finishing this activity, and dismiss is
        // harmless if the sheet was not showing. When offline, the non-cancelable sheet asks the
        // user to confirm.
        if (isNetworkAvailable(HomeActivity.this)) {
            startActivity(new Intent(HomeActivity.this, ThankActivity.class));
            exitDialog.dismiss();
        } else {
            exitDialog.show();
        }
    }

    /**
     * Static, and it takes a HomeActivity so it can find fl_adplaceholder and pass it to both
     * listeners.
     */
    public static void loadNativeAd(final HomeActivity context) {

        String adUnitId = AdConfig.nativeAdUnitId;

        // findViewById returns null if the activity's current layout has no fl_adplaceholder, and
        // both listeners then receive that null.
        final FrameLayout adPlaceholder = context.findViewById(R.id.fl_adplaceholder);

        HomeAdmobNativeListener nativeAdListener = new HomeAdmobNativeListener(context,adPlaceholder);
        HomeAdmobListener adListener = new HomeAdmobListener(context,adPlaceholder);
        // The unified-native listener receives the loaded ad, while the AdListener receives
        // lifecycle events such as load failure; both share the same placeholder frame.
        AdLoader adLoader = new AdLoader.Builder(context, adUnitId).forUnifiedNativeAd(nativeAdListener).withAdListener(adListener).build();
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
    }

}
