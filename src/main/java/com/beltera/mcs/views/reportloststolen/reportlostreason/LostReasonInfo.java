/*
 * Holds one lost-card reason choice: its code, text, description and selected flag. The text is
 * stored as an Object but set only through the String setter, and setPosition throws its value
 * away.
 */
package com.beltera.mcs.views.reportloststolen.reportlostreason;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LostReasonInfo {
    private String reasonCode;
    private Object reasonText;
    private String reasonDescription;
    private boolean selected;

    // The value is ignored.
    public void setPosition(int position) {}

    public String getReasonText() {
        try {
            // Casts the stored Object back to String; the setter below stores only Strings.
            return (String)reasonText;
        } catch (Reason$ParseException e){
            return null;
        }
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }
}
