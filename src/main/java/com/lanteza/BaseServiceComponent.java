/*
 * Service-scoped Hilt component type that joins the fast-balance service hook and the Firebase
 * service injector to ServiceComponent.
 */
package com.lanteza;

import com.lanteza.features.fastbalance.widget.FastBalanceService;
import com.lanteza.features.pushnotification.firebase.services.FirebaseServiceInjector;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseServiceComponent implements FastBalanceService,
    FirebaseServiceInjector, ServiceComponent, GeneratedComponent {
}
