package com.beltera.mcs.push.actions;

import org.json.JSONArray;

/** A push message with actions: its id, whether its actions are enabled, and the actions (JSON). */
public class PushMessage {

    private final String messageId;
    private final boolean enabled;
    private final JSONArray actions;

    public PushMessage(String messageId, boolean enabled, JSONArray actions) {
        this.messageId = messageId;
        this.enabled = enabled;
        this.actions = actions;
    }

    public String getMessageId() {
        return messageId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public JSONArray getActions() {
        return actions;
    }
}
