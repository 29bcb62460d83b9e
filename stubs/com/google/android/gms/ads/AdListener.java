/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads 18.x/19.x), not served here:
 * the listener of an ad load. Every callback is empty; the app overrides the ones it needs. The stand-in
 * ad service calls only onAdFailedToLoad (no fill), on the main looper.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }
}
