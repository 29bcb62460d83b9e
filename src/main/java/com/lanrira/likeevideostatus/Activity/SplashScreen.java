package com.lanrira.likeevideostatus.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lanrira.likeevideostatus.R;

import g.b.k.h_2;

import app.ads.RemoteConfigFetchListener;
import app.ads.SplashAdRunnable;
import app.ads.SplashExitListener;
import app.ads.SplashSettingsListener;
import app.ads.SplashTimerTask;
import app.gallery.core.AdConfig;
import app.network.logging.LogHolder;
import app.network.logging.Loggable;
import app.network.logging.LoggingInterceptor;

import h.d.b.c.a.x.b.o0;
import h.d.b.c.b.i.a.e;
import h.d.b.c.e.a.e0;
import h.d.b.c.g.f0;
import h.d.b.c.g.t;
import h.d.d.q.d;
import h.d.d.q.i_2;
import h.d.d.q.l_2;
import h.d.d.q.n.k_2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;

import n.c0;

import r.h0;

/**
 * Launch screen. It fills static fields that later screens read: ThankActivity uses screenHeight
 * and downloadedItems, so this activity has to run first in the process.
 */
public class SplashScreen extends h_2 {
    public static String networkStatus = "no";
    public static int screenHeight;
    public static String appName;
    public static String downloadPath;
    public static boolean appReady;
    public static boolean adsReady;
    public static List<LogHolder> downloadedItems;
    public static int counter;
    public boolean isLoading = false;
    public boolean isShowing = false;
    public Timer timer;
    public InterstitialAdListener interstitialAdListener;
    public InterstitialAd interstitialAd;
    public Dialog loadingDialog;
    public AlertDialog.Builder alertBuilder;
    public d remoteConfig;
    public ArrayList<String> permissionMessages, permissionsToRequest;
    public TimerTask timerTask;
    public boolean isPaused;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // ThankActivity sizes a spacer to a fifth of this value. For example, 1920 px gives a 384
        // px spacer.
        screenHeight = displayMetrics.heightPixels;

        timer = new Timer();


        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(this, AdConfig.nativePlacementId);
        h.d.d.c firebaseApp = h.d.d.c.b();
        firebaseApp.a();
        d config = firebaseApp.d_4.a(l_2.class).c();

        remoteConfig = config;
        i_2.b settingsBuilder = new i_2.b();
        settingsBuilder.c = 0;
        i_2 settings = new i_2(settingsBuilder, null);
        e0.k(config.b, new h.d.d.q.c(config, settings));

        // Fetch and activate the remote config, reporting completion on the main thread
        k_2 fetchHandler = remoteConfig.f;
        long minimumFetchInterval = fetchHandler.h_3.a.getLong("minimum_fetch_interval_in_seconds", k_2.j);
        // With developer mode on, the interval is 0, so every fetch goes to the network. Otherwise
        // the stored minimum is used, falling back to k_2.j when none is stored.
        long fetchInterval = !fetchHandler.h_3.a.getBoolean("is_developer_mode_enabled", false) ? minimumFetchInterval : 0L;
        h.d.b.c.g.i_2 fetchTask = fetchHandler.f.b()
                .f(fetchHandler.c, task -> k_2.b(fetchHandler, fetchInterval, task))
                .k(h.d.d.q.b.a);
        RemoteConfigFetchListener fetchListener = new RemoteConfigFetchListener(this);
        h.d.b.c.g.e0 fetchTaskImpl = (h.d.b.c.g.e0) fetchTask;
        Executor mainExecutor = h.d.b.c.g.k_2.a;
        f0.a(mainExecutor);
        t completeListener = new t<>(mainExecutor, fetchListener);
        fetchTaskImpl.b_3.b(completeListener);

        // Bind the completion listener to this activity's lifecycle
        o0.i(this, "Activity must not be null");
        WeakReference<e> fragmentReference = e.a0.get(this);
        e lifecycleFragment;
        // Reuse the fragment cached for this activity. The cache holds it only through a
        // WeakReference, so a collected entry counts as missing.
        if (fragmentReference == null || (lifecycleFragment = fragmentReference.get()) == null) {
            try {
                lifecycleFragment = (e) v().b("SupportLifecycleFragmentImpl");
            } catch (ClassCastException exception) {
                throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                        exception);
            }
            // When no fragment is found under the tag, or the one found has m set, a new one is
            // added under the same tag so later lookups find it.
            if (lifecycleFragment == null || lifecycleFragment.m) {
                lifecycleFragment = new e();
                g.l.a.k_2 fragmentManager = (g.l.a.k_2) v();
                g.l.a.a transaction = new g.l.a.a(fragmentManager);
                transaction.d(0, lifecycleFragment, "SupportLifecycleFragmentImpl", 1);
                transaction.g(true);
            }
            e.a0.put(this, new WeakReference<>(lifecycleFragment));
        }
        h.d.b.c.g.e0.a stopCallback = lifecycleFragment.f0("TaskOnStopCallback", h.d.b.c.g.e0.a.class);
        if (stopCallback == null) {
            stopCallback = new h.d.b.c.g.e0.a(lifecycleFragment);
        }
        synchronized (stopCallback.b) {
            // The listener is held only weakly here, so this registration alone does not keep it
            // reachable.
            stopCallback.b.add(new WeakReference(completeListener));
        }
        fetchTaskImpl.p();

// retrofit Init

        c0.b clientBuilder = new c0.b();
        clientBuilder.a(new LoggingInterceptor());
        c0 client = new c0(clientBuilder);
        h0.b retrofitBuilder = new h0.b();
        retrofitBuilder.b("http://203.0.113.10/");
        retrofitBuilder.a(r.m0.a.a.c());
        retrofitBuilder.f(client);

        Loggable loggable = retrofitBuilder.d().a(Loggable.class);

// App Main Code
        downloadedItems = new ArrayList<LogHolder>();
        alertBuilder = new AlertDialog.Builder(this);
        permissionMessages = new ArrayList<>();
        permissionsToRequest = new ArrayList<String>();
        appName = getString(R.string.app_name);
        appReady = true;
        adsReady = true;
        // This path is relative to external storage. For example, an app name of "Foo" gives
        // "/Download/Foo".
        downloadPath = new StringBuilder("/").append(Environment.DIRECTORY_DOWNLOADS)
                .append("/").append(getString(R.string.app_name)).toString();

        String externalDownloadPath = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + getResources().getString(R.string.app_name);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // addIfNotGranted returns false only for a missing permission that needs no rationale,
            // so permissionMessages lists just those.
            if (!addIfNotGranted(permissionsToRequest, Manifest.permission.READ_EXTERNAL_STORAGE))
                permissionMessages.add("Read Files.");
            if (!addIfNotGranted(permissionsToRequest, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissionMessages.add("Write Files.");
            // If anything is missing, request it under code 124. The delayed SplashAdRunnable is
            // then started from onRequestPermissionsResult after a grant, not here. Both inner
            // branches send the same request.
            if (permissionsToRequest.size() > 0) {

                if (permissionMessages.size() > 0) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 124);

                    }
                } else {
                    requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 124);
                }
            } else
                new Handler().postDelayed(new SplashAdRunnable(this), 4000);
        } else
            new Handler().postDelayed(new SplashAdRunnable(this), 4000);

        isNetworkAvailable();
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.adsloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new

                ColorDrawable(Color.TRANSPARENT));
        // The user cannot dismiss the loading dialog with back or an outside touch.
        loadingDialog.setCancelable(false);
    }


    /**
     * Code 124 covers the request from onCreate and the retry from the dialog below. Other codes
     * go to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 124: {
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initial
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Both permissions start as granted, so one left out of the results counts as
                // granted. For example, if only WRITE was requested and granted, READ still reads
                // as granted.
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check both storage permissions
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(this, "Permission is Granted.", Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new SplashAdRunnable(this), 4000);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !shouldShowRequestPermissionRationale(permissions[0])) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Storage Permission Is Require to Access Media File from Device." + "Settings screen." + "\n" + "\n" + "Select Permissions -> Enable permission");
                    builder.setCancelable(false);
                    builder.setPositiveButton(getString(R.string.settings), new SplashSettingsListener(this));
                    builder.setNegativeButton("Cancel", new SplashExitListener(this));
                    builder.show();
                } else {
                    // A rationale is expected, so explain and offer a retry. "Yes" repeats the
                    // code 124 request and lands back here; "No" closes the screen.
                    alertBuilder.setMessage("Storage Permission Is Require to Access Media File from Device.").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 124);
                            }

                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            finish();
                        }
                    });
                    AlertDialog alert = alertBuilder.create();

                    alert.setTitle("Permission Required");

                    alert.show();
                }
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause cancels the old Timer, and a cancelled Timer cannot schedule again, so a fresh
        // one is needed. A new SplashTimerTask is also needed because a TimerTask can be scheduled
        // only once.
        timer = new Timer();
        if (timerTask != null) {
            timerTask = new SplashTimerTask(this);
            // The task is rescheduled only if one existed before. It first runs after 500 ms, then
            // every 1000 ms.
            timer.schedule(timerTask, 500, 1000);
        }

    }

    /**
     * Adds a missing permission to permissionsList. Returns false only when the permission is
     * missing and no rationale should be shown. Returns true when it is granted, the SDK is below
     * M, or a rationale is expected.
     */
    public final boolean addIfNotGranted(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }

        }
        return true;
    }

    /**
     * True only when an active network is both available and connected. Any exception is logged
     * and treated as offline.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) this.getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        } catch (Exception exception) {
            Log.e("Connectivity Exception", exception.getMessage());
        }
        return false;
    }

    public void openHomeActivity() {
        Intent mainIntent = new Intent(SplashScreen.this, HomeActivity.class);
        startActivity(mainIntent);
        // Finishing here keeps back presses in HomeActivity from returning to the splash.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel stops the repeating task; purge removes cancelled tasks from the timer's queue.
        timer.cancel();
        timer.purge();
    }
}
