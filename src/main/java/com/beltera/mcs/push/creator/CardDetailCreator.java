/*
 * Sets a fixed decoded message and a payload title, then picks the tap intent: the app's default
 * intent, or, when the payload value under the message's key text is non-empty, one opening
 * CardDetailFragmentActivity with a fixed number extra and one payload value passed on as a string
 * extra.
 */
package com.beltera.mcs.push.creator;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.CardDetailFragmentActivity;

import java.util.Map;

public class CardDetailCreator extends PushCreator {

    public CardDetailCreator(Context context, Map<String, String> data) {
        super(context, data);
    }

    @Override
    public void build() {
        message = XorStringDecoder.decode("foc", 5);
        title = data.get(XorStringDecoder.decode("}v$", 62));
        intent = OnDotAppUtils.createDefaultIntent(context);
        if (!TextUtils.isEmpty(data.get(XorStringDecoder.decode("foc", 5)))) {
            // Open card detail view
            Intent details = new Intent(context, CardDetailFragmentActivity.class);
            intent = details;
            details.putExtra(XorStringDecoder.decode("EK^BNFP]^VV", 9), 500);
            intent.putExtra(XorStringDecoder.decode("gdtcZlln~h`luXv", 4), data.get(XorStringDecoder.decode("r{w", 49)));
        }
    }

}
