package api.rest;

import http.Request;

/** One call of an API method: its request and what the method asks of it. */
public class ServiceCall {
    private final MethodInfo methodInfo;
    private final Request request;
    private boolean cancelled;
    private boolean finished;

    ServiceCall(MethodInfo methodInfo, Request request) {
        this.methodInfo = methodInfo;
        this.request = request;
    }

    public MethodInfo getMethodInfo() {
        return methodInfo;
    }

    public Request getRequest() {
        return request;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void finish() {
        finished = true;
    }
}
