/*
 * Takes an asset response map given to the constructor and writes each asset entry as a row in the
 * FiAssetIdProvider content provider, then refreshes the stored asset state. runOperation passes
 * the first Context to syncAssets. syncAssets checks a nested status code, walks a list of group
 * maps and, inside each group, a map from asset type to asset value map. For one asset type it
 * also passes the value map to notifyUnseenItems, which asks RequestDispatcher to fetch each
 * listed URL that has no cached file under the app's files directory. doInBackground feeds
 * runOperation and onPostExecute feeds finishOperation, which reports to the ApiConnector listener
 * either by operation key or with the raw response.
 */
package com.beltera.mcs.database.operation;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.api.connector.ApiConnector;
import com.beltera.mcs.assets.AssetSyncManager;
import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.database.FiAssetIdProvider;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.ServerConfig;
import com.beltera.mcs.utils.OnDotAppUtils;

import json2.MapSerializer;

import java.io.File;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the operation key, response map and listener in fields inherited from DatabaseOperation;
 * all work waits for runOperation.
 */
public class AssetSyncTask extends DatabaseOperation {
    /**
     * Only stores its arguments, so a null map is accepted here and later makes syncAssets return
     * at once.
     */
    public AssetSyncTask(String str, Map<String, Object> map, ApiConnector apiConnector) {
        this.response = map;
        this.listener = apiConnector;
        this.operationKey = str;
    }

    /**
     * Writes nothing when the response is null, when the status key is missing (status stays -1)
     * or when the status is not 0. Otherwise every asset of every group gets a row, and
     * refreshAssetCache runs once after all groups.
     */
    private void syncAssets(Context context) {
        // Preferences holding previously saved per-asset values, read once and looked up for each
        // asset below.
        SharedPreferences sharedPreferences = context.getSharedPreferences(XorStringDecoder.decode("", 69), Context.MODE_PRIVATE);
        if (this.response == null) {
            return;
        }
        int status = -1;
        Map<String, Object> responseMap;
        int statusFlag;
        String statusSeed;
        if (Integer.parseInt("") != 0) {
            responseMap = null;
            statusFlag = 13;
            statusSeed = null;
        } else {
            responseMap = this.response;
            statusFlag = 2;
            statusSeed = "";
        }
        // Gates the nested status lookup; without the key, status keeps its starting value of -1
        // and the method returns at the check below.
        boolean hasStatus = responseMap.containsKey(XorStringDecoder.decode(statusSeed, statusFlag != 0 ? 102 : 1));
        int listDividend = 256;
        if (hasStatus) {
            Map statusResponse = this.response;
            String guard;
            int keyDividend;
            int keyDivisor;
            String statusKey;
            int keyStep;
            if (Integer.parseInt("") != 0) {
                guard = "";
                keyDividend = 256;
                keyDivisor = 256;
                statusKey = null;
                keyStep = 15;
            } else {
                keyDividend = 1335;
                keyDivisor = 251;
                statusKey = "";
                guard = "";
                keyStep = 5;
            }
            if (keyStep != 0) {
                // Seed for the status map key is 1335 / 251, which is 5 by integer division.
                statusKey = XorStringDecoder.decode(statusKey, keyDividend / keyDivisor);
                guard = "";
            }
            // The status sits in a nested map and may be any object; its toString is parsed, so a
            // non-numeric value throws NumberFormatException out of this method.
            status = Integer.parseInt((Integer.parseInt(guard) != 0 ? null : (Map) statusResponse.get(statusKey))
                    .get(XorStringDecoder.decode("", 1827)).toString());
        }
        // Only a status of exactly 0 lets the sync go on.
        if (status != 0) {
            return;
        }
        Map<String, Object> groupResponse = this.response;
        int listDivisor;
        int listStep;
        String listKey;
        if (Integer.parseInt("") != 0) {
            listDivisor = 256;
            listStep = 4;
            listKey = null;
        } else {
            listDividend = 1684;
            listDivisor = 243;
            listStep = 9;
            listKey = "";
        }
        // List key seed is 1684 / 243 = 6. Each list element is cast to HashMap, so any other
        // element type raises ClassCastException.
        for (Object group : (ArrayList) groupResponse.get(listStep != 0 ? XorStringDecoder.decode(listKey, listDividend / listDivisor) : listKey)) {
            int groupStep;
            HashMap groupMap;
            if (Integer.parseInt("") != 0) {
                groupStep = 11;
                groupMap = null;
            } else {
                groupMap = (HashMap) group;
                groupStep = 13;
            }
            Object assets;
            if (groupStep != 0) {
                assets = groupMap.get(XorStringDecoder.decode("", 495));
            } else {
                assets = null;
                groupMap = null;
            }
            // Maps asset type names to their value maps; it must be present, since its keySet is
            // read below.
            HashMap assetMap = (HashMap) assets;
            // Falls back to the app's default group id resource when the id is absent or null; the
            // presence check, the null check and the read each decode their own key.
            String groupId = groupMap.containsKey(XorStringDecoder.decode("", 120))
                    && groupMap.get(XorStringDecoder.decode("", 240)) != null
                    ? (String) groupMap.get(XorStringDecoder.decode("", 42))
                    : context.getString(R.string.app_default_group_id);
            // One row is built for each asset type in the group.
            for (Object assetKey : assetMap.keySet()) {
                String guard;
                String assetType;
                int assetStep;
                ContentValues contentValues;
                if (Integer.parseInt("") != 0) {
                    guard = "";
                    assetType = null;
                    contentValues = null;
                    assetStep = 13;
                } else {
                    assetType = (String) assetKey;
                    contentValues = new ContentValues();
                    assetStep = 14;
                    guard = "";
                }
                if (assetStep != 0) {
                    guard = "";
                } else {
                    contentValues = null;
                }
                HashMap assetValue = (HashMap) (Integer.parseInt(guard) != 0 ? null : assetMap.get(assetType));
                // The saved value is looked up under the user's FI token, a decoded string and the
                // asset type joined together, and is an empty string when absent.
                String savedValue = sharedPreferences.getString(MCSUserModel.getSharedInstance(context).getFiToken()
                        + XorStringDecoder.decode("", 110) + assetType, "");
                // An asset with a null value map gets no row, but the type check below still runs
                // for it.
                if (assetValue != null) {
                    // The serialized column is set only when serialization returns non-null, so a
                    // row can lack it.
                    String serialized = MapSerializer.serialize(assetValue);
                    contentValues.put(XorStringDecoder.decode("", 6), assetType);
                    if (serialized != null) {
                        contentValues.put(XorStringDecoder.decode("", 136), serialized);
                    }
                    contentValues.put(XorStringDecoder.decode("", 4), groupId);
                    String valueGuard;
                    int valueStep;
                    if (Integer.parseInt("") != 0) {
                        valueGuard = "";
                        valueStep = 15;
                    } else {
                        // Ties the row to the current user's FI token.
                        contentValues.put(XorStringDecoder.decode("", 1323), MCSUserModel.getSharedInstance(context).getFiToken());
                        valueStep = 12;
                        valueGuard = "";
                    }
                    if (valueStep != 0) {
                        // Device language from the default Locale, such as "en", is stored with
                        // each row.
                        contentValues.put(XorStringDecoder.decode("", 5), Locale.getDefault().getLanguage());
                        valueStep = 0;
                        valueGuard = "";
                    } else {
                        valueStep += 13;
                    }
                    if (Integer.parseInt(valueGuard) != 0) {
                        valueStep += 11;
                    } else {
                        contentValues.put(XorStringDecoder.decode("", 64), savedValue);
                        valueStep += 10;
                    }
                    if (valueStep != 0) {
                        // Stamps the row with the current time in epoch milliseconds.
                        contentValues.put(XorStringDecoder.decode("", 63), Long.valueOf(new Date().getTime()));
                    }
                    // Each asset is inserted on its own; what happens to an existing row is up to
                    // the provider.
                    context.getContentResolver().insert(FiAssetIdProvider.CONTENT_URI, contentValues);
                }
                // For one asset type, matched case-insensitively, the value map is treated as
                // key-to-path entries and sent for download.
                if (assetType.equalsIgnoreCase(XorStringDecoder.decode("", 97)) && assetValue != null) {
                    notifyUnseenItems(context, assetValue);
                }
            }
        }
        // Runs after every group is written, so the reload sees all new rows.
        refreshAssetCache(context);
    }

    /**
     * Builds a base URL, then for each map entry appends the entry's value to it and requests that
     * URL. A URL is skipped when a cached file already exists or the key contains the card-front
     * bin-type prefix. Any exception ends the whole loop silently, so one bad entry stops the
     * downloads after it.
     */
    private void notifyUnseenItems(Context context, HashMap<String, Object> map) {
        try {
            // Cache directory: a folder in the app's files directory named by the app name
            // resource; hasCachedFile looks inside it.
            File file = new File(context.getFilesDir(), context.getResources().getString(R.string.app_appName_value));
            int parseInt = Integer.parseInt("");
            String guard = "";
            int step;
            String prefsGuard;
            Set<String> keys;
            if (parseInt != 0) {
                step = 15;
                prefsGuard = "";
                file = null;
                keys = null;
            } else {
                keys = map.keySet();
                prefsGuard = "";
                step = 14;
            }
            int keySeed = 0;
            SharedPreferences sharedPreferences;
            if (step != 0) {
                // Preferences that may hold a stored server URL, with ServerConfig's server URL as
                // the default.
                sharedPreferences = context.getSharedPreferences(XorStringDecoder.decode("", 9), Context.MODE_PRIVATE);
                prefsGuard = "";
                step = 0;
            } else {
                step += 11;
                sharedPreferences = null;
                keys = null;
            }
            int prefsCheck = Integer.parseInt(prefsGuard);
            int prefixStep = 8;
            String pathKey;
            if (prefsCheck != 0) {
                step += 8;
                sharedPreferences = null;
                guard = prefsGuard;
                pathKey = null;
            } else {
                step += 11;
                pathKey = "";
            }
            if (step != 0) {
                keySeed = 17;
                pathKey = "";
                guard = "";
            }
            if (Integer.parseInt(guard) == 0) {
                keySeed -= 3;
                pathKey = XorStringDecoder.decode(pathKey, keySeed);
            }
            String baseUrl;
            // If a decoded path equals ServerConfig's path2, the base URL is the stored URL
            // followed by path2; otherwise it is the stored URL alone. Example: stored URL A and
            // path2 B give AB in the first case and A in the second.
            if (pathKey.equalsIgnoreCase(ServerConfig.getInstance().getPath2())) {
                StringBuilder sb = new StringBuilder();
                String part;
                if (Integer.parseInt("") != 0) {
                    part = null;
                } else {
                    part = sharedPreferences.getString(XorStringDecoder.decode("", 345),
                            ServerConfig.getInstance().getServerUrl());
                    prefixStep = 4;
                }
                if (prefixStep != 0) {
                    sb.append(part);
                    part = ServerConfig.getInstance().getPath2();
                }
                baseUrl = sb.append(part).toString();
            } else {
                baseUrl = sharedPreferences.getString(XorStringDecoder.decode("", 605),
                        ServerConfig.getInstance().getServerUrl());
            }
            for (Object key : keys) {
                String next;
                if (Integer.parseInt("") != 0) {
                    next = null;
                } else {
                    next = (String) key;
                }
                // Only the key is tested for the prefix, not the value or URL.
                boolean contains = next.contains(context.getResources()
                        .getString(R.string.app_cards_cardImageFront_bin_type_prefix_value));
                StringBuilder sb = new StringBuilder();
                Object value;
                int valueStep;
                if (Integer.parseInt("") != 0) {
                    value = null;
                    valueStep = 9;
                } else {
                    sb.append(baseUrl);
                    value = map.get(next);
                    valueStep = 14;
                }
                String url;
                if (valueStep != 0) {
                    // The value is appended through its string form, so a null value appends the
                    // text "null".
                    url = sb.append(value).toString();
                } else {
                    url = null;
                }
                // A request is sent only when both conditions hold; the dispatcher gets a decoded
                // request name, the context and the URL.
                if (!hasCachedFile(file, url) && !contains) {
                    RequestDispatcher.getInstance().sendWithPayload(XorStringDecoder.decode("", 58), context, null, url, null);
                }
            }
        } catch (Exception unused) {
        }
    }

    // Cached files are named after the hash code of their URL.
    private static boolean hasCachedFile(File file, String str) {
        // A null directory or URL counts as not cached, so the caller requests it.
        if (file == null || str == null) {
            return false;
        }
        try {
            // Example: a URL whose String.hashCode is -5 maps to a file named "-5"; different URLs
            // with equal hash codes share one file name.
            int hashCode = str.hashCode();
            File cachedFile;
            if (Integer.parseInt("") != 0) {
                cachedFile = null;
            } else {
                cachedFile = new File(file, String.valueOf(hashCode));
            }
            return cachedFile.exists();
        } catch (AssetListOperation$IOException unused) {
            return false;
        }
    }

    /**
     * Saves the current asset view state and then reloads assets, in that order so the load sees
     * the saved state. A ConcurrentModificationException is logged with a decoded tag and message;
     * any other exception is dropped.
     */
    private void refreshAssetCache(Context context) {
        try {
            AssetSyncManager.saveAssetState(ViewConstants.getAssetViews(), context);
            AssetSyncManager.loadAssets(context);
        } catch (ConcurrentModificationException e) {
            AppLogger logger = new AppLogger();
            String guard = "";
            int parseInt = Integer.parseInt("");
            int tagDividend = 256;
            String messageSeed = null;
            int step;
            String tagGuard;
            int tagDivisor;
            String tag;
            if (parseInt != 0) {
                step = 6;
                tagGuard = "";
                tagDivisor = 256;
                tag = null;
            } else {
                tagDividend = 1270;
                tag = "";
                tagGuard = "";
                tagDivisor = 219;
                step = 3;
            }
            if (step != 0) {
                // Tag seed is 1270 / 219, which is 5 by integer division.
                tag = XorStringDecoder.decode(tag, tagDividend / tagDivisor);
            } else {
                guard = tagGuard;
            }
            int messageCheck = Integer.parseInt(guard);
            int messageFactor = 0;
            int messageMultiplier;
            if (messageCheck != 0) {
                messageMultiplier = 0;
            } else {
                messageFactor = 11;
                messageMultiplier = 23;
                messageSeed = "";
            }
            // Message seed is 11 * 23 = 253.
            logger.logErrorWithThrowable(tag, XorStringDecoder.decode(messageSeed, messageFactor * messageMultiplier), e);
        } catch (Exception unused) {
        }
    }

    /**
     * Syncs with the first context, so callers must pass at least one; the superclass result is
     * returned only after the sync finishes.
     */
    @Override
    protected String runOperation(Context... contexts) {
        try {
            syncAssets(contexts[0]);
            return super.runOperation(contexts);
        } catch (AssetListOperation$IOException unused) {
            return null;
        }
    }

    /**
     * With OnDotAppUtils.shouldNotifyByKey() true the listener gets only the operation key,
     * otherwise the response map with a null first argument; the superclass finish runs after
     * either call.
     */
    @Override
    protected void finishOperation(String str) {
        try {
            if (OnDotAppUtils.shouldNotifyByKey()) {
                this.listener.onComplete(this.operationKey);
            } else {
                this.listener.onResponse(null, this.response);
            }
            super.finishOperation(str);
        } catch (AssetListOperation$IOException unused) {
        }
    }

    /**
     * The argument array is cast to Context[], so it must have been created as a Context array.
     */
    @Override
    protected Object doInBackground(Object[] objArr) {
        try {
            return runOperation((Context[]) objArr);
        } catch (AssetListOperation$IOException unused) {
            return null;
        }
    }

    /**
     * Passes the background result, cast to String, to finishOperation.
     */
    @Override
    protected void onPostExecute(Object obj) {
        try {
            finishOperation((String) obj);
        } catch (AssetListOperation$IOException unused) {
        }
    }
}
