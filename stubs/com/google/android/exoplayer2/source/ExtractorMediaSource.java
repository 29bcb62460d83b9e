/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2:exoplayer 2.7.x public API), not served here:
 * media named by a Uri: a file path, a file:// Uri or an http(s) URL. It only holds the Uri;
 * SimpleExoPlayer opens and reads it. The data source factory, extractors factory, handler and event
 * listener are accepted and not used.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource implements MediaSource {

    private final Uri uri;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
            Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
    }

    /** Not in the real API: how the stand-in player learns what to open. */
    public Uri getUri() {
        return uri;
    }

    public interface EventListener {
    }
}
