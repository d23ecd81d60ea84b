/*
 * Static setters, one per injected field, that fill the log-in fragment's fields. Each one only
 * assigns its argument, so a null argument leaves its field null. The fields are written directly,
 * so they must be visible to this package. The fragment can rely on them only after these setters
 * have run.
 */
package app.auth;

import app.accounts.AccountsPresenter;
import app.core.ApiServiceFactory;
import app.core.PermissionHelper;
import app.core.PlayStoreLauncher;
import app.core.TextFormatter;
import app.error.Subscriber;
import app.secure.EventLogger;
import app.services.ServiceChecker;
import cookies.CookieStore;
import http.HttpClient;
import inject.MembersInjector;
import resources.SessionManager;

/**
 * Each parameter type matches the type that the fragment declares for that field, even where the
 * name says otherwise; e.g. analytics is a CookieStore and configuration is an HttpClient.
 */
public final class LoginFragmentMembersInjector implements MembersInjector<LoginFragment> {

   /**
    * The presenter takes the screen's log-in actions: typed credentials, retry, refresh, a new
    * session and the gathered device information.
    */
   public static void injectPresenter(LoginFragment instance, FingerprintView presenter) {
      instance.presenter = presenter;
   }

   public static void injectFastBalancePresenter(LoginFragment instance, AccountsPresenter fastBalancePresenter) {
      instance.fastBalancePresenter = fastBalancePresenter;
   }

   public static void injectSecurityStore(LoginFragment instance, EventLogger securityStore) {
      instance.securityStore = securityStore;
   }

   public static void injectAnalytics(LoginFragment instance, CookieStore analytics) {
      instance.analytics = analytics;
   }

   /**
    * sessionTimer is the AccountService that, after log-in, starts the session's idle timer and
    * requests the navigation menu.
    */
   public static void injectSessionTimer(LoginFragment instance, AccountService sessionTimer) {
      instance.sessionTimer = sessionTimer;
   }

   public static void injectSessionManager(LoginFragment instance, SessionManager sessionManager) {
      instance.sessionManager = sessionManager;
   }

   public static void injectFingerprintChecker(LoginFragment instance, ServiceChecker fingerprintChecker) {
      instance.fingerprintChecker = fingerprintChecker;
   }

   public static void injectBiometricHelper(LoginFragment instance, PermissionHelper biometricHelper) {
      instance.biometricHelper = biometricHelper;
   }

   public static void injectDeviceIdProvider(LoginFragment instance, Subscriber deviceIdProvider) {
      instance.deviceIdProvider = deviceIdProvider;
   }

   public static void injectAccessibilityHelper(LoginFragment instance, TextFormatter accessibilityHelper) {
      instance.accessibilityHelper = accessibilityHelper;
   }

   public static void injectConfiguration(LoginFragment instance, HttpClient configuration) {
      instance.configuration = configuration;
   }

   public static void injectAppUpdater(LoginFragment instance, PlayStoreLauncher appUpdater) {
      instance.appUpdater = appUpdater;
   }

   /**
    * challengeProvider is the factory that the API services, such as the authentication API, come
    * from.
    */
   public static void injectChallengeProvider(LoginFragment instance, ApiServiceFactory challengeProvider) {
      instance.challengeProvider = challengeProvider;
   }
}
