package resources;

/**
 * The state of the user's session with the bank API: the settings the log-in answer gave, the
 * session cookie that the client's interceptor records, and where the log-in stands.
 */
public class SessionManager {
    public static final Config config = new Config();
    public static final SecurityHolder securityHolder = new SecurityHolder();
    public static final Editor editor = new Editor();
    public static final Companion Companion = new Companion();

    /** Forgets the session: its cookie and its log-in state. */
    public void clearSession() {
        editor.setSessionCookie(null);
        refreshSession();
    }

    /** Starts the log-in over: nothing is authenticated or pending. */
    public void refreshSession() {
        Companion.setAuthenticated(false);
        Companion.setPending(false);
        Companion.setSecuritySessionActive(false);
    }

    public static final class Config {
        private volatile boolean enabled;
        private volatile boolean autoLogin;
        private volatile int sessionTimeout;
        private volatile int warningGracePeriod;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setAutoLogin(boolean autoLogin) {
            this.autoLogin = autoLogin;
        }

        public int getSessionTimeout() {
            return sessionTimeout;
        }

        public void setSessionTimeout(int sessionTimeout) {
            this.sessionTimeout = sessionTimeout;
        }

        public void setWarningGracePeriod(int warningGracePeriod) {
            this.warningGracePeriod = warningGracePeriod;
        }
    }

    public static final class SecurityHolder {
        private volatile boolean locked;

        public boolean isLocked() {
            return locked;
        }
    }

    public static final class Editor {
        private volatile String sessionCookie;
        private volatile boolean authValid;
        private volatile boolean challengeValid;
        private volatile boolean tokenValid;

        /** The session cookie stands for the session: it is sent back as the auth token. */
        public String getAuthToken() {
            return sessionCookie;
        }

        public String getSessionId() {
            return sessionCookie;
        }

        public void setSessionCookie(String sessionCookie) {
            this.sessionCookie = sessionCookie;
        }

        public void setAuthValid(boolean authValid) {
            this.authValid = authValid;
        }

        public void setChallengeValid(boolean challengeValid) {
            this.challengeValid = challengeValid;
        }

        public void setTokenValid(boolean tokenValid) {
            this.tokenValid = tokenValid;
        }
    }

    public static final class Companion {
        private volatile boolean securitySessionActive;
        private volatile boolean authenticated;
        private volatile boolean pending;

        private Companion() {
        }

        public String getSecuritySession() {
            return editor.sessionCookie;
        }

        public String getAuthToken() {
            return editor.getAuthToken();
        }

        public boolean isSecuritySessionActive() {
            return securitySessionActive;
        }

        public void setSecuritySessionActive(boolean active) {
            securitySessionActive = active;
        }

        public boolean isAuthenticated() {
            return authenticated;
        }

        public void setAuthenticated(boolean authenticated) {
            this.authenticated = authenticated;
        }

        /** A user who chose to be remembered has the username token saved. */
        public boolean shouldSaveUsername() {
            return config.isEnabled();
        }

        /** A refused challenge answer may be tried again until the session is authenticated. */
        public boolean canRetry() {
            return !authenticated;
        }

        public boolean isPending() {
            return pending;
        }

        public void setPending(boolean pending) {
            this.pending = pending;
        }

        public int getWarningPeriod() {
            return config.warningGracePeriod;
        }

        public int getWarningMillis() {
            return config.warningGracePeriod;
        }
    }
}
