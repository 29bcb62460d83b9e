/*
 * Stand-in for Facebook Audience Network 5.8.0 (com.facebook.android:audience-network-sdk), which is served but
 * does not call back under Robolectric (no network), so every load answers no fill.
 * Any ad; the app only compares the ad a callback names with the one it holds.
 */
package com.facebook.ads;

public interface Ad {
}
