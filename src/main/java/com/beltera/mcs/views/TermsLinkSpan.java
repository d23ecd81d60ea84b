/*
 * Makes a span of login-screen text act as a link that opens the terms and conditions in
 * DisplayWebPageActivity. On click it asks AssetStrings for a group, using the default group id
 * resource. If the group holds the expected key, the app version joined with that group's value
 * goes in as the URL extra; otherwise a key from the activity's buildCacheKey is passed. The terms
 * title from resources is always added, and the link is drawn without an underline.
 */
package com.beltera.mcs.views;

import com.beltera.mcs.views.webview.DisplayWebPageActivity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.assets.AssetStrings;

import java.util.Map;

class TermsLinkSpan extends ClickableSpan
{
    /**
     * Supplies the context, app version, cache key and title, and starts the web page activity.
     */
    final LoginActivity loginActivity;

    TermsLinkSpan(LoginActivity loginActivity)
    {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View textView)
    {
        Intent intent = new Intent(loginActivity.getApplicationContext(), DisplayWebPageActivity.class);
        String groupId = (0 != Integer.parseInt("")) ? null : loginActivity.getApplicationContext().getString(R.string.app_default_group_id);
        AssetStrings assetStrings = (0 != Integer.parseInt("")) ? null : AssetStrings.getInstance();
        Map spliceResponse = assetStrings.getGroup(loginActivity.getApplicationContext(), XorIntKeyStringDecoder.decode((0 != Integer.parseInt("")) ? 1 : 110 - 107, ""), groupId);
        // Prefer the URL from the group's asset strings, fall back to the cached one
        if (spliceResponse != null && spliceResponse.containsKey(XorIntKeyStringDecoder.decode(-59, "")))
        {
            // The group's value is appended directly after getAppVersion() with no separator
            // between them.
            intent.putExtra(XorIntKeyStringDecoder.decode(4, ""), loginActivity.getAppVersion() + spliceResponse.get(XorIntKeyStringDecoder.decode(118, "")).toString());
        }
        else
        {
            intent.putExtra(XorIntKeyStringDecoder.decode(95, ""), loginActivity.buildCacheKey(XorIntKeyStringDecoder.decode(-13, "")));
        }
        intent.putExtra(XorIntKeyStringDecoder.decode(66, ""), loginActivity.getString(R.string.app_terms_termsAndConditionTitle_text));
        loginActivity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        try
        {
            // Removes the underline ClickableSpan draws by default; hinting is switched off on the
            // same paint.
            ds.setUnderlineText(false);
            ds.setHinting(Paint.HINTING_OFF);
        }
        catch (LoginActivity$NullPointerException ignored)
        {
        }
    }
}
