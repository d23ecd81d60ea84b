package api.rest;

/** The converter of the REST layer: writes request bodies and reads reply bodies. */
public interface CallAdapter extends RequestBodyConverter {
    String toBody(Object value);
}
