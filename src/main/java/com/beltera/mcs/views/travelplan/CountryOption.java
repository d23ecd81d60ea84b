/*
 * Holds one country choice's display label and formatted code; the constructor stores only label
 * and code and discards name and countryCode.
 */
package com.beltera.mcs.views.travelplan;

public class CountryOption {

  String label;
  String code;

  public CountryOption(String name, String label, String countryCode, String code) {
    this.label = label;
    this.code = code;
  }

  public String getCode() {
    return code;
  }

  public String getLabel() {
    return label;
  }
}
