package app.parse;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;

import app.model.TypeNode;

/** Loads classes by name and makes types of them with their type arguments, on the JSON library's type factory. */
public class IntListConverter {

    private final TypeFactory factory = TypeFactory.defaultInstance();

    public Class<?> loadClass(String name) throws ClassNotFoundException {
        return factory.findClass(name);
    }

    public TypeNode constructType(Object context, Class<?> type, EventBus bindings) {
        if (bindings.arguments.isEmpty()) {
            return new TypeNode(factory.constructType(type));
        }
        JavaType[] arguments = new JavaType[bindings.arguments.size()];
        for (int i = 0; i < arguments.length; i++) {
            arguments[i] = bindings.arguments.get(i).getType();
        }
        return new TypeNode(factory.constructParametricType(type, arguments));
    }
}
