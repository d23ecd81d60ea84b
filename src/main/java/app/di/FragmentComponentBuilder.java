package app.di;

import androidx.fragment.app.Fragment;

import components.FragmentComponent;

public interface FragmentComponentBuilder {
    public abstract FragmentComponentBuilder fragment(Fragment fragment);
    public abstract FragmentComponent build();
}
