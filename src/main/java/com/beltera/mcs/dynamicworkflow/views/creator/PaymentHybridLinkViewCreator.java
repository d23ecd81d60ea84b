/*
 * Creates a PaymentHybridLinkView, which, unlike the other link creators, receives the whole model
 * in its constructor. It then tags the view with the same model and sets the display label as its
 * value.
 */
package com.beltera.mcs.dynamicworkflow.views.creator;

import android.content.Context;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.PaymentHybridLinkView;

public class PaymentHybridLinkViewCreator extends ViewCreator<PaymentHybridLinkView, StateParameterModel> {

    private Context context;

    public PaymentHybridLinkViewCreator(Context context) {
        this.context = context;
    }

    @Override
    public PaymentHybridLinkView create(StateParameterModel model) {
        PaymentHybridLinkView paymentNavigationRowView = new PaymentHybridLinkView(context, model);
        if (0 == 0) {
            paymentNavigationRowView.setTag(model);
        }

        // The label is applied after construction, once the view already holds the model passed to
        // its constructor.
        paymentNavigationRowView.setValue(model.getDisplayLabel());

        return paymentNavigationRowView;
    }

}
