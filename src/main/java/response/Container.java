package response;

import com.fasterxml.jackson.databind.DeserializationContext;

/** The context that a type is read in: Jackson's deserialization context. */
public final class Container {
    private final DeserializationContext context;

    public Container(DeserializationContext context) {
        this.context = context;
    }

    public AnnotationIntrospector getAnnotationIntrospector() {
        return new AnnotationIntrospector(context.getAnnotationIntrospector());
    }

    public Scope getScope() {
        return new Scope(context.getConfig());
    }
}
