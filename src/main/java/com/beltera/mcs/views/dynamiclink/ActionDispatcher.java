/*
 * Runs as a task that picks one DynamicLinkManager operation from the action string and forwards
 * the data to it. The action is compared, ignoring case, with a chain of decoded names, and only
 * the first match is carried out. Matches lead to an upload, a handle with the owner's card
 * callback, a deep link, an external link, or launchAction with a call name tied to that action.
 * An action that matches nothing does nothing.
 */
package com.beltera.mcs.views.dynamiclink;

import com.beltera.mcs.XorIntKeyStringDecoder;

class ActionDispatcher implements Runnable {
    /**
     * Supplies the Context and card callback that some branches pass to the manager.
     */
    private final DynamicLinkJavaScriptInterface owner;
    private final String action;
    private final String data;

    ActionDispatcher(DynamicLinkJavaScriptInterface jsInterface, String action, String data) {
        this.owner = jsInterface;
        this.action = action;
        this.data = data;
    }

    @Override
    public void run() {
        // The branches are tested top to bottom and only the first match runs. The null check
        // comes first so a null action skips each test instead of throwing.
        if (action != null && action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 3, ""))) {
            DynamicLinkManager.getInstance().uploadLinkData(owner.context, data);
        } else if (action != null && action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 3,""))) {
            DynamicLinkManager.getInstance().handleLinkData(owner.context, owner.cardCallback, data);
        } else if (action != null && action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 1653,""))) {
            DynamicLinkManager.getInstance().openDeepLink(data);
        } else if (action != null && action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 667,""))) {
            DynamicLinkManager.getInstance().openExternalLink(data);
        } else if (action != null && action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 76,""))) {
            // The launchAction branches differ only in the third argument, a decoded call name
            // fixed per action. Each passes true first, then the data, and ends with an empty
            // string and null.
            DynamicLinkManager.getInstance().launchAction(true, data, Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(-120,""),"",null);
        } else if (action != null && action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 0 : 164,""))) {
            DynamicLinkManager.getInstance().launchAction(true, data, Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(1271,""),"", null);
        } else if ((Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(6, "")).equalsIgnoreCase(action)) {
            DynamicLinkManager.getInstance().launchAction(true, data, Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(819,""),"", null);
        } else if (action != null && action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 :945,""))) {
            DynamicLinkManager.getInstance().launchAction(true, data, Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(5,""),"", null);
        } else if (action != null &&
                (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 :200,"")) ||
                 action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 :4,"")) ||
                 action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 :84,"")))) {

            // If none of the inner tests match, call stays null and launchAction receives a null
            // call name.
            String call = null;
            if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 5,""))) {
                call = XorIntKeyStringDecoder.decode(3,"");
            } else if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 :5,""))) {
                call = XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 3481,"");
            } else if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 :36,""))) {
                call = XorIntKeyStringDecoder.decode(25,"");
            }
            DynamicLinkManager.getInstance().launchAction(true, data, call,"",null);
        }
    }
}
