package p2;

/** Starts, pauses and resumes a fingerprint log-in. */
public interface FingerprintLoginControl {
    void authenticate();

    void pause();

    void resume();
}
