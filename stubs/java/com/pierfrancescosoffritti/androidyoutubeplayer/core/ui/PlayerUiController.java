/*
 * Stand-in for the embedded YouTube web player that Izleme_Ekrani and Izleme_Ekrani3 use: its
 * served versions lack getPlayerUiController() (see README). It renders nothing and keeps what it
 * is told.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui;

public class PlayerUiController {
    public boolean menuButton = true, videoTitle = true, youTubeButton = true, fullscreenButton = true;
    public String title = "";
    private final Menu menu = new Menu();

    public PlayerUiController showMenuButton(boolean show) { menuButton = show; return this; }

    public PlayerUiController showVideoTitle(boolean show) { videoTitle = show; return this; }

    public PlayerUiController showYouTubeButton(boolean show) { youTubeButton = show; return this; }

    public PlayerUiController showFullscreenButton(boolean show) { fullscreenButton = show; return this; }

    public PlayerUiController setVideoTitle(String title) { this.title = title; return this; }

    public Menu getMenu() { return menu; }

    /**
     * The player's options menu, which the stand-in never shows.
     */
    public static class Menu {
        public void dismiss() {
        }
    }
}
