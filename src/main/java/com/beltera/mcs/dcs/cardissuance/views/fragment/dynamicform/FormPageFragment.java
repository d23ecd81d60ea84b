/*
 * Builds one page of a form as a vertical list of text boxes, one per input field, in field order.
 * Each box is prefilled from its field, and its edits and focus loss go to the field listener.
 * validate checks the page's mandatory fields against a map of values keyed by field id and marks
 * the box at the same position as the failing field. setFields must be called before the view is
 * created, or the page comes up empty. The listener is read on each event, so it may be set later.
 */
package com.beltera.mcs.dcs.cardissuance.views.fragment.dynamicform;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.data.model.DynamicFormResponse;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.FormFieldListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One page of a server-defined form: a text field per input field. */
public class FormPageFragment extends Fragment {

    /**
     * Plain text kept for the host; nothing in this class reads it.
     */
    private String pageTitle;
    /**
     * Never null: it starts empty, and setFields turns null into an empty list, so the loops here
     * need no null check.
     */
    private List<DynamicFormResponse.InputField> fields = new ArrayList<>();
    private FormFieldListener fieldListener;
    /**
     * Parallel to fields: entry i is the box built for fields.get(i), because both are filled in
     * the same loop. validate relies on this to mark the right box.
     */
    private final List<EditText> editTexts = new ArrayList<>();

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setFields(List<DynamicFormResponse.InputField> fields) {
        // The caller's list is stored as given, so later changes to it show up in validate and in
        // the next onCreateView.
        this.fields = fields == null ? new ArrayList<>() : fields;
    }

    public void setFieldListener(FormFieldListener fieldListener) {
        this.fieldListener = fieldListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of the layout resource must be a LinearLayout, or this cast throws
        // ClassCastException.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_dcs_form_page, container, false);
        // onCreateView can run again for the same fragment. Without the clear, old boxes would
        // stay in the list and indices would no longer match fields.
        editTexts.clear();
        for (DynamicFormResponse.InputField field : fields) {
            EditText editText = new EditText(getContext());
            editText.setHint(field.getLabel());
            // The text is set before the watcher is added, so the prefilled value does not fire
            // onFieldChanged.
            editText.setText(field.getMetaValue());
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The listener is checked at each change, so one set after the view exists
                    // still receives events.
                    if (fieldListener != null) {
                        // Sends the whole current text on every change, not just the edited part.
                        fieldListener.onFieldChanged(s.toString(), field);
                    }
                }
            });
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                // Validation is reported only when the box loses focus, and it passes the text the
                // box holds at that moment.
                if (!hasFocus && fieldListener != null) {
                    fieldListener.onFieldValidated(editText.getText().toString(), field);
                }
            });
            editTexts.add(editText);
            layout.addView(editText);
        }
        return layout;
    }

    /** True when every mandatory field of the page has a value; the first empty one shows an error. */
    public boolean validate(Map<Integer, DynamicFormResponse.InputField> formFields) {
        // Goes through fields in order and stops at the first mandatory field that is missing from
        // the map or has a null or empty value. The check uses the map, not the box text. For
        // example, with fields [A optional, B mandatory with id 7] and no key 7 in the map, box 1
        // shows the error and the result is false.
        for (int i = 0; i < fields.size(); i++) {
            DynamicFormResponse.InputField field = fields.get(i);
            if (field.isMandatory() && (!formFields.containsKey(field.getId())
                    || TextUtils.isEmpty(formFields.get(field.getId()).getMetaValue()))) {
                // If the view was never created, no box exists to mark, but the result is still
                // false.
                if (i < editTexts.size()) {
                    editTexts.get(i).setError(getString(R.string.dcs_error_mandatory));
                }
                return false;
            }
        }
        // Also true for a page with no fields.
        return true;
    }
}
