/*
 * A Gson holder for the next expected transaction of a recurring merchant. Its two fields are
 * typed Object, so Gson keeps whatever JSON type arrives: a String, Double, Boolean, List, map or
 * null.
 */
package com.beltera.mcs.views.cardonfile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NextTransactionDetails {

    @Expose

    
    @SerializedName("transactionDate")
    private Object transactionDate;

    @Expose

    
    @SerializedName("transactionAmount")
    private Object transactionAmount;

}
