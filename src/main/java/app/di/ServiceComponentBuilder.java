/*
 * Builder contract that binds a Service and then builds the matching Hilt ServiceComponent.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;

public interface ServiceComponentBuilder {
    public abstract ServiceComponentBuilder service(Service service);
    public abstract ServiceComponent build();
}
