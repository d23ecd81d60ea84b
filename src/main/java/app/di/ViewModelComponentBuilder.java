/*
 * Builder contract that collects an application context module and a SavedStateHandle, then builds
 * a ViewModelComponent. Each setter returns the builder, so the calls chain.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.android.components.ViewModelComponent;

public interface ViewModelComponentBuilder {

    public abstract ViewModelComponentBuilder module(ApplicationContextModule module);

    public abstract ViewModelComponentBuilder savedStateHandle(SavedStateHandle viewModelState);
    public abstract ViewModelComponent build();
}
