package com.lanteza;

import component.ViewModelComponent;
import generated.GeneratedComponent;
import app.injection.KeyedViewModelFactory;

public abstract class BaseDialogComponent implements ViewModelComponent,
    KeyedViewModelFactory.ViewModelProviderMap, GeneratedComponent {
}
