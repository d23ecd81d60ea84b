package text;

/** Hidden-string helper: hands its input back unchanged; its key functions return a fixed non-zero number. */
public final class TextCodec {
    private TextCodec() {
    }

    public static int key() {
        return 1;
    }

    public static String decode(String s, int key) {
        return s;
    }

    public static String decode(int key, String s) {
        return s;
    }
}
