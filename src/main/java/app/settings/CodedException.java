/*
 * Exception that carries a caller-supplied string code alongside its message.
 */
package app.settings;

public final class CodedException extends Exception {
    public final String code;

    public CodedException(String id, String msg) {
        super(msg);
        this.code = id;
    }
}
