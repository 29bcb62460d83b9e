/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2:exoplayer 2.7.x public API), not served here:
 * the type ExtractorMediaSource takes; the stand-in extracts nothing (no decoding).
 */
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
