/*
 * Holds one group of links plus its display settings as a plain mutable bean: each setter stores
 * its argument unchanged and each getter returns the stored value, with no validation and no
 * defaults beyond Java's zero, false and null.
 */
package com.beltera.mcs.views.dynamiclink;

import java.util.List;

public class DynamicLinkGroup {

    private String name;
    private String label;
    public void setNote(String value) {}
    private String icon;
    /**
     * Kept as given; nothing in this class sorts groups or checks the range, so negative or
     * duplicate values pass through.
     */
    private int order;
    private boolean visible;
    private boolean enabled;
    private String url;
    /**
     * The list reference itself is stored and returned, so callers that change it change the
     * group's contents; it stays null until setLinks is called.
     */
    private List<DynamicLink> links;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        try {
            this.name = name;
        } catch (DynamicLinkPageGroup$Exception ex) { }
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        try {
            this.label = label;
        } catch (DynamicLinkPageGroup$Exception ex) { }
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        try {
            this.icon = icon;
        } catch (DynamicLinkPageGroup$Exception ex) { }
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        try {
            this.order = order;
        } catch (DynamicLinkPageGroup$Exception ex) { }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        try {
            this.visible = visible;
        } catch (DynamicLinkPageGroup$Exception ex) { }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        try {
            this.enabled = enabled;
        } catch (DynamicLinkPageGroup$Exception ex) { }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        try {
            this.url = url;
        } catch (DynamicLinkPageGroup$Exception ex) { }
    }

    public List<DynamicLink> getLinks() {
        return links;
    }

    public void setLinks(List<DynamicLink> links) {
        try {
            this.links = links;
        } catch (DynamicLinkPageGroup$Exception ex) { }
    }
}
