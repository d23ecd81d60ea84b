/*
 * Holds the settings for one dynamic workflow run and builds them through a staged builder whose
 * step interfaces fix the order of calls. A single WorkFlowConfigBuilder implements every step.
 * Each setter stores its value and returns the same object, typed as the next step: start, client
 * id, base URL, app token, FI token, activity class, then any optional setters in any order, then
 * build. Calling build reads a JSON asset, turns it into Page objects keyed by page name, and
 * hands the builder to the private constructor, which copies its fields. The finished config
 * offers getters and no setters.
 */
package com.beltera.mcs.dynamicworkflow.core.model;

import android.content.Context;
import android.content.res.AssetManager;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.DigitalCardInfo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Instances can only be created through newBuilder, because the constructor is private and takes
 * the builder.
 */
public final class WorkFlowConfig {
    private String clientId;
    private String baseUrl;

    private String fiToken;
    private HashMap<String, Page> pages;
    private Class<?> activityClass;
    private String workflowName;
    private DigitalCardInfo cardInfo;

    private String appVersion;

    private HashMap<String, Object> extras;

    private boolean debugMode;
    private boolean loggingEnabled;

    /**
     * Reads the builder's fields directly, which works because the builder is a nested class. The
     * pages and extras maps are assigned by reference, so the config shares them with the builder.
     */
    private WorkFlowConfig(WorkFlowConfigBuilder builder) {
        this.clientId = builder.clientId;
        this.baseUrl = builder.baseUrl;
        String appToken = builder.appToken;
        this.fiToken = builder.fiToken;
        this.pages = builder.pages;
        this.activityClass = builder.activityClass;
        this.workflowName = builder.workflowName;
        this.appVersion = builder.appVersion;
        this.extras = builder.extras;
        boolean sandbox = builder.sandbox;
        this.loggingEnabled = builder.loggingEnabled;
        this.debugMode = builder.debugMode;
        this.cardInfo = builder.cardInfo;
    }

    public boolean isDebugMode() {
        return this.debugMode;
    }

    /**
     * Returns the stored map itself, so changes made by a caller are seen by later callers. It is
     * null when setExtras was never called.
     */
    public Map<String, Object> getExtras() {
        return this.extras;
    }

    public String getWorkflowName() {
        return this.workflowName;
    }

    public DigitalCardInfo getCardInfo() {
        return this.cardInfo;
    }

    public String getFiToken() {
        return this.fiToken;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }


    public String getClientId() {
        return this.clientId;
    }

    /**
     * The Context is kept by the builder and is needed later, when build opens the pages asset.
     */
    public static StartStep newBuilder(Context context) {
        return new WorkFlowConfigBuilder(context);
    }

    /**
     * Each step interface exposes one setter whose return type is the next step, so a chain that
     * skips or reorders a required value does not compile.
     */
    public interface ClientIdStep {
        BaseUrlStep setClientId(String clientId);
    }

    public interface BaseUrlStep {
        AppTokenStep setBaseUrl(String baseUrl);
    }

    public interface AppTokenStep {
        FiTokenStep appToken(String appToken);
    }

    public interface FiTokenStep {
        ActivityStep fiToken(String fiToken);
    }

    public interface ActivityStep {
        FinalStep setActivityClass(Class<?> activityClass);
    }

    /**
     * Every optional setter returns FinalStep, so these can be chained in any order and repeated,
     * with the last value winning, before build.
     */
    public interface FinalStep {
        FinalStep setExtras(HashMap<String, Object> extras);
        FinalStep setSandbox(boolean value);
        WorkFlowConfig build();
        FinalStep setLoggingEnabled(boolean value);
        FinalStep setWorkflowName(String value);
        FinalStep setAppVersion(String value);
        FinalStep setDebugMode(boolean value);
        FinalStep setCardInfo(DigitalCardInfo value);
    }

    public interface StartStep {
        ClientIdStep start(String context);
    }

    /**
     * One mutable object plays every step role, so the chain must not be shared across threads or
     * reused for a second build without care.
     */
    public static class WorkFlowConfigBuilder
            implements
            StartStep,
            ClientIdStep,
            BaseUrlStep,
            AppTokenStep,
            FiTokenStep,
            ActivityStep,
            FinalStep
    {
        private String clientId;
        private String baseUrl;

        private String appToken;
        private String fiToken;
        private HashMap<String, Page> pages;
        private Class<?> activityClass;
        private String workflowName;
        private String appVersion;
        private HashMap<String, Object> extras;

        private boolean sandbox;
        private boolean loggingEnabled;
        private boolean debugMode;

        private DigitalCardInfo cardInfo;

        private Context context;

        AppLogger logger = new AppLogger();

        public WorkFlowConfigBuilder(Context context) {
            this.context = context;
        }
        @Override
        public FinalStep setCardInfo(DigitalCardInfo value) {
            this.cardInfo = value;
            return this;
        }

        @Override
        public FinalStep setActivityClass(Class<?> activityClass) {
            this.activityClass = activityClass;
            return this;
        }

        @Override
        public FinalStep setExtras(HashMap<String, Object> extras) {
            this.extras = extras;
            return this;
        }

        @Override
        public FinalStep setSandbox(boolean value) {
            this.sandbox = value;
            return this;
        }

        /**
         * Returns the builder typed as ClientIdStep, which only opens the chain.
         */
        @Override
        public ClientIdStep start(String context) {
            return this;
        }

        /**
         * If readValue throws an IOException, the exception is logged and an empty map is
         * returned, so build still succeeds with no pages.
         */
        HashMap<String, Page> loadPages() {
            String mockApiJson = readAsset(context);

            ObjectMapper objectMapper = new ObjectMapper();

            HashMap<String, Page> pages = new HashMap<>();
            try {
                // The asset is expected to hold a JSON array of Page objects.
                Page[] eventList = objectMapper.readValue(mockApiJson, Page[].class);
                for (Page page: eventList) {
                    // Pages are keyed by getPageName, so a later page with a duplicate name
                    // replaces the earlier one, and a null name becomes the null key.
                    pages.put(page.getPageName(), page);
                }
            } catch (IOException e) {
                logger.logDebugWithThrowable(XorStringDecoder.decode("", 5),
                        XorStringDecoder.decode("", 193), e);
            }
            return pages;
        }

        // Returns null when the asset cannot be read.
        String readAsset(Context context) {
            // Stays null unless the whole read succeeds, which gives the documented null result on
            // an IOException.
            String config = null;
            InputStream is = null;
            try {
                AssetManager assetManager = context.getAssets();
                is = assetManager.open(XorStringDecoder.decode("", 3));
                // The buffer is sized from available(), and a single read call is made to fill it.
                // An empty asset gives a zero-length buffer and an empty string.
                int size = is.available();
                byte[] buffer = new byte[size];
                int readSize = is.read(buffer);

                logger.logError(XorStringDecoder.decode("", 1763),
                        String.valueOf(readSize));

                is.close();
                // Decodes the whole buffer as UTF-8 for Jackson to parse.
                config = new String(buffer, StandardCharsets.UTF_8);
            } catch (IOException e) {
                // IOException from getAssets, open or read is logged here. The stream is then
                // closed if it was opened, and null is returned instead of throwing.
                logger.logDebugWithThrowable(XorStringDecoder.decode("", 28),
                        XorStringDecoder.decode("", 32), e);
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException closeError) {
                        logger.logDebugWithThrowable(XorStringDecoder.decode("", 143),
                                XorStringDecoder.decode("", 5), closeError);
                    }
                }
                return null;
            } catch (Throwable t) {
                // Any other failure also closes the stream first, so the asset is not left open.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException closeError) {
                        logger.logDebugWithThrowable(XorStringDecoder.decode("", 225),
                                XorStringDecoder.decode("", 15), closeError);
                    }
                }
                // Rethrowing the caught Throwable compiles without a throws clause because the try
                // block can only throw IOException, which is already handled, or unchecked errors.
                throw t;
            }
            // The stream is closed once more after a successful read.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    logger.logDebugWithThrowable(XorStringDecoder.decode("", 117),
                            XorStringDecoder.decode("", 39), e);
                }
            }
            return config;
        }

        @Override
        public BaseUrlStep setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        @Override
        public FiTokenStep appToken(String appToken) {
            this.appToken = appToken;
            return this;
        }

        @Override
        public AppTokenStep setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        @Override
        public FinalStep setDebugMode(boolean value) {
            this.debugMode = value;
            return this;
        }

        /**
         * Loading pages here means the asset is read once per build call, and it is read again if
         * build is called twice on the same builder.
         */
        @Override
        public WorkFlowConfig build() {
            this.pages = loadPages();
            return new WorkFlowConfig(this);
        }

        @Override
        public FinalStep setLoggingEnabled(boolean value) {
            this.loggingEnabled = value;
            return this;
        }

        @Override
        public FinalStep setWorkflowName(String value) {
            this.workflowName = value;
            return this;
        }

        @Override
        public FinalStep setAppVersion(String value) {
            this.appVersion = value;
            return this;
        }

        @Override
        public ActivityStep fiToken(String fiToken) {
            this.fiToken = fiToken;
            return this;
        }
    }

    /**
     * Never null after build, because loadPages always returns a map. It is empty when the asset
     * could not be parsed.
     */
    public Map<String, Page> getPages() {
        return this.pages;
    }
    public Class<?> getActivityClass() {
        return this.activityClass;
    }
    public String getAppVersion() {
        return this.appVersion;
    }
    public boolean isLoggingEnabled() {
        return this.loggingEnabled;
    }
}
