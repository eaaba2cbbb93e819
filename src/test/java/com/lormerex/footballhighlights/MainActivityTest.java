package com.lormerex.footballhighlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchDownloadsThreeDocumentsReloadsWatchedAndOpensHome() throws Exception {
        try (Sunucu s = new Sunucu()) {
            s.sayfalar.put("filmgetir.php", "{\"data\":[]}");
            s.sayfalar.put("latest.php", "{\"latestepisode\":[]}");
            s.sayfalar.put("verigetir.php", "{\"reklam\":1,\"interstitial\":1,\"banner\":1}");
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
            veriKaynagi vk = new veriKaynagi(c.get());
            vk.ac();
            vk.episodeOlustur(new episode(42));

            c.start().resume();
            Ana_sayfa home = Sunucu.sonraki(c.get(), Ana_sayfa.class);

            assertEquals("{\"data\":[]}", temp.menuJSON);
            assertEquals("{\"latestepisode\":[]}", temp.latestJSON);
            assertEquals("{\"reklam\":1,\"interstitial\":1,\"banner\":1}", temp.dataJSON);
            assertTrue(temp.izlenmisler.contains(42));
            assertTrue(home != null);
        }
    }

    @Test
    public void launchWithServerDownStaysAndOpensNothing() {
        Sunucu.hazirla();
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(m).getNextStartedActivity());
    }
}
