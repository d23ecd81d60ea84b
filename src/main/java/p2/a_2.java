package p2;

/** Starts, pauses and resumes a fingerprint log-in. */
public interface a_2 {
    void authenticate();

    void pause();

    void resume();
}
