/*
 * Base for a coroutine context element that acts as its own one-element context. The key given to
 * the constructor is stored and returned by getKey. Folding, lookup, key removal and combination
 * are each forwarded to the Element interface's default implementations, with this object as the
 * receiver, so subclasses only need to supply a key.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Element.DefaultImpls;
import kotlin.coroutines.CoroutineContext.Key;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/// An element in the [CoroutineContext], which itself is a context.
///
/// This element is also a context consisting of itself.
public abstract class AbstractElement implements Element {
    /**
     * Never null, because the constructor checks it; this is the identity that get and minusKey
     * match against.
     */
    private final Key<?> key;

    /// Constructor.
    public AbstractElement(Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public <R> R fold(R r, Function2<? super R, ? super Element, ? extends R> operation) {
        return DefaultImpls.fold(this, r, operation);
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        // Under the standard Element default, this returns this element when key equals getKey(),
        // and null otherwise.
        return DefaultImpls.get(this, key);
    }

    @Override
    public Key<?> getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext nativeLocationInterface) {
        return DefaultImpls.plus(this, nativeLocationInterface);
    }
}
