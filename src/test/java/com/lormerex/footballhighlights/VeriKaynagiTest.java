/*
 * Checks the watched-episode store, opened with ac on MainActivity's context. episodeOlustur
 * returns a positive value for a new id and -1 for an id already stored. izlendilistele lists the
 * ids, here 3 then 8, and getizlendisayisi counts them. eskisil empties the store, after which id
 * 3 can be added again.
 */
package com.lormerex.footballhighlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VeriKaynagiTest {

    @Test
    public void storeAddsListsCountsRefusesRepeatsAndResets() {
        veriKaynagi vk = new veriKaynagi(Robolectric.buildActivity(MainActivity.class).create().get());
        vk.ac();
        assertTrue(vk.episodeOlustur(new episode(3)) > 0);
        assertTrue(vk.episodeOlustur(new episode(8)) > 0);
        assertEquals(-1, vk.episodeOlustur(new episode(3)));
        assertEquals(Arrays.asList(3, 8), vk.izlendilistele());
        assertEquals(2, vk.getizlendisayisi());

        vk.eskisil();
        assertEquals(0, vk.getizlendisayisi());
        assertTrue(vk.izlendilistele().isEmpty());
        assertTrue(vk.episodeOlustur(new episode(3)) > 0);
    }
}
