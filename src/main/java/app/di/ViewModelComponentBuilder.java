package app.di;

import androidx.lifecycle.a0_2;

import modules.ApplicationModule;

import components.ViewModelComponent;

public interface ViewModelComponentBuilder {

    public abstract ViewModelComponentBuilder module(ApplicationModule module);

    public abstract ViewModelComponentBuilder savedStateHandle(a0_2 viewModelState);
    public abstract ViewModelComponent build();
}
