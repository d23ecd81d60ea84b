/*
 * Display-only form field for a card summary that inflates a card row layout and keeps its
 * context. setValue passes the model's username and the vfUserNames flipper to
 * OnDotAppUtils.showUserNames and shows the card text in a TextView. getValue always returns null.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.models.CardSummaryModel;
import com.beltera.mcs.utils.OnDotAppUtils;

public class CardSummaryView extends LinearLayout implements FormFieldView {

    private TextView cardNumberText;
    /**
     * Kept because setValue needs it for showUserNames after construction.
     */
    private Context context;

    public CardSummaryView(Context context) {
        super(context);
        initViews(context);
    }

    public CardSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CardSummaryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }
    
    /**
     * Unlike AddressView, inflation errors are not caught and propagate out of the constructor.
     */
    private void initViews(Context context) {
        this.context=context;
        View view = View.inflate(this.context, R.layout.row_card_summary, this);
        cardNumberText = view.findViewById(R.id.txtCardNumber);
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setValue(Object value) {
        if (value != null) {
            // A non-null value that is not a CardSummaryModel throws ClassCastException to the
            // caller; null leaves the view unchanged.
            CardSummaryModel cardSummaryModel = (CardSummaryModel)value;
            ViewFlipper viewFlipper=findViewById(R.id.vfUserNames);
            OnDotAppUtils.showUserNames(context, cardSummaryModel.getUsername(), viewFlipper, null, true);
            cardNumberText.setText(cardSummaryModel.getCrdTypeWithNo1());
        }
    }
}
