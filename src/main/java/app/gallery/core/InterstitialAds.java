/*
 * Keeps one static interstitial ad loaded for the app. loadInterstitial builds a new
 * InterstitialAd for the given activity, starts a load and installs a listener. The listener
 * reloads after the ad is closed and retries once after the first failed load. showInterstitial
 * displays the current ad only when it has finished loading.
 */
package app.gallery.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAds {
    public static boolean interstitialFailed = false;
    public static InterstitialAd interstitialAd;


    /**
     * Each call replaces the static instance, so showInterstitial always uses the ad from the
     * latest load.
     */
    public static void loadInterstitial(final Activity activity) {
        Log.e("r----", "init");
        interstitialAd = new InterstitialAd(activity);


        interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Retry loading only once after the first failure.
                if (!interstitialFailed) {
                    loadInterstitial(activity);
                    interstitialFailed = true;
                }
                Log.d("r----", "intrestial fail.---." + errorCode);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                Log.d("r----", "intrestial loaded.");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                // Reloading on close prepares the next ad for the following showInterstitial call.
                loadInterstitial(activity);
            }

            @Override
            public void onAdLeftApplication() {
            }

        });

    }

    /**
     * Does nothing unless an instance exists and its ad is loaded.
     */
    public static void showInterstitial(Context mContext) {
        Log.d("r----", "ad req");
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                Log.d("r----", "ad show");
                interstitialAd.show();
            }
        }
    }
}
