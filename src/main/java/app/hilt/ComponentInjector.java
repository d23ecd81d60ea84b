/*
 * Contract for a component that fills an InjectedFragment's dependencies; BaseInjectedFragment
 * casts its generated component to this type and calls inject.
 */
package app.hilt;

public interface ComponentInjector {

    void inject(InjectedFragment injectedFragment);

}
