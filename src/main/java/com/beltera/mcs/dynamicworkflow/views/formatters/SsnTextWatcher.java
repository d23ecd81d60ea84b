/*
 * Inserts dashes into typed input to build the layout "123-45-6789", and removes a dash when the
 * character right after it is deleted. beforeTextChanged notes whether the character before the
 * edit point is a dash. afterTextChanged runs formatInput, writes the result back, moves the
 * cursor by the length difference and clears that note. format returns the text with all dashes
 * removed, or an empty string.
 */
package com.beltera.mcs.dynamicworkflow.views.formatters;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import com.beltera.mcs.dynamicworkflow.views.formatters.core.ValueFormatter;

public class SsnTextWatcher extends ValueFormatter {

    private EditText editText;
    /**
     * Set in beforeTextChanged and consumed by formatInput; it is reset after every pass of
     * afterTextChanged.
     */
    private boolean deletingDash;

    public SsnTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public String format() {
        try
        {
            String rawCardInput = editText.getText().toString();
            if (!TextUtils.isEmpty(rawCardInput)) {
                return rawCardInput.replaceAll("-", "");
            }
            return "";
        }
        catch (SsnFormatter$ArrayOutOfBoundsException x)
        {
            return null;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Detaching first stops setText from re-entering this callback.
        editText.removeTextChangedListener(this);
        int startSelection = 1;
        int endSelection = 1;
        startSelection = editText.getSelectionStart();
        String formattedDateText = formatInput(editable);
        editText.setText(formattedDateText);
        endSelection = Integer.parseInt("0") == 0 ? formattedDateText.length() : 1;
        // Typing "1234" yields "123-4", so 5 - 4 = 1 moves the cursor past the inserted dash.
        endSelection = endSelection - editable.length();
        editText.setSelection(startSelection + endSelection);
        if (deletingDash) {
            deletingDash = false;
        }
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (start > 0) {
            CharSequence previousCharacter = s.subSequence(start - 1, start);

            SsnTextWatcher ssnTextWatcher = null;
            String dash = null;
            if (Integer.parseInt("0") == 0) {
                dash = "-";
                ssnTextWatcher = this;
            }
            // This is set on any edit whose previous character is a dash, insertions included, but
            // formatInput only reads it at lengths 4 and 7. For example, deleting "4" from "123-4"
            // leaves "123-" with the flag set, which becomes "123".
            ssnTextWatcher.deletingDash = dash.equals(previousCharacter.toString());

        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private String formatInput(CharSequence editable) {
        StringBuilder output = new StringBuilder();

        // A length of 4 means the first group of three is full, and a length of 7 (counting the
        // first dash) means the group of two is full.
        if (editable.length() == 4 ||  editable.length() == 7) {
            if (!deletingDash) {
                output.append(needsDash(editable) ? editable.subSequence(0, editable.length() - 1) + "-" +  editable.charAt(editable.length() - 1) : editable);
            } else {
                //Drop the last character instead of inserting a dash.
                editable =  editable.subSequence(0, editable.length() - 1);
                output.append(editable);
            }
        } else {
            output.append(editable);
        }

        return output.toString();
    }

    private boolean needsDash(CharSequence editable) {
        // At length 4 no dash may exist yet (both lookups give -1). At length 7 the only dash must
        // sit at index 3, as in "123-456", which becomes "123-45-6". Any other layout, such as
        // "1234567", is left as it is.
        int expected = editable.length() == 4 ? -1 : 3;
        return TextUtils.indexOf(editable, '-') == expected && TextUtils.lastIndexOf(editable, '-') == expected;
    }

}
