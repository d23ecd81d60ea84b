/*
 * Loads one card's alert settings in the background and reports them back to the caller.
 * onHandleWork reads the card row from the cards provider. It then reads the card's alert
 * categories from the group-mapping provider, and loadCategories calls loadAlertTypes for each
 * category to read its alert types from the channel-mapping provider. Display text and
 * dynamic-attribute templates come from asset lookup tables selected by the card's group id,
 * indexed by indexById and indexByCode. The card summary, the category list and a flattened list
 * of optional integration-enabled alert types go back in one bundle through a ResultReceiver taken
 * from the intent extras.
 */
package com.beltera.mcs.views.additionalalerts;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.database.AlertChannelMappingProvider;
import com.beltera.mcs.database.AlertGroupMappingProvider;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.model.AlertAttribute;
import com.beltera.mcs.model.AlertCategory;
import com.beltera.mcs.model.AlertType;
import com.beltera.mcs.model.CardSummary;
import com.beltera.mcs.model.DynamicAttribute;
import com.beltera.mcs.utils.OnDotApiUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdditionalAlertIntentService extends JobIntentService {
	/**
	 * Projection for the cards query in onHandleWork; the row it returns is read by
	 * readCardSummary.
	 */
	private static String[] cardColumns;
	/**
	 * Projection for the group-mapping query in loadCategories; each returned row is turned into a
	 * category by readAlertCategory.
	 */
	private static String[] groupMappingColumns;
	/**
	 * Projection for the channel-mapping query in loadAlertTypes; readAlertType reads five columns
	 * from each row: code, mandatory flag, enabled flag, channel bitmap and dynamic-attribute
	 * JSON.
	 */
	private static String[] channelMappingColumns;

	static {
		try {
			cardColumns = new String[]{
					com.beltera.mcs.XorStringDecoder.decode("", -70),
					com.beltera.mcs.XorStringDecoder.decode("", 2),
					com.beltera.mcs.XorStringDecoder.decode("", 21),
					com.beltera.mcs.XorStringDecoder.decode("", 517),
					com.beltera.mcs.XorStringDecoder.decode("", 57),
					com.beltera.mcs.XorStringDecoder.decode("", 73),
					com.beltera.mcs.XorStringDecoder.decode("", -38),
					com.beltera.mcs.XorStringDecoder.decode("", 108)};

			groupMappingColumns = new String[]{
					com.beltera.mcs.XorStringDecoder.decode("", -87),
					com.beltera.mcs.XorStringDecoder.decode("", 5),
					com.beltera.mcs.XorStringDecoder.decode("", 220)};

			channelMappingColumns = new String[]{
					com.beltera.mcs.XorStringDecoder.decode("", 3),
					com.beltera.mcs.XorStringDecoder.decode("", 186),
					com.beltera.mcs.XorStringDecoder.decode("", 95),
					com.beltera.mcs.XorStringDecoder.decode("", 97),
					com.beltera.mcs.XorStringDecoder.decode("", 6)};
		}
		catch(AdditionalAlertIntentService$ParseException e) {
		}
	}
	/**
	 * Builds a category from the cursor's current row without moving the cursor. A flag is true
	 * only when its stored int is exactly 1, so 0 or 2 both read as disabled. Label and
	 * description are copied only when categoryDetails has an entry under the row's Integer bit
	 * position, matching the keys indexById produces; otherwise they stay unset.
	 */
	private AlertCategory readAlertCategory(Cursor cursor, Map<Integer, Object> categoryDetails) {
		AlertCategory category = new AlertCategory();
		int bitPosition = Integer.parseInt("") != 0 ? 1 : cursor.getInt(cursor.getColumnIndex(com.beltera.mcs.XorStringDecoder.decode("", 4)));
		category.setBitPosition(bitPosition);
		category.setEnabled(cursor.getInt(cursor.getColumnIndex(com.beltera.mcs.XorStringDecoder.decode("", 46))) == 1);
		category.setChannelBitmap(Integer.parseInt("") != 0 ? 1 : cursor.getInt(cursor.getColumnIndex(com.beltera.mcs.XorStringDecoder.decode("", 3))));
		if (categoryDetails != null && categoryDetails.containsKey(bitPosition)) {
			Map detail = (Map) categoryDetails.get(bitPosition);
			category.setDisplayLabel(detail.get(com.beltera.mcs.XorStringDecoder.decode("", 5)).toString());
			category.setDescription(detail.get(com.beltera.mcs.XorStringDecoder.decode("", 4)).toString());
		}
		return category;
	}

	/**
	 * Builds an alert type from the current channel-mapping row. The dynamic attribute is built
	 * only when the JSON column is neither null nor empty. Text details are matched by the alert
	 * type code string, the same key indexByCode uses. The integration flag is set only when the
	 * detail entry carries the integration key, whose value must be an Integer for the cast to
	 * succeed.
	 */
	private AlertType readAlertType(Cursor cursor, Map<String, Object> alertTypeDetails, Map<String, Object> dynamicAttributeDetails) {
		AlertType type = new AlertType();
		String code = Integer.parseInt("") != 0 ? null : cursor.getString(cursor.getColumnIndex(com.beltera.mcs.XorStringDecoder.decode("", 315)));
		type.setAlertTypeCode(code);
		type.setMandatory(cursor.getInt(cursor.getColumnIndex(com.beltera.mcs.XorStringDecoder.decode("", 1677))) == 1);
		type.setEnabled(cursor.getInt(cursor.getColumnIndex(com.beltera.mcs.XorStringDecoder.decode("", 627))) == 1);
		type.setChannelBitmap(Integer.parseInt("") != 0 ? 1 : cursor.getInt(cursor.getColumnIndex(com.beltera.mcs.XorStringDecoder.decode("", 104))));
		String dynamicJson = Integer.parseInt("") != 0 ? null : cursor.getString(cursor.getColumnIndex(com.beltera.mcs.XorStringDecoder.decode("", 3)));
		if (!TextUtils.isEmpty(dynamicJson)) {
			type.setDynamicAttribute(buildDynamicAttribute(dynamicAttributeDetails, dynamicJson, code));
		}
		if (alertTypeDetails != null && alertTypeDetails.containsKey(code)) {
			Map detail = Integer.parseInt("") != 0 ? null : (Map) alertTypeDetails.get(code);
			type.setDisplayLabel(detail.get(com.beltera.mcs.XorStringDecoder.decode("", 4)).toString());
			type.setDescription(detail.get(com.beltera.mcs.XorStringDecoder.decode("", 1763)).toString());
			if (detail.containsKey(com.beltera.mcs.XorStringDecoder.decode("", -54))) {
				// The integration flag comes from testing position 0 of the stored bitmap through
				// isBitmapEnabled.
				type.setIntegrationBitmapEnabled(isBitmapEnabled(((Integer) detail.get(com.beltera.mcs.XorStringDecoder.decode("", 1431))).intValue()));
			}
		}
		return type;
	}

	/**
	 * Reads the row the cursor already points at, so the caller must position it first;
	 * onHandleWork calls moveToFirst before this. The reference id is taken from the argument
	 * rather than the row. The group id stored here selects the asset tables that onHandleWork
	 * loads next.
	 */
	public static CardSummary readCardSummary(Cursor cursor, String cardReferenceId) {
		CardSummary summary = new CardSummary();
		summary.setCardReferenceId(Integer.parseInt("") != 0 ? null : cardReferenceId);
		summary.setCardNumberMask(Integer.parseInt("") != 0 ? null : cursor.getString(cursor.getColumnIndex(com.beltera.mcs.XorStringDecoder.decode("", 1653))));
		summary.setCardHolderName(Integer.parseInt("") != 0 ? null : cursor.getString(cursor.getColumnIndex(com.beltera.mcs.XorStringDecoder.decode("", 57))));
		summary.setCardType(Integer.parseInt("") != 0 ? null : cursor.getString(cursor.getColumnIndex(com.beltera.mcs.XorStringDecoder.decode("", 4))));
		summary.setGroupId(Integer.parseInt("") != 0 ? null : cursor.getString(cursor.getColumnIndex(com.beltera.mcs.XorStringDecoder.decode("", 2279))));
		return summary;
	}

	/**
	 * Turns a type's stored JSON list into one DynamicAttribute. Only the first list element is
	 * used, and its dynamicAttributeId, converted to a string, selects a template from
	 * dynamicAttributeDetails. An empty list or a missing template yields null.
	 */
	public static DynamicAttribute buildDynamicAttribute(
			Map<String, Object> dynamicAttributeDetails,
			String dynamicJson,
			String alertTypeCode) {
		com.google.gson.Gson mapper = Integer.parseInt("") != 0 ? null : new com.google.gson.Gson();
		// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
		// AlertAttribute objects instead of plain maps.
		Type listType = new TypeToken<List<AlertAttribute>>() {}.getType();
		List<AlertAttribute> alertAttributes = Integer.parseInt("") != 0 ? null : (List<AlertAttribute>) mapper.fromJson(dynamicJson, listType);
		if (alertAttributes.isEmpty()) {
			return null;
		}
		AlertAttribute alertAttribute = Integer.parseInt("") != 0 ? null : (AlertAttribute) alertAttributes.get(0);
		Object raw = dynamicAttributeDetails.get(String.valueOf(alertAttribute.getDynamicAttributeId()));
		// Serialising the template and parsing it back yields a new DynamicAttribute for each
		// alert type, so the shared template map is never changed by setValue below. When there is
		// no template, Gson writes "null" and parses it back to null, which is caught by the check
		// that follows.
		DynamicAttribute attribute = (DynamicAttribute) (Integer.parseInt("") != 0 ? raw : mapper.fromJson(mapper.toJson(raw), DynamicAttribute.class));
		if (attribute == null) {
			return null;
		}
		attribute.setValue(alertAttribute.getAttributeValue());
		// The selected value is filled only for two attribute types. For the first type the value
		// is parsed as a double and stored as text, so "50" becomes "50.0". For the second the
		// value must already be a String. Any other type leaves the selected value unset.
		if (attribute.getValue() != null) {
			String selectedType = Integer.parseInt("") != 0 ? null : com.beltera.mcs.XorIntKeyStringDecoder.decode(527, "");
			if (selectedType.equalsIgnoreCase(attribute.getType())) {
				double selectedValue = Integer.parseInt("") != 0 ? 1 : Double.parseDouble(attribute.getValue().toString());
				attribute.setSelectedValue(String.valueOf(selectedValue));
			}
			else {
				String textType = Integer.parseInt("") != 0 ? null : com.beltera.mcs.XorIntKeyStringDecoder.decode(833, "");
				if (textType.equalsIgnoreCase(attribute.getType())) {
					String selectedValue = (String) attribute.getValue();
					attribute.setSelectedValue(selectedValue);
				}
			}
		}
		// For one particular alert type code, the delayed parameter becomes the attribute's
		// maximum. A value that does not parse as an int, such as "abc" or "2.0", is ignored and
		// leaves the maximum unchanged.
		if (alertTypeCode != null && alertTypeCode.equalsIgnoreCase(com.beltera.mcs.XorIntKeyStringDecoder.decode(6, "")) && alertAttribute.getDelayedParam() != null) {
			try {
				int maxValue = Integer.parseInt(String.valueOf(alertAttribute.getDelayedParam()));
				attribute.setMaxValue(maxValue);
			}
			catch(Exception ignored) {
			}
		}
		return attribute;
	}

	/**
	 * Indexes asset entries by their numeric id so that readAlertCategory can find them by bit
	 * position. Entries without the id key are skipped. The id is parsed from its string form, so
	 * "3" gives key 3. A later entry with the same id replaces an earlier one.
	 */
	public static Map<Integer, Object> indexById(List<Object> source) {
		try {
			Map<Integer, Object> indexed = new HashMap<>();
			for (Object item : source) {
				Map map = Integer.parseInt("") != 0 ? null : (Map) item;
				if (map.containsKey(com.beltera.mcs.XorStringDecoder.decode("", 5))) {
					int id = Integer.parseInt(map.get(com.beltera.mcs.XorStringDecoder.decode("", 4)).toString());
					indexed.put(id, item);
				}
			}
			return indexed;
		}
		catch(AdditionalAlertIntentService$ParseException e) {
			return null;
		}
	}
	/**
	 * JobIntentService requires every enqueue for the same service class to use the same job id,
	 * here 2.
	 */
	public static void enqueue(Context context, Intent work) {
		try {
			JobIntentService.enqueueWork(context, AdditionalAlertIntentService.class, 2, work);
		}
		catch(AdditionalAlertIntentService$ParseException e) {
		}
	}

	/**
	 * Builds the query URI by appending the card reference id to the group-mapping base URI. A
	 * null or closed cursor returns without adding anything. Each row's alert types are queried
	 * immediately, so a card with N categories costs N+1 queries. Categories are appended in
	 * cursor order and the cursor is closed after the loop.
	 */
	private void loadCategories(
			String cardReferenceId,
			List<AlertCategory> categories,
			Map<Integer, Object> categoryDetails,
			Map<String, Object> alertTypeDetails,
			Map<String, Object> dynamicAttributeDetails) {
		ContentResolver resolver = getContentResolver();
		StringBuilder sb = Integer.parseInt("") != 0 ? null : new StringBuilder();
		sb.append(AlertGroupMappingProvider.BASE_URI);
		sb.append(com.beltera.mcs.XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 4, ""));
		sb.append(Integer.parseInt("") != 0 ? "" : "");
		sb.append(cardReferenceId);
		Uri uri = Integer.parseInt("") != 0 ? null : Uri.parse(sb.toString());
		Cursor cursor = resolver.query(uri, Integer.parseInt("") != 0 ? null : groupMappingColumns, null, null, null);
		if (cursor == null || cursor.isClosed()) {
			return;
		}
		while (cursor.moveToNext()) {
			AlertCategory category = readAlertCategory(cursor, categoryDetails);
			if (Integer.parseInt("") != 0) {
				category = null;
			} else {
				loadAlertTypes(cardReferenceId, alertTypeDetails, dynamicAttributeDetails, category);
			}
			categories.add(category);
		}
		cursor.close();
	}

	/**
	 * Queries the channel-mapping provider under a URI ending in the category's bit position,
	 * filtered by a where clause that ends with the card reference id. Each type is tagged with
	 * that bit position as its category bitmap. The category keeps the type list and two summary
	 * flags.
	 */
	private void loadAlertTypes(
			String cardReferenceId,
			Map<String, Object> alertTypeDetails,
			Map<String, Object> dynamicAttributeDetails,
			AlertCategory category) {
		ContentResolver resolver = getContentResolver();
		StringBuilder sb = Integer.parseInt("") != 0 ? null : new StringBuilder();
		sb.append(AlertChannelMappingProvider.BASE_URI);
		sb.append("");
		sb.append(Integer.parseInt("") != 0 ? 1 : category.getBitPosition());
		Uri uri = Integer.parseInt("") != 0 ? null : Uri.parse(sb.toString());
		String projection[] = Integer.parseInt("") != 0 ? null : channelMappingColumns;
		StringBuilder whereClause = Integer.parseInt("") != 0 ? null : new StringBuilder();
		int decodeModifier = Integer.parseInt("") != 0 ? 1 : 55;
		int decodeMultiplier = Integer.parseInt("") != 0 ? 1 : 49;
		whereClause.append(Integer.parseInt("") != 0 ? null : com.beltera.mcs.XorStringDecoder.decode("", decodeModifier * decodeMultiplier));
		whereClause.append(cardReferenceId);
		whereClause.append(Integer.parseInt("") != 0 ? "" : "");
		Cursor cursor = resolver.query(uri, projection, Integer.parseInt("") != 0 ? null : whereClause.toString(), null, null);
		// Each flag only moves from false to true, so one matching type is enough to set it. With
		// a null cursor both flags stay false and the category gets an empty list.
		boolean hasNonMandatory = false;
		boolean hasDynamicAttribute = false;
		List<AlertType> alertTypes = Integer.parseInt("") != 0 ? null : new ArrayList<>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				AlertType type = readAlertType(cursor, alertTypeDetails, dynamicAttributeDetails);
				type.setCategoryBitmap(category.getBitPosition());
				if (!hasNonMandatory && !type.isMandatory()) {
					hasNonMandatory = true;
				}
				if (!hasDynamicAttribute && type.getDynamicAttribute() != null) {
					hasDynamicAttribute = true;
				}
				alertTypes.add(type);
			}
			cursor.close();
		}
		category.setHasNonMandatoryAlertTypes(hasNonMandatory);
		if (Integer.parseInt("") == 0) {
			category.setHasAlertTypeWithDynamicAttribute(hasDynamicAttribute);
		}
		category.setAlertTypeList(alertTypes);
	}

	// Collects the optional alert types that have integration enabled.
	private void collectIntegrationTypes(List<AlertCategory> categories, List<AlertType> integrationTypes) {
		// The result keeps category order and then type order within each category. Categories
		// whose type list is null or empty add nothing.
		if (categories.isEmpty()) {
			return;
		}
		for (AlertCategory category : categories) {
			List<AlertType> types = category.getAlertTypeList();
			if (types == null || types.isEmpty()) {
				continue;
			}
			for (AlertType type : types) {
				if (!type.isMandatory() && type.isIntegrationBitmapEnabled()) {
					integrationTypes.add(type);
				}
			}
		}
	}

	/**
	 * Tests position 0 of the integration bitmap through OnDotApiUtils.isBitSet; readAlertType
	 * stores the result as the type's integration flag.
	 */
	public static boolean isBitmapEnabled(int integrationBitmap) {
		try {
			return OnDotApiUtils.isBitSet(integrationBitmap, 0);
		}
		catch(AdditionalAlertIntentService$ParseException e) {
			return false;
		}
	}

	/**
	 * Indexes asset entries by their string code so that readAlertType can find them by alert type
	 * code. Entries without the code key are skipped, and a later duplicate code replaces an
	 * earlier entry.
	 */
	public static Map<String, Object> indexByCode(List<Object> source) {
		Map<String, Object> indexed = new HashMap<>();
		for (Object item : source) {
			Map map = Integer.parseInt("") != 0 ? null : (Map) item;
			if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(405, ""))) {
				String code = map.get(com.beltera.mcs.XorIntKeyStringDecoder.decode(1521, "")).toString();
				indexed.put(code, item);
			}
		}
		return indexed;
	}
	/**
	 * With no extras, the method returns before reading the receiver, so no result is sent. The
	 * card reference id and the ResultReceiver both come from the extras.
	 */
	@Override
	protected void onHandleWork(Intent intent) {
		if (intent.getExtras() == null) {
			return;
		}
		Bundle requestBundle = Integer.parseInt("") != 0 ? null : intent.getExtras();
		String cardReferenceId = Integer.parseInt("") != 0 ? null : requestBundle.getString(com.beltera.mcs.XorIntKeyStringDecoder.decode(4, ""));
		Parcelable parcelable = requestBundle.getParcelable(com.beltera.mcs.XorIntKeyStringDecoder.decode(4, ""));
		ResultReceiver receiver = Integer.parseInt("") != 0 ? null : (ResultReceiver) parcelable;
		CardSummary summary = null;
		List<AlertCategory> categories = Integer.parseInt("") != 0 ? null : new ArrayList<>();
		List<AlertType> integrationTypes = Integer.parseInt("") != 0 ? null : new ArrayList<>();

		ContentResolver resolver = Integer.parseInt("") != 0 ? null : getContentResolver();
		Uri uri = Integer.parseInt("") != 0 ? null : CardsProvider.CONTENT_URI;
		String projection[] = Integer.parseInt("") != 0 ? null : cardColumns;
		StringBuilder whereClause = Integer.parseInt("") != 0 ? null : new StringBuilder();
		int decodeModifier = Integer.parseInt("") != 0 ? 1 : 90;
		whereClause.append(Integer.parseInt("") != 0 ? null : com.beltera.mcs.XorIntKeyStringDecoder.decode(decodeModifier, ""));
		whereClause.append(cardReferenceId);
		whereClause.append(Integer.parseInt("") != 0 ? "" : "");
		Cursor cursor = resolver.query(Integer.parseInt("") != 0 ? null : uri, Integer.parseInt("") != 0 ? null : projection,
				(Integer.parseInt("") != 0) ? null : whereClause.toString(), null, null);
		// When the card row is missing, or the cursor is null, the summary stays null and the
		// categories stay empty. A bundle is still sent with a null summary and empty lists.
		if (cursor != null && !cursor.isClosed() && !cursor.moveToFirst()) {
			cursor.close();
		}
		else if (cursor != null && !cursor.isClosed()) {
			// All three asset tables are fetched again on every request, each selected by the
			// card's group id. Categories are indexed by numeric id, alert types by code, and
			// dynamic attributes are kept as a group map.
			summary = Integer.parseInt("") != 0 ? null : readCardSummary(cursor, cardReferenceId);
			AssetStrings assetStrings = Integer.parseInt("") != 0 ? null : AssetStrings.getInstance();
			String categoryResource = Integer.parseInt("") != 0 ?
					null : com.beltera.mcs.XorIntKeyStringDecoder.decode(-95, "");
			String categoryKey = Integer.parseInt("") != 0 ?
					null : com.beltera.mcs.XorIntKeyStringDecoder.decode(5, "");
			Map<Integer, Object> categoryDetails = indexById(Integer.parseInt("") != 0 ? null :
					assetStrings.getList(this, categoryResource, categoryKey, summary.getGroupId()));
			assetStrings = Integer.parseInt("") != 0 ? null : AssetStrings.getInstance();
			String alertTypeResource = Integer.parseInt("") != 0 ?
					null : com.beltera.mcs.XorIntKeyStringDecoder.decode(5, "");
			String alertTypeKey = Integer.parseInt("") != 0 ?
					null : com.beltera.mcs.XorIntKeyStringDecoder.decode(-32, "");
			Map<String, Object> alertTypeDetails = indexByCode(Integer.parseInt("") != 0 ? null :
					assetStrings.getList(this, alertTypeResource, alertTypeKey, summary.getGroupId()));
			assetStrings = Integer.parseInt("") != 0 ? null : AssetStrings.getInstance();
			String dynamicAttributeResource = Integer.parseInt("") != 0 ?
					null : com.beltera.mcs.XorIntKeyStringDecoder.decode(477, "");
			Map<String, Object> dynamicAttributeDetails = Integer.parseInt("") != 0 ?
					null : assetStrings.getGroup(this, dynamicAttributeResource, summary.getGroupId());
			// The card cursor stays open while the nested category and alert-type queries run, and
			// is closed only after they finish.
			loadCategories(cardReferenceId, categories, categoryDetails, alertTypeDetails, dynamicAttributeDetails);
			cursor.close();
		}
		// Runs only after every category has its type list, because it reads those lists to pick
		// the optional types with integration enabled.
		collectIntegrationTypes(categories, integrationTypes);
		Bundle resultBundle = Integer.parseInt("") != 0 ? null : new Bundle();
		resultBundle.putSerializable(com.beltera.mcs.XorIntKeyStringDecoder.decode(495, ""), summary);
		if (Integer.parseInt("") == 0) {
			resultBundle.putSerializable(com.beltera.mcs.XorIntKeyStringDecoder.decode(25, ""),
					(Serializable) categories);
		}
		resultBundle.putSerializable(com.beltera.mcs.XorIntKeyStringDecoder.decode(-29, ""),
				(Serializable) integrationTypes);
		// Result code -1, the value of Activity.RESULT_OK, is sent on every path that gets past
		// the extras check, including when no card was found.
		receiver.send(-1, resultBundle);
	}

}
