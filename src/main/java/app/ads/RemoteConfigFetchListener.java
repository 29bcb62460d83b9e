package app.ads;

import android.util.Log;

import com.lanrira.likeevideostatus.Activity.SplashScreen;

import app.gallery.core.AdConfig;
import app.gallery.core.InterstitialAds;

/**
 * Runs when the remote config fetch started by SplashScreen completes.
 */
public class RemoteConfigFetchListener implements h.d.b.c.g.d<Void>{

    private final SplashScreen splashScreen;

    public RemoteConfigFetchListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    public void a(h.d.b.c.g.i_2<Void> task) {
        // When task.j() is false, nothing below runs: no ad ids are set and no interstitial is
        // loaded.
        if (task.j()) {
            // Activate the fetched config if it is newer than the active one
            h.d.d.q.d remoteConfig = splashScreen.remoteConfig;
            h.d.d.q.n.f_2 fetchedConfig = remoteConfig.c.c();
            if (fetchedConfig != null) {
                h.d.d.q.n.f_2 activeConfig = remoteConfig.d.c();
                // Configs are compared by their c field, so a fetch equal to the active one leaves
                // it in place.
                if (activeConfig == null || !fetchedConfig.c.equals(activeConfig.c)) {
                    h.d.d.q.n.e activeCache = remoteConfig.d;
                    synchronized (activeCache) {
                        activeCache.c = h.d.b.c.e.a.e0.c0(fetchedConfig);
                    }
                    activeCache.g(fetchedConfig, false).c(remoteConfig.b, new h.d.d.q.a(remoteConfig));
                }
            }

            // Both flags are set before any ad load starts.
            splashScreen.isShowing = true;
            splashScreen.isLoading = true;

            if (1 == 1) {
                // "" + turns a null result into the string "null", never null.
                AdConfig.interstitialAdUnitId = "" + splashScreen.remoteConfig.a("Google_Inter");
                AdConfig.nativeAdUnitId = "" + splashScreen.remoteConfig.a("Google_native");
                // Keys must match the remote keys exactly, including their spelling and case. The
                // field names do not follow the key names.
                AdConfig.carouselPlacementId = "" + splashScreen.remoteConfig.a("Fb_Nattive");
                AdConfig.squarePlacementId = "" + splashScreen.remoteConfig.a("FB_banner");
                AdConfig.nativePlacementId = "" + splashScreen.remoteConfig.a("FB_Inter");
                AdConfig.selectedPath = "" + splashScreen.remoteConfig.a("playstore_link");
                AdConfig.selectedName = "" + splashScreen.remoteConfig.a("package_name");
                // These keys differ from the ones read above and are used only for logging.
                Log.e("fi----", "googal_intrestial---" + splashScreen.remoteConfig.a("googal_intrestial"));
                Log.e("fi----", "google_native---" + splashScreen.remoteConfig.a("google_native"));
                Log.e("fi----", "fb_native---" + splashScreen.remoteConfig.a("fb_native"));
                Log.e("fi----", "fb_native_banner_id---" + splashScreen.remoteConfig.a("fb_native_banner_id"));
                Log.e("fi----", "fb_intrestial---" + splashScreen.remoteConfig.a("fb_intrestial"));
                Log.e("fi----", "playstore_link---" + splashScreen.remoteConfig.a("playstore_link"));
                Log.e("fi----", "package_name---" + splashScreen.remoteConfig.a("package_name"));
                Log.e("kkk...", "...................interstitialAd.............." + splashScreen.interstitialAd);


                // The listener is attached before loadAd, so dismissing this ad opens the home
                // screen.
                splashScreen.interstitialAdListener = new SplashInterstitialListener(splashScreen);
                splashScreen.interstitialAd.loadAd(splashScreen.interstitialAd.buildLoadAdConfig().withAdListener(splashScreen.interstitialAdListener).build());
                InterstitialAds.loadInterstitial(splashScreen);
            }

        }
    }
}
