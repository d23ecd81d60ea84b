package app.settings;

/** Helpers of the agent's crash writer. */
public final class FileUtils {
    private FileUtils() {
    }

    /** The exceptions that were suppressed to deliver this one. */
    public static Throwable[] suppressed(Throwable error) {
        return error.getSuppressed();
    }
}
