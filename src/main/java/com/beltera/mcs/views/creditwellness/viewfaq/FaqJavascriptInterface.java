package com.beltera.mcs.views.creditwellness.viewfaq;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.beltera.mcs.R;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.utils.OnDotDialogUtils;

/**
 * The callback class for handling javascript callback when opt out is shown
 *
 */
public class FaqJavascriptInterface {
    Context context;
    DialogCallback optOutListener;

    /**       * Instantiate the interface and set the context        */
    FaqJavascriptInterface(Context c, DialogCallback dialogCallback) {
        context = c;
        optOutListener = dialogCallback;
    }

    /** Show a dialog to alert user when opt out */
    @JavascriptInterface
    public void showOptOutAlert() {
        OnDotDialogUtils.showAlertDialog(context, optOutListener, context.getString(R.string.app_view_faq_opt_out_title_text),
                context.getString(R.string.app_view_faq_opt_out_description_text), context.getString(R.string.app_global_no_text),
                context.getString(R.string.app_global_yes_text), null);
    }
}
