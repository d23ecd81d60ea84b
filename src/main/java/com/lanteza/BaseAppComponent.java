/*
 * Application-level Hilt component type that combines the ArchitectApplication injector, the
 * AppEntryPoint exposing AppDependencies, the fast-balance provider, and the entry points that
 * build activity-retained and service components.
 */
package com.lanteza;

import com.lanteza.features.fastbalance.widget.FastBalanceProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseAppComponent implements ArchitectApplicationInjector,
    AppEntryPoint, FastBalanceProvider,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
}
