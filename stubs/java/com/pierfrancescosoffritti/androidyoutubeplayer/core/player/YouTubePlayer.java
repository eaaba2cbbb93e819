/*
 * Stand-in for the embedded YouTube web player that Izleme_Ekrani and Izleme_Ekrani3 use: its
 * served versions lack getPlayerUiController() (see README). It renders nothing and keeps what it
 * is told.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

public interface YouTubePlayer {
    void loadVideo(String videoId, float startSeconds);

    void cueVideo(String videoId, float startSeconds);

    void pause();
}
