package text;

/** Hidden-string helper: hands its input back unchanged; its key functions return a fixed non-zero number. */
public final class TextLookup {
    private TextLookup() {
    }

    public static String b(String s, int key) {
        return s;
    }
}
