package xb;

/** A second API of the bank that the app creates; it calls none of its methods. */
public interface XbApi {
}
