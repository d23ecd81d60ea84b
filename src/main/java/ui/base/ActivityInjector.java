/*
 * Injection entry point: HiltBaseActivity casts its generated component to this type.
 */
package ui.base;

public interface ActivityInjector {
    void inject(ActivityComponent activityComponent);
}
