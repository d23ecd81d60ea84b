package com.beltera.mcs.model;

import b8.c_2;

import java.io.Serializable;

/**
 * Branding values are held as Strings. There is no constructor or setter, so the fields are only
 * filled through reflection or deserialization, and any never filled read back as null.
 */
public class BrandingColorConfig implements Serializable {

    /**
     * Each c_2 value differs from its field name, for example "txtEntryLines" on editTextBoxColor.
     * Renaming a field leaves its c_2 value as it is, so keep each pair together.
     */
    @c_2("txtEntryLines")
    private String editTextBoxColor;

    @c_2("separatorLines")
    private String separatorLines;

    @c_2("hyperlinks")
    private String hyperlinks;

    @c_2("checkboxes")
    private String checkboxes;

    @c_2("primBtnBkg")
    private String primaryButtonBackgroundColor;

    @c_2("primBtnTxt")
    private String primaryButtonTextColor;

    @c_2("appIcon")
    private String appIcon;

    @c_2("pageHdrBkg")
    private String titleBackgroundColor;

    @c_2("pageHdrTxt")
    private String titleTextColor;

    @c_2("sectionHdrBkg")
    private String secondaryAnchorHeaderBackgroundColor;

    @c_2("sectionHrdTxt")
    private String secondaryAnchorHeaderTextColor;

    @c_2("promoPageTitle")
    private String promoPageTitle;

    public String getAppIcon() {
        return appIcon;
    }

    public String getCheckboxes() {
        return checkboxes;
    }

    public String getEditTextBoxColor() {
        return editTextBoxColor;
    }

    public String getHyperlinks() {
        return hyperlinks;
    }

    public String getPrimaryButtonBackgroundColor() {
        return primaryButtonBackgroundColor;
    }

    public String getPrimaryButtonTextColor() {
        return primaryButtonTextColor;
    }

    public String getPromoPageTitle() {
        return promoPageTitle;
    }

    public String getSecondaryAnchorHeaderBackgroundColor() {
        return secondaryAnchorHeaderBackgroundColor;
    }

    public String getSecondaryAnchorHeaderTextColor() {
        return secondaryAnchorHeaderTextColor;
    }

    public String getSeparatorLines() {
        return separatorLines;
    }

    public String getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }
}
