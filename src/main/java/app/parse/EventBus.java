/*
 * Holds the type arguments that IntListConverter.constructType reads: an empty list, as from
 * empty(), gives the plain type, and a non-empty one gives a parametric type in list order.
 */
package app.parse;

import java.util.Collections;
import java.util.List;

import app.model.TypeNode;

/** The type arguments bound to a class's type parameters. */
public final class EventBus {

    final List<TypeNode> arguments;

    private EventBus(List<TypeNode> arguments) {
        this.arguments = arguments;
    }

    public static EventBus create(Class<?> type, List<TypeNode> arguments) {
        return new EventBus(arguments);
    }

    public static EventBus empty() {
        return new EventBus(Collections.emptyList());
    }
}
