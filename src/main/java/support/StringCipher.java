package support;

/** Hidden-string helper: hands its input back unchanged; its key functions return a fixed non-zero number. */
public final class StringCipher {
    private StringCipher() {
    }

    public static int seed() {
        return 1;
    }

    public static String transform(int key, String s) {
        return s;
    }
}
