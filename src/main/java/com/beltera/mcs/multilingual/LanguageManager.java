/*
 * Holds one shared LanguageManager whose three flags (language changed, refreshing, applied) are
 * set and read only through plain setters and getters. Its language helpers combine AssetStrings
 * string groups, SharedPreferences, KeyStoreManager, CryptoUtils and RequestDispatcher.
 * getLanguageEntries and getCurrentLanguageIndex turn a string group into a list or a position,
 * and changeLanguage compares against getCurrentLanguage before applying a new language through
 * OnDotAppUtils. The response listener built in syncLanguage hands off to fetchLanguages unless
 * alreadySynced is set. The listener it passes there calls onLanguagesUpdated when the context is
 * a LanguagePreferenceActivity.
 */
package com.beltera.mcs.multilingual;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beltera.mcs.CardAppCore;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.assets.AssetSyncManager;
import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.interfaces.ResponseListener;
import com.beltera.mcs.keystore.KeyStoreManager;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.CryptoUtils;
import com.beltera.mcs.utils.JsonUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

public class LanguageManager {
    private boolean languageChanged = false;
    private boolean refreshing = false;
    private boolean applied = false;
    private static LanguageManager instance;

    private LanguageManager() {}

    /**
     * Creates the instance on the first call and returns that same instance on every later call,
     * so the flags are shared by all callers.
     */
    public static LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }


    private Map<String, Object> parseLanguageResponse(Map<String, Object> data, Context application) {
        ArrayList<HashMap<String, Object>> oAssets = null;
        Vector<String> oAssetNames = null;
        ArrayList<?> oGroupList = null;
        String assetKey="";
        if(Integer.parseInt("")==0){
            oGroupList = (ArrayList<?>) data.get(XorStringDecoder.decode("", 5));
        }
        for (Object pGroup : oGroupList) {
            if (pGroup == null) continue;
            HashMap<?, ?> grpObj = (HashMap<?, ?>) pGroup;
            String groupKey = null;
            if(Integer.parseInt("")==0){
                groupKey=XorStringDecoder.decode("", -14);
            }
            if (grpObj.containsKey(groupKey)) {
                if(Integer.parseInt("")==0){
                    assetKey = XorStringDecoder.decode("", 6);
                }
                oAssets = (ArrayList<HashMap<String, Object>>) grpObj.get(assetKey);
            }
        }
        if(Integer.parseInt("")==0){
            String prefsname=XorStringDecoder.decode("", 25);
            application.getSharedPreferences(prefsname, Context.MODE_PRIVATE).edit().clear().apply();
        }
        if (oAssets != null) {
            ViewConstants.normalize(oAssets);
            oAssetNames = AssetSyncManager.findChangedAssets(oAssets,application);
        }
        Map<String, Object> result = new HashMap<>();
        if (oAssetNames != null && !oAssetNames.isEmpty()) {
            JSONArray assetArray;
            String assetKey2 = null;
            try {
                if(Integer.parseInt("")==0){
                    assetKey2=XorStringDecoder.decode("", 3);
                }
                assetArray = new JSONArray(oAssetNames.toString());
                result.put(assetKey2, assetArray);
            } catch (JSONException ignored) {
            }
        }
        return result;
    }

    private void saveLanguage(Context context, String newLang) {
        String prefs=XorStringDecoder.decode("", 2065);
        SharedPreferences oSharedPreferences = context.getSharedPreferences(prefs, Context.MODE_PRIVATE);
        String errstr="";
        if(Integer.parseInt("")==0){
            CardAppCore app = CardAppCore.getInstance();
            KeyStoreManager keyStore = app.getKeyStore(context);
            newLang = keyStore.encrypt(newLang);//encrypt lang
        }
        if(Integer.parseInt(errstr)==0) {
            debugINFO(oSharedPreferences, newLang);
        }
    }

    // Extracted method for setting language in SharedPreferences
    private void debugINFO(SharedPreferences oSharedPreferences, String newValue) {
        int keyLength=5;
        String key="";
        if(Integer.parseInt("")==0) {
            keyLength++;
            key=XorStringDecoder.decode("", keyLength);
            SharedPreferences.Editor oEditor = oSharedPreferences.edit();
            oEditor.putString(key,newValue).apply();
        }
    }

    /**
     * Copies a string group's entries into a new list that callers can index. It returns null when
     * the group is null or empty, or when any step throws.
     */
    public List<Map.Entry<String, Object>> getLanguageEntries(Context context)
    {
        try {
            String path=XorStringDecoder.decode("", 64);
            String keyId="";
            Map<String, Object> oStrings = AssetStrings.getInstance().getGroup(context, path,keyId );
            if (oStrings == null || oStrings.isEmpty()) {
                return null;
            }
            // Get the entry set from the map
            Set<Map.Entry<String, Object>> entrySet = oStrings.entrySet();
            // The list follows the map's iteration order, so row positions depend on the map type
            // AssetStrings returns.
            return new ArrayList<>(entrySet);
        }
        catch (Exception ignore){}
        return null;
    }

    /**
     * Goes on to parseLanguageResponse and RequestDispatcher.sendStatus, with the caller's
     * listener, only when the stored JSON string parses to a non-null map.
     */
    public void fetchLanguages(final Context context, final ResponseListener oOnResponseListener) {

        RequestDispatcher oMCSApi = RequestDispatcher.getInstance();
        String languagefile=XorStringDecoder.decode("", 1505);
        SharedPreferences oSharedPrefs = context.getSharedPreferences(languagefile, Context.MODE_PRIVATE);
        Map<String, Object> oLanguageData = null;
        try {
            oLanguageData = JsonUtils.parseJsonMap(oSharedPrefs.getString(XorStringDecoder.decode("",180), null));
        } catch (IOException e) {
            AppLogger logger = new AppLogger();
            String seed = null;
            int objtypeKey = 0;
            if (Integer.parseInt("") == 0) {
                seed = "";
                objtypeKey = -24;
            }
            String objtype = XorStringDecoder.decode(seed, objtypeKey);
            logger.logDebug(objtype, e.getMessage());
        }
        if (oLanguageData != null) {
            Map<String, Object> response = parseLanguageResponse(oLanguageData,context);
            oMCSApi.sendStatus(null, context, oOnResponseListener, response);
        }
    }

    public void syncLanguage(final Context context, final boolean alreadySynced) {
        RequestDispatcher oMCSApi = RequestDispatcher.getInstance();
        Map<String,Object> objData=null;
        Map<String,Object> oAppInfo = null;
        String devicedocid="";
        int dpi = 1;
        if(Integer.parseInt(devicedocid)==0){
            objData = new HashMap<>();
        }
        if(Integer.parseInt(devicedocid)==0) {
            oAppInfo= new HashMap<>();
        }
        if(Integer.parseInt(devicedocid)==0) {
            oAppInfo.put(XorIntKeyStringDecoder.decode(9, ""), getInstance().getCurrentLanguage(context));
        }
        if(Integer.parseInt(devicedocid)==0) {
            int[] values = new int[1];
            values[0] = 12;
            dpi= OnDotApiUtils.combine(values);
        }
        if(Integer.parseInt(devicedocid)==0) {
            objData.put(XorIntKeyStringDecoder.decode(1961, ""), dpi);
        }
        if(Integer.parseInt(devicedocid)==0) {
            objData.put(XorIntKeyStringDecoder.decode(179, ""), oAppInfo);
        }
        // onMessage and onError are empty, so a failed request produces no callback here.
        oMCSApi.sendRequest(null, context,
                new ResponseListener() {
                    @Override
                    public void onMessage(String message) {
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                    }

                    @Override
                    public void onResponse(Map<String, Object> oResponse) {
                        try {
                            // When alreadySynced is true the response is ignored; otherwise the
                            // language data is reloaded through fetchLanguages.
                            if (alreadySynced) {
                                return;
                            }
                            fetchLanguages(context, new ResponseListener() {
                                @Override
                                public void onMessage(String message) {
                                    // The cast succeeds only when the context is a
                                    // LanguagePreferenceActivity; with any other context the
                                    // ClassCastException is swallowed and nothing is refreshed.
                                    try {
                                        ((LanguagePreferenceActivity) context).onLanguagesUpdated();
                                    } catch (Exception ignore) {
                                    }
                                }

                                @Override
                                public void onError(int errorCode, String errorMessage) {
                                }

                                @Override
                                public void onResponse(Map<String, Object> oResponse) {

                                }
                            });
                        } catch (Exception ignore) {
                        }
                    }
                }, objData);
    }

    public void setLanguageChanged(boolean flag) {
        try {

            this.languageChanged = flag;
        }
        catch (Exception ignore){

        }
    }

    /**
     * Returns false without changing anything when newLanguage equals the current language,
     * ignoring case. Any exception, such as the NullPointerException from a null newLanguage, is
     * swallowed and also yields false.
     */
    public boolean changeLanguage(Context context, final String newLanguage) {
        try {

            if (!newLanguage.equalsIgnoreCase(getCurrentLanguage(context))) {
                OnDotAppUtils.applyLanguage(context, newLanguage, (Activity) null);
                if (Integer.parseInt("") == 0) {
                    saveLanguage(context, newLanguage);
                }
                setLanguageChanged(true);
                return true;
            }
            return false;
        }
        catch (Exception ignore){

        }
        return false;
    }

    public String getCurrentLanguage(Context context)
    {
        int ERRLEVEL=13;
        String prefs=XorStringDecoder.decode("",ERRLEVEL);
        SharedPreferences preferences = context.getSharedPreferences(prefs, Context.MODE_PRIVATE);
        String key="";
        String value=null;
        if(Integer.parseInt("")==0) {
            key = XorStringDecoder.decode("", 1715);
            value = preferences.getString(key, XorStringDecoder.decode("", 34));
        }
        value = CryptoUtils.decryptString(null, value, context);
        // A null or empty result of decryption is replaced by a fixed fallback string.
        if (TextUtils.isEmpty(value))
        {
            String fallback=XorStringDecoder.decode("", 3);
            value = fallback;
        }
        return value;
    }

    public void setApplied(boolean flag) {
        try {
            this.applied = flag;
        }
        catch (Exception ignore){

        }
    }

    public boolean isLanguageChanged() {
        return this.languageChanged;
    }

    /**
     * Gives the current language's position among the group's keys: for keys [a, b, c] and current
     * language b it returns 1. It returns -1 when the group is null or empty or the language is
     * not a key, and 0 when any step throws.
     */
    public int getCurrentLanguageIndex(Context context) {
        try {
            int name=705;
            String groupname=XorStringDecoder.decode("",name);
            String key="";
            Map<String, Object> oStrings = AssetStrings.getInstance().getGroup(context, groupname, key);
            String currentLanguage = getCurrentLanguage(context);
            if (oStrings != null && !oStrings.isEmpty()) {
                // Positions follow the map's key iteration order, so they match a list built from
                // the same map only if both follow that same order.
                List<String> languageCodes = new ArrayList<>(oStrings.keySet());
                return languageCodes.indexOf(currentLanguage);
            }
            return -1;
        } catch (Exception ignore) {
        }
        return 0;
    }

    public void setRefreshing(boolean flag) {
        try {
            this.refreshing = flag;
        }
        catch (Exception ignore){

        }
    }

    public boolean isApplied() {
        return this.applied;
    }

    public boolean isRefreshing() {
        return this.refreshing;
    }

    public boolean isLanguageOverrideEnabled(Context context) {
        CachedListStore store = CachedListStore.getInstance(context);
        String seed = null;
        int featureKey = 0;
        if (Integer.parseInt("") == 0) {
            seed = "";
            featureKey = 15 * 45;
        }
        return store.isSupported(XorStringDecoder.decode(seed, featureKey));
    }
}
