package com.beltera.mcs.model;

/** The branding colours that a branding asset gives for light and dark mode. */
public class Themes {

    private BrandingColorConfig lightTheme;
    private BrandingColorConfig darkTheme;

    public BrandingColorConfig getLightTheme() {
        return lightTheme;
    }

    public BrandingColorConfig getDarkTheme() {
        return darkTheme;
    }
}
