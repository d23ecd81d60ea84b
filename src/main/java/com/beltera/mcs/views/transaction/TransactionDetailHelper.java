/*
 * Prepares transaction-detail content for display: currency amounts, descriptions built from
 * asset-defined entries and string resources, and a dialog listing a merchant's opening hours. The
 * hours path runs from showHoursDialog through buildHoursMap, which calls putLines once per
 * weekday, which calls joinHourLines to reformat and join each day's time strings. The resulting
 * ordered map feeds the adapter from createHoursAdapter. For descriptions, buildSortedDescription
 * parses the type, sorts a copy of the item maps and passes them to buildItemDescription. Grouped
 * data comes from the AssetStrings singleton, and the class itself holds no fields, so its methods
 * share no state.
 */
package com.beltera.mcs.views.transaction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.transactionenrichment.MerchantHour;
import com.beltera.mcs.utils.DateUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

public class TransactionDetailHelper {
  /**
   * Row holder for the hours list: one view for the day name and one for that day's joined hours
   * text, both looked up in the dialog_item_list layout.
   */
  public static class HoursViewHolder extends RecyclerView.ViewHolder {
    TextView dayTitle;
    TextView dayTime;

    public HoursViewHolder(View itemView) {
      super(itemView);
      dayTitle = (TextView) itemView.findViewById(R.id.tvHourDaytitle);
      dayTime = (TextView) itemView.findViewById(R.id.tvHourDayTime);
    }
  }

  /**
   * The view argument is unused; the parameter exists so the method fits the click-listener lambda
   * in showHoursDialog.
   */
  private static void dismissDialog(Dialog dialog, View view) {
    dialog.dismiss();
  }

  /**
   * Rows are read by position from the map, so the row order is the map's iteration order; with
   * the LinkedHashMap from buildHoursMap that is Monday first through Sunday, skipping days
   * without hours.
   */
  private RecyclerView.Adapter<HoursViewHolder> createHoursAdapter(Map<String, String> dayHours) {
    return new RecyclerView.Adapter<HoursViewHolder>() {
      @Override
      public HoursViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HoursViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dialog_item_list, parent, false));
      }

      @Override
      public void onBindViewHolder(HoursViewHolder holder, int position) {
        // keySet and values of the same unmodified map iterate in matching order, so index
        // position gives a key and its own value; both arrays are rebuilt on every bind, which
        // costs little for at most seven entries.
        String dayTitle = dayHours.keySet().toArray()[position].toString();
        String dayTime = dayHours.values().toArray()[position].toString();

        holder.dayTitle.setText(dayTitle);
        holder.dayTime.setText(dayTime);
      }

      @Override
      public int getItemCount() {
        return dayHours.size();
      }
    };
  }

  /**
   * Scans the list stored for assetGroup and returns the mapped field of the first entry whose
   * match field, as a string, equals collection; returns an empty string when the list is null or
   * empty or no entry matches.
   */
  public static String lookupMappedValue(Context context, String collection, String assetGroup) {
    String mapField = XorIntKeyStringDecoder.decode(315, "");
    AssetStrings strings = AssetStrings.getInstance();
    List<Object> assetData =
        strings.getList(
            context,
            XorIntKeyStringDecoder.decode(1, ""),
            XorIntKeyStringDecoder.decode(4, ""),
            assetGroup);
    if (assetData != null && !assetData.isEmpty()) {
      for (Object entryObj : assetData) {
        Map<String, Object> entryMap = (Map<String, Object>) entryObj;
        // Entries lacking the match key are skipped instead of failing, so mixed entry shapes in
        // the list are tolerated.
        if (!entryMap.containsKey(mapField)) continue;
        Object val = entryMap.get(mapField);
        if (val.toString().equals(collection)) {
          // Returns on the first match, so later entries with the same match value are ignored.
          Object mappedVal = entryMap.get(XorIntKeyStringDecoder.decode(74, ""));
          return mappedVal.toString();
        }
      }
    }
    return "";
  }

  /**
   * Each inner array is one row: every string is reformatted by DateUtils.reformatDateSafe from
   * one pattern to another and followed by a separator, then the row is closed with a newline; the
   * final trim removes the newline after the last row.
   */
  private static String joinHourLines(String[][] arr) {
    String res = "";
    String flds = XorIntKeyStringDecoder.decode(25 + 95, "");
    for (int ix = 0; ix < arr.length; ix++) {
      for (int iz = 0; iz < arr[ix].length; iz++) {
        String ob = arr[ix][iz];
        ob =
            DateUtils.reformatDateSafe(
                ob, XorIntKeyStringDecoder.decode(369, ""), XorIntKeyStringDecoder.decode(261, ""));
        res = res.concat(ob.concat(flds));
      }
      // trim and the cut below act on all text accumulated so far, not just this row; earlier
      // rows' newlines are followed by text, so they stay interior and survive.
      res = res.trim();
      // Drop the trailing separator; otherwise the accumulated text is discarded
      if (res.length() > 0 && res.endsWith("")) {
        res = res.substring(0, res.length() - 1);
      } else {
        // When nothing has accumulated, the text stays empty and only a newline is added, which
        // the final trim removes, so rows with no entries add nothing.
        res = "";
      }
      res += "\n";
    }
    return res.trim();
  }

  /**
   * Returns the days in Monday-to-Sunday order under localized day names; a day is present only
   * when its hours array is non-null and joins to non-empty text, so the map holds between zero
   * and seven entries.
   */
  public static Map<String, String> buildHoursMap(Context mContext, MerchantHour startHour) {
    // A LinkedHashMap keeps insertion order, which the hours adapter relies on for its row order.
    LinkedHashMap<String, String> dayHours = new LinkedHashMap<>();
    putLines(dayHours, mContext.getString(R.string.monday_complete), startHour.getMonday());
    putLines(dayHours, mContext.getString(R.string.tuesday_complete), startHour.getTuesday());
    putLines(dayHours, mContext.getString(R.string.wednesday_complete), startHour.getWednesday());
    putLines(dayHours, mContext.getString(R.string.thursday_complete), startHour.getThursday());
    putLines(dayHours, mContext.getString(R.string.friday_complete), startHour.getFriday());
    putLines(dayHours, mContext.getString(R.string.saturday_complete), startHour.getSaturday());
    putLines(dayHours, mContext.getString(R.string.sunday_complete), startHour.getSunday());
    return dayHours;
  }

  /** Shows a formatted amount, coloring positive values. */
  public static void setAmountText(
      Context context, TextView amountView, String amount, String currencyCode) {
    double value;
    String cleanAmount;
    if (!TextUtils.isEmpty(amount)) {
      // parseDouble throws NumberFormatException for non-numeric text, and that exception is not
      // caught here.
      value = Double.parseDouble(amount);
      cleanAmount = amount.replace("", "");
    } else {
      cleanAmount = "";
      value = 0.0;
    }
    String text;
    // Only positive values set the highlight color; for zero or negative values the view keeps
    // whatever color it already had.
    if (value > 0.0) {
      amountView.setTextColor(
          ContextCompat.getColor(context, R.color.transaction_detail_positive_amount_color));
      text =
          ""
              + OnDotAppUtils.formatCurrencyAmount(
                  context, Double.valueOf(Double.parseDouble(cleanAmount)), currencyCode);
    } else {
      text =
          OnDotAppUtils.formatCurrencyAmount(
              context, Double.valueOf(Double.parseDouble(cleanAmount)), currencyCode);
    }
    amountView.setText(text);
  }

  /** Put hour lines to linked hash map */
  private static void putLines(LinkedHashMap map, String k, String[][] v) {
    if (v != null) {
      String lines = joinHourLines(v);
      if (!TextUtils.isEmpty(lines)) map.put(k, lines);
    }
  }

  /**
   * Method to get Integer value
   *
   * @param ctx context used to open the preferences
   * @param k preference key
   * @param df default value
   * @return the parsed value, or 0 when it cannot be parsed
   */
  public static int getIntPreference(Context ctx, String k, String df) {
    // Starts at 0 so any parse failure returns 0 rather than the parsed default; for example a
    // stored "12" gives 12, while a stored "abc" is logged and gives 0.
    int result = 0;
    SharedPreferences settings =
        ctx.getSharedPreferences(XorIntKeyStringDecoder.decode(153, ""), Context.MODE_PRIVATE);
    String prefStr = settings.getString(k, df);
    try {
      // A missing key with a null default passes null here, and Integer.parseInt throws
      // NumberFormatException for it, which the catch below also handles.
      result = Integer.parseInt(prefStr);
    } catch (Exception e) {
      AppLogger log = new AppLogger();
      log.logError(
          XorIntKeyStringDecoder.decode(1221, ""),
          XorIntKeyStringDecoder.decode(85, "") + e.getMessage());
    }
    return result;
  }

  /**
   * Convert a status value to its display code
   *
   * @param status status value
   * @return display code, or 0 for any other value
   */
  public int toDisplayCode(int status) {
    // Maps 1 to 1, 2 to 2 and 4 to 3; every other input, including 3, gives 0.
    switch (status) {
      case 1:
        return 1;
      case 2:
        return 2;
      case 4:
        return 3;
      default:
        return 0;
    }
  }

  /**
   * Format transaction amount safely
   *
   * @param activity Current activity context
   * @param amount Raw amount string
   * @param currencyCode Currency code
   * @return Formatted amount string
   */
  public String formatAmount(Activity activity, String amount, String currencyCode) {
    String result =
        OnDotAppUtils.formatValue(
            activity,
            amount,
            XorIntKeyStringDecoder.decode(4, ""),
            XorIntKeyStringDecoder.decode(4, ""),
            currencyCode);
    // Normalizes a null or empty formatter result to an empty string, so callers never receive
    // null.
    return !TextUtils.isEmpty(result) ? result : "";
  }

  /**
   * Format currency text safely
   *
   * @param amount Amount string
   * @param originalCurrency Original currency code
   * @param activity Current activity context
   * @return Formatted currency string
   */
  public String formatCurrencyText(String amount, String originalCurrency, Context activity) {
    // Null or empty input returns an empty string before any formatting is attempted.
    if (TextUtils.isEmpty(amount)) {
      return "";
    }

    String operation = amount;
    // One specific input value is swapped for a replacement before formatting; the comparison
    // ignores case.
    if (operation.equalsIgnoreCase(XorStringDecoder.decode("", 153))) {
      operation = XorStringDecoder.decode("", 99);
    }

    String finalString =
        OnDotAppUtils.formatValue(
            activity,
            operation,
            XorStringDecoder.decode("", 3),
            XorStringDecoder.decode("", 5),
            originalCurrency);
    if (!TextUtils.isEmpty(finalString)) {
      return finalString;
    } else {
      return "";
    }
  }

  /**
   * Build transaction description based on amount and currency
   *
   * @param originalDescription Description text to scan
   * @param formattedAmount Amount value
   * @param formattedCurrency Currency value
   * @param currencyCode Currency code
   * @param activity Current activity context
   * @return Built description string
   */
  public String buildDescription(
      String originalDescription,
      String formattedAmount,
      String formattedCurrency,
      String currencyCode,
      Context activity) {
    // The result is empty unless the description is non-empty, the currency sub-group yields a
    // marker key, and that key occurs in the description.
    StringBuilder description = new StringBuilder();
    if (originalDescription != null && originalDescription.length() > 0) {
      String regex = "";
      String iso = "";
      Map<String, Object> m =
          AssetStrings.getInstance()
              .getSubGroup(
                  activity,
                  XorIntKeyStringDecoder.decode(63, ""),
                  XorIntKeyStringDecoder.decode(2793, ""),
                  currencyCode);
      // Each sub-group entry is tested against two marker values: one match sets iso to the
      // entry's key and the other sets regex; if several entries match, the last one in iteration
      // order wins.
      if (m != null) {
        for (Object keyString : m.entrySet()) {
          Map.Entry thisEntry = (Map.Entry) keyString;
          Object key = thisEntry.getValue();

          String temporalString = key.toString();
          if (temporalString.equalsIgnoreCase(XorIntKeyStringDecoder.decode(2079, ""))) {
            iso = (String) thisEntry.getKey();
          }

          Object currency = thisEntry.getValue();
          temporalString = currency.toString();
          if (temporalString.equalsIgnoreCase(XorIntKeyStringDecoder.decode(-3, ""))) {
            regex = (String) thisEntry.getKey();
          }
        }
      }
      // contains tests iso as literal text, while the search below compiles it as a regular
      // expression, so the two agree only when iso has no regex metacharacters.
      if (!iso.equals("") && originalDescription.contains(iso)) {
        List<Object> assetData =
            AssetStrings.getInstance()
                .getList(
                    activity,
                    XorIntKeyStringDecoder.decode(6, ""),
                    XorIntKeyStringDecoder.decode(12, ""),
                    currencyCode);

        if (assetData != null) {
          List<Integer> coincidences = new ArrayList<Integer>();
          Pattern pattern = Pattern.compile(iso);
          Matcher matcher = pattern.matcher(originalDescription);
          // Collects the start offset of every match; these character offsets are then used as
          // indices into assetData.
          while (matcher.find()) {
            int indexOfMatch = matcher.start();
            coincidences.add(indexOfMatch);
          }
          List<Integer> coincidencesCurrency = new ArrayList<Integer>();
          Pattern patternCurrency = Pattern.compile(regex);
          Matcher matcherCurrency = patternCurrency.matcher(originalDescription);
          while (matcherCurrency.find()) {
            int indexOfMatch = matcherCurrency.start();
            coincidencesCurrency.add(indexOfMatch);
          }
          if (!coincidences.isEmpty()) {
            for (Iterator<Integer> hintIterator = coincidences.iterator();
                hintIterator.hasNext();
                ) {

              int position = hintIterator.next();
              // Offsets beyond the list are skipped entirely: with matches at offsets 0 and 12 and
              // a five-entry list, only offset 0 is processed, and offset 12 is skipped even if
              // some entry's index field equals 12.
              if (position < assetData.size() && assetData.get(position) != null) {
                HashMap<String, Object> hashMap = (HashMap<String, Object>) assetData.get(position);
                // An entry whose index field equals this position takes precedence
                for (Object game : assetData) {
                  HashMap<String, Object> auxHashMap = (HashMap<String, Object>) game;
                  if (auxHashMap.get(XorIntKeyStringDecoder.decode(1581, "")) != null) {
                    // The cast unboxes to int, so a null or non-Integer value here throws instead
                    // of being skipped.
                    int identyScope =
                        (Integer) auxHashMap.get(XorIntKeyStringDecoder.decode(1425, ""));
                    // Overrides the default entry with any entry whose index field equals this
                    // offset; if several match, the last one in the list is used.
                    if (identyScope == position) {
                      hashMap = auxHashMap;
                    }
                  }
                }
                if (hashMap.size() > 0) {
                  String sr = "";
                  String packageName = activity.getPackageName();
                  Resources resources = activity.getResources();

                  StringBuilder bufferResouce =
                      new StringBuilder(
                          XorIntKeyStringDecoder.decode(1221, "")
                              + hashMap.get(XorIntKeyStringDecoder.decode(83, "")));
                  bufferResouce.append(XorIntKeyStringDecoder.decode(5, ""));
                  String text = bufferResouce.toString();
                  // getIdentifier returns 0 when no resource has the assembled name, which selects
                  // the fallback branch that builds text from the entry's own fields.
                  int id =
                      resources.getIdentifier(
                          text, XorIntKeyStringDecoder.decode(825, ""), packageName);
                  if (id > 0) {
                    String sodh = activity.getResources().getString(id);
                    sr = sodh + XorIntKeyStringDecoder.decode(23, "");
                  } else {

                    description.append(
                        hashMap.get(XorIntKeyStringDecoder.decode(-56, "")).toString());

                    // The amount and currency checks are exclusive: the currency text is appended
                    // only when the amount condition fails, and neither is appended when both
                    // fail.
                    if (hashMap.get(XorIntKeyStringDecoder.decode(162, "")) != null
                        && hashMap
                            .get(XorIntKeyStringDecoder.decode(6, ""))
                            .toString()
                            .equalsIgnoreCase(XorIntKeyStringDecoder.decode(513, ""))) {
                      description.append(
                          XorIntKeyStringDecoder.decode(-15, "")
                              + OnDotAppUtils.formatValue(
                                  activity,
                                  formattedAmount,
                                  XorIntKeyStringDecoder.decode(88, ""),
                                  XorIntKeyStringDecoder.decode(4, ""),
                                  currencyCode));
                    } else if (hashMap.get(XorIntKeyStringDecoder.decode(3, "")) != null
                        && hashMap
                            .get(XorIntKeyStringDecoder.decode(22, ""))
                            .toString()
                            .equalsIgnoreCase(XorIntKeyStringDecoder.decode(3, ""))) {
                      description.append(
                          XorIntKeyStringDecoder.decode(171, "")
                              + OnDotAppUtils.formatValue(
                                  activity,
                                  formattedCurrency,
                                  XorIntKeyStringDecoder.decode(29, ""),
                                  XorIntKeyStringDecoder.decode(2679, ""),
                                  currencyCode));
                    }
                    sr = XorIntKeyStringDecoder.decode(156, "");
                  }
                  // Appended once per processed offset: the resource text plus a suffix when the
                  // resource exists, otherwise a fixed suffix after the field-built text.
                  description.append(sr);
                }
              }
            }
          }
        }
      }
    }
    return description.toString();
  }

  /**
   * Build item description for transaction
   *
   * @param bfs List of transaction items
   * @param transactionType Transaction type code
   * @param formattedAmount Amount value
   * @param formattedCurrency Currency value
   * @param currencyCode Currency code
   * @param activity Current activity context
   * @return Built item description string
   */
  public String buildItemDescription(
      List<HashMap<String, Object>> bfs,
      int transactionType,
      String formattedAmount,
      String formattedCurrency,
      String currencyCode,
      Context activity) {
    // Items appear in list order; each item's type field must parse as an int, so a missing field
    // or non-numeric value throws and stops the whole build.
    StringBuilder builder = new StringBuilder();
    for (HashMap<String, Object> tr : bfs) {
      int tw = Integer.parseInt(tr.get(XorIntKeyStringDecoder.decode(82, "")).toString());

      // Items whose type is not included for transactionType, as decided by
      // OnDotApiUtils.isTypeIncluded, contribute nothing.
      if (OnDotApiUtils.isTypeIncluded(transactionType, tw)) {
        String sr = "";
        if (tw == 30) {
          // A type-30 item is written only while nothing has been written yet; with included items
          // of types 30, 5, 30, the first 30 and the 5 are written and the second 30 is skipped.
          if (builder.length() > 0) {
            continue;
          }

          sr =
              tr.get(XorIntKeyStringDecoder.decode(585, "")).toString()
                  + XorIntKeyStringDecoder.decode(17, "");
        } else {
          String packageName = activity.getPackageName();
          Resources resources = activity.getResources();

          StringBuilder bufferResouce =
              new StringBuilder(
                  XorIntKeyStringDecoder.decode(34, "")
                      + tr.get(XorIntKeyStringDecoder.decode(6, "")));
          bufferResouce.append(XorIntKeyStringDecoder.decode(5, ""));
          String text = bufferResouce.toString();
          // A zero identifier means no matching string resource, so the item's own fields build
          // the text instead.
          int id =
              resources.getIdentifier(text, XorIntKeyStringDecoder.decode(5, ""), packageName);
          if (id > 0) {
            String sodh = activity.getResources().getString(id);
            sr = sodh + XorIntKeyStringDecoder.decode(6, "");
          } else {

            builder.append(tr.get(XorIntKeyStringDecoder.decode(104, "")).toString());

            // As in buildDescription, only one of the amount or currency texts is appended, with
            // the amount condition checked first.
            if (tr.get(XorIntKeyStringDecoder.decode(86, "")) != null
                && tr.get(XorIntKeyStringDecoder.decode(-28, ""))
                    .toString()
                    .equalsIgnoreCase(XorIntKeyStringDecoder.decode(203, ""))) {
              builder.append(
                  XorIntKeyStringDecoder.decode(891, "")
                      + OnDotAppUtils.formatValue(
                          activity.getApplicationContext(),
                          formattedAmount,
                          XorIntKeyStringDecoder.decode(68, ""),
                          XorIntKeyStringDecoder.decode(186, ""),
                          currencyCode));
            } else if (tr.get(XorIntKeyStringDecoder.decode(6, "")) != null
                && tr.get(XorIntKeyStringDecoder.decode(5, ""))
                    .toString()
                    .equalsIgnoreCase(XorIntKeyStringDecoder.decode(164, ""))) {
              builder.append(
                  XorIntKeyStringDecoder.decode(86, "")
                      + OnDotAppUtils.formatValue(
                          activity.getApplicationContext(),
                          formattedCurrency,
                          XorIntKeyStringDecoder.decode(6, ""),
                          XorIntKeyStringDecoder.decode(54, ""),
                          currencyCode));
            }
            sr = XorIntKeyStringDecoder.decode(1521, "");
          }
        }
        builder.append(sr);
      }
    }
    return builder.toString();
  }

  /**
   * Build sorted description for transaction items
   *
   * @param bfs List of transaction items
   * @param trans Transaction type string
   * @param formattedAmount Amount value
   * @param formattedCurrency Currency value
   * @param currencyCode Currency code
   * @param activity Current activity context
   * @return Built sorted description string
   */
  public String buildSortedDescription(
      List<Object> bfs,
      String trans,
      String formattedAmount,
      String formattedCurrency,
      String currencyCode,
      Context activity) {
    // A null or non-numeric trans falls back to type 0 instead of throwing.
    StringBuilder builder = new StringBuilder();
    int m;
    if (trans != null) {
      try {
        m = Integer.parseInt(trans);
      } catch (NumberFormatException e) {
        m = 0;
      }
    } else {
      m = 0;
    }
    List<HashMap<String, Object>> bfsCloned = new ArrayList<HashMap<String, Object>>();
    if (bfs != null && !bfs.isEmpty()) {
      // The items go into a new list so sorting does not reorder the caller's list; the maps
      // themselves are shared, and any element that is not a HashMap causes a ClassCastException.
      for (Object bf : bfs) bfsCloned.add((HashMap<String, Object>) bf);

      // The sort fixes the order in which buildItemDescription sees the items, which also decides
      // which type-30 item, if any, is the one written.
      Collections.sort(bfsCloned, new MapKeyComparator(XorStringDecoder.decode("", 6), true));

      builder.append(
          buildItemDescription(bfsCloned, m, formattedAmount, formattedCurrency, currencyCode, activity));
    }
    return builder.toString();
  }

  /**
   * Calculate the hours dialog data and display it
   *
   * @param mContext context used to build the dialog
   * @param hours merchant hours to show
   */
  public void showHoursDialog(Context mContext, MerchantHour hours) {
    // Null hours show no dialog at all, while hours with no usable days show the dialog with an
    // empty list.
    if (hours == null) return;

    // Populate the hours map
    Map<String, String> dayHours = buildHoursMap(mContext, hours);

    // The list, title and OK button are all looked up inside the dialog's own layout, so they
    // exist only after the dialog is created here.
    Dialog mHoursDialog = OnDotDialogUtils.createDialog(mContext, R.layout.dialog_list_view);
    RecyclerView rvHours = (RecyclerView) mHoursDialog.findViewById(R.id.rvEmptyList);
    ((TextView) mHoursDialog.findViewById(R.id.tvEmptyTitle))
        .setText(mContext.getString(R.string.title_hours_of_operation));

    // The OK button only dismisses the dialog; nothing is saved or returned.
    util.AgentHooks.setTracedClickListener(mHoursDialog.findViewById(R.id.btnEmptyOk),
        v -> dismissDialog(mHoursDialog, v));

    RecyclerView.Adapter<HoursViewHolder> adapter = createHoursAdapter(dayHours);

    rvHours.setAdapter(adapter);

    mHoursDialog.show();
    // Starting the delayed transition before changing visibility lets it record the prior state
    // and animate the list appearing over 1000 ms.
    TransitionManager.beginDelayedTransition(rvHours, new AutoTransition().setDuration(1000L));
    rvHours.setVisibility(View.VISIBLE);
  }
}
