package com.beltera.mcs.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.URLUtil;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.sdk.exception.ValidationException;

/**
 * Class used to wrap your server details.
 */
public final class CardAppServerConfiguration implements Parcelable {
  /**
   * Specifies default Parcelable.Creator that is associated with this Parcelable.
   */
  public static final Creator<CardAppServerConfiguration> CREATOR = new Creator<CardAppServerConfiguration>() {
    @Override
    public CardAppServerConfiguration createFromParcel(Parcel in) {
      return new CardAppServerConfiguration(in);
    }

    @Override
    public CardAppServerConfiguration[] newArray(int size) {
      return new CardAppServerConfiguration[size];
    }
  };
  final String endPoint;
  final String[] publicKeys;
  final boolean disableSSL;

  protected CardAppServerConfiguration(Parcel in) {
    endPoint = in.readString();
    disableSSL = in.readByte() != 0;
    publicKeys = in.createStringArray();
  }

  private CardAppServerConfiguration(Builder builder) {
    endPoint = builder.endPoint;
    publicKeys = builder.publicKeys;
    disableSSL = builder.disableSSL;
  }

  /**
   * Helper method which provides a fluent way to build the configuration.
   *
   * @return CardAppEndpoint Interface that provides an end point for the configuration.
   */
  public static CardAppEndpoint builder() {
    return new Builder();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getEndPoint() {
    return endPoint;
  }

  public String[] getPublicKeys() {
    return publicKeys;
  }

  /**
   * Method to indicate whether SSL is disabled for this configuration.
   *
   * @return true when SSL is disabled.
   */
  public boolean isDisableSSL() {
    return disableSSL;
  }

  /**
   * Used to validate the configuration.
   *
   * @return boolean to represent the validity of the property.
   * @throws ValidationException when the end point is not a valid URL.
   */
  public boolean validate() throws ValidationException {
    if (!URLUtil.isValidUrl(endPoint))
      throw ValidationException.create(XorIntKeyStringDecoder.decode(217,
          ""));
    return true;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(endPoint);
    dest.writeByte((byte) (disableSSL ? 1 : 0));
    dest.writeStringArray(publicKeys);
  }

  /**
   * Interface representing the final build command that builds the configuration object.
   */
  public interface Build {
    CardAppServerConfiguration build();
  }

  /**
   * Interface used to represent configuration for public keys.
   */
  public interface PublicKey {
    Build publicKeys(String[] publicKeys);
  }

  /**
   * Interface representing the SSL setting for the server.
   */
  public interface DisableSSL {
    PublicKey disableSSL(boolean enabled);
  }

  /**
   * Interface representing the url endpoint for the server.
   */
  public interface CardAppEndpoint {
    DisableSSL endPoint(String endPoint);
  }

  /**
   * Concrete implementation of the {@link CardAppEndpoint}, {@link DisableSSL}, {@link PublicKey}
   * and {@link Build}.
   */
  public static class Builder implements CardAppEndpoint, DisableSSL, PublicKey, Build {
    private boolean disableSSL;
    private String endPoint;
    private String[] publicKeys;

    @Override
    public CardAppServerConfiguration build() {
      return new CardAppServerConfiguration(this);
    }

    @Override
    public PublicKey disableSSL(boolean enabled) {
      this.disableSSL = enabled;
      return this;
    }

    @Override
    public DisableSSL endPoint(String endPoint) {
      this.endPoint = endPoint;
      return this;
    }

    @Override
    public Build publicKeys(String[] publicKeys) {
      this.publicKeys = publicKeys;
      return this;
    }
  }
}
