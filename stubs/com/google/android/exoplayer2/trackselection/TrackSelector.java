/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2:exoplayer 2.7.x public API), not served here:
 * the type a player is made with; the stand-in player selects no tracks.
 */
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
