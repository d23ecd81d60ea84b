/*
 * Receives an authentication outcome: a successful result of type T, or notice that the key was
 * invalidated.
 */
package security.fingerprint;

public interface AuthCallback<T> {
    void onSucceeded(T result);

    void onKeyInvalidated();
}
