/*
 * Static helpers for travel plan screens, sharing no state. loadCountryOptions builds a
 * label-sorted list of CountryOption from an asset country list, skipping the current country and
 * those already stored in preferences. loadTravelCards fills a caller's list with one
 * TravelPlanEntry per row read for a patient from a content provider. confirmHomeCountryEdit shows
 * an alert whose OK button may open HomeCountryEditActivity. Each method depends only on the
 * Context or activity passed to it.
 */
package com.beltera.mcs.views.travelplan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.database.CardsSharedUserProvider;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.HomeCountryEditActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TravelPlanUtils {

  /**
   * Orders two options by label with case ignored; it serves as the sort comparator in
   * loadCountryOptions.
   */
  private static int compareByLabel(CountryOption item1, CountryOption item2) {

    try {
      return item1.getLabel().compareToIgnoreCase(item2.getLabel());
    } catch (TravelPlanUtility$NullPointerException npe) {
      return 0;
    }
  }

  /**
   * Removes every match of a decoded pattern and trims the result; an empty input returns ""
   * without running the regex.
   */
  public static String stripInvalidChars(String originalString) {
    return originalString.length() > 0 ? originalString.replaceAll(XorIntKeyStringDecoder.decode(-21, ""), "").trim() : "";
  }

  public static List<CountryOption> loadCountryOptions(
          Context context, String label, int currentCountryCode) {

    List<CountryOption> countries =
            Integer.parseInt("") != 0 ? null : new ArrayList<CountryOption>();
    List<String> addedCountries =
            Integer.parseInt("") != 0 ? null : new ArrayList<String>();

    // The list of countries already added is read from private shared preferences, with "" as the
    // default when nothing is stored.
    SharedPreferences sharedPref =
            Integer.parseInt("") != 0
                    ? null
                    : context.getSharedPreferences(XorStringDecoder.decode("", 315), Context.MODE_PRIVATE);
    String travelCountries =
            sharedPref.getString(XorStringDecoder.decode("", 105), "");

    // The stored string is split into entries, and these are matched against each country's value
    // in the loop below.
    if (travelCountries != null
            && travelCountries.length() > 0
            && travelCountries.contains("")) {
      String[] items = travelCountries.split("");
      addedCountries.addAll(Arrays.asList(items));
    }

    String groupId = context.getString(R.string.app_default_group_id);
    // Country records come from AssetStrings for the app's default group id; any element that is
    // not a HashMap is skipped.
    List<?> locations =
            Integer.parseInt("") != 0
                    ? null
                    : AssetStrings.getInstance()
                    .getList(context, XorStringDecoder.decode("", 4), XorStringDecoder.decode("", 12), groupId);
    for (Object location : locations) {

      if (!(location instanceof HashMap)) {
        continue;
      }

      HashMap country = (HashMap) location;

      // The code field must hold a decimal integer, otherwise Integer.parseInt throws
      // NumberFormatException.
      int countryCode =
              Integer.parseInt((Integer.parseInt("") != 0 ? null : country.get(XorStringDecoder.decode("", 1023)))
                      .toString());
      // The country whose code equals currentCountryCode is left out of the result.
      if (countryCode == currentCountryCode) {
        continue;
      }

      // Countries already present in the stored list are skipped, so the result offers only
      // countries not yet added.
      if (addedCountries.contains(country.get(XorStringDecoder.decode("", 85)).toString())) {
        continue;
      }

      // Each map must contain every key read here, because calling toString on a missing value
      // throws NullPointerException. CountryOption keeps only the value under the caller's label
      // key and the formatted code.
      countries.add(
              new CountryOption(
                      (Integer.parseInt("") != 0 ? null : country.get(XorStringDecoder.decode("", 81))
                              .toString()),
                              Integer.parseInt("") != 0
                              ? null
                              : (country.get(label).toString()),
                      (Integer.parseInt("") != 0 ? null : (country.get(XorStringDecoder.decode("", 4)).toString())),
                              Integer.parseInt("") != 0
                              ? null
                              : OnDotAppUtils.formatCountryCode((country.get(XorStringDecoder.decode("", 4)))
                                      .toString())));
    }

    // The list is sorted by label with case ignored, so "brazil" comes before "Chile".
    if (Integer.parseInt("") == 0) {
      Collections.sort(
              countries,
              (item1, item2) -> TravelPlanUtils.compareByLabel(item1, item2));
    }
    return countries;
  }

  /**
   * Clears entryList before reading, so that it holds only rows from this query. With testData
   * set, no query runs and the list stays empty.
   */
  public static void loadTravelCards(
          Context context, String patientId, List<TravelPlanEntry> entryList, boolean testData) {
    entryList.clear();

    // Five column names are requested from the provider.
    String[] projection =
            Integer.parseInt("") != 0 ? null : new String[5];
    projection[
            Integer.parseInt("") != 0 ? 1 : 0] =
            (XorIntKeyStringDecoder.decode((Integer.parseInt("") != 0 ? 14 : 45) * (Integer.parseInt("") != 0 ? 0 : 9), ""));
    if (!(Integer.parseInt("") != 0)) {
      projection[1] = XorIntKeyStringDecoder.decode(805 / 152, "");
    }
    if (!(Integer.parseInt("") != 0)) {
      projection[2] = XorIntKeyStringDecoder.decode(291 / 74, "");
    }
    if (!(Integer.parseInt("") != 0)) {
      projection[3] = XorIntKeyStringDecoder.decode(615 / 101, "");
    }
    projection[
            Integer.parseInt("") != 0 ? 1 : 4] =
            (XorIntKeyStringDecoder.decode(-29 - (Integer.parseInt("") != 0 ? 0 : 21), ""));

    // The URI is the provider's prefix followed by patientId.
    StringBuilder sb = Integer.parseInt("") != 0 ? null : new StringBuilder();
    sb.append((Integer.parseInt("") != 0 ? null : CardsSharedUserProvider.CONTENT_URI_PREFIX));
    if (!(Integer.parseInt("") != 0)) {
      sb.append("");
      sb.append(patientId);
    }
    Uri uri =
            Integer.parseInt("") != 0 ? null : Uri.parse(sb.toString());

    // The cursor is null when testData is set or when the provider returns no cursor; in both
    // cases no entries are added.
    Cursor cursor =
            (Integer.parseInt("") != 0 || testData)
                    ? null
                    : context.getContentResolver().query(uri, projection, null, null, null);

    if (cursor != null) {
      // Each row yields one entry. Boolean.parseBoolean returns true only for "true" in any letter
      // case, so "TRUE" gives true, while "yes" or null gives false.
      while (cursor.moveToNext()) {

        String id = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(90, "")));
        String date = (cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(2331, ""))));
        String country = (cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(61, ""))));
        Boolean canDelete = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(855, ""))));

        TravelPlanEntry entry =
                Integer.parseInt("") != 0 ? null : new TravelPlanEntry(id, date, country, canDelete);
        entryList.add(entry);
      }
    }

    // The cursor is closed once all of its rows have been read.
    if (cursor != null && !cursor.isClosed()) {
      cursor.close();
    }
  }

  /**
   * Shows an app-titled alert about editing the home country. When enableButton is true, the
   * dialog uses the restricted-user message, has no cancel button, and its OK button does nothing.
   * When enableButton is false, OK launches HomeCountryEditActivity with countryCode as an extra.
   */
  public static void confirmHomeCountryEdit(
          BaseActivity activity, String countryCode, boolean enableButton) {

    String message =
            (Integer.parseInt("") != 0
                    ? null
                    : activity.getString(R.string.app_cards_homeCountryEditAlertDesc_text));
    String okButton =
            Integer.parseInt("") != 0
                    ? null
                    : activity.getString(R.string.app_global_ok_text);
    String cancelButton =
            Integer.parseInt("") != 0
                    ? null
                    : activity.getString(R.string.app_global_cancel_text);
    if (enableButton) {
      message =
              (Integer.parseInt("") != 0
                      ? null
                      : activity.getString(R.string.app_cards_restrictedUserHomeCountryEditAlertDesc_text));
      cancelButton = null;
    }

    // Only the positive button acts; the negative and neutral callbacks are empty, and the neutral
    // label passed below is null.
    activity.showAlertDialog(new DialogCallback() {
              @Override
              public void onPositive() {
                if (!enableButton) {
                  Intent intent =
                          Integer.parseInt("") != 0
                                  ? null
                                  : new Intent(activity, HomeCountryEditActivity.class);
                  if (!(Integer.parseInt("") != 0)) {
                    intent.putExtra(
                            XorStringDecoder.decode("", 5), countryCode);
                  }
                  // Request code 102 is passed with the launch through the activity's navigation
                  // helper.
                  activity.getNavigationHelper().launch(intent, 102, activity);
                }
              }

              @Override
              public void onNegative() {
              }

              @Override
              public void onNeutral() {
              }
            },
            activity.getString(R.string.app_appName_value),
            message,
            okButton,
            cancelButton,
            null);
  }
}
