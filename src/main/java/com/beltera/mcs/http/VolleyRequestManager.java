package com.beltera.mcs.http;

import android.content.Context;
import android.content.Intent;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.beltera.mcs.CardAppCore;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.connector.ApiConnector;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseCallback;
import com.beltera.mcs.dcs.api.volley.DcsVolleyRequest;
import com.beltera.mcs.dcs.api.volley.JsonRequest;
import com.beltera.mcs.dcs.api.volley.MultipartRequest;
import com.beltera.mcs.dcs.api.volley.VolleyRequestConfig;
import com.beltera.mcs.http.hurlstack.HurlStackFactory;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.sdk.internal.ServerConfig;
import com.beltera.mcs.utils.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import json.JsonNode;
import json.JsonParser;
import json2.MapSerializer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VolleyRequestManager handles the necessary boilerplate for building
 * and queueing requests.
 */
public class VolleyRequestManager {

    private static VolleyRequestManager instance;
    private static String[] resolvedNames;

    private static RequestQueue defaultQueue;
    private static RequestQueue altQueue;
    private static RequestQueue retryQueue;

    private static final AppLogger logger;
    static {
        AppLogger l = null;
        try {
            l = new AppLogger();
        } catch (OndotVolleyHttpHandler$IOException e) {
        }
        logger = l;
    }

    /**
     * Private constructor
     */
    private VolleyRequestManager() {
        // Nothing to initialize by default. Singleton pattern
    }

    /**
     * Builds the HTTP stack for sending the requests depending on the provided parameters.
     * @param context The context
     * @param authType The auth type
     * @param webServicePubKeyResourceNames The resolved public key names
     * @return The stack built, or null on failure
     */
    private static com.android.volley.toolbox.BaseHttpStack createStack(Context context, int authType, String[] webServicePubKeyResourceNames){
        try {
            return new HurlStackFactory().create(context, authType, webServicePubKeyResourceNames);
        } catch (OndotVolleyHttpHandler$IOException e) {
            // Error creating the stack
        }
        return null;
    }

    /**
     * Adds a request to the retry queue with a 180 second timeout and one retry.
     * @param context The context.
     * @param request The request
     */
    private void addRequest(Context context, Request request) {
        try {
            DefaultRetryPolicy policy = new DefaultRetryPolicy(180000,
                    1,
                    1.0F);
            request.setRetryPolicy(policy);
            request.setShouldCache(false);
            getRetryQueue(context).add(request);
        } catch (Exception e) {
            logger.logDebug(XorStringDecoder.decode("", 5), e.getMessage());
        }
    }

    /**
     * Predicate that always returns true, used to match all requests.
     * @param request The request to match (unused)
     * @return Always true
     */
    private static boolean matchAll(Request<?> request) {
        return true;
    }

    /**
     * Resolves the public key resource names from the SDK config
     * using the parent application context.
     * @param context The context.
     * @return The resolved resource names, or null.
     */
    private static String[] resolveHeaders(Context context) {
        if (resolvedNames == null
                && ServerConfig.getInstance().getAuthMode().getValue() == HttpAuthModeEnum.PUBLIC_KEY_PINNING.getValue()) {
            //If it has a public key to be authenticated
            final String[] publicKeyNames = ServerConfig.getInstance().getPublicKeys();
            if (publicKeyNames != null) {
                //Resolves each configured public key name
                final List<String> resNames = new ArrayList<>();
                for (final String pubKeyName : publicKeyNames) {
                    final String resName = CardAppCore.getInstance().getResolver(context.getApplicationContext()).resolve(pubKeyName);
                    resNames.add(resName);
                }
                resolvedNames = resNames.toArray(publicKeyNames);
            }
        }
        return resolvedNames;
    }

    /**
     * Gets the default queue, initializing it if necessary.
     * @param context The context
     * @return The queue
     */
    private RequestQueue getDefaultQueue(Context context){
        if (defaultQueue == null){
            createDefaultQueue(context);
        }
        return defaultQueue;
    }

    /**
     * Gets the alternate queue, initializing it if necessary.
     * @param context The context
     * @return The queue
     */
    private RequestQueue getAltQueue(Context context){
        if (altQueue == null){
            createAltQueue(context);
        }
        return altQueue;
    }

    /**
     * Public accessor for the singleton object
     * @return The singleton instance
     */
    public static VolleyRequestManager getInstance() {
        if (instance == null) {
            instance = new VolleyRequestManager();
        }
        return instance;
    }

    /**
     * Gets the queue for retrying requests, initializing it if necessary.
     * @param context The context
     * @return The queue
     */
    private RequestQueue getRetryQueue(Context context) {
        if (retryQueue == null) {
            createRetryQueue(context);
        }
        return retryQueue;
    }

    /**
     * Discards the retry queue so that it is created again on next use.
     */
    public static void reset() {
        retryQueue = null;
    }

    /**
     * Creates the alternate queue using the configured auth mode and the resolved public key names.
     * @param context The context.
     */
    private static void createAltQueue(Context context) {
        try{
            altQueue = Volley.newRequestQueue(context, createStack(
                    context,
                    ServerConfig.getInstance().getAuthMode().getValue(),
                    resolveHeaders(context)
            ));
        }catch (OndotVolleyHttpHandler$IOException e){
        }
    }

    /**
     * Creates the queue for retrying requests using the configured auth mode and the resolved public key names.
     * @param context The context.
     */
    private static void createRetryQueue(Context context) {
        try{
            retryQueue = Volley.newRequestQueue(context, createStack(
                    context,
                    ServerConfig.getInstance().getAuthMode().getValue(),
                    resolveHeaders(context)
            ));
        }catch (OndotVolleyHttpHandler$IOException e){
        }
    }

    /**
     * Creates the default queue using the configured auth mode and the resolved public key names.
     * @param context The context.
     */
    private static void createDefaultQueue(Context context) {
        try{
            defaultQueue = Volley.newRequestQueue(context, createStack(
                    context,
                    ServerConfig.getInstance().getAuthMode().getValue(),
                    resolveHeaders(context)
            ));
        }catch (OndotVolleyHttpHandler$IOException e){
        }
    }

    /**
     * Reports request failures to the DCS callback.
     */
    class ErrorResponseListener implements Response.ErrorListener {
        private ResponseCallback callback;

        ErrorResponseListener(final ResponseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            try{
                callback.onError(ErrorType.NETWORK,
                        error.getMessage() != null ? error.getMessage() : "");
            }catch (OndotVolleyHttpHandler$IOException e){
            }
        }
    }

    /**
     * Inner class that maps the raw response body to the expected response class.
     */
    public class JsonResponseListener implements Response.Listener<NetworkResponse> {
        private Class responseClass;
        private ResponseCallback callback;

        JsonResponseListener(final Class responseClass, final ResponseCallback callback) {
            this.callback = callback;
            this.responseClass = responseClass;
        }

        /**
         * Performs post-processing of the response.
         *
         * @param response the response received
         */
        public void handleResponse(final NetworkResponse response) {
            if (response != null) {
                String responseString = new String(response.data);
                Gson jsonMapper = new GsonBuilder().create();

                callback.onResponse(jsonMapper.fromJson(responseString, responseClass));
            }
        }

        @Override
        public void onResponse(NetworkResponse response) {
            try{
                handleResponse(response);
            }catch (OndotVolleyHttpHandler$IOException e){
            }
        }
    }

    /**
     * Inner class that maps a string response to the expected response class.
     */
    public class StringResponseListener implements Response.Listener<String> {
        private Class responseClass;
        private ResponseCallback callback;

        StringResponseListener(final Class responseClass, final ResponseCallback callback) {
            this.callback = callback;
            this.responseClass = responseClass;
        }

        /**
         * Performs post-processing of the response.
         *
         * @param response the response received
         */
        public void parseResponse(final String response) {
            Gson jsonMapper = new GsonBuilder().create();
            callback.onResponse(jsonMapper.fromJson(response, responseClass));
        }

        @Override
        public void onResponse(String response) {
            try{
                parseResponse(response);
            }catch (OndotVolleyHttpHandler$IOException e){
            }
        }
    }

    /**
     * Inner class for handling the encoded request responses: broadcasts the action and
     * hands the parsed response to the connector. This listener does not retain a
     * reference to an enclosing instance.
     */
    static class MapResponseListener implements Response.Listener<com.fasterxml.jackson.databind.JsonNode> {
        private Context context;
        private String action;
        private ApiConnector connector;
        private Map<String, Object> reqParams;

        public MapResponseListener(final Context context,
                                   final String action,
                                   final ApiConnector connector,
                                   final Map<String, Object> reqParams) {
            new HashMap<>();
            this.context = context;
            this.action = action;
            this.connector = connector;
            this.reqParams = reqParams;
        }

        /**
         * Performs post-processing of the response.
         *
         * @param response the response received
         */
        public void handleResponse(final com.fasterxml.jackson.databind.JsonNode response) {
            final Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            intent.putExtra(XorStringDecoder.decode("", 6), "");
            context.sendBroadcast(intent, context.getPackageName() + XorStringDecoder.decode("", 5));
            try {
                connector.onResponse(reqParams, JsonUtils.parseJsonMap(response.toString()));
                logger.logError(XorStringDecoder.decode("", 4), response.toString());
            } catch (Exception e) {
                logger.logError(XorStringDecoder.decode("", 861), e.toString());
            }
        }

        @Override
        public void onResponse(com.fasterxml.jackson.databind.JsonNode response) {
            try{
                handleResponse(response);
            }catch (OndotVolleyHttpHandler$IOException e){
            }
        }
    }

    /**
     * Inner class for computing file responses. This listener does not retain a
     * reference to an enclosing instance.
     */
    static class FileResponseListener implements Response.Listener<byte[]> {
        private String cacheKey;
        private Context context;

        FileResponseListener(final Context context,
                             final String cacheKey,
                             final Map<String, Object> request) {
            this.context = context;
            this.cacheKey = cacheKey;
        }

        /**
         * Builds a new File object with a filename made from the hash code of the cacheKey.
         * @param storageDir the directory to place the file.
         * @param cacheKey the unique string identifying the cached resource.
         * @return new file object, or null if the storageDir or cacheKey are null.
         */
        private File buildCacheFile(File storageDir, String cacheKey) {
            if(storageDir == null || cacheKey == null) {
                return null;
            }
            String filename = String.valueOf(cacheKey.hashCode());
            return new File(storageDir, filename);
        }

        /**
         * Closes the stream, ignoring any failure.
         * @param res the stream to close, may be null.
         */
        private void closeQuietly(InputStream res) {
            // Nothing to do
            if (res == null) {
                return;
            }
            try {
                res.close();
            } catch (IOException e) {
                XorIntKeyStringDecoder.decode(5, "");
                e.getMessage();
            }
        }

        /**
         * Reads the stream passed to this function in chunks and writes them to the cache file.
         *
         * @param inputStream Stream containing resource.
         * @param storageDir Directory to write file.
         */
        private void writeToFile(final InputStream inputStream, final File storageDir) {
            final int BUFFER_SIZE = 1024;

            try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(this.buildCacheFile(storageDir, cacheKey)))) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                out.flush();
            } catch (IOException e) {
                XorStringDecoder.decode("", 3339);
                e.getMessage();
            } finally {
                closeQuietly(inputStream);
            }
        }

        /**
         * Performs post-processing of the response.
         *
         * @param response the response received
         */
        public void handleResponseBytes(final byte[] response) {
            if (response != null) {
                final ByteArrayInputStream httpInputStream = new ByteArrayInputStream(response);
                try (InputStream inputStream = httpInputStream) {
                    File cacheDir = new File(context.getFilesDir(), context.getResources().getString(R.string.app_appName_value));
                    if (!cacheDir.exists()) {
                        //Create the files directory on device
                        cacheDir.mkdirs();
                    }

                    //Write cache file into the dir created if needed
                    writeToFile(inputStream, cacheDir);

                    if (cacheKey.contains(context.getResources().getString(R.string.app_cards_cardImageFront_value))
                            || cacheKey.contains(context.getResources().getString(R.string.app_cards_cardImageFront_bin_type_prefix_value))) {
                        //If the file cached was a card image, announces the update
                        Intent broadcastIntent = new Intent(XorIntKeyStringDecoder.decode(149, ""));
                        broadcastIntent.setPackage(context.getPackageName());
                        broadcastIntent.putExtra(XorIntKeyStringDecoder.decode(122, ""), cacheKey);
                        context.sendBroadcast(broadcastIntent, context.getPackageName() +
                                XorIntKeyStringDecoder.decode(4, ""));

                        //Notifies the local listeners of the cached file
                        Intent localIntent = new Intent(XorIntKeyStringDecoder.decode(79, ""));
                        localIntent.putExtra(XorIntKeyStringDecoder.decode(74, ""), cacheKey);

                        LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
                    }
                } catch (Exception e) {
                    XorIntKeyStringDecoder.decode(329, "");
                    e.getMessage();
                }
            }
        }

        @Override
        public void onResponse(byte[] response) {
            try{
                handleResponseBytes(response);
            }catch (OndotVolleyHttpHandler$IOException e){
            }
        }
    }

    /**
     * Inner class for computing Object responses. This listener does not retain a
     * reference to an enclosing instance.
     * The response is parsed as JSON into a map, a list or a primitive value.
     */
    static class ObjectResponseListener implements Response.Listener<String> {
        String tag;
        private com.beltera.mcs.interfaces.ResponseCallback callback;

        public ObjectResponseListener(final Context context, final String cacheKey, final String tag, final com.beltera.mcs.interfaces.ResponseCallback callback) {
            this.tag = tag;
            this.callback = callback;
        }

        /**
         * Performs post-processing of the response.
         *
         * @param response the response received
         */
        public void handleResponse(final String response) {
            try {
                logger.logError(XorStringDecoder.decode("", 689), response);
                Object valueResponse = null;
                final JsonParser jsonParser = new JsonParser();
                final JsonNode jsonNode = jsonParser.parse(response);
                if (jsonNode.isMap()) {
                    valueResponse = jsonNode.asMap();
                } else if (jsonNode.isList()) {
                    valueResponse = jsonNode.asList();
                } else if (jsonNode.isPrimitive()) {
                    if (jsonNode.getPrimitive().isString()) {
                        valueResponse = jsonNode.getPrimitive().asString();
                    } else if (jsonNode.getPrimitive().isNumber()) {
                        valueResponse = jsonNode.getPrimitive().asNumber();
                    } else if (jsonNode.getPrimitive().isBoolean()){
                        valueResponse = jsonNode.getPrimitive().asBoolean();
                    }
                }
                if (callback != null) {
                    callback.onResponse(tag, valueResponse);
                }
            }catch (OndotVolleyHttpHandler$IOException e){
            }
        }

        @Override
        public void onResponse(String response) {
            try{
                handleResponse(response);
            }catch (OndotVolleyHttpHandler$IOException e){
            }
        }
    }

    /**
     * Inner class for computing error responses. This listener does not retain a
     * reference to an enclosing instance.
     */
    static class CallbackErrorListener implements Response.ErrorListener {
        String tag;
        private com.beltera.mcs.interfaces.ResponseCallback callback;

        CallbackErrorListener(final Context context, final String cacheKey, final String tag, final com.beltera.mcs.interfaces.ResponseCallback callback) {
            this.tag = tag;
            this.callback = callback;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (callback != null) {
                callback.onResponse(tag, error.getMessage());
            }
        }
    }

    /**
     * Inner class for computing error responses. This listener does not retain a
     * reference to an enclosing instance.
     */
    static class BroadcastErrorListener implements Response.ErrorListener {
        private ApiConnector connector;
        private String action;
        private Context context;

        public BroadcastErrorListener(final Context context, final String action, final ApiConnector connector) {
            this.context = context;
            this.action = action;
            this.connector = connector;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            logger.logError(XorIntKeyStringDecoder.decode(-34, ""), error.getMessage());

            // Constructing an appropriate JSON response
            final JSONObject result = new JSONObject();
            try {
                result.put(XorIntKeyStringDecoder.decode(63, ""), "");
                result.put(XorIntKeyStringDecoder.decode(5, ""), error.getMessage());
                connector.onError(440, result.toString());
            } catch (JSONException e) {
                logger.logDebugWithThrowable(XorIntKeyStringDecoder.decode(51, ""),
                        XorIntKeyStringDecoder.decode(-100, "") + error.getMessage(), e);
            }

            final Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            intent.putExtra(XorIntKeyStringDecoder.decode(903, ""), result.toString());
            context.sendBroadcast(intent, context.getPackageName()+
                    XorIntKeyStringDecoder.decode(37, ""));
        }
    }

    /**
     * Creates a request from the provided parameters and queues it to be sent to the specified URL.
     *
     * @param context the context.
     * @param responseClass the response class
     * @param url the url.
     * @param params the request parameters.
     * @param config the VolleyRequestConfig object containing the http method, Url and callback of the request.
     * @param <T> the response class
     */
    public <T> void sendJsonRequest(final Context context,
                                    final Class<T> responseClass,
                                    final String url,
                                    final Map<String, String> params,
                                    final VolleyRequestConfig config) {
        final StringResponseListener responseListener = new StringResponseListener(responseClass, config.getCallback());
        final ErrorResponseListener errorListener = new ErrorResponseListener(config.getCallback());
        addRequest(context,
                new JsonRequest(
                        config.getMethod(),
                        url,
                        config.getUrl(),
                        params,
                        responseListener,
                        errorListener
                ));
    }

    /**
     * Creates a request from the provided parameters and queues it to be sent to the specified URL.
     * @param context the context.
     * @param responseClass the response class, typically a String.class or a Map.class.
     * @param url the url.
     * @param body The parameters to be sent in the body
     * @param headers the request headers.
     * @param config the VolleyRequestConfig object containing the http method, Url and callback of the request.
     * @param <T> the response class.
     */
    public <T> void sendFormRequest(final Context context,
                                    final Class<T> responseClass,
                                    final String url,
                                    final Map<String, String> body,
                                    final Map<String, String> headers,
                                    final VolleyRequestConfig config) {

        final StringResponseListener responseListener = new StringResponseListener(responseClass, config.getCallback());
        final ErrorResponseListener errorListener = new ErrorResponseListener(config.getCallback());
        addRequest(context,
                new DcsVolleyRequest(
                        config.getMethod(),
                        url,
                        body,
                        config.getUrl(),
                        headers,
                        responseListener,
                        errorListener
                ));
    }

    /**
     * Creates a request from the provided parameters and queues it to be sent to the specified URL.
     * This method is used to upload data to the server using Multipart.
     *
     * @param context       the context.
     * @param responseClass the response class, typically a String.class or a Map.class.
     * @param files         the parts to upload.
     * @param params        the request parameters.
     * @param headers       the request headers.
     * @param config        the VolleyRequestConfig object containing the http method, Url and callback of the request.
     * @param <T>           the response class.
     */
    public <T> void sendMultipartRequest(final Context context,
                                         final Class<T> responseClass,
                                         final List<Map<String, MultipartRequest.ByteArrayPart>> files,
                                         final Map<String, String> params,
                                         final Map<String, String> headers,
                                         final VolleyRequestConfig config) {
        try {
            final JsonResponseListener responseListener = new JsonResponseListener(responseClass, config.getCallback());
            final ErrorResponseListener errorListener = new ErrorResponseListener(config.getCallback());
            addRequest(context,
                    new MultipartRequest(
                            config.getMethod(),
                            config.getUrl(),
                            files,
                            params,
                            headers,
                            responseListener,
                            errorListener
                    ));
        }catch(OndotVolleyHttpHandler$IOException e){
        }
    }

    /**
     * Sends a POST request and delivers the parsed JSON value of the response to the callback.
     * @param context the context.
     * @param cacheKey the URL of the request.
     * @param tag the TAG identifying the request, passed back to the callback.
     * @param callback the interface which will redirect the response to the call.
     */
    public void fetchFile(final Context context, final String cacheKey, final String tag, final com.beltera.mcs.interfaces.ResponseCallback callback) {
        final ObjectResponseListener responseListener =
                new ObjectResponseListener(context, cacheKey, tag, callback);
        final CallbackErrorListener errorListener =
                new CallbackErrorListener(context, cacheKey, tag, callback);
        logger.logError(XorIntKeyStringDecoder.decode(3, ""),
                XorIntKeyStringDecoder.decode(160, "") + cacheKey + XorIntKeyStringDecoder.decode(1435, "") + tag);
        CallbackRequest request =
                new CallbackRequest(
                        Request.Method.POST,
                        cacheKey,
                        context,
                        tag,
                        responseListener,
                        errorListener
                );
        getAltQueue(context).add(request);
    }

    /**
     * Downloads the resource at the URL into the app's file storage.
     * @param context the context.
     * @param reqParams the parameters of the request.
     * @param url the url to be connected.
     * @param action the action to be used for the error broadcast.
     * @param connector the connector used for the call.
     */
    public void sendObjectRequest(final Context context, final Map<String, Object> reqParams, final String url, final String action,
                                  ApiConnector connector) {
        FileResponseListener responseListener =
                new FileResponseListener(context, url, reqParams);
        BroadcastErrorListener errorListener =
                new BroadcastErrorListener(context, action, connector);
        ObjectRequest request =
                new ObjectRequest(
                        Request.Method.GET,
                        url,
                        context,
                        null,
                        responseListener,
                        errorListener
                );
        getDefaultQueue(context).add(request);
    }

    /**
     * Sends the request parameters encoded in the body and queues the request on the default queue.
     * @param context the context.
     * @param reqParams the parameters of the request.
     * @param url the url to be connected.
     * @param tag the TAG identifying the request, so volley can cancel the request.
     * @param action the action to be used for the broadcast receiver.
     * @param connector the connector used for the call.
     */
    public void sendEncodedRequest(final Context context, final Map<String, Object> reqParams, final String url, String tag,
                                   final String action, final ApiConnector connector) {
        MapResponseListener responseListener =
                new MapResponseListener(context, action, connector, reqParams);
        BroadcastErrorListener errorListener =
                new BroadcastErrorListener(context, action, connector);
        final String postData = MapSerializer.serialize(reqParams);
        logger.logError(XorStringDecoder.decode("", -18),
                XorStringDecoder.decode("", 3) + tag + XorStringDecoder.decode("", 4) + postData);
        AuthenticatedRequest request =
                new AuthenticatedRequest(
                        postData,
                        url,
                        context,
                        responseListener,
                        errorListener
                );
        request.setTag(tag);
        request.setRetryPolicy(tag.equalsIgnoreCase(XorStringDecoder.decode("", 67)) ?
                new DefaultRetryPolicy(30000,
                        0,
                        1.0F) :
                new DefaultRetryPolicy(30000,
                        1,
                        1.0F));
        request.setShouldCache(false);
        getDefaultQueue(context).add(request);
    }

    /**
     * This method is used to cancel a request identified by its TAG.
     * @param tag the tag previously added to the request that is going to be canceled.
     */
    public void cancelRequest(String tag){
        try{
            defaultQueue.cancelAll(tag);
        } catch (OndotVolleyHttpHandler$IOException e){
        }
    }

    /**
     * Cancels all requests of the default queue.
     */
    public void cancelAll(){
        try{
            defaultQueue.cancelAll(VolleyRequestManager::matchAll);
        } catch (OndotVolleyHttpHandler$IOException e){
        }

    }
}
