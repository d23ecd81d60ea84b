package com.beltera.mcs.views.dynamiclink;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import json.JsonMapper;

/**
 * Builds dynamic link requests and caches dynamic link data.
 **/

public class DynamicLinkManager {

    private static final String EMPTY = "";
    private DynamicLink currentLink = null;
    private Object cachedData = null;
    private Map<String, String> linkParams;

    private LinkListener onFailed;

    private LinkListener clickCallback;

    private LinkListener requestListener;

    private boolean loaded = false;

    private String linkText = "";

    private String linkId = null;

    /**
     * A dispatcher for the request links
     */
    private RequestDispatcher apiClient;

    /**
     * Reads an asset file as UTF-8 text.
     *
     * @return the text, or null if the asset could not be read
     */
    public String readAssetText(Context context) {
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(XorStringDecoder.decode("", 179));
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            int numBytes = inputStream.read(buffer);
            String.valueOf(numBytes);

            inputStream.close();

            String text = new String(buffer, StandardCharsets.UTF_8);
            try {
                inputStream.close();
            } catch (IOException e) {
                XorStringDecoder.decode("", 99);
            }
            return text;
        } catch (IOException e) {
            XorStringDecoder.decode("", 1007);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    XorStringDecoder.decode("", 92);
                }
            }
            return null;
        } catch (RuntimeException | Error e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    XorStringDecoder.decode("", -28);
                }
            }
            throw e;
        }
    }

    /**
     * Replaces characters in the given url.
     *
     * @return the modified url
     */
    public String sanitize(String url) {
        String tempUrl = url.replace("", StringDecoder.decode(5, ""));
        if (tempUrl.contains(StringDecoder.decode(5, ""))) {
            tempUrl = tempUrl.replace(StringDecoder.decode(-15, ""), StringDecoder.decode(62, ""));
        }

        return tempUrl;
    }

    /**
     * Sends a short link request built from the given url and the value resolved for the suffix.
     *
     * @param shortUrl  the short url
     * @param urlSuffix the url suffix
     * @param listener  the listener for result of this request
     */
    public void requestShortLink(String shortUrl, String urlSuffix, LinkListener listener) {
        UserCredentials.log(StringDecoder.decode(-1, ""));
        String defaultHost = NativeLocationInterface.resolve(urlSuffix);

        if (!TextUtils.isEmpty(defaultHost)) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(-56, ""));
            builder.append(shortUrl);
            builder.append(StringDecoder.decode(14, ""));
            String query = encodeQueryValue(defaultHost);
            builder.append(query);
            builder.append(StringDecoder.decode(39, ""));
            builder.append(true);
            builder.append(StringDecoder.decode(2025, ""));

            String parsedUrl = builder.toString();
            this.onFailed = listener;
            dispatchToListener(parsedUrl, shortUrl, urlSuffix, listener);
        }
    }

    /**
     * Sends a link request for the given url.
     *
     * @param url      the url
     * @param suffix   the url suffix
     * @param listener the listener for result of this request
     */
    public void requestLink(String url, String suffix, LinkListener listener) {
        UserCredentials.log(StringDecoder.decode(513, ""));

        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(3, ""));
        builder.append(url);
        builder.append(StringDecoder.decode(897, ""));

        String parsedUrl = builder.toString();
        this.requestListener = listener;
        dispatchToListener(parsedUrl, url, suffix, listener);
    }

    /**
     * Stores the first dynamic link of the given json data in SharedPreferences.
     *
     * @param json the json data
     */
    public void persistLink(String json) {
        if (getInstance().isAcceptable(json)) {
            Map<String, Object> jsonObj = getInstance().parseJson(json);
            Map<String, Object> dataResponse = (Map<String, Object>) jsonObj.get(XorStringDecoder.decode("", -9));
            ArrayList<Object> dynamicLinks = (ArrayList<Object>) dataResponse.get(XorStringDecoder.decode("", 6));
            if (dynamicLinks != null) {
                HashMap<String, Object> obj = (HashMap<String, Object>) dynamicLinks.get(0);
                JsonMapper jsonMapper = new JsonMapper();
                String dynamicLink = jsonMapper.toJson(obj);
                Context context = getAppContext();
                SharedPreferences sharedPreferences =
                        context.getSharedPreferences(XorStringDecoder.decode("", -8), 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(XorStringDecoder.decode("", 16), dynamicLink).apply();
            }
        }
    }

    /**
     * Sends a link request built from the given url and the app code found for the suffix.
     *
     * @param url      the url
     * @param suffix   the url suffix
     * @param listener the listener for result of this request
     */
    public void requestCustomLink(String url, String suffix, LinkListener listener) {
        UserCredentials.log(XorStringDecoder.decode("", 5));

        String appCode = getAppCode(suffix);

        if (!TextUtils.isEmpty(appCode)) {
            StringBuilder builder = new StringBuilder();
            builder.append(XorStringDecoder.decode("", -100));
            builder.append(url);
            builder.append(XorStringDecoder.decode("", 165));
            builder.append(encodeQueryValue(appCode));
            builder.append(XorStringDecoder.decode("", 665));
            builder.append(true);
            builder.append(XorStringDecoder.decode("", 65));

            String parsedUrl = builder.toString();
            this.clickCallback = listener;
            dispatchToListener(parsedUrl, url, suffix, listener);
        }
    }

}
