/*
 * Builds two CardAppBiometricManager instances, each lacking one required field, calls
 * authenticate on both with one callback, and collects the reported messages in order.
 * onBiometricError also checks that the code is BIOMETRIC_ERROR_INVALID_PARAMS, and
 * onBiometricSuccess adds a word that would break the list comparison.
 */
package com.beltera.cardappbiometric;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Fingerprint log-in: the prompt that the log-in screens build is refused, with the reason, when it
 * lacks its title or its cancel button.
 */
@RunWith(RobolectricTestRunner.class)
public class CardAppBiometricManagerTest {

    @Test
    public void aPromptWithoutTitleOrCancelButtonIsRefused() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> errors = new ArrayList<>();
        // Both builders share this callback, so the list follows the order of the authenticate
        // calls: the missing title first, then the missing button.
        CardAppBiometricCallback callback = new CardAppBiometricCallback() {
            @Override
            public void onBiometricSuccess() {
                errors.add("success");
            }

            @Override
            public void onBiometricError(int errorCode, CharSequence errString) {
                assertEquals(CardAppBiometricError.BIOMETRIC_ERROR_INVALID_PARAMS, errorCode);
                errors.add(errString.toString());
            }
        };

        new CardAppBiometricManager.CardAppBiometricBuilder(activity).setNegativeButtonText("Cancel").build()
                .authenticate(callback);
        new CardAppBiometricManager.CardAppBiometricBuilder(activity).setTitle("Log in").build()
                .authenticate(callback);

        // The expected texts come from the library's own string resources, so the test follows any
        // change to their wording.
        assertEquals(List.of(activity.getString(R.string.title_error), activity.getString(R.string.negative_btn_error)),
                errors);
    }
}
