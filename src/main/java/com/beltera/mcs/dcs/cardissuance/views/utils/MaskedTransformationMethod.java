/*
 * Gives a display-only view of a TextView's text: positions where the mask has '*' are drawn as
 * '*', and the others show the real character. The underlying text stays unchanged.
 * getTransformation wraps the source in a CharSequence that reads it on every call, so later edits
 * appear without transforming again.
 */
package com.beltera.mcs.dcs.cardissuance.views.utils;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * Shows '*' wherever the mask has '*', and the source character elsewhere.
 */
public class MaskedTransformationMethod implements TransformationMethod{
    private final String mask;

    public MaskedTransformationMethod(String mask) {
        this.mask = mask;
    }

    @Override
    public CharSequence getTransformation(final CharSequence source, View view) {
        try {
            return new CharSequence() {
                @Override
                public int length() {
                    try {
                        // The shown length always follows the source text, not the mask.
                        return source.length();
                    } catch (PresentationMaskingMethod$NullPointerException e) {
                        return 0;
                    }
                }

                @Override
                public char charAt(int index) {
                    try {
                        // With mask "XXXX****" and source "12345678", the view shows "1234****".
                        return (mask.charAt(index) == '*') ? '*' : source.charAt(index);
                    } catch (PresentationMaskingMethod$NullPointerException e) {
                        return 0;
                    }
                }

                @Override
                public CharSequence subSequence(int start, int end) {
                    try {
                        // Copies through this wrapper's own charAt, so substrings keep the
                        // masking.
                        return new StringBuilder(this).substring(start, end);
                    } catch (PresentationMaskingMethod$NullPointerException e) {
                        return null;
                    }
                }
            };
        } catch (PresentationMaskingMethod$NullPointerException e) {
            return null;
        }
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {

    }
}
