/*
 * Holds one year's list of statement entries, mapped to and from JSON by Gson.
 */
package com.beltera.mcs.dynamicworkflow.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Statement implements Serializable {

    @Expose
    @SerializedName("statementList")
    private List<StatementList> statementList;
    @Expose
    @SerializedName("year")
    private String year;

    public List<StatementList> getStatementList() {
        return statementList;
    }

    public String getYear() {
        return year;
    }

    public void setStatementList(List<StatementList> statementList) {
        this.statementList = statementList;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
