/*
 * Lombok generates getters and setters for the fields of a lost-card report. getSummary builds
 * multi-line contact text from the phone, email, country, postal code and notes. hasPhoneOrEmail
 * tells whether either contact field is present. The summary and label setters throw their values
 * away.
 */
package com.beltera.mcs.views.reportloststolen.lostcardstatus;

import com.beltera.mcs.XorStringDecoder;
import lombok.Getter;
import lombok.Setter;
import org.apache.commons.lang3.StringUtils;

@Getter
@Setter
public class LostCardStatusDetails {
    private String status;
    private String address;
    private String city;
    private String state;
    private boolean stolen;
    private boolean lost;
    private String reportNumber;
    private String phone;
    private String email;
    private String country;
    private String postalCode;
    private String notes;
    private boolean reported;
    private String description;

    // The value is ignored; the summary is always built from the other fields.
    public void setSummary(String summary) {}

    // The value is ignored.
    public void setNotesLabel(String notesLabel) {}

    // The value is ignored.
    public void setPostalCodeLabel(String postalCodeLabel) {}

    public boolean hasPhoneOrEmail() {
        try {
            // StringUtils.isEmpty counts only null and "" as empty, so a phone made only of spaces
            // still counts as present.
            return !StringUtils.isEmpty(phone) || !StringUtils.isEmpty(email);
        } catch (LostCardStatus$IOException e){
            return false;
        }
    }

    public String getSummary() {
        // Example: phone "555", no email, country "US", no postal code and notes "lost" give
        // "555\nUS\nlost".
        String summary = "";

        if(!StringUtils.isEmpty(getPhone())) {
            summary += getPhone() + "\n";
        }

        if(!StringUtils.isEmpty(getEmail())) {
            summary += getEmail() + "\n";
        }

        // When both are set they go on one line, joined by the decoded separator; otherwise
        // whichever one is set gets a line to itself.
        if(!StringUtils.isEmpty(getCountry()) && !StringUtils.isEmpty(getPostalCode())) {
            summary += getCountry() +
                    XorStringDecoder.decode("", 67) +
                    getPostalCode() + "\n";
        } else if(!StringUtils.isEmpty(getCountry())) {
            summary += getCountry() + "\n";
        } else if(!StringUtils.isEmpty(getPostalCode())) {
            summary += getPostalCode() + "\n";
        }

        if(!StringUtils.isEmpty(getNotes())) {
            // Notes are added without a trailing newline, so the summary ends in "\n" only when
            // there are no notes.
            summary += getNotes();
        }

        // Only one final comma is cut, at its own index; for example, notes "call later," end the
        // summary as "call later".
        if(summary.endsWith(",")){
            summary = summary.substring(0, summary.lastIndexOf(','));
        }

        return summary;
    }
}
