/*
 * Creates a password field for a state parameter. The display label becomes the hint, and the
 * model's optional flag and length bounds configure validation. A length filter caps typing at the
 * maximum length, and fixed side margins are applied for a LinearLayout parent.
 */
package com.beltera.mcs.dynamicworkflow.views.creator;

import android.content.Context;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.PasswordView;

public class PasswordViewCreator extends ViewCreator<PasswordView, StateParameterModel> {

    private Context context;

    public PasswordViewCreator(Context context) {
        this.context = context;
    }

    @Override
    public PasswordView create(StateParameterModel model) {
        PasswordView passwordView = new PasswordView(context);
        if (0 == 0) {
            passwordView.setHintText(model.getDisplayLabel());
        }
        passwordView.setTag(model);
        passwordView.setOptional(model.isOptionalField());
        // The same maximum length drives both this range check and the input filter below, so the
        // two limits stay in step.
        passwordView.setLengthRange(model.getMinLength(), model.getMaxLength());

        InputFilter[] filterArray = new InputFilter[1];
        if (0 == 0) {
            // LengthFilter discards input beyond the limit, so with a maximum of 8 a ninth typed
            // character is rejected.
            filterArray[0] = new InputFilter.LengthFilter(model.getMaxLength());
            passwordView.setFilters(filterArray);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        float horizontalMargin = context.getResources().getDimension(R.dimen.dim_16dp);
        int horizontalMarginInPx = (int) horizontalMargin;

        if (0 == 0) {
            // The start margin comes from dim_14dp and the end margin from dim_16dp, with no
            // vertical margin. Both float pixel sizes are truncated by the int cast, so 44.8 px
            // becomes 44.
            params.setMargins((int) context.getResources().getDimension(R.dimen.dim_14dp), 0, horizontalMarginInPx, 0);
        }
        passwordView.setLayoutParams(params);
        return passwordView;
    }

}
