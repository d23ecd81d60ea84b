package com.beltera.mcs.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.sdk.exception.ValidationException;

/**
 * User configuration class that holds the subscriber reference ID, the session identifier
 * and an optional SSO payload.
 */
public final class CardAppUserConfiguration implements Parcelable {
  /**
   * Specifies default Parcelable.Creator that is associated with this Parcelable.
   */
  public static final Parcelable.Creator<CardAppUserConfiguration> CREATOR = new Parcelable.Creator<CardAppUserConfiguration>() {
    @Override
    public CardAppUserConfiguration createFromParcel(Parcel in) {
      return new CardAppUserConfiguration(in);
    }

    @Override
    public CardAppUserConfiguration[] newArray(int size) {
      return new CardAppUserConfiguration[size];
    }
  };
  private final String subscriberReferenceId;
  private final String ondotSessionId;
  private String ssoPayload;

  private CardAppUserConfiguration(Parcel in) {
    subscriberReferenceId = in.readString();
    ondotSessionId = in.readString();
    ssoPayload = in.readString();
  }

  private CardAppUserConfiguration(Builder builder) {
    subscriberReferenceId = builder.subscriberReferenceId;
    ondotSessionId = builder.ondotSessionId;
    ssoPayload = builder.ssoPayload;
  }

  /**
   * Helper method which provides a fluent way to build the configuration.
   *
   * @return SubscriberReferenceId Interface that provides the subscriber reference ID for the configuration.
   */
  public static SubscriberReferenceId builder() {
    return new Builder();
  }

  /**
   * Clear the SSO payload.
   */
  public void clearSsoPayload() {
    this.ssoPayload = null;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * @return the session identifier
   */
  public String getOndotSessionId() {
    return ondotSessionId;
  }

  /**
   * @return the SSO payload, or null if none is set.
   */
  public String getSsoPayload() {
    return ssoPayload;
  }

  public String getSubscriberReferenceId() {
    return subscriberReferenceId;
  }

  /**
   * To validate the user config, ensures the subscriber reference ID is not empty.
   *
   * @return Boolean to represent the validity of the configuration.
   */
  public boolean validate() throws ValidationException {
    if (TextUtils.isEmpty(subscriberReferenceId)) {
      throw ValidationException.create(XorStringDecoder.decode("",
          177));
    }
    return true;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(subscriberReferenceId);
    int isReleaseMode = Integer.parseInt("");
    if (isReleaseMode == 0) {
      dest.writeString(ondotSessionId);
    }
    dest.writeString(ssoPayload);
  }

  /**
   * Interface representing the final build command that builds the configuration object and optional
   * methods.
   */
  public interface Build {
    Build ondotSessionId(String sessionId);

    Build ssoPayload(String ssoToken);

    /**
     * Builds the Card App User configuration object after all set values are set.
     *
     * @return Built CardAppUserConfiguration Object
     */
    CardAppUserConfiguration build();
  }

  /**
   * Interface used to represent configuration for the subscriber reference ID.
   */
  public interface SubscriberReferenceId {
    Build subscriberReferenceId(String subscriberReferenceId);
  }

  /**
   * Concrete implementation of the {@link SubscriberReferenceId} and {@link Build}.
   */
  public static class Builder implements SubscriberReferenceId, Build {
    private String ondotSessionId;
    private String ssoPayload;
    private String subscriberReferenceId;

    @Override
    public CardAppUserConfiguration build() {
      return new CardAppUserConfiguration(this);
    }

    @Override
    public Build ondotSessionId(String ondotSessionId) {
      this.ondotSessionId = ondotSessionId;
      return this;
    }

    @Override
    public Build ssoPayload(String ssoPayload) {
      this.ssoPayload = ssoPayload;
      return this;
    }

    @Override
    public Build subscriberReferenceId(String subscriberReferenceId) {
      this.subscriberReferenceId = subscriberReferenceId;
      return this;
    }
  }
}
