package retry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Resends an API method's request while the reply has the given status, every interval, until the
 * maximum time; then answers with the timeout status, when one is given.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RetryPolicy {
    int httpStatusCode();

    long intervalInMillis();

    long maxTimeInMillis();

    int timeoutHttpCode() default 0;
}
