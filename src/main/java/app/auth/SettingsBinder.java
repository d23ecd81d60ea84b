package app.auth;

/** Injects the log-in screen (the fragment component implements it). */
public interface SettingsBinder {
    void injectLoginFragment(LoginFragment loginFragment);
}
