/*
 * Activity-scoped Hilt component type that gathers the injectors for BaseActivity,
 * BaseSessionActivity and MainActivity, the fast-balance listener, and the view-model and
 * fragment-builder entry points.
 */
package com.lanteza;

import com.lanteza.features.fastbalance.widget.FastBalanceListener;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;
import app.injection.ViewModelBindings;

public abstract class BaseActivityComponent implements com.lanteza.ActivityInjector,
    SessionActivityInjector,
    MainActivityInjector,
    FastBalanceListener,
    ActivityComponent,
    ViewModelBindings.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
