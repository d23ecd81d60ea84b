package app.fragment;

/**
 * Interface for Dagger-generated fragment injectors.
 */
public interface FragmentInjector {
    /**
     * InjectableFragment calls this once, passing itself, cast by UnsafeCasts.unsafeCast.
     */
    void inject2(SdkEnvironment environment);
}
