package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;

import android.content.ContextWrapper;
import android.widget.ArrayAdapter;

import com.beltera.mcs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Check deposit: the accounts loaded are offered in the account spinner (the screen itself is not attached, see
 * BaseActivity; its spinner's adapter stops at a hidden string, so the adapter made for it is checked).
 */
@RunWith(RobolectricTestRunner.class)
public class DepositCheckCaptureHomeTest {

    @Test
    public void twoLoadedAccountsAreOfferedInTheSpinner() {
        DepositCheckCaptureHome screen = new DepositCheckCaptureHome();
        ReflectionHelpers.setField(ContextWrapper.class, screen, "mBase", RuntimeEnvironment.getApplication());
        screen.accountAdapter = new ArrayAdapter<>(screen, R.layout.app_dropdown_text, screen.spinnerItems); // as setupViews
        screen.accountIds = new ArrayList<>(Arrays.asList("1", "2", ""));
        ReflectionHelpers.setField(screen, "accountLabels", new ArrayList<>(Arrays.asList("Checking 1", "Savings 2")));

        screen.populateAccountSpinner();

        assertEquals(2, screen.accountAdapter.getCount());
        assertEquals("Savings 2", screen.accountAdapter.getItem(1));
    }
}
