/*
 * Tests of Izleme_Ekrani2, which plays temp.suanIzlenenVideo in the YouTubePlayerView from
 * com.google.android.youtube.player. gecsin advances the main looper's clock by whole seconds,
 * which runs the screen's delayed work. The tests check full-screen play, a single view.php report
 * at 45 seconds, closing when the video ends, no report when the screen is left early, and that
 * switching apps doesn't destroy the screen.
 */
package com.lormerex.footballhighlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IzlemeEkrani2Test {

    static void gecsin(int saniye) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(saniye));
    }

    @Test
    public void playsFullScreenReportsOneViewAfter45sAndClosesWhenTheVideoEnds() throws Exception {
        try (Sunucu s = new Sunucu()) {
            // The report's path carries the video id, so its answer is stored under
            // view.php?id=v9.
            s.sayfalar.put("view.php?id=v9", "{}");
            temp.suanIzlenenVideo = "v9";
            Izleme_Ekrani2 e = Robolectric.buildActivity(Izleme_Ekrani2.class).setup().get();
            // Advancing by zero seconds only runs work that is already due, such as the player's
            // setup.
            gecsin(0);
            YouTubePlayerView.Player oynatici = ((YouTubePlayerView) e.findViewById(R.id.youtubePlay)).player;
            assertEquals("v9", oynatici.videoId);
            assertTrue(oynatici.fullscreen);
            assertFalse(oynatici.showFullscreenButton);

            // At 44 s nothing is sent, and one more second brings exactly one request, so the
            // report is due at 45 s.
            gecsin(44);
            assertTrue(s.istekler.isEmpty());
            gecsin(1);
            assertEquals(Arrays.asList("view.php?id=v9"), s.istekler);
            // Another minute adds no request, so the report happens only once.
            gecsin(60);
            assertEquals(1, s.istekler.size());

            // Fires the player's end callback, which must finish the screen.
            oynatici.playerStateChangeListener.onVideoEnded();
            assertTrue(e.isFinishing());
        }
    }

    @Test
    public void leavingBefore45sReportsNothing() throws Exception {
        try (Sunucu s = new Sunucu()) {
            ActivityController<Izleme_Ekrani2> c = Robolectric.buildActivity(Izleme_Ekrani2.class).setup();
            gecsin(30);
            // Paused at 30 s, before the report is due; a further minute then passes, and no
            // request may go out.
            c.pause();
            gecsin(60);
            assertTrue(s.istekler.isEmpty());
        }
    }

    @Test
    public void switchingToAnotherAppAndBackLeavesTheScreenUndestroyed() {
        ActivityController<Izleme_Ekrani2> c = Robolectric.buildActivity(Izleme_Ekrani2.class).setup();
        int[] yokEdildi = {0};
        c.get().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) { yokEdildi[0]++; }
        });
        // Leaving for another app and coming back must not destroy the screen, so the count stays
        // 0. A real destroy then raises it to 1, which shows the callback counts.
        c.pause().stop().restart().start().resume();
        assertEquals(0, yokEdildi[0]);
        c.pause().stop().destroy();
        assertEquals(1, yokEdildi[0]);
    }
}
