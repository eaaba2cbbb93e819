package com.lormerex.footballhighlights;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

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
        URI ip = URI.create(RuntimeEnvironment.getApplication().getString(R.string.ip_adress));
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
     * Opens the activity that from started last, as Android would, and returns it.
     */
    static <T extends Activity> T sonraki(Activity from, Class<T> c) {
        shadowOf(from.getMainLooper()).idle();
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
