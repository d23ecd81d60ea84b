package com.beltera.mcs.dynamicworkflow.core.model;

import java.io.Serializable;

/** A page that a workflow state refers to: its name, how it opens and the screen class. */
public class Page implements Serializable {

    private String pageName;
    private String viewType;
    private String viewClass;

    public Page() {
    }

    public Page(String pageName, String viewType, String viewClass) {
        this.pageName = pageName;
        this.viewType = viewType;
        this.viewClass = viewClass;
    }

    public String getPageName() {
        return pageName;
    }

    public String getViewType() {
        return viewType;
    }

    public String getViewClass() {
        return viewClass;
    }
}
