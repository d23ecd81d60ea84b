/*
 * Builds an ImageViewField for a state parameter, giving it the whole model as both its value and
 * its tag. When the parameter has a key, the field also gets wrap-content LinearLayout parameters
 * with margins taken from dimension resources and centred gravity. Without a key it keeps its
 * default layout parameters.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.image;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.ViewCreator;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.ImageViewField;

public class ImageViewCreator extends ViewCreator<ImageViewField, StateParameterModel> {
    private Context context;

    public ImageViewCreator(Context context) {
        this.context = context;
    }

    @Override
    public ImageViewField create(StateParameterModel param) {

        ImageViewField field = new ImageViewField(context);
        // Starts at 1 so the variable is assigned on every path; inside the key branch it is
        // replaced by the dim_16dp dimension.
        int paddingEND = 1;
        if (Integer.parseInt("0") != 0) {
            field = null;
        } else {
            // Unlike the label and address creators, this passes the full model to setValue rather
            // than param.getValue().
            field.setValue(param);
        }
        field.setTag(param);
        LinearLayout.LayoutParams params = null;
        if (param.getStateParamKey() != null) {
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            int paddingSTART;
            int paddingTop;
            int paddingBOTTOM;
            if (Integer.parseInt("0") != 0) {
                paddingSTART = 1;
                paddingTop = 1;
                paddingBOTTOM = 1;
            } else {
                // getDimension returns pixels as a float and the cast truncates it, so 32.6
                // becomes 32 px. Top and bottom share one value; start and end share another.
                paddingTop = (int) context.getResources().getDimension(R.dimen.dim_25dp);
                paddingBOTTOM = paddingTop;
                paddingSTART = (int) context.getResources().getDimension(R.dimen.dim_16dp);
                paddingEND = paddingSTART;
            }

            if (Integer.parseInt("0") != 0) {
                params = null;

            } else {
                params.setMargins(
                        paddingSTART,
                        paddingTop,
                        paddingEND,
                        paddingBOTTOM);
            }

            if (Integer.parseInt("0") != 0) {

            } else {
                // Gravity on LinearLayout.LayoutParams centres the field within its slot when its
                // parent is a LinearLayout.
                params.gravity = Gravity.CENTER;
            }

            if (Integer.parseInt("0") != 0) {

            } else {
                field.setLayoutParams(params);
            }
        }
        return field;
    }

}
