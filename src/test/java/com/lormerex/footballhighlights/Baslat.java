/*
 * Drives the app by hand from a test runner. It waits for the python server to accept connections,
 * then follows each activity the current one starts until three seconds pass with none. It then
 * prints the last screen's class name and, for the home screen, each series with its seasons and
 * ids, then the latest-episode titles. The server process is destroyed in finally, whichever way
 * the run ends.
 */
package com.lormerex.footballhighlights;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.Socket;
import java.net.URI;

/**
 * The start, not a test (the test command skips it): the host's part that Android plays on a
 * phone. It starts stubs/server with the data file in -Dveri, launches MainActivity, opens each
 * activity the app starts in turn, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Baslat {

    @Test
    public void baslat() throws Exception {
        // The data file defaults to stubs/server/veri.json when -Dveri is unset; inheritIO sends
        // the server's output to this run's console.
        Process sunucu = new ProcessBuilder("python3", "stubs/server/server.py",
                System.getProperty("veri", "stubs/server/veri.json")).inheritIO().start();
        try {
            // Polls up to 100 times, 100 ms apart, so about ten seconds, and continues even if the
            // port never opens.
            for (int i = 0; i < 100 && !acikmi(); i++) Thread.sleep(100);
            // Set up by hand, as Sunucu's hazirla does, because Robolectric doesn't set up this
            // provider on its own.
            Robolectric.setupContentProvider(PicassoProvider.class);
            Activity ekran = Robolectric.buildActivity(MainActivity.class).setup().get();
            // son resets each time a new activity opens, so the loop ends three seconds after the
            // last one, checking every 50 ms.
            for (long son = System.currentTimeMillis(); System.currentTimeMillis() - son < 3000; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent i = shadowOf(ekran).getNextStartedActivity();
                if (i == null) continue;
                // Loads the started class by its name and builds it with the same intent, so its
                // extras reach it.
                ekran = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
                son = System.currentTimeMillis();
            }
            System.out.println("Ekran: " + ekran.getClass().getSimpleName());
            // Any other screen, such as MainActivity when no server answers, ends the run with
            // just its name printed.
            if (!(ekran instanceof Ana_sayfa)) return;
            Menu menu = ((NavigationView) ekran.findViewById(R.id.nav_view)).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                System.out.println(menu.getItem(i).getTitle());
                Menu sezonlar = menu.getItem(i).getSubMenu();
                // The null check covers items that have no submenu.
                for (int j = 0; sezonlar != null && j < sezonlar.size(); j++) {
                    MenuItem sezon = sezonlar.getItem(j);
                    System.out.println("  " + sezon.getTitle() + " (" + sezon.getItemId() + ")");
                }
            }
            System.out.println("Son bölümler:");
            ViewGroup liste = ekran.findViewById(R.id.lvItems);
            for (int i = 0; i < liste.getChildCount(); i++) {
                System.out.println("  " + ((TextView) liste.getChildAt(i).findViewById(R.id.text)).getText());
            }
        } finally {
            sunucu.destroy();
        }
    }

    /**
     * True once a TCP connection to ip_adress's host and port succeeds; any exception counts as
     * not yet open.
     */
    private static boolean acikmi() {
        URI ip = URI.create(RuntimeEnvironment.getApplication().getString(R.string.ip_adress));
        try (Socket s = new Socket(ip.getHost(), ip.getPort())) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
