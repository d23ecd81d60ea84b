/*
 * Computes a value on the first getValue using double-checked locking. A volatile field starts as
 * an uninitialized marker, readers skip the lock once it is set, and the first caller inside the
 * lock runs the initializer. The lock is the given object, or this instance when none is given.
 */
package app.stdlib;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

final class SynchronizedLazyImpl<T> implements Lazy<T>, Serializable {
    private volatile Object _value;
    private Function0<? extends T> initializer;
    private final Object lock;

    public SynchronizedLazyImpl(Function0<? extends T> initializer, Object lock) {
        super();

        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this._value = UninitializedValue.INSTANCE;
        Object lockObject = lock;
        if (lock == null) {
            lockObject = this;
        }

        this.lock = lockObject;
    }

    public boolean isInitialized() {
        return this._value != UninitializedValue.INSTANCE;
    }

    @Override
    public T getValue() {
        Object _v1 = this._value;
        // Fast path: once the value is written, the volatile read returns it without locking.
        if (_v1 != (Object) UninitializedValue.INSTANCE) {
            return (T) _v1;
        }

        synchronized(this.lock) {
            Object _v2 = this._value;
            // The check is repeated under the lock so that concurrent first callers run the
            // initializer only once. If invoke throws, the value stays unset and a later call
            // retries.
            if (_v2 == (Object) UninitializedValue.INSTANCE) {
                Function0<? extends T> init = this.initializer;
                Intrinsics.checkNotNull(init);
                _v2 = init.invoke();
                this._value = _v2;
                this.initializer = null;
            }


            return (T) _v2;
        }
    }

    @Override
    public String toString() {
        // Calls getValue only after initialization, so toString never starts the computation.
        return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }

    /**
     * When bit 2 of mask is set, the lock argument is replaced by null, so the instance locks on
     * itself.
     */
    public SynchronizedLazyImpl(Function0 initializer, Object lock, int mask, DefaultConstructorMarker marker) {
        this(initializer, (mask & 2) != 0 ? null : lock);
    }

}
