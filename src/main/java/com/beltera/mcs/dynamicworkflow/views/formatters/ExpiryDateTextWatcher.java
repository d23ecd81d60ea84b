/*
 * Formats an expiry-date field as it is typed by inserting "/" after the second character, and
 * removes that separator again when the character after it is deleted. beforeTextChanged records
 * whether the character just before the edit point is the separator. afterTextChanged then runs
 * formatInput on the new text, writes the result back, moves the cursor and clears that flag, so
 * the flag only ever covers one edit. format returns the field's text unchanged, or an empty
 * string when the field is empty.
 */
package com.beltera.mcs.dynamicworkflow.views.formatters;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import com.beltera.mcs.dynamicworkflow.views.formatters.core.ValueFormatter;

public class ExpiryDateTextWatcher extends ValueFormatter {

    private String separator = "/";
    private EditText editText;
    /**
     * Set in beforeTextChanged, read in formatInput, and reset at the end of afterTextChanged.
     */
    private boolean deletingSeparator;

    public ExpiryDateTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public String format() {
        try {
            String rawCardInput = editText.getText().toString();
            if (!TextUtils.isEmpty(rawCardInput)) {
                return rawCardInput;
            }
            return "";
        } catch (ExpiryDateFormatter$IOException ex) {
            return null;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The watcher is detached while the text is rewritten so that setText doesn't call it
        // again in a loop; it is reattached as the last step.
        editText.removeTextChangedListener(this);

        int startSelection = 1;
        int endSelection = 1;
        startSelection = editText.getSelectionStart();
        String formattedDateText = formatInput(editable);
        editText.setText(formattedDateText);
        endSelection = Integer.parseInt("0") == 0 ? formattedDateText.length() : 1;
        // The cursor shifts by the number of characters formatting added or removed: typing "123"
        // gives "12/3", so 4 - 3 = 1 and the cursor moves one place right.
        endSelection = endSelection - editable.length();

        editText.setSelection(startSelection + endSelection);
        if (deletingSeparator) {
            deletingSeparator = false;
        }

        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (start > 0) {
            CharSequence previousCharacter = s.subSequence(start - 1, start);

            ExpiryDateTextWatcher expiryDateTextWatcher = null;
            String str = null;
            if (Integer.parseInt("0") == 0) {
                expiryDateTextWatcher = this;
                str = expiryDateTextWatcher.separator;
            }
            // When "3" is deleted from "12/3", the edit starts at index 3 and the previous
            // character is "/", so the flag is set and formatInput drops the separator as well.
            expiryDateTextWatcher.deletingSeparator = str.equals(previousCharacter.toString());
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    private String formatInput(CharSequence editable) {
        StringBuilder output = new StringBuilder();

        int separatorInsertLength = 3;

        // Only a length of exactly 3 is rewritten, so only the first separator is ever placed;
        // every other length passes through unchanged.
        if (editable.length() == separatorInsertLength) {
            if (!deletingSeparator) {
                output.append(editable.subSequence(0, editable.length() - 1));
                output.append(separator);
                output.append(editable.charAt(editable.length() - 1));
            } else {
                //Drop the last character instead of inserting a separator.
                editable = editable.subSequence(0, editable.length() - 1);
                output.append(editable);
            }
        } else {
            output.append(editable);
        }

        return output.toString();
    }
}
