package app.cipher;

/** Hidden-string helper: hands its input back unchanged; its key functions return a fixed non-zero number. */
public final class StringCipher {
    private StringCipher() {
    }

    public static int a() {
        return 1;
    }

    public static String b(int key, String s) {
        return s;
    }
}
