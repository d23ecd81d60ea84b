/*
 * Holds four strings about a card for its summary header and checks whether the two needed to show
 * it are set; the class is Serializable.
 */
package com.beltera.mcs.dynamicworkflow.views.models;

import android.text.TextUtils;

import java.io.Serializable;

/** The card that a workflow is about, as its summary header shows it. */
public class CardSummaryModel implements Serializable {

    private String usrName;
    private String cardTypeWithNumber;
    private String cardTypeWithNumber1;
    private String currencySymbol;

    /**
     * The getter and setter names do not match the field names, so go by the field that each one
     * reads or writes.
     */
    public String getUsername() {
        return usrName;
    }

    public void setUsrName(String usrName) {
        this.usrName = usrName;
    }

    public String getCrdTypeWithNo() {
        return cardTypeWithNumber;
    }

    public void setCardTypeWithNumber(String cardTypeWithNumber) {
        this.cardTypeWithNumber = cardTypeWithNumber;
    }

    public String getCrdTypeWithNo1() {
        return cardTypeWithNumber1;
    }

    public void setCardTypeWithNumber1(String cardTypeWithNumber1) {
        this.cardTypeWithNumber1 = cardTypeWithNumber1;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    /** True when the card's name and number are known. */
    public boolean validateCardInfo() {
        // TextUtils.isEmpty treats null and "" alike, so each of the two fields needs at least one
        // character; the second card line and the currency symbol are not checked.
        return !TextUtils.isEmpty(usrName) && !TextUtils.isEmpty(cardTypeWithNumber);
    }
}
