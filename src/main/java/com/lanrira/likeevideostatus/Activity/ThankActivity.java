package com.lanrira.likeevideostatus.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.lanrira.likeevideostatus.R;

import g.b.k.h_2;

import app.ads.ThankAdmobListener;
import app.ads.ThankAdmobNativeListener;
import app.ads.ThankFacebookNativeListener;
import app.gallery.core.AdConfig;
import app.moreapps.MoreAppsAdapter;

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

/**
 * Closing screen. "Yes" ends the app's task, "No" returns to HomeActivity, and there is a rate
 * link plus a list of SplashScreen.downloadedItems.
 */
public class ThankActivity extends h_2 {
    public TextView yesButton, noButton, rateButton, moreText;
    public View divider;
    public RecyclerView recyclerView;
    public LinearLayout noNetworkLayout;
    public k_2 adOptions;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout adLayout;
    public FrameLayout tempAdContainer;
    public Space spacer;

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

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        // SplashScreen.onCreate creates this static list, so it is null if that screen has not run
        // in this process.
        if (!SplashScreen.downloadedItems.isEmpty()) {
            recyclerView.setAdapter(new MoreAppsAdapter(this, SplashScreen.downloadedItems));
            moreText.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            moreText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ThankActivity.this, HomeActivity.class));
                finish();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finishAffinity also closes every activity below this one in the task that shares
                // its affinity.
                finishAffinity();
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: scheme needs a store app to handle it. Without one,
                    // ActivityNotFoundException is thrown and shown as a toast.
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
        // A fifth of the screen height, for example 1920 / 5 = 384 px. It is 0 if SplashScreen
        // never set the height.
        params.height = SplashScreen.screenHeight / 5;
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT.
        params.width = -1;
        spacer.setLayoutParams(params);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        // Only isConnected is checked here, not isAvailable as in SplashScreen.isNetworkAvailable.
        // Offline, the ad container is hidden and the no-network layout is shown instead.
        if (isConnected) {
            tempAdContainer.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            nativeAd = new NativeAd(this, AdConfig.carouselPlacementId);

            // Set a listener to get notified on changes or when the native ad is loaded.
            NativeAdListener listener;
            listener = new ThankFacebookNativeListener(this);

            // initiate a request to load the ad.
            nativeAd.loadAd();
            nativeAd.setAdListener(listener);
        } else {
            tempAdContainer.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds a native ad loader for the fl_adplaceholder container and starts a request. If a
     * listener fails to register, the RemoteException is logged and the remaining steps still run.
     */
    public static void loadNativeAd(ThankActivity thankActivity) {
        d adLoader = null;
        String adUnitId = AdConfig.nativeAdUnitId;
        o0.i(thankActivity, "context cannot be null");
        yl2 clientFactory = hm2.j.b;
        ta adapterCreator = new ta();
        vm2 loaderBuilder = (vm2) new em2(clientFactory, thankActivity, adUnitId, adapterCreator).b(thankActivity, false);
        final FrameLayout container = (FrameLayout) thankActivity.findViewById(R.id.fl_adplaceholder);


        ThankAdmobNativeListener nativeListener = new ThankAdmobNativeListener(thankActivity, container);
        try {
            loaderBuilder.N6(new j5(nativeListener));
        } catch (RemoteException e) {
            e0.l3("Failed to add google native ad listener", e);
        }

        ThankAdmobListener adListener = new ThankAdmobListener(thankActivity, container);
        try {
            loaderBuilder.a6(new fl2(adListener));
        } catch (RemoteException e) {
            e0.l3("Failed to set AdListener.", e);
        }
        try {
            adLoader = new d(thankActivity, loaderBuilder.Z6());
        } catch (RemoteException e) {
            e0.f3("Failed to build AdLoader.", e);
        }


        // Start loading the ad now.

        uo2 requestBuilder = new uo2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        ro2 adRequest = new ro2(requestBuilder);
        try {
            adLoader.b.I6(nl2.a(adLoader.a, adRequest));
        } catch (RemoteException e) {
            e0.f3("Failed to load ad.", e);
        }
    }
}
