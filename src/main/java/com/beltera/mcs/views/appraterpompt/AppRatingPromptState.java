/*
 * Holds the counters and flags used to decide when to show an app rating prompt: the triggering
 * event, whether the prompt was shown or a rating done, session, launch and day counts, a
 * per-event-name count map and the last event name. The constructor fills everything except the
 * launch count and the last event name, which stay 0 and null until their setters run.
 * incrementEventCount is the only method with logic; it builds the count map on demand and keeps a
 * running total for each name.
 */
package com.beltera.mcs.views.appraterpompt;

import java.util.HashMap;
import java.util.Map;

public class AppRatingPromptState {

    // Map<EventName, CountOfEvent>
    Map<String, Integer> eventCounts;
    /**
     * Not set by the constructor, so it reads 0 until setLaunchCount is called.
     */
    int launchCount;
    boolean promptShown;
    int sessionCount;
    boolean ratingDone;
    int daysSinceInstall;
    /**
     * Null until setLastEventName is called, because the constructor does not take it.
     */
    String lastEventName;
    AppRatingPromptEvent event;

    /**
     * Stores the given map by reference and may accept null; incrementEventCount creates a map the
     * first time it runs in that case.
     */
    public AppRatingPromptState(AppRatingPromptEvent event, boolean promptShown, boolean ratingDone, int sessionCount, int daysSinceInstall, Map<String, Integer> eventCounts) {
        this.event = event;
        this.promptShown = promptShown;
        this.ratingDone = ratingDone;
        this.sessionCount = sessionCount;
        this.daysSinceInstall = daysSinceInstall;
        this.eventCounts = eventCounts;
    }

    public AppRatingPromptEvent getEvent() {
        return event;
    }

    public void setLaunchCount(int launchCount) {
        try {
            this.launchCount = launchCount;
        } catch (AppRatingEventConfig$ArrayOutOfBoundsException ex) {
        }
    }

    /**
     * A name not yet in the map gets 1, and each later call adds one to the stored value: calling
     * twice with "share" leaves "share" mapped to 2.
     */
    public void incrementEventCount(String eventName) {
        try {
            // Creating the map here means getEventCounts returns a non-null map after any
            // increment, even when the constructor was given null.
            if (eventCounts == null)
                eventCounts = new HashMap<>();
            int ecnt = 0;
            if (eventCounts.containsKey(eventName)) {
                ecnt = eventCounts.get(eventName);
            }
            // The pre-increment stores the new total, so the value counts this call as well.
            eventCounts.put(eventName, ++ecnt);
        } catch (AppRatingEventConfig$ArrayOutOfBoundsException ex) {
        }
    }

    public void setEventCounts(Map<String, Integer> eventCounts) {
        try {
            this.eventCounts = eventCounts;
        } catch (AppRatingEventConfig$ArrayOutOfBoundsException ex) {
        }
    }

    public void setPromptShown(boolean promptShown) {
        try {
            this.promptShown = promptShown;
        } catch (AppRatingEventConfig$ArrayOutOfBoundsException ex) {
        }
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public void setSessionCount(int sessionCount) {
        try {
            this.sessionCount = sessionCount;
        } catch (AppRatingEventConfig$ArrayOutOfBoundsException ex) {
        }
    }

    public void setLastEventName(String lastEventName) {
        try {
            this.lastEventName = lastEventName;
        } catch (AppRatingEventConfig$ArrayOutOfBoundsException ex) {
        }
    }

    public void setRatingDone(boolean ratingDone) {
        try {
            this.ratingDone = ratingDone;
        } catch (AppRatingEventConfig$ArrayOutOfBoundsException ex) {
        }
    }

    public String getLastEventName() {
        return lastEventName;
    }

    public void setDaysSinceInstall(int daysSinceInstall) {
        try {
            this.daysSinceInstall = daysSinceInstall;
        } catch (AppRatingEventConfig$ArrayOutOfBoundsException ex) {
        }
    }

    /**
     * Returns the field itself, so changes the caller makes to the map are seen by later
     * increments, and the reverse.
     */
    public Map<String, Integer> getEventCounts() {
        return eventCounts;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public int getDaysSinceInstall() {
        return daysSinceInstall;
    }

    public boolean isPromptShown() {
        return promptShown;
    }

    public boolean isRatingDone() {
        return ratingDone;
    }
}
