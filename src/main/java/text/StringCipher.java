package text;

/** Hidden-string helper: hands its input back unchanged; its key functions return a fixed non-zero number. */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decode(int key, String s) {
        return s;
    }

    public static int seed() {
        return 1;
    }
}
