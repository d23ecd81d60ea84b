package app.model;

import com.fasterxml.jackson.databind.JavaType;

/** A type with its type arguments, as the JSON library's type factory made it. */
public final class TypeNode {

    private final JavaType type;

    public TypeNode(JavaType type) {
        this.type = type;
    }

    public JavaType getType() {
        return type;
    }

    @Override
    public String toString() {
        return type.toCanonical();
    }
}
