package api.rest;

/** The HTTP client's time limits, in milliseconds. */
public class DefaultTimeoutPolicy {
    public long getConnectTimeout() {
        return 30000;
    }

    public long getReadTimeout() {
        return 60000;
    }
}
