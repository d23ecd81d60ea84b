/*
 * Injection hook a component implements to fill an ArchitectApplication's members.
 */
package com.lanteza;

public interface ArchitectApplicationInjector {
    void inject(ArchitectApplication architectApplication);
}
