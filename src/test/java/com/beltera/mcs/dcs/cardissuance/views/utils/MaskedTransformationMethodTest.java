package com.beltera.mcs.dcs.cardissuance.views.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A masked field's text hides the masked places, whether read by character or by range. */
public class MaskedTransformationMethodTest {

    @Test
    public void aRangeOfTheMaskedTextKeepsTheMask() {
        CharSequence shown = new MaskedTransformationMethod("***-**-####").getTransformation("123-45-6789", null);
        assertEquals("***-**-6789", shown.subSequence(0, 11).toString());
        assertEquals("**-67", shown.subSequence(4, 9).toString());
    }
}
