/*
 * Builds the icon, title and summary text shown for four preference groups: location, merchant
 * type, spend limits and transaction type. Each group has one builder that reads the alert bitmaps
 * and one Auth variant that reads the auth bitmaps. Every builder reads flags from the
 * ControlAlertBitmap held by a ControlAlertData and picks an enabled or disabled drawable. It then
 * assembles the summary from string resources, joined by joinNames or, for code lists, by
 * buildTypeSummary. The alert builders blank the "disabled" summary unless getAlertState returns
 * 1, while the Auth builders always show it.
 */
package com.beltera.mcs.views.controlsalerts;

import android.content.Context;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertBitmap;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertData;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertDisplayModel;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertDynamicAttributeValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no fields; every builder is static, needs no call order, and returns a new
 * ControlAlertDisplayModel.
 */
public class ControlAlertPreferenceBuilder {

	/**
	 * Summarizes location alerts from the alert-enabled bitmap: bit 2 feeds "my location", bit 5
	 * feeds region and bit 7 feeds international. Names always appear in that fixed order,
	 * whatever the bit order. For example, bits 2 and 7 set give two names joined by one
	 * separator. With none of the three set, the disabled icon and disabled text are used instead.
	 */
	public static ControlAlertDisplayModel buildLocationPreference(
			final Context context, final ControlAlertData controlAlertData) {
		final ControlAlertBitmap controlAlertBitmap = controlAlertData
				.getControlAlertBitmap();
		int locationPreferenceIcon = 0;
		String title = null;
		final boolean myLocatioinEnabled;
		final boolean myRegionEnabled;
		final boolean international;

			// The enabled icon is the default; only the branch with no location flag replaces it.
			locationPreferenceIcon = R.drawable.location_preferences_icon;

			title = context.getResources().getString(R.string.location_alert);
			myRegionEnabled = OnDotApiUtils.isBitSet(
					controlAlertBitmap.getAlertEnabledBitmap(), 5);
			myLocatioinEnabled = OnDotApiUtils.isBitSet(
					controlAlertBitmap.getAlertEnabledBitmap(), 2);
			international = OnDotApiUtils.isBitSet(
					controlAlertBitmap.getAlertEnabledBitmap(), 7);
		

		String summary = "";
		if (myLocatioinEnabled || myRegionEnabled || international) {
			final List<String> list = new ArrayList<String>();
			if (myLocatioinEnabled) {
				list.add(context.getResources().getString(R.string.my_location));
			}
			if (myRegionEnabled) {
				list.add(context.getResources()
						.getString(R.string.title_my_region).trim());
			}
			if (international) {
				list.add(context.getResources()
						.getString(R.string.title_block_international).trim());
			}
			// The separator comes from XorIntKeyStringDecoder and is placed only between names,
			// never after the last.
			final String seperator = XorIntKeyStringDecoder.decode(27, "7<");
			summary = joinNames(seperator, list);
		} else {
			locationPreferenceIcon = R.drawable.location_preferences_disabeled_icon;

			summary = context.getResources().getString(R.string.disabled);
			// The disabled text survives only when getAlertState returns 1; states 0 and 2 leave
			// an empty summary under the disabled icon.
			if (ControlAlertPreferenceBuilder.getAlertState(controlAlertData) != 1) {
				summary = "";
			}
		}
		return new ControlAlertDisplayModel(locationPreferenceIcon, title,
				summary);
	}

	/**
	 * Bit 4 of the alert-enabled bitmap decides whether merchant-type alerts are on. When on, the
	 * summary lists the merchant codes whose ids are set in the merchant-type bitmap. Each element
	 * of merchantCodesList must be a HashMap, because buildTypeSummary casts it.
	 */
	public static ControlAlertDisplayModel buildMerchantTypePreference(
			final Context context, final ControlAlertData controlAlertData,
			final List<Object> merchantCodesList) {
		final ControlAlertBitmap controlAlertBitmap = controlAlertData
				.getControlAlertBitmap();
		int merchantPreferenceIcon = 0;
		String title = null;
		final boolean merchantCodeEnabled;
		String summary;

			merchantPreferenceIcon = R.drawable.merchant_preferences_icon;
			title = context.getString(R.string.threshold_merchant_type);
			merchantCodeEnabled = OnDotApiUtils.isBitSet(
					controlAlertBitmap.getAlertEnabledBitmap(), 4);
		

		if (!merchantCodeEnabled) {
			merchantPreferenceIcon = R.drawable.merchant_preferences_disabled_icon;
			
				summary = context.getResources().getString(R.string.disabled);
				if (ControlAlertPreferenceBuilder.getAlertState(controlAlertData) != 1) {
					summary = "";
				}
			
		} else {
			summary = ControlAlertPreferenceBuilder.buildTypeSummary(context,
					controlAlertBitmap.getAlertMerchantTypeBitmap(),
					merchantCodesList);
		}
		return new ControlAlertDisplayModel(merchantPreferenceIcon, title,
				summary);
	}

	/**
	 * Reads the transaction threshold from bit 6 and monthly spend from bit 9 of the alert-enabled
	 * bitmap. monthlySpendLimitAllowed lets the caller hide the monthly part even when its bit is
	 * set.
	 */
	public static ControlAlertDisplayModel buildThresholdPreference(
			final Context context, final ControlAlertData controlAlertData,
			final boolean monthlySpendLimitAllowed) {
		final ControlAlertBitmap controlAlertBitmap = controlAlertData
				.getControlAlertBitmap();
		int thresholdPreferenceIcon = 0;
		final String title = context.getString(R.string.control_spend_limits);
		String currencySymbol = "";
		final boolean transactionThresholdEnabled;
		final boolean monthlySpendEnabled;
		String summary;

			transactionThresholdEnabled = OnDotApiUtils
					.isBitSet(controlAlertBitmap.getAlertEnabledBitmap(), 6);
			monthlySpendEnabled = OnDotApiUtils.isBitSet(
					controlAlertBitmap.getAlertEnabledBitmap(), 9);

			// The card summary is dereferenced before any branch, so it is read even when both
			// limits turn out to be off.
			currencySymbol = controlAlertData.getCardSummary()
					.getCurrencySymbol();
		

		// Both limits off: disabled icon, and the disabled text only under alert state 1.
		if (!transactionThresholdEnabled && !monthlySpendEnabled) {
			thresholdPreferenceIcon = R.drawable.threshold_preferences_disabled_icon;
			
				summary = context.getResources().getString(R.string.disabled);
				if (ControlAlertPreferenceBuilder.getAlertState(controlAlertData) != 1) {
					summary = "";
				}
			
		} else if (!transactionThresholdEnabled && !monthlySpendLimitAllowed) {
			// Reaching here means monthly spend is on but the caller disallows it, so nothing can
			// be listed. This case shows the disabled text whatever the alert state.
			thresholdPreferenceIcon = R.drawable.threshold_preferences_disabled_icon;
			summary = context.getResources().getString(R.string.disabled);
		} else {
			// In this branch the list is never empty: either the threshold bit is on, or monthly
			// is on and allowed. For example, bit 6 on, bit 9 on and allowed false give a single
			// threshold entry with no separator.
			thresholdPreferenceIcon = R.drawable.threshold_preferences_icon;
			final ControlAlertDynamicAttributeValue dynamaicValue = controlAlertData
					.getDynamicAttributeValue();
			final List<String> list = new ArrayList<String>();

			if (transactionThresholdEnabled) {
				// Each entry is a label, a decoded joiner and the amount formatted with the card's
				// currency symbol by OnDotAppUtils.formatAmount.
				final Double transactionThreshold = Double.valueOf(dynamaicValue
						.getAlertMinimumTransactionAmount());
				list.add(context
						.getString(R.string.app_cards_TransactionPreference_text)
						+ XorStringDecoder.decode("/6", 21)
						+ OnDotAppUtils.formatAmount(context,
								transactionThreshold, currencySymbol));
			}
			if (monthlySpendEnabled && monthlySpendLimitAllowed) {
				final Double monthlySpendLimit = Double.valueOf(dynamaicValue
						.getAlertMonthlySpend());
				list.add(context
						.getString(R.string.app_cards_MonthlySepndLimitPreference_text)
						+ XorStringDecoder.decode("!<", 667)
						+ OnDotAppUtils
								.formatAmount(context, monthlySpendLimit, currencySymbol));
			}
			final String sperator = XorStringDecoder.decode("6;", 186);
			summary = joinNames(sperator, list);
		}
		return new ControlAlertDisplayModel(thresholdPreferenceIcon, title,
				summary);
	}

	/**
	 * Same pattern as the merchant builder. Here bit 3 of the alert-enabled bitmap gates the
	 * summary, and the names come from codes set in the transaction-type bitmap.
	 */
	public static ControlAlertDisplayModel buildTransactionTypePreference(
			final Context context, final ControlAlertData controlAlertData,
			final List<Object> transactionCodesList) {
		final ControlAlertBitmap controlAlertBitmap = controlAlertData
				.getControlAlertBitmap();
		int transactionPreferenceIcon = 0;
		String title = null;
		final boolean transactionCodeEnabled;
		String summary;

			transactionPreferenceIcon = R.drawable.transactions_preference_icon;
			title = context.getString(R.string.threshold_transaction_type);
			transactionCodeEnabled = OnDotApiUtils.isBitSet(
					controlAlertBitmap.getAlertEnabledBitmap(), 3);
		

		if (!transactionCodeEnabled) {
			transactionPreferenceIcon = R.drawable.transactions_preference_disabled_icon;
			
				summary = context.getResources().getString(R.string.disabled);
				if (ControlAlertPreferenceBuilder.getAlertState(controlAlertData) != 1) {
					summary = "";
				}
			
		} else {
			summary = ControlAlertPreferenceBuilder.buildTypeSummary(context,
					controlAlertBitmap.getAlertTransactionTypeBitmap(),
					transactionCodesList);
		}
		return new ControlAlertDisplayModel(transactionPreferenceIcon, title,
				summary);
	}
	
	
	
	
	
	
	/**
	 * Mirrors buildLocationPreference but reads the auth-enabled bitmap, with the same bits 5, 2
	 * and 7. It has no alert-state check, so the disabled case always shows the disabled text.
	 */
	public static ControlAlertDisplayModel buildAuthLocationPreference(
			final Context context, final ControlAlertData controlAlertData) {
		final ControlAlertBitmap controlAlertBitmap = controlAlertData
				.getControlAlertBitmap();
		int locationPreferenceIcon = 0;
		String title = null;
		final boolean myLocatioinEnabled;
		final boolean myRegionEnabled;
		final boolean international;

			locationPreferenceIcon = R.drawable.location_preferences_icon;

			title = context.getResources().getString(R.string.location_alert);
			myRegionEnabled = OnDotApiUtils.isBitSet(
					controlAlertBitmap.getAuthEnabledBitmap(), 5);
		
			// Outside the matching API version the "my location" state comes from the card data, not the bitmap
			if(!context.getString(R.string.app_cbesAPIVersion_value).equalsIgnoreCase(XorStringDecoder.decode(" fvi", 86))){
				// The card-data flag is used here, so bit 2 of the auth bitmap is ignored on this
				// path.
				myLocatioinEnabled = controlAlertData.isAuthMyLocationEnabled();
			}else{
				myLocatioinEnabled = OnDotApiUtils.isBitSet(
						controlAlertBitmap.getAuthEnabledBitmap(), 2);	
			}
			international = OnDotApiUtils.isBitSet(
					controlAlertBitmap.getAuthEnabledBitmap(), 7);
			
		

		String summary = "";
		if (myLocatioinEnabled || myRegionEnabled || international) {
			final List<String> list = new ArrayList<String>();
			if (myLocatioinEnabled) {
				list.add(context.getResources().getString(R.string.my_location));
			}
			if (myRegionEnabled) {
				list.add(context.getResources()
						.getString(R.string.title_my_region).trim());
			}
			if (international) {
				list.add(context.getResources()
						.getString(R.string.title_block_international).trim());
			}
			final String seperator = XorStringDecoder.decode("v{", 222 - 132);
			summary = joinNames(seperator, list);
		} else {
			// Unlike the alert builder, the disabled text is kept unconditionally.
			locationPreferenceIcon = R.drawable.location_preferences_disabeled_icon;

			summary = context.getResources().getString(R.string.disabled);
		}
		return new ControlAlertDisplayModel(locationPreferenceIcon, title,
				summary);
	}

	/**
	 * Bit 4 of the auth-enabled bitmap gates the summary. When set, names come from merchant codes
	 * whose ids are set in the auth merchant-type bitmap. When clear, the disabled text always
	 * shows.
	 */
	public static ControlAlertDisplayModel buildAuthMerchantTypePreference(
			final Context context, final ControlAlertData controlAlertData,
			final List<Object> merchantCodesList) {
		final ControlAlertBitmap controlAlertBitmap = controlAlertData
				.getControlAlertBitmap();
		int merchantPreferenceIcon = 0;
		String title = null;
		final boolean merchantCodeEnabled;
		String summary;

			merchantPreferenceIcon = R.drawable.merchant_preferences_icon;
			title = context.getString(R.string.threshold_merchant_type);
			merchantCodeEnabled = OnDotApiUtils.isBitSet(
					controlAlertBitmap.getAuthEnabledBitmap(), 4);
		

		if (!merchantCodeEnabled) {
			merchantPreferenceIcon = R.drawable.merchant_preferences_disabled_icon;
				summary = context.getResources().getString(R.string.disabled);
		} else {
			summary = ControlAlertPreferenceBuilder.buildTypeSummary(context,
					controlAlertBitmap.getAuthMerchantTypeBitmap(),
					merchantCodesList);
		}
		return new ControlAlertDisplayModel(merchantPreferenceIcon, title,
				summary);
	}

	/**
	 * Auth counterpart of buildThresholdPreference, using bits 6 and 9 of the auth-enabled bitmap.
	 * The amounts come from the auth maximum transaction amount and the auth monthly spend. The
	 * card summary is read only in the enabled branch.
	 */
	public static ControlAlertDisplayModel buildAuthThresholdPreference(
			final Context context, final ControlAlertData controlAlertData,
			final boolean monthlySpendLimitAllowed) {
		final ControlAlertBitmap controlAlertBitmap = controlAlertData
				.getControlAlertBitmap();
		int thresholdPreferenceIcon = 0;
		final String title = context.getString(R.string.control_spend_limits);
		final boolean transactionThresholdEnabled;
		final boolean monthlySpendEnabled;
		String summary;

			transactionThresholdEnabled = OnDotApiUtils
					.isBitSet(controlAlertBitmap.getAuthEnabledBitmap(), 6);
			monthlySpendEnabled = OnDotApiUtils.isBitSet(
					controlAlertBitmap.getAuthEnabledBitmap(), 9);
		

		// Merges the two disabled cases of the alert builder. For example, bit 6 clear, bit 9 set
		// and allowed false give the disabled icon and text.
		if ((!transactionThresholdEnabled && !monthlySpendEnabled)
				|| (!transactionThresholdEnabled && !monthlySpendLimitAllowed)) {
			thresholdPreferenceIcon = R.drawable.threshold_preferences_disabled_icon;
				summary = context.getResources().getString(R.string.disabled);
		} else {
			thresholdPreferenceIcon = R.drawable.threshold_preferences_icon;
			final String currencySymbol = controlAlertData.getCardSummary()
					.getCurrencySymbol();
			final ControlAlertDynamicAttributeValue dynamaicValue = controlAlertData
					.getDynamicAttributeValue();
			final List<String> list = new ArrayList<String>();

			if (transactionThresholdEnabled) {
				final Double transactionThreshold = Double.valueOf(dynamaicValue
						.getAuthMaxTransactionAmount());
				list.add(context
						.getString(R.string.app_cards_TransactionPreference_text)
						+ XorIntKeyStringDecoder.decode(363, "ql")
						+ OnDotAppUtils.formatAmount(context,
								transactionThreshold, currencySymbol));
			}
			// Monthly spend is listed only when both its bit and the caller's permission hold. So
			// the else branch always adds at least one entry, as in the alert builder.
			if (monthlySpendEnabled && monthlySpendLimitAllowed) {
				final Double monthlySpendLimit = Double.valueOf(dynamaicValue
						.getAuthMonthlySpend());
				list.add(context
						.getString(R.string.app_cards_MonthlySepndLimitPreference_text)
						+ XorIntKeyStringDecoder.decode(3, "9$")
						+ OnDotAppUtils
								.formatAmount(context, monthlySpendLimit, currencySymbol));
			}
			final String sperator = XorIntKeyStringDecoder.decode(-56, "di");
			summary = joinNames(sperator, list);
		}
		return new ControlAlertDisplayModel(thresholdPreferenceIcon, title,
				summary);
	}

	/**
	 * Bit 3 of the auth-enabled bitmap gates the summary, whose names come from codes set in the
	 * auth transaction-type bitmap. The disabled text always shows when the bit is clear.
	 */
	public static ControlAlertDisplayModel buildAuthTransactionTypePreference(
			final Context context, final ControlAlertData controlAlertData,
			final List<Object> transactionCodesList) {
		final ControlAlertBitmap controlAlertBitmap = controlAlertData
				.getControlAlertBitmap();
		int transactionPreferenceIcon = 0;
		String title = null;
		final boolean transactionCodeEnabled;
		String summary;

			transactionPreferenceIcon = R.drawable.transactions_preference_icon;
			title = context.getString(R.string.threshold_transaction_type);
			transactionCodeEnabled = OnDotApiUtils.isBitSet(
					controlAlertBitmap.getAuthEnabledBitmap(), 3);
		

		if (!transactionCodeEnabled) {
			transactionPreferenceIcon = R.drawable.transactions_preference_disabled_icon;
				summary = context.getResources().getString(R.string.disabled);
		
		} else {
			summary = ControlAlertPreferenceBuilder.buildTypeSummary(context,
					controlAlertBitmap.getAuthTransactionTypeBitmap(),
					transactionCodesList);
		}
		return new ControlAlertDisplayModel(transactionPreferenceIcon, title,
				summary);
	}
	
	/**
	 * Walks allCodes in list order and casts each element to a HashMap read under two decoded
	 * keys. One key holds the code id and the other the display name. A code's name is appended,
	 * followed by a decoded suffix, only when its id bit is set in typeBitmap. A null or empty
	 * list, or no matching bit, yields the "none" string.
	 */
	private static String buildTypeSummary(final Context context,
			final int typeBitmap, final List<Object> allCodes) {
		final StringBuilder builder = new StringBuilder();
		if ((allCodes != null) && !allCodes.isEmpty()) {
			for (final Object object : allCodes) {
				@SuppressWarnings("unchecked")
				final HashMap<String, Object> code = (HashMap<String, Object>) object;
				// The id is parsed from the value's toString. A non-numeric value throws
				// NumberFormatException, and a missing key throws NullPointerException on
				// toString.
				final int codeId = Integer.parseInt(code.get(XorIntKeyStringDecoder.decode(100, "&,2\u0017':#?%\" ")).toString());
				if (OnDotApiUtils.isBitSet(typeBitmap, codeId)) {
					builder.append(code.get(XorIntKeyStringDecoder.decode(168, "l`y{`lwCqsw\u007f")).toString());
					builder.append(XorIntKeyStringDecoder.decode(100, "he"));
				}
			}
		}
		if (builder.length() > 0) {
			// The text is cut at the last occurrence of a decoded marker, which drops that marker
			// and anything after it. For example, codes with ids 1 and 3 and only bit 3 set append
			// one name, then cut it there.
			final int index = builder.lastIndexOf(XorIntKeyStringDecoder.decode(53, "96"));
			return builder.substring(0, index);
		}
		return context.getResources().getString(R.string.none);
	}

	
	/**
	 * Maps the card's alert state to a number: 0 when the state is none, 2 when it is alternate,
	 * and 1 otherwise. The alert builders test only for 1. If the caught exception is thrown, the
	 * result stays 0.
	 */
	private static int getAlertState(final ControlAlertData controlAlertData) {
		int alertState = 0;
		try {
			
			if (controlAlertData.isAlertStateNone() == false) {
				if (controlAlertData.isAlertStateAlternate()) {
					alertState = 2;
				} else {
					alertState = 1;
				}
			}
		} catch (ControlAlertUtility$ArrayOutOfBoundsException e) {

		}

		return alertState;
	}
	
	/**
	 * Null or empty items give an empty string. The separator goes only between items, so n items
	 * get n-1 separators; for example, ["A","B"] with "|" gives "A|B". If the caught exception is
	 * thrown, the result is null instead.
	 */
	public static String joinNames(final String seperator,
			final List<String> items) {
		try{
		if ((items == null) || items.isEmpty()) {
			return "";
		}
		final StringBuilder builder = new StringBuilder();
		for (int i = 0; i < items.size(); i++) {
			builder.append(items.get(i));
			if (i != (items.size() - 1)) {
				builder.append(seperator);
			}
		}
		return builder.toString();
	}catch(ControlAlertUtility$ArrayOutOfBoundsException exception){
	return null;
	}
	}

}
