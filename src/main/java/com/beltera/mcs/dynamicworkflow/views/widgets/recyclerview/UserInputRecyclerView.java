/*
 * A RecyclerView of selectable ValueItems from a PossibleValuesRecyclerAdapter, where a selected
 * item either carries a fixed value or takes text typed into its row's CustomEditText. getValue
 * returns the first selected item's result and has side effects: it sets the valid flag, stores a
 * key in the StateParameterModel held as the view tag, and writes input errors into the adapter
 * items. isValid runs getValue only for those side effects and then returns the flag. setValue,
 * setSoftKeyboardImeOptions and setFieldError have empty bodies.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.adapters.PossibleValuesRecyclerAdapter;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.ValidatableWidget;
import com.beltera.mcs.widgets.CustomEditText;

import java.util.List;
import java.util.regex.Pattern;

/**
 * A view that contains a list of options for the user to pick, optionally allowing input.
 */
public class UserInputRecyclerView extends RecyclerView implements ValidatableWidget {
    /**
     * Each getValue call resets this to true, and only the failing input-row path sets it to
     * false. So a fixed-value pick, a missing adapter or no selection all count as valid.
     */
    private boolean valid = true;

    public UserInputRecyclerView(Context context) {
        super(context);
    }

    public UserInputRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserInputRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void saveOptionalValue(String Key){
        // This relies on a StateParameterModel already being set as the tag. The same object is
        // written back after its optional value is set to the given key.
        StateParameterModel model = (StateParameterModel) getTag();
        model.setOptionalValue(Key);
        setTag(model);
    }

    /**
     * @return the text that the user
     * either selected or input (depending on the {@link PossibleValuesRecyclerAdapter})
     */
    @Override
    public Object getValue() {
        PossibleValuesRecyclerAdapter valueAdapter = (PossibleValuesRecyclerAdapter) this.getAdapter();
        valid = true;
        if (valueAdapter != null) {
            List<ValueItem> items = valueAdapter.getItems();
            for (int index = 0; index < items.size(); index++) {
                if (items.get(index).isSelected()) {
                    // Options without user input return their value, or save their key when there is none
                    if(!items.get(index).isUserInputAllowed()){
                        if(items.get(index).getValue() != null){
                            // The first selected item wins. For a fixed-value option, every match
                            // of the pattern from XorStringDecoder is removed from the value
                            // before it is returned.
                            return items.get(index).getValue().replaceAll(XorStringDecoder.decode("JL>H;&&**..**&&]", 1425), "");
                        } else{
                            saveOptionalValue(items.get(index).getKey());
                            return null;
                        }

                    }
                    // An input row with no preset value still records its key before the typed
                    // text is read.
                    if (items.get(index).getValue() == null) {
                        saveOptionalValue(items.get(index).getKey());
                    }
                    CustomEditText txt;
                    // A header row shifts the adapter position by one
                    if (!TextUtils.isEmpty(valueAdapter.getHeaderText())) {
                        // For example, with a header present, item 0 is shown at adapter position
                        // 1, so its row is looked up there.
                        txt = ((CustomEditText) findViewHolderForAdapterPosition(index + 1).itemView.findViewById(R.id.text_input1));
                    } else {
                        txt = ((CustomEditText) findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.text_input1));
                    }

                    // Typed text is returned only when it is non-empty and passes isValidAmount.
                    // Anything else falls through to set an item error and mark the field invalid.
                    if (!TextUtils.isEmpty(txt.getText()) && isValidAmount(txt)) {
                        return txt.getText().toString();
                    } else {
                        ValueItem item = items.get(index);
                        double amount = -1;
                        try {
                            // Text that cannot be parsed, including empty text, keeps amount at -1
                            // and gets the mandatory-field error. Text such as "0" or "0.00"
                            // parses to 0.0, so it keeps the typed text and gets the valid-amount
                            // error instead.
                            amount = Double.parseDouble(txt.getText().toString());
                        } catch (NumberFormatException exception) { }
                        if(!TextUtils.isEmpty(txt.getText()) && amount  == 0.0) {
                            // to save amount value if that amount is invalid
                            item.setOptionalValue(txt.getText().toString());
                            item.setInputError(getContext().getString(R.string.app_text_valid_amount));
                        } else {
                            item.setOptionalValue(null);
                            item.setInputError(getContext().getString(R.string.message_mendetory_fields));
                        }
                        // The edited item is put back and the adapter is refreshed so that the row
                        // can show its error.
                        items.set(index, item);
                        valueAdapter.setItems(items);
                        valueAdapter.notifyDataSetChanged();
                    }
                    valid = false;
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public void setValue(Object object) {
    }

    //region ValidatableWidget
    @Override
    public View getView() {
        return this;
    }

    /**
     * No-op: this list has no soft keyboard options.
     */
    @Override
    public void setSoftKeyboardImeOptions(int softKeyboardMode) {
    }

    @Override
    public boolean isValid() {
        // validate value of field
        getValue();
        // The flag read here is the one that getValue has just set, so the getValue call must come
        // first.
        setFieldError(valid ?null: getContext().getString(R.string.message_mendetory_fields));
        return valid;
    }

    @Override
    public boolean isSkipped() {
        return false;
    }

    public void setFieldError(String errorMessage) {
    }
    //endregion

    public static boolean isValidAmount(CustomEditText target) {
        // The result is true only when the text contains a match of the decoded pattern and also
        // parses as a float greater than 0. Because find is used, a match anywhere in the text is
        // enough. Text that parses to 0, or fails to parse, gives false.
        boolean valid = false;
        int stringPattern = 62;
        Pattern PHONE_PATTERN = Pattern.compile(XorStringDecoder.decode("B{", stringPattern));
        if (PHONE_PATTERN.matcher(target.getText().toString()).find()) {
            try {
                // Float.valueOf throws NumberFormatException for text that is not numeric; the
                // exception is caught, so valid stays false.
                valid = Float.valueOf(target.getText().toString()) > 0;
            } catch (NumberFormatException exception) { }
        }
        return valid;
    }
}
