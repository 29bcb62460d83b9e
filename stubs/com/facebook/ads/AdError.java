/*
 * Stand-in for Facebook Audience Network 5.8.0 (com.facebook.android:audience-network-sdk), which is served but
 * does not call back under Robolectric (no network), so every load answers no fill.
 * The error a listener's onError receives: always NO_FILL (1001, "No Fill").
 */
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError(1001, "No Fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
