/*
 * Logs each splash screen interstitial event, and only dismissal does more: it calls
 * openHomeActivity, so the home screen opens after the user closes the ad.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.lanrira.likeevideostatus.Activity.SplashScreen;

public class SplashInterstitialListener implements InterstitialAdListener {

    private final SplashScreen splash;

    public SplashInterstitialListener(SplashScreen splash) {
        this.splash = splash;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("kkk...", "SplashScreen inter ads fb onAdLoaded::: ");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A load error only logs; this listener does not open the home screen in that case.
        Log.e("kkk...", "SplashScreen inter ads fb onError::: ");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("kkk...", "SplashScreen inter ads fb onAdClicked::: ");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("kkk...", "SplashScreen inter ads onInterstitialDisplayed::: ");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("kkk...", "SplashScreen inter ads fb onInterstitialDismissed::: ");
        // This is the only callback here that moves on from the splash screen.
        splash.openHomeActivity();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("kkk...", "SplashScreen inter ads fb onLoggingImpression::: ");
    }
}
