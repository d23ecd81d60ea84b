/*
 * Builder contract that binds a Fragment instance before build produces the Hilt FragmentComponent
 * for it.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;

public interface FragmentComponentBuilder {
    public abstract FragmentComponentBuilder fragment(Fragment fragment);
    public abstract FragmentComponent build();
}
