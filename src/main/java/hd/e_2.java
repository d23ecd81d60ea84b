package hd;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;

/**
 * Builds the view-model component of one view model (Hilt's view-model component builder, under
 * its shortened names).
 */
public interface e_2 {
    e_2 b(SavedStateHandle savedStateHandle);

    e_2 a(dd.e_2 viewModelLifecycle);

    ViewModelComponent build();
}
