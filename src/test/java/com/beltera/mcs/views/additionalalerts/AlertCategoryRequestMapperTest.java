/*
 * Covers four parts of the additional alerts screens: AlertCategoryRequestMapper turning
 * categories and their alert types into request objects, AlertCategoryViewHolder routing row
 * clicks to its listener, GetAdditionalAlertStatusTask running against providers that return
 * little data, and FragmentFactory rebuilding the days picker from its class name. Each test
 * builds its inputs directly. Only the status test registers content providers, and it fills
 * AssetStrings with an empty group map just for the task's run, setting it back to null
 * afterwards.
 */
package com.beltera.mcs.views.additionalalerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.database.AlertChannelMappingProvider;
import com.beltera.mcs.database.AlertGroupMappingProvider;
import com.beltera.mcs.model.AlertCategory;
import com.beltera.mcs.model.AlertType;
import com.beltera.mcs.model.DynamicAttribute;
import com.beltera.mcs.views.additionalalerts.model.AdditionalAlertStatus;
import com.beltera.mcs.views.additionalalerts.model.AlertCategoryRequest;
import com.beltera.mcs.views.additionalalerts.model.AlertTypeRequest;

import androidx.fragment.app.FragmentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * What saving the additional alerts sends: each category with its alert types and their chosen values;
 * and how the screen's rows and dialogs answer the user.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertCategoryRequestMapperTest {

    /**
     * Builds an enabled alert type with channel bitmap 2 and the given attribute, which may be
     * null; the mapper test checks only the code and the attribute.
     */
    private static AlertType type(String code, DynamicAttribute attribute) {
        AlertType type = new AlertType();
        type.setAlertTypeCode(code);
        type.setChannelBitmap(2);
        type.setEnabled(true);
        type.setDynamicAttribute(attribute);
        return type;
    }

    @Test
    public void aCategoryIsSentWithItsTypesAndTheValueChosenForAType() {
        // Attribute id 12 with value "5" must come back as the first alert attribute of the first
        // type's request.
        DynamicAttribute days = new DynamicAttribute(12);
        days.setValue("5");
        AlertCategory category = new AlertCategory();
        category.setBitPosition(3);
        category.setEnabled(true);
        category.setChannelBitmap(5);
        // The list order must be kept: mapping 0 must be PAYMENT_DUE and mapping 1 LOW_BALANCE.
        category.setAlertTypeList(Arrays.asList(type("PAYMENT_DUE", days), type("LOW_BALANCE", null)));

        List<AlertCategoryRequest> requests = AlertCategoryRequestMapper.toRequests(Collections.singletonList(category));

        assertEquals(1, requests.size());
        AlertCategoryRequest request = requests.get(0);
        // The category's bit position 3, enabled flag and channel bitmap 5 are copied as they are.
        assertEquals(3, request.getBitPosition());
        assertTrue(request.isEnabled());
        assertEquals(5, request.getChannelBitmap());
        List<AlertTypeRequest> types = request.getAlertChannelMappings();
        assertEquals("PAYMENT_DUE", types.get(0).getAlertTypeCode());
        assertEquals(12, types.get(0).getAlertAttributes().get(0).getDynamicAttributeId());
        assertEquals("5", types.get(0).getAlertAttributes().get(0).getAttributeValue());
        // A type with no dynamic attribute maps to a null attribute list, not an empty one.
        assertNull(types.get(1).getAlertAttributes());
        // A null category list must give an empty list rather than null or an exception.
        assertTrue(AlertCategoryRequestMapper.toRequests(null).isEmpty());
    }

    @Test
    public void theCategoryToggleEnablesAndTheArrowExpands() {
        List<String> events = new ArrayList<>();
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_extended_alert, null);
        // The holder is built only so that it wires its click listeners onto the row; the instance
        // is not kept.
        new AlertCategoryViewHolder(row, new AlertTypeAdapter.AlertCategoryListener() {
            @Override public void onExpand(int position) { events.add("expand"); }
            @Override public void onEnabledToggle(int position) { events.add("enable"); }
            @Override public void onChannelToggle(int position, int channel) { events.add("channel"); }
        });

        row.findViewById(R.id.alertCategoryToggleButton).performClick();
        row.findViewById(R.id.toggleArrow).performClick();

        // Exactly these two events, in click order, so neither click may reach onChannelToggle.
        assertEquals(Arrays.asList("enable", "expand"), events);
    }

    /** Has one alert group mapping for any user, and gives no cursor for a mapping's channels. */
    public static class MappingWithoutChannelsProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns null for every authority except the alert group mapping one, so the channel
         * mapping provider, registered with this same class, gives no cursor.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (!uri.getAuthority().equals(AlertGroupMappingProvider.CONTENT_URI.getAuthority())) {
                return null;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{""});
            cursor.addRow(new Object[]{7});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aStatusIsDeliveredWhenAMappingsChannelsGiveNoCursor() {
        // The same class is registered under both authorities; its query tells them apart only by
        // the URI's authority.
        Robolectric.buildContentProvider(MappingWithoutChannelsProvider.class).create(AlertGroupMappingProvider.CONTENT_URI.getAuthority());
        Robolectric.buildContentProvider(MappingWithoutChannelsProvider.class).create(AlertChannelMappingProvider.CONTENT_URI.getAuthority());
        List<AdditionalAlertStatus> delivered = new ArrayList<>();
        GetAdditionalAlertStatusTask task = new GetAdditionalAlertStatusTask(RuntimeEnvironment.getApplication(), "1", null, delivered::add);

        AssetStrings.getInstance().setGroups(new HashMap<>());
        try {
            // Both steps run directly on the test thread, so the status reaches delivered before
            // the assertions, with no executor involved.
            task.onPostExecute(task.doInBackground(new String[]{"42"}));
        } finally {
            AssetStrings.getInstance().setGroups(null);
        }

        assertEquals(1, delivered.size());
        // Exactly one status must be delivered, and it must be disabled, even though the channel
        // query returned null.
        assertFalse(delivered.get(0).isEnabled());
    }

    @Test
    public void theFragmentManagerCanRecreateTheDaysPicker() {
        // FragmentFactory.instantiate creates the class by name through its public no-argument
        // constructor, so this fails unless DaysPickerDialog is a public static nested class with
        // such a constructor.
        assertTrue(new FragmentFactory().instantiate(getClass().getClassLoader(),
                AdditionalAlertsActivity.DaysPickerDialog.class.getName()) instanceof AdditionalAlertsActivity.DaysPickerDialog);
    }
}
