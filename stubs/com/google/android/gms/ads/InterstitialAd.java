/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads 18.x/19.x), not served here:
 * a full-screen ad. The ad service cannot be reached, so it answers no fill: loadAd ends in
 * onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL) of the listener set at that moment, posted to the main
 * looper (so a listener set right after loadAd still hears it). isLoaded() stays false and show() does
 * nothing, as for any ad that has not loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        // Always false in this stub; the real ad reports true once a load succeeds, and here no
        // load ever succeeds.
        return false;
    }

    /** Shows the ad once loaded; none ever loads, so there is nothing to show. */
    public void show() {
    }
}
