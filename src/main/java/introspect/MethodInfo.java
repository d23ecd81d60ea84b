package introspect;

import com.fasterxml.jackson.databind.introspect.AnnotatedConstructor;

/** A constructor of a described type, as Jackson's introspection gives it. */
public final class MethodInfo {
    public final AnnotatedConstructor constructor;

    public MethodInfo(AnnotatedConstructor constructor) {
        this.constructor = constructor;
    }

    public int getParameterCount() {
        return constructor.getParameterCount();
    }

    public Class<?> getParameterType(int index) {
        return constructor.getRawParameterType(index);
    }
}
