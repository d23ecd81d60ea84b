/*
 * Fragment-scoped Hilt component type that gathers the injectors from the auth, challenge,
 * fragment, hilt and ui.base packages, together with FragmentComponent and the fragment view-model
 * entry point.
 */
package com.lanteza;

import app.auth.SettingsBinder;
import app.challenge.ui.ChoosePhoneFragmentInjector;
import app.challenge2.ChallengeFragmentInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;
import app.hilt.ComponentInjector;
import app.injection.ViewModelBindings;

public abstract class BaseViewComponent implements SettingsBinder,
    challenge.kba.FragmentInjector,
    app.challenge.ui.ActivityInjector,
    ChoosePhoneFragmentInjector,
    app.fragment.FragmentInjector,
    ComponentInjector,
    ui.base.ActivityInjector,
    ChallengeFragmentInjector,
    FragmentComponent,
    ViewModelBindings.FragmentEntryPoint,
    GeneratedComponent {
}
