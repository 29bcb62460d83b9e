/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2:exoplayer 2.7.x public API), not served here:
 * a plain player that does not decode. prepare(source) reports STATE_BUFFERING and opens the media the
 * source names (a file path, a file:// Uri or an http(s) URL) on a worker thread; once it is open,
 * STATE_READY is reported, or onPlayerError when it cannot be opened. While playWhenReady is true and the
 * media is open, the worker reads it through to its end (no timing), then STATE_ENDED is reported;
 * setPlayWhenReady(false) pauses the reading and true resumes it. stop() and release() end the work, and
 * no callback comes after them. Every callback is posted to the main looper; getPlaybackState() and
 * isLoading() answer from what the listeners were last told.
 */
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements Player {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<EventListener> listeners = new CopyOnWriteArraySet<>();

    // Shared with the worker thread, guarded by this. Each prepare, stop and release starts a new
    // generation; the work and the callbacks of an older one are dropped.
    private boolean playWhenReady;
    private int generation;

    // Main thread only: the state last reported to the listeners.
    private int playbackState = STATE_IDLE;

    SimpleExoPlayer() {
    }

    public void prepare(MediaSource mediaSource) {
        // Only an ExtractorMediaSource is accepted here, and any other source throws
        // ClassCastException; ExoPlayer plays any MediaSource.
        final Uri uri = ((ExtractorMediaSource) mediaSource).getUri();
        final int preparation = nextGeneration();
        report(preparation, STATE_BUFFERING, null);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                play(preparation, uri);
            }
        }, "SimpleExoPlayer");
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * No listener is told of this change, while ExoPlayer calls onPlayerStateChanged with the new
     * flag. The worker waiting in play is woken, so it resumes reading or sees the pause.
     */
    public synchronized void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        notifyAll();
    }

    public synchronized boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** True from the reported STATE_BUFFERING until STATE_ENDED, an error or stop. */
    public boolean isLoading() {
        return playbackState == STATE_BUFFERING || playbackState == STATE_READY;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void stop() {
        nextGeneration();
        playbackState = STATE_IDLE;
    }

    public void release() {
        stop();
        listeners.clear();
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    private synchronized int nextGeneration() {
        notifyAll();
        return ++generation;
    }

    private synchronized boolean isCurrent(int preparation) {
        return preparation == generation;
    }

    /** The worker: opens the media, then reads it through while playWhenReady is true. */
    private void play(int preparation, Uri uri) {
        InputStream in;
        try {
            in = open(uri);
        } catch (IOException e) {
            report(preparation, STATE_IDLE, e);
            return;
        }
        try {
            report(preparation, STATE_READY, null);
            byte[] buffer = new byte[64 * 1024];
            do {
                synchronized (this) {
                    while (preparation == generation && !playWhenReady) {
                        wait();
                    }
                    if (preparation != generation) {
                        return;
                    }
                }
            } while (in.read(buffer) != -1);
            report(preparation, STATE_ENDED, null);
        } catch (IOException e) {
            report(preparation, STATE_IDLE, e);
        } catch (InterruptedException e) {
            // Nothing interrupts the worker; if something does, it just stops.
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // Nothing more to read from it anyway.
            }
        }
    }

    private static InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("file")) {
            return new FileInputStream(uri.getPath());
        }
        if (scheme.equals("http") || scheme.equals("https")) {
            return new URL(uri.toString()).openStream();
        }
        throw new IOException("Cannot open " + uri);
    }

    /** Posts a new state, or an error (the state becomes STATE_IDLE), to the listeners on the main looper. */
    private void report(final int preparation, final int state, final IOException error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isCurrent(preparation)) {
                    return;
                }
                playbackState = state;
                if (error != null) {
                    ExoPlaybackException exception = new ExoPlaybackException(error);
                    for (EventListener listener : listeners) {
                        listener.onPlayerError(exception);
                    }
                } else {
                    for (EventListener listener : listeners) {
                        listener.onPlayerStateChanged(getPlayWhenReady(), state);
                    }
                }
            }
        });
    }
}
