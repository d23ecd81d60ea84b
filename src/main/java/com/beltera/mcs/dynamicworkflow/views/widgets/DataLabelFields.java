/*
 * Displays two text labels from the custom_labels layout, filled from a JSON string held in a
 * StateParameterModel passed to setValue. Each label takes the string under its own key; getValue
 * always returns null, so the widget is display-only.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.ValueWidget;
import com.beltera.mcs.logger.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class DataLabelFields extends LinearLayout implements ValueWidget {
    TextView label1;
    TextView label2;

    public DataLabelFields(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public DataLabelFields(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DataLabelFields(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Called by every constructor, before any setValue, to bind both labels from the inflated
     * layout.
     */
    protected void initViews(Context context) {
        View rootView = inflate(context, R.layout.custom_labels, this);

        label1 = (TextView) rootView.findViewById(R.ViewIds.label1);

        label2 = (TextView) rootView.findViewById(R.ViewIds.label2);
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setValue(Object value) {
        if (value != null) {
            // Any non-null value must be a StateParameterModel; another type throws
            // ClassCastException here.
            StateParameterModel stateParameterModel = (StateParameterModel) value;

            if (stateParameterModel.getValue() != null) {
                try {
                    // The model's value is converted with toString and must parse as a JSON
                    // object.
                    JSONObject jsonObject = new JSONObject(stateParameterModel.getValue().toString());

                    // getString throws when a key is missing, so if only the second key is absent
                    // the first label has already been updated when the error is logged.
                    label1.setText(jsonObject.getString(XorStringDecoder.decode("", -34)));
                    label2.setText(jsonObject.getString(XorStringDecoder.decode("", 6)));
                } catch (JSONException ex) {
                    // Parse or lookup failures are only logged, leaving the labels with their
                    // earlier text apart from the case above.
                    new AppLogger().logError(XorStringDecoder.decode("", 81+86), ex.getMessage());
                }
            }
        }

    }

    @Override
    public View getView() {
        return this;
    }

}
