/*
 * Parses a JSON array response into a list of items, each with a function code, a display name and
 * a number, and pairs that list with a card reference id. create parses the body with json-simple,
 * turns each element back into text with toString and maps it into a ClickToCallItem with Gson,
 * then stores the list. A parse failure is logged at debug level through AppLogger, and an object
 * is still returned.
 */
package com.beltera.mcs.model.clicktocall;

import com.google.gson.Gson;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;

import org.json.simple.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class ClickToCallModel implements Serializable {

    private String cardReferenceId;
    private List<ClickToCallItem> clickToCallItemList;

    /**
     * Returns null if either argument is null. On a ParseException it returns a non-null model
     * whose reference id and list are both null, because the parse runs before either setter.
     * Callers therefore can't tell failure from the return value alone. A body that parses to a
     * JSON object instead of an array throws ClassCastException, which is not caught here.
     */
    public static ClickToCallModel create(
            String cardReferenceId,
            String responseBody
    ) {
        if (cardReferenceId == null || responseBody == null) {
            return null;
        }
        ClickToCallModel retClickToCallModel = new ClickToCallModel();
        try {
            JSONParser parser = new JSONParser();
            JSONArray responseJsonArray = (JSONArray)parser.parse(responseBody);
            retClickToCallModel.setCardReferenceId(cardReferenceId);
            List<ClickToCallItem> clickToCallItemList = new ArrayList<>();
            // Each element is turned back into JSON text so that Gson can map it by field name.
            // Gson matches the private field names such as clickToCallFunctionCode, not the getter
            // names, because the item has no SerializedName annotations.
            for (Object object : responseJsonArray) {
                Gson jsonMapper = new Gson();
                ClickToCallItem clickToCallItem = jsonMapper.fromJson(
                        object.toString(),
                        ClickToCallItem.class
                );
                clickToCallItemList.add(clickToCallItem);
            }
            retClickToCallModel.setClickToCallItemList(clickToCallItemList);
        } catch (ParseException e) {
            AppLogger appLogger = new AppLogger();
            appLogger.logDebug(XorStringDecoder.decode("", 160), e.getMessage());
        }
        return retClickToCallModel;
    }

    public String getCardReferenceId() {
        return cardReferenceId;
    }

    public List<ClickToCallItem> getClickToCallItemList() {
        return clickToCallItemList;
    }

    public void setCardReferenceId(String cardReferenceId) {
        try {
            this.cardReferenceId = cardReferenceId;
        } catch (Exception e) {}
    }

    public void setClickToCallItemList(
            List<ClickToCallItem> clickToCallItemList
    ) {
        try {
            this.clickToCallItemList = clickToCallItemList;
        } catch (Exception e) {}
    }

    /**
     * Filled by Gson through reflection instead of through its setters. The JSON keys must
     * therefore match the field names, not the setter names code, displayName and number.
     */
    public static class ClickToCallItem implements Serializable {

        private String clickToCallFunctionCode;
        private String clickToCallFunctionDisplayName;
        private String clickToCallNumber;

        public String getCode() {
            return clickToCallFunctionCode;
        }

        public String getDisplayName() {
            return clickToCallFunctionDisplayName;
        }

        public String getNumber() {
            return clickToCallNumber;
        }

        public void setCode(String code) {
            try {
                this.clickToCallFunctionCode = code;
            } catch (Exception e) {}
        }

        public void setDisplayName(String displayName) {
            try {
                this.clickToCallFunctionDisplayName = displayName;
            } catch (Exception e) {}
        }

        public void setNumber(String number) {
            try {
                this.clickToCallNumber = number;
            } catch (Exception e) {}
        }
    }
}
