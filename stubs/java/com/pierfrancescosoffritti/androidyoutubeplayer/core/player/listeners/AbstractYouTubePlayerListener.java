/*
 * Stand-in for the embedded YouTube web player that Izleme_Ekrani and Izleme_Ekrani3 use: its
 * served versions lack getPlayerUiController() (see README). It renders nothing and keeps what it
 * is told.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public abstract class AbstractYouTubePlayerListener {
    public void onReady(YouTubePlayer youTubePlayer) {
    }
}
