package com.lanteza;

import com.lanteza.features.fastbalance.widget.FastBalanceService;
import com.lanteza.features.pushnotification.firebase.services.FirebaseServiceInjector;
import component.ServiceComponent;
import generated.GeneratedComponent;

public abstract class BaseServiceComponent implements FastBalanceService,
    FirebaseServiceInjector, ServiceComponent, GeneratedComponent {
}
