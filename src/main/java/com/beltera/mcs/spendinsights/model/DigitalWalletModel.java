/*
 * Plain mutable holder of one card's wallet row: ids, number, type, holder name, group, pno and a
 * push flag, all null or false until set. Accessor names do not always match their fields:
 * cardNumber is read through getCrdNo and cardTypeWithNumber through getCrdTypeWithNo, while their
 * setters keep the field names. Several accessors also use a lower-case letter after get or set,
 * as in getcardId, so callers have to use these exact spellings.
 */
package com.beltera.mcs.spendinsights.model;

/** A card row of the digital wallet list on the home dashboard. */
public class DigitalWalletModel {

    private String cardId;
    private String cardNumber;
    private String cardTypeWithNumber;
    private String cardType;
    private String cardUserName;
    private String cardGroupId;
    private String pno;
    /**
     * False until set.
     */
    private boolean cardCanAddToPush;

    public String getcardId() {
        return cardId;
    }

    public void setcardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Returns cardNumber exactly as stored; no masking happens here, unlike
     * AmountFormatter.formatCardNumber.
     */
    public String getCrdNo() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCrdTypeWithNo() {
        return cardTypeWithNumber;
    }

    public void setCardTypeWithNumber(String cardTypeWithNumber) {
        this.cardTypeWithNumber = cardTypeWithNumber;
    }

    public String getcardType() {
        return cardType;
    }

    public void setcardType(String cardType) {
        this.cardType = cardType;
    }

    public String getcardUserName() {
        return cardUserName;
    }

    public void setcardUserName(String cardUserName) {
        this.cardUserName = cardUserName;
    }

    public String getCardGroupId() {
        return cardGroupId;
    }

    public void setCardGroupId(String cardGroupId) {
        this.cardGroupId = cardGroupId;
    }

    public String getPno() {
        return pno;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }

    public boolean isCardCanAddToPush() {
        return cardCanAddToPush;
    }

    public void setCardCanAddToPush(boolean cardCanAddToPush) {
        this.cardCanAddToPush = cardCanAddToPush;
    }
}
