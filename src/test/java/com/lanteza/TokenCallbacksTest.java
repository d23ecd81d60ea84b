/*
 * Calls MainActivity's save, sync and register token callbacks with Tasks that are already
 * complete. It then checks the token stored on the device and the result events that
 * BankApiStandIn posts. The test registers itself with bank.registry, so each @Subscribe method
 * stores the last event of its type. Bank answers are awaited with BankApiStandIn.await until the
 * matching field is no longer null.
 */
package com.lanteza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.google.android.gms.tasks.Tasks;
import com.lanteza.features.ComponentApp;
import com.lanteza.features.pushnotification.firebase.services.FirebaseService;
import com.liberty_bank.imobile.R;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import api.rest.BankApiStandIn;
import app.dialogs.DialogManager;
import app.errors.shared.SharedAccountErrors;
import app.errors.shared.SharedFormErrors;
import app.errors.shared.SharedListErrors;
import navigation.NavigationHelper;

/** The push token as MainActivity hands it to the bank: the bank API stand-in keeps the device's token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ComponentApp.class)
public class TokenCallbacksTest {
    private BankApiStandIn bank;
    private MainActivity activity;
    /**
     * Result of registering a first token, read by the first test.
     */
    private SharedListErrors registered;
    /**
     * Result of updating to a new token; it is a separate field from synced, so waiting for one
     * cannot be met by the other's event.
     */
    private SharedAccountErrors updated;
    private SharedFormErrors synced;

    /**
     * Otto dispatches by parameter type, so each of the three event classes reaches only its own
     * method.
     */
    @Subscribe public void on(SharedListErrors event) { registered = event; }
    @Subscribe public void on(SharedAccountErrors event) { updated = event; }
    @Subscribe public void on(SharedFormErrors event) { synced = event; }

    @Before
    public void logIn() throws Exception {
        // Built anew before each test, together with its login.
        bank = new BankApiStandIn(RuntimeEnvironment.getApplication());
        bank.registry.register(this);
        bank.logIn("alice", "Secret#1");
        // the activity as its injection leaves it (the injection itself stops at hidden strings)
        activity = Robolectric.buildActivity(MainActivity.class).get();
        // Token registration goes through the push notification API of BankApiStandIn.
        activity.pushRegistrar = new NavigationHelper(bank.api.pushNotificationApi());
        activity.dialogHelper2 = new DialogManager();
    }

    @Test
    public void aFirstTokenIsSavedAndRegisteredWithTheBank() throws Exception {
        // Tasks.forResult gives a task that has already succeeded, so onComplete takes its success
        // path at once.
        new TokenSaveCallback(activity).onComplete(Tasks.forResult("token-1"));

        // The token is stored before the bank's answer arrives; only the registration result is
        // awaited.
        assertEquals("token-1", FirebaseService.getFirebaseToken(activity, FirebaseService.RegistrationType.FIREBASE_REGISTERED));
        BankApiStandIn.await(() -> registered != null);
        // the stand-in takes a device only with its id and token
        assertTrue(registered.isSuccessful());
    }

    @Test
    public void aChangedTokenIsSyncedAndANewOneUpdated() throws Exception {
        new TokenSyncCallback(activity).onComplete(Tasks.forResult("token-2"));
        BankApiStandIn.await(() -> synced != null);
        assertTrue(synced.isSuccessful());

        new TokenRegisterCallback(activity).onComplete(Tasks.forResult("token-3"));
        BankApiStandIn.await(() -> updated != null);
        assertTrue(updated.isSuccessful());
        // The newer token replaces the stored one under FIREBASE_REGISTERED.
        assertEquals("token-3", FirebaseService.getFirebaseToken(activity, FirebaseService.RegistrationType.FIREBASE_REGISTERED));
    }

    @Test
    public void aTokenThatCannotBeHadIsReported() {
        // A failed task stores nothing and leads to an error dialog.
        new TokenRegisterCallback(activity).onComplete(Tasks.forException(new Exception("no token")));

        // getLatestDialog returns the most recently shown dialog; its message view must hold the
        // general system error text.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.shared_errSystemGeneral), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
