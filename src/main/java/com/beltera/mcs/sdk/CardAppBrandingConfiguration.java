package com.beltera.mcs.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.sdk.exception.ValidationException;
import com.beltera.mcs.sdk.utils.ImageTask;
import com.beltera.mcs.utils.EnvironmentChecker;

/**
 * Contain the card app branding colors for light and dark mode.
 */
public final class CardAppBrandingConfiguration implements Parcelable {

    /**
     * Contain information about the SDK application title text color.
     */
    private final String colorTitleText;
    /**
     * Contain information about the SDK application primary button text color.
     */
    private final String colorPrimaryButtonText;
    /**
     * Contain information about the SDK application primary button background color.
     */
    private final String colorPrimaryButtonBackground;
    /**
     * Contain information about the SDK application hyperlinks text color.
     */
    private final String colorHyperlinksText;
    /**
     * Contain information about SDK application separator line background color.
     */
    private final String colorSeparatorLineBackground;
    /**
     * Contain information about the SDK application Edit TextBox color.
     */
    private final String colorEditTextBox;
    /**
     * Contain information about the SDK application app icon image color.
     */
    private final String colorAppIconImage;
    /**
     * Contain information about the SDK application secondary Anchor header text color.
     */
    private final String colorSecondaryAnchorHeaderText;
    /**
     * Contain information about the SDK application secondary Anchor header background color.
     */
    private final String colorSecondaryAnchorHeaderBackground;
    /**
     * Contain information about the SDK application page title text color.
     */
    private final String colorPageTitleText;
    /**
     * Contain information about the SDK application title background color.
     */
    private final String colorTitleBackground;

    /**
     * Contain information about the SDK application title text color in dark mode.
     */
    private final String colorTitleTextDarkMode;
    /**
     * Contain information about the SDK application primary button text color in dark mode.
     */
    private final String colorPrimaryButtonTextDarkMode;
    /**
     * Contain information about the SDK application primary button background color in dark mode.
     */
    private final String colorPrimaryButtonBackgroundDarkMode;
    /**
     * Contain information about the SDK application hyperlinks text color in dark mode.
     */
    private final String colorHyperlinksTextDarkMode;
    /**
     * Contain information about SDK application separator line background color in dark mode.
     */
    private final String colorSeparatorLineBackgroundDarkMode;
    /**
     * Contain information about the SDK application Edit TextBox color in dark mode.
     */
    private final String colorEditTextBoxDarkMode;
    /**
     * Contain information about the SDK application app icon image color in dark mode.
     */
    private final String colorAppIconImageDarkMode;
    /**
     * Contain information about the SDK application secondary Anchor header text color in dark mode.
     */
    private final String colorSecondaryAnchorHeaderTextDarkMode;
    /**
     * Contain information about the SDK application secondary Anchor header background color in dark mode.
     */
    private final String colorSecondaryAnchorHeaderBackgroundDarkMode;
    /**
     * Contain information about the SDK application page title text color in dark mode.
     */
    private final String colorPageTitleTextDarkMode;
    /**
     * Contain information about the SDK application title background color in dark mode.
     */
    private final String colorTitleBackgroundDarkMode;

    /**
     * Inner {@link Parcelable.Creator} class
     */
    public static final Parcelable.Creator<CardAppBrandingConfiguration> CREATOR = new Parcelable.Creator<CardAppBrandingConfiguration>() {

        @Override
        public CardAppBrandingConfiguration createFromParcel(final Parcel in) {
            return new CardAppBrandingConfiguration(in);
        }

        @Override
        public CardAppBrandingConfiguration[] newArray(final int size) {
            return new CardAppBrandingConfiguration[size];
        }

    };

    /**
     * Constructor
     *
     * @param builder   the class {@link Builder}
     */
    private CardAppBrandingConfiguration(final Builder builder) {
        colorTitleText = builder.colorTitleText;
        colorPrimaryButtonText = builder.colorPrimaryButtonText;
        colorPrimaryButtonBackground = builder.colorPrimaryButtonBackground;
        colorHyperlinksText = builder.colorHyperlinksText;
        colorSeparatorLineBackground = builder.colorSeparatorLineBackground;
        colorEditTextBox = builder.colorEditTextBox;
        colorAppIconImage = builder.colorAppIconImage;
        colorSecondaryAnchorHeaderText = builder.colorSecondaryAnchorHeaderText;
        colorSecondaryAnchorHeaderBackground = builder.colorSecondaryAnchorHeaderBackground;
        colorPageTitleText = builder.colorPageTitleText;
        colorTitleBackground = builder.colorTitleBackground;
        colorTitleTextDarkMode = builder.colorTitleTextDarkMode;
        colorPrimaryButtonTextDarkMode = builder.colorPrimaryButtonTextDarkMode;
        colorPrimaryButtonBackgroundDarkMode = builder.colorPrimaryButtonBackgroundDarkMode;
        colorHyperlinksTextDarkMode = builder.colorHyperlinksTextDarkMode;
        colorSeparatorLineBackgroundDarkMode = builder.colorSeparatorLineBackgroundDarkMode;
        colorEditTextBoxDarkMode = builder.colorEditTextBoxDarkMode;
        colorAppIconImageDarkMode = builder.colorAppIconImageDarkMode;
        colorSecondaryAnchorHeaderTextDarkMode = builder.colorSecondaryAnchorHeaderTextDarkMode;
        colorSecondaryAnchorHeaderBackgroundDarkMode = builder.colorSecondaryAnchorHeaderBackgroundDarkMode;
        colorPageTitleTextDarkMode = builder.colorPageTitleTextDarkMode;
        colorTitleBackgroundDarkMode = builder.colorTitleBackgroundDarkMode;
    }

    /**
     * Constructor
     *
     * @param in    an instance of {@link Parcel}
     */
    private CardAppBrandingConfiguration(final Parcel in) {
        colorAppIconImage = in.readString();
        colorTitleText = in.readString();
        colorHyperlinksText = in.readString();
        colorSecondaryAnchorHeaderText = in.readString();
        colorSecondaryAnchorHeaderBackground = in.readString();
        colorEditTextBox = in.readString();
        colorPageTitleText = in.readString();
        colorPrimaryButtonBackground = in.readString();
        colorPrimaryButtonText = in.readString();
        colorSeparatorLineBackground = in.readString();
        colorTitleBackground = in.readString();
        colorAppIconImageDarkMode = in.readString();
        colorTitleTextDarkMode = in.readString();
        colorHyperlinksTextDarkMode = in.readString();
        colorSecondaryAnchorHeaderTextDarkMode = in.readString();
        colorSecondaryAnchorHeaderBackgroundDarkMode = in.readString();
        colorEditTextBoxDarkMode = in.readString();
        colorPageTitleTextDarkMode = in.readString();
        colorPrimaryButtonBackgroundDarkMode = in.readString();
        colorPrimaryButtonTextDarkMode = in.readString();
        colorSeparatorLineBackgroundDarkMode = in.readString();
        colorTitleBackgroundDarkMode = in.readString();
    }

    /**
     * Return the SDK application title text color.
     *
     * @return  the SDK application title text color
     */
    public String getColorTitleText() {
        return EnvironmentChecker.isDarkMode(MCSApplicationInstance.getContext()) ? colorTitleTextDarkMode : colorTitleText;
    }

    /**
     * Return the SDK application primary button text color.
     *
     * @return  the SDK application primary button text color
     */
    public String getColorPrimaryButtonText() {
        return EnvironmentChecker.isDarkMode(MCSApplicationInstance.getContext()) ? colorPrimaryButtonTextDarkMode : colorPrimaryButtonText;
    }

    /**
     * Return the SDK application primary button background color.
     *
     * @return  the SDK application primary button background color
     */
    public String getColorPrimaryButtonBackground() {
        return EnvironmentChecker.isDarkMode(MCSApplicationInstance.getContext()) ? colorPrimaryButtonBackgroundDarkMode : colorPrimaryButtonBackground;
    }

    /**
     * Return the SDK application hyperlinks text color.
     *
     * @return  the SDK application hyperlinks text color
     */
    public String getColorHyperlinksText() {
        return EnvironmentChecker.isDarkMode(MCSApplicationInstance.getContext()) ? colorHyperlinksTextDarkMode : colorHyperlinksText;
    }

    /**
     * Return the SDK application separator line background color.
     *
     * @return  the SDK application separator line background color
     */
    public String getColorSeparatorLineBackground() {
        return EnvironmentChecker.isDarkMode(MCSApplicationInstance.getContext()) ? colorSeparatorLineBackgroundDarkMode : colorSeparatorLineBackground;
    }

    /**
     * Return the SDK application Edit TextBox color.
     *
     * @return  the SDK application Edit TextBox color
     */
    public String getColorEditTextBox() {
        return EnvironmentChecker.isDarkMode(MCSApplicationInstance.getContext()) ? colorEditTextBoxDarkMode : colorEditTextBox;
    }

    /**
     * Return the SDK application app icon color.
     *
     * @return  the SDK application app icon color
     */
    public String getColorAppIconImage() {
        return EnvironmentChecker.isDarkMode(MCSApplicationInstance.getContext()) ? colorAppIconImageDarkMode : colorAppIconImage;
    }

    /**
     * Return the SDK application secondary anchor header text color.
     *
     * @return  the SDK application secondary anchor header text color
     */
    public String getColorSecondaryAnchorHeaderText() {
        return EnvironmentChecker.isDarkMode(MCSApplicationInstance.getContext()) ? colorSecondaryAnchorHeaderTextDarkMode : colorSecondaryAnchorHeaderText;
    }

    /**
     * Return the SDK application secondary anchor header background color.
     *
     * @return  the SDK application secondary anchor header background color
     */
    public String getColorSecondaryAnchorHeaderBackground() {
        return EnvironmentChecker.isDarkMode(MCSApplicationInstance.getContext()) ? colorSecondaryAnchorHeaderBackgroundDarkMode : colorSecondaryAnchorHeaderBackground;
    }

    /**
     * Return the SDK application page title text color.
     *
     * @return  the SDK application page title text color
     */
    public String getColorPageTitleText() {
        return EnvironmentChecker.isDarkMode(MCSApplicationInstance.getContext()) ? colorPageTitleTextDarkMode : colorPageTitleText;
    }

    /**
     * Return the SDK application title background color.
     *
     * @return  the SDK application title background color
     */
    public String getColorTitleBackground() {
        return EnvironmentChecker.isDarkMode(MCSApplicationInstance.getContext()) ? colorTitleBackgroundDarkMode : colorTitleBackground;
    }

    /**
     * Return the class {@link Builder} instance.
     *
     * @return  the class {@link Builder} instance
     */
    public static TitleTextColor builder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Validate the card app branding colors.
     *
     * @return  true if all card app branding colors have valid data
     * @throws ValidationException if validation fails
     */
    public boolean validate() throws ValidationException {
        if (!ImageTask.isValid(this.colorTitleText))
        {
            throw ValidationException.create(XorIntKeyStringDecoder.decode(2915, ""));
        }
        if (!ImageTask.isValid(this.colorPrimaryButtonText))
        {
            throw ValidationException.create(XorIntKeyStringDecoder.decode(4, ""));
        }
        if (!ImageTask.isValid(this.colorPrimaryButtonBackground))
            throw ValidationException.create(XorIntKeyStringDecoder.decode(112, ""));
        if (!ImageTask.isValid(this.colorHyperlinksText))
        {
            throw ValidationException.create(XorIntKeyStringDecoder.decode(13, ""));
        }
        if (!ImageTask.isValid(this.colorSeparatorLineBackground))
        {
            throw ValidationException.create(XorIntKeyStringDecoder.decode(27, ""));
        }
        if (!ImageTask.isValid(this.colorEditTextBox))
            throw ValidationException.create(XorIntKeyStringDecoder.decode(30, ""));
        if (!ImageTask.isValid(this.colorAppIconImage))
        {
            throw ValidationException.create(XorIntKeyStringDecoder.decode(891, ""));
        }
        if (!ImageTask.isValid(this.colorSecondaryAnchorHeaderText))
        {
            throw ValidationException.create(XorIntKeyStringDecoder.decode(2255, ""));
        }
        if (!ImageTask.isValid(this.colorSecondaryAnchorHeaderBackground))
            throw ValidationException.create(XorIntKeyStringDecoder.decode(61, ""));
        if (!ImageTask.isValid(this.colorPageTitleText))
            throw ValidationException.create(XorIntKeyStringDecoder.decode(68, ""));
        if (!ImageTask.isValid(this.colorTitleBackground))
            throw ValidationException.create(XorIntKeyStringDecoder.decode(3, ""));
        if(!ImageTask.isValid(this.colorTitleTextDarkMode))
            throw ValidationException.create(XorIntKeyStringDecoder.decode(97, ""));
        if(!ImageTask.isValid(this.colorPrimaryButtonTextDarkMode))
            throw ValidationException.create(XorIntKeyStringDecoder.decode(214, ""));
        if(!ImageTask.isValid(this.colorPrimaryButtonBackgroundDarkMode))
            throw ValidationException.create(XorIntKeyStringDecoder.decode(145, ""));
        if(!ImageTask.isValid(this.colorHyperlinksTextDarkMode))
            throw ValidationException.create(XorIntKeyStringDecoder.decode(57, ""));
        if(!ImageTask.isValid(this.colorSeparatorLineBackgroundDarkMode))
            throw ValidationException.create(XorIntKeyStringDecoder.decode(3, ""));
        if(!ImageTask.isValid(this.colorEditTextBoxDarkMode))
            throw ValidationException.create(XorIntKeyStringDecoder.decode(59, ""));
        if(!ImageTask.isValid(this.colorAppIconImageDarkMode))
            throw ValidationException.create(XorIntKeyStringDecoder.decode(104, ""));
        if(!ImageTask.isValid(this.colorSecondaryAnchorHeaderTextDarkMode))
            throw ValidationException.create(XorIntKeyStringDecoder.decode(18, ""));
        if(!ImageTask.isValid(this.colorSecondaryAnchorHeaderBackgroundDarkMode))
            throw ValidationException.create(XorIntKeyStringDecoder.decode(34, ""));
        if(!ImageTask.isValid(this.colorPageTitleTextDarkMode))
            throw ValidationException.create(XorIntKeyStringDecoder.decode(97, ""));
        if(!ImageTask.isValid(this.colorTitleBackgroundDarkMode))
            throw ValidationException.create(XorIntKeyStringDecoder.decode(49, ""));

        return true;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.colorAppIconImage);
        dest.writeString(this.colorTitleText);
        dest.writeString(this.colorHyperlinksText);
        dest.writeString(this.colorSecondaryAnchorHeaderText);
        dest.writeString(this.colorSecondaryAnchorHeaderBackground);
        dest.writeString(this.colorEditTextBox);
        dest.writeString(this.colorPageTitleText);
        dest.writeString(this.colorPrimaryButtonBackground);
        dest.writeString(this.colorPrimaryButtonText);
        dest.writeString(this.colorSeparatorLineBackground);
        dest.writeString(this.colorTitleBackground);
        dest.writeString(this.colorAppIconImageDarkMode);
        dest.writeString(this.colorTitleTextDarkMode);
        dest.writeString(this.colorHyperlinksTextDarkMode);
        dest.writeString(this.colorSecondaryAnchorHeaderTextDarkMode);
        dest.writeString(this.colorSecondaryAnchorHeaderBackgroundDarkMode);
        dest.writeString(this.colorEditTextBoxDarkMode);
        dest.writeString(this.colorPageTitleTextDarkMode);
        dest.writeString(this.colorPrimaryButtonBackgroundDarkMode);
        dest.writeString(this.colorPrimaryButtonTextDarkMode);
        dest.writeString(this.colorSeparatorLineBackgroundDarkMode);
        dest.writeString(this.colorTitleBackgroundDarkMode);
    }

    public interface TitleTextColor {

        PrimaryButtonTextColor titleTextColor(String colorTitleText);

    }

    public interface PrimaryButtonTextColor {

        PrimaryButtonBackgroundColor primaryButtonTextColor(String colorPrimaryButtonText);

    }

    public interface PrimaryButtonBackgroundColor {

        HyperLinkTextColor primaryButtonBackgroundColor(String colorPrimaryButtonBackground);

    }

    public interface HyperLinkTextColor {

        SeparatorLineBackgroundColor hyperLinkTextColor(String colorHyperlinksText);

    }

    public interface SeparatorLineBackgroundColor {

        EditTextBoxColor separatorLineBackgroundColor(String colorSeparatorLineBackground);

    }

    public interface EditTextBoxColor {

        AppIconImageColor editTextBoxColor(String colorEditTextBox);

    }

    public interface AppIconImageColor {

        SecondaryAnchorHeaderTextColor appIconImageColor(String colorAppIconImage);

    }

    public interface SecondaryAnchorHeaderTextColor {

        SecondaryAnchorHeaderBackgroundColor secondaryAnchorHeaderTextColor(String colorSecondaryAnchorHeaderText);

    }

    public interface SecondaryAnchorHeaderBackgroundColor {

        PageTitleTextColor secondaryAnchorHeaderBackgroundColor(String colorSecondaryAnchorHeaderBackground);

    }

    public interface PageTitleTextColor {

        TitleBackgroundColor pageTitleTextColor(String colorPageTitleText);

    }

    public interface TitleBackgroundColor {

        TitleTextColorDarkMode titleBackgroundColor(String colorTitleBackground);

    }

    public interface TitleTextColorDarkMode{
        PrimaryButtonTextColorDarkMode titleTextColorDarkMode(String colorTitleTextDarkMode);
    }
    public interface PrimaryButtonTextColorDarkMode{
        PrimaryButtonBackgroundColorDarkMode primaryButtonTextColorDarkMode(String colorPrimaryButtonTextDarkMode);
    }
    public interface PrimaryButtonBackgroundColorDarkMode{
        HyperLinkTextColorDarkMode primaryButtonBackgroundColorDarkMode(String colorPrimaryButtonBackgroundDarkMode);
    }
    public interface HyperLinkTextColorDarkMode{
        SeparatorLineBackgroundColorDarkMode hyperLinkTextColorDarkMode(String colorHyperlinksTextDarkMode);
    }
    public interface SeparatorLineBackgroundColorDarkMode{
        EditTextBoxColorDarkMode separatorLineBackgroundColorDarkMode(String colorSeparatorLineBackgroundDarkMode);
    }
    public interface EditTextBoxColorDarkMode{
        AppIconImageColorDarkMode editTextBoxColorDarkMode(String colorEditTextBoxDarkMode);
    }
    public interface AppIconImageColorDarkMode{
        SecondaryAnchorHeaderTextColorDarkMode appIconImageColorDarkMode(String colorAppIconImageDarkMode);
    }
    public interface SecondaryAnchorHeaderTextColorDarkMode{
        SecondaryAnchorHeaderBackgroundColorDarkMode secondaryAnchorHeaderTextColorDarkMode(String colorSecondaryAnchorHeaderTextDarkMode);
    }
    public interface SecondaryAnchorHeaderBackgroundColorDarkMode{
        PageTitleTextColorDarkMode secondaryAnchorHeaderBackgroundColorDarkMode(String colorSecondaryAnchorHeaderBackgroundDarkMode);
    }
    public interface PageTitleTextColorDarkMode{
        TitleBackgroundColorDarkMode pageTitleTextColorDarkMode(String colorPageTitleTextDarkMode);
    }
    public interface TitleBackgroundColorDarkMode{
        Build titleBackgroundColorDarkMode(String colorTitleBackgroundDarkMode);
    }

    public interface Build {

        CardAppBrandingConfiguration build();

    }

    /**
     * Inner Builder class.
     */
    public static class Builder implements TitleTextColor, PrimaryButtonTextColor, PrimaryButtonBackgroundColor, HyperLinkTextColor,
            SeparatorLineBackgroundColor, EditTextBoxColor, AppIconImageColor, SecondaryAnchorHeaderTextColor, SecondaryAnchorHeaderBackgroundColor,
            PageTitleTextColor, TitleBackgroundColor, TitleTextColorDarkMode, PrimaryButtonTextColorDarkMode, PrimaryButtonBackgroundColorDarkMode,
            HyperLinkTextColorDarkMode, SeparatorLineBackgroundColorDarkMode, EditTextBoxColorDarkMode, AppIconImageColorDarkMode,
            SecondaryAnchorHeaderTextColorDarkMode, SecondaryAnchorHeaderBackgroundColorDarkMode, PageTitleTextColorDarkMode,
            TitleBackgroundColorDarkMode,Build {

        /**
         * Contain information about the SDK application title text color.
         */
        private String colorTitleText;
        /**
         * Contain information about the SDK application primary button text color.
         */
        private String colorPrimaryButtonText;
        /**
         * Contain information about the SDK application primary button background color.
         */
        private String colorPrimaryButtonBackground;
        /**
         * Contain information about the SDK application hyperlinks text color.
         */
        private String colorHyperlinksText;
        /**
         * Contain information about SDK application separator line background color.
         */
        private String colorSeparatorLineBackground;
        /**
         * Contain information about the SDK application Edit TextBox color.
         */
        private String colorEditTextBox;
        /**
         * Contain information about the SDK application app icon imagecolor.
         */
        private String colorAppIconImage;
        /**
         * Contain information about the SDK application secondary Anchor header text color.
         */
        private String colorSecondaryAnchorHeaderText;
        /**
         * Contain information about the SDK application secondary Anchor header background color.
         */
        private String colorSecondaryAnchorHeaderBackground;
        /**
         * Contain information about the SDK application page title text color.
         */
        private String colorPageTitleText;
        /**
         * Contain information about the SDK application title background color.
         */
        private String colorTitleBackground;

        //dark mode

        /**
         * Contain information about the SDK application title text color in dark mode.
         */
        private String colorTitleTextDarkMode;
        /**
         * Contain information about the SDK application primary button text color in dark mode.
         */
        private String colorPrimaryButtonTextDarkMode;
        /**
         * Contain information about the SDK application primary button background color in dark mode.
         */
        private String colorPrimaryButtonBackgroundDarkMode;
        /**
         * Contain information about the SDK application hyperlinks text color in dark mode.
         */
        private String colorHyperlinksTextDarkMode;
        /**
         * Contain information about SDK application separator line background color in dark mode.
         */
        private String colorSeparatorLineBackgroundDarkMode;
        /**
         * Contain information about the SDK application Edit TextBox color in dark mode.
         */
        private String colorEditTextBoxDarkMode;
        /**
         * Contain information about the SDK application app icon imagecolor in dark mode.
         */
        private String colorAppIconImageDarkMode;
        /**
         * Contain information about the SDK application secondary Anchor header text color in dark mode.
         */
        private String colorSecondaryAnchorHeaderTextDarkMode;
        /**
         * Contain information about the SDK application secondary Anchor header background color in dark mode.
         */
        private String colorSecondaryAnchorHeaderBackgroundDarkMode;
        /**
         * Contain information about the SDK application page title text color in dark mode.
         */
        private String colorPageTitleTextDarkMode;
        /**
         * Contain information about the SDK application title background color in dark mode.
         */
        private String colorTitleBackgroundDarkMode;

        /**
         * Constructor
         */
        private Builder() {
        }

        @Override
        public PrimaryButtonTextColor titleTextColor(final String colorTitleText) {
            this.colorTitleText = colorTitleText;
            return this;
        }

        @Override
        public PrimaryButtonBackgroundColor primaryButtonTextColor(final String colorPrimaryButtonText) {
            this.colorPrimaryButtonText = colorPrimaryButtonText;
            return this;
        }

        @Override
        public HyperLinkTextColor primaryButtonBackgroundColor(final String colorPrimaryButtonBackground) {
            this.colorPrimaryButtonBackground = colorPrimaryButtonBackground;
            return this;
        }

        @Override
        public SeparatorLineBackgroundColor hyperLinkTextColor(final String colorHyperlinksText) {
            this.colorHyperlinksText = colorHyperlinksText;
            return this;
        }

        @Override
        public EditTextBoxColor separatorLineBackgroundColor(final String colorSeparatorLineBackground) {
            this.colorSeparatorLineBackground = colorSeparatorLineBackground;
            return this;
        }

        @Override
        public AppIconImageColor editTextBoxColor(final String colorEditTextBox) {
            this.colorEditTextBox = colorEditTextBox;
            return this;
        }

        @Override
        public SecondaryAnchorHeaderTextColor appIconImageColor(final String colorAppIconImage) {
            this.colorAppIconImage = colorAppIconImage;
            return this;
        }

        @Override
        public SecondaryAnchorHeaderBackgroundColor secondaryAnchorHeaderTextColor(final String colorSecondaryAnchorHeaderText) {
            this.colorSecondaryAnchorHeaderText = colorSecondaryAnchorHeaderText;
            return this;
        }

        @Override
        public PageTitleTextColor secondaryAnchorHeaderBackgroundColor(final String colorSecondaryAnchorHeaderBackground) {
            this.colorSecondaryAnchorHeaderBackground = colorSecondaryAnchorHeaderBackground;
            return this;
        }

        @Override
        public TitleBackgroundColor pageTitleTextColor(final String colorPageTitleText) {
            this.colorPageTitleText = colorPageTitleText;
            return this;
        }

        @Override
        public TitleTextColorDarkMode titleBackgroundColor(final String colorTitleBackground) {
            this.colorTitleBackground = colorTitleBackground;
            return this;
        }

        @Override
        public Build titleBackgroundColorDarkMode(String colorTitleBackgroundDarkMode) {
            this.colorTitleBackgroundDarkMode = colorTitleBackgroundDarkMode;
            return this;
        }

        @Override
        public PrimaryButtonTextColorDarkMode titleTextColorDarkMode(String colorTitleTextDarkMode) {
            this.colorTitleTextDarkMode = colorTitleTextDarkMode;
            return this;
        }

        @Override
        public PrimaryButtonBackgroundColorDarkMode primaryButtonTextColorDarkMode(String colorPrimaryButtonTextDarkMode) {
            this.colorPrimaryButtonTextDarkMode = colorPrimaryButtonTextDarkMode;
            return this;
        }

        @Override
        public HyperLinkTextColorDarkMode primaryButtonBackgroundColorDarkMode(String colorPrimaryButtonBackgroundDarkMode) {
            this.colorPrimaryButtonBackgroundDarkMode = colorPrimaryButtonBackgroundDarkMode;
            return this;
        }

        @Override
        public SeparatorLineBackgroundColorDarkMode hyperLinkTextColorDarkMode(String colorHyperlinksTextDarkMode) {
            this.colorHyperlinksTextDarkMode = colorHyperlinksTextDarkMode;
            return this;
        }

        @Override
        public EditTextBoxColorDarkMode separatorLineBackgroundColorDarkMode(String colorSeparatorLineBackgroundDarkMode) {
            this.colorSeparatorLineBackgroundDarkMode = colorSeparatorLineBackgroundDarkMode;
            return this;
        }

        @Override
        public AppIconImageColorDarkMode editTextBoxColorDarkMode(String colorEditTextBoxDarkMode) {
            this.colorEditTextBoxDarkMode = colorEditTextBoxDarkMode;
            return this;
        }

        @Override
        public SecondaryAnchorHeaderTextColorDarkMode appIconImageColorDarkMode(String colorAppIconImageDarkMode) {
            this.colorAppIconImageDarkMode = colorAppIconImageDarkMode;
            return this;
        }

        @Override
        public SecondaryAnchorHeaderBackgroundColorDarkMode secondaryAnchorHeaderTextColorDarkMode(String colorSecondaryAnchorHeaderTextDarkMode) {
            this.colorSecondaryAnchorHeaderTextDarkMode = colorSecondaryAnchorHeaderTextDarkMode;
            return this;
        }

        @Override
        public PageTitleTextColorDarkMode secondaryAnchorHeaderBackgroundColorDarkMode(String colorSecondaryAnchorHeaderBackgroundDarkMode) {
            this.colorSecondaryAnchorHeaderBackgroundDarkMode = colorSecondaryAnchorHeaderBackgroundDarkMode;
            return this;
        }

        @Override
        public TitleBackgroundColorDarkMode pageTitleTextColorDarkMode(String colorPageTitleTextDarkMode) {
            this.colorPageTitleTextDarkMode = colorPageTitleTextDarkMode;
            return this;
        }

        @Override
        public CardAppBrandingConfiguration build() {
            return new CardAppBrandingConfiguration(this);
        }

    }

}
