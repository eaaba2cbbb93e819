/*
 * Tests of the search screen arama against a Sunucu serving arama.php. oge builds one result in
 * that document's shape, with value set to v plus the id. IKI_MAC holds two matches that differ
 * only in their names and series. The tests follow the path from the home menu to a played result,
 * check filtering as the query changes, check the rules that drop results on download, and check a
 * query typed before the download ends.
 */
package com.lormerex.footballhighlights;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.DataSetObserver;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AramaTest {

    static String oge(int id, String name, int serie, int isdini, int groupp) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"value\":\"v" + id + "\",\"serie\":" + serie
                + ",\"isdini\":" + isdini + ",\"groupp\":" + groupp + "}";
    }

    /**
     * Both results have isdini 0 and groupp 4, a mix that passes the download's filters with temp
     * at its defaults, as the first test shows.
     */
    static final String IKI_MAC = "{\"episode\":[" + oge(1, "Galatasaray 3-1 Fenerbahçe", 1, 0, 4) + ","
            + oge(2, "Real Madrid 3-2 Bayern", 3, 0, 4) + "]}";

    /**
     * Names of the items the adaptor holds, in order, which after filtering are the shown results.
     */
    static List<String> gosterilen(arama a) {
        List<String> adlar = new ArrayList<>();
        for (int i = 0; i < a.adaptor.getCount(); i++) adlar.add(a.adaptor.getItem(i).name);
        return adlar;
    }

    @Test
    public void homeMenuOpensSearchThatShowsTheDownloadFiltersAsYouTypeAndPlaysATap() throws Exception {
        try (Sunucu s = new Sunucu()) {
            s.sayfalar.put("arama.php", IKI_MAC);
            Ana_sayfa home = s.anaSayfa(AnaSayfaTest.MENU, AnaSayfaTest.LATEST, AnaSayfaTest.REKLAMLI).get();
            shadowOf(home).clickMenuItem(R.id.arama);
            List<Runnable> arkaplan = new ArrayList<>(); // the download ends once the screen shows, as on a phone
            // AsyncTasks now collect in arkaplan instead of running inline, so the download waits
            // until the test runs them after the screen is up.
            ShadowPausedAsyncTask.overrideExecutor(arkaplan::add);
            arama a = Sunucu.sonraki(home, arama.class).get();
            ListView liste = a.findViewById(R.id.search_result_list);
            // Running the held download and then idling hands its result to the main thread, where
            // the list fills.
            arkaplan.forEach(Runnable::run);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, liste.getCount());

            ((SearchView) a.findViewById(R.id.search_view1)).setQuery("mad", false);
            // The filter answers from another thread, so bekle polls the main looper. mad matches
            // Real Madrid despite the capital M, so matching ignores case.
            Sunucu.bekle(() -> a.adaptor.getCount() == 1);
            assertEquals(Arrays.asList("Real Madrid 3-2 Bayern"), gosterilen(a));

            // Position 0 of the filtered list plays v2, not v1, so a tap resolves through the
            // filtered items; it also stores id 2.
            liste.performItemClick(null, 0, 0);
            assertEquals("v2", temp.suanIzlenenVideo);
            assertEquals(Arrays.asList(2), a.vk.izlendilistele());
            Sunucu.sonraki(a, Izleme_Ekrani.class);
        }
    }

    @Test
    public void downloadDropsBlacklistedSeriesIsdiniItemsAndHiddenGroups() throws Exception {
        // Blacklists series 9 and sets group3value to 1 before the screen opens; finally restores
        // both for later tests.
        temp.yasaklilar = new ArrayList<>(Arrays.asList(9));
        temp.group3value = 1;
        try (Sunucu s = new Sunucu()) {
            s.sayfalar.put("arama.php", "{\"episode\":[" + oge(1, "kara liste", 9, 0, 4) + ","
                    + oge(2, "dini", 1, 1, 4) + "," + oge(3, "grup 2", 1, 0, 2) + ","
                    + oge(4, "grup 3", 1, 0, 3) + "," + oge(5, "grup 6", 1, 0, 6) + "]}");
            // AsyncTasks run inline here, because the Sunucu constructor calls hazirla, so setup
            // already completes the download.
            arama a = Robolectric.buildActivity(arama.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Of the five results, the one in series 9, the one with isdini 1 and the one with
            // groupp 2 are dropped; groupp 3 and 6 remain, in download order.
            assertEquals(Arrays.asList("grup 3", "grup 6"), gosterilen(a));
        } finally {
            temp.yasaklilar = new ArrayList<>();
            temp.group3value = 0;
        }
    }

    @Test
    public void typingBeforeTheDownloadEndsStillFindsWhatItBrings() throws Exception {
        try (Sunucu s = new Sunucu()) {
            s.sayfalar.put("arama.php", IKI_MAC);
            List<Runnable> arkaplan = new ArrayList<>();
            ShadowPausedAsyncTask.overrideExecutor(arkaplan::add);
            arama a = Robolectric.buildActivity(arama.class).setup().get();
            SearchView kutu = a.findViewById(R.id.search_view1);
            // An array, so the anonymous observer can set it.
            boolean[] suzuldu = {false};
            a.adaptor.registerDataSetObserver(new DataSetObserver() {
                @Override public void onInvalidated() { suzuldu[0] = true; }
            });
            kutu.setQuery("mad", false);
            Sunucu.bekle(() -> suzuldu[0]); // the filter has answered, with nothing yet
            arkaplan.forEach(Runnable::run);
            shadowOf(Looper.getMainLooper()).idle();
            // The filter first ran on an empty list, so a new query is needed; madr now finds the
            // downloaded match.
            kutu.setQuery("madr", false);
            Sunucu.bekle(() -> a.adaptor.getCount() == 1);
            assertEquals(Arrays.asList("Real Madrid 3-2 Bayern"), gosterilen(a));
        }
    }
}
