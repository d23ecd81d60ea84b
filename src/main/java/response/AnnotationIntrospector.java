package response;

import annotation.Binding;

import com.fasterxml.jackson.annotation.JsonCreator;

import introspect.MethodInfo;

/** Reads the creator annotations of a constructor through Jackson's annotation introspector. */
public final class AnnotationIntrospector {
    private final com.fasterxml.jackson.databind.AnnotationIntrospector introspector;

    public AnnotationIntrospector(com.fasterxml.jackson.databind.AnnotationIntrospector introspector) {
        this.introspector = introspector;
    }

    /** How the constructor is bound, or null if it is not annotated. */
    public Binding.Mode findMode(Scope scope, MethodInfo method) {
        JsonCreator.Mode mode = introspector.findCreatorAnnotation(scope.config, method.constructor);
        return mode == null ? null : Binding.Mode.values()[mode.ordinal()];
    }
}
