/*
 * Obtains the ViewModel factory for an activity or a fragment. Each static method fetches the
 * BindingFactory from the owner's Hilt component through an entry point and wraps the given
 * delegate in a KeyedViewModelFactory. The activity and fragment paths produce the same wrapper;
 * the owner is used only for the entry-point lookup.
 */
package app.injection;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.Preconditions;

import java.util.Set;

public final class ViewModelBindings {

    public interface ActivityEntryPoint {
        BindingFactory getBindingFactory();
    }

    public interface FragmentEntryPoint {
        BindingFactory getBindingFactory();
    }

    public static ViewModelProvider.Factory createForActivity(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return EntryPoints.get(activity, ActivityEntryPoint.class).getBindingFactory()
                .createForActivity(activity, delegate);
    }

    public static ViewModelProvider.Factory createForFragment(Fragment fragment, ViewModelProvider.Factory delegate) {
        return EntryPoints.get(fragment, FragmentEntryPoint.class).getBindingFactory()
                .createForFragment(fragment, delegate);
    }

    public static final class BindingFactory {
        private final hd.e_2 componentBuilder;
        private final Set<String> keys;

        /**
         * Package-private; BindingModule.create is the shown way to build one.
         */
        BindingFactory(Set<String> keys, hd.e_2 componentBuilder) {
            this.keys = keys;
            this.componentBuilder = componentBuilder;
        }

        ViewModelProvider.Factory createForActivity(ComponentActivity owner, ViewModelProvider.Factory delegate) {
            return wrapFactory(delegate);
        }

        ViewModelProvider.Factory createForFragment(Fragment owner, ViewModelProvider.Factory delegate) {
            return wrapFactory(delegate);
        }

        private ViewModelProvider.Factory wrapFactory(ViewModelProvider.Factory delegate) {
            // A null delegate is rejected here, when the factory is wrapped, instead of on the
            // first request for a non-keyed class.
            return new KeyedViewModelFactory(this.keys, Preconditions.checkNotNull(delegate), this.componentBuilder);
        }
    }
}
