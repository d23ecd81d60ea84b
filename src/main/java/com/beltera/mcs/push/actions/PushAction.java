package com.beltera.mcs.push.actions;

/** An action of a push message: what it does, in which app (package, activity) or on which number. */
public class PushAction {

    private final String action;
    private final String packageName;
    private final String dialerNumber;
    private final String activityName;
    private final String messageId;
    private final boolean enabled;

    public PushAction(String action, String packageName, String dialerNumber, String activityName, String messageId,
                      boolean enabled) {
        this.action = action;
        this.packageName = packageName;
        this.dialerNumber = dialerNumber;
        this.activityName = activityName;
        this.messageId = messageId;
        this.enabled = enabled;
    }
}
