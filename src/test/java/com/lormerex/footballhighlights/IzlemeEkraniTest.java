/*
 * Tests of Izleme_Ekrani, the player screen that a home-screen tap opens. The first test follows a
 * tap into the player. It checks that the list under the player repeats the latest episodes and
 * that tapping a row there switches the video, the title and the watched store. The second test
 * drives orientation changes and back presses against the player's full-screen state.
 */
package com.lormerex.footballhighlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.ViewGroup;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IzlemeEkraniTest {

    @Test
    public void homeTapRecordsWatchedAndPlaysItsVideoAndPlayerListSwitchesIt() throws Exception {
        try (Sunucu s = new Sunucu()) {
            Ana_sayfa home = s.anaSayfa(AnaSayfaTest.MENU, AnaSayfaTest.LATEST, AnaSayfaTest.REKLAMLI).get();
            ViewGroup liste = home.findViewById(R.id.lvItems);
            // Row 1 is episode 6; tapping it must mark the row and store id 6 before the player
            // opens.
            liste.getChildAt(1).performClick();
            assertTrue(AnaSayfaTest.izlendi(liste, 1));
            assertTrue(temp.izlenmisler.contains(6));
            assertTrue(home.vk.izlendilistele().contains(6));

            Izleme_Ekrani izle = Sunucu.sonraki(home, Izleme_Ekrani.class).get();
            shadowOf(Looper.getMainLooper()).idle();
            YouTubePlayerView oynatici = izle.findViewById(R.id.youtube_player_view);
            assertEquals("v6", oynatici.player.videoId);
            assertTrue(oynatici.player.playing);
            assertEquals("ARS 2-1 CHE", oynatici.getPlayerUiController().title);
            ViewGroup alt = izle.findViewById(R.id.lvItems);
            // The player's list holds the same latest episodes, so row 0 is episode 5 and row 1
            // carries the marker just set.
            assertEquals("GS 3-1 FB", AnaSayfaTest.metin(alt, 0));
            assertTrue(AnaSayfaTest.izlendi(alt, 1));

            // A tap here switches the video in place instead of opening another screen, and it
            // stores id 5.
            alt.getChildAt(0).performClick();
            assertEquals("v5", oynatici.player.videoId);
            assertEquals("GS 3-1 FB", oynatici.getPlayerUiController().title);
            assertTrue(izle.vk.izlendilistele().contains(5));
        }
    }

    @Test
    public void landscapeEntersFullScreenPortraitLeavesItAndBackLeavesItFirst() {
        // No Sunucu is used: hazirla alone prepares the host, since this test downloads nothing.
        Sunucu.hazirla();
        ActivityController<Izleme_Ekrani> c = Robolectric.buildActivity(Izleme_Ekrani.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        YouTubePlayerView oynatici = c.get().findViewById(R.id.youtube_player_view);
        Configuration yon = new Configuration(c.get().getResources().getConfiguration());
        yon.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Landscape must enter full screen and request landscape orientation; going back to
        // portrait must leave full screen.
        c.configurationChange(yon);
        assertTrue(oynatici.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, c.get().getRequestedOrientation());
        yon = new Configuration(yon);
        yon.orientation = Configuration.ORIENTATION_PORTRAIT;
        c.configurationChange(yon);
        assertFalse(oynatici.isFullScreen());

        // With full screen on, the first back only leaves full screen, and the second back
        // finishes the screen.
        oynatici.enterFullScreen();
        c.get().onBackPressed();
        assertFalse(oynatici.isFullScreen());
        assertFalse(c.get().isFinishing());
        c.get().onBackPressed();
        assertTrue(c.get().isFinishing());
    }
}
