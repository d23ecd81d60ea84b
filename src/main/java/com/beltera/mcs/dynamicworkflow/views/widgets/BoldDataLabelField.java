package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.graphics.Typeface;

/** A pair of data labels whose value is drawn bold. */
public class BoldDataLabelField extends DataLabelFields {

    public BoldDataLabelField(Context context) {
        super(context);
        label2.setTypeface(label2.getTypeface(), Typeface.BOLD);
    }
}
