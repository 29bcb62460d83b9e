/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2:exoplayer 2.7.x public API), not served here:
 * makes the stand-in SimpleExoPlayer. The track selector is accepted and not used (there is no
 * decoding, so there are no tracks to select).
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer();
    }
}
