/*
 * Handles the result of a Firebase token request. On success, it stores the token locally as
 * FIREBASE_REGISTERED and sends an updated device registration through the activity's
 * pushRegistrar. On failure, it asks the activity to show a registration failure.
 */
package com.lanteza;

import androidx.core.view.a1_2;
import com.lanteza.features.pushnotification.firebase.services.FirebaseService;
import app.device.DeviceRegistration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import text.StringDecoder;

/**
 * Callback for updating Firebase token registration.
 */
class TokenRegisterCallback implements OnCompleteListener<String> {

    final MainActivity mainActivity;

    TokenRegisterCallback(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful is true, because it throws on a failed
            // task.
            String token = task.getResult();

            FirebaseService.saveFirebaseToken(
                mainActivity.getContext(),
                token,
                FirebaseService.RegistrationType.FIREBASE_REGISTERED
            );

            int seed;
            // The request carries the platform, a second computed string, the new token and the
            // activity's app info.
            DeviceRegistration request = new DeviceRegistration(AppConstants.getPlatform(),
                a1_2.b(-29, (seed = a1_2.a()) * 4 % seed != 0 ? StringDecoder.decode("", 45) : ""),
                token, mainActivity.getAppInfo());
            mainActivity.pushRegistrar.update(request);
        } else {
            String tag = MainActivity.TAG;
            int seed = a1_2.a();
            // The decoded message and the exception are not used further
            a1_2.b(-17, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 14));
            task.getException();
            // Of the three token callbacks, only this one calls back into the activity on failure.
            mainActivity.showRegistrationFailure();
        }
    }
}
