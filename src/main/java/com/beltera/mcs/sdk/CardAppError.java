/*
 * Immutable error value that pairs an integer code with a message. Instances come only from the
 * static factories, and those factories replace a null or empty message with
 * CardAppErrorConstant's default text for the code.
 */
package com.beltera.mcs.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.beltera.mcs.assets.AssetStrings;

public class CardAppError {
  private int errorCode;
  private String message;

  private CardAppError(int errorCode, String message) {
    this.errorCode = errorCode;
    this.message = message;
  }

  public static CardAppError create(int errorCode) {
    return create(errorCode, null);
  }

  public static CardAppError create(int errorCode, String message) {
    // TextUtils.isEmpty treats null and "" alike, so create(5) and create(5, "") both end up with
    // the default message for code 5.
    if (TextUtils.isEmpty(message)) {
      message = CardAppErrorConstant.getDefaultMessage(errorCode);
    }
    return new CardAppError(errorCode, message);
  }

  /**
   * Always uses code 3. The message is the text AssetStrings joins for errorMessage under the
   * application context, with null as the last argument.
   */
  public static CardAppError createAPIError(Context applicationContext, String errorMessage) {
    return create(3,
        AssetStrings
            .getInstance()
            .getJoinedText(applicationContext, errorMessage, null));
  }

  /**
   * Always uses code 2. A null or empty message still gets the default text for code 2 through
   * create.
   */
  public static CardAppError createMissingConfigurationError(String message) {
    return create(2, message);
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getMessage() {
    return message;
  }
}
