/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2:exoplayer 2.7.x public API), not served here:
 * the type of what a player plays. The stand-in's only implementation is ExtractorMediaSource.
 */
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
