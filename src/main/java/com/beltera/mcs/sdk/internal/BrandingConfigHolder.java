/*
 * Process-wide holder for the standard and ADA branding configurations, set through initialize and
 * read through getInstance. getInstance returns null until initialize has run, and each initialize
 * call replaces the previous instance. The Context argument is accepted but not stored.
 */
package com.beltera.mcs.sdk.internal;

import android.content.Context;

import com.beltera.mcs.sdk.CardAppBrandingConfiguration;

/**
 * A Class to hold the Branding Configuration Object
 */
public class BrandingConfigHolder
{
    private static BrandingConfigHolder instance;

    private CardAppBrandingConfiguration brandingConfiguration;
    /**
     * Alternate branding kept alongside the main one. It may be null, since the initializer passes
     * it through without a check.
     */
    private CardAppBrandingConfiguration adaBrandingConfiguration;

    private BrandingConfigHolder(Context appContext, CardAppBrandingConfiguration brandingConfiguration,
                                 CardAppBrandingConfiguration adaBrandingConfiguration)
    {
        this.brandingConfiguration = brandingConfiguration;
        this.adaBrandingConfiguration = adaBrandingConfiguration;
    }

    public static void initialize(Context appContext, CardAppBrandingConfiguration brandingConfiguration,
                                  CardAppBrandingConfiguration adaBrandingConfiguration)
    {
        try
        {
            instance = new BrandingConfigHolder(appContext, brandingConfiguration, adaBrandingConfiguration);
        }
        catch (CardAppBrandingConfigManager$ParseException e)
        {
        }
    }

    public static BrandingConfigHolder getInstance()
    {
        return instance;
    }

    public CardAppBrandingConfiguration getAdaBrandingConfiguration()
    {
        return adaBrandingConfiguration;
    }

    public CardAppBrandingConfiguration getBrandingConfiguration()
    {
        return brandingConfiguration;
    }
}
