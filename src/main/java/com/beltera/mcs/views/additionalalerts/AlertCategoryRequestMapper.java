/*
 * Converts AlertCategory models into AlertCategoryRequest objects. Each request copies the
 * category's bit position, enabled flag and channel bitmap, and each of the category's alert types
 * becomes an AlertTypeRequest. A type's dynamic attribute, if it has one, becomes a one-element
 * AlertAttribute list that carries the attribute id and the value as text.
 */
package com.beltera.mcs.views.additionalalerts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beltera.mcs.model.AlertAttribute;
import com.beltera.mcs.model.AlertCategory;
import com.beltera.mcs.model.AlertType;
import com.beltera.mcs.model.DynamicAttribute;
import com.beltera.mcs.views.additionalalerts.model.AlertCategoryRequest;
import com.beltera.mcs.views.additionalalerts.model.AlertTypeRequest;

import java.util.ArrayList;
import java.util.List;

public class AlertCategoryRequestMapper {

    @NonNull
    public static List<AlertCategoryRequest> toRequests(@Nullable List<AlertCategory> alertCategories) {
        List<AlertCategoryRequest> requests = new ArrayList<>();
        // A null input gives an empty, mutable list rather than null. Elements of a non-null list
        // must themselves be non-null, since each one is dereferenced.
        if (alertCategories == null) {
            return requests;
        }

        for (AlertCategory category : alertCategories) {
            AlertCategoryRequest request = new AlertCategoryRequest();
            request.setBitPosition(category.getBitPosition());
            request.setEnabled(category.isEnabled());
            request.setChannelBitmap(category.getChannelBitmap());
            List<AlertType> types = category.getAlertTypeList();
            // A null or empty type list still gives the request an empty mapping list, never null.
            List<AlertTypeRequest> typeRequests = new ArrayList<>();
            if (types != null && !types.isEmpty()) {
                for (AlertType type : types) {
                    AlertTypeRequest typeRequest = new AlertTypeRequest();
                    typeRequest.setAlertTypeCode(type.getAlertTypeCode());
                    typeRequest.setChannelBitmap(type.getChannelBitmap());
                    typeRequest.setEnabled(type.isEnabled());
                    DynamicAttribute attribute = type.getDynamicAttribute();
                    // A type without a dynamic attribute never has setAlertAttributes called. For
                    // example, a category with two types, one whose attribute getValue() returns
                    // the integer 5, maps to two type requests, and only one of them has
                    // attributes, holding the value "5".
                    if (attribute != null) {
                        AlertAttribute alertAttribute = new AlertAttribute();
                        alertAttribute.setDynamicAttributeId(attribute.getDynamicAttrId());
                        alertAttribute.setAttributeValue(String.valueOf(attribute.getValue()));
                        List<AlertAttribute> attributes = new ArrayList<>();
                        attributes.add(alertAttribute);
                        typeRequest.setAlertAttributes(attributes);
                    }
                    typeRequests.add(typeRequest);
                }
            }

            request.setAlertChannelMappings(typeRequests);
            requests.add(request);
        }

        return requests;
    }
}
