package text;

/** Hidden-string helper: hands its input back unchanged; its key functions return a fixed non-zero number. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String s, int key) {
        return s;
    }

    public static String decode(int key, String s) {
        return s;
    }

    public static int seed() {
        return 1;
    }

    public static int key() {
        return 1;
    }

    public static int modulus() {
        return 1;
    }

    public static int nextKey() {
        return 1;
    }

    public static String mix(String s, int key) {
        return s;
    }

    public static int nextSeed() {
        return 1;
    }
}
