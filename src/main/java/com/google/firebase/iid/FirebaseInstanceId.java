package com.google.firebase.iid;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.Task;

/**
 * The app's push token under the names that app.token.TokenFetcher calls (j: the token request);
 * hands on to firebase-messaging.
 */
public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<l_2> j() {
        return FirebaseMessaging.getInstance().getToken().onSuccessTask(token -> Tasks.forResult(new l_2(token)));
    }
}
