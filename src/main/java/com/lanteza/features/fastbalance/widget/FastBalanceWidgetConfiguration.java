/*
 * Sets up a fast-balance home-screen widget. It shows a light and a dark preview filled with
 * sample accounts from a raw JSON resource, lets the user toggle transparency and pick a theme,
 * and on Done records the choices and returns the widget id to the host. onCreate marks the result
 * canceled, dims the window, inflates the layout and stores the two preview roots, the checkbox
 * and the radio group in fields. It then writes title and date text into both previews, wires the
 * listeners, loads the preview lists and reads the widget id from the launching intent. The
 * listeners and saveSettings all work through those view fields. The done handler calls
 * saveSettings, posts a HandleId on the injected Bus and finishes with RESULT_OK.
 */
package com.lanteza.features.fastbalance.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.a1_2;

import com.squareup.otto.Bus;
import app.core.DateFormatter;
import app.data.AccountInfo;
import app.secure.EventLogger;
import util.AgentHooks;
import kotlin.collections.ArraysKt;
import handles.HandleId;
import com.google.gson.Gson;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import strings.StringDecoder;
import kotlin.text.Charsets;

import com.liberty_bank.imobile.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class FastBalanceWidgetConfiguration extends BaseWidgetActivity {

    /**
     * Holder created once in the static initializer; Companion declares only constructors, so this
     * field carries no behaviour.
     */
    public static final Companion companion;

    /**
     * Built in onCreate as the app name, a decoded separator and the fast-balance title string;
     * shown on both preview titles and later passed to the EventLogger by saveSettings.
     */
    private String title;
    /**
     * Stays 0 until onCreate reads it from the intent extras; a 0 there makes onCreate finish. The
     * value keys every logged setting and fills the HandleId and the result intent.
     */
    private int appWidgetId;
    /**
     * Root of the included light preview, looked up in onCreate after setContentView;
     * loadPreviewAccounts and both listener methods dereference it, so they must not run before
     * that lookup.
     */
    private View lightWidgetView;
    /**
     * Root of the included dark preview; like the light root it is null until onCreate's lookup,
     * and the same child ids are searched under both roots.
     */
    private View darkWidgetView;
    /**
     * Drives applyTransparency through its change listener and is read again by saveSettings to
     * log the checked state.
     */
    private CheckBox transparencyCheckBox;
    /**
     * Theme radio group; onThemeChanged reacts to its changes, and saveSettings reads its checked
     * id to choose the layout to log.
     */
    private RadioGroup themeGroup;
    /**
     * Public so that an injector can assign it; read through getEventLogger, which throws while
     * the field is still null.
     */
    public EventLogger eventLogger;
    /**
     * Public injection target used only through getDateFormatter when onCreate builds the
     * update-date text.
     */
    public DateFormatter dateFormatter;
    /**
     * Public injection target; the done handler posts the new widget's HandleId on this Otto Bus.
     */
    public Bus widgetResultSink;

    static {
        companion = new Companion(null);
    }

    /**
     * No work happens here; the view fields are filled in onCreate and the public service fields
     * by outside injection.
     */
    public FastBalanceWidgetConfiguration() {
    }

    // Returns the injected sink, or throws when it was never set.
    public final Bus getWidgetResultSink() {
        Bus widgetResultSink = this.widgetResultSink;
        if (widgetResultSink != null) {
            return widgetResultSink;
        }
        int parseInt = Integer.parseInt("");
        int seed = 1;
        int key;
        if (parseInt != 0) {
            key = 1;
        } else {
            seed = a1_2.a();
            key = 6;
        }
        // Builds the property name text for the Kotlin exception helper, which throws
        // UninitializedPropertyAccessException.
        Intrinsics.throwUninitializedPropertyAccessException(a1_2.b(key, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 111)));
        // Present only so the method compiles; the Kotlin call above throws, so this return is
        // never reached.
        return null;
    }

    // Returns the injected formatter, or throws when it was never set.
    public final DateFormatter getDateFormatter() {
        DateFormatter dateFormatter = this.dateFormatter;
        if (dateFormatter != null) {
            return dateFormatter;
        }
        int parseInt = Integer.parseInt("");
        int seed = 1;
        int key;
        if (parseInt != 0) {
            key = 1;
        } else {
            seed = a1_2.a();
            key = 229;
        }
        // Throws UninitializedPropertyAccessException through the Kotlin helper when no
        // DateFormatter was injected before onCreate asked for one.
        Intrinsics.throwUninitializedPropertyAccessException(a1_2.b(key, seed * 5 % seed != 0 ? StringDecoder.decode("", 17) : ""));
        return null;
    }

    // Returns the injected logger, or throws when it was never set.
    public final EventLogger getEventLogger() {
        EventLogger eventLogger = this.eventLogger;
        if (eventLogger != null) {
            return eventLogger;
        }
        int seed = StringDecoder.seed();
        // Throws through the Kotlin helper when saveSettings runs before an EventLogger has been
        // injected.
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(seed * 4 % seed != 0 ? a1_2.b(66, "")
                : "", 6));
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass must run first so the window and resources used below are ready.
        super.onCreate(savedInstanceState);
        String finalGuard = "";
        int parseInt = Integer.parseInt("");
        String spareGuard = "";
        int resultStage;
        String guard;
        if (parseInt != 0) {
            guard = "";
            resultStage = 6;
        } else {
            // A widget configuration activity that finishes without RESULT_OK tells the widget
            // host to drop the new widget, so canceled is set first and only replaced by the done
            // handler.
            setResult(Activity.RESULT_CANCELED);
            resultStage = 11;
            guard = "";
        }
        Intent fallbackIntent = null;
        Window window;
        int windowFlags;
        if (resultStage != 0) {
            window = getWindow();
            guard = "";
            resultStage = 0;
            windowFlags = 2;
        } else {
            resultStage += 13;
            windowFlags = 1;
            window = null;
        }
        int dimStage;
        if (Integer.parseInt(guard) != 0) {
            dimStage = resultStage + 4;
        } else {
            // Flag value 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND; without it the
            // setDimAmount call below has no visible effect.
            window.addFlags(windowFlags);
            window = getWindow();
            dimStage = resultStage + 5;
            guard = "";
        }
        Resources resources;
        int dimAmountResId;
        if (dimStage != 0) {
            resources = getResources();
            guard = "";
            dimAmountResId = R.string.widgetConfigDimAmount;
            dimStage = 0;
        } else {
            dimStage += 10;
            dimAmountResId = 1;
            resources = null;
        }
        float dimAmount;
        if (Integer.parseInt(guard) != 0) {
            dimStage += 7;
            dimAmount = 1.0F;
        } else {
            // The dim level is stored as a string resource and parsed here; a value that is not a
            // valid float makes Float.parseFloat throw NumberFormatException, and Window expects a
            // value from 0 to 1.
            dimAmount = Float.parseFloat(resources.getString(dimAmountResId));
            dimStage += 2;
            guard = "";
        }
        int layoutResId;
        FastBalanceWidgetConfiguration target;
        if (dimStage != 0) {
            // Dims whatever lies behind the activity's window by the parsed amount, so the home
            // screen shows through darkened behind the configuration dialog.
            window.setDimAmount(dimAmount);
            layoutResId = R.layout.widget_fastbalance_configuration;
            target = this;
            guard = "";
            dimStage = 0;
        } else {
            dimStage += 7;
            target = null;
            layoutResId = 1;
        }
        int lightViewStage;
        if (Integer.parseInt(guard) != 0) {
            lightViewStage = dimStage + 11;
        } else {
            // Must come before every findViewById below; before the content view is set those
            // lookups return null and the later checkNotNull calls fail.
            target.setContentView(layoutResId);
            lightViewStage = dimStage + 6;
            target = this;
            guard = "";
        }
        int lightViewId;
        AppCompatActivity lightViewActivity;
        if (lightViewStage != 0) {
            lightViewId = R.id.included_widget_light;
            lightViewActivity = this;
            guard = "";
            lightViewStage = 0;
        } else {
            lightViewStage += 8;
            lightViewActivity = null;
            lightViewId = 1;
        }
        if (Integer.parseInt(guard) != 0) {
            lightViewStage += 14;
        } else {
            // Stores the root of the included light preview; title, update details, list and
            // transparency code all search inside this root.
            target.lightWidgetView = lightViewActivity.findViewById(lightViewId);
            lightViewStage += 3;
            target = this;
            guard = "";
        }
        int darkViewId;
        AppCompatActivity darkViewActivity;
        int darkViewStage;
        if (lightViewStage != 0) {
            darkViewId = R.id.included_widget_dark;
            darkViewActivity = this;
            guard = "";
            darkViewStage = 0;
        } else {
            darkViewActivity = null;
            darkViewStage = lightViewStage + 9;
            darkViewId = 1;
        }
        if (Integer.parseInt(guard) != 0) {
            darkViewStage += 4;
        } else {
            // Stores the dark preview root; it repeats the child ids of the light preview, so one
            // id constant finds the matching view in either root.
            target.darkWidgetView = darkViewActivity.findViewById(darkViewId);
            darkViewStage += 15;
            target = this;
            guard = "";
        }
        int checkBoxId;
        AppCompatActivity checkBoxActivity;
        int checkBoxStage;
        if (darkViewStage != 0) {
            checkBoxId = R.id.checkbox_transparency;
            checkBoxActivity = this;
            guard = "";
            checkBoxStage = 0;
        } else {
            checkBoxStage = darkViewStage + 11;
            checkBoxActivity = null;
            checkBoxId = 1;
        }
        if (Integer.parseInt(guard) != 0) {
            checkBoxStage += 10;
        } else {
            // The cast requires the layout's transparency view to be a CheckBox; a different view
            // type throws ClassCastException here.
            target.transparencyCheckBox = (CheckBox) checkBoxActivity.findViewById(checkBoxId);
            checkBoxStage += 12;
            guard = "";
        }
        int themeGroupId;
        FastBalanceWidgetConfiguration groupOwner;
        FastBalanceWidgetConfiguration titleOwner;
        if (checkBoxStage != 0) {
            themeGroupId = R.id.radiogroup_themes;
            groupOwner = this;
            titleOwner = groupOwner;
            guard = "";
            checkBoxStage = 0;
        } else {
            checkBoxStage += 10;
            groupOwner = null;
            titleOwner = null;
            themeGroupId = 1;
        }
        RadioGroup group;
        if (Integer.parseInt(guard) != 0) {
            checkBoxStage += 14;
            group = null;
        } else {
            // The found group is kept in a local and only written to the themeGroup field in the
            // next step.
            group = (RadioGroup) groupOwner.findViewById(themeGroupId);
            checkBoxStage += 9;
            guard = "";
        }
        StringBuilder titleBuilder;
        if (checkBoxStage != 0) {
            titleOwner.themeGroup = group;
            titleBuilder = new StringBuilder();
            titleOwner = this;
            guard = "";
            checkBoxStage = 0;
        } else {
            checkBoxStage += 8;
            titleBuilder = null;
        }
        Context appNameContext;
        int appNameResId;
        if (Integer.parseInt(guard) != 0) {
            checkBoxStage += 12;
            appNameContext = null;
            appNameResId = 1;
        } else {
            appNameResId = com.beltera.mcs.R.string.app_name;
            checkBoxStage += 10;
            appNameContext = this;
        }
        int titleSeed;
        if (checkBoxStage != 0) {
            // Starts the widget title with the app name from another module's resources.
            titleBuilder.append(appNameContext.getString(appNameResId));
            titleSeed = StringDecoder.seed();
        } else {
            titleSeed = 1;
        }
        String titleSeparator;
        if (titleSeed * 4 % titleSeed == 0) {
            titleSeparator = "";
        } else {
            titleSeparator = StringDecoder.decode("", 70);
        }
        String titleGuard;
        int titleStage;
        if (Integer.parseInt("") != 0) {
            titleGuard = "";
            titleStage = 6;
        } else {
            // Decodes the separator text placed between the app name and the fast-balance title.
            titleSeparator = StringDecoder.decode(titleSeparator, 166);
            titleGuard = "";
            titleStage = 12;
        }
        Context titleContext;
        if (titleStage != 0) {
            titleBuilder.append(titleSeparator);
            titleContext = this;
            titleGuard = "";
            titleStage = 0;
        } else {
            titleStage += 15;
            titleContext = null;
        }
        String fastBalanceTitle;
        if (Integer.parseInt(titleGuard) != 0) {
            titleStage += 8;
            fastBalanceTitle = null;
        } else {
            fastBalanceTitle = titleContext.getString(R.string.fastbalance_title_fast_balance);
            titleStage += 13;
            titleGuard = "";
        }
        int dateStage;
        if (titleStage != 0) {
            // Title becomes app name, decoded separator and fast-balance title in that order; with
            // app name A and title B the result is A, the separator, then B.
            titleOwner.title = titleBuilder.append(fastBalanceTitle).toString();
            titleGuard = "";
            dateStage = 0;
        } else {
            dateStage = titleStage + 5;
        }
        StringBuilder dateBuilder;
        if (Integer.parseInt(titleGuard) != 0) {
            dateStage += 10;
            dateBuilder = null;
        } else {
            // Begins the "last updated" text that both previews show under their lists.
            dateBuilder = new StringBuilder();
            dateStage += 6;
            titleGuard = "";
        }
        Resources prefixResources;
        int datePrefixResId;
        int dateFormatStage;
        if (dateStage != 0) {
            prefixResources = getResources();
            datePrefixResId = R.string.fastbalance_widget_fast_balance_date_prefix;
            titleGuard = "";
            dateFormatStage = 0;
        } else {
            dateFormatStage = dateStage + 4;
            prefixResources = null;
            datePrefixResId = 1;
        }
        if (Integer.parseInt(titleGuard) != 0) {
            dateFormatStage += 10;
        } else {
            // The date prefix comes from a string resource and is followed by a single space
            // before the date.
            dateBuilder.append(prefixResources.getString(datePrefixResId));
            dateFormatStage += 13;
            titleGuard = "";
        }
        FastBalanceWidgetConfiguration formatterOwner;
        if (dateFormatStage != 0) {
            dateBuilder.append(' ');
            formatterOwner = this;
            titleGuard = "";
            dateFormatStage = 0;
        } else {
            dateFormatStage += 13;
            formatterOwner = null;
        }
        DateFormatter formatter;
        Date date;
        if (Integer.parseInt(titleGuard) != 0) {
            dateFormatStage += 13;
            formatter = null;
            date = null;
        } else {
            // Throws if no DateFormatter was injected, since getDateFormatter has no fallback.
            formatter = formatterOwner.getDateFormatter();
            // Takes the current moment from a Calendar in the default time zone and locale.
            date = Calendar.getInstance().getTime();
            dateFormatStage += 12;
        }
        int dateSeed;
        Date checkedDate;
        int dateSeedCopy;
        if (dateFormatStage != 0) {
            dateSeed = StringDecoder.seed();
            checkedDate = date;
            dateSeedCopy = dateSeed;
        } else {
            checkedDate = null;
            dateSeed = 1;
            dateSeedCopy = 1;
        }
        String dateCheckMessage;
        if (dateSeed * 5 % dateSeedCopy == 0) {
            dateCheckMessage = "";
        } else {
            dateCheckMessage = StringDecoder.decode("", 11);
        }
        String detailsGuard;
        int detailsStage;
        if (Integer.parseInt("") != 0) {
            detailsGuard = "";
            detailsStage = 5;
        } else {
            dateCheckMessage = StringDecoder.decode(dateCheckMessage, -76);
            detailsGuard = "";
            detailsStage = 12;
        }
        int defaultsMask;
        if (detailsStage != 0) {
            // Verifies that the Calendar produced a date before it is formatted.
            Intrinsics.checkNotNullExpressionValue(checkedDate, dateCheckMessage);
            detailsGuard = "";
            detailsStage = 0;
            defaultsMask = 2;
        } else {
            detailsStage += 10;
            defaultsMask = 1;
        }
        if (Integer.parseInt(detailsGuard) != 0) {
            detailsStage += 13;
        } else {
            // Passes null together with mask value 2; under Kotlin's default-argument convention
            // that bit makes the callee use its declared default for that parameter. With prefix P
            // the text becomes P, a space, then the formatted date.
            dateBuilder.append(DateFormatter.formatDateDefault(formatter, date, null, defaultsMask, null));
            detailsStage += 10;
            detailsGuard = "";
        }
        String updateText;
        FastBalanceWidgetConfiguration lightOwner;
        if (detailsStage != 0) {
            // The same text object is written to both previews' update detail views below.
            updateText = dateBuilder.toString();
            lightOwner = this;
            detailsGuard = "";
            detailsStage = 0;
        } else {
            detailsStage += 13;
            updateText = null;
            lightOwner = null;
        }
        View lightTitleView;
        if (Integer.parseInt(detailsGuard) != 0) {
            detailsStage += 12;
            lightTitleView = null;
        } else {
            lightTitleView = lightOwner.lightWidgetView;
            // Fails fast if the light root was not found, rather than letting the lookup below
            // throw a bare NullPointerException.
            Intrinsics.checkNotNull(lightTitleView);
            detailsStage += 2;
            detailsGuard = "";
        }
        // One id serves both previews: it is searched first under the light root and then under
        // the dark root.
        int titleViewId = R.id.widget_title;
        if (detailsStage != 0) {
            lightTitleView = lightTitleView.findViewById(R.id.widget_title);
            detailsGuard = "";
        }
        View lightTitleCheck;
        int lightTitleSeed;
        int lightTitleSeedCopy;
        if (Integer.parseInt(detailsGuard) != 0) {
            lightTitleCheck = null;
            lightTitleSeed = 1;
            lightTitleSeedCopy = 1;
        } else {
            lightTitleSeed = StringDecoder.seed();
            lightTitleCheck = lightTitleView;
            lightTitleSeedCopy = lightTitleSeed;
        }
        String lightTitleMessage;
        if (lightTitleSeed * 3 % lightTitleSeedCopy != 0) {
            lightTitleMessage = a1_2.b(36, "");
        } else {
            lightTitleMessage = "";
        }
        String lightTitleGuard;
        int lightTitleStage;
        if (Integer.parseInt("") != 0) {
            lightTitleGuard = "";
            lightTitleStage = 4;
        } else {
            lightTitleMessage = StringDecoder.decode(lightTitleMessage, 6);
            lightTitleGuard = "";
            lightTitleStage = 12;
        }
        TextView lightTitleText;
        FastBalanceWidgetConfiguration lightTitleOwner;
        int darkTitleStage;
        if (lightTitleStage != 0) {
            // Checks the looked-up title view before the cast, so a layout missing widget_title
            // fails here with a message.
            Intrinsics.checkNotNull(lightTitleCheck, lightTitleMessage);
            lightTitleText = (TextView) lightTitleView;
            lightTitleOwner = this;
            lightTitleGuard = "";
            darkTitleStage = 0;
        } else {
            darkTitleStage = lightTitleStage + 6;
            lightTitleText = null;
            lightTitleOwner = null;
        }
        if (Integer.parseInt(lightTitleGuard) != 0) {
            darkTitleStage += 10;
        } else {
            // Shows the title built above in the light preview.
            lightTitleText.setText(lightTitleOwner.title);
            darkTitleStage += 3;
            lightTitleGuard = "";
        }
        View darkTitleView;
        if (darkTitleStage != 0) {
            darkTitleView = this.darkWidgetView;
            lightTitleGuard = "";
            darkTitleStage = 0;
        } else {
            darkTitleStage += 13;
            darkTitleView = null;
        }
        if (Integer.parseInt(lightTitleGuard) != 0) {
            darkTitleStage += 8;
            titleViewId = 1;
        } else {
            // The dark root must exist before its title view can be searched.
            Intrinsics.checkNotNull(darkTitleView);
            darkTitleStage += 10;
        }
        View darkTitleFound;
        int darkTitleSeed;
        if (darkTitleStage != 0) {
            darkTitleFound = darkTitleView.findViewById(titleViewId);
            darkTitleSeed = StringDecoder.seed();
            darkTitleView = darkTitleFound;
        } else {
            darkTitleFound = null;
            darkTitleSeed = 1;
        }
        String darkTitleMessage;
        if (darkTitleSeed * 4 % darkTitleSeed != 0) {
            darkTitleMessage = StringDecoder.decode("", 126);
        } else {
            darkTitleMessage = "";
        }
        String darkTitleGuard;
        int updateStage;
        if (Integer.parseInt("") != 0) {
            darkTitleGuard = "";
            updateStage = 7;
        } else {
            darkTitleMessage = StringDecoder.decode(darkTitleMessage, 531);
            darkTitleGuard = "";
            updateStage = 9;
        }
        TextView darkTitleText;
        FastBalanceWidgetConfiguration darkTitleOwner;
        if (updateStage != 0) {
            // The title lookup under the dark root must succeed before the TextView cast.
            Intrinsics.checkNotNull(darkTitleFound, darkTitleMessage);
            darkTitleText = (TextView) darkTitleView;
            darkTitleOwner = this;
            darkTitleGuard = "";
            updateStage = 0;
        } else {
            updateStage += 12;
            darkTitleOwner = null;
            darkTitleText = null;
        }
        if (Integer.parseInt(darkTitleGuard) != 0) {
            updateStage += 5;
        } else {
            // Puts the same title in the dark preview so both previews read alike.
            darkTitleText.setText(darkTitleOwner.title);
            updateStage += 15;
            darkTitleGuard = "";
        }
        View lightDetailsView;
        if (updateStage != 0) {
            lightDetailsView = this.lightWidgetView;
            darkTitleGuard = "";
            updateStage = 0;
        } else {
            updateStage += 7;
            lightDetailsView = null;
        }
        int parseInt1 = Integer.parseInt(darkTitleGuard);
        int updateDetailsId = R.id.widget_update_details;
        int lightUpdateDetailsId;
        if (parseInt1 != 0) {
            updateStage += 13;
            lightUpdateDetailsId = 1;
        } else {
            // The light root is checked again because it is a field and is reread rather than
            // taken from the earlier local.
            Intrinsics.checkNotNull(lightDetailsView);
            updateStage += 13;
            lightUpdateDetailsId = R.id.widget_update_details;
        }
        View lightDetailsFound;
        int lightDetailsSeed;
        if (updateStage != 0) {
            // Finds the update-details TextView inside the light preview.
            lightDetailsFound = lightDetailsView.findViewById(lightUpdateDetailsId);
            lightDetailsSeed = StringDecoder.seed();
            lightDetailsView = lightDetailsFound;
        } else {
            lightDetailsFound = null;
            lightDetailsSeed = 1;
        }
        String lightDetailsMessage;
        if (lightDetailsSeed * 5 % lightDetailsSeed == 0) {
            lightDetailsMessage = "";
        } else {
            lightDetailsMessage = StringDecoder.decode("", 90);
        }
        String updateGuard;
        int darkUpdateStage;
        if (Integer.parseInt("") != 0) {
            updateGuard = "";
            darkUpdateStage = 12;
        } else {
            lightDetailsMessage = StringDecoder.decode(lightDetailsMessage, 57);
            updateGuard = "";
            darkUpdateStage = 9;
        }
        TextView lightDetailsText;
        String lightUpdateText;
        if (darkUpdateStage != 0) {
            Intrinsics.checkNotNull(lightDetailsFound, lightDetailsMessage);
            lightDetailsText = (TextView) lightDetailsView;
            updateGuard = "";
            lightUpdateText = updateText;
            darkUpdateStage = 0;
        } else {
            darkUpdateStage += 5;
            lightUpdateText = null;
            lightDetailsText = null;
        }
        View darkDetailsView;
        if (Integer.parseInt(updateGuard) != 0) {
            darkUpdateStage += 15;
            darkDetailsView = null;
        } else {
            // Writes the prefix-and-date text into the light preview.
            lightDetailsText.setText(lightUpdateText);
            darkDetailsView = this.darkWidgetView;
            darkUpdateStage += 7;
            updateGuard = "";
        }
        if (darkUpdateStage != 0) {
            Intrinsics.checkNotNull(darkDetailsView);
            updateGuard = "";
            darkUpdateStage = 0;
        } else {
            darkUpdateStage += 13;
            updateDetailsId = 1;
        }
        View darkDetailsFound;
        if (Integer.parseInt(updateGuard) != 0) {
            darkUpdateStage += 8;
            darkDetailsFound = null;
        } else {
            // The same update-details id is now searched under the dark root.
            darkDetailsFound = darkDetailsView.findViewById(updateDetailsId);
            darkUpdateStage += 6;
            darkDetailsView = darkDetailsFound;
        }
        int darkDetailsSeed;
        int darkDetailsSeedCopy;
        int darkDetailsFactor;
        if (darkUpdateStage != 0) {
            darkDetailsSeed = StringDecoder.seed();
            darkDetailsSeedCopy = darkDetailsSeed;
            darkDetailsFactor = 4;
        } else {
            darkDetailsSeed = 1;
            darkDetailsSeedCopy = 1;
            darkDetailsFactor = 1;
        }
        String darkDetailsMessage;
        if (darkDetailsSeed * darkDetailsFactor % darkDetailsSeedCopy != 0) {
            darkDetailsMessage = a1_2.b(29, "");
        } else {
            darkDetailsMessage = "";
        }
        String listenerGuard;
        int listenerStage;
        if (Integer.parseInt("") != 0) {
            listenerGuard = "";
            listenerStage = 7;
        } else {
            darkDetailsMessage = StringDecoder.decode(darkDetailsMessage, 72);
            listenerStage = 11;
            listenerGuard = "";
        }
        TextView darkDetailsText;
        if (listenerStage != 0) {
            Intrinsics.checkNotNull(darkDetailsFound, darkDetailsMessage);
            darkDetailsText = (TextView) darkDetailsView;
            listenerGuard = "";
            listenerStage = 0;
        } else {
            listenerStage += 8;
            updateText = null;
            darkDetailsText = null;
        }
        CompoundButton transparencyButton;
        if (Integer.parseInt(listenerGuard) != 0) {
            listenerStage += 6;
            transparencyButton = null;
        } else {
            // Writes the same date text into the dark preview.
            darkDetailsText.setText(updateText);
            transparencyButton = transparencyCheckBox;
            listenerStage += 13;
            listenerGuard = "";
        }
        FastBalanceWidgetConfiguration checkListenerOwner;
        int checkListenerStage;
        if (listenerStage != 0) {
            Intrinsics.checkNotNull(transparencyButton);
            checkListenerOwner = this;
            listenerGuard = "";
            checkListenerStage = 0;
        } else {
            checkListenerStage = listenerStage + 4;
            checkListenerOwner = null;
        }
        FastBalanceWidgetConfiguration themeOwner;
        if (Integer.parseInt(listenerGuard) != 0) {
            checkListenerStage += 10;
            themeOwner = null;
        } else {
            FastBalanceWidgetConfiguration owner = checkListenerOwner;
            // The listener receives the owning activity explicitly; every toggle recomputes the
            // alpha of all four preview images from the new checked state.
            transparencyButton.setOnCheckedChangeListener((buttonView, isChecked) -> applyTransparency$lambda$1(owner, buttonView, isChecked));
            checkListenerStage += 4;
            themeOwner = this;
            listenerGuard = "";
        }
        RadioGroup themes;
        int themeListenerStage;
        if (checkListenerStage != 0) {
            themes = themeOwner.themeGroup;
            Intrinsics.checkNotNull(themes);
            listenerGuard = "";
            themeListenerStage = 0;
        } else {
            themeListenerStage = checkListenerStage + 4;
            themes = null;
        }
        if (Integer.parseInt(listenerGuard) != 0) {
            themeListenerStage += 5;
        } else {
            FastBalanceWidgetConfiguration owner = this;
            // Theme changes only swap which preview is visible; the chosen theme is read again
            // from the group when Done is pressed.
            themes.setOnCheckedChangeListener((changedGroup, checkedId) -> onThemeChanged$lambda$2(owner, changedGroup, checkedId));
            themeListenerStage += 15;
            listenerGuard = "";
        }
        int doneButtonId;
        AppCompatActivity doneActivity;
        int doneStage;
        if (themeListenerStage != 0) {
            doneButtonId = R.id.button_done;
            doneActivity = this;
            listenerGuard = "";
            doneStage = 0;
        } else {
            doneStage = themeListenerStage + 11;
            doneActivity = null;
            doneButtonId = 1;
        }
        View doneButton;
        View.OnClickListener doneListener;
        if (Integer.parseInt(listenerGuard) != 0) {
            doneStage += 7;
            doneButton = null;
            doneListener = null;
            spareGuard = listenerGuard;
        } else {
            // The done button is looked up in the activity layout, not inside either preview root.
            doneButton = doneActivity.findViewById(doneButtonId);
            FastBalanceWidgetConfiguration owner = this;
            doneListener = clicked -> onDoneClicked$lambda$3(owner, clicked);
            doneStage += 11;
        }
        if (doneStage != 0) {
            // The done handler is registered through AgentHooks instead of a direct
            // setOnClickListener call on the view.
            AgentHooks.setOnClickListener(doneButton, doneListener);
            // Runs after both preview roots are stored, because it searches for the list views
            // inside them.
            loadPreviewAccounts();
        } else {
            finalGuard = spareGuard;
        }
        // Reads the extras of the intent that launched the activity; a launch without extras
        // leaves appWidgetId at 0.
        BaseBundle extras = (Integer.parseInt(finalGuard) == 0 ? getIntent() : fallbackIntent).getExtras();
        if (extras != null) {
            int extrasSeed = StringDecoder.seed();
            // Reads the widget id under the decoded extra key, defaulting to 0 when the key is
            // missing.
            appWidgetId = extras.getInt(StringDecoder.decode(extrasSeed * 2 % extrasSeed != 0 ? a1_2.b(78, "") : "",
                    144), 0);
        }
        // With no widget id the activity closes at once, and the earlier RESULT_CANCELED stays as
        // the result.
        if (appWidgetId == 0) {
            finish();
        }
    }

    // Fills both widget previews with sample accounts read from a raw resource.
    private final void loadPreviewAccounts() {
        // Reads a bundled JSON array of sample accounts and binds it to the list in each preview.
        Resources resources = getResources();
        String finalGuard = "";
        int parseInt = Integer.parseInt("");
        String spareGuard = "";
        ListView darkList = null;
        String guard;
        int openStage;
        InputStream stream;
        if (parseInt != 0) {
            guard = "";
            openStage = 7;
            stream = null;
        } else {
            // Opens the raw preview-data resource as a byte stream; the reader built from it is
            // closed after the text is read.
            stream = resources.openRawResource(R.raw.widget_fastbalance_preview_data);
            openStage = 10;
            guard = "";
        }
        int bufferSize = 256;
        int dividend;
        InputStream checkedStream;
        int divisor;
        if (openStage != 0) {
            dividend = 719;
            checkedStream = stream;
            divisor = 188;
            guard = "";
        } else {
            checkedStream = null;
            dividend = 256;
            divisor = 256;
        }
        int parseInt1 = Integer.parseInt(guard);
        int dividedListId = 1;
        int messageKey;
        int streamSeed;
        if (parseInt1 != 0) {
            messageKey = 1;
            streamSeed = 1;
        } else {
            // Integer division makes 719 / 188 equal 3, which becomes the first argument for the
            // check message built next.
            messageKey = dividend / divisor;
            streamSeed = a1_2.a();
        }
        String streamMessage = a1_2.b(messageKey,
                streamSeed * 3 % streamSeed == 0 ? ""
                : a1_2.b(39, ""));
        int readerStage;
        String readerGuard;
        Charset charset;
        if (Integer.parseInt("") != 0) {
            readerStage = 13;
            readerGuard = "";
            stream = null;
            charset = null;
        } else {
            // Confirms the resource stream was opened before a reader is wrapped around it.
            Intrinsics.checkNotNullExpressionValue(checkedStream, streamMessage);
            // The preview JSON is decoded as UTF-8 whatever the platform default charset is.
            charset = Charsets.UTF_8;
            readerGuard = "";
            readerStage = 14;
        }
        InputStreamReader reader;
        if (readerStage != 0) {
            reader = new InputStreamReader(stream, charset);
            readerGuard = "";
        } else {
            reader = null;
        }
        if (Integer.parseInt(readerGuard) != 0) {
            reader = null;
        } else {
            // 8192 is the buffer size in chars for the BufferedReader created below.
            bufferSize = 8192;
        }
        BufferedReader bufferedReader;
        // An InputStreamReader is never a BufferedReader, so this test takes the else branch and
        // wraps the reader.
        if ((Object) reader instanceof BufferedReader) {
            bufferedReader = (BufferedReader) (Object) reader;
        } else {
            bufferedReader = new BufferedReader(reader, bufferSize);
        }
        String json;
        try {
            // readText reads the whole resource into one string, so the file must be small enough
            // to hold in memory.
            json = TextStreamsKt.readText(Integer.parseInt("") != 0 ? null : bufferedReader);
        } catch (Throwable error) {
            try {
                // Rethrows the read error after the finally block has closed the reader.
                throw error;
            } finally {
                // On failure the reader is closed and any error from close is added as suppressed
                // to the read error instead of replacing it.
                CloseableKt.closeFinally(bufferedReader, error);
            }
        }
        // On success the reader, and with it the resource stream, is closed normally.
        CloseableKt.closeFinally(bufferedReader, null);
        Gson mapper = new Gson();
        String parseGuard;
        Object parsed;
        int parseStage;
        if (Integer.parseInt("") != 0) {
            parseGuard = "";
            parsed = null;
            parseStage = 12;
        } else {
            // Gson maps the JSON array straight onto an AccountInfo array; empty input makes
            // fromJson return null, which the check below rejects.
            parsed = mapper.fromJson(json, AccountInfo[].class);
            parseStage = 10;
            parseGuard = "";
        }
        int keyBase;
        Object checkedParsed;
        int keyOffset;
        if (parseStage != 0) {
            keyBase = 80;
            checkedParsed = parsed;
            keyOffset = -44;
            parseGuard = "";
        } else {
            checkedParsed = null;
            keyBase = 0;
            keyOffset = 0;
        }
        int arrayKey;
        int arraySeed;
        if (Integer.parseInt(parseGuard) != 0) {
            arrayKey = 1;
            arraySeed = 1;
        } else {
            // 80 plus -44 gives 36 as the first argument of the check message.
            arrayKey = keyBase + keyOffset;
            arraySeed = a1_2.a();
        }
        String arrayMessage = a1_2.b(arrayKey, arraySeed * 4 % arraySeed == 0 ? "" : StringDecoder.decode("", 86));
        int adapterStage;
        List accounts;
        String listGuard;
        if (Integer.parseInt("") != 0) {
            listGuard = "";
            adapterStage = 10;
            accounts = null;
        } else {
            // Fails with a message when the JSON produced no array, for example an empty resource.
            Intrinsics.checkNotNullExpressionValue(checkedParsed, arrayMessage);
            // Copies the parsed array into a List, which both adapters share.
            accounts = ArraysKt.toList((Object[]) parsed);
            adapterStage = 5;
            listGuard = "";
        }
        AccountAdapter adapter;
        int listStage;
        if (adapterStage != 0) {
            // The light adapter is given the widget_light layout id, which getView uses to inflate
            // light rows.
            adapter = new AccountAdapter(this, accounts, R.layout.widget_light);
            listGuard = "";
            listStage = 0;
        } else {
            accounts = null;
            listStage = adapterStage + 14;
            adapter = null;
        }
        AccountAdapter lightAdapter;
        if (Integer.parseInt(listGuard) != 0) {
            listStage += 10;
            lightAdapter = null;
        } else {
            // A second adapter over the same list but tagged widget_dark, so its rows inflate the
            // dark item layout.
            AccountAdapter darkAdapter = new AccountAdapter(this, accounts, R.layout.widget_dark);
            listStage += 8;
            lightAdapter = adapter;
            adapter = darkAdapter;
            listGuard = "";
        }
        View lightView;
        if (listStage != 0) {
            lightView = this.lightWidgetView;
            listGuard = "";
            listStage = 0;
        } else {
            listStage += 11;
            adapter = null;
            lightView = null;
        }
        int lightListId;
        if (Integer.parseInt(listGuard) != 0) {
            listStage += 7;
            lightListId = 1;
        } else {
            Intrinsics.checkNotNull(lightView);
            lightListId = R.id.lv_widget_accounts;
            listStage += 15;
            listGuard = "";
        }
        ListView lightList;
        int dividedStage;
        if (listStage != 0) {
            // The light preview's list uses the lv_widget_accounts id.
            lightList = (ListView) lightView.findViewById(lightListId);
            listGuard = "";
            dividedStage = 0;
        } else {
            dividedStage = listStage + 12;
            lightList = null;
        }
        View darkView;
        if (Integer.parseInt(listGuard) != 0) {
            dividedStage += 9;
            lightList = null;
            darkView = null;
        } else {
            darkView = darkWidgetView;
            dividedStage += 7;
            listGuard = "";
        }
        if (dividedStage != 0) {
            Intrinsics.checkNotNull(darkView);
            dividedListId = R.id.lv_widget_accounts_divided;
            listGuard = "";
            dividedStage = 0;
        } else {
            dividedStage += 4;
        }
        ListView dividedList;
        if (Integer.parseInt(listGuard) != 0) {
            dividedStage += 9;
            dividedList = null;
            spareGuard = listGuard;
        } else {
            // The dark preview uses a separate list id, lv_widget_accounts_divided, not the light
            // one.
            dividedList = (ListView) darkView.findViewById(dividedListId);
            dividedStage += 9;
        }
        if (dividedStage != 0) {
            Intrinsics.checkNotNull(lightList);
            // Binds the light list to the light-row adapter.
            lightList.setAdapter(lightAdapter);
            darkList = dividedList;
            dividedStage = 0;
        } else {
            dividedStage += 11;
            finalGuard = spareGuard;
        }
        if (Integer.parseInt(finalGuard) != 0) {
            dividedStage += 6;
        } else {
            Intrinsics.checkNotNull(darkList);
            // Binds the dark list to the dark-row adapter.
            darkList.setAdapter(adapter);
            dividedStage += 11;
        }
        if (dividedStage != 0) {
            // Both lists are made visible explicitly once their adapters are set.
            lightList.setVisibility(View.VISIBLE);
        }
        darkList.setVisibility(View.VISIBLE);
    }

    // Applies the transparency choice to the title bar and background of both previews.
    private static final void applyTransparency$lambda$1(FastBalanceWidgetConfiguration this$0, CompoundButton buttonView, boolean isChecked) {
        int paramSeed = a1_2.a();
        // Kotlin parameter check on the captured activity before any of its fields are read.
        Intrinsics.checkNotNullParameter(this$0, a1_2.b(158, paramSeed * 4 % paramSeed == 0 ? "" : StringDecoder.decode("", 33)));
        String finalGuard = "";
        int parseInt = Integer.parseInt("");
        int backgroundFactor = 5;
        String spareGuard = "";
        View darkBackgroundFound = null;
        String guard;
        int titleBarStage;
        View lightRoot;
        View lightTitleBar;
        if (parseInt != 0) {
            guard = "";
            titleBarStage = 6;
            lightRoot = null;
            lightTitleBar = null;
        } else {
            lightRoot = this$0.lightWidgetView;
            lightTitleBar = lightRoot;
            titleBarStage = 5;
            guard = "";
        }
        int titleBarId = R.id.widget_title_bar_background;
        int darkBackgroundStage = 0;
        int darkBackgroundKey = 4;
        int darkBackgroundSeed = 1;
        int lightTitleBarId;
        int titleBarStep;
        if (titleBarStage != 0) {
            Intrinsics.checkNotNull(lightRoot);
            guard = "";
            lightTitleBarId = R.id.widget_title_bar_background;
            titleBarStep = 0;
        } else {
            titleBarStep = titleBarStage + 4;
            lightTitleBarId = 1;
        }
        int titleBarCheckStage;
        int titleBarKey;
        View lightTitleBarFound;
        if (Integer.parseInt(guard) != 0) {
            titleBarCheckStage = titleBarStep + 13;
            titleBarKey = 0;
            lightTitleBarFound = null;
        } else {
            // Looks up the title bar image inside the light preview; the same id is searched in
            // the dark preview next.
            lightTitleBarFound = lightTitleBar.findViewById(lightTitleBarId);
            titleBarKey = 30;
            titleBarCheckStage = titleBarStep + 13;
            lightTitleBar = lightTitleBarFound;
        }
        int titleBarSeed;
        if (titleBarCheckStage != 0) {
            // 30 minus 19 gives 11 as the first argument of the check message that follows.
            titleBarKey -= 19;
            titleBarSeed = a1_2.a();
        } else {
            titleBarKey = 1;
            titleBarSeed = 1;
        }
        Intrinsics.checkNotNull(lightTitleBarFound,
                a1_2.b(titleBarKey,
                titleBarSeed * 4 % titleBarSeed == 0 ? ""
                : StringDecoder.decode("",
                66)));
        ((ImageView) lightTitleBar)
                .setImageAlpha(isChecked ? this$0.getResources().getInteger(R.integer.widgetTransparencyTitleBar) : 255);
        View darkTitleBar = this$0.darkWidgetView;
        String darkTitleBarGuard;
        int darkTitleBarStage;
        if (Integer.parseInt("") != 0) {
            darkTitleBarGuard = "";
            titleBarId = 1;
            darkTitleBarStage = 14;
        } else {
            Intrinsics.checkNotNull(darkTitleBar);
            darkTitleBarGuard = "";
            darkTitleBarStage = 11;
        }
        View darkTitleBarFound;
        if (darkTitleBarStage != 0) {
            // The dark title bar shares the title-bar id with the light one but has its own alpha
            // resource below.
            darkTitleBarFound = darkTitleBar.findViewById(titleBarId);
            darkTitleBarGuard = "";
            darkTitleBar = darkTitleBarFound;
            darkTitleBarStage = 0;
        } else {
            darkTitleBarStage += 7;
            darkTitleBarFound = null;
        }
        int darkTitleBarKey;
        if (Integer.parseInt(darkTitleBarGuard) != 0) {
            darkTitleBarStage += 11;
            darkTitleBarKey = 1;
        } else {
            darkTitleBarKey = 1275;
            darkTitleBarStage += 3;
        }
        int darkBackgroundFactor = 2;
        int darkTitleBarSeed;
        int darkTitleBarSeedCopy;
        int darkTitleBarFactor;
        if (darkTitleBarStage != 0) {
            darkTitleBarSeed = a1_2.a();
            darkTitleBarSeedCopy = darkTitleBarSeed;
            darkTitleBarFactor = 2;
        } else {
            darkTitleBarSeed = 1;
            darkTitleBarSeedCopy = 1;
            darkTitleBarFactor = 1;
        }
        Intrinsics.checkNotNull(darkTitleBarFound,
                a1_2.b(darkTitleBarKey,
                darkTitleBarSeed * darkTitleBarFactor % darkTitleBarSeedCopy != 0 ? a1_2.b(58, "")
                : ""));
        ((ImageView) darkTitleBar)
                .setImageAlpha(isChecked ? this$0.getResources().getInteger(R.integer.widgetTransparencyTitleBarDark)
                : 255);
        View lightBackground = this$0.lightWidgetView;
        int parseInt1 = Integer.parseInt("");
        int backgroundId = R.id.widget_background;
        String lightBackgroundGuard;
        int lightBackgroundStage;
        int lightBackgroundId;
        if (parseInt1 != 0) {
            lightBackgroundGuard = "";
            lightBackgroundStage = 6;
            lightBackgroundId = 1;
        } else {
            Intrinsics.checkNotNull(lightBackground);
            lightBackgroundGuard = "";
            lightBackgroundId = R.id.widget_background;
            lightBackgroundStage = 13;
        }
        View lightBackgroundFound;
        int lightBackgroundStep;
        if (lightBackgroundStage != 0) {
            // Looks up the full-size background image of the light preview.
            lightBackgroundFound = lightBackground.findViewById(lightBackgroundId);
            lightBackgroundGuard = "";
            lightBackground = lightBackgroundFound;
            lightBackgroundStep = 0;
        } else {
            lightBackgroundStep = lightBackgroundStage + 13;
            lightBackgroundFound = null;
        }
        int lightBackgroundCheckStage;
        int lightBackgroundKey;
        if (Integer.parseInt(lightBackgroundGuard) != 0) {
            lightBackgroundCheckStage = lightBackgroundStep + 14;
            lightBackgroundKey = 1;
        } else {
            lightBackgroundCheckStage = lightBackgroundStep + 4;
            lightBackgroundKey = 3;
        }
        int lightBackgroundSeed;
        if (lightBackgroundCheckStage != 0) {
            lightBackgroundSeed = a1_2.a();
        } else {
            backgroundFactor = 1;
            lightBackgroundSeed = 1;
        }
        Intrinsics.checkNotNull(lightBackgroundFound,
                a1_2.b(lightBackgroundKey,
                lightBackgroundSeed * backgroundFactor % lightBackgroundSeed == 0 ? ""
                : a1_2.b(94, "")));
        ((ImageView) lightBackground)
                .setImageAlpha(isChecked ? this$0.getResources().getInteger(R.integer.widgetTransparencyBackground) : 255);
        View darkBackground = this$0.darkWidgetView;
        int darkBackgroundStep;
        if (Integer.parseInt("") != 0) {
            darkBackgroundStep = 10;
            spareGuard = "";
            backgroundId = 1;
        } else {
            Intrinsics.checkNotNull(darkBackground);
            darkBackgroundStep = 12;
        }
        if (darkBackgroundStep != 0) {
            // Same background id, searched under the dark root.
            darkBackgroundFound = darkBackground.findViewById(backgroundId);
            darkBackground = darkBackgroundFound;
        } else {
            darkBackgroundStage = darkBackgroundStep + 6;
            finalGuard = spareGuard;
        }
        if (Integer.parseInt(finalGuard) != 0) {
            darkBackgroundStage += 8;
            darkBackgroundKey = 1;
        } else {
            darkBackgroundStage += 14;
        }
        int darkBackgroundSeedCopy;
        if (darkBackgroundStage != 0) {
            darkBackgroundSeed = a1_2.a();
            darkBackgroundSeedCopy = darkBackgroundSeed;
        } else {
            darkBackgroundSeedCopy = 1;
            darkBackgroundFactor = 1;
        }
        Intrinsics.checkNotNull(darkBackgroundFound,
                a1_2.b(darkBackgroundKey,
                darkBackgroundSeed * darkBackgroundFactor % darkBackgroundSeedCopy == 0 ? ""
                : a1_2.b(76, "")));
        ((ImageView) darkBackground)
                .setImageAlpha(isChecked ? this$0.getResources().getInteger(R.integer.widgetTransparencyBackgroundDark)
                : 255);
    }

    // Hides the preview of the other theme and shows the one that was picked.
    private static final void onThemeChanged$lambda$2(FastBalanceWidgetConfiguration this$0, RadioGroup group, int checkedId) {
        int paramSeed = a1_2.a();
        Intrinsics.checkNotNullParameter(this$0, a1_2.b(66, paramSeed * 3 % paramSeed == 0 ? "" : a1_2.b(42, "")));
        // 8 is View.GONE, so the hidden preview takes no space in the layout.
        int hideValue = 8;
        View targetView;
        int visibility;
        switch (checkedId) {
            // Dark mode hides the light preview, then moves the target to the dark preview, which
            // is shown after the switch.
            case R.id.radiobutton_darkmode:
                {
                    targetView = this$0.lightWidgetView;
                    int hideStage;
                    if (Integer.parseInt("") != 0) {
                        hideStage = 12;
                        hideValue = 0;
                    } else {
                        Intrinsics.checkNotNull(targetView);
                        hideStage = 13;
                    }
                    if (hideStage != 0) {
                        targetView.setVisibility(hideValue);
                        targetView = this$0.darkWidgetView;
                    }
                    break;
                }
            // Light mode hides the dark preview and moves the target to the light preview.
            case R.id.radiobutton_lightmode:
                targetView = this$0.darkWidgetView;
                if (Integer.parseInt("") != 0) {
                    hideValue = 5;
                    visibility = 0;
                } else {
                    Intrinsics.checkNotNull(targetView);
                    visibility = 8;
                }
                if (hideValue != 0) {
                    targetView.setVisibility(visibility);
                    targetView = this$0.lightWidgetView;
                }
                break;
            // Any other id, including -1 when the group has no selection, is handled like light
            // mode.
            default:
                targetView = this$0.darkWidgetView;
                if (Integer.parseInt("") != 0) {
                    hideValue = 7;
                    visibility = 0;
                } else {
                    Intrinsics.checkNotNull(targetView);
                    visibility = 8;
                }
                if (hideValue != 0) {
                    targetView.setVisibility(visibility);
                    targetView = this$0.lightWidgetView;
                }
                break;
        }
        Intrinsics.checkNotNull(targetView);
        // Shows the preview left in the target after the switch, so exactly one preview is
        // visible.
        targetView.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the Done button by saving settings, announcing the widget id and closing with a
     * successful result.
     */
    private static final void onDoneClicked$lambda$3(FastBalanceWidgetConfiguration this$0, View it) {
        int paramSeed = a1_2.a();
        String paramMessage = paramSeed * 2 % paramSeed != 0 ? a1_2.b(64, "") : "";
        int sinkStage = 11;
        Intrinsics.checkNotNullParameter(this$0, a1_2.b(11, paramMessage));
        int parseInt = Integer.parseInt("");
        HandleId noHandle = null;
        Bus sink;
        if (parseInt != 0) {
            sink = null;
        } else {
            // Settings are saved before the post; Otto's Bus calls subscribers synchronously
            // inside post, so work they start runs after the values have been logged.
            this$0.saveSettings();
            // Throws if no Bus was injected, after saveSettings has already run.
            sink = this$0.getWidgetResultSink();
            sinkStage = 5;
        }
        // Posts the widget id wrapped in a HandleId; for id 42 subscribers receive new
        // HandleId(42).
        sink.post(sinkStage != 0 ? new HandleId(this$0.appWidgetId) : noHandle);
        Intent intent = new Intent();
        int extraSeed = a1_2.a();
        // The widget host expects the configured widget id back in the result intent together with
        // RESULT_OK.
        intent.putExtra(a1_2.b(49, extraSeed * 3 % extraSeed != 0 ? StringDecoder.decode("", 77) : ""),
                this$0.appWidgetId);
        // Replaces the RESULT_CANCELED set in onCreate, so the host keeps the widget.
        this$0.setResult(Activity.RESULT_OK, intent);
        this$0.finish();
    }

    // Stores the chosen layout, the title and the transparency flag for this widget.
    private final void saveSettings() {
        RadioGroup themes = this.themeGroup;
        Intrinsics.checkNotNull(themes);
        // Reads the current theme choice; with nothing checked the id is -1 and falls through to
        // the light layout.
        int checkedRadioButtonId = themes.getCheckedRadioButtonId();
        int themeLayoutId = R.layout.widget_light;
        switch (checkedRadioButtonId) {
            case R.id.radiobutton_darkmode:
                // Only the dark radio button selects widget_dark; every other id keeps
                // widget_light.
                themeLayoutId = R.layout.widget_dark;
                break;
            default:
                break;
        }
        String finalGuard = "";
        int parseInt = Integer.parseInt("");
        int transparencyFactor = 2;
        CompoundButton transparencyButton = null;
        int layoutStage;
        EventLogger layoutLogger;
        StringBuilder layoutKeyBuilder;
        if (parseInt != 0) {
            layoutStage = 7;
            layoutLogger = null;
            layoutKeyBuilder = null;
        } else {
            // Throws if no EventLogger was injected; all three values below go through the same
            // logger.
            layoutLogger = getEventLogger();
            layoutKeyBuilder = new StringBuilder();
            layoutStage = 2;
        }
        int transparencySeed = 1;
        int layoutSeed;
        int layoutFactor;
        int layoutSeedCopy;
        if (layoutStage != 0) {
            layoutSeed = StringDecoder.seed();
            layoutFactor = 2;
            layoutSeedCopy = layoutSeed;
        } else {
            layoutSeed = 1;
            layoutSeedCopy = 1;
            layoutFactor = 1;
        }
        String layoutKeyPrefix;
        if (layoutSeed * layoutFactor % layoutSeedCopy == 0) {
            layoutKeyPrefix = "";
        } else {
            layoutKeyPrefix = StringDecoder.decode("", 64);
        }
        int parseInt1 = Integer.parseInt("");
        String spareGuard = "";
        String guard;
        int layoutKeyStage;
        if (parseInt1 != 0) {
            guard = "";
            layoutKeyStage = 9;
        } else {
            // Decodes the key prefix for the layout entry; each of the three entries has its own
            // prefix.
            layoutKeyPrefix = StringDecoder.decode(layoutKeyPrefix, 51);
            layoutKeyStage = 3;
            guard = "";
        }
        int transparencyStage = 0;
        int widgetId;
        if (layoutKeyStage != 0) {
            layoutKeyBuilder.append(layoutKeyPrefix);
            widgetId = this.appWidgetId;
            guard = "";
            layoutKeyStage = 0;
        } else {
            layoutKeyStage += 14;
            widgetId = 1;
        }
        int titleStage;
        String layoutKey;
        if (Integer.parseInt(guard) != 0) {
            titleStage = layoutKeyStage + 7;
            layoutKey = null;
            themeLayoutId = 1;
        } else {
            // The key is the decoded prefix followed by the widget id, so widget 42 gets the
            // prefix plus "42" and different widgets never share an entry.
            layoutKey = layoutKeyBuilder.append(widgetId).toString();
            titleStage = layoutKeyStage + 9;
            guard = "";
        }
        if (titleStage != 0) {
            // The layout resource id is logged as its decimal string.
            layoutLogger.log(layoutKey, String.valueOf(themeLayoutId));
            guard = "";
            titleStage = 0;
        } else {
            titleStage += 15;
        }
        EventLogger titleLogger;
        StringBuilder titleKeyBuilder;
        if (Integer.parseInt(guard) != 0) {
            titleStage += 10;
            titleLogger = null;
            titleKeyBuilder = null;
        } else {
            titleLogger = getEventLogger();
            titleKeyBuilder = new StringBuilder();
            titleStage += 9;
        }
        int titleSeed;
        int titleSeedCopy;
        int titleFactor;
        if (titleStage != 0) {
            titleSeed = StringDecoder.seed();
            titleSeedCopy = titleSeed;
            titleFactor = 3;
        } else {
            titleSeed = 1;
            titleSeedCopy = 1;
            titleFactor = 1;
        }
        String titleKeyPrefix;
        if (titleSeed * titleFactor % titleSeedCopy == 0) {
            titleKeyPrefix = "";
        } else {
            titleKeyPrefix = StringDecoder.decode("",
                    67);
        }
        String titleGuard;
        int titleKeyStage;
        if (Integer.parseInt("") != 0) {
            titleGuard = "";
            titleKeyStage = 7;
        } else {
            titleKeyPrefix = StringDecoder.decode(titleKeyPrefix, -57);
            titleKeyStage = 12;
            titleGuard = "";
        }
        int titleWidgetId;
        int titleStep;
        if (titleKeyStage != 0) {
            titleKeyBuilder.append(titleKeyPrefix);
            titleWidgetId = this.appWidgetId;
            titleGuard = "";
            titleStep = 0;
        } else {
            titleStep = titleKeyStage + 7;
            titleWidgetId = 1;
        }
        int parseInt2 = Integer.parseInt(titleGuard);
        int transparencyKeyStage = 4;
        int transparencyStep;
        String titleKey;
        FastBalanceWidgetConfiguration titleOwner;
        if (parseInt2 != 0) {
            transparencyStep = titleStep + 4;
            titleKey = null;
            titleOwner = null;
        } else {
            // The title key uses its own decoded prefix followed by the same widget id.
            titleKey = titleKeyBuilder.append(titleWidgetId).toString();
            transparencyStep = titleStep + 3;
            titleOwner = this;
            titleGuard = "";
        }
        if (transparencyStep != 0) {
            // Logs the title built in onCreate as it stands.
            titleLogger.log(titleKey, titleOwner.title);
            titleGuard = "";
            transparencyStep = 0;
        } else {
            transparencyStep += 10;
        }
        EventLogger transparencyLogger;
        StringBuilder transparencyKeyBuilder;
        if (Integer.parseInt(titleGuard) != 0) {
            transparencyStep += 15;
            transparencyLogger = null;
            transparencyKeyBuilder = null;
        } else {
            transparencyLogger = getEventLogger();
            transparencyKeyBuilder = new StringBuilder();
            transparencyStep += 13;
        }
        int transparencySeedCopy;
        if (transparencyStep != 0) {
            transparencySeed = StringDecoder.seed();
            transparencySeedCopy = transparencySeed;
        } else {
            transparencyFactor = 1;
            transparencySeedCopy = 1;
        }
        String transparencyKeyPrefix;
        if (transparencySeed * transparencyFactor % transparencySeedCopy != 0) {
            transparencyKeyPrefix = a1_2.b(123, "");
        } else {
            transparencyKeyPrefix = "";
        }
        if (Integer.parseInt("") != 0) {
            spareGuard = "";
        } else {
            transparencyKeyPrefix = StringDecoder.decode(transparencyKeyPrefix, 1287);
            transparencyKeyStage = 11;
        }
        FastBalanceWidgetConfiguration transparencyOwner;
        if (transparencyKeyStage != 0) {
            transparencyKeyBuilder.append(transparencyKeyPrefix);
            transparencyOwner = this;
        } else {
            transparencyStage = transparencyKeyStage + 6;
            transparencyOwner = null;
            finalGuard = spareGuard;
        }
        String transparencyKey;
        if (Integer.parseInt(finalGuard) != 0) {
            transparencyStage += 9;
            transparencyKey = null;
        } else {
            // The transparency key repeats the pattern: decoded prefix followed by the widget id.
            transparencyKey = transparencyKeyBuilder.append(transparencyOwner.appWidgetId).toString();
            transparencyStage += 8;
        }
        if (transparencyStage != 0) {
            transparencyButton = transparencyCheckBox;
        }
        Intrinsics.checkNotNull(transparencyButton);
        // Logs the checkbox state as the string "true" or "false".
        transparencyLogger.log(transparencyKey, String.valueOf(transparencyButton.isChecked()));
    }

    /**
     * Turns each AccountInfo into a row whose style, light or dark, follows the widget layout id
     * the adapter was given.
     */
    public static final class AccountAdapter extends ArrayAdapter<AccountInfo> {
        /**
         * getView reads rows by position from this field, while the item count comes from the list
         * handed to ArrayAdapter; both hold the same list object.
         */
        private List<? extends AccountInfo> accounts;
        /**
         * widget_dark selects the dark row layout; widget_light and any other id select the light
         * row layout.
         */
        private final int layoutResId;

        public AccountAdapter(Context context, List<? extends AccountInfo> accounts, int layoutResId) {
            // Java needs the superclass call first, so the null checks run inside static helpers
            // while the arguments are evaluated.
            super(checkedContext(context), R.layout.list_item_account, checkedAccounts(accounts));
            this.accounts = accounts;
            this.layoutResId = layoutResId;
        }

        // Parameter checks that run before the superclass constructor.
        private static Context checkedContext(Context context) {
            // Kotlin parameter check for a null context, run before ArrayAdapter stores it.
            int seed = a1_2.a();
            Intrinsics.checkNotNullParameter(context,
                    a1_2.b(423,
                    seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 90)));
            return context;
        }

        @SuppressWarnings("unchecked")
        private static List<AccountInfo> checkedAccounts(List<? extends AccountInfo> accounts) {
            int seed = a1_2.a();
            Intrinsics.checkNotNullParameter(accounts,
                    a1_2.b(3,
                    seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 2)));
            // The cast only narrows the wildcard; the same list object is handed on.
            return (List<AccountInfo>) accounts;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int parentSeed = StringDecoder.seed();
            // Kotlin parameter check that the parent view group is not null.
            Intrinsics.checkNotNullParameter(parent, StringDecoder.decode(parentSeed * 5 % parentSeed == 0 ? "" : StringDecoder.decode("", 58), 6));
            int layout = layoutResId;
            int infoStage = 8;
            int itemStage = 4;
            int profileFlag = 0;
            String finalGuard = "";
            String spareGuard = "";
            View currentBalanceView = null;
            View itemView;
            // Chooses the row layout: dark rows only for widget_dark, and light rows for
            // widget_light and any other id.
            if (layout != R.layout.widget_dark) {
                int itemLayoutId = R.layout.list_item_account_light;
                View inflatedCheck;
                String inflateMessage;
                if (layout != R.layout.widget_light) {
                    Context context = getContext();
                    int inflateStage;
                    String inflateGuard;
                    LayoutInflater inflater;
                    if (Integer.parseInt("") != 0) {
                        inflateStage = 4;
                        itemLayoutId = 1;
                        inflateGuard = "";
                        inflater = null;
                    } else {
                        inflater = LayoutInflater.from(context);
                        inflateStage = 11;
                        inflateGuard = "";
                    }
                    if (inflateStage != 0) {
                        // Inflates with attachToRoot false, so the parent only provides layout
                        // params and the list attaches the row itself.
                        itemView = inflater.inflate(itemLayoutId, parent, false);
                        inflateGuard = "";
                    } else {
                        itemView = null;
                    }
                    int inflateSeed;
                    int inflateSeedCopy;
                    if (Integer.parseInt(inflateGuard) != 0) {
                        inflateSeed = 1;
                        inflateSeedCopy = 1;
                        inflatedCheck = null;
                    } else {
                        inflateSeed = StringDecoder.seed();
                        inflatedCheck = itemView;
                        inflateSeedCopy = inflateSeed;
                    }
                    inflateMessage = StringDecoder.decode(inflateSeed * 4 % inflateSeedCopy != 0 ? a1_2.b(28, "")
                            : "", 6);
                } else {
                    Context context = getContext();
                    int inflateStage;
                    String inflateGuard;
                    LayoutInflater inflater;
                    if (Integer.parseInt("") != 0) {
                        inflateStage = 8;
                        itemLayoutId = 1;
                        inflateGuard = "";
                        inflater = null;
                    } else {
                        inflater = LayoutInflater.from(context);
                        inflateStage = 11;
                        inflateGuard = "";
                    }
                    if (inflateStage != 0) {
                        itemView = inflater.inflate(itemLayoutId, parent, false);
                        inflateGuard = "";
                    } else {
                        itemView = null;
                    }
                    int inflateSeed;
                    int inflateSeedCopy;
                    if (Integer.parseInt(inflateGuard) != 0) {
                        inflateSeed = 1;
                        inflateSeedCopy = 1;
                        inflatedCheck = null;
                    } else {
                        inflateSeed = StringDecoder.seed();
                        inflatedCheck = itemView;
                        inflateSeedCopy = inflateSeed;
                    }
                    inflateMessage = StringDecoder.decode(inflateSeed * 3 % inflateSeedCopy != 0 ? StringDecoder.decode("", 100)
                            : "", 725);
                }
                // Checks that inflation returned a view before its children are looked up.
                Intrinsics.checkNotNullExpressionValue(inflatedCheck, inflateMessage);
            } else {
                Context context = getContext();
                int itemLayoutId;
                String inflateGuard;
                LayoutInflater inflater;
                int inflateStage;
                if (Integer.parseInt("") != 0) {
                    itemLayoutId = 1;
                    inflateGuard = "";
                    inflater = null;
                    inflateStage = 15;
                } else {
                    inflater = LayoutInflater.from(context);
                    // Dark adapters inflate the dark account item layout.
                    itemLayoutId = R.layout.list_item_account_dark;
                    inflateStage = 14;
                    inflateGuard = "";
                }
                if (inflateStage != 0) {
                    itemView = inflater.inflate(itemLayoutId, parent, false);
                    inflateGuard = "";
                } else {
                    itemView = null;
                }
                int inflateSeed;
                int inflateSeedCopy;
                View inflatedCheck;
                if (Integer.parseInt(inflateGuard) != 0) {
                    inflateSeed = 1;
                    inflateSeedCopy = 1;
                    inflatedCheck = null;
                } else {
                    inflateSeed = StringDecoder.seed();
                    inflatedCheck = itemView;
                    inflateSeedCopy = inflateSeed;
                }
                Intrinsics.checkNotNullExpressionValue(inflatedCheck, StringDecoder.decode(inflateSeed * 3 % inflateSeedCopy == 0 ? "" : a1_2.b(15, ""), 113));
            }
            String itemGuard;
            Object item;
            if (Integer.parseInt("") != 0) {
                itemGuard = "";
                item = null;
            } else {
                // position comes from the list and must be below the item count, otherwise get
                // throws IndexOutOfBoundsException.
                item = accounts.get(position);
                itemStage = 8;
                itemGuard = "";
            }
            AccountInfo account;
            StringBuilder infoBuilder;
            if (itemStage != 0) {
                account = (AccountInfo) item;
                infoBuilder = new StringBuilder();
                itemStage = 0;
                itemGuard = "";
            } else {
                itemStage += 13;
                account = null;
                infoBuilder = null;
            }
            int parseInt = Integer.parseInt(itemGuard);
            int balanceStage = 5;
            int infoStep;
            if (parseInt != 0) {
                infoStep = itemStage + 5;
            } else {
                // The info line starts with the account number.
                infoBuilder.append(account.getAccountNumber());
                infoStep = itemStage + 11;
            }
            int infoSeed;
            int infoFactor;
            int infoSeedCopy;
            if (infoStep != 0) {
                infoSeed = StringDecoder.seed();
                infoFactor = 3;
                infoSeedCopy = infoSeed;
            } else {
                infoSeed = 1;
                infoSeedCopy = 1;
                infoFactor = 1;
            }
            String infoSeparator;
            if (infoSeed * infoFactor % infoSeedCopy != 0) {
                infoSeparator = a1_2.b(121, "");
            } else {
                infoSeparator = "";
            }
            String infoGuard;
            if (Integer.parseInt("") != 0) {
                infoStage = 11;
                infoGuard = "";
            } else {
                // Decodes the separator placed between the account number and the account type.
                infoSeparator = StringDecoder.decode(infoSeparator, 125);
                infoGuard = "";
            }
            int nameStage;
            if (infoStage != 0) {
                infoBuilder.append(infoSeparator);
                infoSeparator = account.getType();
                nameStage = 0;
                infoGuard = "";
            } else {
                nameStage = infoStage + 5;
            }
            String accountInfo;
            if (Integer.parseInt(infoGuard) != 0) {
                nameStage += 7;
                accountInfo = null;
            } else {
                // Info text is number, separator and type; with number N and type T it reads N,
                // the separator, then T.
                accountInfo = infoBuilder.append(infoSeparator).toString();
                nameStage += 11;
                infoGuard = "";
            }
            View nameFound;
            if (nameStage != 0) {
                nameFound = itemView.findViewById(R.id.tv_account_name);
                nameStage = 0;
                infoGuard = "";
            } else {
                nameStage += 10;
                nameFound = null;
            }
            String nickname;
            TextView nameView;
            if (Integer.parseInt(infoGuard) != 0) {
                nameStage += 11;
                nickname = null;
                nameView = null;
            } else {
                nameView = (TextView) nameFound;
                nickname = account.getNickname();
                nameStage += 2;
                infoGuard = "";
            }
            View infoFound;
            if (nameStage != 0) {
                // The nickname goes into the row's name field, and the number-and-type text into
                // the info field just below it.
                nameView.setText(nickname);
                infoFound = itemView.findViewById(R.id.tv_account_info);
                infoGuard = "";
            } else {
                infoFound = null;
            }
            TextView infoView;
            if (Integer.parseInt(infoGuard) != 0) {
                accountInfo = null;
                infoView = null;
            } else {
                infoView = (TextView) infoFound;
            }
            // Writes the number-and-type text into the row's info view.
            infoView.setText(accountInfo);
            // Liability accounts show only the ledger balance, in the available-balance view, and
            // leave the current-balance view as inflated.
            if (account.isLiability()) {
                ((TextView) itemView.findViewById(R.id.tv_available_balance)).setText(account.getDisplayLedgerBalance());
            } else {
                StringBuilder balanceBuilder = new StringBuilder();
                String balanceGuard;
                Resources resources;
                if (Integer.parseInt("") != 0) {
                    balanceStage = 9;
                    balanceGuard = "";
                    resources = null;
                } else {
                    resources = getContext().getResources();
                    balanceGuard = "";
                }
                String currentLabel;
                if (balanceStage != 0) {
                    // Other accounts get a second line: the current label, a space and the ledger
                    // balance; with label L and balance B it reads L B.
                    currentLabel = resources.getString(R.string.fastbalance_widget_fast_balance_current);
                    balanceStage = 0;
                    balanceGuard = "";
                } else {
                    balanceStage += 7;
                    currentLabel = null;
                }
                if (Integer.parseInt(balanceGuard) != 0) {
                    balanceStage += 13;
                } else {
                    balanceBuilder.append(currentLabel);
                    balanceBuilder.append(' ');
                    balanceStage += 6;
                    balanceGuard = "";
                }
                int availableStage;
                if (balanceStage != 0) {
                    balanceBuilder.append(account.getDisplayLedgerBalance());
                    availableStage = 0;
                    balanceGuard = "";
                } else {
                    availableStage = balanceStage + 6;
                }
                String currentBalanceText;
                View availableFound;
                if (Integer.parseInt(balanceGuard) != 0) {
                    availableStage += 6;
                    finalGuard = balanceGuard;
                    currentBalanceText = null;
                    availableFound = null;
                } else {
                    currentBalanceText = balanceBuilder.toString();
                    availableFound = itemView.findViewById(R.id.tv_available_balance);
                    availableStage += 13;
                }
                TextView availableView;
                String displayAvailableBalance;
                if (availableStage != 0) {
                    availableView = (TextView) availableFound;
                    // The available-balance view shows the available balance, while the current
                    // line built above holds the ledger balance.
                    displayAvailableBalance = account.getDisplayAvailableBalance();
                } else {
                    spareGuard = finalGuard;
                    availableView = null;
                    displayAvailableBalance = null;
                }
                if (Integer.parseInt(spareGuard) == 0) {
                    availableView.setText(displayAvailableBalance);
                    // Current-balance line is written only for non-liability accounts.
                    currentBalanceView = itemView.findViewById(R.id.tv_current_balance);
                }
                ((TextView) currentBalanceView).setText(currentBalanceText);
            }
            CharSequence profileName = account.getProfileName();
            // Profile name is written only when it is neither null nor empty; otherwise the
            // nickname view keeps its inflated text.
            if ((profileName == null || profileName.length() == 0 ? 1 : profileFlag) == 0) {
                ((TextView) itemView.findViewById(R.id.tv_account_nickname)).setText(account.getProfileName());
            }
            // Returns a row that was inflated during this call.
            return itemView;
        }
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The DefaultConstructorMarker overload only forwards to the private no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
