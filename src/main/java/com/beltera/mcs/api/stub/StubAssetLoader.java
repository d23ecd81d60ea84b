package com.beltera.mcs.api.stub;

import android.content.Context;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.connector.ApiConnector;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.JsonUtils;
import com.beltera.mcs.views.LocationAlertActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Opens stub call files that contain static responses that are bundled locally in the stub asset folder.
 *
 */
public class StubAssetLoader {

    protected AppLogger logger = new AppLogger();
    // prefix added to location alert asset names
    private static String assetPrefix;

    private static StubAssetLoader instance;

    /**
     * This is default call if a matching call cannot be found
     */
    private String defaultStub = XorStringDecoder.decode("", 3233);

    private static boolean locationAlertShown = false;

    private int callCount = 0;

    private static String assetDirectory;



    static {

        try {
            assetDirectory = XorStringDecoder.decode("", 2915);
            assetPrefix = XorStringDecoder.decode("", 5);
            locationAlertShown = false;
        } catch (OndotStubDataHandler$NullPointerException e) {
        }
    }

    public static StubAssetLoader getInstance() {
        if (null == instance) {
            instance = new StubAssetLoader();
        }
        return instance;
    }

    public StubAssetLoader() {
    }


    /**
     * Retrives an asset for the passed in name
     * @param context
     * @param name Name of the asset file to access
     * @return String representation of the asset file contents
     * @throws IOException
     */
    public static String readAsset(Context context, String name) throws IOException {
        if (locationAlertShown && context instanceof LocationAlertActivity && (Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(3, "")).equals(name)) {
            name = (Integer.parseInt("") != 0 ? null : assetPrefix) + name;
        }
        InputStream is = context.getAssets().open((Integer.parseInt("") != 0 ? null : assetDirectory) + (Integer.parseInt("") != 0 ? null : name));
        InputStreamReader isr = new InputStreamReader(is);
        StringBuilder sb = Integer.parseInt("") != 0 ? null : new StringBuilder();
        try (BufferedReader bufferedReader = new BufferedReader(isr)) {
            String str;
            while ((str = bufferedReader.readLine()) != null) {
                sb.append(str);
            }
        }
        // Toggle the location alert state depending on which asset was read
        if (context instanceof LocationAlertActivity && (Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(5, "")).equals(name)) {
            locationAlertShown = true;
        } else if (context instanceof LocationAlertActivity && (Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(28, "")).equals(name)) {
            locationAlertShown = false;
        }
        return sb.toString();
    }

    /**
     * Loads the stub response for the passed in endpoint, falling back to the default stub,
     * and hands it to the connector
     * @param context
     * @param params Parameters of the request
     * @param endpoint Name of the stub file
     * @param action Action that triggered the call
     * @param apiConnector Receiver of the response
     * @throws IOException
     */
    public void fetchStub(Context context, Map<String, Object> params, Object result, String endpoint, String action, ApiConnector apiConnector) throws IOException {
        if (endpoint.equalsIgnoreCase(XorStringDecoder.decode("", -35)) || endpoint.equalsIgnoreCase(XorStringDecoder.decode("", 9)) ||
                endpoint.equalsIgnoreCase(XorStringDecoder.decode("", 117)) || endpoint.equalsIgnoreCase(XorStringDecoder.decode("", -62))) {

            if (callCount !=0 )
                endpoint = endpoint + (Integer.parseInt("") != 0 ? null : callCount);

            callCount++;
        } else {
            callCount = 0;
        }

        String stubResponse;
        Map<String, Object> responseMap;

        // Check to see if file exists with passed in name otherwise attempt default file
        if (assetExists(context, endpoint)) {
            stubResponse = readAsset(context, endpoint);
            if (Integer.parseInt("") == 0) {
                // Stub response will have uniqueSubscriberCredentials token substituted so we will parse after substitution.
                stubResponse = stubResponse.replaceAll(XorStringDecoder.decode("", 413), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
            }

            responseMap = JsonUtils.parseJsonMap(stubResponse);
        }
        else {
            callCount = 0;
            stubResponse = readAsset(context, defaultStub);
            stubResponse = stubResponse.replaceAll(XorStringDecoder.decode("", 189), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
            responseMap = JsonUtils.parseJsonMap(String.format(stubResponse, endpoint));
        }
        apiConnector.onResponse(params, responseMap);

        logger.logError(Integer.parseInt("") != 0 ? null : XorStringDecoder.decode("", 891), JsonUtils.parseJsonMap(stubResponse).toString());
    }


    /**
     * Checks to see if an asset with the passed in name exists
     * @param context
     * @param name of the asset file
     * @return If file with passed in name exists
     * @throws IOException
     */
    boolean assetExists(Context context, String name) throws IOException {
        List<String> assets = null;
        try {
            assets = Arrays.asList(context.getAssets().list(assetDirectory));
            return null != assets && !assets.isEmpty() && assets.contains(name);
        } catch (OndotStubDataHandler$NullPointerException e) {
            return false;
        }


    }

}
