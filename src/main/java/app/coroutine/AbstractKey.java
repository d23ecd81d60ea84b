package app.coroutine;

import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/// Partial implementation of a [Key].
///
/// The key has a type parameter `B` denoting the base element (and context) type, and a type
/// parameter `E` denoting the actual element (and context) type.
public abstract class AbstractKey<B extends Element, E extends B> implements Key<E> {
    private final Key<?> baseKey;
    private final Function1<Element, E> safeCastFn;

    /// Constructor.
    public AbstractKey(Key<B> baseKey, Function1<? super Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCastFn = (Function1<Element, E>) (Function1) safeCast;
        this.baseKey = baseKey instanceof AbstractKey ? ((AbstractKey) baseKey).baseKey : baseKey;
    }

    public final boolean isKeyOf(Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return key == this || this.baseKey == key;
    }

    public final E safeCast(Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return this.safeCastFn.invoke(element);
    }
}
