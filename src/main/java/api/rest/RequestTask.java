/*
 * Runs one service call on a background thread and hands the outcome to a CallbackExecutor.
 * doInBackground may first look the URL up in the shared MemCache, and only for calls that have
 * caching enabled and whose HTTP method matches a decoded name. Otherwise it sends the request
 * through executeWithRetries. That method re-sends while the status equals the retry policy's code
 * and publishes each such response as progress. A successful response is stored raw or converted
 * into the reflectively created result, and failures keep the error body. The request field is set
 * in doInBackground and then read by onProgressUpdate and onPostExecute.
 */
package api.rest;

import android.os.AsyncTask;
import android.os.SystemClock;

import androidx.core.view.a1_2;

import java.io.IOException;
import java.lang.reflect.Type;

import http.HttpClient;
import http.Request;
import http.Response;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import retry.RetryPolicy;
import serialization.DataReadException;
import serialization.MalformedDataException;
import text.StringDecoder;

/**
 * Progress values are interim HTTP responses and the final value is the CallResult; the task
 * handles a single ServiceCall.
 */
public class RequestTask extends AsyncTask<ServiceCall, Response, CallResult> {

    protected static String TAG = RequestTask.class.getSimpleName();

    /**
     * Null until doInBackground runs; the retry loop and both UI callbacks read it.
     */
    private ServiceCall request;
    private CallbackExecutor callback;
    private HttpClient client;

    public RequestTask(CallbackExecutor callback, HttpClient client) {
        this.callback = callback;
        this.client = client;
    }

    /**
     * Returns the first response unchanged unless the call's method info enables retries.
     */
    private Response executeWithRetries(Request httpRequest) throws IOException {
        long startTime = System.nanoTime();
        Response httpResponse = client.newCall(httpRequest).execute();
        RetryPolicy retryPolicy = null;

        int seed = StringDecoder.seed();
        StringBuilder cnt1 = new StringBuilder();
        cnt1.append(StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 62), 899))
                .append(httpResponse.code());

        seed = StringDecoder.seed();
        StringBuilder cnt2 = new StringBuilder();
        cnt2.append(StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.decode("", 42) : "", 5))
                .append(httpResponse.headers());

        if (request.getMethodInfo().isRetryEnabled()) {
            retryPolicy = request.getMethodInfo().getRetryPolicy();

            // The policy limit is in milliseconds and nanoTime is in nanoseconds, so it is scaled
            // by 1,000,000. For example, 5000 ms gives a deadline 5,000,000,000 ns after the first
            // call was started, not after the last retry.
            long timeoutTime = startTime + (retryPolicy.maxTimeInMillis() * 1000000L);

            // Any status other than the policy's code ends the loop. For example, with code 202
            // and a 1000 ms interval, 202 replies are re-sent about once a second until the
            // deadline passes.
            while (httpResponse.code() == retryPolicy.httpStatusCode()) {
                if (System.nanoTime() > timeoutTime) {
                    // A positive timeout code replaces the last reply with a synthetic response
                    // that has an empty body. Otherwise the break returns the last retried
                    // response as it is.
                    if (retryPolicy.timeoutHttpCode() > 0) {
                        Response.Builder responseBuilder = new Response.Builder();
                        responseBuilder.request(httpResponse.request());
                        responseBuilder.code(retryPolicy.timeoutHttpCode());
                        responseBuilder.protocol(httpResponse.protocol());
                        responseBuilder.body(ResponseBody.create("", null));
                        seed = StringDecoder.seed();
                        responseBuilder.message(retryPolicy.timeoutHttpCode()
                                + StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 20), 136));

                        return responseBuilder.build();
                    }
                    break;
                } else {
                    seed = StringDecoder.seed();
                    StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 71), 74);
                    // Each retried response reaches onProgressUpdate before the thread blocks for
                    // the policy interval.
                    publishProgress(httpResponse);
                    SystemClock.sleep(retryPolicy.intervalInMillis());
                    httpResponse = client.newCall(httpRequest).execute();
                }

            }
        }

        return httpResponse;
    }

    @Override
    protected CallResult doInBackground(ServiceCall... params) {
        // Only the first argument is used.
        request = params[0];
        // The declaring class of the service method serves, together with the URL, as the cache
        // key.
        Class typeClass = request.getMethodInfo().getMethod().getDeclaringClass();
        Request httpRequest = request.getRequest();

        int seed = a1_2.a();
        String framework = a1_2.b(177, seed * 5 % seed != 0 ? a1_2.b(30, "") : "");

        StringBuilder nameSb = new StringBuilder();
        nameSb.append(framework)
                .append(httpRequest)
                .toString();

        StringBuilder urlSb = new StringBuilder();
        seed = a1_2.a();
        urlSb.append(a1_2.b(36, seed * 2 % seed == 0 ? "" : a1_2.b(59, "")))
                .append(httpRequest.headers());

        MemCache cache = EventBus.getMemCache();
        Object result = null;
        CallResult callResult = null;
        Response response = null;
        Exception exception = null;
        String method = httpRequest.method();
        String responseStatus = null;

        seed = a1_2.a();
        // Reused at the store step, so only lookups that were allowed can fill the cache.
        boolean methodCheck = method.equalsIgnoreCase(a1_2.b(6, seed * 4 % seed == 0 ? "" : a1_2.b(8, "")))
                && request.getMethodInfo().isCacheEnabled();

        if (methodCheck) {
            // A non-null hit skips the network entirely.
            result = cache.get(typeClass, httpRequest.url().toString());
        }

        try {
            // If this reflective creation fails, callResult stays null and the method returns
            // null.
            callResult = ReflectionUtils.newInstance(request.getMethodInfo().getResultClass());

            if (result == null) {
                response = executeWithRetries(httpRequest);

                if (!response.isSuccessful()) {
                    // A failed status keeps the body text as the error body, and no result is set.
                    responseStatus = response.body().string();
                } else {
                    Type requestType = this.request.getMethodInfo().getResponseType();

                    // When the service method asks for the raw Response, the response object and
                    // its body text are both stored and no converter is used.
                    if (requestType.equals(Response.class)) {
                        callResult.setResult(response);
                        callResult.setRawResponseBody(response.body().string());
                    } else {
                        try {
                            RequestBodyConverter bodyConverter = (RequestBodyConverter) ReflectionUtils.newInstance(request.getMethodInfo().getConverterClass());
                            // The converter reads the body as a character stream. Conversion
                            // errors are recorded on the result and reported, but the raw response
                            // is still attached.
                            callResult.setResult(bodyConverter.convert(response.body().charStream(), requestType));

                            if (methodCheck) {
                                // The store uses the URL of the response's request, while the
                                // lookup used the original request's URL.
                                cache.put(typeClass, response.request().url().toString(), callResult.getResult(), request.getMethodInfo().getCacheLifetime());
                            }
                        } catch (MalformedDataException | ConversionException | DataReadException e) {
                            exception = e;
                            callResult.setException(e);
                        }
                    }
                }
            } else {
                StringBuilder cacheLogMsg = new StringBuilder();
                seed = a1_2.a();
                cacheLogMsg.append(a1_2.b(147, seed * 4 % seed == 0 ? "" : a1_2.b(120, "")))
                        .append(result.toString());
                callResult.setResult(result);

                seed = a1_2.a();
                // A cache hit gets a synthetic 200 HTTP/1.1 response without a body, so callers
                // still receive a raw response.
                Response.Builder responseBuilder = new Response.Builder()
                        .message(a1_2.b(3363, seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 81)))
                        .code(200)
                        .request(httpRequest)
                        .protocol(Protocol.HTTP_1_1);

                response = responseBuilder.build();
            }
        } catch (InstantiationException | IllegalAccessException | IOException e) {
            seed = a1_2.a();
            a1_2.b(24, seed * 5 % seed != 0 ? StringDecoder.decode("", 69) : "");
            if (callResult != null) {
                callResult.setException(e);
            }
            exception = e;
            responseStatus = null;
            response = null;
        }

        if (exception != null) {
            // Conversion failures and the errors caught above are reported with the request URL.
            ReflectionUtils.reportException(exception, httpRequest.url().toString());
        }

        if (callResult != null) {
            callResult.setRawHttpResponse(response);
            callResult.setErrorResponseBody(responseStatus);
        }
        return callResult;
    }

    @Override
    protected void onPostExecute(CallResult result) {
        // A cancelled call is neither delivered nor finished.
        if (!request.isCancelled()) {
            callback.notifyEvent(result);
            request.finish();
        }
    }

    @Override
    protected void onProgressUpdate(Response... resps) {
        CallResult callResult;
        if (!request.isCancelled()) {
            // Each interim response is wrapped in a fresh ProgressResult rather than the final
            // result object.
            callResult = new ProgressResult();
            callResult.setRawHttpResponse(resps[0]);
            callback.notifyEvent(callResult);
        }
    }
}
