/*
 * Declares the authentication HTTP endpoints as annotated interface methods for
 * pre-authentication, login, the navigation menu, session keep-alive and logout. Each method is
 * bound to a path and to a response type. The paths are held in the nested constants class and
 * re-exported as interface fields, and a Companion field points at that class's single instance.
 */
package com.lanteza.features.authentication.services.api;

import http.BodyParam;
import http.GET;
import http.POST;
import http.Query;
import http.ResponseType;

import app.menu.LoginCredentials;
import app.menu.PreAuthRequest;

import app.errors.dma.DmaAccountErrors;
import app.errors.dma.DmaFormErrors;
import app.errors.dma.DmaListErrors;
import app.errors.dma.DmaSingleErrors;
import app.errors.dma.DmaTransferErrors;
import app.errors.dma.LoginEvent;

public interface AuthenticationServiceApi {

  String BASE_PATH = AuthenticationApiConstants.BASE_PATH;
  String LOGIN_PATH = AuthenticationApiConstants.LOGIN_PATH;
  String LOGOUT_PATH = AuthenticationApiConstants.LOGOUT_PATH;
  String LOGOUT_REASON_QUERY = AuthenticationApiConstants.LOGOUT_REASON_QUERY;
  String NAVIGATION_PATH = AuthenticationApiConstants.NAVIGATION_PATH;
  String PREAUTH_PATH = AuthenticationApiConstants.PREAUTH_PATH;
  String REFRESH_SESSION = AuthenticationApiConstants.REFRESH_SESSION;

  AuthenticationApiConstants Companion = AuthenticationApiConstants.$$INSTANCE;

  /**
   * The private constructor makes the static $$INSTANCE the only instance of this class.
   */
  final class AuthenticationApiConstants {
    static final AuthenticationApiConstants $$INSTANCE = new AuthenticationApiConstants();

    public static final String BASE_PATH = "/api/AuthenticationController";

    /**
     * Composed from BASE_PATH, so it resolves to "/api/AuthenticationController/PreAuth". The
     * login and logout paths follow the same pattern.
     */
    public static final String PREAUTH_PATH = BASE_PATH + "/PreAuth";
    public static final String LOGIN_PATH = BASE_PATH + "/login";
    public static final String LOGOUT_PATH = BASE_PATH + "/logout";
    /**
     * Not placed under BASE_PATH, unlike the controller paths above.
     */
    public static final String NAVIGATION_PATH = "/api/NavigationMenu";
    /**
     * A relative path with no leading slash, unlike the other paths here.
     */
    public static final String REFRESH_SESSION = "keepalive.aspx";
    public static final String LOGOUT_REASON_QUERY = "logoutReason";

    private AuthenticationApiConstants() {}
  }

  @POST(AuthenticationApiConstants.PREAUTH_PATH) @ResponseType(DmaFormErrors.class)
  void preAuthenticate(
   @BodyParam PreAuthRequest requestDto
  );

  @POST(AuthenticationApiConstants.LOGIN_PATH) @ResponseType(LoginEvent.class)
  void login(
   @BodyParam LoginCredentials receiver
  );

  @GET(AuthenticationApiConstants.NAVIGATION_PATH) @ResponseType(DmaListErrors.class)
  void getNavigationMenu();

  @GET(AuthenticationApiConstants.REFRESH_SESSION) @ResponseType(DmaTransferErrors.class)
  void refreshSessionTimer();

  @POST(AuthenticationApiConstants.LOGOUT_PATH) @ResponseType(DmaSingleErrors.class)
  void logout(
   @Query(AuthenticationApiConstants.LOGOUT_REASON_QUERY) String logoutReason
  );

  /**
   * Posts to the same PreAuth path as preAuthenticate but declares DmaAccountErrors as its
   * response type.
   */
  @POST(AuthenticationApiConstants.PREAUTH_PATH) @ResponseType(DmaAccountErrors.class)
  void preAuthenticateRetry(
   @BodyParam PreAuthRequest requestDto
  );
}
