/*
 * Declares the hook through which a component fills a BaseActivity's members.
 */
package com.lanteza;

public interface ActivityInjector {
    void injectActivity(BaseActivity baseActivity);
}
