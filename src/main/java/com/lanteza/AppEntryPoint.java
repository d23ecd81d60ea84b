package com.lanteza;

@entrypoint.EntryMarker
public interface AppEntryPoint {
    AppDependencies getDependencies();
}
