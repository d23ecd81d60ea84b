/*
 * Checks two helpers from the settings package. MultiValueMap's clear must drop earlier keys, so
 * getValues returns null rather than an empty list. ImageCacheKey's equality and hash must follow
 * the array contents and the sizes, since a HashMap lookup with a separately built key has to find
 * the entry.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LookupCacheTest {

    @Test
    public void aClearedMapHasNoValuesForAKeyReadBefore() {
        MultiValueMap<String, String> map = new MultiValueMap<>();
        map.addValue("clicks", "first");
        assertEquals(1, map.getValues("clicks").size());

        map.clear();

        assertNull(map.getValues("clicks"));
    }

    @Test
    public void anEqualImageKeyFindsTheCachedEntry() {
        HashMap<ImageCacheKey, String> cache = new HashMap<>();
        cache.put(new ImageCacheKey(null, new String[] {"logo", "card"}, 64, 64), "cached");

        assertEquals("cached", cache.get(new ImageCacheKey(null, new String[] {"logo", "card"}, 64, 64)));
    }
}
