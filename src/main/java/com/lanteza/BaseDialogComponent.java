/*
 * View-model-scoped Hilt component type that also exposes the keyed map of view-model providers.
 */
package com.lanteza;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;
import app.injection.KeyedViewModelFactory;

public abstract class BaseDialogComponent implements ViewModelComponent,
    KeyedViewModelFactory.ViewModelProviderMap, GeneratedComponent {
}
