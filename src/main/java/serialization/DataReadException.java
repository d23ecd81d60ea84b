package serialization;

/** A reply body that could not be read. */
public class DataReadException extends Exception {
    public DataReadException(Throwable cause) {
        super(cause);
    }
}
