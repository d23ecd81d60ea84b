package response;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.introspect.AnnotatedConstructor;

import introspect.MethodInfo;

import java.util.ArrayList;
import java.util.List;

/** A type as Jackson's introspection describes it: its class and its constructors. */
public final class BeanDescription {
    private final com.fasterxml.jackson.databind.BeanDescription description;

    public BeanDescription(com.fasterxml.jackson.databind.BeanDescription description) {
        this.description = description;
    }

    public Class<?> getRawClass() {
        return description.getBeanClass();
    }

    public JavaType getType() {
        return description.getType();
    }

    public List<MethodInfo> getMethods() {
        List<MethodInfo> methods = new ArrayList<>();
        for (AnnotatedConstructor constructor : description.getConstructors()) {
            methods.add(new MethodInfo(constructor));
        }
        return methods;
    }

    public MethodInfo getDefaultMethod() {
        AnnotatedConstructor constructor = description.getClassInfo().getDefaultConstructor();
        return constructor == null ? null : new MethodInfo(constructor);
    }
}
