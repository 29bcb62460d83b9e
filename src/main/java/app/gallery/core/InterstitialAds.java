package app.gallery.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import h.d.b.c.a.c;
import h.d.b.c.a.e;
import h.d.b.c.a.l_2;

/**
 * Holds one shared instance; each call to loadInterstitial replaces it, and the callbacks below
 * reload with the same activity.
 */
public class InterstitialAds {
    public static boolean interstitialFailed = false;
    public static l_2 interstitialAd;


    public static void loadInterstitial(final Activity activity) {
        Log.e("r----", "init");
        interstitialAd = new l_2(activity);


        interstitialAd.d(AdConfig.interstitialAdUnitId);
        interstitialAd.b(new e(new e.a()));
        interstitialAd.c(new c() {

            @Override
            public void s(int i) {
                // Retry loading only once after the first failure.
                if (!interstitialFailed) {
                    loadInterstitial(activity);
                    interstitialFailed = true;
                }
                Log.d("r----", "intrestial fail.---." + i);
            }

            @Override
            public void B() {
            }

            @Override
            public void D() {
                Log.d("r----", "intrestial loaded.");
            }

            @Override
            public void G() {
            }

            @Override
            public void p() {
                // This callback always builds a new instance in place of the current one.
                loadInterstitial(activity);
            }

            @Override
            public void q() {
            }

        });

    }

    /**
     * Does nothing unless an instance exists and a() returns true.
     */
    public static void showInterstitial(Context mContext) {
        Log.d("r----", "ad req");
        if (interstitialAd != null) {
            if (interstitialAd.a()) {
                Log.d("r----", "ad show");
                interstitialAd.f();
            }
        }
    }
}
