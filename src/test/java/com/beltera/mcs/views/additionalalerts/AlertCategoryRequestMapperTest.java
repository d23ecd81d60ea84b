package com.beltera.mcs.views.additionalalerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.model.AlertCategory;
import com.beltera.mcs.model.AlertType;
import com.beltera.mcs.model.DynamicAttribute;
import com.beltera.mcs.views.additionalalerts.model.AlertCategoryRequest;
import com.beltera.mcs.views.additionalalerts.model.AlertTypeRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What saving the additional alerts sends: each category with its alert types and their chosen values;
 * and how the screen's rows and dialogs answer the user.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertCategoryRequestMapperTest {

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
        DynamicAttribute days = new DynamicAttribute(12);
        days.setValue("5");
        AlertCategory category = new AlertCategory();
        category.setBitPosition(3);
        category.setEnabled(true);
        category.setChannelBitmap(5);
        category.setAlertTypeList(Arrays.asList(type("PAYMENT_DUE", days), type("LOW_BALANCE", null)));

        List<AlertCategoryRequest> requests = AlertCategoryRequestMapper.toRequests(Collections.singletonList(category));

        assertEquals(1, requests.size());
        AlertCategoryRequest request = requests.get(0);
        assertEquals(3, request.getBitPosition());
        assertTrue(request.isEnabled());
        assertEquals(5, request.getChannelBitmap());
        List<AlertTypeRequest> types = request.getAlertChannelMappings();
        assertEquals("PAYMENT_DUE", types.get(0).getAlertTypeCode());
        assertEquals(12, types.get(0).getAlertAttributes().get(0).getDynamicAttributeId());
        assertEquals("5", types.get(0).getAlertAttributes().get(0).getAttributeValue());
        assertNull(types.get(1).getAlertAttributes());
        assertTrue(AlertCategoryRequestMapper.toRequests(null).isEmpty());
    }

    @Test
    public void theCategoryToggleEnablesAndTheArrowExpands() {
        List<String> events = new ArrayList<>();
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_extended_alert, null);
        new AlertCategoryViewHolder(row, new AlertTypeAdapter.AlertCategoryListener() {
            @Override public void onExpand(int position) { events.add("expand"); }
            @Override public void onEnabledToggle(int position) { events.add("enable"); }
            @Override public void onChannelToggle(int position, int channel) { events.add("channel"); }
        });

        row.findViewById(R.id.alertCategoryToggleButton).performClick();
        row.findViewById(R.id.toggleArrow).performClick();

        assertEquals(Arrays.asList("enable", "expand"), events);
    }
}
