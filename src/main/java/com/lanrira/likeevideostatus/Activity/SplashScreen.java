/*
 * Runs first in the process: it records the display height, fills the static fields other screens
 * read, starts the Audience Network SDK, an interstitial ad and a Firebase Remote Config fetch,
 * and builds a Retrofit client. Moving on is gated on storage permissions. If both are already
 * granted, or on API below 23, onCreate posts a SplashAdRunnable after 4000 ms. Otherwise it
 * requests them with code 124, and onRequestPermissionsResult either posts the same runnable once
 * both are granted or shows a dialog. onResume and onPause cancel and rebuild the shared Timer,
 * and openHomeActivity moves on to HomeActivity and ends this screen.
 */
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

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.lanrira.likeevideostatus.R;

import app.ads.RemoteConfigFetchListener;
import app.ads.SplashAdRunnable;
import app.ads.SplashExitListener;
import app.ads.SplashSettingsListener;
import app.ads.SplashTimerTask;
import app.gallery.core.AdConfig;
import app.network.logging.LogHolder;
import app.network.logging.Loggable;
import app.network.logging.LoggingInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Launch screen. It fills static fields that later screens read: ThankActivity uses screenHeight
 * and moreAppsItems, so this activity has to run first in the process.
 */
public class SplashScreen extends AppCompatActivity {
    public static String networkStatus = "no";
    /**
     * Pixel height of the default display, set in onCreate; ThankActivity sizes a spacer to one
     * fifth of it, e.g. 1920 gives 384, and it stays 0 if this screen has not run.
     */
    public static int screenHeight;
    public static String appName;
    /**
     * Set in onCreate to a slash, the downloads directory name and the app name, e.g. "/Download/"
     * followed by the app name, with no storage root in front.
     */
    public static String downloadPath;
    public static boolean showDownPlayerSwipeHint;
    public static boolean showMainPlayerSwipeHint;
    public static List<LogHolder> moreAppsItems;
    public static int selectedImagePosition;
    public boolean isLoading = false;
    public boolean isShowing = false;
    public Timer timer;
    public InterstitialAdListener interstitialAdListener;
    public InterstitialAd interstitialAd;
    public Dialog loadingDialog;
    public AlertDialog.Builder alertBuilder;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * permissionsToRequest holds each storage permission found not granted in onCreate, and the
     * rationale dialog reuses it to ask again; permissionMessages gets one entry per permission
     * for which addIfNotGranted returned false.
     */
    public ArrayList<String> permissionMessages, permissionsToRequest;
    public TimerTask timerTask;
    public boolean isPaused;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android refuses window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;

        // Created here so that onResume, which cancels the current Timer first, finds one on the
        // first resume.
        timer = new Timer();


        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(this, AdConfig.interstitialPlacementId);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 0 lets every fetch reach the server instead of being
        // answered from the cached values.
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build());

        // Fetch and activate the remote config, reporting completion on the main thread
        RemoteConfigFetchListener fetchListener = new RemoteConfigFetchListener(this);
        // Passing the activity ties the listener to its lifecycle, so Tasks removes it once the
        // activity stops and a late result is not delivered to a stopped screen.
        remoteConfig.fetch().addOnCompleteListener(this, fetchListener);

// retrofit Init

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new LoggingInterceptor());
        OkHttpClient client = clientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The host can be set with the api.host system property, otherwise the fixed default is
        // used; Retrofit requires the base URL to end in a slash, hence the trailing "/".
        retrofitBuilder.baseUrl("http://" + System.getProperty("api.host", "203.0.113.10") + "/");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(client);

        Loggable loggable = retrofitBuilder.build().create(Loggable.class);

// App Main Code
        moreAppsItems = new ArrayList<LogHolder>();
        alertBuilder = new AlertDialog.Builder(this);
        permissionMessages = new ArrayList<>();
        permissionsToRequest = new ArrayList<String>();
        appName = getString(R.string.app_name);
        showDownPlayerSwipeHint = true;
        showMainPlayerSwipeHint = true;
        downloadPath = "/" + Environment.DIRECTORY_DOWNLOADS + "/" + getString(R.string.app_name);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // addIfNotGranted returns false only for a missing permission with no rationale due,
            // so a message is recorded just then; a missing permission with a rationale due is
            // still queued but adds no message.
            if (!addIfNotGranted(permissionsToRequest, Manifest.permission.READ_EXTERNAL_STORAGE))
                permissionMessages.add("Read Files.");
            if (!addIfNotGranted(permissionsToRequest, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissionMessages.add("Write Files.");
            // Any missing permission triggers a request under code 124, whose answer arrives in
            // onRequestPermissionsResult; only when nothing is missing is the runnable posted here
            // after 4000 ms.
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
        // Not cancelable, so back or an outside tap cannot dismiss it, and the transparent window
        // background leaves only the adsloading_dialog layout visible.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.adsloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new

                ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 124: {
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initial
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE));
                // Both permissions start as they stand now, so one left out of the results keeps
                // its state: if only WRITE was requested and granted, READ was already granted, and
                // an interrupted request (no results) leaves both as they were.
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check both storage permissions
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(this, "Permission is Granted.", Toast.LENGTH_SHORT).show();
                    // Both granted: the same delayed runnable as in onCreate is posted, so the
                    // flow continues 4000 ms after the toast.
                    new Handler().postDelayed(new SplashAdRunnable(this), 4000);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !shouldShowRequestPermissionRationale(permissionsToRequest.get(0))) {
                    // Reached when a permission is still denied and no rationale is due for the
                    // first requested one, which after a denial means the user chose not to be
                    // asked again; only the system settings can grant it then, so the buttons go
                    // to SplashSettingsListener or SplashExitListener.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Storage Permission Is Require to Access Media File from Device." + "Settings screen." + "\n" + "\n" + "Select Permissions -> Enable permission");
                    builder.setCancelable(false);
                    builder.setPositiveButton(getString(R.string.settings), new SplashSettingsListener(this));
                    builder.setNegativeButton("Cancel", new SplashExitListener(this));
                    builder.show();
                } else {
                    // A rationale is due, so "Yes" repeats the same request with code 124 and
                    // comes back here with the new answer, while "No" finishes this screen; these
                    // setters overwrite the shared alertBuilder on each pass.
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
                // Code 124 is fully handled above, so the super call below runs only for other
                // request codes.
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The old Timer (onCreate's, or the one onPause cancelled) is cancelled, so its thread
        // ends, and a cancelled Timer cannot schedule again, so a fresh one is needed. A new
        // SplashTimerTask is also needed because a TimerTask can be scheduled only once.
        timer.cancel();
        timer = new Timer();
        if (timerTask != null) {
            timerTask = new SplashTimerTask(this);
            // First run 500 ms after resume, then every 1000 ms until onPause cancels the Timer.
            timer.schedule(timerTask, 500, 1000);
        }

    }

    /**
     * Queues the permission when it is not granted and returns false only if no rationale is due
     * for it; when it is granted, or below API 23, nothing is added and it returns true. E.g.
     * WRITE denied once with a rationale due is queued and returns true.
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
     * True only when an active network exists and is both available and connected; an exception
     * while querying it is logged and counts as no network.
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
        // finish removes this screen, so Back from HomeActivity does not return to the splash.
        Intent mainIntent = new Intent(SplashScreen.this, HomeActivity.class);
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops the ticks while paused, which is why onResume needs a new Timer; purge
        // drops the cancelled tasks from its queue.
        timer.cancel();
        timer.purge();
    }
}
