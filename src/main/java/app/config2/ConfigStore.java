package app.config2;

import android.graphics.Rect;

import java.util.HashMap;

/**
 * The check-capture settings: the frame of the preview where the back of a check is looked for, and the
 * settings that the image checks compare with their defaults.
 */
public final class ConfigStore {
    private static ConfigStore instance;

    public final Preview preview = new Preview();
    public final HashMap<String, Object> defaults = new HashMap<>();
    public final HashMap<String, Object> settings = new HashMap<>();

    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    public static final class Preview {
        public final Frame frame = new Frame();
    }

    public static final class Frame {
        private final Rect rect = new Rect();

        public Rect getRect() {
            return rect;
        }

        public void setRect(Rect bounds) {
            rect.set(bounds);
        }
    }
}
