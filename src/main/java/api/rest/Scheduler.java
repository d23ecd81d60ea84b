package api.rest;

import java.lang.reflect.Proxy;

/** Makes the implementations of the app's API interfaces. */
public class Scheduler {
    public <T> T create(Class<T> api, ServiceProxy.ProxyBuilder config) {
        return api.cast(Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, new ServiceProxy(config)));
    }
}
