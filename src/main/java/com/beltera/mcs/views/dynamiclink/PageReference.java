package com.beltera.mcs.views.dynamiclink;

/**
 * A page that a dynamic link can open by name: the screen class to start for it.
 */
public class PageReference {

    private String pageReferenceId;
    private String viewClass;

    public String getPageReferenceId() {
        return pageReferenceId;
    }

    public void setPageReferenceId(String pageReferenceId) {
        this.pageReferenceId = pageReferenceId;
    }

    public String getViewClass() {
        return viewClass;
    }

    public void setViewClass(String viewClass) {
        this.viewClass = viewClass;
    }
}
