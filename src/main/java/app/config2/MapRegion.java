/*
 * Stores a region's name, label and an empty tag list; the constructor leaves bounds unassigned,
 * so getBounds returns null.
 */
package app.config2;

import android.graphics.Rect;

import java.util.ArrayList;

public class MapRegion {

    private final String name;
    private final String label;
    private Rect bounds;
    private final ArrayList<String> tags;

    /**
     * Package-private, so only code in app.config2 can create regions.
     */
    MapRegion(String name, String label) {

        this.name = name;
        this.label = label;
        this.tags = new ArrayList<>();

    }

    public Rect getBounds() {
        return this.bounds;
    }

}
