/*
 * Carries branding colour and asset strings that Gson reads from JSON, with each field bound to a
 * short JSON key through SerializedName. Only getters are exposed, so the values are filled by
 * Gson through field reflection. A key that is missing from the input leaves its field null, and
 * its getter then returns null.
 */
package com.beltera.mcs.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BrandingColorConfig implements Serializable {

    /**
     * Each SerializedName value differs from its field name, for example "txtEntryLines" on editTextBoxColor.
     * Renaming a field leaves its SerializedName value as it is, so keep each pair together.
     */
    @SerializedName("txtEntryLines")
    private String editTextBoxColor;

    @SerializedName("separatorLines")
    private String separatorLines;

    @SerializedName("hyperlinks")
    private String hyperlinks;

    @SerializedName("checkboxes")
    private String checkboxes;

    @SerializedName("primBtnBkg")
    private String primaryButtonBackgroundColor;

    @SerializedName("primBtnTxt")
    private String primaryButtonTextColor;

    /**
     * Stored as an opaque string like the colour fields, and no format is checked here.
     */
    @SerializedName("appIcon")
    private String appIcon;

    @SerializedName("pageHdrBkg")
    private String titleBackgroundColor;

    @SerializedName("pageHdrTxt")
    private String titleTextColor;

    @SerializedName("sectionHdrBkg")
    private String secondaryAnchorHeaderBackgroundColor;

    /**
     * The key is matched exactly as spelled here, and it is not derived from the sectionHdrBkg
     * key, so change each one on its own.
     */
    @SerializedName("sectionHrdTxt")
    private String secondaryAnchorHeaderTextColor;

    @SerializedName("promoPageTitle")
    private String promoPageTitle;

    /**
     * Each getter returns the stored value with no default or fallback.
     */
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
