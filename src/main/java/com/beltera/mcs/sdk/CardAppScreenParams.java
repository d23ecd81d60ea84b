/*
 * Carries a screen type code and a map of extra values through a Bundle as a Parcelable.
 * writeToParcel writes the int first and then the map as a Serializable, and the Parcel
 * constructor reads them back in that same order.
 */
package com.beltera.mcs.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * This is a parcelable class transferring data in bundle.
 */
public class CardAppScreenParams implements Parcelable {
  /**
   * Specifies default Parcelable.Creator that is associated with this Parcelable.
   */
  public static final Parcelable.Creator<CardAppScreenParams> CREATOR =
      new Parcelable.Creator<CardAppScreenParams>() {
        @Override
        public CardAppScreenParams createFromParcel(Parcel in) {
          return new CardAppScreenParams(in);
        }

        @Override
        public CardAppScreenParams[] newArray(int size) {
          return new CardAppScreenParams[size];
        }
      };
  private int screenType;
  /**
   * Starts empty, but the two-argument constructor and setIntentParams can replace it with null.
   */
  private HashMap<String, Object> intentParams = new HashMap<>();

  public CardAppScreenParams(int screenType) {
    this.screenType = screenType;
  }

  public CardAppScreenParams(int screenType, HashMap<String, Object> intentParams) {
    this.screenType = screenType;
    this.intentParams = intentParams;
  }

  /**
   * Must read in the order writeToParcel writes: the int, then the serialized map. Every map value
   * must be Serializable for this round trip to work.
   */
  protected CardAppScreenParams(Parcel in) {
    screenType = in.readInt();
    intentParams = (HashMap<String, Object>) in.readSerializable();
  }

  public void addParams(String key, Object value) {
    // Recreates the map when a caller has set it to null, so addParams never puts into a null map.
    if (intentParams == null) {
      intentParams = new HashMap<>();
    }
    intentParams.put(key, value);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Returns the field itself, so changes the caller makes to the map show up in this object.
   */
  public Map<String, Object> getIntentParams() {
    return intentParams;
  }

  public int getScreenType() {
    return screenType;
  }

  /**
   * Only types 2 and 3 count as full screen, so a type of 1 returns false.
   */
  public boolean isFullScreen() {
    return screenType == 2
        || screenType == 3;
  }

  public void setIntentParams(HashMap<String, Object> intentParams) {
    this.intentParams = intentParams;
  }

  public void setScreenType(int screenType) {
    this.screenType = screenType;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(screenType);
    dest.writeSerializable(intentParams);
  }
}
