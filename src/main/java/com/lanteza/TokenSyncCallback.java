/*
 * Compares a freshly fetched Firebase token with the one stored under IBANKING_REGISTERED. Only
 * when they differ does it save the new token under FIREBASE_REGISTERED and sync the device
 * registration through pushRegistrar.sync. A failed task, or a token equal to the stored one,
 * leaves storage and the server untouched.
 */
package com.lanteza;

import androidx.core.view.a1_2;
import com.lanteza.features.pushnotification.firebase.services.FirebaseService;
import app.device.DeviceRegistration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import text.StringDecoder;

/**
 * Callback for syncing Firebase token.
 */
class TokenSyncCallback implements OnCompleteListener<String> {

    final MainActivity mainActivity;

    TokenSyncCallback(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onComplete(Task<String> task) {
        String tag = MainActivity.TAG;
        if (task.isSuccessful()) {
            int seed = a1_2.a();
            // Decoded messages below are not used further
            a1_2.b(5, seed * 5 % seed != 0 ? StringDecoder.decode("", 115) : "");
            String token = task.getResult();
            // The comparison reads the IBANKING_REGISTERED entry, while the save below writes
            // FIREBASE_REGISTERED. This callback never writes the entry it compares against.
            String existingFireBaseToken = FirebaseService.getFirebaseToken(mainActivity.getContext(), FirebaseService.RegistrationType.IBANKING_REGISTERED);
            int tokenSeed = a1_2.a();
            a1_2.b(-86, tokenSeed * 2 % tokenSeed == 0 ? "" : a1_2.b(115, ""));
            // A null stored value counts as changed, so a first run with nothing stored syncs.
            // Since equals is called on the stored value, a null fetched token against a non-null
            // stored one is also treated as changed.
            if (existingFireBaseToken == null || !existingFireBaseToken.equals(token)){
                int changedSeed = a1_2.a();
                a1_2.b(4, changedSeed * 3 % changedSeed != 0 ? StringDecoder.decode("", 16) : "");
                FirebaseService.saveFirebaseToken(
                    mainActivity.getContext(),
                    token,
                    FirebaseService.RegistrationType.FIREBASE_REGISTERED
                );

                int requestSeed;
                DeviceRegistration request = new DeviceRegistration(AppConstants.getPlatform(),
                    a1_2.b(4, (requestSeed = a1_2.a()) * 4 % requestSeed != 0 ? StringDecoder.decode("", 97) : ""),
                    token, mainActivity.getAppInfo());
                // For a changed token, sync is the call used, not register or update.
                mainActivity.pushRegistrar.sync(request);
            }
        } else {
            int seed = a1_2.a();
            a1_2.b(134, seed * 2 % seed != 0 ? StringDecoder.decode("", 57) : "");
            task.getException();
        }
    }
}
