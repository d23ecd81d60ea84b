/*
 * Reads asset rows for the current user's token from a content provider, parses each row's text as
 * JSON and groups the parsed maps by a third column before handing them to AssetStrings. One
 * specific asset name also makes the loader download referenced server files that are missing on
 * disk, and it sends a broadcast scoped to this package once loading ends. findChangedAssets
 * compares each file's signature with a stored value keyed by user token and filename, and wipes
 * the cached asset directory when any differ. saveAssetState writes signatures and filenames under
 * token-prefixed keys and then empties the shared asset cache.
 */
package com.beltera.mcs.assets;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.database.FiAssetIdProvider;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.ServerConfig;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.JsonUtils;
import com.beltera.mcs.views.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/*****************************************************************************
 * AssetSyncManager provides helper functions around loading the remote file system assets metadata.
 ****************************************************************************/
public class AssetSyncManager {
    //  Find assets that have changed since we last processed the list of signatures.
    //  For changed assets delete the cached asset files from disk
    public static Vector<String> findChangedAssets(List<?> objJson, Context context) {
        // Filenames are collected in input order. A file with no stored entry reads back the empty
        // default, so any non-empty signature counts as changed.
        Vector<String> changedFilenames = new Vector<>();
        SharedPreferences sharedPrefs = null;

        if(Integer.parseInt("") != 0){
        }else
        {
            sharedPrefs = context.getSharedPreferences(XorIntKeyStringDecoder.decode(6,""), Context.MODE_PRIVATE);
        }

        for (Object object : objJson) {
            // Every list element must be a HashMap; any other type throws ClassCastException here.
            HashMap<String, Object> map = (HashMap<String, Object>) object;
            // A missing key yields null, and a null signature never equals the stored string, so
            // that entry always counts as changed.
            String filename = (String) map.get(XorIntKeyStringDecoder.decode(82,""));
            String signature = (String) map.get(XorIntKeyStringDecoder.decode(15,""));

            // Prefixing the user's token keeps each user's signatures apart in the same
            // preferences file.
            String key = ( MCSUserModel.getSharedInstance(context).getFiToken()) + XorIntKeyStringDecoder.decode(-54,"") + filename;
            String lastKnownSignature = sharedPrefs.getString(key, "");

            if (!lastKnownSignature.equals(signature)) {
                if(Integer.parseInt("") != 0){
                }else
                {
                    // Any single change deletes the whole app-named directory under the files dir,
                    // not just that file, so every cached asset has to be fetched again.
                    File dir = new File(context.getFilesDir(), context
                            .getResources().getString(R.string.app_appName_value));
                    BaseActivity.deleteFilesRecursively(dir, -1);
                }
                // The filename is added even when it is null.
                changedFilenames.add(filename);
            }
        }

        return changedFilenames;
    }

    //   Load up all the assets from the database and process them
    public static void loadAssets(Context context) {

        ContentResolver contentResolver = null;
        Uri uri = null;
        // The three column names set here are the ones cacheAssetsFromCursor reads back by name.
        String[] projection = new String[3];

        if(Integer.parseInt("") != 0){
        }else
        {
            projection[0] = XorIntKeyStringDecoder.decode(235,"");
        }

        if(Integer.parseInt("") != 0){
        }else
        {
            projection[1] = XorIntKeyStringDecoder.decode(3009,"");
        }

        if(Integer.parseInt("") != 0){
        }else
        {
            projection[2] = XorIntKeyStringDecoder.decode(63,"");
        }

        // The URI is the provider's CONTENT_URI, then a decoded segment, then the user's token,
        // which scopes the query to that user.
        StringBuilder stringBuilder = new StringBuilder();

        if(Integer.parseInt("") != 0){
        }else
        {
            stringBuilder.append(FiAssetIdProvider.CONTENT_URI);
        }

        if(Integer.parseInt("") != 0){
        }else
        {
            stringBuilder.append(XorIntKeyStringDecoder.decode(3,""));
        }

        if(Integer.parseInt("") != 0){
        }else
        {
            uri = Uri.parse(stringBuilder.append( MCSUserModel.getSharedInstance(context).getFiToken()).toString());
        }

        if(Integer.parseInt("") != 0){
        }else
        {
            contentResolver = context.getContentResolver();
        }

        Cursor cur = null;

        if(Integer.parseInt("") != 0){
        }else
        {
            // No selection, arguments or sort order are passed, so every row under the URI comes
            // back in the provider's own order.
            cur = contentResolver.query(uri, projection, null, null, null);
        }
        // The cursor can be null; the callee then returns at once without setting groups or firing
        // callbacks.
        cacheAssetsFromCursor(context, cur);
    }

    //   Load all assets from the cursor into memory and register them in the AssetStrings class
    private static void cacheAssetsFromCursor(Context context, Cursor cur) {
        // LinkedHashMap keeps the groups in the order their first row appears in the cursor.
        LinkedHashMap<String, HashMap<String, Object>> assetMap = new LinkedHashMap<>();

        if (cur == null) return;

        // Set by one specific asset name and checked after the loop to decide whether to
        // broadcast.
        boolean hasMoreCards = false;

        while (cur.moveToNext()) {
            String assetName = null;
            String assetText = null;
            String json = null;

            assetName = cur.getString(cur.getColumnIndex(XorIntKeyStringDecoder.decode(127,"")));

            if(Integer.parseInt("") != 0){
            }else
            {
                assetText = cur.getString(cur.getColumnIndex(XorIntKeyStringDecoder.decode(48,"")));
            }

            if(Integer.parseInt("") != 0){
            }else
            {
                json = cur.getString(cur.getColumnIndex(XorIntKeyStringDecoder.decode(4,"")));
            }

            // A parse failure throws IOException; the catch drops only that row and the loop moves
            // on. The flag is set before parsing, so the broadcast still goes out even when that
            // row fails to parse.
            try {
                if(Integer.parseInt("") != 0){

                }else
                {
                    // The name match ignores case; a matching row has its entries downloaded and
                    // is still stored in its group below.
                    if (assetName.equalsIgnoreCase(XorIntKeyStringDecoder.decode(78,""))) {
                        hasMoreCards = true;
                        downloadMissingAssets(context, JsonUtils.parseJsonMap(assetText));
                    }
                }

                // Rows that share the third-column value merge into one inner map. For example,
                // rows (a, g1), (b, g1) and (c, g2) give {g1:{a, b}, g2:{c}}. A repeated name in
                // the same group overwrites the earlier entry.
                HashMap<String, Object> localAssetMap = assetMap.containsKey(json) ? assetMap.get(json) : new HashMap<String, Object>();

                localAssetMap.put( assetName, JsonUtils.parseJsonMap(assetText));
                assetMap.put( json, localAssetMap);
            }catch(IOException ioe)
            {
                XorIntKeyStringDecoder.decode(73,"");
                XorIntKeyStringDecoder.decode(26,"");
            }
        }

        // The cursor is closed before the map is published and listeners are notified.
        if (!cur.isClosed()) cur.close();

        AssetStrings.getInstance().setGroups(assetMap);

        // Runs after setGroups so the callback sees the newly loaded groups.
        OnDotAppUtils.onAssetsLoaded(context);

        if (hasMoreCards) {
            // setPackage limits delivery to this app, and the permission argument, built from the
            // package name plus a decoded suffix, means only receivers holding that permission get
            // it.
            Intent i = new Intent(XorIntKeyStringDecoder.decode(297,""));
            i.setPackage(context.getPackageName());
            context.sendBroadcast(i, context.getPackageName() + XorIntKeyStringDecoder.decode(243,""));
        }
    }

    //  Download any assets that are not cached yet
    //  Assets whose key contains the card image front prefix are skipped
    private static void downloadMissingAssets(Context context,
                                              Map<String, Object> json) {
        try {
            // This is the same directory findChangedAssets deletes, so after any change every
            // asset checks as uncached here.
            File cacheDir = new File(context.getFilesDir(), context
                    .getResources().getString(R.string.app_appName_value));

            Set<String> keys = null;

            if(Integer.parseInt("") != 0){
            }else
            {
                keys = json.keySet();
            }

            SharedPreferences assetOnDots = context.getSharedPreferences( XorIntKeyStringDecoder.decode(4,""), Context.MODE_PRIVATE);

            String serverPrefix = null;
            if(Integer.parseInt("") != 0){
            }else
            {
                // The server prefix comes from a stored preference and falls back to
                // ServerConfig's server URL when none is saved.
                serverPrefix = assetOnDots.getString( XorIntKeyStringDecoder.decode(4,""), ServerConfig
                        .getInstance().getServerUrl());
            }

            if(Integer.parseInt("") != 0){
            }else
            {
                // path2 is appended only when it matches a decoded constant, ignoring case.
                if (XorIntKeyStringDecoder.decode(1159,"")
                        .equalsIgnoreCase(ServerConfig.getInstance().getPath2())){
                    serverPrefix += ServerConfig.getInstance().getPath2();
                }
            }

            for (String assetKey : keys) {
                // Keys that contain the card-image-front prefix resource are never downloaded.
                boolean isCardImageFront = assetKey.contains(context.getResources()
                        .getString(
                                R.string.app_cards_cardImageFront_bin_type_prefix_value));

                // The value is joined by string concatenation. For example, prefix "P" and value
                // "x/a.png" give "Px/a.png".
                String serverPath = serverPrefix + json.get(assetKey);

                // A request is sent only when the file is not on disk and the key is not a card
                // front image.
                if (!isAssetCached(cacheDir, serverPath)
                        && !isCardImageFront) {
                    RequestDispatcher.getInstance().sendWithPayload( XorIntKeyStringDecoder.decode(-64,""),
                            context, null, serverPath, null);
                }
            }
        } catch (AssetsHandler$ArrayOutOfBoundsException e) {
            //Default to doing nothing
        }
    }

    //   Check to see if an asset is already downloaded into the app or not
    private static boolean isAssetCached(File cacheDir, String filename) {
        // A null directory or name counts as not cached.
        if (cacheDir == null || filename == null) return false;

        File file = null;

        if(Integer.parseInt("") != 0){
        }else
        {
            // The cache file name is the decimal hashCode of the full server path. For example, a
            // path whose hash is -123 is looked up as the file "-123".
            file = new File(cacheDir, String.valueOf(filename.hashCode()));
        }

        return file.exists();
    }

    //   Save the asset signatures into shared preferences so changed assets can be detected next time
    public static void saveAssetState(List<?> files, Context context) {
        // A null list writes nothing and leaves the asset cache uncleared.
        if (files == null) return;

        SharedPreferences assetFileSignatures = context.getSharedPreferences(XorStringDecoder.decode("", 170), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;

        if(Integer.parseInt("") != 0){
        }else
        {
            editor = assetFileSignatures.edit();
        }

        for (Object object : files) {
            // Each element must be a HashMap; any other type throws ClassCastException.
            HashMap<String, Object> map = (HashMap<String, Object>) object;
            String filename = null;

            if(Integer.parseInt("") != 0){
            }else
            {
                filename = (String) map.get(XorStringDecoder.decode("", 275));
            }

            String signature = null;

            if(Integer.parseInt("") != 0){
            }else
            {
                signature = (String) map.get(XorStringDecoder.decode("", 64));
            }

            if(Integer.parseInt("") != 0){
            }else
            {
                // Maps token, separator and filename to the signature. commit() runs after every
                // put, so each entry is written to disk synchronously before the next one.
                editor.putString(( MCSUserModel.getSharedInstance(context).getFiToken()) + XorStringDecoder.decode("", 5) + filename, signature).commit();
            }


            // Also store the filename under its own key
            if(Integer.parseInt("") != 0){
            }else
            {
                // A second key, with a different decoded separator, maps to the filename itself.
                editor.putString(( MCSUserModel.getSharedInstance(context).getFiToken()) + XorStringDecoder.decode("", 89) + filename, filename).commit();
            }

        }

        // Clear the cached asset map
        if (ViewConstants.getAssetCache() != null)
            ViewConstants.getAssetCache().clear();
    }
}
