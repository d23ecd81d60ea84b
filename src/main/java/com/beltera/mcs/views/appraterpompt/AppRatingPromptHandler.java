/*
 * Decides when to show an in-app rating dialog. It keeps one state per configured event, plus a
 * fallback state and a shared current state, all seeded from Android boolean and integer resources
 * looked up by name and persisted in one private SharedPreferences file. On construction,
 * initPrompts builds these states; if the stored product version matches the current one it
 * overlays the saved values, otherwise it records the new version, resets and writes everything
 * back. showRatingPrompt is the entry point: it updates the event's dated counts and saves them,
 * then asks shouldShow. If that passes, it shows the dialog at once or posts it on the main looper
 * after a configured delay, and showing records the launch in the shared state.
 */
package com.beltera.mcs.views.appraterpompt;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.DateUtils;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.secure.StringUtils;

/**
 * Single process-wide handler that also receives the dialog's rate and cancel callbacks through
 * AppRatingListener.
 */
public class AppRatingPromptHandler implements AppRatingListener {

    /**
     * Created lazily by getInstance with the first context passed; contexts passed in later calls
     * are ignored.
     */
    private static AppRatingPromptHandler instance;
    AppRatingDialog dialog;
    ArrayList<AppRatingPromptState> promptStates;
    AppLogger logger = new AppLogger();
    String logTag = XorStringDecoder.decode("", 75);
    /**
     * Resource type name passed to getIdentifier before every getInteger lookup.
     */
    String integerType = XorStringDecoder.decode("", 42);
    /**
     * Resource type name passed to getIdentifier before every getBoolean lookup.
     */
    String boolType = XorStringDecoder.decode("", 6);
    /**
     * Bound to the main looper so a delayed dialog is shown on the UI thread; cancelPendingShow
     * clears everything queued here.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Not tied to an event; its shown flag is one of the gates in shouldShow, and recordShown
     * clears it after each display.
     */
    AppRatingPromptState fallbackPrompt;
    /**
     * Shared across all events: holds the launch count, the formatted date of the last display (in
     * the lastEventName field), the day window (session count) and the launch limit
     * (days-since-install field).
     */
    AppRatingPromptState currentPrompt;
    private Context context;
    private Activity activity;
    /**
     * Used as shouldShow's starting result when its gates fail; initPrompts resets it to false.
     */
    private boolean suppressed = false;
    /**
     * Runs initPrompts immediately, so all resource reads and preference writes happen during the
     * first getInstance call.
     */
    private AppRatingPromptHandler(Context context) {
        this.context = context;
        initPrompts();
    }

    // Whole days from setDate to today, or -1 if a date can't be parsed or today isn't later
    private long daysBetween(String setDate, String today) {
        // Both strings are parsed with the same pattern; if either parse fails its date stays null
        // and the method returns -1.
        DateFormat format = new SimpleDateFormat(XorStringDecoder.decode("", -33), Locale.getDefault());
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = format.parse(setDate);
            date2 = format.parse(today);
        } catch (Exception e) {
            logger.logError(XorStringDecoder.decode("", 6), e.getMessage());
        }
        if (date1 == null || date2 == null || date2.getTime() <= date1.getTime()) {
            return -1;
        }
        // Integer division truncates partial days, e.g. 216,000,000 ms apart / 86,400,000 ms per
        // day gives 2.
        return (date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24);
    }

    /**
     * Linear search by case-insensitive id; returns null when no state matches or the list is null
     * or empty.
     */
    private AppRatingPromptState findPrompt(AppRatingPromptEvent event) {
        AppRatingPromptState targetState = null;
        if (promptStates != null && !promptStates.isEmpty()) {
            for (AppRatingPromptState state : promptStates) {
                if (state.getEvent().getId().equalsIgnoreCase(event.getId())) {
                    targetState = state;
                    break;
                }
            }
        }
        return targetState;
    }

    /**
     * Works only when the event's presence key exists. Each value is read with the state's
     * in-memory value as default. With store true the values are copied into the given state. A
     * new snapshot is returned either way, or null when the state is null or nothing was saved.
     */
    private AppRatingPromptState restorePrompt(AppRatingPromptState state, boolean store) {
        AppRatingPromptState result = null;
        if (state != null) {
            SharedPreferences preferences = preferences();
            AppRatingPromptEvent event = state.getEvent();
            String key = event.getId() + XorIntKeyStringDecoder.decode(-91, "");
            if (preferences.contains(key)) {
                boolean fields = preferences.getBoolean(event.getId() + XorIntKeyStringDecoder.decode(6, ""), state.isPromptShown());
                boolean view = preferences.getBoolean(event.getId() + XorIntKeyStringDecoder.decode(113, ""), state.isRatingDone());
                int buttons = preferences.getInt(event.getId() + XorIntKeyStringDecoder.decode(5, ""), state.getSessionCount());
                int codes = preferences.getInt(event.getId() + XorIntKeyStringDecoder.decode(42, ""), state.getDaysSinceInstall());
                String json = preferences.getString(event.getId() + XorIntKeyStringDecoder.decode(527, ""), null);
                // May be null, because savePrompt writes no JSON for an empty count map.
                HashMap<String, Integer> countMap = fromJson(json);
                if (store) {
                    state.setPromptShown(fields);
                    state.setRatingDone(view);
                    state.setSessionCount(buttons);
                    state.setDaysSinceInstall(codes);
                    state.setEventCounts(countMap);
                }
                result = new AppRatingPromptState(event, fields, view, buttons, codes, countMap);
            }
        }
        return result;
    }

    /**
     * Only the first caller's context is kept; later calls return the existing instance unchanged.
     */
    public static AppRatingPromptHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AppRatingPromptHandler(context);
        }
        return instance;
    }

    /**
     * Returns null for a null or empty map, which makes savePrompt skip the count key.
     */
    private String toJson(HashMap<String, Integer> map) {
        String json = null;
        if (map != null && !map.isEmpty()) {
            Gson mapper = new Gson();
            json = mapper.toJson(map);
        }
        return json;
    }

    /**
     * Reverse of toJson; a null or empty string yields null. The TypeToken lets Gson build a
     * HashMap of Integer values rather than a generic map.
     */
    private HashMap<String, Integer> fromJson(String json) {
        HashMap<String, Integer> map = null;
        if (!StringUtils.isEmpty(json)) {
            Type type = new TypeToken<HashMap<String, Integer>>() {
            }.getType();
            Gson mapper = new Gson();
            map = mapper.fromJson(json, type);
        }
        return map;
    }

    // Drops the dated counts that lie further back than the prompt's day window
    private void prunePastDays(AppRatingPromptState prompt, String eventDate) {
        // Keys are formatted dates. An entry is dropped when it lies more days before eventDate
        // than the state's session count. Example: with a window of 7, a key 10 days back gives
        // diff 10 > 7 and is removed. A key that fails to parse gives -1 and is kept.
        try {
            Map<String, Integer> counts = prompt.getEventCounts();
            HashMap<String, Integer> entries = (HashMap<String, Integer>) counts;
            ArrayList<String> removals = new ArrayList<>();
            // A map with a single entry is never pruned.
            if (entries.size() > 1) {
                for (Object entry : entries.entrySet()) {
                    String key = ((Map.Entry<String, Integer>) entry).getKey();
                    long diff = daysBetween(key, eventDate);
                    if (diff > prompt.getSessionCount()) {
                        removals.add(key);
                    }
                }
            }
            // Removal happens after the loop because removing while iterating entrySet would throw
            // ConcurrentModificationException.
            for (String key : removals) {
                if (entries.containsKey(key)) {
                    entries.remove(key);
                }
            }
        } catch (AppRatingPromptHandler$IOException e) {
        }
    }

    /**
     * Persists each state in turn through savePrompt; a null or empty list writes nothing.
     */
    private void savePrompts(ArrayList<AppRatingPromptState> promptStates) {
        if (promptStates != null && !promptStates.isEmpty()) {
            for (AppRatingPromptState state : promptStates) {
                savePrompt(state);
            }
        }
    }

    /**
     * Reloads each state from preferences; with store true the saved values replace the in-memory
     * ones.
     */
    private void restorePrompts(ArrayList<AppRatingPromptState> promptStates, boolean store) {
        try {
            if (promptStates != null && !promptStates.isEmpty()) {
                for (AppRatingPromptState state : promptStates) {
                    restorePrompt(state, store);
                }
            }
        } catch (AppRatingPromptHandler$IOException e) {
        }
    }

    /**
     * Returns true only when the feature is enabled, the fallback and event shown flags are set,
     * the shared launch limit is not reached, and the event's count threshold is met. Because of
     * short-circuiting, isPromptPending, which may reset and save the launch count, runs only
     * after the first three checks pass.
     */
    private boolean shouldShow(AppRatingPromptState state) {
        boolean result = suppressed;
        if (isEnabled() && fallbackPrompt.isPromptShown() && state.isPromptShown() && isPromptPending() && hasReachedThreshold(state)) {
            result = true;
        }
        return result;
    }

    /**
     * Unrated states take their saved values back from preferences; rated states lose their dated
     * counts.
     */
    private void resetPrompt(AppRatingPromptState state, boolean save) {
        if (state != null) {
            boolean shown = state.isPromptShown();
            if (!state.isRatingDone()) {
                restorePrompt(state, true);
            } else {
                state.setPromptShown(shown);
                state.setEventCounts(null);
            }
        }
    }

    private void resetPrompts(ArrayList<AppRatingPromptState> promptStates, boolean store) {
        try {
            if (promptStates != null && !promptStates.isEmpty()) {
                for (AppRatingPromptState state : promptStates) {
                    resetPrompt(state, store);
                }
            }
        } catch (AppRatingPromptHandler$IOException e) {
        }
    }

    /**
     * When the state's day window (session count) is positive, its dated counts are summed and
     * must reach the days-since-install value. Example: counts {d1: 2, d2: 1} with a threshold of
     * 5 sum to 3 < 5, giving false. A window of 0 always passes.
     */
    private boolean hasReachedThreshold(AppRatingPromptState prompt) {
        boolean result = true;
        if (prompt.getSessionCount() > 0) {
            HashMap<String, Integer> counts = (HashMap<String, Integer>) prompt.getEventCounts();
            int size = 0;
            for (Object entry : counts.entrySet()) {
                String key = ((Map.Entry<String, Integer>) entry).getKey();
                Integer number = counts.get(key);
                size += number;
            }
            if (size < prompt.getDaysSinceInstall()) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Every key this class reads or writes lives in this one private preferences file.
     */
    private SharedPreferences preferences() {
        return context.getSharedPreferences(XorIntKeyStringDecoder.decode(9, ""), Context.MODE_PRIVATE);
    }

    // Only events with a configured enable resource get a prompt state
    private ArrayList<AppRatingPromptState> buildPromptList() {
        // For each enum value, four resource names are formed as the event id plus a fixed suffix.
        // Resources that are missing leave their defaults of false or 0.
        ArrayList<AppRatingPromptState> states = new ArrayList<>();
        AppRatingPromptEvent[] events = AppRatingPromptEvent.values();
        for (AppRatingPromptEvent event : events) {
            boolean promptEnabled = false;
            int sessionCount = 0;
            int daysSinceInstall = 0;
            Resources resources = context.getResources();
            StringBuilder builder = new StringBuilder();
            builder.append(event.getId());
            String asset = builder.append(XorStringDecoder.decode("", 141)).toString();
            // getIdentifier returns 0 when no resource with that name and type exists, hence the
            // checks for > 0.
            int identifier = resources.getIdentifier(asset, boolType, context.getPackageName());
            if (identifier > 0) {
                promptEnabled = context.getResources().getBoolean(identifier);
            }
            boolean ratingDone = false;
            resources = context.getResources();
            builder = new StringBuilder();
            builder.append(event.getId());
            asset = builder.append(XorStringDecoder.decode("", 6)).toString();
            int ratingIdentifier = resources.getIdentifier(asset, boolType, context.getPackageName());
            if (ratingIdentifier > 0) {
                ratingDone = context.getResources().getBoolean(ratingIdentifier);
            }
            resources = context.getResources();
            builder = new StringBuilder();
            builder.append(event.getId());
            asset = builder.append(XorStringDecoder.decode("", 1209)).toString();
            int sessionIdentifier = resources.getIdentifier(asset, integerType, context.getPackageName());
            if (sessionIdentifier > 0) {
                sessionCount = context.getResources().getInteger(sessionIdentifier);
            }
            resources = context.getResources();
            builder = new StringBuilder();
            builder.append(event.getId());
            asset = builder.append(XorStringDecoder.decode("", 125)).toString();
            int daysIdentifier = resources.getIdentifier(asset, integerType, context.getPackageName());
            if (daysIdentifier > 0) {
                daysSinceInstall = context.getResources().getInteger(daysIdentifier);
            }
            // The state is added even when the enable resource is false; that false shown flag
            // then blocks it in shouldShow.
            if (identifier > 0) {
                states.add(new AppRatingPromptState(event, promptEnabled, ratingDone, sessionCount, daysSinceInstall, null));
            }
        }
        return states;
    }

    /**
     * Writes the stored and current versions, the fallback and shared state fields, this state's
     * fields and each dated count to the logger. It reads fallbackPrompt and currentPrompt, which
     * initPrompts sets before any call can reach here.
     */
    private void logPrompt(AppRatingPromptState state) {
        logger.logError(logTag, XorStringDecoder.decode("", 149) + getStoredVersion());
        logger.logError(logTag, XorStringDecoder.decode("", -9) + context.getResources().getString(R.string.app_product_version));
        logger.logError(logTag, XorStringDecoder.decode("", 145) + fallbackPrompt.isPromptShown());
        logger.logError(logTag, XorStringDecoder.decode("", 70) + fallbackPrompt.isRatingDone());
        logger.logError(logTag, XorStringDecoder.decode("", 36) + currentPrompt.isRatingDone());
        logger.logError(logTag, XorStringDecoder.decode("", 3) + currentPrompt.getDaysSinceInstall());
        logger.logError(logTag, XorStringDecoder.decode("", -82) + currentPrompt.isRatingDone());
        logger.logError(logTag, XorStringDecoder.decode("", 4) + currentPrompt.getSessionCount());
        logger.logError(logTag, XorStringDecoder.decode("", 158) + currentPrompt.getLaunchCount());
        logger.logError(logTag, XorStringDecoder.decode("", -15) + currentPrompt.getLastEventName());
        logger.logError(logTag, XorStringDecoder.decode("", 4) + state.getEvent().getId());
        logger.logError(logTag, XorStringDecoder.decode("", 5) + state.isPromptShown());
        logger.logError(logTag, XorStringDecoder.decode("", 945) + state.isRatingDone());
        logger.logError(logTag, XorStringDecoder.decode("", -11) + state.getDaysSinceInstall());
        logger.logError(logTag, XorStringDecoder.decode("", 5) + state.getSessionCount());
        if (state.getEventCounts() != null && !state.getEventCounts().isEmpty()) {
            logger.logError(logTag, XorStringDecoder.decode("", 40));
            for (Object entry : state.getEventCounts().entrySet()) {
                logger.logError(logTag, XorStringDecoder.decode("", -4) + ((Map.Entry<String, Integer>) entry).getKey() + XorStringDecoder.decode("", 14) + ((Map.Entry<String, Integer>) entry).getValue());
            }
        }
    }

    /**
     * Builds the shared state with no event and the shown flag false. One boolean resource and two
     * integer resources fill the remaining fields, each staying false or 0 when absent.
     */
    private AppRatingPromptState buildDefaultPrompt() {
        boolean promptEnabled = false;
        int sessionCount = 0;
        int daysSinceInstall = 0;
        Resources resources = context.getResources();
        String asset = XorIntKeyStringDecoder.decode(4, "");
        int identifier = resources.getIdentifier(asset, boolType, context.getPackageName());
        if (identifier > 0) {
            promptEnabled = context.getResources().getBoolean(identifier);
        }
        resources = context.getResources();
        asset = XorIntKeyStringDecoder.decode(63, "");
        identifier = resources.getIdentifier(asset, integerType, context.getPackageName());
        if (identifier > 0) {
            sessionCount = context.getResources().getInteger(identifier);
        }
        resources = context.getResources();
        asset = XorIntKeyStringDecoder.decode(-2, "");
        identifier = resources.getIdentifier(asset, integerType, context.getPackageName());
        if (identifier > 0) {
            daysSinceInstall = context.getResources().getInteger(identifier);
        }
        // The boolean resource goes into the rating-done slot, which loadPromptIfNotRated checks
        // after a version change.
        return new AppRatingPromptState(null, false, promptEnabled, sessionCount, daysSinceInstall, null);
    }

    /**
     * Writes the state's fields under keys made of the event id plus a fixed suffix. The count
     * JSON is written only when non-empty, so a previously saved map is left in place when the
     * counts are empty.
     */
    private void savePrompt(AppRatingPromptState state) {
        if (state != null) {
            SharedPreferences preferences = preferences();
            SharedPreferences.Editor editor = preferences.edit();
            AppRatingPromptEvent event = state.getEvent();
            boolean shown = state.isPromptShown();
            boolean ratingDone = state.isRatingDone();
            int eventCount = state.getSessionCount();
            int sessionCount = state.getDaysSinceInstall();
            Map<String, Integer> eventCounts = state.getEventCounts();
            HashMap<String, Integer> entries = (HashMap<String, Integer>) eventCounts;
            String jsonCounts = toJson(entries);

            editor.putBoolean(event.getId() + XorIntKeyStringDecoder.decode(5, ""), shown);
            editor.putBoolean(event.getId() + XorIntKeyStringDecoder.decode(192, ""), ratingDone);
            editor.putInt(event.getId() + XorIntKeyStringDecoder.decode(2091, ""), eventCount);
            editor.putInt(event.getId() + XorIntKeyStringDecoder.decode(4, ""), sessionCount);
            if (!StringUtils.isEmpty(jsonCounts)) {
                editor.putString(event.getId() + XorIntKeyStringDecoder.decode(117, ""), jsonCounts);
            }
            // commit writes synchronously, so a read that follows sees the new values.
            editor.commit();
        }
    }

    /**
     * Builds the fallback state from two boolean resources, each false when absent; it has no
     * event and zero counts.
     */
    private AppRatingPromptState buildFallbackPrompt() {
        boolean promptEnabled = false;
        boolean fallbackEnabled = false;
        Resources resources = context.getResources();
        String asset = XorIntKeyStringDecoder.decode(30, "");
        int identifier = resources.getIdentifier(asset, boolType, context.getPackageName());
        if (identifier > 0) {
            promptEnabled = context.getResources().getBoolean(identifier);
        }
        resources = context.getResources();
        asset = XorIntKeyStringDecoder.decode(-10, "");
        identifier = resources.getIdentifier(asset, boolType, context.getPackageName());
        if (identifier > 0) {
            fallbackEnabled = context.getResources().getBoolean(identifier);
        }
        return new AppRatingPromptState(null, promptEnabled, fallbackEnabled, 0, 0, null);
    }

    /**
     * Builds a fresh non-cancelable dialog on the current activity with this handler as listener.
     */
    private void showDialog(AppRatingPromptState state) {
        dialog = new AppRatingDialog(activity, this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing()) {
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                logger.logError(logTag, XorIntKeyStringDecoder.decode(4, ""));
            }
            // Reached even when show threw BadTokenException, so a failed display is still
            // recorded as a launch.
            if (state != null) {
                recordShown(state);
            }
        }
    }

    /**
     * Returns null when no version was stored yet, which initPrompts treats as a version change.
     */
    private String getStoredVersion() {
        SharedPreferences preferences = preferences();
        String storedVersion = preferences.getString(XorStringDecoder.decode("", -46 - -64), null);
        return storedVersion;
    }

    /**
     * Clears the fallback shown flag so shouldShow fails until initPrompts sets it again. It then
     * increments the shared launch count, stamps today's date, and saves both the shared and the
     * event state.
     */
    private void recordShown(AppRatingPromptState prompt) {
        fallbackPrompt.setPromptShown(false);
        saveFallbackFlag();
        currentPrompt.setLaunchCount(currentPrompt.getLaunchCount() + 1);
        currentPrompt.setLastEventName(DateUtils.formatMillis(new Date().getTime(), XorIntKeyStringDecoder.decode(352 / 85, "")));
        savePromptState();
        savePrompt(prompt);
    }

    // Restarts the launch count once the day window has passed
    private boolean isPromptPending() {
        boolean isPending = false;
        if (currentPrompt != null && !StringUtils.isEmpty(currentPrompt.getLastEventName())) {
            Date date = new Date();
            long now = date.getTime();
            String formattedDate = DateUtils.formatMillis(now, XorStringDecoder.decode("", -28 - 43));
            long daysSinceStart = daysBetween(currentPrompt.getLastEventName(), formattedDate);
            if (daysSinceStart > currentPrompt.getSessionCount()) {
                currentPrompt.setLaunchCount(0);
                currentPrompt.setLastEventName(formattedDate);
                savePromptState();
            }
        }
        if (currentPrompt != null) {
            if (currentPrompt.getLaunchCount() >= currentPrompt.getDaysSinceInstall()) {
                isPending = false;
            } else {
                isPending = true;
            }
        }
        return isPending;
    }

    /**
     * Requires both the CachedListStore support check and the app_rating_prompt_enabled resource
     * to be true.
     */
    private boolean isEnabled() {
        boolean enabled = false;
        try {
            if (CachedListStore.getInstance(context).isSupported(XorStringDecoder.decode("", 13 * 61))
                    && context.getResources().getBoolean(R.bool.app_rating_prompt_enabled)) {
                enabled = true;
            }
        } catch (AppRatingPromptHandler$IOException e) {
        }
        return enabled;
    }

    /**
     * The fallback and shared states are built from resources first, because the restore methods
     * use their values as defaults.
     */
    private void initPrompts() {
        fallbackPrompt = buildFallbackPrompt();
        currentPrompt = buildDefaultPrompt();
        ArrayList<AppRatingPromptState> promptList = buildPromptList();
        Resources resources = context.getResources();
        String currentVersion = resources.getString(R.string.app_product_version);
        String installedVersion = getStoredVersion();
        logger.logError(logTag, XorStringDecoder.decode("", 133) + installedVersion);
        logger.logError(logTag, XorStringDecoder.decode("", 825) + currentVersion);
        // Compared case-insensitively; a null or empty stored version takes the reset branch.
        if (!StringUtils.isEmpty(installedVersion) && currentVersion.equalsIgnoreCase(installedVersion)) {
            restoreFallbackState();
            loadSavedPrompt();
            restorePrompts(promptList, true);
        } else {
            // The new version is stored first, so the next start takes the restore branch.
            preferences().edit().putString(XorStringDecoder.decode("", -25), currentVersion).commit();
            finalizeFallback();
            // After a version change, a shared state whose rating slot is true keeps its resource
            // values and skips the saved ones.
            loadPromptIfNotRated();
            resetPrompts(promptList, true);
            saveFallbackFlag();
            savePromptState();
            savePrompts(promptList);
        }
        // Assigned only at the end, so findPrompt sees an empty search until initialization
        // finishes.
        promptStates = promptList;
        setSuppressed(false);
    }

    /**
     * Runs only when the shared presence key exists; each value falls back to the in-memory one.
     */
    private void loadSavedPrompt() {
        if (currentPrompt != null) {
            if (preferences().contains(XorStringDecoder.decode("", 443 / 107))) {
                boolean ratingDone = preferences().getBoolean(XorStringDecoder.decode("", -17 - 44), currentPrompt.isRatingDone());
                int sessionCount = preferences().getInt(XorStringDecoder.decode("", 76 + 44), currentPrompt.getSessionCount());
                int daysSinceInstall = preferences().getInt(XorStringDecoder.decode("", -49), currentPrompt.getDaysSinceInstall());
                int launchCount = preferences().getInt(XorStringDecoder.decode("", 312 / 52), currentPrompt.getLaunchCount());
                String lastEventName = preferences().getString(XorStringDecoder.decode("", 19 * 51), currentPrompt.getLastEventName());
                currentPrompt.setRatingDone(ratingDone);
                currentPrompt.setSessionCount(sessionCount);
                currentPrompt.setDaysSinceInstall(daysSinceInstall);
                currentPrompt.setLaunchCount(launchCount);
                currentPrompt.setLastEventName(lastEventName);
            }
        }
    }

    /**
     * Runs only when the fallback presence key exists; both flags default to their in-memory
     * values.
     */
    private void restoreFallbackState() {
        if (fallbackPrompt != null) {
            if (preferences().contains(XorIntKeyStringDecoder.decode(1581, ""))) {
                boolean fallbackShown = preferences().getBoolean(XorIntKeyStringDecoder.decode(3, ""), fallbackPrompt.isPromptShown());
                boolean ratingDone = preferences().getBoolean(XorIntKeyStringDecoder.decode(30 - -30, ""), fallbackPrompt.isRatingDone());
                fallbackPrompt.setPromptShown(fallbackShown);
                fallbackPrompt.setRatingDone(ratingDone);
            }
        }
    }

    private void loadPromptIfNotRated() {
        if (currentPrompt != null && !currentPrompt.isRatingDone()) {
            loadSavedPrompt();
        }
    }

    /**
     * A true second flag forces the fallback shown flag back on; otherwise the saved flags are
     * reloaded.
     */
    private void finalizeFallback() {
        if (fallbackPrompt != null) {
            if (fallbackPrompt.isRatingDone()) {
                fallbackPrompt.setPromptShown(true);
            } else {
                restoreFallbackState();
            }
        }
    }

    /**
     * Writes the shared state's five fields in a single synchronous commit.
     */
    private void savePromptState() {
        if (currentPrompt != null) {
            boolean ratingDone = currentPrompt.isRatingDone();
            int sessionCount = currentPrompt.getSessionCount();
            int daysSinceInstall = currentPrompt.getDaysSinceInstall();
            int launchCount = currentPrompt.getLaunchCount();
            String lastEventName = currentPrompt.getLastEventName();
            SharedPreferences.Editor editor = preferences().edit();
            editor.putBoolean(XorStringDecoder.decode("", 6), ratingDone);
            editor.putInt(XorStringDecoder.decode("", 4), sessionCount);
            editor.putInt(XorStringDecoder.decode("", 22), daysSinceInstall);
            editor.putInt(XorStringDecoder.decode("", 4), launchCount);
            editor.putString(XorStringDecoder.decode("", -27), lastEventName);
            editor.commit();
        }
    }

    /**
     * Writes the two fallback flags in two separate commits.
     */
    private void saveFallbackFlag() {
        if (fallbackPrompt != null) {
            boolean fallbackShown = fallbackPrompt.isPromptShown();
            boolean fallbackRated = fallbackPrompt.isRatingDone();
            preferences().edit().putBoolean(XorIntKeyStringDecoder.decode(3, ""), fallbackShown).commit();
            preferences().edit().putBoolean(XorIntKeyStringDecoder.decode(100, ""), fallbackRated).commit();
        }
    }

    /**
     * Cancelling only logs; no state changes, so the dialog can appear again once shouldShow
     * allows it.
     */
    @Override
    public void onCancel() {
        logger.logError(logTag, XorIntKeyStringDecoder.decode(45 * 23, ""));
    }

    /**
     * The stored activity is used by showDialog to build each dialog.
     */
    public void setActivity(Activity activity) {
        try {
            this.activity = activity;
        } catch (AppRatingPromptHandler$IOException e) {
        }
    }

    /**
     * With checkOnly false, or a delay of 0 or less, the dialog shows at once; otherwise it is
     * posted. Counts are updated only when the day window is positive.
     */
    public void showRatingPrompt(AppRatingPromptEvent event, boolean checkOnly) {
        AppRatingPromptState state = findPrompt(event);
        if (state != null) {
            Date date = new Date();
            long now = date.getTime();
            String today = DateUtils.formatMillis(now, XorIntKeyStringDecoder.decode(3 * 55, ""));
            if (state.getSessionCount() > 0) {
                state.incrementEventCount(today);
                prunePastDays(state, today);
            }
            // Saved on every call, even when no count changed.
            savePrompt(state);
            logPrompt(state);
            if (shouldShow(state)) {
                // The resource is in seconds, e.g. 3 becomes 3000 ms.
                int sessionCount = context.getResources().getInteger(R.integer.app_rate_prompt_delay) * 1000;
                if (!checkOnly || sessionCount <= 0) {
                    showDialog(state);
                } else {
                    // The posted runnable captures this state; cancelPendingShow removes it before
                    // it runs.
                    Runnable r = () -> delayedShow(state);
                    mainHandler.postDelayed(r, sessionCount);
                }
            }
        }
    }

    public void setSuppressed(boolean suppressed) {
        try {
            this.suppressed = suppressed;
        } catch (AppRatingPromptHandler$IOException e) {
        }
    }

    @Override
    public void onRate() {
        // The store URL is the configured base value followed by this package name. Any launch
        // failure is caught and logged, so it does not propagate.
        logger.logError(logTag, XorStringDecoder.decode("", 10));
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(context.getString(R.string.app_googlePlayUrl_value));
            builder.append(context.getPackageName());
            String url = builder.toString();
            Intent intent = new Intent(XorStringDecoder.decode("", 12), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            logger.logError(logTag, XorStringDecoder.decode("", 43 - -36));
        }
    }

    /**
     * A null token removes every callback and message queued on the main handler, including
     * delayed shows.
     */
    public void cancelPendingShow() {
        try {
            mainHandler.removeCallbacksAndMessages(null);
        } catch (AppRatingPromptHandler$IOException e) {
        }
    }

    /**
     * Runs on the main looper after the posted delay and goes through the same showDialog path as
     * an immediate show.
     */
    private void delayedShow(AppRatingPromptState prompt) {
        try {
            showDialog(prompt);
        } catch (AppRatingPromptHandler$IOException e) {
        }
    }
}
