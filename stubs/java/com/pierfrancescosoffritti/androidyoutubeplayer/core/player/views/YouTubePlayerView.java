/*
 * Stand-in for the embedded YouTube web player that Izleme_Ekrani and Izleme_Ekrani3 use: its
 * served versions lack getPlayerUiController() (see README). It renders nothing and keeps what it
 * is told.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleObserver;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders nothing, unlike the library's web player: listeners get onReady on a later main-thread
 * turn unless release() came first, and fullscreen changes only flip a flag and notify listeners.
 */
public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {
    public final Player player = new Player();
    private final PlayerUiController playerUiController = new PlayerUiController();
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private boolean fullScreen;
    private boolean released;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerUiController getPlayerUiController() {
        return playerUiController;
    }

    /**
     * The player is ready once the main thread has finished what it is doing, as a web player is
     * once its page has loaded.
     */
    public void addYouTubePlayerListener(AbstractYouTubePlayerListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!released) listener.onReady(player);
        });
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        if (fullScreen) return;
        fullScreen = true;
        for (YouTubePlayerFullScreenListener l : fullScreenListeners) l.onYouTubePlayerEnterFullScreen();
    }

    public void exitFullScreen() {
        if (!fullScreen) return;
        fullScreen = false;
        for (YouTubePlayerFullScreenListener l : fullScreenListeners) l.onYouTubePlayerExitFullScreen();
    }

    public void release() {
        released = true;
    }

    public static class Player implements YouTubePlayer {
        public String videoId;
        public boolean playing;

        /**
         * startSeconds is ignored here, while the library's player starts the video at that
         * offset.
         */
        @Override public void loadVideo(String videoId, float startSeconds) { this.videoId = videoId; playing = true; }

        @Override public void cueVideo(String videoId, float startSeconds) { this.videoId = videoId; playing = false; }

        @Override public void pause() { playing = false; }
    }
}
