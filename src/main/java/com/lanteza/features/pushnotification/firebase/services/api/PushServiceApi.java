/*
 * Declares the HTTP calls for push device registration. Each call is annotated with an HTTP
 * method, a path under /api/push/devices and an error response type. The path constants appear
 * both on the interface and in a nested holder reachable as Companion.
 */
package com.lanteza.features.pushnotification.firebase.services.api;

import app.device.DeviceRegistration;

import app.errors.shared.SharedAccountErrors;
import app.errors.shared.SharedCardErrors;
import app.errors.shared.SharedFormErrors;
import app.errors.shared.SharedListErrors;

import http.BodyParam;
import http.GET;
import http.PATCH;
import http.POST;
import http.Path;
import http.ResponseType;

public interface PushServiceApi {
  String BASE_PATH = "/api/push/devices";

  String DEVICE_ID = "/api/push/devices/{deviceId}";

  PushServiceApiConstants Companion = PushServiceApiConstants.$$INSTANCE;

  @GET("/api/push/devices/{deviceId}")
  @ResponseType(SharedCardErrors.class)
  void checkRegistration(@Path("deviceId") String deviceId);

  /**
   * updateToken and register use the same POST path and differ only in their declared error type,
   * so the route alone does not tell them apart.
   */
  @POST("/api/push/devices")
  @ResponseType(SharedAccountErrors.class)
  void updateToken(@BodyParam DeviceRegistration body);

  @PATCH("/api/push/devices")
  @ResponseType(SharedFormErrors.class)
  void updateDeviceID(@BodyParam DeviceRegistration body);

  @POST("/api/push/devices")
  @ResponseType(SharedListErrors.class)
  void register(@BodyParam DeviceRegistration body);

  final class PushServiceApiConstants {

    public static final String BASE_PATH = "/api/push/devices";

    public static final String DEVICE_ID = "/api/push/devices/{deviceId}";

    static final PushServiceApiConstants $$INSTANCE = new PushServiceApiConstants();

    private PushServiceApiConstants() {
    }
  }
}
