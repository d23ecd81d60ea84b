/*
 * Static factory that builds a ViewModelBindings.BindingFactory from a key set and a component
 * builder.
 */
package app.injection;

import java.util.Set;

public final class BindingModule implements inject.Provider2 {
    public static ViewModelBindings.BindingFactory create(Set<String> keys, hd.e_2 componentBuilder) {
        return new ViewModelBindings.BindingFactory(keys, componentBuilder);
    }
}
