package codec;

/** Hidden-string helper: hands its input back unchanged; its key functions return a fixed non-zero number. */
public final class StringCipher {
    private StringCipher() {
    }

    public static int nextKey() {
        return 1;
    }

    public static String decode(int key, String s) {
        return s;
    }
}
