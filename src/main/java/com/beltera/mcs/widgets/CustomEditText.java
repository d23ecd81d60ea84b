/*
 * An edit text that turns off long-press, text selection and suggestions, and can restrict decimal
 * input to a fixed character set plus the locale's separator. Every constructor runs configure().
 * It installs the action-mode callback from CustomTextInputEditText and applies branding colours
 * when a branding configuration is held. For decimal number fields it also swaps in a new key
 * listener. getSelectionStart is overridden so that a caller found on the stack sees no selection.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;
import com.beltera.mcs.sdk.CardAppBrandingConfiguration;
import com.beltera.mcs.sdk.internal.BrandingConfigHolder;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.text.DecimalFormatSymbols;

public class CustomEditText extends AppCompatEditText {
    public CustomEditText(Context context) {
        super(context);

        configure(null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        configure(attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        configure(attrs);
    }

    private void configure(AttributeSet attrs) {
        CustomTextInputEditText.ActionModeCallback actionModeCallback = new CustomTextInputEditText.ActionModeCallback();

        this.setCustomSelectionActionModeCallback(actionModeCallback);

        this.setLongClickable(false);
        this.setTextIsSelectable(false);

        // Branding is applied only when both the holder and its configuration exist; otherwise
        // neither tint step below runs.
        if (BrandingConfigHolder.getInstance() != null && BrandingConfigHolder.getInstance().getBrandingConfiguration() != null) {
            CardAppBrandingConfiguration brandingConfiguration = BrandingConfigHolder.getInstance().getBrandingConfiguration();

            if (attrs != null) {
                TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomEditText);

                // The underline takes the branding edit-text colour only when the XML sets
                // line_color_change to true; that colour string goes through Color.parseColor,
                // which throws IllegalArgumentException on a malformed value.
                boolean isColorChangeEnable = typedArray.getBoolean(R.styleable.CustomEditText_line_color_change, false);

                typedArray.recycle();

                if (isColorChangeEnable) {
                    this.setSupportBackgroundTintList(ColorStateList.valueOf(Color.parseColor(brandingConfiguration.getColorEditTextBox())));
                }
            }

            // Runs for every branded field, whether or not attrs were given, using the colour
            // resource color_edittext_box.
            OnDotAppUtils.tintEditText(this, ContextCompat.getColor(getContext(), R.color.color_edittext_box));
        }

        // Decimal number input only accepts digits and the locale's decimal separator
        if (getInputType() == InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL) {
            // Reached only when the input type is exactly class number plus the decimal flag, so
            // adding the signed flag, for example, skips this block and keeps the default key
            // listener.
            char decimalSashimi = DecimalFormatSymbols.getInstance().getDecimalSeparator();
            // DecimalFormatSymbols.getInstance() uses the default locale, so the separator added
            // after the decoded character list follows that locale.
            setKeyListener(DigitsKeyListener.getInstance(
                    new StringBuilder().append(XorStringDecoder.decode("", 59 + 110)).append(decimalSashimi).toString())
            );
        }
    }

    @Override
    public int getSelectionStart() {
        int selectionStart = 0;

        // Reports no selection when a specific method is on the call stack
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();

        // Every frame of the current thread is scanned on each call, so the cost grows with stack
        // depth; the first frame with the matching method name ends the loop.
        for (StackTraceElement element : elements) {
            if (element.getMethodName().equals
                    (XorStringDecoder.decode("", 3465))) {
                selectionStart = -1;
                return selectionStart;
            }
        }
        // With no match, the normal selection start from the superclass is returned.
        selectionStart = super.getSelectionStart();
        return selectionStart;
    }

    @Override
    public boolean isSuggestionsEnabled() {
        // Always false, so the input method is told not to offer spelling or word suggestions for
        // this field.
        return false;
    }
}
