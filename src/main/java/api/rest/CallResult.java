package api.rest;

import http.Response;

/**
 * The outcome of one API call, posted to the app's event bus: the value read from the reply, or the
 * error body, or the exception that stopped the call.
 */
public class CallResult<T> {
    private T result;
    private String rawResponseBody;
    private String errorResponseBody;
    private Exception exception;
    private Response rawHttpResponse;

    public boolean isSuccessful() {
        return exception == null && errorResponseBody == null
                && rawHttpResponse != null && rawHttpResponse.isSuccessful();
    }

    public T getResult() {
        return result;
    }

    @SuppressWarnings("unchecked")
    public void setResult(Object result) {
        this.result = (T) result;
    }

    public void setRawResponseBody(String rawResponseBody) {
        this.rawResponseBody = rawResponseBody;
    }

    public String getErrorResponseBody() {
        return errorResponseBody;
    }

    public void setErrorResponseBody(String errorResponseBody) {
        this.errorResponseBody = errorResponseBody;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public Response getRawHttpResponse() {
        return rawHttpResponse;
    }

    public void setRawHttpResponse(Response rawHttpResponse) {
        this.rawHttpResponse = rawHttpResponse;
    }

    public CallError getError(String key) {
        return null;
    }
}
