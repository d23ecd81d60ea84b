/*
 * Static helpers shared by the card-service screens, with no state of their own apart from one
 * SharedPreferences file. Most run-mode checks reduce to CardAppSDK.isInitialized() or its
 * negation, so a change there flips them all together. The session flags and the int counters go
 * to the private preferences file through the application context, so every caller reads the same
 * values. Many public methods are aliases of one implementation (markError, showUserNames,
 * getDisplayName, getLandingIntent, unbindDrawables, setViewGroupEnabled). The provider lookups
 * return a matching row as a map from column name to string.
 */
package com.beltera.mcs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.database.SubscriberRegionsProvider;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.internal.ServerConfig;
import com.beltera.mcs.views.usermgmt.PasswordGuideline;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Helpers of the card services: the run mode (stand-alone app or SDK inside a host app), the
 * session flags, amounts and currencies, field errors, user-name flippers, intents and devices.
 */
public class OnDotAppUtils {

    /**
     * One file holds both the session flags and the keys used by getIntPreference and
     * saveIntPreference. A caller's key that equals one of the flag names below reads or
     * overwrites that flag.
     */
    private static final String PREFS = "mcs_app_state";
    private static final String SESSION_RESET = "session_reset";
    private static final String LOGIN_REQUIRED = "login_required";
    private static final String LOGOUT_PENDING = "logout_pending";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /**
     * Five digits, optionally followed by four more, with or without a dash: 12345, 12345-6789 and
     * 123456789 match, and 1234 does not.
     */
    private static final Pattern ZIP = Pattern.compile("\\d{5}(-?\\d{4})?");

    /**
     * The result of getBiometricType: the biometric hardware that the device reports.
     */
    public enum Biometric {
        NONE,
        FINGERPRINT,
        FACE,
        FACE_AND_FINGERPRINT
    }

    /**
     * Goes through the application context, so every activity and service reads the same file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Can be null, so isSessionExpired, isTablet and the no-argument isAccessibilityEnabled each
     * check it first.
     */
    private static Context appContext() {
        return MCSApplicationInstance.getContext();
    }

    // ---- run mode: the card services run on their own or as an SDK inside a host app ----

    public static boolean isSdkMode() {
        // Every plain run-mode check in this section derives from this one call, either directly
        // or negated.
        return CardAppSDK.isInitialized();
    }

    /**
     * The context is ignored; this gives the same answer as the no-argument form.
     */
    public static boolean isSdkMode(Context context) {
        return isSdkMode();
    }

    /**
     * Returns exactly what isSdkMode returns.
     */
    public static boolean h() {
        return isSdkMode();
    }

    public static boolean isSdk() {
        return isSdkMode();
    }

    public static boolean isSdkEnabled() {
        return isSdkMode();
    }

    public static boolean isEnabled() {
        return isSdkMode();
    }

    public static boolean isSdkInitialized() {
        return isSdkMode();
    }

    /** True once the server settings are known, from the host app or from the resources. */
    public static boolean isInitialized() {
        return ServerConfig.getInstance() != null;
    }

    /**
     * The opposite of isSdkMode: true when the card services run as their own app.
     */
    public static boolean isCardApp() {
        return !isSdkMode();
    }

    public static boolean isCardOnlyApp(Context context) {
        return isCardApp();
    }

    public static boolean shouldUseSdkNavigation(Context context) {
        return isSdkMode();
    }

    public static boolean isNavigationDisabled() {
        // True only inside a host app that does not support navigation; isRestrictedMode below
        // checks the same condition.
        return isSdkMode() && !CardAppSDK.isNavigationSupported();
    }

    /**
     * isMenuDisabled and isSubMenuEnabled are always opposite to each other, because one returns
     * isSdkMode and the other its negation.
     */
    public static boolean isMenuDisabled() {
        return isSdkMode();
    }

    public static boolean isSubMenuEnabled() {
        return !isSdkMode();
    }

    public static boolean isTopBarActionsEnabled() {
        return isSdkMode();
    }

    public static boolean isRestrictedMode() {
        return isSdkMode() && !CardAppSDK.isNavigationSupported();
    }

    public static boolean isRestrictedMode(Context context) {
        return isRestrictedMode();
    }

    public static boolean isLandingSkipped() {
        return isSdkMode();
    }

    public static boolean shouldShowSubtitle() {
        return !isSdkMode();
    }

    public static boolean shouldUpdateHostApp() {
        return isSdkMode();
    }

    public static boolean shouldNotifyByKey() {
        return isSdkMode();
    }

    public static boolean isLoggingEnabled() {
        // Follows the SDK's debug mode, not the run mode.
        return CardAppSDK.isDebugModeEnabled();
    }

    public static String getSdkVersion(Context context) {
        // Returns the app's own versionName, the same value as getAppVersion.
        return getAppVersion(context);
    }

    // ---- session flags ----

    public static void setSessionReset(Context context, boolean reset) {
        // apply writes to disk in the background, but the new value can be read at once through
        // the same preferences.
        prefs(context).edit().putBoolean(SESSION_RESET, reset).apply();
    }

    public static void setSessionState(Context context, boolean reset) {
        setSessionReset(context, reset);
    }

    /** Whether the session was reset (by a push or a time-out) since it was last started. */
    public static boolean t(Context context) {
        // Defaults to false when the flag has never been written.
        return prefs(context).getBoolean(SESSION_RESET, false);
    }

    public static boolean isSessionExpired() {
        // Returns false when there is no application context yet, instead of failing.
        return appContext() != null && t(appContext());
    }

    public static boolean isSessionActive() {
        // Asks the application object, not the preferences, so it is independent of the
        // session-reset flag.
        return MCSApplicationInstance.isSessionActive();
    }

    public static void setLoginRequired(Context context, boolean required) {
        prefs(context).edit().putBoolean(LOGIN_REQUIRED, required).apply();
    }

    public static boolean isLogoutPending(Context context) {
        return prefs(context).getBoolean(LOGOUT_PENDING, false);
    }

    public static void setLogoutPending(Context context, boolean pending) {
        prefs(context).edit().putBoolean(LOGOUT_PENDING, pending).apply();
    }

    public static int getIntPreference(String key, int defaultValue, Context context) {
        // Reads from the same file as the session flags, so a key must not reuse one of their
        // names.
        return prefs(context).getInt(key, defaultValue);
    }

    public static void saveIntPreference(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void saveCounter(String key, int value, Context context) {
        saveIntPreference(key, value, context);
    }

    public static void saveToPreferences(Map<String, Object> values, SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            // Every value is stored as its toString text. A null value is put as null, which
            // SharedPreferences treats as removing the key.
            editor.putString(entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
        }
        editor.apply();
    }

    // ---- screens and intents ----

    /** The landing screen, where "home", deep links and notifications lead. */
    private static final String LANDING_PAGE = "com.beltera.mcs.views.LandingPageActivity";

    /**
     * The class is named as a string, so this file does not depend on that activity at compile
     * time. CLEAR_TOP brings an existing landing screen forward and closes the activities above
     * it.
     */
    public static Intent getLandingIntent(Context context) {
        return new Intent().setClassName(context, LANDING_PAGE).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public static Intent getHomeIntent(Context context) {
        return getLandingIntent(context);
    }

    public static Intent getLaunchIntent(Context context) {
        return getLandingIntent(context);
    }

    public static Intent getLandingPageIntent(Context context) {
        return getLandingIntent(context);
    }

    public static Intent createLandingIntent(Context context) {
        return getLandingIntent(context);
    }

    public static Intent createDefaultIntent(Context context) {
        // Adds NEW_TASK, which Android needs when starting an activity from a context that is not
        // an activity.
        return getLandingIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** An instance of the home screen's class, to compare an activity's class with. */
    public static Activity getHomeActivity(Context context) {
        try {
            // Builds the instance with its no-argument constructor and without launching it, so it
            // has no window or lifecycle. Any reflective failure is rethrown as an
            // IllegalStateException.
            return (Activity) Class.forName(LANDING_PAGE).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Activity getSdkHomeActivity(Context context) {
        return getHomeActivity(context);
    }

    public static void launchIntent(Context context, Intent intent) {
        // The flag is added to the caller's own intent object, so the same intent keeps it if it
        // is reused later.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            // Any installed package, enabled or not, counts; an unknown name throws
            // NameNotFoundException, which gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInForeground(Context context) {
        // The context is not read; the answer comes from the application object's background
        // state.
        return !MCSApplicationInstance.isAppInBackground();
    }

    public static String getAppVersion(Context context) {
        // The same lookup as OnDotApiUtils.getAppVersion: a missing package gives an empty string.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getApplicationId(Context context) {
        // Returns the same text as getBaseUrl.
        return getBaseUrl(context);
    }

    /** The protocol and authority of the configured end point, such as http://host:port. */
    public static String getBaseUrl(Context context) {
        try {
            URL url = new URL(ServerConfig.getInstance().getConfiguration().getEndPoint());
            return url.getProtocol() + "://" + url.getAuthority();
        } catch (IOException e) {
            return "";
        }
    }

    public static String getAppExtra(Context context) {
        // This and the two package methods after it all return the app's own package name.
        return context.getPackageName();
    }

    /** The package of the card services, handed to the parent app that is launched. */
    public static String f(Context context) {
        return context.getPackageName();
    }

    public static String getLinkParameterValue(Context context) {
        return context.getPackageName();
    }

    public static String getAccountName(Context context) {
        return context.getString(R.string.app_global_fiName_value);
    }

    public static Map<String, Object> getDeviceInfo(Context context) {
        // Uses the keys model, os and appVersion, and has no device id, unlike
        // OnDotApiUtils.getDeviceInfo.
        Map<String, Object> info = new java.util.HashMap<>();
        info.put("model", Build.MODEL);
        info.put("os", Build.VERSION.RELEASE);
        info.put("appVersion", getAppVersion(context));
        return info;
    }

    public static Biometric getBiometricType(Context context) {
        PackageManager manager = context.getPackageManager();
        // These check the features the device declares, not whether the user has enrolled a
        // fingerprint or a face.
        boolean fingerprint = manager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
        boolean face = manager.hasSystemFeature(PackageManager.FEATURE_FACE);
        if (fingerprint && face) {
            return Biometric.FACE_AND_FINGERPRINT;
        }
        // Fingerprint alone gives FINGERPRINT, face alone gives FACE, and neither gives NONE.
        return fingerprint ? Biometric.FINGERPRINT : face ? Biometric.FACE : Biometric.NONE;
    }

    public static boolean isPasswordVisualAidEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.app_global_passwordViewSwitcher_enabled);
    }

    /** The rule a new password is checked against as it is typed: its text and its pattern. */
    public static List<PasswordGuideline> getPasswordGuidelines(Context context) {
        PasswordGuideline guideline = new PasswordGuideline();
        // The rule text comes from the asset strings and the pattern from ViewConstants. The list
        // always holds exactly this one guideline.
        guideline.setText(AssetStrings.lookupText(context, "passwordGuidelines", null));
        guideline.setHint(ViewConstants.getPasswordPattern());
        guideline.setIconShown(true);
        List<PasswordGuideline> guidelines = new ArrayList<>();
        guidelines.add(guideline);
        return guidelines;
    }

    public static Map<String, Object> getLocalizedStrings(Context context) {
        return AssetStrings.getInstance().getGroup(context, "strings", null);
    }

    public static String getContactPhone(Context context) {
        return AssetStrings.lookupText(context, "contactPhone", null);
    }

    public static boolean shouldDisplayFingerprint(Map<String, Object> data, SharedPreferences preferences) {
        // True only when the data map has entries and the preferences hold at least one key of any
        // kind; null or empty data gives false.
        return data != null && !data.isEmpty() && !preferences.getAll().isEmpty();
    }

    public static boolean shouldShowDialog(String value) {
        // True for true in any letter case, or for 1; anything else, null included, is false.
        return isTrueValue(value);
    }

    public static void onAssetsLoaded(Context context) {
        // The action name is built from the package name, and setPackage limits the broadcast to
        // receivers in this app.
        context.sendBroadcast(new Intent(context.getPackageName() + ".ASSETS_LOADED").setPackage(context.getPackageName()));
    }

    public static boolean isDeviceRooted(Context context) {
        return new EnvironmentChecker().isDeviceCompromised(context);
    }

    public static boolean isTablet() {
        Context context = appContext();
        // Treats a smallest screen width of 600 dp or more as a tablet. Without an application
        // context it gives false.
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network is checked. It must claim internet capability, but that
        // capability does not prove the connection works; no manager or no active network gives
        // false.
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isAccessibilityEnabled() {
        return appContext() != null && isAccessibilityEnabled(appContext());
    }

    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // A missing manager counts as disabled.
        return manager != null && manager.isEnabled();
    }

    public static boolean isTouchExplorationEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isTouchExplorationEnabled();
    }

    public static void requestAccessibilityFocus(Context context, View view) {
        // The focus event is sent only when some accessibility service is on, so nothing happens
        // otherwise.
        if (isAccessibilityEnabled(context)) {
            view.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    public static File getFile(String path) {
        return new File(path);
    }

    // ---- locale and look ----

    public static Context createLocalizedContext(Context context, String language, Activity activity) {
        // A null or empty language returns the context unchanged. Otherwise a copy of the
        // configuration is changed, so the original context keeps its own locale.
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }

    public static void applyLanguage(Context context, String language, Activity activity) {
        if (TextUtils.isEmpty(language)) {
            return;
        }
        // This changes the default Locale for the whole process and updates the shared resources
        // in place. Recreating the activity then reloads its views with the new strings.
        Locale.setDefault(new Locale(language));
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        if (activity != null) {
            activity.recreate();
        }
    }

    public static void applyThemeColor(int color, Activity activity) {
        setStatusBarColor(color, activity);
    }

    public static void setStatusBarColor(int color, Activity activity) {
        activity.getWindow().setStatusBarColor(color);
    }

    /** Colours the status bar and picks light or dark status-bar text to stay readable on it. */
    public static void setStatusbarTextColor(int color, Activity activity) {
        setStatusBarColor(color, activity);
        // Luminance above 0.5 means a light bar that needs dark icons, so the light-status-bars
        // flag is set: white (1.0) sets it, and black (0.0) clears it. The mask argument makes
        // sure only that flag changes. Below API 30, only the colour is set.
        boolean light = Color.luminance(color) > 0.5f;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && activity.getWindow().getInsetsController() != null) {
            activity.getWindow().getInsetsController().setSystemBarsAppearance(
                    light ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }
    }

    public static void applyTint(AppCompatRadioButton button) {
        // The radio button's circle takes the app icon colour in every state, because valueOf
        // builds a single-colour list.
        CompoundButtonCompat.setButtonTintList(button, ColorStateList.valueOf(
                ContextCompat.getColor(button.getContext(), R.color.color_app_icon_image)));
    }

    public static void setupRadioButton(AppCompatRadioButton button) {
        applyTint(button);
    }

    public static void setEditTextColor(EditText editText, int color) {
        // Tints only the background, which is the underline for standard fields; the text colour
        // stays as it is.
        editText.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public static void tintEditText(EditText editText, int color) {
        setEditTextColor(editText, color);
    }

    public static void applyTintColor(EditText editText, int color) {
        setEditTextColor(editText, color);
    }

    public static int dpToPx(int dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Converts density-independent pixels to pixels and rounds: 16 dp on a screen of density
        // 2.0 gives 32 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    /** Draws a short text (such as SHOW) as a drawable for the end of a password field. */
    public static Drawable textToDrawable(String text, Context context) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text is 14 sp, so its size follows the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        paint.setColor(ContextCompat.getColor(context, R.color.color_app_text));
        paint.setTextAlign(Paint.Align.LEFT);
        // The width and height are the text's measured extent, at least 1 each, because a bitmap
        // cannot have a zero size; an empty text still gives a 1 by 1 bitmap.
        int width = Math.max(1, (int) (paint.measureText(text) + 0.5f));
        int height = Math.max(1, (int) (paint.descent() - paint.ascent() + 0.5f));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The baseline is placed at minus the ascent, so the tops of the tallest glyphs touch the
        // top edge.
        new Canvas(bitmap).drawText(text, 0, -paint.ascent(), paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap instead of drawing a new one.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, such as a plain colour, so they get a 1
        // by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable getDefaultMerchantImage(Context context, String merchantTypeCode) {
        // The same icon is returned whatever the merchant type code is.
        return ContextCompat.getDrawable(context, R.drawable.app_notification_lollipop_icon);
    }

    public static Drawable getMerchantTypeIcon(Context context, String merchantType, String transactionType) {
        return getDefaultMerchantImage(context, merchantType);
    }

    public static void setLinkText(TextView view, String html) {
        view.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        // The movement method makes the links in the text respond to taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void showToast(String message, Context context, boolean longDuration) {
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(String message, Context context, boolean longDuration) {
        showToast(message, context, longDuration);
    }

    // ---- views: enabling, errors, releasing ----

    public static void setViewVisible(boolean visible, View view) {
        // GONE removes the view from the layout, so it takes no space, unlike INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setViewEnabled(boolean enabled, View view) {
        view.setEnabled(enabled);
        // A disabled view is also drawn at half opacity.
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    /** Enables or disables a group and every view in it. */
    public static void setViewGroupEnabled(boolean enabled, ViewGroup group) {
        group.setEnabled(enabled);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Nested groups are handled by recursion, so every level of the tree is switched; only
            // setEnabled changes, and alpha stays as it is.
            if (child instanceof ViewGroup) {
                setViewGroupEnabled(enabled, (ViewGroup) child);
            } else {
                child.setEnabled(enabled);
            }
        }
    }

    public static void setViewsEnabled(boolean enabled, ViewGroup group) {
        setViewGroupEnabled(enabled, group);
    }

    public static void setChildViewsEnabled(boolean enabled, ViewGroup group) {
        setViewGroupEnabled(enabled, group);
    }

    public static void setLayoutEnabled(boolean enabled, ViewGroup group) {
        setViewGroupEnabled(enabled, group);
        // Alpha is set only on the outer group, but Android applies it to everything drawn inside,
        // so every child is dimmed too.
        group.setAlpha(enabled ? 1f : 0.5f);
    }

    public static void updateDetailsLayout(boolean enabled, ViewGroup group) {
        setLayoutEnabled(enabled, group);
    }

    /** Drops the backgrounds and children of a layout that is left, so its bitmaps can be freed. */
    public static void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            // Detaching the callback stops the background drawable from holding a reference to the
            // view.
            view.getBackground().setCallback(null);
        }
        // Children are unbound first and then removed. AdapterView is skipped because its
        // removeAllViews throws an UnsupportedOperationException.
        if (view instanceof ViewGroup && !(view instanceof android.widget.AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    public static void unbindView(View view) {
        unbindDrawables(view);
    }

    public static void releaseLayout(View view) {
        unbindDrawables(view);
    }

    public static void releaseViews(View view) {
        unbindDrawables(view);
    }

    /** Marks a field in error (red underline, the message if one is given) or back to normal. */
    private static void markError(Context context, TextView field, String message, boolean error) {
        // The error state uses a red underline, and the normal state uses the app's edit-box
        // colour.
        int color = error ? Color.RED : ContextCompat.getColor(context, R.color.color_edittext_box);
        field.setBackgroundTintList(ColorStateList.valueOf(color));
        // The message is shown only when in error and not null. Any other case passes null, which
        // also clears an error icon shown before.
        field.setError(error && message != null ? message : null);
    }

    /**
     * The four methods from here on use no message, and the three after them pass one along; all
     * seven reach markError.
     */
    public static void setInputError(Context context, TextView field, boolean error) {
        markError(context, field, null, error);
    }

    public static void showFieldError(Context context, TextView field, boolean error) {
        markError(context, field, null, error);
    }

    public static void showInputError(Context context, TextView field, boolean error) {
        markError(context, field, null, error);
    }

    public static void markFieldError(Context context, TextView field, boolean error) {
        markError(context, field, null, error);
    }

    public static void showFieldError(Context context, TextView field, String message, boolean error) {
        markError(context, field, message, error);
    }

    public static void showFieldErrorMessage(Context context, TextView field, String message, boolean error) {
        markError(context, field, message, error);
    }

    public static void showInputErrorWithMessage(Context context, TextView field, String message, boolean error) {
        markError(context, field, message, error);
    }

    public static void showError(TextInputLayout layout, String message) {
        // Null or empty clears the layout's error.
        layout.setError(TextUtils.isEmpty(message) ? null : message);
    }

    /** Shows the card holder's names, one per page of the flipper, turning when there are several. */
    public static void showUserNames(Context context, String names, ViewFlipper flipper, Typeface typeface,
                                     boolean autoStart) {
        // Null names or a null flipper do nothing. The old pages are removed first, so repeated
        // calls do not pile up pages.
        if (flipper == null || names == null) {
            return;
        }
        flipper.removeAllViews();
        // The names are split on commas and trimmed: Ann, Bob gives the two pages Ann and Bob. An
        // empty part, as in Ann,,Bob, becomes an empty page.
        for (String name : names.split(",")) {
            TextView view = new TextView(context);
            view.setText(name.trim());
            if (typeface != null) {
                view.setTypeface(typeface);
            }
            flipper.addView(view);
        }
        // A single name never flips, even when autoStart is true.
        if (autoStart && flipper.getChildCount() > 1) {
            flipper.startFlipping();
        }
    }

    public static void setupUserNameFlipper(Context context, String names, ViewFlipper flipper, Typeface typeface,
                                            boolean autoStart) {
        showUserNames(context, names, flipper, typeface, autoStart);
    }

    public static void populateUserNames(Context context, String names, ViewFlipper flipper, Typeface typeface,
                                         boolean autoStart) {
        showUserNames(context, names, flipper, typeface, autoStart);
    }

    public static void setUserName(Context context, String names, ViewFlipper flipper, Typeface typeface,
                                   boolean autoStart) {
        showUserNames(context, names, flipper, typeface, autoStart);
    }

    public static void setUserNames(Context context, String names, ViewFlipper flipper, Typeface typeface,
                                    boolean autoStart) {
        showUserNames(context, names, flipper, typeface, autoStart);
    }

    public static void setupUserNames(Context context, String names, ViewFlipper flipper, Typeface typeface,
                                      boolean autoStart) {
        showUserNames(context, names, flipper, typeface, autoStart);
    }

    public static void setupViewFlipper(Context context, String names, ViewFlipper flipper, Typeface typeface,
                                        boolean autoStart) {
        showUserNames(context, names, flipper, typeface, autoStart);
    }

    public static void showCardHolderNames(Context context, String names, ViewFlipper flipper, Typeface typeface,
                                           boolean autoStart) {
        showUserNames(context, names, flipper, typeface, autoStart);
    }

    // ---- amounts and currencies ----

    public static String getCurrencySymbol(String currencyCode) {
        try {
            // An unknown ISO code throws IllegalArgumentException and null throws
            // NullPointerException; both give back the code itself, or an empty string for null.
            // getSymbol follows the default locale, so one code can show differently on other
            // devices.
            return Currency.getInstance(currencyCode).getSymbol();
        } catch (IllegalArgumentException | NullPointerException e) {
            return currencyCode == null ? "" : currencyCode;
        }
    }

    public static String getCurrencySymbol(Context context, String currencyCode, String groupId) {
        // The context and group id are not read; the symbol depends only on the code.
        return getCurrencySymbol(currencyCode);
    }

    public static String resolveCurrencySymbol(Context context, String currencyCode, String groupId) {
        return getCurrencySymbol(currencyCode);
    }

    /** The amount with two decimals and grouping, after the currency symbol; a minus goes first. */
    public static String formatAmount(Context context, Double amount, String currencySymbol) {
        // A null amount counts as 0, so it shows as the symbol followed by 0.00.
        double value = amount == null ? 0d : amount;
        // The US format fixes comma grouping and a dot for decimals whatever the device locale.
        // Its default half-even rounding turns 0.125 into 0.12.
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        String symbol = currencySymbol == null ? "" : currencySymbol;
        // The sign goes before the symbol, so -1234.5 with $ gives -$1,234.50.
        return (value < 0 ? "-" : "") + symbol + format.format(Math.abs(value));
    }

    public static String formatCurrency(Context context, double amount, String currencyCode) {
        // The double is boxed and passed on, with the symbol looked up from the currency code.
        return formatAmount(context, amount, getCurrencySymbol(currencyCode));
    }

    public static String formatCurrencyAmount(Context context, Double amount, String currencyCode) {
        return formatAmount(context, amount, getCurrencySymbol(currencyCode));
    }

    /** Reads an amount typed by the user (symbols and grouping dropped); 0 when there is none. */
    public static double parseAmount(String text) {
        // Keeps only digits, dots and minus signs: $1,234.56 becomes 1234.56. Text left empty, or
        // unparsable such as 1.2.3 or a lone minus, throws NumberFormatException and gives 0.
        String digits = text == null ? "" : text.replaceAll("[^0-9.\\-]", "");
        try {
            return new BigDecimal(digits).doubleValue();
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static String lastDigits(String number, int count) {
        if (number == null) {
            return "";
        }
        // Example: 4111222233334444 with 4 gives 4444. A number no longer than count is returned
        // whole, and null gives an empty string.
        return number.length() <= count ? number : number.substring(number.length() - count);
    }

    public static String formatPhoneNumber(String number, boolean withDashes) {
        // Only a number with exactly ten digits is formatted: 5551234567 gives 555-123-4567, or
        // (555) 123-4567 without dashes. Any other input comes back unchanged, null included.
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        if (digits.length() != 10) {
            return number;
        }
        return withDashes ? digits.substring(0, 3) + "-" + digits.substring(3, 6) + "-" + digits.substring(6)
                : "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-" + digits.substring(6);
    }

    public static boolean isValidPhone(String phone) {
        // Needs at least seven digits once everything else is removed; there is no upper limit.
        return phone != null && phone.replaceAll("\\D", "").length() >= 7;
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isZipCode(String text) {
        return text != null && ZIP.matcher(text).matches();
    }

    public static String formatZipCode(String text) {
        // Non-digits are dropped, and past five digits a dash is inserted: 123456789 gives
        // 12345-6789 and 1234567 gives 12345-67. Digits past the ninth are cut off.
        String digits = text == null ? "" : text.replaceAll("\\D", "");
        return digits.length() > 5 ? digits.substring(0, 5) + "-" + digits.substring(5, Math.min(9, digits.length())) : digits;
    }

    public static String cleanInput(String input) {
        // Trims the ends and turns each run of whitespace into one space; null gives an empty
        // string.
        return input == null ? "" : input.trim().replaceAll("\\s+", " ");
    }

    public static boolean isTrueValue(String value) {
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    public static boolean isAlertCodeEnabled(int code) {
        // Only positive codes count as enabled, so 0 and negative codes are off.
        return code > 0;
    }

    /** Whether the capability bits say that the card is shared with other users. */
    public static boolean isSharedCard(int capability) {
        // Checks bit 1, the value 2: capability 3 gives true and capability 1 gives false.
        return OnDotApiUtils.isBitSet(capability, 1);
    }

    public static String getCountryPrefix(String countryCode) {
        // Strips non-digits and puts a plus sign in front: 1 gives +1. An empty code gives a lone
        // +, and null gives an empty string.
        return countryCode == null ? "" : "+" + countryCode.replaceAll("\\D", "");
    }

    public static String formatCountryCode(Object countryCode) {
        return countryCode == null ? "" : countryCode.toString().trim().toUpperCase(Locale.US);
    }

    /** The flag emoji of a two-letter country code, else the name's first letter. */
    public static String getCountryIconText(String country) {
        if (country == null || country.isEmpty()) {
            return "";
        }
        if (country.length() == 2) {
            String code = country.toUpperCase(Locale.US);
            // Each letter becomes the regional indicator symbol at the same offset from U+1F1E6 as
            // the letter is from A. The two symbols together show as a flag, as for us or US.
            return new String(Character.toChars(0x1F1E6 + code.charAt(0) - 'A'))
                    + new String(Character.toChars(0x1F1E6 + code.charAt(1) - 'A'));
        }
        // Codes of any other length show just their first character in upper case: Canada gives C.
        return country.substring(0, 1).toUpperCase(Locale.US);
    }

    public static String toCountryIcon(String country) {
        return getCountryIconText(country);
    }

    // ---- lookups in the institution's asset lists ----

    /** The label that the asset group gives a code, or the code itself. */
    public static String getDisplayName(Context context, String code, String group, String key, String groupId) {
        Map<String, Object> values = AssetStrings.getInstance().getSubGroup(context, group, key, groupId);
        // A null map or a null code gives the code back. If the map holds A1 mapped to Label, code
        // A1 gives Label, while a code missing from the map comes back as it is.
        Object value = values == null || code == null ? null : values.get(code);
        return value == null ? code : value.toString();
    }

    public static String resolveDisplayValue(Context context, String code, String group, String key, String groupId) {
        return getDisplayName(context, code, group, key, groupId);
    }

    public static String getLookupValue(Context context, String code, String group, String key, String groupId) {
        return getDisplayName(context, code, group, key, groupId);
    }

    public static String getAccountValue(Context context, String code, String group, String key, String groupId) {
        return getDisplayName(context, code, group, key, groupId);
    }

    public static String resolveAccountValue(Context context, String code, String group, String key, String groupId) {
        return getDisplayName(context, code, group, key, groupId);
    }

    public static String formatValue(Context context, String code, String group, String key, String groupId) {
        return getDisplayName(context, code, group, key, groupId);
    }

    public static String buildMerchantName(Context context, String name, String group, String key, String groupId) {
        // A non-empty name is returned as given. Only a null or empty name goes to the lookup,
        // which returns that same name unless the group maps it to a label.
        return TextUtils.isEmpty(name) ? getDisplayName(context, name, group, key, groupId) : name;
    }

    // ---- JSON ----

    public static Object toJson(Object value) throws JSONException {
        // Gson writes the value as a JSON string, returned typed as Object.
        return new Gson().toJson(value);
    }

    public static String toJson(Map<String, Object> value) {
        // Uses org.json rather than Gson, so the map's values are wrapped by JSONObject's own
        // rules.
        return new JSONObject(value).toString();
    }

    public static Object b(Object value) throws JSONException {
        // The argument's static type is Object, so this always calls the Gson form of toJson, even
        // when a Map is passed at run time.
        return toJson(value);
    }

    /** The selection arguments with one more at the end. */
    public static String[] appendSelectionArg(String[] args, String arg) {
        // Null gives a one-element array. Otherwise a copy one element longer is made, so the
        // caller's array is left as it was.
        String[] result = args == null ? new String[1] : java.util.Arrays.copyOf(args, args.length + 1);
        result[result.length - 1] = arg;
        return result;
    }

    public static String toQueryString(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            // Keys and values are escaped with Uri.encode. Their order follows the map's iteration
            // order.
            query.append(android.net.Uri.encode(entry.getKey())).append('=').append(android.net.Uri.encode(entry.getValue()));
        }
        return query.toString();
    }

    // ---- country, region and alert rows: queries of their providers, with the columns as the screens
    // that read those providers name them (LocationAlertActivity's country and region loaders,
    // InternationalTravelPlan's travel plans); null when no row matches ----

    private static final String[] COUNTRY_COLUMNS = {
            XorIntKeyStringDecoder.decode(34, ""), XorIntKeyStringDecoder.decode(20, ""),
            XorIntKeyStringDecoder.decode(-48, ""), XorIntKeyStringDecoder.decode(837, ""),
            XorIntKeyStringDecoder.decode(-12, ""), XorIntKeyStringDecoder.decode(27, ""),
            XorIntKeyStringDecoder.decode(1197, ""), XorIntKeyStringDecoder.decode(533, "")
    };

    /**
     * The projection of the travel-plan query. Its five entries decide which columns appear in the
     * row map.
     */
    private static final String[] TRAVEL_PLAN_COLUMNS = {
            XorIntKeyStringDecoder.decode(3, ""), XorIntKeyStringDecoder.decode(183, ""),
            XorIntKeyStringDecoder.decode(-91, ""), XorIntKeyStringDecoder.decode(297, ""),
            XorIntKeyStringDecoder.decode(4, "")
    };

    /**
     * The projection of the region queries. Its twelve entries include the columns that
     * getLatLngForId reads.
     */
    private static final String[] REGION_COLUMNS = {
            XorIntKeyStringDecoder.decode(29, ""), XorIntKeyStringDecoder.decode(5, ""),
            XorIntKeyStringDecoder.decode(6, ""), XorIntKeyStringDecoder.decode(255, ""),
            XorIntKeyStringDecoder.decode(88, ""), XorIntKeyStringDecoder.decode(1595, ""),
            XorIntKeyStringDecoder.decode(437, ""), XorIntKeyStringDecoder.decode(92, ""),
            XorIntKeyStringDecoder.decode(116, ""), XorIntKeyStringDecoder.decode(31, ""),
            XorIntKeyStringDecoder.decode(6, ""), XorIntKeyStringDecoder.decode(6, "")
    };

    // The name column, as the region loader reads it
    private static final String NAME_COLUMN = XorStringDecoder.decode("", 29);

    /** The first row that a query finds, by column name. */
    private static Map<String, Object> firstRow(Context context, Uri uri, String[] projection, String selection, String... args) {
        // The selection arguments replace the question marks in order, and null sort order leaves
        // the provider's own order in place.
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null);
        // A provider that returns no cursor gives null, the same as a query that matches no row.
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Map<String, Object> row = new HashMap<>();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // Every column is read as a string whatever its stored type. If two columns share
                // a name, the later one overwrites the earlier one in the map.
                row.put(cursor.getColumnName(i), cursor.getString(i));
            }
            return row;
        } finally {
            // The finally block closes the cursor on both return paths and when reading throws.
            cursor.close();
        }
    }

    private static String column(Map<String, Object> row, String name) {
        // A missing row, a missing column or a null value gives null; anything else gives its
        // toString text.
        return row == null || row.get(name) == null ? null : row.get(name).toString();
    }

    /** The country row of an alert. */
    public static Map<String, Object> getAlertSettings(Context context, String alertId, String countryCode) {
        // The first question mark takes alertId and the second takes countryCode.
        return firstRow(context, SubscriberCountryProvider.CONTENT_URI, COUNTRY_COLUMNS,
                XorStringDecoder.decode("", 1239) + " = ? AND " + XorStringDecoder.decode("", 3) + " = ?", alertId, countryCode);
    }

    /** The name of an alert's country. */
    public static String b(Context context, String alertId, String countryCode) {
        // Gives null when no country row matches.
        return column(getAlertSettings(context, alertId, countryCode), NAME_COLUMN);
    }

    public static Map<String, Object> getCountryDetails(Context context, String countryId, String language) {
        // Matches one column against countryId; the language argument does not affect the query.
        return firstRow(context, SubscriberCountryProvider.CONTENT_URI, COUNTRY_COLUMNS,
                XorStringDecoder.decode("", 3) + " = ?", countryId);
    }

    public static Map<String, Object> getTimeZoneDetails(Context context, String regionId, String locale) {
        // Queries the regions provider with regionId as the only argument; the locale argument
        // does not affect the query.
        return firstRow(context, SubscriberRegionsProvider.CONTENT_URI, REGION_COLUMNS,
                XorStringDecoder.decode("", -45) + " = ?", regionId);
    }

    /** The travel plan of a card (the subscriber key) to a country. */
    public static Map<String, Object> getTravelPlanMap(Context context, String countryId, String subscriberKey) {
        // subscriberKey is bound to the first question mark and countryId to the second.
        return firstRow(context, SubscriberCountryProvider.CONTENT_URI_TRAVELPLAN, TRAVEL_PLAN_COLUMNS,
                XorStringDecoder.decode("", 6) + "? AND " + XorStringDecoder.decode("", 3) + " = ?", subscriberKey, countryId);
    }

    public static LatLng getLatLngForId(Context context, int regionId, String name) {
        // The int id is turned into a string to match the query.
        Map<String, Object> region = getTimeZoneDetails(context, String.valueOf(regionId), null);
        String latitude = column(region, XorStringDecoder.decode("", 61));
        String longitude = column(region, XorStringDecoder.decode("", 6));
        // Either column missing gives null. A value that is not a number throws
        // NumberFormatException, which is not caught here.
        return latitude == null || longitude == null ? null
                : new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }

    /** The country's name, or the given one when the country has no row. */
    public static String getCountryName(Context context, String countryId, String fallback) {
        // A missing row or name falls back to the given value, so the result is null only when the
        // fallback is null.
        String name = column(getCountryDetails(context, countryId, null), NAME_COLUMN);
        return name == null ? fallback : name;
    }

    public static String getCountryLabel(Context context, String countryId, String subscriberKey) {
        // Reads the name column of the travel-plan row; null when there is no plan.
        return column(getTravelPlanMap(context, countryId, subscriberKey), NAME_COLUMN);
    }

    // ---- places ----

    /** Geocodes a place name into a JSON object with latitude, longitude and address. */
    public static JSONObject searchLocation(String search, Context context) {
        try {
            // Asks the geocoder for at most one match, in the default locale.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocationName(search, 1);
            // A null or empty result gives null. An IOException, such as no network or no geocoder
            // service, also gives null.
            return addresses == null || addresses.isEmpty() ? null : toJson(addresses.get(0));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    public static JSONObject getLocationByCoordinates(Double latitude, Double longitude, Context context) {
        try {
            // A null latitude or longitude throws NullPointerException when it is unboxed, and
            // that exception is not caught.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            return addresses == null || addresses.isEmpty() ? null : toJson(addresses.get(0));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    public static JSONObject lookupAddress(String address, Context context) {
        return searchLocation(address, context);
    }

    private static JSONObject toJson(Address address) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("latitude", address.getLatitude());
        json.put("longitude", address.getLongitude());
        // Only the first address line is stored. An address without lines (index -1) gives an
        // empty string.
        json.put("address", address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "");
        return json;
    }

    /** Input watcher of a pass code or log-in field: clears its error and enables the button. */
    public static class PasscodeTextWatcher implements TextWatcher {

        /**
         * The context is kept for setInputError, which needs it to resolve the normal underline
         * colour.
         */
        private final Context context;
        private final EditText field;
        /**
         * Not final: it is null until attachButton runs, and until then edits only clear the
         * error.
         */
        private View button;

        public PasscodeTextWatcher(Context context, EditText field) {
            this.context = context;
            this.field = field;
        }

        public void attachButton(View button) {
            this.button = button;
            // Sets the button's state at once from the text already in the field, so it does not
            // have to wait for the first edit.
            button.setEnabled(field.getText().length() > 0);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit clears the field's error, before the button is updated.
            setInputError(context, field, false);
            if (button != null) {
                button.setEnabled(s.length() > 0);
            }
        }
    }

    /** Moves to the next field once a date part (such as the month) has its digits. */
    public static class DateFieldWatcher implements TextWatcher {

        /**
         * The number of characters that completes this date part.
         */
        private final int length;
        private final EditText next;

        public DateFieldWatcher(Context context, int length, EditText field, EditText next) {
            this.length = length;
            this.next = next;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reaching or passing the length moves focus, so pasted longer text also moves on.
            // With no next field, focus stays where it is.
            if (s.length() >= length && next != null) {
                next.requestFocus();
            }
        }
    }

    /** The code of the country with that id (as getCountryLabel finds it). */
    public static String getCountryCode(Context context, String countryId, String locale) {
        // Returns getCountryLabel's result, with the locale passed in the subscriber-key position.
        return getCountryLabel(context, countryId, locale);
    }
}
