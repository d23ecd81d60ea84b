package api.rest;

/** An error that a call's result reports under a key. */
public class CallError {
}
