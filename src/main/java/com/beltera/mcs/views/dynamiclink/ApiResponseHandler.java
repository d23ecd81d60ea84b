/*
 * Receives the outcome of an API request made for a named link and turns it into a script that the
 * owning interface runs in the page. On success it logs, serialises meta to JSON and asks the
 * owner for a response action and code. It then looks up display text for that code. Action type 1
 * shows a message and stops there. Other types may set a card title, then send the response to the
 * page and save it under the link name. Failures and errors are wrapped by the owner and sent
 * through the same callback script.
 */
package com.beltera.mcs.views.dynamiclink;

import android.content.Context;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.api.connector.ApiConnector;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.interfaces.CardCallback;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.io.IOException;
import java.util.Map;

class ApiResponseHandler implements ApiConnector {
    final DynamicLinkJavaScriptInterface owner;
    private final String linkName;
    /**
     * Passed unchanged to buildCallbackScript for every outcome.
     */
    private final boolean showResult;

    ApiResponseHandler(DynamicLinkJavaScriptInterface jsInterface, String innerLinkName, boolean showResult) {
        this.owner = jsInterface;
        this.linkName = innerLinkName;
        this.showResult = showResult;
    }

    @Override
    public void onSuccess(Map<String, Object> success, Map<String, Object> meta) {
        DebugLog.log(XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "",3) + linkName);
        String response = OnDotAppUtils.toJson(meta);
        DebugLog.log(new StringBuilder().append(XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "",259)).append(response).toString());
        // Both the action and the code come from meta. The success map is not read anywhere in
        // this method.
        int actionType = owner.getResponseAction(meta);
        String responseCode = owner.getResponseCode(meta);

        String groupText;
        if (responseCode != null) {
            Context context = owner.context;
            // Looks up text for the response code, with the app's default group id as the second
            // argument. A null result skips the template step.
            groupText = AssetStrings.getInstance().getJoinedText(context, responseCode, context.getString(R.string.app_default_group_id));
            if (groupText != null) {
                // The template value is read from a map stored in meta under one decoded key, then
                // looked up by a second decoded key.
                groupText = AssetStrings.formatTemplate(groupText, ((Map)meta.get(XorStringDecoder.decode("",57))).get(XorStringDecoder.decode("",-11)));
            }
        } else {
            // With no response code the text is empty, so a title or message shows blank text
            // rather than null.
            groupText = "";
        }
        if (actionType == 1) {
            // Four decoded codes, compared ignoring case, select the special message. Any other
            // code, including null, gets the plain message.
            if (responseCode != null && ((Integer.parseInt("") == 0 ? XorStringDecoder.decode("",4) : "").equalsIgnoreCase(responseCode) ||
                                      (Integer.parseInt("") == 0 ? XorStringDecoder.decode("",141) : "").equalsIgnoreCase(responseCode) ||
                                      (Integer.parseInt("") == 0 ? XorStringDecoder.decode("",87) : "").equalsIgnoreCase(responseCode) ||
                                      XorStringDecoder.decode("",Integer.parseInt("") == 0 ? 567 : 1).equalsIgnoreCase(responseCode))) {
                owner.showSpecialMessage(owner.context, groupText);
            } else {
                owner.showMessage(owner.context, groupText);
            }
            // Action type 1 ends here, so the page gets no callback script and the response is not
            // saved.
            return;
        }
        // Type 2 sets the title and then carries on like any other type to the script and the
        // save.
        if (actionType == 2) {
            CardCallback cardCallback = owner.cardCallback;
            if (cardCallback != null) {
                cardCallback.showTitle(groupText);
            }
        }
        DebugLog.log(Integer.parseInt("") != 0 ? "" : XorStringDecoder.decode("",4));

        // The script runs before the save, so a failing save does not stop the page from receiving
        // the response.
        owner.runScript(owner.buildCallbackScript(linkName, response, showResult));

        try {
            owner.saveResponse(linkName, response);
        } catch (IOException e) {
            // An IOException from saving is only logged, and onSuccess returns normally.
            new AppLogger().logError(XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "",127), e.getMessage());
        }
    }

    @Override
    public void onFailure(String failure) {
        // Failure text is wrapped as data, while onError wraps its message as an error.
        owner.runScript(owner.buildCallbackScript(linkName, owner.wrapData(failure), showResult));
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // The error code appears only in this log line. The page receives just the wrapped
        // message.
        DebugLog.log(new StringBuilder().append(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 :105,""))
                .append(linkName)
                .append(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 :3,""))
                .append(errorCode)
                .append(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 :-76,""))
                .append(errorMessage)
                .toString());
        owner.runScript(owner.buildCallbackScript(linkName, owner.wrapError(errorMessage), showResult));
    }
}
