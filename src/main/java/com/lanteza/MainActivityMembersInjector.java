/*
 * Static, stateless setters, one per MainActivity dependency. Each assigns its argument straight
 * to a field of the given activity, with no checks. A null argument leaves that field null, and a
 * second call overwrites the first value. Several fields hold types that differ from what their
 * names suggest. If a field's declared type changes, the matching setter's parameter must change
 * with it, or the assignment no longer compiles.
 */
package com.lanteza;

import com.squareup.otto.Bus;
import app.auth.AccountService;
import app.auth.LoginFragment;
import app.cardapp.CardAppManager;
import com.lanteza.features.authentication.services.api.AuthenticationServiceApi;
import cookies.CookieStore;
import app.core.ApiServiceFactory;
import app.core.DateFormatter;
import app.core.PermissionHelper;
import app.core.PlayStoreLauncher;
import app.core.TextFormatter;
import app.deeplink.MessageDispatcher;
import app.dialogs.DialogManager;
import app.dialogs.ResourceTextResolver;
import app.error.Subscriber;
import app.challenge.ChallengeFlowPresenter;
import http.HttpClient;
import inject.MembersInjector;
import location.LocationTracker;
import navigation.NavigationHelper;
import app.secure.EventLogger;
import app.security.PreemptiveChecker;
import app.services.ServiceChecker;
import session.SecuritySessionHolder;
import app.security2.SettingsStore;
import storage.FileStorage;
import storage.UploadManager;
import webview.WebRequestFilter;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {

  public static void injectCredentialStore(MainActivity instance, CookieStore credentialStore) {
    instance.credentialStore = credentialStore;
  }

  public static void injectLoginManager(MainActivity instance, LoginFragment loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectNetworkClient(MainActivity instance, Bus networkClient) {
    instance.networkClient = networkClient;
  }

  public static void injectErrorFactory(MainActivity instance, ResourceTextResolver errorFactory) {
    instance.errorFactory = errorFactory;
  }

  public static void injectDeviceInfo(MainActivity instance, WebRequestFilter deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectDateParser(MainActivity instance, DateFormatter dateParser) {
    instance.dateParser = dateParser;
  }

  public static void injectBridge(MainActivity instance, HttpClient bridge) {
    instance.bridge = bridge;
  }

  public static void injectLifecycleHelper(MainActivity instance, PreemptiveChecker lifecycleHelper) {
    instance.lifecycleHelper = lifecycleHelper;
  }

  public static void injectFileStorage(MainActivity instance, FileStorage fileStorage) {
    instance.fileStorage = fileStorage;
  }

  /**
   * ApiServiceFactory is the same type that AppDependencies.initialize hands to AppSessionManager.
   */
  public static void injectSettingsProvider(MainActivity instance,
      ApiServiceFactory settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }

  public static void injectAuthApi(MainActivity instance, AuthenticationServiceApi authApi) {
    instance.authApi = authApi;
  }

  public static void injectUploadManager(MainActivity instance, UploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }

  public static void injectCardAppSso(MainActivity instance, PlayStoreLauncher cardAppSso) {
    instance.cardAppSso = cardAppSso;
  }

  public static void injectAccountService(MainActivity instance, AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectSessionManager(MainActivity instance, TextFormatter sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * CardAppManager is the same type that AppDependencies uses to configure the SDK with the
   * Application.
   */
  public static void injectNavigationHelper(MainActivity instance, CardAppManager navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }

  public static void injectImageProcessor(MainActivity instance, SettingsStore imageProcessor) {
    instance.imageProcessor = imageProcessor;
  }

  public static void injectBiometricHelper(MainActivity instance,
      ChallengeFlowPresenter biometricHelper) {
    instance.biometricHelper = biometricHelper;
  }

  /**
   * Despite the method name, this assigns the biometricChecker field from a ServiceChecker.
   */
  public static void injectPermissionHelper(MainActivity instance, ServiceChecker biometricChecker) {
    instance.biometricChecker = biometricChecker;
  }

  /**
   * Writes the dialogHelper2 field, which holds a DialogManager.
   */
  public static void injectDialogHelper2(MainActivity instance, DialogManager dialogHelper2) {
    instance.dialogHelper2 = dialogHelper2;
  }

  /**
   * Stores the holder instance. BaseSessionActivity separately checks the static
   * SecuritySessionHolder.Companion.isActive().
   */
  public static void injectSecuritySessionHolder(MainActivity instance,
      SecuritySessionHolder securitySessionHolder) {
    instance.securitySessionHolder = securitySessionHolder;
  }

  public static void injectAnalyticsTracker(MainActivity instance,
      LocationTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * pushRegistrar is the field the three token callbacks call: TokenSaveCallback calls register,
   * TokenRegisterCallback calls update, and TokenSyncCallback calls sync on a changed token.
   */
  public static void injectPushRegistrar(MainActivity instance, NavigationHelper pushRegistrar) {
    instance.pushRegistrar = pushRegistrar;
  }

  public static void injectIntentHandler(MainActivity instance, MessageDispatcher intentHandler) {
    instance.intentHandler = intentHandler;
  }

  public static void injectPermissionHandler(MainActivity instance,
      PermissionHelper permissionHandler) {
    instance.permissionHandler = permissionHandler;
  }

  /**
   * Stores a Subscriber, the type BaseSessionActivity registers with in onCreate, in the
   * cameraController field.
   */
  public static void injectCameraController(MainActivity instance, Subscriber cameraController) {
    instance.cameraController = cameraController;
  }

  /**
   * Stores an EventLogger, the type TrackerFactory builds, in the deepLinkRouter field.
   */
  public static void injectDeepLinkRouter(MainActivity instance, EventLogger deepLinkRouter) {
    instance.deepLinkRouter = deepLinkRouter;
  }
}
