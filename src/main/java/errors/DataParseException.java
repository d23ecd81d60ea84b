package errors;

/** Data that could not be parsed. */
public class DataParseException extends RuntimeException {
}
