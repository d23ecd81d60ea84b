package androidx.core.view;

/** Hidden-string helper: hands its input back unchanged; its key functions return a fixed non-zero number. */
public final class TextLookup {
    private TextLookup() {
    }

    public static int seed() {
        return 1;
    }

    public static String decode(int key, String s) {
        return s;
    }

    public static int key() {
        return 1;
    }
}
