/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2:exoplayer 2.7.x public API), not served here:
 * an extractors factory that extracts nothing (the stand-in player does not decode).
 */
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {

    public DefaultExtractorsFactory() {
    }
}
