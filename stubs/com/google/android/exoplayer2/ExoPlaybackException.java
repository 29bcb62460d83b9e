/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2:exoplayer 2.7.x public API), not served here:
 * the error SimpleExoPlayer reports (onPlayerError) when the media cannot be opened or read; its
 * cause is the IOException met.
 */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    /**
     * Holds only the cause; ExoPlayer's exception also records an error type.
     */
    ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
