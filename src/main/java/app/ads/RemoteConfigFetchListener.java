/*
 * Runs once the remote config fetch completes. On success it activates the fetched values and sets
 * the splash screen's showing and loading flags. It then copies the ad unit and placement ids,
 * store link and package name into static AdConfig fields. Last, it loads the splash interstitial
 * with a SplashInterstitialListener and asks InterstitialAds to load its own interstitial.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lanrira.likeevideostatus.Activity.SplashScreen;

import app.gallery.core.AdConfig;
import app.gallery.core.InterstitialAds;

public class RemoteConfigFetchListener implements OnCompleteListener<Void>{

    private final SplashScreen splashScreen;

    public RemoteConfigFetchListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    public void onComplete(Task<Void> task) {
        // When the fetch fails, nothing below runs: no ad ids are set and no interstitial is
        // loaded.
        if (task.isSuccessful()) {
            // Activate the fetched config if it is newer than the active one
            splashScreen.remoteConfig.activateFetched();

            splashScreen.isShowing = true;
            splashScreen.isLoading = true;

            // The "" + prefix makes each field a String built by concatenation, so a null value
            // would be stored as "null".
            AdConfig.interstitialAdUnitId = "" + splashScreen.remoteConfig.getString("Google_Inter");
            AdConfig.nativeAdUnitId = "" + splashScreen.remoteConfig.getString("Google_native");
            AdConfig.nativePlacementId = "" + splashScreen.remoteConfig.getString("Fb_Nattive");
            AdConfig.nativeBannerPlacementId = "" + splashScreen.remoteConfig.getString("FB_banner");
            AdConfig.interstitialPlacementId = "" + splashScreen.remoteConfig.getString("FB_Inter");
            AdConfig.playStoreLink = "" + splashScreen.remoteConfig.getString("playstore_link");
            AdConfig.packageName = "" + splashScreen.remoteConfig.getString("package_name");
            Log.e("fi----", "googal_intrestial---" + splashScreen.remoteConfig.getString("googal_intrestial"));
            Log.e("fi----", "google_native---" + splashScreen.remoteConfig.getString("google_native"));
            Log.e("fi----", "fb_native---" + splashScreen.remoteConfig.getString("fb_native"));
            Log.e("fi----", "fb_native_banner_id---" + splashScreen.remoteConfig.getString("fb_native_banner_id"));
            Log.e("fi----", "fb_intrestial---" + splashScreen.remoteConfig.getString("fb_intrestial"));
            Log.e("fi----", "playstore_link---" + splashScreen.remoteConfig.getString("playstore_link"));
            Log.e("fi----", "package_name---" + splashScreen.remoteConfig.getString("package_name"));
            Log.e("kkk...", "...................interstitialAd.............." + splashScreen.interstitialAd);


            // The listener is kept on the splash screen before the load starts; it is the object
            // that opens the home screen once the ad is dismissed.
            splashScreen.interstitialAdListener = new SplashInterstitialListener(splashScreen);
            splashScreen.interstitialAd.loadAd(splashScreen.interstitialAd.buildLoadAdConfig().withAdListener(splashScreen.interstitialAdListener).build());
            // This runs after the splash interstitial request is issued, and InterstitialAds
            // receives the splash screen itself.
            InterstitialAds.loadInterstitial(splashScreen);

        }
    }
}
