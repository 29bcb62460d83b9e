/*
 * Stand-in for Facebook Audience Network 5.8.0 (com.facebook.android:audience-network-sdk), which is served but
 * does not call back under Robolectric (no network), so every load answers no fill.
 * The error a listener's onError receives: always NO_FILL.
 */
package com.facebook.ads;

public class AdError {

    /**
     * Unlike the SDK's AdError, this holds no error code or message.
     */
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
