/*
 * A response counts as successful only when it and its status both exist and the response code is
 * exactly 0; any other code, or a missing status, is failure.
 */
package com.beltera.mcs.dcs.api;

import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;

public class ResponseStatusHelper {
   public static boolean isSuccess(BaseDcsResponse response) {
      return response != null && response.getResponseStatus() != null && response.getResponseStatus().getResponseCode() == 0;
   }
}
