/*
 * Shows one of a fixed set of icons on a circular background, chosen by the state parameter key of
 * the model passed to setValue. setValue maps the key to a StateParameterName, sets the
 * background, and then picks a drawable and padding for each known name. getValue returns null, so
 * nothing is read back from this view.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.ValueWidget;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedNormalImageView;

public class ImageViewField extends OndotBrandedNormalImageView implements ValueWidget {

    public ImageViewField(Context context) {
        super(context);
    }

    public ImageViewField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        if (value == null) {
            return;
        }
        // Callers must pass a StateParameterModel; any other non-null type fails the cast.
        StateParameterName spn = StateParameterName.get(((StateParameterModel) value).getStateParamKey());

        // An unrecognised key returns before the background is set, so the view stays as it was.
        if (spn == null) {
            return;
        }

        Drawable image = null;
        // getDimension returns pixels for the current display, and the int cast drops any
        // fraction.
        int sideRightLeftPadding = (int) getResources().getDimension(R.dimen.dim_16dp);
        int topBottomPadding = (int) getResources().getDimension(R.dimen.dim_25dp);

        // Set before the switch, so even the default case keeps the circular background.
        this.setBackgroundResource(R.drawable.location_permission_circle_background);
        switch (spn) {
            case PAYMENT_AUTO_PAY_ICON:
                image = ContextCompat.getDrawable(getContext(), R.drawable.payment_payoff_autopay_icon);
                // Uses the same padding on all four sides.
                setPadding(sideRightLeftPadding, sideRightLeftPadding, sideRightLeftPadding, sideRightLeftPadding);
                break;
            case PAYMENT_PAY_ICON:
                image = ContextCompat.getDrawable(getContext(), R.drawable.payment_payoff_onetime_icon);
                // Uses the larger value for top and bottom and the smaller one for left and right.
                setPadding(sideRightLeftPadding, topBottomPadding, sideRightLeftPadding, topBottomPadding);
                break;
            case ENROLLMENT_ICON:
                image = ContextCompat.getDrawable(getContext(), R.drawable.enrollment_icon);
                // Only the right side gets the larger value; the other three sides use the smaller
                // one.
                setPadding(sideRightLeftPadding, sideRightLeftPadding, topBottomPadding, sideRightLeftPadding);
                break;
            default:
                // A known name without an icon shows the null selector and keeps whatever padding
                // was set before.
                setImageResource(R.drawable.null_selector);
                return;
        }
        setImageDrawable(image);
    }
}
