/*
 * Works out the additional-alert status for one user in the background. It first looks up the
 * user's group mappings through a content provider. For each mapping it queries the channel
 * provider, turns each row into an AlertType, and keeps every type when no code was given, or only
 * the types whose code matches. The kept types are then checked against label details loaded from
 * asset strings, which set the status's enabled flag, its joined label and, for a single requested
 * code, its alert-type label. doInBackground runs loadStatus, and onPostExecute passes the result
 * to the callback through notifyListener.
 */
package com.beltera.mcs.views.additionalalerts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.database.AlertChannelMappingProvider;
import com.beltera.mcs.database.AlertGroupMappingProvider;
import com.beltera.mcs.model.AlertType;
import com.beltera.mcs.model.DynamicAttribute;
import com.beltera.mcs.utils.OnDotAsyncTask;
import com.beltera.mcs.views.additionalalerts.model.AdditionalAlertStatus;
import com.beltera.mcs.views.controlsalerts.ControlAlertPreferenceBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetAdditionalAlertStatusTask extends OnDotAsyncTask {
    /**
     * Both projections are filled once in the static block and shared by every instance of the
     * task.
     */
    private static final String[] mappingProjection;
    private static final String[] alertTypeProjection;
    /**
     * Used for the content resolver, for asset-string lookups and for the string resource used in
     * the payment-style label.
     */
    private Context context;
    private final String accountId;
    /**
     * A null code keeps every alert type, and the label is built from enabled types only. A
     * non-null code keeps only the type whose code matches, ignoring case, and also fills the
     * status's alert-type label.
     */
    private final String alertTypeCode;
    /**
     * May be null, in which case notifyListener skips the callback.
     */
    private final StatusCallback listener;

    public GetAdditionalAlertStatusTask(Context context, String accountId, String alertTypeCode,
                                        StatusCallback listener) {
        this.context = context;
        this.accountId = accountId;
        this.alertTypeCode = alertTypeCode;
        this.listener = listener;
    }

    /**
     * Only the first user id is used. With no ids the method returns null. Otherwise it always
     * returns a status, which stays disabled with no label when the mapping cursor is null or
     * closed, or when no alert type survives the filter.
     */
    protected AdditionalAlertStatus loadStatus(String... userIds) {
        if (userIds.length <= 0) {
            return null;
        }
        String userId = userIds[0];
        AdditionalAlertStatus status = new AdditionalAlertStatus(false);
        ContentResolver contentResolver = this.context.getContentResolver();

        // First, we find the mappings for the user.
        StringBuilder uriBuilder = new StringBuilder()
                .append(AlertGroupMappingProvider.CONTENT_URI)
                .append(XorStringDecoder.decode("", 999))
                .append("");
        // The user id is appended to the group-mapping content URI, so the provider selects rows
        // by path rather than by a selection clause.
        Uri uri = Uri.parse(uriBuilder.append(userId).toString());
        Cursor mappingCursor = contentResolver.query(uri, mappingProjection, null, null, null);

        if (mappingCursor != null && !mappingCursor.isClosed()) {
            List<MappingRow> mappings = new ArrayList<>();
            while (mappingCursor.moveToNext()) {
                MappingRow row = new MappingRow();
                // Only the mapping id is stored on the row, and later keys the channel query.
                row.mappingId = mappingCursor.getInt(mappingCursor.getColumnIndex(
                        XorStringDecoder.decode("", 3)));
                mappingCursor.getInt(mappingCursor.getColumnIndex(
                        XorStringDecoder.decode("", 5)));
                mappings.add(row);
            }
            // The mapping cursor is closed before any per-mapping query is issued.
            mappingCursor.close();

            List<AlertType> alertTypes = new ArrayList<>();
            List<MappingRow> enabledRows = new ArrayList<>();

            if (!mappings.isEmpty()) {
                for (MappingRow row : mappings) {
                    // Next, for each mapping, we find the alert types available to the user.
                    ContentResolver cr = this.context.getContentResolver();
                    StringBuilder uriStringBuilder = new StringBuilder()
                            .append(AlertChannelMappingProvider.CONTENT_URI)
                            .append("");
                    // Each mapping id becomes the last path part of the channel-mapping URI.
                    Uri channelUri = Uri.parse(uriStringBuilder.append(row.mappingId).toString());

                    // Second, we query the channel URI to get all the alert types.
                    StringBuilder selectionBuilder = new StringBuilder()
                            .append(XorStringDecoder.decode("", 112))
                            .append(userId);
                    // The user id is concatenated straight into the selection string, and no
                    // selection arguments are passed.
                    String selection = selectionBuilder.append(XorStringDecoder.decode("", 175))
                            .append(XorStringDecoder.decode("", 107))
                            .append(XorStringDecoder.decode("", 141))
                            .toString();
                    Cursor alertTypeCursor = cr.query(channelUri, alertTypeProjection, selection, null, null);
                    // A null cursor skips this mapping, so it adds no alert types.
                    if (alertTypeCursor == null) {
                        continue;
                    }

                    // The label group is fetched again for each mapping and is used only to build
                    // dynamic attributes.
                    Map<String, Object> alertLabels = AssetStrings.getInstance()
                            .getGroup(this.context,
                                    XorStringDecoder.decode("", 5),
                                    this.accountId);

                    // Finally, we build the alert types from the rows in the cursor.
                    while (alertTypeCursor.moveToNext()) {
                        AlertType type = new AlertType();
                        type.setAlertTypeCode(alertTypeCursor.getString(alertTypeCursor.getColumnIndex(
                                XorStringDecoder.decode("", 88))));
                        // A type is enabled only when the stored value is exactly 1, so 0 or 2
                        // both read as false.
                        type.setEnabled(alertTypeCursor.getInt(alertTypeCursor.getColumnIndex(
                                XorStringDecoder.decode("", 207))) == 1);
                        type.setMandatory(alertTypeCursor.getInt(alertTypeCursor.getColumnIndex(
                                XorStringDecoder.decode("", -36))) == 1);
                        type.setChannelBitmap(alertTypeCursor.getInt(alertTypeCursor.getColumnIndex(
                                XorStringDecoder.decode("", -80))));

                        String attributeKey = alertTypeCursor.getString(alertTypeCursor.getColumnIndex(
                                XorStringDecoder.decode("", 3245)));
                        // A dynamic attribute is attached only when the key column holds non-empty
                        // text.
                        if (!TextUtils.isEmpty(attributeKey)) {
                            type.setDynamicAttribute(AdditionalAlertIntentService.buildDynamicAttribute(alertLabels,
                                    attributeKey,
                                    alertTypeCursor.getString(alertTypeCursor.getColumnIndex(
                                            XorStringDecoder.decode("", 495)))));
                        }

                        if (this.alertTypeCode == null
                                || this.alertTypeCode.equalsIgnoreCase(type.getAlertTypeCode())) {
                            alertTypes.add(type);
                        }
                    }
                    // getCount counts every row the cursor returned, including rows dropped by the
                    // code filter above.
                    if (alertTypeCursor.getCount() > 0) {
                        enabledRows.add(row);
                    }
                    alertTypeCursor.close();
                }
            }

            // A fresh disabled status replaces the default, and is switched on below only if some
            // type qualifies.
            if (!alertTypes.isEmpty()) {
                status = new AdditionalAlertStatus(false);
                AssetStrings assetStrings = AssetStrings.getInstance();
                List<Object> labelRows = assetStrings.getList(this.context,
                        XorStringDecoder.decode("", 481),
                        XorStringDecoder.decode("", 4),
                        this.accountId);
                List<String> connectedLabels = new ArrayList<>();
                // Label rows are indexed by alert type code, so each kept type finds its details
                // with one map lookup.
                Map<String, Object> labelMap = AdditionalAlertIntentService.indexByCode(labelRows);
                for (AlertType type : alertTypes) {
                    Map<String, Object> labelDetails = (Map<String, Object>) labelMap.get(
                            type.getAlertTypeCode());
                    // When the key is absent, the type keeps whatever integration flag AlertType
                    // starts with.
                    if (labelDetails.containsKey(XorStringDecoder.decode("", 437))) {
                        type.setIntegrationBitmapEnabled(
                                AdditionalAlertIntentService.isBitmapEnabled(
                                        (Integer) labelDetails.get(XorStringDecoder.decode("", 285))));
                    }
                    // One qualifying type enables the whole status. For example, with three kept
                    // types of which only one has its integration bitmap on, the status is still
                    // enabled.
                    if (type.isIntegrationBitmapEnabled()) {
                        status.setEnabled(true);
                    }
                    // With a requested code, the label is added whenever the integration bitmap is
                    // on, even if the type is disabled. Without a code, the else branch needs both
                    // flags.
                    if (this.alertTypeCode != null
                            && type.isIntegrationBitmapEnabled()) {
                        connectedLabels.add(labelDetails.get(XorStringDecoder.decode("", 25))
                                .toString());
                        DynamicAttribute attribute = type.getDynamicAttribute();
                        if (type.isEnabled()
                                && attribute != null
                                && !TextUtils.isEmpty(attribute.getSelectedValue())) {
                            // If more than one kept type meets these conditions, the last one
                            // processed sets the label. One specific code formats the selected
                            // value into a resource string; any other code uses the value as it
                            // is.
                            status.setAlertTypeLabel(type.getAlertTypeCode().equalsIgnoreCase(XorStringDecoder.decode("", 3))
                                    ? String.format(this.context.getString(R.string.app_additional_alerts_payment_description),
                                    attribute.getSelectedValue())
                                    : attribute.getSelectedValue());
                        }
                    } else if (type.isEnabled() && type.isIntegrationBitmapEnabled()) {
                        connectedLabels.add(labelDetails.get(XorStringDecoder.decode("", 6))
                                .toString());
                    }
                }
                // The collected labels are joined into the single status label.
                status.setLabel(ControlAlertPreferenceBuilder.joinNames(XorStringDecoder.decode("", 1003),
                        connectedLabels));
            }
        }

        return status;
    }

    /**
     * The superclass's post-execute handling runs before the callback receives the status, which
     * may be null.
     */
    protected void notifyListener(AdditionalAlertStatus status) {
        super.onPostExecute(status);

        if (this.listener != null) {
            this.listener.onStatusReady(status);
        }
    }

    static {
        // Runs once when the class loads, before any task instance can query.
        mappingProjection = new String[]{
                XorStringDecoder.decode("", 51),
                XorStringDecoder.decode("", -67)
        };

        alertTypeProjection = new String[]{
                XorStringDecoder.decode("", 3),
                XorStringDecoder.decode("", 1225),
                XorStringDecoder.decode("", 3),
                XorStringDecoder.decode("", 767),
                XorStringDecoder.decode("", 305)
        };
    }

    /**
     * Receives the computed status after the task has finished.
     */
    public interface StatusCallback {
        void onStatusReady(AdditionalAlertStatus status);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        Object result = null;
        try {
            result = loadStatus((String[]) objects);
        } catch (GetAdditionalAlertStatusTask$ParseException e) { }
        return result;
    }

    @Override
    protected void onPostExecute(Object o) {
        try {
            notifyListener((AdditionalAlertStatus) o);
        } catch (GetAdditionalAlertStatusTask$ParseException e) {

        }
    }

    /**
     * An inner class holding one group-mapping id read from the first query.
     */
    private class MappingRow {
        int mappingId;
    }
}
