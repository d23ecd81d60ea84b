/*
 * A ViewModelProvider.Factory that routes creation by class name. Classes whose names are in keys
 * are built through a SavedStateHandle-aware factory; every other class goes to the delegate
 * unchanged. For a keyed class, each creation builds a fresh component from the builder with that
 * handle and a new CloseableRegistry. It then looks up the class's provider in the entry point's
 * map and ties the registry's closeAll to the new ViewModel's lifetime.
 */
package app.injection;

import androidx.core.view.a1_2;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.EntryPoints;

import text.StringDecoder;

import java.util.Map;
import java.util.Set;

public final class KeyedViewModelFactory implements ViewModelProvider.Factory {
    private final ViewModelProvider.Factory delegate;
    /**
     * Names as returned by Class.getName; both create overloads test membership here before
     * choosing a path.
     */
    private final Set<String> keys;
    private final AbstractSavedStateViewModelFactory savedStateFactory;

    public interface ViewModelProviderMap {
        Map<String, javax.inject.Provider<ViewModel>> getViewModelProviders();
    }

    public KeyedViewModelFactory(Set<String> keys, ViewModelProvider.Factory delegate, hd.e_2 componentBuilder) {
        this.keys = keys;
        this.delegate = delegate;
        this.savedStateFactory = new AbstractSavedStateViewModelFactory() {
            @Override // androidx.lifecycle.AbstractSavedStateViewModelFactory
            protected <T extends ViewModel> T create(String key, Class<T> cls, SavedStateHandle savedStateHandle) {
                // A new registry per ViewModel, so clearing one ViewModel never notifies listeners
                // of another.
                CloseableRegistry closeableRegistry = new CloseableRegistry();
                hd.e_2 module = null;
                if (Integer.parseInt("") != 0) {
                    closeableRegistry = null;
                } else {
                    module = componentBuilder;
                }
                module = module.b(savedStateHandle).a(closeableRegistry);
                Object entryPoint = Integer.parseInt("") != 0 ? null : EntryPoints.get(module.build(), ViewModelProviderMap.class);
                Map<String, javax.inject.Provider<ViewModel>> viewModelProviders = ((ViewModelProviderMap) entryPoint).getViewModelProviders();
                String name = cls.getName();
                // The lookup uses the binary class name, so a nested class is found under a key
                // like Outer$Inner, not Outer.Inner.
                javax.inject.Provider<ViewModel> provider = viewModelProviders.get(name);
                // A class listed in keys but missing from the provider map fails here with an
                // IllegalStateException naming the class.
                if (provider == null) {
                    int prefixSeed = StringDecoder.seed();
                    StringBuilder sb = new StringBuilder()
                            .append(StringDecoder.decode(prefixSeed * 5 % prefixSeed != 0 ? a1_2.b(72, "") : "", 3))
                            .append(cls.getName());
                    int suffixSeed = StringDecoder.seed();
                    throw new IllegalStateException(sb
                            .append(StringDecoder.decode(suffixSeed * 5 % suffixSeed != 0 ? a1_2.b(2, "") : "", 70))
                            .toString());
                }
                ViewModel viewModel = provider.get();
                // Registered after the provider returns, so the registry is closed exactly when
                // this ViewModel is cleared.
                viewModel.addCloseable(closeableRegistry::closeAll);
                return (T) viewModel;
            }
        };
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> cls) {
        // Only classes in keys take the component path; the rest never touch the component
        // builder.
        if (this.keys.contains(cls.getName())) {
            return this.savedStateFactory.create(cls);
        }
        return this.delegate.create(cls);
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> cls, CreationExtras creationExtras) {
        // Same routing as the single-argument form, with the creation extras passed through to
        // whichever factory is chosen.
        if (this.keys.contains(cls.getName())) {
            return this.savedStateFactory.create(cls, creationExtras);
        }
        return this.delegate.create(cls, creationExtras);
    }
}
