/*
 * Closing screen that lists other apps from SplashScreen's static list, wires its three buttons,
 * and shows a native ad only when a network connection exists. onCreate finds every view and
 * either shows the list or hides its heading. It then sizes a spacer from
 * SplashScreen.screenHeight and either starts a Facebook native ad load for the temporary ad
 * container or shows the no-network layout. The static loadNativeAd builds an AdMob loader for the
 * fl_adplaceholder container and hands the results to its own listeners.
 */
package com.lanrira.likeevideostatus.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.lanrira.likeevideostatus.R;

import app.ads.ThankAdmobListener;
import app.ads.ThankAdmobNativeListener;
import app.ads.ThankFacebookNativeListener;
import app.gallery.core.AdConfig;
import app.moreapps.MoreAppsAdapter;

/**
 * Closing screen. "Yes" ends the app's task, "No" returns to HomeActivity, and there is a rate
 * link plus a list of SplashScreen.moreAppsItems.
 */
public class ThankActivity extends AppCompatActivity {
    public TextView yesButton, noButton, rateButton, moreText;
    public View divider;
    public RecyclerView recyclerView;
    public LinearLayout noNetworkLayout;
    public UnifiedNativeAd unifiedNativeAd;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout adLayout;
    public FrameLayout tempAdContainer;
    public Space spacer;

    /**
     * Not calling super keeps the back key from finishing this activity, so leaving goes through
     * the buttons.
     */
    @Override
    public void onBackPressed() {
        // Back presses are ignored on this screen
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank);
        yesButton = findViewById(R.id.tv_yes);
        noButton = findViewById(R.id.tv_no);
        rateButton = findViewById(R.id.rate);
        noNetworkLayout = findViewById(R.id.rl_layout);
        recyclerView = findViewById(R.id.recycler_view);
        moreText = findViewById(R.id.tv_more);
        divider = findViewById(R.id.view);

        // Horizontal and not reversed, so the other apps scroll sideways in list order.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        // SplashScreen.onCreate creates this static list, so it is null if that screen has not run
        // in this process; then, as when it is empty, no list is shown.
        if (SplashScreen.moreAppsItems != null && !SplashScreen.moreAppsItems.isEmpty()) {
            recyclerView.setAdapter(new MoreAppsAdapter(this, SplashScreen.moreAppsItems));
            moreText.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            moreText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh HomeActivity and finishes this one, so it is not left in the back
                // stack.
                startActivity(new Intent(ThankActivity.this, HomeActivity.class));
                finish();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finishAffinity closes this activity and every one below it in the current task
                // that shares its affinity.
                finishAffinity();
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: scheme needs a store app to handle it; when none is installed
                    // startActivity throws ActivityNotFoundException, which is caught below with a
                    // toast.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ThankActivity.this, "You don't have Google Play Store installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        nativeAdContainer = findViewById(R.id.native_ad_container);
        tempAdContainer = findViewById(R.id.lytTempBig);

        spacer = findViewById(R.id.space);
        ViewGroup.LayoutParams params = spacer.getLayoutParams();
        // One fifth of the screen height, e.g. 1920 pixels gives 384; if SplashScreen has not run,
        // screenHeight is 0 and so is this height.
        params.height = SplashScreen.screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spacer.setLayoutParams(params);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Unlike SplashScreen.isNetworkAvailable, this checks only that an active network exists
        // and is connected.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        if (isConnected) {
            tempAdContainer.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            nativeAd = new NativeAd(this, AdConfig.nativePlacementId);

            // Set a listener to get notified on changes or when the native ad is loaded.
            NativeAdListener listener = new ThankFacebookNativeListener(this);

            // initiate a request to load the ad.
            nativeAd.loadAd();
            nativeAd.setAdListener(listener);
        } else {
            tempAdContainer.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds a native ad loader for the fl_adplaceholder container and starts a request.
     */
    public static void loadNativeAd(ThankActivity thankActivity) {
        // AdConfig supplies the unit id, and the container is looked up in the given activity, so
        // that activity's layout must already be set.
        String adUnitId = AdConfig.nativeAdUnitId;
        final FrameLayout container = thankActivity.findViewById(R.id.fl_adplaceholder);


        ThankAdmobNativeListener nativeListener = new ThankAdmobNativeListener(thankActivity, container);

        ThankAdmobListener adListener = new ThankAdmobListener(thankActivity, container);
        // The native listener receives the loaded ad and the ad listener gets load events such as
        // failures; both are given the same container.
        AdLoader adLoader = new AdLoader.Builder(thankActivity, adUnitId).forUnifiedNativeAd(nativeListener).withAdListener(adListener).build();


        // Start loading the ad now.

        adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
    }
}
