package app.di;

import android.app.Service;

import components.ServiceComponent;

public interface ServiceComponentBuilder {
    public abstract ServiceComponentBuilder service(Service service);
    public abstract ServiceComponent build();
}
