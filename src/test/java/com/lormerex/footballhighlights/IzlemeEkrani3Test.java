/*
 * Checks that Izleme_Ekrani3 loads and plays temp.suanIzlenenVideo in the androidyoutubeplayer
 * view, titles it with temp.suanIzlenenVideoName, and hides the menu, YouTube and full-screen
 * buttons.
 */
package com.lormerex.footballhighlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IzlemeEkrani3Test {

    @Test
    public void playsTheVideoTitledWithItsButtonsHidden() {
        temp.suanIzlenenVideo = "v3";
        temp.suanIzlenenVideoName = "Maç özeti";
        Izleme_Ekrani3 e = Robolectric.buildActivity(Izleme_Ekrani3.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        YouTubePlayerView v = e.findViewById(R.id.youtube_player_view);
        assertEquals("v3", v.player.videoId);
        assertTrue(v.player.playing);
        PlayerUiController ui = v.getPlayerUiController();
        assertEquals("Maç özeti", ui.title);
        // A single assertion that fails if any of the three buttons is still on.
        assertFalse(ui.menuButton || ui.youTubeButton || ui.fullscreenButton);
    }
}
