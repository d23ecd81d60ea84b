/*
 * Gathers, once per API method, what a call needs: the CallResult subclass named by @ResponseType,
 * the type its reply body must be read into, the converter class and the @RetryPolicy annotation.
 * Caching is off through fixed returns.
 */
package api.rest;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import http.ResponseType;
import retry.RetryPolicy;

/** What the REST layer reads from one API method's annotations. */
public class MethodInfo {
    private final Method method;
    private final Class<? extends CallResult> resultClass;
    private final Type responseType;
    private final Class<? extends RequestBodyConverter> converterClass;

    MethodInfo(Method method, Class<? extends RequestBodyConverter> converterClass) {
        this.method = method;
        // The method must carry @ResponseType naming a CallResult subclass. Without the annotation
        // this throws NullPointerException, and any other class fails asSubclass.
        this.resultClass = method.getAnnotation(ResponseType.class).value().asSubclass(CallResult.class);
        this.responseType = resolveResultType(resultClass);
        this.converterClass = converterClass;
    }

    /** The T of CallResult<T> as the result class fixes it, through its superclasses. */
    private static Type resolveResultType(Class<?> type) {
        // Maps each superclass type variable to the argument that its subclass passed, already
        // resolved, so a variable handed down several levels ends at the concrete type.
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        Class<?> current = type;
        // Walks up until the direct superclass is CallResult. For example, if A extends B<String>
        // and B<X> extends CallResult<X>, then X is bound to String, CallResult's argument X is
        // read, and String is returned.
        while (current.getSuperclass() != CallResult.class) {
            Type superType = current.getGenericSuperclass();
            current = current.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] variables = current.getTypeParameters();
                for (int i = 0; i < variables.length; i++) {
                    Type argument = arguments[i];
                    // Looking the argument up first replaces a variable bound lower in the chain
                    // with its resolved type.
                    bindings.put(variables[i], bindings.getOrDefault(argument, argument));
                }
            }
        }
        // The class directly below CallResult must extend it with a type argument; a raw extends
        // fails this cast.
        Type argument = ((ParameterizedType) current.getGenericSuperclass()).getActualTypeArguments()[0];
        return bindings.getOrDefault(argument, argument);
    }

    public Method getMethod() {
        return method;
    }

    public Class<? extends CallResult> getResultClass() {
        return resultClass;
    }

    public Type getResponseType() {
        return responseType;
    }

    public Class<? extends RequestBodyConverter> getConverterClass() {
        return converterClass;
    }

    public boolean isRetryEnabled() {
        // Retry is on only when the method carries @RetryPolicy; getRetryPolicy returns null
        // otherwise.
        return method.isAnnotationPresent(RetryPolicy.class);
    }

    public RetryPolicy getRetryPolicy() {
        return method.getAnnotation(RetryPolicy.class);
    }

    /** No API method of the app asks for its replies to be cached. */
    public boolean isCacheEnabled() {
        return false;
    }

    public long getCacheLifetime() {
        return 0;
    }
}
