/*
 * Shows temp.suanIzlenenVideo in an embedded YouTube player with its title and no episode list,
 * menu, YouTube or full-screen buttons. onCreate hides the action bar, sets the window to full
 * screen and wires the player. When onReady fires, the video loads from 0 seconds and the
 * full-screen listener is attached. The player view follows the activity lifecycle as an observer
 * and is released in onDestroy.
 */
package com.lormerex.footballhighlights;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController;

public class Izleme_Ekrani3 extends AppCompatActivity {

    private YouTubePlayerView youTubePlayerView;



    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_izleme__ekrani3);
        getSupportActionBar().hide();

        //FULL EKRANA AL
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        youTubePlayerView = findViewById(R.id.youtube_player_view);
        initYouTubePlayerView();
    }

    /**
     * Only passes the change to the superclass, so rotating here does not move the player in or
     * out of full screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private FullScreenHelper fullScreenHelper = new FullScreenHelper(this);
    /**
     * Back always runs the default behaviour, even while the player is in full screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    private void initYouTubePlayerView() {

        initPlayerMenu();

        getLifecycle().addObserver(youTubePlayerView);

        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // Plays when the lifecycle is resumed and only cues otherwise; the video id is
                // read from temp at the moment the player is ready.
                YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, getLifecycle(), temp.suanIzlenenVideo, 0f);
                addFullScreenListenerToPlayer();
            }
        });

        // obtain video title and add it to the player

        setVideoTitle(youTubePlayerView.getPlayerUiController(), "");
    }
    private void initPlayerMenu() {
        // Same controls as the list screen, but with the full-screen button also hidden, so the
        // user has no button for entering full screen.
        youTubePlayerView.getPlayerUiController()
                .showMenuButton(false)
                .showVideoTitle(true)
                .showYouTubeButton(false)
                .showFullscreenButton(false)
                .getMenu();
    }

    private void addFullScreenListenerToPlayer() {
        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override public void onYouTubePlayerEnterFullScreen() {
                // Entering full screen forces landscape and leaving it forces portrait, and
                // fullScreenHelper is called each time.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullScreenHelper.enterFullScreen();
            }

            @Override public void onYouTubePlayerExitFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullScreenHelper.exitFullScreen();
            }
        });
    }

    private void setVideoTitle(PlayerUiController playerUiController, String videoId) {
        // The title comes from temp.suanIzlenenVideoName, and the second argument does not change
        // it.
        playerUiController.setVideoTitle(temp.suanIzlenenVideoName);
    }

    @Override
    protected void onDestroy() {
        youTubePlayerView.release();
        super.onDestroy();
    }


}
