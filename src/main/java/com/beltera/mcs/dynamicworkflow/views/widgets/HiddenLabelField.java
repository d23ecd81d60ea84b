/*
 * Provides a label field that gets its parent's styling and is then set to GONE, so it takes up no
 * layout space.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class HiddenLabelField extends LabelField {

    /**
     * Calls only the parent constructor; the other two constructors also run initStyle afterwards.
     */
    public HiddenLabelField(Context context) {
        super(context);
    }

    public HiddenLabelField(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle(context);
    }

    public HiddenLabelField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle(context);
    }

    @Override
    protected void initStyle(Context context) {
        try {
            super.initStyle(context);
            // Runs after the parent styling, so GONE overrides any visibility that the parent
            // styling sets.
            this.setVisibility(GONE);
        } catch (HiddenLabelField$ParseException e) {

        }
    }

    @Override
    public View getView() {
        return this;
    }

}
