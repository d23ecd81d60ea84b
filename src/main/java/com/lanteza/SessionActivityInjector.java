package com.lanteza;

public interface SessionActivityInjector {
    void inject(BaseSessionActivity baseSessionActivity);
}
