/*
 * Acts as a single stateless factory for the app's services. Each create method constructs a new
 * object from the dependencies passed in, while provideContext and provideApplication return their
 * argument. The static provider classes in this package call these methods through INSTANCE and
 * reject null results. Nothing is cached here, so callers that need one shared instance must keep
 * it themselves. Dependencies arrive as parameters, so callers must obtain them first, for example
 * a DateFormatter before createTextFormatter or a DialogManager before createPermissionHelper.
 */
package di;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import app.auth.AccountService;
import com.lanteza.AppConstants;
import cookies.CookieStore;
import app.core.ApiServiceFactory;
import app.core.DateFormatter;
import app.core.PermissionHelper;
import app.core.PlayStoreLauncher;
import app.core.SessionInitializer;
import app.core.TextFormatter;
import app.delegate.DelegatingService;
import app.dialogs.DialogManager;
import app.dialogs.ResourceTextResolver;
import app.error.ResourceResolver;
import app.error.Subscriber;
import resources.SessionManager;
import app.secure.EventLogger;
import app.services.ServiceChecker;
import session.timer.SessionTimer;
import storage.UploadManager;

import java.util.Timer;

public final class AppModule {
    /**
     * This is the single shared instance; the private constructor below stops any other from being
     * made.
     */
    public static final AppModule INSTANCE = new AppModule();

    
    private AppModule() {
    }

    public final Context provideContext(Context context) {
        return context;
    }

    // The given context is expected to be the application instance.
    public final AppConstants provideApplication(Context context) {
        // A context that is not an AppConstants makes this cast throw ClassCastException.
        return (AppConstants) context;
    }

    public final DateFormatter createDateFormatter(Context context) {
        return new DateFormatter(context);
    }

    /**
     * Creates the Timer object.
     *
     * @return the timer object.
     */
    
    public final Timer createTimer() {
        // A java.util.Timer starts its own background thread as soon as it is built, so each call
        // adds another thread.
        return new Timer();
    }

    public final SessionTimer createSessionTimer(Context context, DialogManager dialogManager, ApiServiceFactory apiServiceFactory, SessionManager sessionManager, Subscriber subscriber) {
        return new SessionTimer(
                context,
                dialogManager, 
                apiServiceFactory,
                sessionManager, 
                subscriber); 
    }

    public final ResourceTextResolver createResourceTextResolver(Context context) {
        return new ResourceTextResolver(context);
    }

    public final DialogManager createDialogManager() {
        return new DialogManager();
    }

    /**
     * Returns a DelegatingService built from the dialog and upload managers; SyncEngineProvider
     * exposes it under the sync-engine name.
     */
    public final DelegatingService createSyncEngine(
            DialogManager dialogManager, UploadManager uploadManager) {
        return new DelegatingService(
                dialogManager,
                uploadManager);
    }

    public final ResourceResolver createResourceResolver(
            Context context, 
            ResourceTextResolver resourceTextResolver) {
        return new ResourceResolver(
           context,
           resourceTextResolver); 
    }

    public final AccountService createAccountService(
            Bus alertListener,
            ApiServiceFactory apiServiceFactory) {
        return new AccountService(
                alertListener,
                apiServiceFactory);
    }

    public final ServiceChecker createServiceChecker(Context context) {
        return new ServiceChecker(
                context);
    }

    public final Bus createAlertListener() {
        // ThreadEnforcer.ANY turns off the bus's thread checks, so events can be posted and
        // handlers registered from any thread.
        return new Bus(ThreadEnforcer.ANY);
    }

    public final PermissionHelper createPermissionHelper(DialogManager dialogManager) {
        return new PermissionHelper(dialogManager);
    }

    /**
     * Creates the SessionManager object.
     *
     * @return the SessionManager object.
     */
    
    public final SessionManager createSessionManager() {
        return new SessionManager();
    }

    /**
     * Creates the SessionInitializer object.
     *
     * @return the SessionInitializer object.
     */
    
    public final SessionInitializer createSessionInitializer(
            Context context, 
            EventLogger eventLogger) {
        return new SessionInitializer(
                context,
                eventLogger); 
    }

    public final CookieStore createCookieStore() {
        return new CookieStore();
    }

    public final PlayStoreLauncher createPlayStoreLauncher() {
        return new PlayStoreLauncher();
    }

    public final TextFormatter createTextFormatter(DateFormatter dateFormatter) {
        return new TextFormatter(dateFormatter);
    }
}
