package com.lanteza;

import com.lanteza.features.fastbalance.widget.FastBalanceProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseAppComponent implements ArchitectApplicationInjector,
    AppEntryPoint, FastBalanceProvider,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    dagger.hilt.android.internal.managers.b_2.b_3,
    dagger.hilt.android.internal.managers.h_2.a_2, GeneratedComponent {
}
