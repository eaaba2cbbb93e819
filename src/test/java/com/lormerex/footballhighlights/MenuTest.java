/*
 * Checks the home screen's options menu: three of its items each open a screen that shows one
 * text, and a fourth opens a Google Play page.
 */
package com.lormerex.footballhighlights;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Clicks oge, asserts that the next activity is ekran, and compares its first content child
     * with the string metin, so that screen's layout root must be the TextView itself.
     */
    static void gosterir(Activity home, int oge, Class<? extends Activity> ekran, int metin) {
        shadowOf(home).clickMenuItem(oge);
        Activity a = Sunucu.sonraki(home, ekran).get();
        TextView tv = (TextView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(a.getString(metin), tv.getText().toString());
    }

    @Test
    public void optionsMenuOpensContactAboutPrivacyAndTheStorePage() throws Exception {
        try (Sunucu s = new Sunucu()) {
            Ana_sayfa home = s.anaSayfa(AnaSayfaTest.MENU, AnaSayfaTest.LATEST, AnaSayfaTest.REKLAMLI).get();
            gosterir(home, R.id.action_feedback, BizeUlasin.class, R.string.bize_ulasin_metni);
            gosterir(home, R.id.hakkimizda, hakkimizda.class, R.string.hakkimizda_metni);
            gosterir(home, R.id.privacy_policy, PrivacyPolicy.class, R.string.gizlilik_metni);

            // This item starts an ACTION_VIEW intent instead of an activity of the app, so the
            // test reads the intent directly.
            shadowOf(home).clickMenuItem(R.id.others);
            Intent magaza = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, magaza.getAction());
            assertEquals("play.google.com", magaza.getData().getHost());
        }
    }
}
