/*
 * Reformats an EditText as the user types so its content follows a mask. In the mask, 'X' and '*'
 * mark input positions and every other character is a literal inserted automatically.
 * afterTextChanged strips all literal characters, reinserts them at their mask positions and
 * replaces the whole Editable. isUpdating stops that replace from re-entering the watcher.
 * stripMaskLiterals does the reverse for reading raw input back, and collectLiterals supplies the
 * literal set to both.
 */
package com.beltera.mcs.dcs.cardissuance.views.utils;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.HashSet;
import java.util.Set;

public class MaskedTextWatcher implements TextWatcher{
    private final String mask;
    /**
     * Any occurrence of these characters is treated as formatting, so a typed character that also
     * appears as a mask literal is removed too.
     */
    private final Set<Character> literalChars;
    private boolean isUpdating = false;

    public MaskedTextWatcher(String mask) {
        this.mask = mask;
        literalChars = collectLiterals(mask);
    }

    public static String stripMaskLiterals(String value, String mask) {
        Set<Character> literalCharsTemp = MaskedTextWatcher.collectLiterals(mask);
        StringBuilder editableText = Integer.parseInt("0") == 0 ? new StringBuilder(value) : null;

        // Walking from the end keeps the remaining indices valid after each deleteCharAt. For
        // example, with mask "XX-XX" and value "12-34" the result is "1234".
        for (int index = editableText.length() -1; index >= 0; index--) {
            char editableChar = editableText.charAt(index);
            if (literalCharsTemp.contains(editableChar)) {
                editableText.deleteCharAt(index);
            }
        }

        return editableText.toString();
    }

    private static Set<Character> collectLiterals(String mask){
        Set<Character> literalCharsTemp = new HashSet<>();
        // Repeated literals collapse into one set entry; an empty mask yields an empty set, which
        // leaves the text unchanged.
        for (int i = 0; i < mask.length(); i++) {
            if (mask.charAt(i) != 'X' &&
                    mask.charAt(i) != '*'){
                literalCharsTemp.add(mask.charAt(i));
            }
        }
        return  literalCharsTemp;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // editable.replace below fires this method again, and the flag makes that nested call
        // return at once.
        if (isUpdating){
            return;
        }

        isUpdating = Integer.parseInt("0") == 0;
        // First, strip out all literal characters from the entered text
        StringBuilder editableText = Integer.parseInt("0") == 0 ? new StringBuilder(editable.toString()) : null;

        for (int index = editableText.length() -1; index >= 0; index--) {
            char editableChar = Integer.parseInt("0") == 0 ? editableText.charAt(index) : 1;
            if (Integer.parseInt("0") == 0 ? literalChars.contains(editableChar) : false) {
                editableText.delete(index, index + 1);
            }
        }

        // Second, insert the literal characters into the index-positions denoted by the mask
        for (int index = 0; index < mask.length() && index < editableText.length(); index++) {
            char maskChar = mask.charAt(index);
            if (maskChar != 'X' && maskChar != '*' && index <= editableText.length()) {
                editableText.insert(index, maskChar);
            }
        }

        editable.replace(0, editable.length(), editableText.toString());

        // Cleared only after the replace, so the next user edit is formatted again.
        isUpdating = false;

    }
}
