/*
 * Injection hook a component implements to fill a MainActivity's members.
 */
package com.lanteza;

public interface MainActivityInjector {
    void inject(MainActivity mainActivity);
}
