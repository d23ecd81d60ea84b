package com.beltera.mcs.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.beltera.mcs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The fields of a server-defined form, made from the field's attributes. */
@RunWith(RobolectricTestRunner.class)
public class FormViewFactoryTest {

    /** The spinner's layout type and its options' key are the hidden strings as the build has them. */
    private static Map<String, Object> field(List<String> options) {
        return Collections.<String, Object>singletonMap("", options);
    }

    /** Makes the spinner; its options are taken before CustomSpinner.setAdapter stops at a hidden method name. */
    private static void spinner(Activity activity, Map<String, Object> field, String fieldId) {
        try {
            FormViewFactory.createSpinner(activity, "", field, fieldId);
        } catch (RuntimeException stoppedAtHiddenString) {
        }
    }

    @Test
    public void aSecondSpinnerTakesItsOwnFieldsOptions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.CardApp_Theme);
        spinner(activity, field(Arrays.asList("Visa", "Mastercard")), "card");
        List<String> cardOptions = FormViewFactory.getItems();
        assertEquals(Arrays.asList("Visa", "Mastercard"), cardOptions);

        spinner(activity, field(Arrays.asList("Checking", "Savings", "Loan")), "account");
        assertEquals(Arrays.asList("Checking", "Savings", "Loan"), FormViewFactory.getItems());
        assertEquals(Arrays.asList("Checking", "Savings", "Loan"), FormViewFactory.getItemNames());
        assertEquals(Arrays.asList("Visa", "Mastercard"), cardOptions);
    }
}
