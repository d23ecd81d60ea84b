/*
 * Assembles a SessionTimer from five dependencies through AppModule, which passes them to the
 * constructor in the order they arrive here. The caller must supply the SessionManager and
 * DialogManager, for example from SessionManagerProvider and DialogManagerProvider, because this
 * method creates neither.
 */
package di;

import android.content.Context;

import app.core.ApiServiceFactory;
import app.dialogs.DialogManager;
import app.error.Subscriber;
import inject.Provider2;
import dagger.internal.Preconditions;
import resources.SessionManager;
import session.timer.SessionTimer;

public final class SessionTimerProvider implements Provider2 {
    public static SessionTimer provideSessionTimer(
            Context context,
            DialogManager dialogManager,
            ApiServiceFactory apiServiceFactory,
            SessionManager sessionManager,
            Subscriber subscriber) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE
                .createSessionTimer(context, dialogManager, apiServiceFactory, sessionManager, subscriber));
    }
}
