/*
 * Wraps an already built edit text in a DynamicEditTextLayout for one state parameter. It moves
 * the parameter's label onto the layout as a floating hint and gives the layout fixed margins.
 * Because the edit text is fixed at construction, each creator builds the layout for that one
 * field.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.textfields;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.ViewCreator;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.DynamicEditTextLayout;

public class DynamicEditTextLayoutCreator extends ViewCreator<DynamicEditTextLayout, StateParameterModel> {
    private Context context;
    /**
     * The field placed inside the layout; create also clears its hint when the layout takes over
     * the label.
     */
    private CustomTextInputEditText editText;

    public DynamicEditTextLayoutCreator(Context context, CustomTextInputEditText editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public DynamicEditTextLayout create(StateParameterModel stateParameter) {
        DynamicEditTextLayout dynamicEditTextLayout = new DynamicEditTextLayout(context, editText);
        dynamicEditTextLayout.setHintTextAppearance(R.style.style_text_input);
        // The tag ties the layout to the model it was built from.
        dynamicEditTextLayout.setTag(stateParameter);
        // With a null or empty label, the edit text keeps whatever hint it had and the layout gets
        // none.
        if (!TextUtils.isEmpty(stateParameter.getDisplayLabel())) {
            dynamicEditTextLayout.setHint(stateParameter.getDisplayLabel());
            // Cleared so the label is not shown twice, once by the layout and once inside the
            // field.
            editText.setHint("");
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels as a float, and the cast drops any fraction.
        int left = (int) context.getResources().getDimension(R.dimen.dim_14dp);
        int tom = (int) context.getResources().getDimension(R.dimen.dim_8dp);
        int rig = (int) context.getResources().getDimension(R.dimen.dim_16dp);
        int bot = (int) context.getResources().getDimension(R.dimen.dim_10dp);

        layoutParams.setMargins(left, tom, rig, bot);
        dynamicEditTextLayout.setLayoutParams(layoutParams);

        return dynamicEditTextLayout;
    }
}
