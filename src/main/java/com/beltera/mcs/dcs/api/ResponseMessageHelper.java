/*
 * Pulls the user-facing message out of a response's status, returning null when the response or
 * its status is missing, so callers can skip showing anything.
 */
package com.beltera.mcs.dcs.api;

import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;

public class ResponseMessageHelper {
   public static String extractUserMessage(BaseDcsResponse response) {
      return response != null && response.getResponseStatus() != null ? response.getResponseStatus().getUserMessage() : null;
   }
}
