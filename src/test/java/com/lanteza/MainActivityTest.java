package com.lanteza;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.liberty_bank.imobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.LoginFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheLogInScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ArchitectApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(shown instanceof LoginFragment);
        assertTrue(shown.isResumed());
    }
}
