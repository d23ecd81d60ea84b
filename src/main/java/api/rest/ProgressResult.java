package api.rest;

/** A reply that a retried call got before its last one. */
public class ProgressResult extends CallResult<Object> {
}
