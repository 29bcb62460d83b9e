/*
 * Stand-in for Facebook Audience Network 5.8.0 (com.facebook.android:audience-network-sdk), which is served but
 * does not call back under Robolectric (no network), so every load answers no fill.
 * The callbacks every ad listener has. Only onError is ever called.
 */
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
