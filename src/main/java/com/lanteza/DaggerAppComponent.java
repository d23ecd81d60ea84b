/*
 * Builds the app's object graph. Builder.contextModule must be given an ApplicationContextModule
 * before build, which creates SingletonCImpl. SingletonCImpl wraps each app-wide value in a
 * DoubleCheck provider whose lambda builds it from other providers, and it hands out builders for
 * retained, activity, fragment, view model and service components. Those child components keep a
 * reference to SingletonCImpl. They fill an injected object's fields through the static
 * *MembersInjector methods or by direct assignment, using provider values and some objects made
 * new on each injection. Every child builder needs its activity, fragment, service or view-model
 * inputs set before build.
 */
package com.lanteza;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.lanteza.features.authentication.services.api.AuthenticationServiceApi;
import com.lanteza.features.authentication.services.api.AuthenticationServiceApiFactory;
import com.lanteza.features.authentication.services.api.AuthenticationServiceModule;
import com.lanteza.features.fastbalance.widget.FastBalanceWidgetConfiguration;
import com.lanteza.features.fastbalance.widget.FastBalanceWidgetProvider;
import com.lanteza.features.fastbalance.widget.FastBalanceWidgetService;
import com.lanteza.features.pushnotification.firebase.services.FirebaseService;
import com.lanteza.features.pushnotification.firebase.services.FirebaseService_MembersInjector;
import com.lanteza.features.pushnotification.firebase.services.api.ServiceApiModule;
import com.lanteza.features.pushnotification.firebase.services.api.ServiceApiModule_ProvidePushServiceApiFactory;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import com.squareup.otto.Bus;
import app.accounts.AccountsPresenterImpl;
import app.auth.AccountService;
import app.auth.LoginFragment;
import app.auth.LoginFragmentMembersInjector;
import app.auth.LoginPresenter;
import app.cardapp.CardAppManager;
import app.challenge.ChallengeBaseFragment;
import app.challenge.ChallengeFlowPresenter;
import app.challenge.ChallengeFragmentInjector;
import app.challenge.ChallengeProvider;
import app.challenge.ResourceMessagesProvider;
import app.challenge.ui.ChoosePhoneFragment;
import app.challenge.ui.ChoosePhonePresenterImpl;
import app.challenge.ui.ChoosePhoneFragmentMembersInjector;
import app.challenge2.ChallengeFragment;
import app.challenge2.ChallengeFragmentMembersInjector;
import app.challenge2.ChallengePresenterImpl;
import app.core.ApiServiceFactory;
import app.core.HttpClientHolder;
import app.di2.CacheStorageProvider;
import app.di2.ClockProvider;
import app.di2.DispatcherProvider;
import app.di2.InterceptorHolder;
import app.di2.InterceptorHolderProvider;
import app.di2.InterceptorProvider;
import app.di2.LoggerProvider;
import app.di2.NetworkRequestProvider;
import app.di2.PipelineProvider;
import app.di2.RequestBuilderProvider;
import app.di2.RequestProvider;
import app.di2.SchedulerProvider;
import app.di3.DoubleCheck;
import app.dialogs.DialogManager;
import app.dialogs.ResourceTextResolver;
import app.error.ListenerRegistry;
import app.error.ResourceResolver;
import app.hilt.FragmentMembersInjector;
import app.hilt.InjectedFragment;
import app.injection.BindingModule;
import app.injection.ViewModelBindings;
import app.secure.EventLogger;
import app.core.SessionInitializer;
import app.core.TextFormatter;
import app.core.DateFormatter;
import app.security2.SettingsStore;
import app.services.ServiceChecker;
import challenge.kba.KbaChallengeFragment;
import app.crypto.store.StringCipher;
import cookies.CookieStore;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import di.AccountServiceProvider;
import di.AlertListenerProvider;
import di.ContextProvider;
import di.CookieStoreProvider;
import di.DateFormatterProvider;
import di.DialogManagerProvider;
import di.PermissionHelperProvider;
import di.PlayStoreLauncherProvider;
import di.ResourceResolverProvider;
import di.ResourceTextResolverProvider;
import di.ServiceCheckerProvider;
import di.SessionInitializerProvider;
import di.SessionManagerProvider;
import di.SessionTimerProvider;
import di.SyncEngineProvider;
import di.TextFormatterProvider;
import http.HttpClient;
import session.timer.SessionTimer;
import storage.FileStorage;
import storage.UploadManager;

/**
 * The application's component, written the way Dagger writes it: one component for the
 * application (SingletonC), and under it one for each retained activity scope, activity,
 * fragment, view model and service. Each injects what the *MembersInjector classes name and
 * builds its values through the modules' provide methods.
 */
public final class DaggerAppComponent {
    /**
     * Not instantiable; builder() is the only entry point.
     */
    private DaggerAppComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder contextModule(ApplicationContextModule applicationContextModule) {
            // A null module throws NullPointerException here rather than later at build.
            this.applicationContextModule = dagger.internal.Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public BaseAppComponent build() {
            // Throws IllegalStateException if contextModule was never called.
            dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new SingletonCImpl(applicationContextModule);
        }
    }

    /**
     * Every build makes a fresh retained component that shares this one singleton component.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private final SingletonCImpl singletonC;

        ActivityRetainedCBuilder(SingletonCImpl singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedCImpl(singletonC);
        }
    }

    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private final SingletonCImpl singletonC;
        private final ActivityRetainedCImpl activityRetainedC;
        private Activity activity;

        ActivityCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            // Rejects null with NullPointerException, and build then requires the activity to have
            // been set.
            this.activity = dagger.internal.Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(singletonC, activityRetainedC, activity);
        }
    }

    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private final SingletonCImpl singletonC;
        private final ActivityCImpl activityC;
        private Fragment fragment;

        FragmentCBuilder(SingletonCImpl singletonC, ActivityCImpl activityC) {
            this.singletonC = singletonC;
            this.activityC = activityC;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            // The fragment is required: null throws here, and an unset fragment makes build throw
            // IllegalStateException.
            this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(singletonC, activityC, fragment);
        }
    }

    /**
     * Both b and a must be called with non-null values before build, which otherwise throws
     * IllegalStateException.
     */
    private static final class ViewModelCBuilder implements hd.e_2 {
        private SavedStateHandle savedStateHandle;
        private dd.e_2 viewModelLifecycle;

        @Override
        public ViewModelCBuilder b(SavedStateHandle handle) {
            this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder a(dd.e_2 viewModelLifecycle) {
            this.viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, dd.e_2.class);
            return new ViewModelCImpl();
        }
    }

    private static final class ServiceCBuilder implements ServiceComponentBuilder {
        private final SingletonCImpl singletonC;
        private Service service;

        ServiceCBuilder(SingletonCImpl singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public ServiceCBuilder service(Service service) {
            // The service must be set before build, or build throws IllegalStateException.
            this.service = dagger.internal.Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public ServiceComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceCImpl(singletonC);
        }
    }

    /**
     * Owns one provider per app-wide value. Child components read these fields directly through
     * their singletonC reference.
     */
    private static final class SingletonCImpl extends BaseAppComponent {
        private final ApplicationContextModule applicationContextModule;

        private final Provider<DialogManager> dialogManager;
        private final Provider<ResourceTextResolver> resourceTextResolver;
        private final Provider<ResourceResolver> resourceResolver;
        private final Provider<DateFormatter> dateFormatter;
        private final Provider<TextFormatter> textFormatter;
        private final Provider<Bus> alertListener;
        private final Provider<ListenerRegistry> listenerRegistry;
        private final Provider<resources.SessionManager> sessionManager;
        private final Provider<CookieStore> cookieStore;
        private final Provider<InterceptorHolder> interceptorHolder;
        private final Provider<HttpClientHolder> httpClientHolder;
        private final Provider<HttpClient> httpClient;
        private final Provider<SettingsStore> settingsStore;
        private final Provider<ApiServiceFactory> apiServiceFactory;
        private final Provider<AccountService> accountService;
        private final Provider<ServiceChecker> serviceChecker;
        private final Provider<app.core.PermissionHelper> permissionHelper;
        private final Provider<app.core.PlayStoreLauncher> playStoreLauncher;
        private final Provider<StringCipher> stringCipher;
        private final Provider<EventLogger> eventLogger;
        private final Provider<SessionInitializer> sessionInitializer;
        private final Provider<SessionTimer> sessionTimer;
        private final Provider<ChallengeFlowPresenter> challengeFlowPresenter;
        private final Provider<app.cardapp2.SdkConfig> cardAppSdkConfig;
        private final Provider<app.cardapp2.CardAppSdkFacade> cardAppSdkFacade;
        private final Provider<CardAppManager> cardAppManager;
        private final Provider<UploadManager> uploadManager;
        private final Provider<FileStorage> fileStorage;

        /**
         * Each lambda reads the other provider fields when it runs, not when it is created, so the
         * assignment order here need not follow dependency order. Calling get() on a provider
         * before this constructor finishes could read a field that is still null.
         */
        SingletonCImpl(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = applicationContextModule;
            dialogManager = DoubleCheck.of(() -> DialogManagerProvider.provideDialogManager());
            resourceTextResolver = DoubleCheck.of(() -> ResourceTextResolverProvider.provideResourceTextResolver(context()));
            // Resolving this runs through resourceTextResolver.get() first, then passes that value
            // along with the context.
            resourceResolver = DoubleCheck.of(() -> ResourceResolverProvider.provideResourceResolver(context(), resourceTextResolver.get()));
            dateFormatter = DoubleCheck.of(() -> DateFormatterProvider.provideDateFormatter(context()));
            textFormatter = DoubleCheck.of(() -> TextFormatterProvider.provideTextFormatter(dateFormatter.get()));
            alertListener = DoubleCheck.of(() -> AlertListenerProvider.provideAlertListener());
            // The listener registry is built from the Bus that alertListener provides.
            listenerRegistry = DoubleCheck.of(() -> DispatcherProvider.provideDispatcher(alertListener.get()));
            sessionManager = DoubleCheck.of(() -> SessionManagerProvider.provideSessionManager());
            cookieStore = DoubleCheck.of(() -> CookieStoreProvider.provideCookieStore());
            // The interceptor combines the session manager and the cookie store. It is made inside
            // this lambda and is reached afterwards only through interceptorHolder.
            interceptorHolder = DoubleCheck.of(() -> InterceptorHolderProvider.provideInterceptorHolder(
                    InterceptorProvider.provideInterceptor(sessionManager.get(), cookieStore.get())));
            // Network chain: interceptorHolder feeds httpClientHolder, which feeds httpClient,
            // which feeds settingsStore.
            httpClientHolder = DoubleCheck.of(() -> RequestBuilderProvider.provideRequestBuilder(interceptorHolder.get()));
            httpClient = DoubleCheck.of(() -> RequestProvider.provideRequest(httpClientHolder.get()));
            settingsStore = DoubleCheck.of(() -> NetworkRequestProvider.provideNetworkRequest(httpClient.get()));
            // The scheduler, logger, clock and cache storage are provided inside the lambda, so
            // they are made only when this lambda runs. The interceptor and client holders come
            // from the same providers that the network chain above uses.
            apiServiceFactory = DoubleCheck.of(() -> PipelineProvider.providePipeline(SchedulerProvider.provideScheduler(),
                    LoggerProvider.provideTask(), ClockProvider.provideClock(), listenerRegistry.get(),
                    CacheStorageProvider.provideCacheStorage(context()), interceptorHolder.get(), httpClientHolder.get()));
            accountService = DoubleCheck.of(() -> AccountServiceProvider.provideAccountService(alertListener.get(), apiServiceFactory.get()));
            serviceChecker = DoubleCheck.of(() -> ServiceCheckerProvider.provideServiceChecker(context()));
            permissionHelper = DoubleCheck.of(() -> PermissionHelperProvider.providePermissionHelper(dialogManager.get()));
            playStoreLauncher = DoubleCheck.of(() -> PlayStoreLauncherProvider.providePlayStoreLauncher());
            stringCipher = DoubleCheck.of(() -> TrackerConfigModule.provideTrackerConfig());
            // The event logger needs the value of stringCipher, which TrackerConfigModule
            // supplies.
            eventLogger = DoubleCheck.of(() -> EventTrackerModule.provideEventTracker(context(), stringCipher.get()));
            sessionInitializer = DoubleCheck.of(() -> SessionInitializerProvider.provideSessionInitializer(context(), eventLogger.get()));
            // The session timer draws on five values, including the dialog manager and the
            // listener registry that the challenge flow also uses.
            sessionTimer = DoubleCheck.of(() -> SessionTimerProvider.provideSessionTimer(context(), dialogManager.get(),
                    apiServiceFactory.get(), sessionManager.get(), listenerRegistry.get()));
            // The challenge presenter's message source is built from the context inside this
            // lambda rather than held in its own provider.
            challengeFlowPresenter = DoubleCheck.of(() -> ChallengeProvider.provideChallengePresenter(apiServiceFactory.get(),
                    listenerRegistry.get(), sessionManager.get(), cookieStore.get(), accountService.get(),
                    ResourceMessagesProvider.provideResourceMessages(context())));
            uploadManager = DoubleCheck.of(UploadManager::new);
            // fileStorage depends on uploadManager, which is built with its no-argument
            // constructor.
            fileStorage = DoubleCheck.of(() -> SyncEngineProvider.provideSyncEngine(dialogManager.get(), uploadManager.get()));
            cardAppSdkConfig = DoubleCheck.of(() -> createCardAppSdkConfig(context()));
            cardAppSdkFacade = DoubleCheck.of(() -> new app.cardapp2.CardAppSdkFacade(cardAppSdkConfig.get()));
            // One run of this lambda reads cardAppSdkConfig once and makes one DeviceIdProvider,
            // so the config factory and the manager receive the same config and id provider
            // objects. The token fetcher gets FirebaseInstanceId's static instance, whose j()
            // turns the messaging token into an l_2.
            cardAppManager = DoubleCheck.of(() -> {
                app.cardapp2.SdkConfig sdkConfig = cardAppSdkConfig.get();
                app.cardapp2.DeviceIdProvider deviceIdProvider = new app.cardapp2.DeviceIdProvider(context());
                return new CardAppManager(context(), cardAppSdkFacade.get(),
                        new app.cardapp2.CardAppConfigFactory(context(), sdkConfig, deviceIdProvider), sdkConfig, deviceIdProvider,
                        new app.cardapp.CardHubNotifications(), new app.state.Navigator(alertListener.get()),
                        new app.token.TokenFetcher(com.google.firebase.iid.FirebaseInstanceId.getInstance()));
            });
        }

        /** The card services' settings: on, with the card API's tokens and end point from the resources. */
        private static app.cardapp2.SdkConfig createCardAppSdkConfig(Context context) {
            // Arguments in order: true; the app, fi and deployment tokens and the end point, all
            // from string resources; then an empty string and false.
            return new app.cardapp2.SdkConfig(true, context.getString(com.beltera.mcs.R.string.app_cardServices_appToken),
                    context.getString(com.beltera.mcs.R.string.app_cardServices_fiToken),
                    context.getString(com.beltera.mcs.R.string.app_cardServices_deploymentToken),
                    context.getString(com.beltera.mcs.R.string.app_cardServices_endPoint), "", false);
        }

        private Context context() {
            // No context is stored here. Every call asks the module for its context and passes it
            // through ContextProvider.
            return ContextProvider.provideContext(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        @Override
        public void inject(ArchitectApplication architectApplication) {
        }

        @Override
        public void injectFastBalanceWidgetProvider(FastBalanceWidgetProvider fastBalanceWidgetProvider) {
        }

        @Override
        public AppDependencies getDependencies() {
            // Each call builds a new AppDependencies and asks seven providers for their values.
            // One of them is cardAppManager, whose lambda pulls in the card config, the facade and
            // the alert listener.
            return new AppDependencies(context(), cardAppManager.get(), resourceResolver.get(), sessionInitializer.get(),
                    sessionTimer.get(), apiServiceFactory.get(), eventLogger.get());
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Each call returns a new builder bound to this component, so every retained component
            // draws on the same singleton providers.
            return new ActivityRetainedCBuilder(this);
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            // Service components are made directly under the singleton, with no retained or
            // activity component between them.
            return new ServiceCBuilder(this);
        }
    }

    /**
     * Holds a lifecycle object and makes activity builders bound to itself and to the singleton.
     */
    private static final class ActivityRetainedCImpl extends BaseFragmentComponent {
        private final SingletonCImpl singletonC;
        /**
         * One provider per retained component, whose lambda calls RetainedLifecycleImpl's
         * constructor.
         */
        private final Provider<ActivityRetainedLifecycle> lifecycle = DoubleCheck.of(RetainedLifecycleImpl::new);

        ActivityRetainedCImpl(SingletonCImpl singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each activity component is tied to the retained component that made its builder.
            return new ActivityCBuilder(singletonC, this);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle.get();
        }
    }

    /**
     * Injects activities and the widget configuration screen, taking shared values from
     * singletonC.
     */
    private static final class ActivityCImpl extends BaseActivityComponent {
        private final SingletonCImpl singletonC;

        ActivityCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC, Activity activity) {
            this.singletonC = singletonC;
        }

        @Override
        public void inject(BaseSessionActivity baseSessionActivity) {
            // BaseSessionActivity, BaseActivity and MainActivity all receive the same two base
            // fields through injectBaseSessionActivity.
            injectBaseSessionActivity(baseSessionActivity);
        }

        @Override
        public void injectActivity(BaseActivity baseActivity) {
            injectBaseSessionActivity(baseActivity);
        }

        @Override
        public void inject(MainActivity mainActivity) {
            // The base fields go in first, then MainActivity's own. Some values come from s's
            // providers. The LoginFragment, web request filter, preemptive checker, security
            // session holder, location tracker, navigation helper and message dispatcher are made
            // new on each call.
            injectBaseSessionActivity(mainActivity);
            SingletonCImpl s = singletonC;
            MainActivityMembersInjector.injectCredentialStore(mainActivity, s.cookieStore.get());
            MainActivityMembersInjector.injectLoginManager(mainActivity, new LoginFragment());
            MainActivityMembersInjector.injectNetworkClient(mainActivity, s.alertListener.get());
            MainActivityMembersInjector.injectErrorFactory(mainActivity, s.resourceTextResolver.get());
            // The deep link handler wraps the card app manager and the Bus, and the web request
            // filter wraps that handler.
            MainActivityMembersInjector.injectDeviceInfo(mainActivity, new webview.WebRequestFilter(
                    new app.deeplink.DeepLinkHandler(s.cardAppManager.get(), s.alertListener.get())));
            MainActivityMembersInjector.injectDateParser(mainActivity, s.dateFormatter.get());
            MainActivityMembersInjector.injectBridge(mainActivity, s.httpClient.get());
            // The preemptive checker combines the context, the Bus, a timer from di.TimerProvider
            // and device checks built on the same context.
            MainActivityMembersInjector.injectLifecycleHelper(mainActivity, new app.security.PreemptiveChecker(
                    s.context(), s.alertListener.get(), di.TimerProvider.provideTimer(), new app.security.DeviceChecks(s.context())));
            MainActivityMembersInjector.injectFileStorage(mainActivity, s.fileStorage.get());
            MainActivityMembersInjector.injectSettingsProvider(mainActivity, s.apiServiceFactory.get());
            // A new AuthenticationServiceModule is made for each injection and combined with the
            // API service factory.
            MainActivityMembersInjector.injectAuthApi(mainActivity, AuthenticationServiceApiFactory
                    .authenticationServiceApi$1601_Liberty_brandingRelease(new AuthenticationServiceModule(), s.apiServiceFactory.get()));
            MainActivityMembersInjector.injectUploadManager(mainActivity, s.uploadManager.get());
            MainActivityMembersInjector.injectCardAppSso(mainActivity, s.playStoreLauncher.get());
            MainActivityMembersInjector.injectAccountService(mainActivity, s.accountService.get());
            MainActivityMembersInjector.injectSessionManager(mainActivity, s.textFormatter.get());
            MainActivityMembersInjector.injectNavigationHelper(mainActivity, s.cardAppManager.get());
            MainActivityMembersInjector.injectImageProcessor(mainActivity, s.settingsStore.get());
            MainActivityMembersInjector.injectBiometricHelper(mainActivity, s.challengeFlowPresenter.get());
            MainActivityMembersInjector.injectPermissionHelper(mainActivity, s.serviceChecker.get());
            MainActivityMembersInjector.injectDialogHelper2(mainActivity, s.dialogManager.get());
            MainActivityMembersInjector.injectSecuritySessionHolder(mainActivity, new session.SecuritySessionHolder());
            MainActivityMembersInjector.injectAnalyticsTracker(mainActivity, new location.LocationTracker(
                    s.alertListener.get(), s.dialogManager.get()));
            // The push service API is built from a new ServiceApiModule and the API service
            // factory, then wrapped in a NavigationHelper.
            MainActivityMembersInjector.injectPushRegistrar(mainActivity, new navigation.NavigationHelper(
                    ServiceApiModule_ProvidePushServiceApiFactory.pushServiceApi$1601_Liberty_brandingRelease(
                            new ServiceApiModule(), s.apiServiceFactory.get())));
            MainActivityMembersInjector.injectIntentHandler(mainActivity, new app.deeplink.MessageDispatcher(s.cardAppManager.get()));
            MainActivityMembersInjector.injectPermissionHandler(mainActivity, s.permissionHelper.get());
            MainActivityMembersInjector.injectCameraController(mainActivity, s.listenerRegistry.get());
            MainActivityMembersInjector.injectDeepLinkRouter(mainActivity, s.eventLogger.get());
        }

        @Override
        public void injectFastBalanceWidgetConfiguration(FastBalanceWidgetConfiguration configuration) {
            // The widget configuration's fields are assigned directly, so they must be accessible
            // from this package.
            configuration.eventLogger = singletonC.eventLogger.get();
            configuration.dateFormatter = singletonC.dateFormatter.get();
            configuration.widgetResultSink = singletonC.alertListener.get();
        }

        private void injectBaseSessionActivity(BaseSessionActivity instance) {
            // Asking sessionTimer runs its lambda's dependencies: the context, dialog manager, API
            // service factory, session manager and listener registry.
            BaseSessionActivityMembersInjector.injectSessionStore(instance, singletonC.listenerRegistry.get());
            BaseSessionActivityMembersInjector.injectRepository(instance, singletonC.sessionTimer.get());
        }

        @Override
        public ViewModelBindings.BindingFactory getBindingFactory() {
            // Each call hands BindingModule an empty key set and a fresh ViewModelCBuilder;
            // FragmentCImpl does the same.
            return BindingModule.create(Collections.<String>emptySet(), new ViewModelCBuilder());
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Fragment components are built against this activity component and the singleton.
            return new FragmentCBuilder(singletonC, this);
        }
    }

    /**
     * Injects the challenge and login fragments, using singletonC's values or objects built on
     * each call.
     */
    private static final class FragmentCImpl extends BaseViewComponent {
        private final SingletonCImpl singletonC;

        FragmentCImpl(SingletonCImpl singletonC, ActivityCImpl activityC, Fragment fragment) {
            this.singletonC = singletonC;
        }

        /**
         * Every inject method of FragmentCImpl starts here. Each injected fragment type therefore
         * gets the dialog manager, the challenge flow presenter and the text resolver before its
         * own fields.
         */
        private void injectChallengeBaseFragment(ChallengeBaseFragment instance) {
            ChallengeFragmentInjector.injectDialogs(instance, singletonC.dialogManager.get());
            ChallengeFragmentInjector.injectPresenter(instance, singletonC.challengeFlowPresenter.get());
            ChallengeFragmentInjector.injectMessageResolver(instance, singletonC.resourceTextResolver.get());
        }

        @Override
        public void injectLoginFragment(LoginFragment loginFragment) {
            injectChallengeBaseFragment(loginFragment);
            SingletonCImpl s = singletonC;
            // The login presenter is new for each injection. Its first argument is null, and it
            // takes the authentication and challenge APIs from two separate calls to
            // apiServiceFactory.get().
            LoginFragmentMembersInjector.injectPresenter(loginFragment, new LoginPresenter(null,
                    s.apiServiceFactory.get().authenticationApi(), s.apiServiceFactory.get().challengeApi(),
                    s.listenerRegistry.get(), s.cookieStore.get(), s.sessionManager.get(),
                    s.challengeFlowPresenter.get(), s.accountService.get()));
            // The fast balance presenter is also new per fragment. It is built from the same three
            // providers as FastBalanceWidgetService's presenter.
            LoginFragmentMembersInjector.injectFastBalancePresenter(loginFragment, new AccountsPresenterImpl(
                    s.listenerRegistry.get(), s.sessionManager.get(), s.apiServiceFactory.get()));
            LoginFragmentMembersInjector.injectSecurityStore(loginFragment, s.eventLogger.get());
            LoginFragmentMembersInjector.injectAnalytics(loginFragment, s.cookieStore.get());
            LoginFragmentMembersInjector.injectSessionTimer(loginFragment, s.accountService.get());
            LoginFragmentMembersInjector.injectSessionManager(loginFragment, s.sessionManager.get());
            LoginFragmentMembersInjector.injectFingerprintChecker(loginFragment, s.serviceChecker.get());
            LoginFragmentMembersInjector.injectBiometricHelper(loginFragment, s.permissionHelper.get());
            LoginFragmentMembersInjector.injectDeviceIdProvider(loginFragment, s.listenerRegistry.get());
            LoginFragmentMembersInjector.injectAccessibilityHelper(loginFragment, s.textFormatter.get());
            LoginFragmentMembersInjector.injectConfiguration(loginFragment, s.httpClient.get());
            LoginFragmentMembersInjector.injectAppUpdater(loginFragment, s.playStoreLauncher.get());
            LoginFragmentMembersInjector.injectChallengeProvider(loginFragment, s.apiServiceFactory.get());
        }

        @Override
        public void inject(KbaChallengeFragment kbaChallengeFragment) {
            injectChallengeBaseFragment(kbaChallengeFragment);
        }

        @Override
        public void inject(app.challenge.ui.UserCredentials userCredentials) {
            injectChallengeBaseFragment(userCredentials);
        }

        @Override
        public void injectChoosePhoneFragment(ChoosePhoneFragment choosePhoneFragment) {
            injectChallengeBaseFragment(choosePhoneFragment);
            // The phone-choice presenter wraps the challenge flow presenter and the API service
            // factory.
            ChoosePhoneFragmentMembersInjector.injectPresenter(choosePhoneFragment, new ChoosePhonePresenterImpl(
                    singletonC.challengeFlowPresenter.get(), singletonC.apiServiceFactory.get()));
            ChoosePhoneFragmentMembersInjector.injectMasker(choosePhoneFragment, singletonC.textFormatter.get());
        }

        @Override
        public void inject2(app.fragment.SdkEnvironment sdkEnvironment) {
            injectChallengeBaseFragment(sdkEnvironment);
        }

        @Override
        public void inject(InjectedFragment injectedFragment) {
            injectChallengeBaseFragment(injectedFragment);
            FragmentMembersInjector.injectSharedState(injectedFragment, singletonC.textFormatter.get());
        }

        @Override
        public void inject(ui.base.ActivityComponent activityComponent) {
            injectChallengeBaseFragment(activityComponent);
        }

        @Override
        public void inject(ChallengeFragment challengeFragment) {
            injectChallengeBaseFragment(challengeFragment);
            // Like ChoosePhoneFragment, the challenge fragment gets a new presenter that wraps the
            // challenge flow presenter.
            ChallengeFragmentMembersInjector.injectPresenter(challengeFragment,
                    new ChallengePresenterImpl(singletonC.challengeFlowPresenter.get()));
        }

        @Override
        public ViewModelBindings.BindingFactory getBindingFactory() {
            return BindingModule.create(Collections.<String>emptySet(), new ViewModelCBuilder());
        }
    }

    private static final class ViewModelCImpl extends BaseDialogComponent {
        @Override
        public Map<String, Provider<ViewModel>> getViewModelProviders() {
            // No view model providers are registered, so any lookup in this map finds nothing.
            return Collections.emptyMap();
        }
    }

    /**
     * Injects the widget service and the messaging service from singletonC's providers.
     */
    private static final class ServiceCImpl extends BaseServiceComponent {
        private final SingletonCImpl singletonC;

        ServiceCImpl(SingletonCImpl singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public void injectFastBalanceWidgetService(FastBalanceWidgetService fastBalanceWidgetService) {
            // Each injection replaces the service's presenter with a new one, setting the field
            // directly rather than through a members injector.
            fastBalanceWidgetService.fastBalancePresenter = new AccountsPresenterImpl(singletonC.listenerRegistry.get(),
                    singletonC.sessionManager.get(), singletonC.apiServiceFactory.get());
        }

        @Override
        public void injectFirebaseService(FirebaseService firebaseService) {
            // The messaging service and the notification dispatcher both reach the card services
            // through singleton providers. CardHubNotifications is made new here, as it is in the
            // cardAppManager lambda.
            FirebaseService_MembersInjector.injectCardHubMessagingService(firebaseService,
                    new app.cardapp.CardHubMessagingService(singletonC.cardAppSdkFacade.get()));
            FirebaseService_MembersInjector.injectCardHubNotifications(firebaseService, new app.cardapp.CardHubNotifications());
            FirebaseService_MembersInjector.injectHandleCardHubNotification(firebaseService,
                    new app.deeplink.MessageDispatcher(singletonC.cardAppManager.get()));
        }
    }
}
