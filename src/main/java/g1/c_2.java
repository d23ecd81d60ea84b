package g1;

/**
 * The instrumentation agent's hook on an HTTP request builder, before the request is built. The
 * agent is not started in this app, so the hook does nothing.
 */
public final class c_2 {
    private c_2() {
    }

    public static void a(Object requestBuilder) {
    }
}
