/*
 * A serializable bundle of a card's display texts (holder name, card type, masked number and group
 * id). The values are filled through setters and read back through getters, and no check or
 * formatting is done here.
 */
package com.beltera.mcs.model;

/** The lines of a card that the alert screens show: holder, type, masked number, group. */
public class CardSummary implements java.io.Serializable {

    private String cardHolderName;
    private String cardNumberMask;
    private String cardReferenceId;
    private String cardType;
    private String groupId;
    private String currencySymbol;

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * Returns the text given to setCardNumberMask, since the getter and the setter use different
     * names for the same field.
     */
    public String getCrdNoMask() {
        return cardNumberMask;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setCardHolderName(String value) {
        this.cardHolderName = value;
    }

    public void setCardNumberMask(String value) {
        this.cardNumberMask = value;
    }

    public void setCardReferenceId(String value) {
        this.cardReferenceId = value;
    }

    public void setCardType(String value) {
        this.cardType = value;
    }

    public void setGroupId(String value) {
        this.groupId = value;
    }
}
