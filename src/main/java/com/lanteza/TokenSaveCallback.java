/*
 * Handles the result of a Firebase token request. On success, it stores the token locally as
 * FIREBASE_REGISTERED and registers the device with it through pushRegistrar.register. On failure,
 * it leaves both the stored token and the activity untouched.
 */
package com.lanteza;

import androidx.core.view.a1_2;
import com.lanteza.features.pushnotification.firebase.services.FirebaseService;
import app.device.DeviceRegistration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import text.StringDecoder;

/**
 * Callback for saving Firebase token.
 */
class TokenSaveCallback implements OnCompleteListener<String> {

    final MainActivity mainActivity;

    TokenSaveCallback(MainActivity activity) {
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
            // The request has the same shape as in the other token callbacks, but it is sent with
            // register rather than update or sync.
            DeviceRegistration request = new DeviceRegistration(AppConstants.getPlatform(),
                StringDecoder.decode((seed = StringDecoder.nextSeed()) * 3 % seed == 0 ? "" : StringDecoder.decode("", 11), 55),
                token, mainActivity.getAppInfo());
            mainActivity.pushRegistrar.register(request);
        } else {
            // The failure branch reads the exception but saves nothing and sends no request.
            String tag = MainActivity.TAG;
            int seed = StringDecoder.nextSeed();
            String message = seed * 4 % seed != 0 ? a1_2.b(22, "") : "";
            // The decoded message and the exception are not used further
            StringDecoder.decode(message, 134);
            task.getException();
        }
    }
}
