package com.lormerex.footballhighlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The test's own server on ip_adress: it answers each path under /sport/v1/ (with its query) that
 * the test put in sayfalar, 404 otherwise, and records every request. It also does the host's part
 * that Robolectric leaves out: Picasso's provider, and AsyncTasks run where they are executed.
 */
final class Sunucu implements AutoCloseable {
    final Map<String, String> sayfalar = new HashMap<>();
    final List<String> istekler = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    Sunucu() throws Exception {
        hazirla();
        String adres = RuntimeEnvironment.getApplication().getString(R.string.ip_adress);
        temp.ip = adres + "/sport/v1/"; // as the launch sets it, for screens opened on their own
        URI ip = URI.create(adres);
        server = HttpServer.create(new InetSocketAddress(ip.getHost(), ip.getPort()), 0);
        server.createContext("/sport/v1/", ex -> {
            String yol = ex.getRequestURI().toString().substring("/sport/v1/".length());
            istekler.add(yol);
            String govde = sayfalar.get(yol);
            byte[] b = govde == null ? new byte[0] : govde.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(govde == null ? 404 : 200, b.length == 0 ? -1 : b.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(b);
            }
        });
        server.start();
    }

    static void hazirla() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Opens the activity that from started last, as Android would.
     */
    static <T extends Activity> ActivityController<T> sonraki(Activity from, Class<T> c) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup();
    }

    /**
     * Serves the launch's three documents, stores the watched ids, launches MainActivity and opens
     * the home screen.
     */
    ActivityController<Ana_sayfa> anaSayfa(String menu, String latest, String veri, int... izlenenler) {
        sayfalar.put("filmgetir.php", menu);
        sayfalar.put("latest.php", latest);
        sayfalar.put("verigetir.php", veri);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        veriKaynagi vk = new veriKaynagi(c.get());
        vk.ac();
        for (int id : izlenenler) vk.episodeOlustur(new episode(id));
        return sonraki(c.start().resume().get(), Ana_sayfa.class);
    }

    /**
     * Runs the main looper until kosul holds, for work that other threads hand back to it.
     */
    static void bekle(BooleanSupplier kosul) throws InterruptedException {
        for (int i = 0; i < 100 && !kosul.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(kosul.getAsBoolean());
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
