package app.auth;

/** What the app does once the user is logged in. */
public interface EntryResolver {
    void handle();
}
