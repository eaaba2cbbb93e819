/*
 * Stand-in for the YouTube Android Player API, which needs the YouTube app on a phone and is not
 * served here (see README). It plays nothing: its player keeps what it is told.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    public final Player player = new Player();

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Answers later on the main thread, as the real API does once its service is bound.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, player, false));
    }

    public static class Player implements YouTubePlayer {
        public String videoId;
        public boolean fullscreen;
        public boolean showFullscreenButton = true;
        public PlaybackEventListener playbackEventListener;
        public PlayerStateChangeListener playerStateChangeListener;

        @Override public void setShowFullscreenButton(boolean show) { showFullscreenButton = show; }

        @Override public void setFullscreen(boolean fullscreen) { this.fullscreen = fullscreen; }

        @Override public void loadVideo(String videoId) { this.videoId = videoId; }

        @Override public void setPlaybackEventListener(PlaybackEventListener listener) { playbackEventListener = listener; }

        @Override public void setPlayerStateChangeListener(PlayerStateChangeListener listener) { playerStateChangeListener = listener; }
    }
}
