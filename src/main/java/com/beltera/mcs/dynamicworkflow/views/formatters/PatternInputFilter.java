package com.beltera.mcs.dynamicworkflow.views.formatters;

import android.text.InputFilter;
import android.text.Spanned;
import com.beltera.mcs.StringDecoder;

/**
 * {@link InputFilter} that rejects an edit when the resulting text doesn't match a pattern built
 * from encoded parts and the configured counts. A rejected insertion returns an empty
 * {@link CharSequence} (InputFilter way of removing a character).
 */
public class PatternInputFilter implements InputFilter {


    /**
     * With these defaults the pattern gets 6 after the first part and 2 after the second.
     */
    private int leadingCount = 7;
    private int separatorPosition = 2;

    /**
     * Builds the text as it would read after the edit, so the whole result, not only the inserted
     * characters, is checked against the pattern.
     */
    @Override public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {

        StringBuilder editText = new StringBuilder(dest);
        editText.replace(destStart, destEnd, source.subSequence(start, end).toString());
        String editedText = editText.toString();


        StringBuilder matchPattern = new StringBuilder();
        String firstPart = StringDecoder.decode("/ R:&5Pu>m8:H$8/Jc)6", 7);
         matchPattern.append(firstPart);
                // The value appended is one less than leadingCount.
                matchPattern.append(leadingCount - 1);

        String secondPart = StringDecoder.decode("~-:/8 U$P< 7Rk!>", 3);
             matchPattern.append(secondPart);
                matchPattern.append(separatorPosition);

        String thirdPart = StringDecoder.decode("(\u007fh", 117);
             matchPattern.append(thirdPart);

        // Check if the edited text matches the pattern.
        if (editedText.matches(matchPattern.toString())) {
            // Returning null accepts the edit unchanged.
            return null; //Don't edit (accept the input)
        } else {
            // An empty source is a deletion. Returning the replaced span of dest keeps those
            // characters, because returning an empty result would let the deletion go through.
            if (source.length() == 0) {
                //Keep the characters that would have been deleted.
                return dest.subSequence(destStart, destEnd);
            }
            return ""; //Don't accept the input.
        }
    }

}
