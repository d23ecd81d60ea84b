package androidx.core.view;

/** Hidden-string helper: hands its input back unchanged; its key functions return a fixed non-zero number. */
public final class a1_2 {
    private a1_2() {
    }

    public static int a() {
        return 1;
    }

    public static String b(String s, int key) {
        return s;
    }

    public static String b(int key, String s) {
        return s;
    }
}
