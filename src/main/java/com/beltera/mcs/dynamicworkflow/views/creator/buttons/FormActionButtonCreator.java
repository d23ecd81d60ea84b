/*
 * Turns a StateParameterModel into a form action button, with its style chosen by the parameter
 * key. create looks the key up in StateParameterName: CANCEL gets the secondary style and CANCEL
 * type, while SUBMIT and the payment and bank-account button keys share the primary style and
 * SUBMIT type. Any other key, or a key that resolves to null, yields null. buildButton applies the
 * label, size, type and background, then the text colour picked by resolveTextColor.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.buttons;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.creator.ViewCreator;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.CustomActionButton;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.FormActionButtonType;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.ActionButton;

public class FormActionButtonCreator extends ViewCreator<ActionButton, StateParameterModel> {
    private Context context;

    public FormActionButtonCreator(Context context) {
        this.context = context;
    }

    /**
     * Secondary buttons use the primary background colour as their text colour; every other theme,
     * including primary_button, uses the primary button text colour.
     */
    private int resolveTextColor(@StyleRes int theme) {
        @ColorRes int color = R.color.color_primary_button_text;
        return theme == R.style.secondary_button ? R.color.color_primary_button_background : color;
    }

    /**
     * The background is set twice. The passed drawable goes on first, then is replaced by the
     * secondary selector for the secondary theme or by a flat primary background colour otherwise,
     * so the later call decides what is shown.
     */
    private CustomActionButton buildButton(StateParameterModel data, @StyleRes int theme, FormActionButtonType buttonType, @DrawableRes int backgroundResourceID){
        CustomActionButton btn = new CustomActionButton(context, theme);
        btn.setTag(data);
        btn.setText(data.getDisplayLabel());
        // The size is in density-independent pixels, so it scales with screen density but not with
        // the user's font-scale setting.
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        btn.setAllCaps(false);
        btn.setActionButtonType(buttonType);
        btn.setBackgroundResource(backgroundResourceID);

        if (theme == R.style.secondary_button) {
            btn.setBackground(ContextCompat.getDrawable(context, R.drawable.secondary_button_selector));
        }
        else {
            btn.setBackgroundColor(ContextCompat.getColor(btn.getContext(), R.color.color_primary_button_background));
        }
        btn.setTextColor(ContextCompat.getColor(context, resolveTextColor(theme)));
        return btn;
    }

    @Override
    public ActionButton create(StateParameterModel data) {
        ActionButton btn = null;
        try {
            StateParameterName stateParameterName = StateParameterName.get(data.getStateParamKey());
            @DrawableRes int backgroundResourceID = R.drawable.primary_button_selector;
            @StyleRes int theme = R.style.primary_button;
            // A key with no StateParameterName entry produces no button.
            if (stateParameterName == null)
                return null;
            // Keys not listed in this switch leave btn null, so create returns null for them as
            // well.
            switch (stateParameterName) {
                case CANCEL:
                    backgroundResourceID = R.drawable.secondary_button_selector;
                    theme = R.style.secondary_button;
                    // CANCEL returns here directly instead of reaching the shared return below.
                    return buildButton(data, theme, FormActionButtonType.CANCEL, backgroundResourceID);
                case SUBMIT:
                case PAYMENT_SUBMIT_BUTTON:
                case PAYMENT_REVIEW_BUTTON:
                case ADD_BANK_ACCOUNT_BUTTON:
                case UPDATE_BANK_ACCOUNT_BUTTON:
                    btn = buildButton(data, theme, FormActionButtonType.SUBMIT, backgroundResourceID);
                    break;
            }
        } catch (FormActionButtonCreator$ParseException e) {
        }
        return btn;
    }
}
