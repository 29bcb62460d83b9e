/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads 18.x/19.x), not served here:
 * loads native ads. The ad service cannot be reached, so it answers no fill: loadAd ends in the
 * AdListener's onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL), posted to the main looper. No ad is ever
 * loaded, so the OnUnifiedNativeAdLoadedListener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Unlike the Mobile Ads SDK, which requests an ad over the network, this stub never
        // requests anything and always posts a no-fill failure.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static class Builder {

        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        /** Accepted; never called, because no ad fills. */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
