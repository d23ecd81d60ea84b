package app.nav;

import androidx.core.view.a1_2;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import text.StringDecoder;

/**
 * Stack of pushed destinations.
 */
public final class BackStack {

    private final List<Destination> destinations = new ArrayList<>();

    /** True when the stack is empty or its top entry is not a route destination. */
    public final boolean isAtRoot() {
        return destinations.isEmpty() || !(CollectionsKt.last(destinations) instanceof Destination.RouteDestination);
    }

    public final void push(Destination destination) {
        int key = a1_2.a();
        Intrinsics.checkNotNull(destination, a1_2.b(10, key * 4 % key == 0 ? "" : StringDecoder.decode("", 88)));
        (Integer.parseInt("") != 0 ? null : destinations).add(destination);
    }
}
