/*
 * A single-line text field that cannot be typed into and shows a right chevron, keeping the
 * visible display text apart from a separate selected value that validate expects to be a JSON
 * array string. It registers itself as its own focus and click listener through AgentHooks, and
 * every focus change is passed on to onClick. setDisplayValue changes only what is shown, and
 * setValue changes only selectedValue. So validation depends on setValue alone, never on the
 * displayed text.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.destinationselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;
import com.beltera.mcs.utils.JsonUtils;

import util.AgentHooks;

import java.util.ArrayList;

import org.json.JSONArray;

import app.secure.StringUtils;

public class DestinationSelectField extends CustomTextInputEditText implements View.OnFocusChangeListener, View.OnClickListener {
    public DestinationSelectField(Context context) {
        super(context);
        initView(context);
    }

    public DestinationSelectField(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DestinationSelectField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setSingleLine(true);
        // Listeners are registered through the agent hooks
        AgentHooks.setOnFocusChangeListener(this, this);
        AgentHooks.setOnClickListener(this, this);
        setOnEditorActionListener(null);

        // With focus turned off in both touch and non-touch modes, the field cannot take focus, so
        // no cursor or soft keyboard appears and it acts as a tap target only.
        setFocusable(false);
        setFocusableInTouchMode(false);

        // The arguments are left, top, right and bottom, so the chevron goes in the right slot and
        // the other three slots stay empty.
        setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_chevron_right_gray), null);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Gaining and losing focus are handled the same way, because the boolean is ignored.
        onClick(view);
    }

    public void setHintText(String hintText) {
        setHint(hintText);
    }

    public void setDisplayValue(String displayValue) {
        setText(displayValue);
    }

    //region Abstract Members
    String selectedValue = null;
    @Override
    public Object getValue() {
        return selectedValue;
    }

    @Override
    public void setValue(Object _value) {
        //todo check once initially selected recepient is added or not.
        if (_value != null) {
            // A null argument keeps the previous selection, so setValue(null) does not clear it; a
            // non-null object is stored as its toString() form.
            selectedValue = _value.toString();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean validate() {
        boolean valid = false;
        int count = 0;
        // Any earlier error is cleared first, so a passing check leaves no stale message.
        setFieldError(null);

        // The field is valid only when selectedValue parses as a JSON array whose list from
        // JsonUtils.toList has at least one element. For example, ["a"] gives a count of 1 and
        // passes. A null or empty value, "[]", or any exception while parsing or casting leaves
        // the count at 0 and sets the mandatory-field error.
        if (!StringUtils.isNullOrEmpty(selectedValue)) {
            try {
                JSONArray jsonArray = new JSONArray(selectedValue);
                count = ((ArrayList) JsonUtils.toList(jsonArray)).size();
            } catch(Exception e) {
                count = 0;
            }
        }

        if (count <= 0) {
            valid = false;
            setFieldError(getContext().getString(R.string.message_mendetory_fields));
        } else {
            valid = true;
        }

        return valid;
    }
    //endregion
}
