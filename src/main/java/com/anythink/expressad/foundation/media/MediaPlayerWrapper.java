/*
 * Wraps an Android MediaPlayer to track asynchronous preparation: prepare records the player and
 * path, marks preparation as started and calls prepareAsync. When the player reports readiness,
 * its callback sets the prepared flag and forwards the event to any registered listener. The
 * callback, the flag readers and the listener setter all hold one shared lock.
 */
package com.anythink.expressad.foundation.media;

import android.media.MediaPlayer;

public final class MediaPlayerWrapper {
    private MediaPlayer player;
    private String path;
    private volatile boolean preparing;
    private volatile boolean prepared;
    private volatile MediaPlayer.OnPreparedListener preparedListener;
    /**
     * Guards preparing, prepared and preparedListener, so the completion callback and the
     * accessors never interleave.
     */
    Object lock = new Object();

    public MediaPlayerWrapper() {
        this.prepared = false;
    }

    private void prepare(MediaPlayer mediaPlayer, String path) {
        this.player = mediaPlayer;
        this.path = path;
        this.preparing = true;
        // Runs once the player finishes preparing; a listener registered only after this point is
        // not called for this player.
        this.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer mediaPlayer) {
                synchronized (MediaPlayerWrapper.this.lock) {
                    MediaPlayerWrapper.this.prepared = true;
                    if (MediaPlayerWrapper.this.preparedListener != null) {
                        MediaPlayerWrapper.this.preparedListener.onPrepared(mediaPlayer);
                    }
                }
            }
        });
        try {
            this.player.prepareAsync();
        } catch (Throwable ignored) {
            // Preparation failures are ignored; the prepared flag simply stays false.
        }
    }

    private boolean isPreparing() {
        synchronized (this.lock) {
            return this.preparing;
        }
    }

    private boolean isPrepared() {
        synchronized (this.lock) {
            return this.prepared;
        }
    }

    /**
     * Holding the lock makes a listener set during completion either get called by the callback or
     * be stored after it has finished.
     */
    private void setPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        synchronized (this.lock) {
            this.preparedListener = onPreparedListener;
        }
    }

    private String getPath() {
        return this.path;
    }

    private MediaPlayer getPlayer() {
        return this.player;
    }
}
