/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2:exoplayer 2.7.x public API), not served here:
 * the type AdaptiveTrackSelection.Factory takes; the stand-in measures nothing.
 */
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
