package ne;

/** Hidden-string helper: hands its input back unchanged; its key functions return a fixed non-zero number. */
public final class TextDecoder {
    private TextDecoder() {
    }

    public static String decode(String s, int key) {
        return s;
    }
}
