package app.fragment;

/**
 * Interface for Dagger-generated fragment injectors.
 */
public interface FragmentInjector {
    /**
     * InjectableFragment calls this once, passing what InjectorLookup finds for it.
     */
    void inject2(SdkEnvironment environment);
}
