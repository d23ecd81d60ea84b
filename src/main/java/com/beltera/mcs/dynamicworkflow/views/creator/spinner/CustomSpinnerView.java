/*
 * A labelled dropdown for a state parameter. initView inflates custom_spinner into this
 * LinearLayout and binds the spinner, label and error label. setValue must run before the value is
 * read: it stores the model, tags the spinner, builds a PossibleValueSpinnerAdapter from the
 * model's valid possible values and preselects an item. getValue and isValid go through
 * selectedKey, which shows the error label on failure; SpinnerItemSelectedListener hides it again.
 */
package com.beltera.mcs.dynamicworkflow.views.creator.spinner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.adapters.PossibleValueSpinnerAdapter;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.ValidatableWidget;
import com.beltera.mcs.views.CustomSpinner;

import java.util.ArrayList;
import java.util.List;

public class CustomSpinnerView
        extends LinearLayout
        implements ValidatableWidget {

    /**
     * Holds the same list handed to the adapter. The listener indexes it by spinner position, so
     * it must stay in the adapter's order.
     */
    List<ValueItem> items;
    StateParameterModel model;
    Context context;
    CustomSpinner spinner;
    TextView errorLabel;
    private TextView label;
    private boolean optional;
    /**
     * Created during field initialization, before initView runs. It is registered on the spinner
     * only when items is non-empty.
     */
    AdapterView.OnItemSelectedListener itemSelectedListener = new SpinnerItemSelectedListener(this);

    // Constructors
    public CustomSpinnerView(Context context) {
        super(context);
        initView(context);
    }

    public CustomSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomSpinnerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        if (Integer.parseInt("0") != 0) {
        } else {
            View.inflate(context, R.layout.custom_spinner, this);
        }
        if (Integer.parseInt("0") != 0) {
        } else {
            spinner = (CustomSpinner) findViewById(R.ViewIds.spinner);
        }
        if (Integer.parseInt("0") != 0) {
        } else {
            spinner.setFocusable(true);
        }
        if (Integer.parseInt("0") != 0) {
        } else {
            label = (TextView) findViewById(R.ViewIds.label);
        }
        if (Integer.parseInt("0") != 0) {
        } else {
            errorLabel = (TextView) findViewById(R.ViewIds.error_label);
        }
    }

    /**
     * Returns the chosen item's key, or null in four cases: the view is GONE, nothing is selected,
     * the tagged model's list is empty, or that list is shorter than the adapter's count. It reads
     * the list from the spinner tag, so setValue must have tagged the spinner first.
     */
    private String selectedKey() {

        // This early return happens before the error label is touched, so hidden fields never show
        // it.
        if (getVisibility() == View.GONE) {
            return null;
        }

        String selectedKey = null;
        if (spinner != null) {
            if (spinner.getSelectedItemPosition() != AdapterView.INVALID_POSITION) {
                StateParameterModel model = null;
                if (Integer.parseInt("0") != 0) {
                } else {
                    model = (StateParameterModel) spinner.getTag();
                }
                List<ValueItem> itemList = null;
                if (Integer.parseInt("0") != 0) {
                } else {
                    itemList = new ArrayList<>();
                }

                if (model.getValidPossibleValues() != null) {
                    if (Integer.parseInt("0") != 0) {
                    } else {
                        itemList = (List<ValueItem>) model.getValidPossibleValues();
                    }
                }
                // The size check guards the get(position) call. For example, with 3 items and an
                // adapter count of 3, position 2 is in range; an adapter with more rows than the
                // list could index past its end.
                if (!itemList.isEmpty() && (itemList.size() >= spinner.getAdapter().getCount())) {
                    selectedKey = itemList.get(spinner.getSelectedItemPosition())
                            .getKey();
                }
            }
        }
        // This is a side effect of reading: getValue and isValid both make the error label visible
        // whenever no key resolves.
        if (selectedKey == null) {
            errorLabel.setVisibility(View.VISIBLE);
        }
        return selectedKey;
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(selectedKey());
    }

    @Override
    public boolean isSkipped() {
        return optional;
    }

    public void setFieldError(String error) {

    }

    @Override
    public Object getValue() {
        return selectedKey();
    }

    @Override
    public void setValue(Object value) {
        // A null value leaves the widget untouched. Any other value is cast to
        // StateParameterModel, so other types throw ClassCastException.
        if (value == null) {
            return;
        }

        if (Integer.parseInt("0") != 0) {
        } else {
            model = (StateParameterModel) value;
        }
        if (Integer.parseInt("0") != 0) {
        } else {
            spinner.setTag(value);
        }

        if (Integer.parseInt("0") != 0) {
        } else {
            if (!TextUtils.isEmpty(model.getDisplayLabel())) {
                if (Integer.parseInt("0") != 0) {
                } else {
                    label.setVisibility(VISIBLE);
                }
                if (Integer.parseInt("0") != 0) {
                } else {
                    label.setText(model.getDisplayLabel());
                }
            }
        }
        List<ValueItem> itemList = null;
        if (Integer.parseInt("0") != 0) {
        } else {
            itemList = new ArrayList<>();
        }

        // When the model has no valid possible values, the adapter gets an empty list, items is
        // empty and no listener is registered.
        if (model.getValidPossibleValues() != null) {
            if (Integer.parseInt("0") != 0) {
            } else {
                itemList = (List<ValueItem>) model.getValidPossibleValues();
            }
        }
        PossibleValueSpinnerAdapter adapter = null;

        if (Integer.parseInt("0") != 0) {
        } else {
            adapter = new PossibleValueSpinnerAdapter(context, itemList);
        }

        if (Integer.parseInt("0") != 0) {
        } else {
            spinner.setAdapter(adapter);
        }

        if (Integer.parseInt("0") != 0) {
        } else {
            spinner.setDropDownGravity(Gravity.LEFT);
        }

        if (Integer.parseInt("0") != 0) {
        } else {
            this.items = itemList;
        }

        if (this.items != null && !this.items.isEmpty()) {
            if (Integer.parseInt("0") != 0) {
            } else {
                spinner.setOnItemSelectedListener(itemSelectedListener);
            }
        }
        int selectionPosition = 0;

        if (this.items != null && !this.items.isEmpty()) {

            // Later matches overwrite earlier ones, so the last flagged item wins. For example,
            // flags false, true, true select position 2, and no flags leave position 0.
            for (int i = 0; i < this.items.size(); ++i) {
                if (Integer.parseInt("0") != 0) {
                } else {
                    if (this.items.get(i).isSelected()) {
                        selectionPosition = i;
                    }
                }
            }
        }
        if (Integer.parseInt("0") != 0) {
        } else {
            spinner.setSelection(selectionPosition);
        }
    }

    @Override
    public void setSoftKeyboardImeOptions(int option) {

    }

    @Override
    public View getView() {
        return this;
    }

    public void setOptional(boolean optional) {
        try {
            this.optional = optional;
        } catch (ArrayIndexOutOfBoundsException ex) {
        }
    }

    public CustomSpinner getSpinnerView() {
        return spinner;
    }

}
