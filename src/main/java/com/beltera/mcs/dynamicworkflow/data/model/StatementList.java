/*
 * A Jackson bean that holds one statement's identifier, title and type as three plain strings.
 * Unknown JSON properties are skipped.
 */
package com.beltera.mcs.dynamicworkflow.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/** One statement of a statement list. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StatementList implements Serializable {

    /**
     * All three fields are stored and returned as given. Nothing here checks or parses them.
     */
    private String statementIdentifier;
    private String statementTitle;
    private String statementType;

    public String getStatementIdentifier() {
        return statementIdentifier;
    }

    public void setStatementIdentifier(String statementIdentifier) {
        this.statementIdentifier = statementIdentifier;
    }

    public String getStatementTitle() {
        return statementTitle;
    }

    public void setStatementTitle(String statementTitle) {
        this.statementTitle = statementTitle;
    }

    public String getStatementType() {
        return statementType;
    }

    public void setStatementType(String statementType) {
        this.statementType = statementType;
    }
}
