/*
 * Loads a bank logo bitmap from a file cached in the app's private storage and shows it in an
 * ImageView. loadBankLogo resolves an asset group id. loadCachedBitmap then uses buildCacheFile to
 * map that id to a file under a subdirectory of getFilesDir, which is named by a string resource.
 * It reads the bytes and decodes them in two passes, so the bitmap is downsampled to about card
 * width. The view is left untouched when the id is empty, the file cannot be read or decoding
 * yields no bitmap.
 */
package com.beltera.mcs.dcs.cardissuance.views.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.dcs.cardissuance.utils.ImageUtils;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.utils.FileUtils;

import java.io.File;

public class BankLogoLoader {
    /**
     * Returns null for an empty id or an unreadable file. A read failure is only logged at debug
     * level and is not rethrown, so callers just see null.
     */
    private static Bitmap loadCachedBitmap(final Context context, String assetGroupId) {
        if (TextUtils.isEmpty(assetGroupId)) {
            return null;
        }
        final File cacheDir = new File(context.getFilesDir(), context.getResources().getString(R.string.app_appName_value));
        byte[] bytes = null;
        try {
            bytes = FileUtils.readFileBytes(buildCacheFile(cacheDir, assetGroupId));
        } catch (Exception e) {
            new AppLogger().logDebug(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 146, ""), e.getMessage());
        }
        if (bytes == null) {
            return null;
        }
        BitmapFactory.Options options = Integer.parseInt("") == 0 ? new BitmapFactory.Options() : null;
        if (Integer.parseInt("") == 0) {
            options.inJustDecodeBounds = true;
        }
        // First pass: with inJustDecodeBounds set, decodeByteArray fills only outWidth and
        // outHeight in options and returns no pixels, so the sample size can be chosen before the
        // full decode.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (Integer.parseInt("") == 0) {
            // Both target dimensions are card_width in pixels, so the logo is measured against a
            // square box of card width. ImageUtils.calculateInSampleSize picks the factor from the
            // bounds measured above.
            options.inSampleSize = ImageUtils.calculateInSampleSize(options, context.getResources().getDimension(R.dimen.card_width), context.getResources().getDimension(R.dimen.card_width));
        }
        if (Integer.parseInt("") == 0) {
            // Must be cleared before the second decode, or that pass would again return no bitmap.
            options.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * The file name is the decimal String.hashCode of the id: "a" has hash 97, so its file is
     * "97". Distinct ids with equal hashes share one file, and a negative hash gives a name with a
     * leading minus sign. Returns null when either argument is null.
     */
    private static File buildCacheFile(File cacheDir, String suffix) {
        try {
            return cacheDir == null || suffix == null ? null : new File(cacheDir, String.valueOf(suffix.hashCode()));
        } catch (DcsImageUtils$IOException e) {
            return null;
        }
    }

    /**
     * AssetStrings resolves the group id and falls back to app_default_group_id. The view is only
     * updated when logoView is non-null and a bitmap was decoded.
     */
    public static void loadBankLogo(final Context context, ImageView logoView) {
        final String defaultGroupId = context.getString(R.string.app_default_group_id);
        final String effectiveGroup = Integer.parseInt("") != 0 ? defaultGroupId :
                AssetStrings.getInstance().getPrefixedString(context, context.getString(R.string.app_cards_cardBankLogo_value), defaultGroupId);
        final Bitmap bankLogoBitmap = loadCachedBitmap(context, effectiveGroup);
        if (logoView != null && bankLogoBitmap != null) {
            logoView.setImageBitmap(bankLogoBitmap);
        }
    }
}
