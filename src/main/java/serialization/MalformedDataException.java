package serialization;

/** A reply body that is not well-formed data. */
public class MalformedDataException extends Exception {
    public MalformedDataException(Throwable cause) {
        super(cause);
    }
}
