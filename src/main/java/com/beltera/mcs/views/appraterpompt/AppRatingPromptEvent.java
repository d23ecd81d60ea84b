package com.beltera.mcs.views.appraterpompt;

/**
 * The moments after which the app may ask for a rating. The id names the event's prompt
 * settings and its saved counters.
 */
public enum AppRatingPromptEvent {
    DEFAULT_CARD_SET("default_card_set"),
    DEFAULT_CARD_CHANGED("default_card_changed"),
    PREFERENCE_SAVED("preference_saved"),
    TRAVEL_PLAN_SAVED("travel_plan_saved"),
    SPEND_INSIGHTS_OPENED("spend_insights_opened");

    private final String id;

    AppRatingPromptEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
