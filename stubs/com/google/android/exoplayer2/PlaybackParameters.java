/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2:exoplayer 2.7.x public API), not served here:
 * a type the listener names; the stand-in player never reports playback parameters.
 */
package com.google.android.exoplayer2;

public final class PlaybackParameters {

    private PlaybackParameters() {
    }
}
