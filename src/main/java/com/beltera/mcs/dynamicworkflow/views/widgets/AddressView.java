/*
 * Display-only form field that inflates an address layout into itself and shows a reworked address
 * string. setValue removes every match of one pattern and turns another marker into line breaks
 * before setting the text. getValue always returns null, so the field supplies no input.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;

public class AddressView  extends LinearLayout implements FormFieldView {

    private TextView addressText;

    public AddressView(Context context) {
        super(context);
        initViews(context);
    }

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // Any inflation or lookup exception is swallowed, and addressText then stays null.
        try {
            View view = View.inflate(context, R.layout.address_view, this);
            addressText = view.findViewById(R.id.tv_address);
        }catch (Exception ex){}
    }

    @Override
    public void setValue(Object value) {
        // A null value leaves the previously shown text unchanged.
        if(value!=null){
            String rawText = value.toString();
            String decode2 = "UV";
            // replaceAll treats the decoded string as a regex and deletes every match.
            rawText = rawText.replaceAll(XorIntKeyStringDecoder.decode(1161, decode2), "");

            String decode1 = "p678H";
            // replace is literal and runs after the removal, swapping each occurrence for a
            // newline.
            rawText = rawText.replace(XorIntKeyStringDecoder.decode(5, decode1), "\n");
            addressText.setText(rawText);
        }
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public View getView() {
        return this;
    }
}
