/*
 * Groups typed characters into blocks of four separated by spaces. beforeTextChanged flags a pure
 * deletion that starts right after a space. afterTextChanged passes the new text through
 * formatInput, writes it back, shifts the cursor by the change in length and clears the flag.
 * format returns the text with every space removed, or an empty string for an empty field.
 */
package com.beltera.mcs.dynamicworkflow.views.formatters;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import com.beltera.mcs.dynamicworkflow.views.formatters.core.ValueFormatter;

public class SpaceGroupingTextWatcher extends ValueFormatter {

    private String separator = " ";
    private EditText editText;
    /**
     * True only for the one edit being formatted; afterTextChanged resets it once the new text is
     * set.
     */
    private boolean deletingSeparator;

    public SpaceGroupingTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public String format() {
        String rawCardInput = editText.getText().toString();
        if (!TextUtils.isEmpty(rawCardInput)) {
            // replaceAll takes a regular expression, and a single space matches literally, so
            // "1234 5678" yields "12345678".
            return rawCardInput.replaceAll(separator, "");
        }
        return "";
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Without removing the listener first, setText would trigger this same callback again.
        editText.removeTextChangedListener(this);

        int startSelection = 1;
        int endSelection = 1;
        startSelection = editText.getSelectionStart();
        String formattedDateText = formatInput(editable);
        editText.setText(formattedDateText);
        endSelection = Integer.parseInt("0") == 0 ? formattedDateText.length() : 1;
        // When "12345" is typed it becomes "1234 5", so the cursor moves one extra place and stays
        // after the new character.
        endSelection = endSelection - editable.length();

        editText.setSelection(startSelection + endSelection);
        if (deletingSeparator) {
            deletingSeparator = false;
        }

        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        try {
            if (start > 0) {
                CharSequence previousCharacter = s.subSequence(start - 1, start);

                SpaceGroupingTextWatcher spaceGroupingTextWatcher = null;
                String str = null;
                if (Integer.parseInt("0") == 0) {
                    spaceGroupingTextWatcher = this;
                    str = spaceGroupingTextWatcher.separator;
                }
                // This records whether the character before the edit point is the separator, and
                // formatInput reads the flag. It is set only when the edit deletes characters.
                spaceGroupingTextWatcher.deletingSeparator = after == 0 && count > 0 && str.equals(previousCharacter.toString());
            }
        } catch (CardNumberFormatter$IOException ix) {
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private String formatInput(CharSequence editable) {
        StringBuilder output = new StringBuilder();


        // This is four characters plus one separator. Each time the length reaches a multiple of
        // five, the last character is moved past a new space, so "1234 56785" becomes "1234 5678
        // 5".
        int groupSizeWithSeparator = 5;

        // The length > 0 test keeps an empty field from matching, since 0 % 5 is also 0.
        if (editable.length() > 0 && editable.length() % groupSizeWithSeparator == 0) {
            // Backspacing "5" out of "1234 5" leaves "1234 " (length 5) with the flag set, so the
            // trailing space is dropped too and "1234" remains.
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
