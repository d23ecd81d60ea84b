/*
 * Wraps a Provider so that its get runs at most once. The first result is cached behind a
 * double-checked lock, and the delegate is dropped afterwards. of returns an existing DoubleCheck
 * unchanged, so wrapping twice adds no second layer.
 */
package app.di3;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoubleCheck<T> implements Provider<T> {
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> delegate;
    /**
     * The UNINITIALIZED sentinel separates "not computed yet" from a computed null result.
     */
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheck(Provider<T> provider) {
        delegate = provider;
    }

    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        Preconditions.checkNotNull(delegate);
        if (delegate instanceof DoubleCheck) {
            return delegate;
        }
        return new DoubleCheck(delegate);
    }

    /**
     * Throws when a recursive get has already stored a different value. Otherwise it returns obj2,
     * for example when obj is still UNINITIALIZED.
     */
    public static Object checkNotRecursive(Object obj, Object obj2) {
        if (obj != UNINITIALIZED && obj != obj2) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj + " & " + obj2 + ". This is likely due to a circular dependency.");
        }
        return obj2;
    }

    @Override
    public T get() {
        Object obj = instance;
        if (obj == UNINITIALIZED) {
            synchronized (this) {
                obj = instance;
                if (obj == UNINITIALIZED) {
                    obj = delegate.get();
                    instance = checkNotRecursive(instance, obj);
                    // Clearing delegate lets it be collected. Later calls return the cached
                    // instance and never reach the null delegate.
                    delegate = null;
                }
            }
        }
        return (T) obj;
    }
}
