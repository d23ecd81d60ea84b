package session;

import resources.SessionManager;

/** Whether the user has a session with the bank, as the activities ask it. */
public final class SecuritySessionHolder {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public boolean isActive() {
            return SessionManager.Companion.getSecuritySession() != null;
        }
    }
}
