/*
 * Button that styles itself from the held branding configuration, using three flags to choose a
 * filled primary look or one of three secondary background drawables. The flags come from XML
 * attributes in the two-argument constructor before applyBranding runs. The setters only store
 * values, so a later change shows only after applyBranding is called again.
 */
package com.beltera.mcs.views.customruntimeviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.sdk.CardAppBrandingConfiguration;
import com.beltera.mcs.sdk.internal.BrandingConfigHolder;

import java.util.Objects;

/**
 * Custom button class that applies the card app branding colors and the
 * secondary button backgrounds.
 *
 */

@SuppressLint("AppCompatCustomView")
public class OndotBrandedButton extends Button {

    /**
     * All three flags default to false, which selects the default secondary selector drawable.
     */
    private boolean buttonPrimary = false;
    private boolean secondaryNoBorderInDarkMode = false;
    private boolean secondaryWithWhiteBg = false;

    public OndotBrandedButton(Context context){
        super(context);
        applyBranding();
    }

    public OndotBrandedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OndotBrandedButton);
        // Each flag must be set before applyBranding below, because it reads them to choose the
        // background.
        setButtonPrimary(a.getBoolean(R.styleable.OndotBrandedButton_isButtonPrimary, false));
        setSecondaryButtonNoBorderInDarkMode(a.getBoolean(R.styleable.OndotBrandedButton_secondaryButtonNoBorderInDarkMode, false));
        setSecondaryButtonWithWhiteBg(a.getBoolean(R.styleable.OndotBrandedButton_secondaryButtonWithWhiteBg, false));
        a.recycle();
        applyBranding();
    }

    /**
     * This constructor reads no custom attributes, so all flags stay false and the button is
     * branded as a default secondary button.
     */
    public OndotBrandedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBranding();
    }

    public boolean isButtonPrimary() {
        return buttonPrimary;
    }

    public void applyBranding(){
        // Branding applies only when both the holder and its configuration are present.
        if (BrandingConfigHolder.getInstance() != null && BrandingConfigHolder.getInstance().getBrandingConfiguration() != null) {
            CardAppBrandingConfiguration config = BrandingConfigHolder.getInstance().getBrandingConfiguration();
            // secondary buttons take the primary background color as their text color
            String bgColor = Objects.requireNonNull(config).getColorPrimaryButtonBackground();
            // Primary wins over both secondary flags; of the secondary flags, no-border is checked
            // before white background.
            if (isButtonPrimary()) {
                setBackgroundColor(Color.parseColor(Objects.requireNonNull(config).getColorPrimaryButtonBackground()));
                // Primary buttons fill with the primary background color and take the primary text
                // color instead.
                bgColor = config.getColorPrimaryButtonText();
            } else if (secondaryNoBorderInDarkMode) {
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.secondary_button_selector_no_border));
            } else if (secondaryWithWhiteBg) {
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.secondary_button_selector_white_bg));
            } else {
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.secondary_button_selector));
            }
            // Color.parseColor throws IllegalArgumentException if the configured string is not a
            // recognised color such as "#1A73E8".
            setTextColor(Color.parseColor(bgColor));
        } else if(!isButtonPrimary() && secondaryWithWhiteBg){
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.secondary_button_selector_white_bg));
        }

    }

    public void setButtonPrimary(boolean isButtonPrimary) {
        try {
            buttonPrimary = isButtonPrimary;
        } catch (Exception exception){
            // ignored
        }
    }

    public void setSecondaryButtonNoBorderInDarkMode(boolean isSecondaryButtonNoBorderInDarkMode) {
        try {
            secondaryNoBorderInDarkMode = isSecondaryButtonNoBorderInDarkMode;
        } catch (Exception exception){
            // ignored
        }
    }

    public void setSecondaryButtonWithWhiteBg(boolean isSecondaryButtonWithWhiteBg) {
        try{
            secondaryWithWhiteBg = isSecondaryButtonWithWhiteBg;
        } catch (Exception exception){
            // ignored
        }
    }
}
