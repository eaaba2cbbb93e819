/*
 * Robolectric tests of the home screen, each run against a Sunucu that serves the launch
 * documents, so MainActivity launches and hands over to Ana_sayfa as it would on a phone. MENU,
 * LATEST and REKLAMLI are those documents. metin and izlendi read a row's title and watched
 * marker, and the other screen tests use them too. The tests cover the drawer built from series
 * and seasons, the latest-episode list in both orientations and its re-download, back handling,
 * season taps, and the drawer after a settings change. Several tests read and write temp's static
 * fields.
 */
package com.lormerex.footballhighlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AnaSayfaTest {
    /**
     * Two series: id 1 with seasons 11 and 12, and id 2 with season 21. The season ids become the
     * submenu item ids, as findItem(12) and getItemId() == 21 check below.
     */
    static final String MENU = "{\"data\":[{\"serie\":{\"id\":1,\"name\":\"Süper Lig\",\"isembed\":1},"
            + "\"seasons\":[{\"id\":11,\"name\":\"2023\"},{\"id\":12,\"name\":\"2024\"}]},"
            + "{\"serie\":{\"id\":2,\"name\":\"Premier Lig\",\"isembed\":0},\"seasons\":[{\"id\":21,\"name\":\"2024\"}]}]}";
    /**
     * Two latest episodes, ids 5 and 6, listed in that order; rows follow it, so row 0 is episode
     * 5.
     */
    static final String LATEST = "{\"latestepisode\":["
            + "{\"id\":5,\"idserie\":1,\"name\":\"GS 3-1 FB\",\"value\":\"v5\",\"view\":9,\"isembed\":1},"
            + "{\"id\":6,\"idserie\":2,\"name\":\"ARS 2-1 CHE\",\"value\":\"v6\",\"view\":3,\"isembed\":0}]}";
    /**
     * A data document with all three switches at 1, for tests that don't check them.
     */
    static final String REKLAMLI = "{\"reklam\":1,\"interstitial\":1,\"banner\":1}";

    /**
     * Reads the TextView with id text inside the i-th row of a list.
     */
    static String metin(ViewGroup liste, int i) {
        return ((TextView) liste.getChildAt(i).findViewById(R.id.text)).getText().toString();
    }

    /**
     * True when the row's watchedicon is visible, which marks an episode id already stored as
     * watched.
     */
    static boolean izlendi(ViewGroup liste, int i) {
        return liste.getChildAt(i).findViewById(R.id.watchedicon).getVisibility() == View.VISIBLE;
    }

    @Test
    public void homeShowsSeriesSeasonsLatestWithMarkersAndRemoteAdSwitch() throws Exception {
        try (Sunucu s = new Sunucu()) {
            // The trailing 6 stores episode 6 as watched before launch. reklam 0 must leave both
            // temp flags false even though interstitial and banner are 1, so reklam overrides the
            // other two.
            Ana_sayfa home = s.anaSayfa(MENU, LATEST, "{\"reklam\":0,\"interstitial\":1,\"banner\":1}", 6).get();

            Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
            // One top-level item per series, each with a submenu of its seasons.
            assertEquals(2, menu.size());
            assertEquals("Süper Lig", menu.getItem(0).getTitle().toString());
            assertEquals("2024", menu.getItem(0).getSubMenu().findItem(12).getTitle().toString());
            assertEquals(21, menu.getItem(1).getSubMenu().getItem(0).getItemId());
            ViewGroup liste = home.findViewById(R.id.lvItems);
            assertEquals(2, liste.getChildCount());
            assertEquals("GS 3-1 FB", metin(liste, 0));
            // Row 0 is episode 5, which is not stored, and row 1 is episode 6, stored through
            // anaSayfa's trailing argument.
            assertFalse(izlendi(liste, 0));
            assertTrue(izlendi(liste, 1));
            assertFalse(temp.valueofInterStitial);
            assertFalse(temp.valueofBanner);
        }
    }

    @Test
    public void landscapeAndTheReDownloadFillTheHorizontalList() throws Exception {
        try (Sunucu s = new Sunucu()) {
            ActivityController<Ana_sayfa> c = s.anaSayfa(MENU, LATEST, REKLAMLI);
            Configuration land = new Configuration(c.get().getResources().getConfiguration());
            land.orientation = Configuration.ORIENTATION_LANDSCAPE;
            // In landscape the horizontal scroller must show and the vertical one must be gone,
            // with both latest episodes in the horizontal list.
            c.configurationChange(land);
            ViewGroup yatay = c.get().findViewById(R.id.lvItemsHor);
            assertEquals(View.VISIBLE, c.get().findViewById(R.id.scrollHor).getVisibility());
            assertEquals(View.GONE, c.get().findViewById(R.id.scrollVer).getVisibility());
            assertEquals(2, yatay.getChildCount());

            // Replaces latest.php on the running server, so the next download brings only episode
            // 7.
            s.sayfalar.put("latest.php", "{\"latestepisode\":[{\"id\":7,\"idserie\":1,\"name\":\"BJK 2-2 TS\","
                    + "\"value\":\"v7\",\"view\":1,\"isembed\":1}]}");
            // Moves the last update 121 000 ms into the past; coming back must then download
            // latest.php again and the list drops to one row.
            temp.lastUpdatedVideoListTime = new Date().getTime() - 121_000;
            // This sequence mimics leaving the app and returning to it. idle lets the new
            // download's result reach the list.
            c.pause().stop().restart().start().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, yatay.getChildCount());
            assertEquals("BJK 2-2 TS", metin(yatay, 0));
        }
    }

    @Test
    public void backClosesTheDrawerAndNeverFinishesHome() throws Exception {
        try (Sunucu s = new Sunucu()) {
            Ana_sayfa home = s.anaSayfa(MENU, LATEST, REKLAMLI).get();
            DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
            // Opened without animation, so the drawer is open at once.
            drawer.openDrawer(GravityCompat.START, false);
            // The first back must close the drawer; the loop that follows steps the closing
            // animation by hand in 60 frames of 16 ms.
            home.onBackPressed();
            for (int kare = 0; kare < 60; kare++) { // frames: Robolectric draws none
                drawer.computeScroll();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            assertFalse(home.isFinishing());
            // With the drawer already closed, back must still leave the home screen running.
            home.onBackPressed();
            assertFalse(home.isFinishing());
        }
    }

    @Test
    public void seasonTapDownloadsThatSeasonAndTapPlaysAnEpisode() throws Exception {
        try (Sunucu s = new Sunucu()) {
            // Keyed by the path with its query, because Sunucu matches the request's whole path
            // and query.
            s.sayfalar.put("episodes.php?season=12", "{\"episode\":[{\"id\":31,\"name\":\"FB 1-0 BJK\",\"value\":\"v31\",\"view\":2},"
                    + "{\"id\":32,\"name\":\"TS 0-2 GS\",\"value\":\"v32\",\"view\":4}]}");
            // Episode 31 is stored as watched, so row 0 starts marked and row 1 does not.
            Ana_sayfa home = s.anaSayfa(MENU, LATEST, REKLAMLI, 31).get();
            Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
            // Tapping season 12's submenu item must open SezonSayfasi, which downloads
            // episodes.php?season=12.
            home.onNavigationItemSelected(menu.getItem(0).getSubMenu().findItem(12));

            SezonSayfasi sezon = Sunucu.sonraki(home, SezonSayfasi.class).get();
            ViewGroup liste = sezon.findViewById(R.id.lvItems);
            assertEquals(2, liste.getChildCount());
            assertEquals("TS 0-2 GS", metin(liste, 1));
            assertTrue(izlendi(liste, 0));
            assertFalse(izlendi(liste, 1));

            // Tapping row 1 must mark it at once and record id 32 in temp, in the store and as the
            // current video.
            liste.getChildAt(1).performClick();
            assertTrue(izlendi(liste, 1));
            assertTrue(temp.izlenmisler.contains(32));
            assertTrue(sezon.vk.izlendilistele().contains(32));
            assertEquals("v32", temp.suanIzlenenVideo);
            // sonraki fails unless the tap started Izleme_Ekrani.
            Sunucu.sonraki(sezon, Izleme_Ekrani.class);
        }
    }

    @Test
    public void returningAfterSettingsChangedKeepsTheDrawer() throws Exception {
        try (Sunucu s = new Sunucu()) {
            ActivityController<Ana_sayfa> c = s.anaSayfa(MENU, LATEST, REKLAMLI);
            // Flags a settings change. The pause and resume that follow must rebuild the screen
            // with both series and their seasons still in the drawer.
            temp.ayarlar_degisti = true;
            c.pause().resume();
            Menu menu = ((NavigationView) c.get().findViewById(R.id.nav_view)).getMenu();
            assertEquals(2, menu.size());
            assertEquals("Premier Lig", menu.getItem(1).getTitle().toString());
            assertEquals(12, menu.getItem(0).getSubMenu().getItem(1).getItemId());
        }
    }
}
