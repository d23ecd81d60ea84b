/*
 * Holds bitmaps with their string keys and a size, and acts as a map key. Equality and hash depend
 * only on the keys array's contents, compared element by element in order. Bitmaps, size, slot
 * count, listener and token play no part.
 */
package app.settings;

import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.UUID;

class ImageCacheKey {
    final ClockSample listener;
    final String[] keys;
    final Bitmap[] bitmaps;
    final int width;
    final int height;
    final int slots;
    /**
     * Random for each instance, so two equal keys still carry different tokens.
     */
    final String token = UUID.randomUUID().toString();

    ImageCacheKey(Bitmap[] bitmaps, String[] keys, int width, int height) {
        this.bitmaps = bitmaps;
        this.width = width;
        this.height = height;
        listener = new ClockSample();
        this.keys = keys;
        // Fixed at 4 whatever arrays are passed in.
        slots = 4;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj.getClass() != getClass()) {
            return false;
        }
        
        ImageCacheKey other = (ImageCacheKey) obj;
        if (this.keys == null || other.keys == null) {
            return false;
        }
        if (this.keys.length != other.keys.length) {
            return false;
        }
        for (int i = 0; i < this.keys.length; ++i) {
            if (!this.keys[i].equals(other.keys[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(keys);
    }
}
