/*
 * Builds a push notification's fixed decoded message and picks its tap intent, starting from the
 * app's default intent. When the payload has a non-empty value under the key matching that same
 * decoded text, the intent opens AccountDetailActivity with a fixed number extra and a one-item
 * account list.
 */
package com.beltera.mcs.push.creator;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.AccountDetailActivity;

import java.util.ArrayList;
import java.util.Map;

public class AccountDetailCreator extends PushCreator {

    public AccountDetailCreator(Context context, Map<String, String> data) {
        super(context, data);
    }

    @Override
    public void build() {
        message = XorIntKeyStringDecoder.decode(4, "elb");
        intent = OnDotAppUtils.createDefaultIntent(context);
        if (!TextUtils.isEmpty(data.get(XorIntKeyStringDecoder.decode(4, "elb")))) {
            // Open account detail view
            Intent details = new Intent(context, AccountDetailActivity.class);
            intent = details;
            details.putExtra(XorIntKeyStringDecoder.decode(6, "JF]GICS@AKU"), 500);
            StringBuilder titleStringBuilder = new StringBuilder();
            // StringBuilder.append(null) writes the text null, so a missing title key gives that
            // title; outside this branch the title stays empty.
            titleStringBuilder.append(data.get(XorIntKeyStringDecoder.decode(-19, ",'+")));
            String titleArguments = "";
            titleStringBuilder.append(titleArguments);
            title = titleStringBuilder.toString();
            ArrayList<String> accounts = new ArrayList<>();
            accounts.add("" + data.get(XorIntKeyStringDecoder.decode(3, "bma")));
            intent.putExtra(XorIntKeyStringDecoder.decode(35, "Bgfirf}XnjDj|"), accounts);
        }
    }

}
