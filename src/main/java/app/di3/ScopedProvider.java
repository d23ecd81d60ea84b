package app.di3;

import rd.a_2;

/**
 * Adds no methods to a_2 and only marks the provider type.
 */
public interface ScopedProvider<T> extends a_2<T> {}
