/*
 * Hilt entry point that lets non-injected code fetch the AppDependencies container.
 */
package com.lanteza;

@dagger.hilt.EntryPoint
public interface AppEntryPoint {
    AppDependencies getDependencies();
}
