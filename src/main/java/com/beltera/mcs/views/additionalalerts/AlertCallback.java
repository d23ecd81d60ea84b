/*
 * Forwards the adapter's row events to the owning AdditionalAlertsActivity, which keeps the alert
 * state. Expand and enable toggles catch the owner's checked exception here, and a channel toggle
 * opens the owner's days picker for that row and channel.
 */
package com.beltera.mcs.views.additionalalerts;

class AlertCallback implements AlertTypeAdapter.AlertCategoryListener {

    private final AdditionalAlertsActivity owner;

    AlertCallback(AdditionalAlertsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onExpand(int position) {
        try {
            owner.toggleExpanded(position);
        } catch (AdditionalAlertsActivity$IOException ignored) {
        }
    }

    @Override
    public void onChannelToggle(int position, int channel) {
        // The second argument is the row position plus the channel, so position 2 and channel 3
        // pass 5; the current state and label of that channel are read from the owner before the
        // picker opens.
        owner.showDaysPicker(position, position + channel, 1, owner.getChannelState(position, channel),
                owner.getChannelLabel(position, channel));
    }

    @Override
    public void onEnabledToggle(int position) {
        try {
            owner.toggleEnabled(position);
        } catch (AdditionalAlertsActivity$IOException ignored) {
        }
    }
}
