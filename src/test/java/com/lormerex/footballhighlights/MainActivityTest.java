/*
 * Tests of MainActivity, the launch screen. They check that a launch stores the three documents in
 * temp and reloads the watched ids before opening home. They also check that nothing opens when no
 * server answers, and how pd behaves within three seconds when the screen finishes or rotates.
 */
package com.lormerex.footballhighlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchDownloadsThreeDocumentsReloadsWatchedAndOpensHome() throws Exception {
        try (Sunucu s = new Sunucu()) {
            // Id 42 is written to the store before launch and must appear in temp.izlenmisler
            // afterwards, so the launch reads the store back into memory.
            s.anaSayfa("{\"data\":[]}", "{\"latestepisode\":[]}", "{\"reklam\":1}", 42);

            assertEquals("{\"data\":[]}", temp.menuJSON);
            assertEquals("{\"latestepisode\":[]}", temp.latestJSON);
            assertEquals("{\"reklam\":1}", temp.dataJSON);
            assertTrue(temp.izlenmisler.contains(42));
        }
    }

    @Test
    public void launchWithServerDownStaysAndOpensNothing() {
        // With no Sunucu, every request fails and MainActivity must start no other screen.
        Sunucu.hazirla();
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    @Test
    public void finishingWithinThreeSecondsShowsNoDialog() {
        Sunucu.hazirla();
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.finish();
        // Finishing before three seconds pass must keep pd from showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(m.pd.isShowing());
    }

    @Test
    public void rotatingWithinThreeSecondsKeepsTheScreenAndItsDialog() {
        Sunucu.hazirla();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        Configuration yatay = new Configuration(m.getResources().getConfiguration());
        yatay.orientation = Configuration.ORIENTATION_LANDSCAPE;
        c.configurationChange(yatay);
        // Rotation must keep the same instance rather than create a new one.
        assertSame(m, c.get());
        // pd must be showing by 3 s and hidden again by 6 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(m.pd.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(m.pd.isShowing());
    }
}
