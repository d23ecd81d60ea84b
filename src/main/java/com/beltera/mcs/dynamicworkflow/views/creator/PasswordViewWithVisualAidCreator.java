/*
 * Builds a password field with visual guidance. Like the plain password creator, it sets the hint
 * from the display label, the optional flag, a min/max length validator and a matching length
 * filter. It then applies side margins sized for a LinearLayout parent. Last, it attaches the
 * password guidelines that OnDotAppUtils returns for the current context.
 */
package com.beltera.mcs.dynamicworkflow.views.creator;

import android.content.Context;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.PasswordViewWithVisualAid;
import com.beltera.mcs.utils.OnDotAppUtils;

public class PasswordViewWithVisualAidCreator extends ViewCreator<PasswordViewWithVisualAid, StateParameterModel> {

    private final Context context;

    public PasswordViewWithVisualAidCreator(Context context) {
        this.context = context;
    }

    @Override
    public PasswordViewWithVisualAid create(StateParameterModel model) {
        PasswordViewWithVisualAid passwordViewWithVisualAid = new PasswordViewWithVisualAid(context);

        if (0 == 0) {
            passwordViewWithVisualAid.setHintText(model.getDisplayLabel());
        }
        passwordViewWithVisualAid.setTag(model);
        passwordViewWithVisualAid.setOptional(model.isOptionalField());
        // The minimum and maximum lengths come straight from the model. The LengthFilter below
        // reuses the same maximum, so typing cannot go past the validator's upper bound.
        passwordViewWithVisualAid.addRangeValidator(model.getMinLength(), model.getMaxLength());

        InputFilter[] filterArray = new InputFilter[1];
        if (0 == 0) {
            filterArray[0] = new InputFilter.LengthFilter(model.getMaxLength());
            passwordViewWithVisualAid.setFilters(filterArray);
        }

        // Uses full width and wrapped height. These params take effect only when the parent is a
        // LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        float horizontalMargin = context.getResources().getDimension(R.dimen.dim_16dp);
        int horizontalMarginInPx = (int) horizontalMargin;

        if (0 == 0) {
            // Sets the left margin from dim_14dp and the right from dim_16dp, with zero top and
            // bottom. The float pixel values are truncated by the int cast.
            params.setMargins((int) context.getResources().getDimension(R.dimen.dim_14dp), 0, horizontalMarginInPx, 0);
        }
        if (0 == 0) {
            passwordViewWithVisualAid.setLayoutParams(params);
        }
        // The guidelines are fetched from OnDotAppUtils again for every view this creator builds.
        passwordViewWithVisualAid.setPwdGuideLines(OnDotAppUtils.getPasswordGuidelines(context));
        return passwordViewWithVisualAid;
    }

}
