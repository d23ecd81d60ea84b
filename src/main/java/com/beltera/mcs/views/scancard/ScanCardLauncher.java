/*
 * Starts ScanActivity under request code 1012. When that code comes back with data, it copies the
 * two string extras into a ScannedCardResult and hands it to the delegate.
 */
package com.beltera.mcs.views.scancard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.views.BaseActivity;

/**
 * Default implementation that launches {@link ScanActivity} and reads back its result.
 */
public class ScanCardLauncher implements ScanCardNavigator {

    @Override
    public void launch(Context fromContext) {
        Intent intent = new Intent(fromContext, ScanActivity.class);
        // A BaseActivity routes the launch through its navigation helper and must itself implement
        // ActivityResultHelper.ResultCallback, or the cast throws; any other context must be an
        // Activity.
        if (fromContext instanceof BaseActivity) {
            ((BaseActivity) fromContext).getNavigationHelper().launch(
                    intent,
                    ScanCardController.SCAN_ACTIVITY_REQUEST,
                    (ActivityResultHelper.ResultCallback) fromContext
            );
        } else {
            ((Activity) fromContext).startActivityForResult(intent, ScanCardController.SCAN_ACTIVITY_REQUEST);
        }
    }

    @Override
    public void handleResult(int requestCode, Intent data, ScanResultDelegate delegate) {
        // Other request codes and a null intent, as from a scan closed without a result, are
        // ignored and the delegate is not called.
        if (requestCode == ScanCardController.SCAN_ACTIVITY_REQUEST && data != null) {
            ScannedCardResult result = new ScannedCardResult();
            result.setCardNumber(data.getStringExtra(XorStringDecoder.decode("", -22)));
            result.setExpiryDate(data.getStringExtra(XorStringDecoder.decode("", 148)));
            delegate.onCardScanned(result);
        }
    }
}
