/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads 18.x/19.x), not served here:
 * an ad request, built with AdRequest.Builder. It carries nothing the stand-in ad service needs, since
 * every load answers ERROR_CODE_NO_FILL.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    /** The ad service answered, but had no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        /** Accepted and ignored: there is no ad service to tell about test devices. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
