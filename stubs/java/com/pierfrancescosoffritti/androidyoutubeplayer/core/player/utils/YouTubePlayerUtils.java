/*
 * Stand-in for the embedded YouTube web player that Izleme_Ekrani and Izleme_Ekrani3 use: its
 * served versions lack getPlayerUiController() (see README). It renders nothing and keeps what it
 * is told.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils;

import androidx.lifecycle.Lifecycle;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public class YouTubePlayerUtils {
    /**
     * Plays at once while the screen is resumed, and only cues the video otherwise.
     */
    public static void loadOrCueVideo(YouTubePlayer player, Lifecycle lifecycle, String videoId, float startSeconds) {
        if (lifecycle.getCurrentState() == Lifecycle.State.RESUMED) {
            player.loadVideo(videoId, startSeconds);
        } else {
            player.cueVideo(videoId, startSeconds);
        }
    }
}
