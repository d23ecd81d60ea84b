/*
 * Loads branding colour themes from an asset-backed configuration group and turns them into a
 * card-app branding configuration. getBrandingTheme checks an enable flag, selects the entry for
 * the branding version held in a string resource, converts it through Gson into Themes and picks
 * one theme by mode. buildCardAppBranding fetches two modes, copies both into the builder and
 * validates. Failures come back as null, not exceptions.
 */
package com.beltera.mcs.sdk.utils;

import com.google.gson.Gson;

import android.content.Context;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.model.BrandingColorConfig;
import com.beltera.mcs.model.Themes;
import com.beltera.mcs.sdk.CardAppBrandingConfiguration;
import com.beltera.mcs.sdk.exception.ValidationException;

import java.util.Map;

public final class BrandingConfigUtils {
    // Reads the branding themes for the configured branding version; returns null when unavailable.
    public static BrandingColorConfig getBrandingTheme(Context context, String themeMode) {
        try {
            String brandingVersion = context.getString(R.string.app_l2branding_version_value);
            Map appConfigResult = AssetStrings.getInstance().getSubGroup(context, XorIntKeyStringDecoder.decode(90, ""), XorIntKeyStringDecoder.decode(315, ""), "");
            // Continues only when the group exists, holds the checked key, and its flag entry
            // equals Boolean true; a string "true" would not match.
            if (appConfigResult == null || !appConfigResult.containsKey(XorIntKeyStringDecoder.decode(689, "")) || !appConfigResult.get(XorIntKeyStringDecoder.decode(767, "")).equals(true)) {
                return null;
            }
            Gson jsonMapper = new Gson();
            Map versionMap = (Map) appConfigResult.get(XorIntKeyStringDecoder.decode(713, ""));
            // If the branding version has no entry, themesMap is null and the next dereference
            // throws, which ends in null below.
            Map themesMap = (Map) versionMap.get(brandingVersion);
            // Serialises the nested map back to JSON so Gson can rebuild it as the typed Themes
            // class.
            String json = jsonMapper.toJson((Map) themesMap.get(XorIntKeyStringDecoder.decode(201, "")));
            Themes themes = jsonMapper.fromJson(json, Themes.class);

            // Dark is returned only on a case-insensitive match of this mode name and only when
            // present; any other mode, including null, falls back to light.
            if (themeMode != null && themeMode.equalsIgnoreCase(XorIntKeyStringDecoder.decode(1711, "")) && themes.getDarkTheme() != null) {
                return themes.getDarkTheme();
            }
            return themes.getLightTheme();

        } catch (Exception e) {
            // Failed casts, missing entries and malformed JSON all end here as null.
            return null;
        }
    }

    public static CardAppBrandingConfiguration buildCardAppBranding(Context context) {
        // Each call re-reads and re-parses the whole configuration; the calls differ only in mode
        // name.
        BrandingColorConfig lightTheme = getBrandingTheme(context, XorIntKeyStringDecoder.decode(37, ""));
        BrandingColorConfig darkTheme = getBrandingTheme(context, XorIntKeyStringDecoder.decode(-95, ""));

        if (lightTheme == null || darkTheme == null) {
            return null;
        }

        // Light values feed the plain setters and dark values the DarkMode ones; getHyperlinks
        // feeds hyperLinkTextColor and getPromoPageTitle feeds pageTitleTextColor.
        CardAppBrandingConfiguration appBranding = CardAppBrandingConfiguration.builder()
                .titleTextColor(lightTheme.getTitleTextColor())
                .primaryButtonTextColor(lightTheme.getPrimaryButtonTextColor())
                .primaryButtonBackgroundColor(lightTheme.getPrimaryButtonBackgroundColor())
                .hyperLinkTextColor(lightTheme.getHyperlinks())
                .separatorLineBackgroundColor(lightTheme.getSeparatorLines())
                .editTextBoxColor(lightTheme.getEditTextBoxColor())
                .appIconImageColor(lightTheme.getAppIcon())
                .secondaryAnchorHeaderTextColor(lightTheme.getSecondaryAnchorHeaderTextColor())
                .secondaryAnchorHeaderBackgroundColor(lightTheme.getSecondaryAnchorHeaderBackgroundColor())
                .pageTitleTextColor(lightTheme.getPromoPageTitle())
                .titleBackgroundColor(lightTheme.getTitleBackgroundColor())
                .titleTextColorDarkMode(darkTheme.getTitleTextColor())
                .primaryButtonTextColorDarkMode(darkTheme.getPrimaryButtonTextColor())
                .primaryButtonBackgroundColorDarkMode(darkTheme.getPrimaryButtonBackgroundColor())
                .hyperLinkTextColorDarkMode(darkTheme.getHyperlinks())
                .separatorLineBackgroundColorDarkMode(darkTheme.getSeparatorLines())
                .editTextBoxColorDarkMode(darkTheme.getEditTextBoxColor())
                .appIconImageColorDarkMode(darkTheme.getAppIcon())
                .secondaryAnchorHeaderTextColorDarkMode(darkTheme.getSecondaryAnchorHeaderTextColor())
                .secondaryAnchorHeaderBackgroundColorDarkMode(darkTheme.getSecondaryAnchorHeaderBackgroundColor())
                .pageTitleTextColorDarkMode(darkTheme.getPromoPageTitle())
                .titleBackgroundColorDarkMode(darkTheme.getTitleBackgroundColor())
                .build();

        try {
            // A rejected configuration also yields null, indistinguishable from an absent one.
            appBranding.validate();
            return appBranding;
        } catch (ValidationException e) {
            return null;
        }
    }

}
