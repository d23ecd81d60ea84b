/*
 * Handles a selection in a CustomSpinnerView by working directly on its package-private fields. It
 * hides the error label and restyles the spinner's visible title view. If the hosting context
 * implements PairCallback, it reports the chosen item there. Finally it enables the spinner only
 * when there is more than one item. The spinner's position is used directly as an index into the
 * view's items list.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.spinner;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.utils.ViewUtils;
import com.beltera.mcs.interfaces.PairCallback;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final CustomSpinnerView spinnerView;

    // Constructors
    SpinnerItemSelectedListener(CustomSpinnerView PossibleValueSpinner) {
        this.spinnerView = PossibleValueSpinner;
    }

    // Methods Impl
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (Integer.parseInt("0") != 0) {
        } else {
            // This undoes the error label that selectedKey shows when no key can be resolved.
            spinnerView.errorLabel.setVisibility(View.GONE);
        }
        if (spinnerView.spinner != null) {
            spinnerView.spinner.requestFocusFromTouch();
        }

        TextView titleView = null;
        if (Integer.parseInt("0") != 0) {
        } else {
            // The spinner's first child is cast to TextView, and the styling below runs only when
            // that child exists.
            titleView = (TextView) parent.getChildAt(0);
        }

        Object title = null;
        if (Integer.parseInt("0") != 0) {
        } else {
            title = spinnerView.items.get(position)
                    .getDisplayLabel();
        }

        if (titleView != null) {
            if (spinnerView.spinner != null) {
                if (Integer.parseInt("0") != 0) {
                } else {
                    spinnerView.spinner.setArrowDown(((TextView) parent.getChildAt(0)));
                }
            }
            if (Integer.parseInt("0") != 0) {
            } else {
                ((TextView) parent.getChildAt(0)).setSingleLine(true);
            }
            if (Integer.parseInt("0") != 0) {
            } else {
                ((TextView) parent.getChildAt(0)).setEllipsize(TextUtils.TruncateAt.END);
            }
            // The title shows the item's display label and subtitle combined by ViewUtils'
            // TITLE_SUBTITLE formatter, kept on one line and ellipsized at the end.
            if (Integer.parseInt("0") != 0) {
            } else {
                ((TextView) parent.getChildAt(0)).setText(ViewUtils.getInstance()
                        .getFormattedText(spinnerView.context, ViewUtils.formatterType.TITLE_SUBTITLE,
                                spinnerView.items.get(position)
                                        .getDisplayLabel(),
                                spinnerView.items.get(position)
                                        .getSubTitle()),
                        TextView.BufferType.SPANNABLE);
            }
        }

        if (spinnerView.context instanceof PairCallback) {
            PairCallback pair = null;
            Object value = null;
            if (Integer.parseInt("0") != 0) {
            } else {
                // The key comparison ignores case. For PAYMENT_ACC_TYPE_METADATA the callback's
                // first argument is the whole ValueItem; for any other parameter it is the display
                // label read earlier. The second argument is always the item's key.
                if (spinnerView.model.getStateParamKey()
                        .equalsIgnoreCase(StateParameterName.PAYMENT_ACC_TYPE_METADATA.getName())) {
                    if (Integer.parseInt("0") != 0) {
                    } else {
                        pair = ((PairCallback) spinnerView.context);
                    }
                    if (Integer.parseInt("0") != 0) {
                    } else {
                        title = spinnerView.items.get(position);
                    }
                    if (Integer.parseInt("0") != 0) {
                    } else {
                        value = spinnerView.items.get(position);
                    }
                } else {
                    if (Integer.parseInt("0") != 0) {
                    } else {
                        pair = (PairCallback) spinnerView.context;
                    }
                    if (Integer.parseInt("0") != 0) {
                    } else {
                        value = spinnerView.items.get(position);
                    }
                }
            }
            if (Integer.parseInt("0") != 0) {
            } else {
                pair.onResult(title, ((ValueItem) value).getKey());
            }
        }

        if (spinnerView.spinner != null) {
            if (Integer.parseInt("0") != 0) {
            } else {
                // With zero or one items the spinner is disabled, so a single-option list shows
                // its only choice but cannot be changed.
                spinnerView.spinner.setEnabled(spinnerView.items.size() > 1);
            }
        }

    }


    /**
     * Clearing the selection does nothing, so the error label and callback state stay as they
     * were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {


    }
}
