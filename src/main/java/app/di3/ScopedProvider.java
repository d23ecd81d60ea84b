package app.di3;

import javax.inject.Provider;

/**
 * Adds no methods to Provider and only marks the provider type.
 */
public interface ScopedProvider<T> extends Provider<T> {}
