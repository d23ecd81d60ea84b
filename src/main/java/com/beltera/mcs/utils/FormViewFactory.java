/*
 * Builds Android views for a dynamic form from attribute maps, with createInputView reading two
 * attribute values and sending each field to a builder for a checkbox, edit-text container,
 * centered text, autocomplete or spinner field, channel radio list or web view. Most input
 * builders tag the view they return with the given field id, so callers can later find the input
 * by that tag. Several static fields are shared across calls: createEditText writes container,
 * createSpinner replaces items and itemNames, the web branch of createInputView sets selectedValue
 * and webView, and each ChannelAdapter constructor writes appContext. One loading dialog is kept
 * statically between showLoadingDialog and hideLoadingDialog. applyCursorState and touchListener
 * work as a pair that hides edit cursors and restores them on the first touch.
 */
package com.beltera.mcs.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.PasswordViewWithVisualAid;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.TenuredChannel;
import com.beltera.mcs.sdk.CardAppBrandingConfiguration;
import com.beltera.mcs.sdk.internal.BrandingConfigHolder;
import com.beltera.mcs.sdk.internal.ServerConfig;
import com.beltera.mcs.views.CustomSpinner;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedButton;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedImageButton;
import com.beltera.mcs.widgets.CustomEditText;
import com.beltera.mcs.widgets.InstantAutoComplete;
import com.beltera.mcs.widgets.PasswordEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import util.AgentHooks;

/**
 * Every member apart from the nested adapter and interface is static, so state lives per process
 * rather than per form; if two forms are built one after the other, the shared fields and getters
 * describe only the later one.
 */
public class FormViewFactory {

    /**
     * Holds the view that the latest createEditText call returned; that call may reassign it to a
     * password container before returning, and the next call overwrites it.
     */
    static RelativeLayout container;
    /**
     * Written with the context handed to each new ChannelAdapter, so it always refers to the
     * context of the most recently built channel list.
     */
    static Context appContext;
    /**
     * The single dialog created by showLoadingDialog; hideLoadingDialog dismisses it but keeps the
     * reference, so the next show call sees it as not showing and builds a fresh one.
     */
    private static Dialog loadingDialog;
    /**
     * Filled by createSpinner with the same option strings as items; readers get the list object
     * itself through getItemNames, not a copy.
     */
    private static List<String> itemNames;
    /**
     * Backs the adapter of the latest spinner, because ArrayAdapter keeps the list it is given;
     * getItems hands out this same list object.
     */
    private static List<String> items;
    /**
     * Set only by the web-view branch of createInputView to the attribute value that also serves
     * as the identifier for buildDisplayText.
     */
    private static String selectedValue;
    /**
     * The view returned by the web manager in the web branch of createInputView, kept so
     * getWebView can hand it out later.
     */
    private static WebView webView;

    static {
        try {
            itemNames = new ArrayList<>();
            items = new ArrayList<>();
            selectedValue = null;
            webView = null;
        } catch (UIInterfaceUtil$ParseException ignored) {
        }
    }

    // Shows the cursor again in every edit field of the screen once one of them is touched.
    protected static View.OnTouchListener touchListener = (v, event) -> {
        try {
            // Starts from the root view so that every EditText in the window gets its cursor back,
            // not only the one that was touched.
            applyCursorState(v.getRootView(), true);
        } catch (UIInterfaceUtil$ParseException ignored) {}
        // Returning false leaves the touch unconsumed, so focus changes and normal text handling
        // still happen after the cursors are restored.
        return false;
    };

    /**
     * Wraps one medium-style TextView in a full-width vertical LinearLayout. topMargin goes
     * through dpToPx while bottomMargin is applied as given, so the two margins are in different
     * units.
     */
    public static LinearLayout createSectionLayout(@NonNull Context context, String value, int topMargin, int bottomMargin) {

        LinearLayout.LayoutParams params = null;

        LinearLayout layout = new LinearLayout(context);
        params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, OnDotAppUtils.dpToPx(topMargin, context), 0, bottomMargin);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);

        final TextView view = new TextView(context);
        TextViewCompat.setTextAppearance(view, R.style.text_medium);

        // A null value leaves the text view empty but it is still added, so the returned layout
        // always has exactly one child.
        if (value != null) {
            view.setText(value);
        }
        // A fresh params object is needed because the earlier one is already attached to the outer
        // layout, and sharing it would let changes to one affect the other.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        view.setLayoutParams(params);

        layout.addView(view);

        return layout;
    }

    /**
     * The text comes from toString on a map entry, so a field map without that entry throws
     * NullPointerException here rather than producing an empty view.
     */
    public static TextView createCenteredText(@NonNull Context context, Map<String, Object> field, String fieldId) {
        LinearLayout.LayoutParams params = null;

        final TextView view = new TextView(context);
        view.setText(field.get(XorStringDecoder.decode("", 81)).toString());
        view.setTag(fieldId);

        TextViewCompat.setTextAppearance(view, R.style.text_medium);

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only a top margin is set; gravity centers the text inside a full-width box rather than
        // centering the box itself.
        params.setMargins(0, OnDotAppUtils.dpToPx(10, context), 0, 0);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(params);

        return view;
    }

    /**
     * Splits on single spaces only. Null or blank input gives an empty ArrayList, and any other
     * input gives the fixed-size list from Arrays.asList. For example, "a b  c" yields ["a", "b",
     * "", "c"], because the double space produces an empty entry.
     */
    private static List<String> splitToList(String valueList) {
        List<String> items = new ArrayList<>();

        if (null != valueList) {
            if (valueList.trim().length() > 0) {
                items = Arrays.asList(valueList.split(" "));
            }
        }

        return items;
    }

    /**
     * Builds a horizontal row of a fixed-size image button followed by a text view that takes the
     * remaining width (weight 1 of weightSum 1). Both views send clicks to the activity cast to
     * View.OnClickListener, so an activity that does not implement it fails with
     * ClassCastException.
     */
    static View createIconButtonRow(Activity activity, Map<String, Object> element, String labelButtonListener) {
        LinearLayout.LayoutParams params = null;
        LinearLayout layout = new LinearLayout(activity);
        params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, OnDotAppUtils.dpToPx(10, activity), 0, 0);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setWeightSum(1);

        OndotBrandedImageButton imageButton = new OndotBrandedImageButton(activity);
        imageButton.setResourceDrawableName(XorIntKeyStringDecoder.decode(29, ""));
        // The background resource is set after the drawable name, so it is what this call places
        // on the button last.
        imageButton.setBackgroundResource(R.drawable.travel_event_calendar_icon);
        params =
                new LinearLayout.LayoutParams((int)activity.getResources().getDimension(R.dimen.dim_42dp),(int)activity.getResources().getDimension(R.dimen.dim_44dp));
        // The right margin keeps the text from touching the icon; the dimension resources set the
        // icon size in pixels after getDimension resolves them.
        params.setMargins(0, 0, OnDotAppUtils.dpToPx(16, activity), 0);
        // The icon is tagged with the plain listener string, while the text gets a Pair, so the
        // activity's shared click handler can tell the two apart by the tag type.
        imageButton.setTag(labelButtonListener);
        AgentHooks.setOnClickListener(imageButton, (View.OnClickListener) activity);
        imageButton.setLayoutParams(params);
        layout.addView(imageButton);
        params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        final TextView view = new TextView(activity);
        TextViewCompat.setTextAppearance(view, R.style.text_medium);

        // The text is set only when this attribute is present, so an absent label leaves an empty
        // but still clickable text view.
        if (element.get(XorIntKeyStringDecoder.decode(2009, "")) != null) {
            view.setText(element.get(XorIntKeyStringDecoder.decode(363, "")).toString());
        }
        Pair pair = Pair.create(labelButtonListener, XorIntKeyStringDecoder.decode(1395, ""));
        view.setTag(pair);
        view.setLayoutParams(params);
        AgentHooks.setOnClickListener(view, (View.OnClickListener) activity);
        layout.addView(view);
        return layout;
    }

    /**
     * Reads the layout type and subtype with toString, so a map lacking either entry throws
     * NullPointerException. The subtype test runs first, then the layout-type tests in order, and
     * the first match wins. The early branches compare ignoring case while the later ones compare
     * exactly. When nothing matches, null is returned and the caller must skip the field.
     */
    public static View createInputView(Activity activity, Map<String,Object> attributes, String labelDateListener,String labelPickerListener,String groupId,List<TenuredChannel> channels){
        Object layoutTypeObject = attributes.get(XorIntKeyStringDecoder.decode(3, ""));

        String layoutType = layoutTypeObject.toString();

        Object subTypeObject = attributes.get(XorIntKeyStringDecoder.decode(38, ""));

        String subType = subTypeObject.toString();

        if (subType.equalsIgnoreCase(XorIntKeyStringDecoder.decode(98, ""))) {
            return createIconButtonRow(activity,attributes,labelDateListener);
        } else if (XorIntKeyStringDecoder.decode(70, "").equalsIgnoreCase(layoutType)) {
            return createCheckBox(activity, attributes, labelDateListener);
        }  else if (XorIntKeyStringDecoder.decode(201, "").equalsIgnoreCase(layoutType)
                || XorIntKeyStringDecoder.decode(85, "").equalsIgnoreCase(layoutType)
                || XorIntKeyStringDecoder.decode(5, "").equalsIgnoreCase(layoutType)
                || XorIntKeyStringDecoder.decode(4, "").equalsIgnoreCase(layoutType)
                || XorIntKeyStringDecoder.decode(82, "").equalsIgnoreCase(layoutType)
                || XorIntKeyStringDecoder.decode(178, "").equalsIgnoreCase(layoutType)
                || XorIntKeyStringDecoder.decode(11, "").equalsIgnoreCase(layoutType)
                || XorIntKeyStringDecoder.decode(95, "").equalsIgnoreCase(layoutType)
                || XorIntKeyStringDecoder.decode(58, "").equalsIgnoreCase(layoutType)
                || XorIntKeyStringDecoder.decode(-3, "").equalsIgnoreCase(layoutType)) {
            // The listener arguments land in createEditText's fieldId and value parameters, so
            // labelPickerListener becomes the text the field starts with.
            return createEditText(activity, layoutType, attributes, labelDateListener, labelPickerListener);
        } else if(XorIntKeyStringDecoder.decode(83, "").equals(layoutType)){
            return createCenteredText(activity,attributes,labelDateListener);
        }else if (XorIntKeyStringDecoder.decode(371, "").equals(layoutType)
                || XorIntKeyStringDecoder.decode(66, "").equals(layoutType)) {
            // Here labelPickerListener becomes createField's value, which createField splits on
            // spaces for autocomplete options when the attributes carry no option list.
            return createField(activity,layoutType,attributes,labelDateListener,labelPickerListener);
        }
        else if(XorIntKeyStringDecoder.decode(-3, "").equals(layoutType)){
            return createChannelList(activity,labelDateListener,channels);
        }
        else if(XorIntKeyStringDecoder.decode(139, "").equals(layoutType)){
            // The value is stored statically before the view is opened so getSelectedValue reports
            // it; it is both the identifier given to buildDisplayText and the second argument to
            // openWebView.
            selectedValue = attributes.get(XorIntKeyStringDecoder.decode(-48, "")).toString();
            WebViewManager manager = WebViewManager.getInstance();
            // The returned view is kept in the static webView so getWebView can reach it after the
            // form is built.
            webView = manager.openWebView(activity, selectedValue, buildDisplayText(activity, selectedValue, groupId), false);
            return webView;
        }

        return null;
    }

    /**
     * Handles two layout types: one becomes a spinner through createSpinner, the other an
     * autocomplete field. Any other type returns null.
     */
    @Nullable
    public static View createField(Activity activity, String layoutType, Map<String, Object> field, String fieldId, String value) {
        LinearLayout.LayoutParams params = null;

        if (XorStringDecoder.decode("", 156).equals(layoutType)) {
            return createSpinner(activity, layoutType, field, fieldId);
        }

        if (XorStringDecoder.decode("", -25).equals(layoutType)) {
            List<String> dropdownItems;

            // Options come from the names inside a list of maps when that attribute exists,
            // otherwise from splitting value on spaces. An empty result falls back to a plain edit
            // text built by createEditText.
            if (field.get(XorStringDecoder.decode("", 15)) != null) {
                dropdownItems = toNameList(field.get(XorStringDecoder.decode("", 154)));
            } else {
                dropdownItems = splitToList(value);

            }
            if ((null != dropdownItems) && !dropdownItems.isEmpty()) {
                final LayoutInflater layoutInflater = activity.getLayoutInflater();
                @SuppressLint("InflateParams") final InstantAutoComplete inputBox =
                        (InstantAutoComplete) layoutInflater.inflate(R.layout.app_autoedit_text, null);
                // Every autocomplete built here receives the same resource id, so with several
                // such fields in one hierarchy findViewById finds only the first; the tag set
                // below tells them apart.
                inputBox.setId(R.id.optional_user_name);

                ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.app_dropdown_text, dropdownItems);

                inputBox.setAdapter(adapter);
                // The visible-password variation goes with the no-suggestions flag, keeping the
                // text class without keyboard suggestions over the adapter's own list.
                inputBox.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                        | InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                inputBox.setTag(fieldId);

                // A threshold of 1 makes matching options appear after the first typed character.
                inputBox.setThreshold(1);
                // toString on the hint entry throws NullPointerException if the field map lacks
                // it.
                inputBox.setHint(field.get(XorStringDecoder.decode("", 2745)).toString());

                inputBox.setVisibility(View.VISIBLE);
                // Unless the value equals the decoded marker string, it must be an Integer,
                // because the cast below throws ClassCastException for any other type.
                Object maxCharacter = field.get(XorStringDecoder.decode("", 5));
                if (maxCharacter != null) {
                    if (!maxCharacter.equals(XorStringDecoder.decode("", 1265))) {
                        InputFilter[] UserFilterArray = new InputFilter[1];
                        UserFilterArray[0] = new InputFilter.LengthFilter((Integer) maxCharacter);
                        inputBox.setFilters(UserFilterArray);
                        // The Next IME action is set only when a length filter is applied;
                        // otherwise the field keeps the inflated layout's setting.
                        inputBox.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    }
                }
                inputBox.setSingleLine(true);
                // The arrow goes in the right-hand slot, index 2 of the compound drawables array,
                // which is the slot onDropdownTouch measures.
                inputBox.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(activity,R.drawable.dropdown_gray), //set right drawable
                        null);

                params =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, OnDotAppUtils.dpToPx(10, activity), 0, 0);
                inputBox.setLayoutParams(params);
                // Ensures the option list starts closed, so it opens only through typing or a tap
                // on the arrow.
                inputBox.dismissDropDown();
                inputBox.setOnTouchListener(
                        (v, event) -> onDropdownTouch(inputBox,v, event));
                inputBox.setCursorVisible(true);
                return inputBox;
            } else {
                return createEditText(activity, layoutType, field, fieldId, value);
            }
        }

        return null;
    }

    // Opens the dropdown when the touch is released over the right-hand drawable.
    private static boolean onDropdownTouch(InstantAutoComplete inputBox,View v, MotionEvent event) {
            final Drawable[] drawables = inputBox.getCompoundDrawables();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (drawables != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (event.getRawX()
                                >= (inputBox.getRight()
                                - (inputBox.getCompoundDrawables())[2].getBounds()
                                .width())) {
                            inputBox.showDropDown();
                            return true;
                        }
                    }
                }
            }
            return false;
    }

    /**
     * Inflates the standard edit-text layout, then picks an input type inside the labelled block.
     * break inputSetup skips only the remaining type choices, not the shared tail. The tail always
     * configures the inputBox from the first inflated layout and whatever inputLayout currently
     * refers to, while container, which may have been swapped for a password view, is what gets
     * returned. That exception type makes the method return null.
     */
    @Nullable
    public static View createEditText(Activity activity, String layoutType, Map<String, Object> field, String fieldId, String value) {
        LinearLayout.LayoutParams params = null;

        try {
            final LayoutInflater layoutInflater = activity.getLayoutInflater();
            final View inflatedView = layoutInflater.inflate(R.layout.app_edit_text, null);
            // The static container doubles as the return value, and the password branches may
            // replace it before the tail sets its layout params.
            container = (RelativeLayout) inflatedView;

            CustomEditText inputBox = (CustomEditText) container.findViewById(R.id.text_input1);
            TextInputLayout inputLayout = (TextInputLayout) container.findViewById(R.id.text_input_layout);

            // Leaving this block early skips the remaining input type selection.
            inputSetup:
            {
                if (field != null) {
                    // The entry is read with toString, so any non-null field must contain it. When
                    // it matches and the resource flag is on, the box becomes a masked numeric
                    // password and the remaining type choices are skipped.
                    if (field.get(XorStringDecoder.decode("", 95)).toString().equalsIgnoreCase(XorStringDecoder.decode("", 205))
                            && activity.getResources().getBoolean(R.bool.app_registration_cardNumberMask_enabled)) {
                        inputBox.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                        inputBox.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        break inputSetup;
                    }
                }
                // Text layouts choose a keyboard from a subtype entry: email, decimal number,
                // capitalized words, visible password trimmed on focus loss, or a plain visible
                // password as the default and also when the key is missing.
                if (XorStringDecoder.decode("", 969).equalsIgnoreCase(layoutType) || XorStringDecoder.decode("", 22).equalsIgnoreCase(layoutType)) {
                    if (field != null && field.containsKey(XorStringDecoder.decode("", 46))) {
                        if (field.get(XorStringDecoder.decode("", 3)).toString().equalsIgnoreCase(XorStringDecoder.decode("", 4))) {
                            inputBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        } else if (field.get(XorStringDecoder.decode("", -91)).toString().equalsIgnoreCase(XorStringDecoder.decode("", 173))) {
                            // setRawInputType changes the keyboard type without replacing the key
                            // listener, unlike the setInputType calls in the other branches.
                            inputBox.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        } else if (field.get(XorStringDecoder.decode("", 58)).toString().equalsIgnoreCase(XorStringDecoder.decode("", 5))) {
                            inputBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                        } else if (field.get(XorStringDecoder.decode("", -10)).toString().equalsIgnoreCase(XorStringDecoder.decode("", 109))) {
                            inputBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            // Trims the value when focus leaves the field, so stray spaces are
                            // gone before the form reads it.
                            AgentHooks.setOnFocusChangeListener(inputBox, (v, hasFocus) -> trimEditText(v, hasFocus));
                        } else {
                            inputBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        }
                    } else {
                        inputBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                } else if (XorStringDecoder.decode("", 5).equalsIgnoreCase(layoutType)) {
                    // With the key absent, the password branch changes nothing, so the standard
                    // box keeps its inflated input type and container stays the standard layout.
                    if ((null != field) && field.containsKey(XorStringDecoder.decode("", 243))) {
                        // The visual-aid password view is used when the subtype matches either of
                        // two values and the visual-aid feature is enabled; otherwise the
                        // show/hide password layout below is built.
                        if ((field.get(XorStringDecoder.decode("", 72)).toString().equalsIgnoreCase(XorStringDecoder.decode("", 105))
                                || field.get(XorStringDecoder.decode("", 1363)).toString().equalsIgnoreCase(XorStringDecoder.decode("", 13)))
                                && OnDotAppUtils.isPasswordVisualAidEnabled(activity)) {
                            PasswordViewWithVisualAid passwordViewWithVisualAid = new PasswordViewWithVisualAid(activity);

                            passwordViewWithVisualAid.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            passwordViewWithVisualAid.getEditText().setTransformationMethod(new PasswordTransformationMethod());
                            // The long-click listener returns true, consuming the press so the
                            // default long-press handling never runs on this field.
                            passwordViewWithVisualAid.getEditText()
                                    .setOnLongClickListener(
                                            v -> consumeLongClick(v));
                            passwordViewWithVisualAid.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            passwordViewWithVisualAid.getEditText().setTag(fieldId);

                            // The same Integer-or-marker rule as elsewhere applies to this length
                            // value.
                            Object maxCharacter = field.get(XorStringDecoder.decode("", 1197));
                            if (maxCharacter != null) {
                                if (!maxCharacter.equals(XorStringDecoder.decode("", 6))) {
                                    InputFilter[] FilterArray = new InputFilter[1];
                                    FilterArray[0] = new InputFilter.LengthFilter((Integer) maxCharacter);
                                    passwordViewWithVisualAid.getEditText().setFilters(FilterArray);
                                }
                            }
                            passwordViewWithVisualAid.setPwdGuideLines(OnDotAppUtils.getPasswordGuidelines(activity));

                            // Returning this view means the tail below configures only the unused
                            // standard box, so the tag, filters and hint that matter are the ones
                            // set on the visual-aid edit text above.
                            container = passwordViewWithVisualAid;
                            break inputSetup;
                        }

                        // The fallback password layout carries its own edit text and a show/hide
                        // label. inputLayout is reassigned, so the hint set in the tail goes onto
                        // this layout.
                        LayoutInflater layoutInflater1 = activity.getLayoutInflater();
                        final View inflatedView1 = layoutInflater1.inflate(R.layout.app_passwordedit_text, null);

                        RelativeLayout passwordContainer = (RelativeLayout) inflatedView1;

                        inputLayout = (TextInputLayout) passwordContainer.findViewById(R.id.text_input_layout);
                        CustomEditText passwordInputBox = (CustomEditText) passwordContainer.findViewById(R.id.text_input1);

                        TextView showTextView = (TextView) passwordContainer.findViewById(R.id.show_text);
                        passwordInputBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        passwordInputBox.setTransformationMethod(new PasswordTransformationMethod());
                        passwordInputBox.setOnLongClickListener(
                                v -> onPasswordLongClick(v));
                        passwordInputBox.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        passwordInputBox.setTag(fieldId);
                        // Tapping the show/hide label toggles masking through
                        // togglePasswordVisibility, which also hides the keyboard.
                        AgentHooks.setOnClickListener(showTextView, v -> togglePasswordVisibility(activity, passwordInputBox, showTextView, v));
                        Object maxCharacter1 = field.get(XorStringDecoder.decode("", 1395));
                        if (maxCharacter1 != null) {
                            if (!maxCharacter1.equals(XorStringDecoder.decode("", 187))) {
                                InputFilter[] FilterArray = new InputFilter[1];
                                FilterArray[0] = new InputFilter.LengthFilter((Integer) maxCharacter1);
                                passwordInputBox.setFilters(FilterArray);
                            }
                        }

                        // Only container is switched; inputBox still points at the standard
                        // layout's box, which the tail then configures.
                        container = passwordContainer;
                    }
                } else if (XorStringDecoder.decode("", 9).equalsIgnoreCase(layoutType) || XorStringDecoder.decode("", 28).equalsIgnoreCase(layoutType)) {
                    inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (XorStringDecoder.decode("", 405).equalsIgnoreCase(layoutType) || XorStringDecoder.decode("", 649).equalsIgnoreCase(layoutType)) {
                    // Hidden fields are still tagged and returned, so their value stays reachable
                    // by tag while taking no space on screen.
                    container.setVisibility(View.GONE);
                    inputBox.setVisibility(View.GONE);
                } else if (XorStringDecoder.decode("", 1071).equalsIgnoreCase(layoutType)) {
                    inputBox.setInputType(InputType.TYPE_CLASS_DATETIME);
                } else if (XorStringDecoder.decode("", 25).equals(layoutType)) {
                    inputBox.setInputType(InputType.TYPE_CLASS_TEXT);
                    inputBox.setMaxLines(1);
                }
            }

            inputBox.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            inputBox.setTag(fieldId);
            // The watcher is attached to the standard box even when a password container is
            // returned.
            inputBox.addTextChangedListener(new OnDotAppUtils.PasscodeTextWatcher(activity, inputBox));
            if (null != field) {
                // toString means a non-null field must carry a hint entry, or NullPointerException
                // is thrown.
                inputLayout.setHint(field.get(XorStringDecoder.decode("", 92)).toString());
            }
            // A null field map skips the length filter entirely, while a non-Integer value other
            // than the marker string fails the cast below.
            Object maxCharacter = (null == field) ? null : field.get(XorStringDecoder.decode("", -6));

            if (maxCharacter != null) {
                if (!maxCharacter.equals(XorStringDecoder.decode("", 40))) {
                    InputFilter[] filterArray = new InputFilter[1];
                    filterArray[0] = new InputFilter.LengthFilter((Integer) maxCharacter);

                    // One layout type keeps its inflated filters, so the max-length value is
                    // ignored for it.
                    if (!layoutType.equalsIgnoreCase(XorStringDecoder.decode("", 68))) {
                        inputBox.setFilters(filterArray);
                    }
                }
            }

            // Only non-empty values are set, so an empty or null value leaves the hint visible.
            if (!TextUtils.isEmpty(value)) {
                inputBox.setText(value);
            }

            inputBox.setSupportBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(activity, R.color.color_edittext_box)));

            OnDotAppUtils.setEditTextColor(inputBox, ContextCompat.getColor(activity, R.color.color_edittext_box));
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The left margin of -3 dp pulls the container slightly left; top and bottom get 5 dp
            // each.
            params.setMargins(OnDotAppUtils.dpToPx(-3, activity), OnDotAppUtils.dpToPx(5, activity), 0, OnDotAppUtils.dpToPx(5, activity));

            container.setLayoutParams(params);
            return container;
        } catch (UIInterfaceUtil$ParseException e) {
            return null;
        }
    }

    /**
     * A null text returns a bare TextView with no style, margins or gravity. Otherwise the top and
     * right margins pass through dpToPx and the text is left-aligned.
     */
    public static TextView createLabel(@NonNull Context context, String text, int style, int topMargin, int rightMargin) {
        LinearLayout.LayoutParams params = null;

        final TextView view = new TextView(context);
        if (text == null) {
            return view;
        }
        view.setText(text);
        TextViewCompat.setTextAppearance(view, style);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, OnDotAppUtils.dpToPx(topMargin, context), OnDotAppUtils.dpToPx(rightMargin, context), 0);
        view.setGravity(Gravity.LEFT);
        view.setLayoutParams(params);

        return view;
    }

    /**
     * Two identifiers get group-specific handling. When groupId is non-empty, is not the default
     * group from resources and is not one excluded value, the group's attributes are looked up,
     * and if they hold the checked key the result is buildUserInfo followed by a group attribute
     * value. Failing that, the identifier is replaced by a fixed value. Every other path builds
     * the saved URL (defaulting to the server URL), a separator, the FI token and the identifier,
     * in that order. A null identifier throws NullPointerException on the first comparison.
     */
    public static String buildDisplayText(Activity activity, String identifier, String groupId) {
        if(identifier.equalsIgnoreCase(XorIntKeyStringDecoder.decode(3, ""))) {
            if (groupId != null && !groupId.isEmpty() && !groupId.equalsIgnoreCase(activity.getResources().getString(R.string.app_default_group_id)) &&
                    !groupId.equalsIgnoreCase(XorIntKeyStringDecoder.decode(63, ""))) {

                Map<String, Object> groupAttributes = AssetStrings.getInstance().getGroup(activity.getApplicationContext(), XorIntKeyStringDecoder.decode(1053, ""), groupId);

                if (null != groupAttributes) {
                    if (groupAttributes.containsKey(XorIntKeyStringDecoder.decode(-64, ""))) {
                        StringBuilder displayText = new StringBuilder();
                        displayText.append(buildUserInfo(activity));
                        // toString on the group value throws NullPointerException if the map holds
                        // the checked key but not the one read here.
                        displayText.append(groupAttributes.get(XorIntKeyStringDecoder.decode(3, "")).toString());
                        return displayText.toString();
                    }
                }
            }
            identifier = XorIntKeyStringDecoder.decode(16, "");
        }else if(identifier.equalsIgnoreCase(XorIntKeyStringDecoder.decode(75, ""))) {
            if (groupId != null && !groupId.isEmpty() && !groupId.equalsIgnoreCase(activity.getResources().getString(R.string.app_default_group_id)) &&
                    !groupId.equalsIgnoreCase(XorIntKeyStringDecoder.decode(39, ""))) {

                Map<String, Object> groupAttributes = AssetStrings.getInstance().getGroup(activity.getApplicationContext(), XorIntKeyStringDecoder.decode(165, ""), groupId);

                if (null != groupAttributes) {
                    if (groupAttributes.containsKey(XorIntKeyStringDecoder.decode(1029, ""))) {
                        StringBuilder displayText = new StringBuilder();
                        displayText.append(buildUserInfo(activity));
                        displayText.append(groupAttributes.get(XorIntKeyStringDecoder.decode(-58, "")).toString());
                        return displayText.toString();
                    }
                }
            }
            identifier = XorIntKeyStringDecoder.decode(-13, "");
        }
        StringBuilder displayText = new StringBuilder();

        // Preferences are private to the app; the saved entry overrides the server URL only when
        // present.
        SharedPreferences preferences = activity.getSharedPreferences(XorIntKeyStringDecoder.decode(4, ""), Context.MODE_PRIVATE);

        String serverConfig = ServerConfig.getInstance().getServerUrl();
        String customUrl = preferences.getString(XorIntKeyStringDecoder.decode(39, ""), serverConfig);
        displayText.append(customUrl);
        displayText.append(XorIntKeyStringDecoder.decode(6, ""));
        displayText.append(MCSUserModel.getSharedInstance(activity).getFiToken());
        displayText.append("");
        displayText.append(identifier);

        return displayText.toString();
    }

    /**
     * Starts from a saved preference, defaulting to the server URL, and appends the server's
     * second path only when that path equals a fixed value, ignoring case; otherwise only the base
     * string is returned.
     */
    private static String buildUserInfo(Context context) {
        StringBuilder builder = new StringBuilder();
        SharedPreferences preferences =
                context.getSharedPreferences(XorIntKeyStringDecoder.decode(-67, ""), Context.MODE_PRIVATE);
        String cur = preferences.getString(XorIntKeyStringDecoder.decode(105, ""), ServerConfig.getInstance().getServerUrl());
        boolean appendFlag = XorIntKeyStringDecoder.decode(6, "").equalsIgnoreCase(ServerConfig.getInstance().getPath2());
        builder.append(cur);
        if (appendFlag) {
            builder.append(ServerConfig.getInstance().getPath2());
        }
        return builder.toString();

    }

    /**
     * Builds a checkbox with the app's selector drawable and text color, tagged with fieldId; a
     * field map lacking the label entry throws NullPointerException.
     */
    public static CheckBox createCheckBox(@NonNull Context context, Map<String, Object> field, String fieldId) {
        LinearLayout.LayoutParams params = null;

        CheckBox view = null;

        view = new CheckBox(context);
        view.setButtonDrawable(R.drawable.checkbox_selector);
        view.setText(field.get(XorIntKeyStringDecoder.decode(1645, "")).toString());
        view.setTextColor(ContextCompat.getColor(context,R.color.color_app_text));

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adds 16 dp of left padding, rounded to the nearest pixel. At density 2.625 that is 16 ×
        // 2.625 + 0.5 = 42.5, truncated to 42 pixels, and at density 1.5 it is 24.5, truncated to
        // 24.
        view.setPadding(view.getPaddingLeft() + (int)(16 * metrics.density + 0.5f), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());

        view.setTag(fieldId);

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, OnDotAppUtils.dpToPx(10, context), 0, 0);
        view.setLayoutParams(params);

        return view;

    }
    /**
     * Returns null for a null or empty channel list, so callers must skip such fields. Otherwise
     * it builds a single-choice radio list whose height is fixed to fit every row.
     */
    public static  View createChannelList(Activity activity, String fieldId, List<TenuredChannel> tenuredChannelList) {
        LinearLayout.LayoutParams params = null;

        if (tenuredChannelList == null || tenuredChannelList.isEmpty()) {
            return null;
        }
        final LayoutInflater layoutInflater = activity.getLayoutInflater();
        final View inflatedView = layoutInflater.inflate(R.layout.item_tenured_channel_recyclerview, null);

        RecyclerView rvChannels = (RecyclerView)inflatedView;

        // The adapter reports each tapped channel's value to this listener, which passes it to
        // formatHint.
        ChannelAdapter mChannelAdapter = new ChannelAdapter(activity,tenuredChannelList,(value) -> formatHint(value));

        rvChannels.setAdapter(mChannelAdapter);
        // The layout manager uses the application context, while the adapter receives the
        // activity.
        rvChannels.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));

        // Nested scrolling is disabled and the height set below covers all rows, so the list never
        // scrolls inside its scrolling parent.
        rvChannels.setNestedScrollingEnabled(false);

        rvChannels.setTag(fieldId);

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // getDimension returns a float that is cast before the multiplication, so with a
        // 147.5-pixel dimension and 3 channels the height is 147 × 3 = 441 pixels.
        params.height = (int) activity.getResources().getDimension(R.dimen.bottom_navbar_height)* mChannelAdapter.getItemCount();
        rvChannels.setLayoutParams(params);

        return rvChannels;

    }
    private static void formatHint(String stepText) {
        StringBuilder text = new StringBuilder();
        text.append(XorStringDecoder.decode("", 3));
        text.append(stepText);
        text.toString();
    }
    /**
     * Puts two two-character numeric fields side by side, month and year, each with weight 1 of
     * weightSum 2, and tags each with fieldID plus a different suffix. The month box uses IME Next
     * and the year box IME Done, which ends keyboard navigation.
     */
    public static View createDateFields(Activity activity, String fieldDate, String fieldID, String fieldYear) {
        LinearLayout.LayoutParams params = null;

        LinearLayout layout = new LinearLayout(activity);
        layout.setWeightSum(2);

        TextInputLayout inputLayout = null;
        CustomEditText inputBox = null;

        final LayoutInflater layoutInflater = activity.getLayoutInflater();
        final View inflatedView = layoutInflater.inflate(R.layout.app_edit_text_expirydate, null);
        inputLayout = (TextInputLayout) inflatedView;
        inputBox = (CustomEditText) inputLayout.findViewById(R.id.text_input1);
        inputBox.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        inputBox.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        inputBox.setTag(fieldID + XorIntKeyStringDecoder.decode(32, ""));
        inputBox.setHint(activity.getResources().getString(R.string.app_registration_monthTitle_text));
        inputBox.setText(fieldDate);
        inputBox.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        inputBox.setSupportBackgroundTintList(ColorStateList.valueOf(
                ContextCompat.getColor(activity, R.color.color_edittext_box)));

        OnDotAppUtils.setEditTextColor(inputBox, ContextCompat.getColor(activity, R.color.color_edittext_box));
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        params.setMargins(OnDotAppUtils.dpToPx(0, activity), OnDotAppUtils.dpToPx(0, activity), OnDotAppUtils.dpToPx(0, activity), 0);
        inputLayout.setLayoutParams(params);
        layout.addView(inputLayout);

        // The month box is kept here because inputBox and inputLayout are reused for the year
        // field below.
        CustomEditText monthInputBox = inputBox;

        final LayoutInflater layoutInflater1 = activity.getLayoutInflater();
        final View inflatedView1 = layoutInflater1.inflate(R.layout.app_edit_text_expirydate, null);
        inputLayout = (TextInputLayout) inflatedView1;
        inputBox = (CustomEditText) inputLayout.findViewById(R.id.text_input1);
        inputBox.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        inputBox.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputBox.setTag(fieldID + XorIntKeyStringDecoder.decode(5, ""));
        inputBox.setHint(activity.getResources().getString(R.string.app_registration_yearTitle_text));
        inputBox.setText(fieldYear);
        inputBox.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        inputBox.setSupportBackgroundTintList(ColorStateList.valueOf(
                ContextCompat.getColor(activity, R.color.color_edittext_box)));

        OnDotAppUtils.setEditTextColor(inputBox, ContextCompat.getColor(activity, R.color.color_edittext_box));
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        // The 10 dp left margin separates the year field from the month field.
        params.setMargins(OnDotAppUtils.dpToPx(10, activity), OnDotAppUtils.dpToPx(0, activity), OnDotAppUtils.dpToPx(0, activity), 0);
        inputLayout.setLayoutParams(params);

        layout.addView(inputLayout);

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(OnDotAppUtils.dpToPx(0, activity), OnDotAppUtils.dpToPx(10, activity), OnDotAppUtils.dpToPx(0, activity), OnDotAppUtils.dpToPx(10, activity));
        layout.setLayoutParams(params);
        // The watchers are attached only after both boxes exist, because the month watcher
        // receives the length 2 and a reference to the year box.
        monthInputBox.addTextChangedListener(new OnDotAppUtils.DateFieldWatcher(activity, 2, monthInputBox, inputBox));
        inputBox.addTextChangedListener(new OnDotAppUtils.PasscodeTextWatcher(activity, inputBox));

        return layout;
    }

    /**
     * Dismisses only a dialog that is showing and keeps the reference; a failure of that exception
     * type is ignored.
     */
    public static void hideLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (UIInterfaceUtil$ParseException ignored) {
        }
    }

    /**
     * Does nothing for a null or finishing activity, or while the stored dialog is already
     * showing, even one shown from another activity. Otherwise it creates a new non-cancelable
     * dialog with a transparent window, a progress bar tinted with the primary button color and
     * the processing message, and stores it for hideLoadingDialog.
     */
    public static void showLoadingDialog(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            try {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    return;
                }
            } catch (Exception ignored) {
            }
            Dialog dialog = new AppCompatDialog(activity);
            loadingDialog = dialog;
            // Making the dialog non-cancelable means the Back key cannot close it, so only
            // hideLoadingDialog dismisses it.
            dialog.setCancelable(false);
            loadingDialog.setContentView(R.layout.dialog_loading);
            Window window = loadingDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ProgressBar progressBar = (ProgressBar) loadingDialog.findViewById(R.id.progress_bar);
            Drawable progressDrawable = progressBar.getIndeterminateDrawable();
            progressDrawable.setTint(ContextCompat.getColor(activity, R.color.color_primary_button_background));
            ((TextView) loadingDialog.findViewById(R.id.tv_progress_message))
                    .setText(activity.getString(R.string.app_dialog_loading_processing));
            loadingDialog.show();
        }
    }

    /**
     * Hides the keyboard, then flips between plain and masked text according to whether the label
     * currently reads the show string, ignoring case, and updates the label and its content
     * description to match.
     */
    private static void togglePasswordVisibility
            (Activity activity, CustomEditText inputBox, TextView showTextView, View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(XorStringDecoder.decode("", 102));
        imm.hideSoftInputFromWindow(inputBox.getWindowToken(), 0);

        if (showTextView.getText().toString().equalsIgnoreCase(activity.getString(R.string.show))) {
            showTextView.setText(R.string.hide);
            showTextView.setContentDescription(activity.getString(R.string.hide_button));
            // A null transformation shows the typed characters as plain text.
            inputBox.setTransformationMethod(null);
        } else {
            showTextView.setText(R.string.show);
            showTextView.setContentDescription(activity.getString(R.string.show_button));
            inputBox.setTransformationMethod(new PasswordTransformationMethod());
        }

        // Moves the cursor to the end, where the user expects it after switching the
        // transformation.
        inputBox.setSelection(inputBox.getText().length());
    }

    /**
     * Returns the list that backs the latest spinner's adapter, not a copy, so changes to it
     * affect that adapter.
     */
    public static List<String> getItems() {
            return items;
    }
    public static List<String> getItemNames() {
        return itemNames;
    }

    /**
     * Replaces both static lists with fresh ones and fills them with the same options. Options are
     * read only when layoutType equals one specific value; any other type yields an empty spinner.
     * The spinner's adapter holds the new items list, and the prompt is set only when that
     * attribute is present.
     */
    public static Spinner createSpinner(Activity activity, String layoutType, final Map<String, Object> field, String fieldId) {
        itemNames = new ArrayList<>();
        items = new ArrayList<>();
        if (itemNames.isEmpty() || items.isEmpty()) {
            List<String> options = new ArrayList<>();
            if (XorIntKeyStringDecoder.decode(-82, "").equals(layoutType)) {
                // toStringList performs an unchecked cast, so a list holding non-String elements
                // fails with ClassCastException only when the loop reads them.
                options = toStringList(field.get(XorIntKeyStringDecoder.decode(160, "")));
            }
            if (null != options) {
                for (String option : options) {
                    itemNames.add(option);
                    items.add(option);
                }
            }
        }
        LinearLayout.LayoutParams params = null;
        final LayoutInflater layoutInflater = activity.getLayoutInflater();
        final View inflatedView = layoutInflater.inflate(R.layout.app_dropdown_field, null);

        CustomSpinner spinner = (CustomSpinner) inflatedView;
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, R.layout.app_dropdown_text, items);
        arrayAdapter.setDropDownViewResource(R.layout.app_dropdown_text);
        spinner.setAdapter(arrayAdapter);
        if (field.get(XorIntKeyStringDecoder.decode(5, "")) != null) {
            spinner.setPrompt(field.get(XorIntKeyStringDecoder.decode(-10, "")).toString());
        }
        spinner.setTag(fieldId);
        params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, OnDotAppUtils.dpToPx( 10, activity), 0, 0);
        spinner.setLayoutParams(params);
        return spinner;
    }
    /**
     * With a branding configuration, a primary button gets parsed text and background colors, and
     * a secondary one gets an outlined GradientDrawable whose stroke width is in pixels: 2 in the
     * brand color on a transparent fill in dark mode, 4 in the shadow color on the app background
     * otherwise. Color.parseColor throws IllegalArgumentException for malformed color strings.
     * Without a configuration, the static styles and selector drawables are used.
     */
    public static void styleButton(Context context, boolean isPrimaryButton, OndotBrandedButton button) {
        CardAppBrandingConfiguration appBrandingConfiguration = BrandingConfigHolder.getInstance() != null ? BrandingConfigHolder.getInstance().getBrandingConfiguration() : null;

        if (appBrandingConfiguration != null) {
            if (isPrimaryButton) {
                button.setTextColor(Color.parseColor(appBrandingConfiguration.getColorPrimaryButtonText()));
                button.setBackgroundColor(Color.parseColor(appBrandingConfiguration.getColorPrimaryButtonBackground()));
            } else {
                GradientDrawable gradientDrawable = new GradientDrawable();
                if (ThemeUtils.isDarkMode(context)) {
                    gradientDrawable.setColor(context.getColor(R.color.Transparent));
                    gradientDrawable.setStroke(2, Color.parseColor(appBrandingConfiguration.getColorPrimaryButtonBackground()));
                } else {
                    gradientDrawable.setStroke(4, context.getColor(R.color.color_secondary_button_shadow));
                    gradientDrawable.setColor(context.getColor(R.color.color_app_background));
                }
                button.setTextColor(Color.parseColor(appBrandingConfiguration.getColorPrimaryButtonBackground()));
                button.setBackground(gradientDrawable);
            }
        } else {
            if (isPrimaryButton) {
                button.setTextAppearance(R.style.primary_button);
                button.setBackgroundResource(R.drawable.primary_button_selector);
            } else {
                button.setTextAppearance(R.style.secondary_button);
                button.setBackgroundResource(R.drawable.secondary_button_selector);
            }
        }
    }
    /**
     * Runs cleanInput when the field loses focus and writes the result back only when it differs,
     * avoiding a needless setText that would fire text watchers again.
     */
    private static void trimEditText(View editText,boolean hasFocus) {
        if(!hasFocus) {
            String input = ((EditText) editText).getText().toString();
            String trimmedOutput = OnDotAppUtils.cleanInput(input);
            if(!input.equals(trimmedOutput)){
                ((EditText) editText).setText(trimmedOutput);
            }
        }
    }

        /**
         * Returning true consumes the long press so the default long-press handling never starts
         * on the visual-aid password field.
         */
        private static boolean consumeLongClick(View v) {
            return true;
        }

    /**
     * Same as consumeLongClick, for the show/hide password field.
     */
    private static boolean onPasswordLongClick(View v) {
        return true;
    }

    /**
     * Looks for the standard edit text id in the given view or its descendants; findViewById
     * returns null when no such child exists.
     */
    public static CustomEditText findTextInput(View view) {
        try {
            return (CustomEditText) view.findViewById(R.id.text_input1);
        } catch (UIInterfaceUtil$ParseException ignored) {
            return null;
        }
    }
    /**
     * Implemented by the lambda in createChannelList; ChannelAdapter calls it with the value of
     * each channel the user taps.
     */
    public interface ValueListener {
        void onValueSelected(String value);
    }

    /**
     * The cast is unchecked because of generic erasure, so only the outer object is checked
     * against List here and the element types are not; a null value returns null.
     */
    public static List<String> toStringList(Object value) {
        try {
            return (List<String>) value;
        } catch (UIInterfaceUtil$ParseException ignored) {
            return null;
        }
    }

    /**
     * helper method to extract the list of names
     */
    private static List<String> toNameList(Object valueList) {
        List<String> items = new ArrayList<String>();
        if (valueList != null) {
            // The value must be an ArrayList of maps; each map's name entry is cast to String, and
            // a map without it adds null to the result.
            for (Map map : ((ArrayList<Map>) valueList)) {
                String name = (String) map.get(XorStringDecoder.decode("", 1421));
                items.add(name);
            }

        }

        return items;
    }

    /**
     * Walks the hierarchy depth-first. Each visible, enabled EditText gets its cursor shown or
     * hidden, and other leaf views are ignored. When hiding, touchListener is installed so the
     * first touch restores all cursors from the root. Autocomplete and password edit texts keep
     * their own touch listeners, such as the dropdown handler.
     */
    protected static void applyCursorState(View view, boolean enabled) {
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            if (editText.getVisibility() == View.VISIBLE && editText.isEnabled()) {
                editText.setCursorVisible(enabled);
                if (!enabled) {
                    if (!(view instanceof InstantAutoComplete) && !(view instanceof PasswordEditText)) {
                        editText.setOnTouchListener(touchListener);
                    }
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                applyCursorState(child, enabled);
            }
        }
    }
    /**
     * Single-choice radio list over the channels. selectedPosition starts at 0, so the first row
     * shows as checked before any tap.
     */
    public static class ChannelAdapter extends RecyclerView.Adapter {
        private int selectedPosition = 0;
        private List<TenuredChannel> channels;
        private ValueListener listener;

        public ChannelAdapter(Context context, List<TenuredChannel> channels, ValueListener listener) {
            // Each adapter overwrites the static appContext with its context.
            appContext = context;
            this.channels = channels;
            this.listener = listener;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Inflates with attachToRoot false, because RecyclerView attaches the row itself.
         */
        public ChannelViewHolder createChannelViewHolder(ViewGroup parent, int viewType) {

            Context context = parent.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.row_radio_list, parent, false);
            return new ChannelViewHolder(view);
        }

        /**
         * Rows are bound only when the list is non-empty; a row's radio button is checked exactly
         * when its position equals selectedPosition.
         */
        public void bindChannelViewHolder(ChannelViewHolder holder, int position) {
            if((channels != null) && (!channels.isEmpty())) {
                TenuredChannel tenuredChannel = channels.get(position);

                holder.label.setText(tenuredChannel.getDisplayValue());
                holder.radioButton.setChecked(position == selectedPosition);
            }
        }

        @Override
        public int getItemCount() {
            // An exception of that type reports zero rows instead of propagating.
            try {
                return channels.size();
            } catch (UIInterfaceUtil$ParseException ignored) {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            try {
                bindChannelViewHolder((ChannelViewHolder) holder, position);
            } catch (UIInterfaceUtil$ParseException ignored) {}
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                return createChannelViewHolder(parent, viewType);
            } catch (UIInterfaceUtil$ParseException ignored) {
                return null;
            }
        }

        class ChannelViewHolder extends RecyclerView.ViewHolder {

            AppCompatRadioButton radioButton;
            TextView label;

            public ChannelViewHolder(View view) {
                super(view);

                radioButton = (AppCompatRadioButton) view.findViewById(R.id.radiobutton_list_item);
                label = (TextView) view.findViewById(R.id.label_list_item);
                // The same listener is registered on the radio button and on the whole row, so a
                // tap anywhere selects the channel.
                View.OnClickListener onClickListener = this::onItemClick;
                AgentHooks.setOnClickListener(radioButton, onClickListener);
                AgentHooks.setOnClickListener(view, onClickListener);
            }

            /**
             * Stores the tapped position, rebinds every row so only the new one is checked, then
             * reports that channel's value. Tapping row 2 of 3 sets selectedPosition to 2 and
             * leaves rows 0 and 1 unchecked after the rebind.
             */
            private void onItemClick(View v) {

                selectedPosition = this.getAdapterPosition();
                notifyDataSetChanged();
                listener.onValueSelected(
                        channels.get(ChannelAdapter.this.selectedPosition).getValue());
            }
        }
    }

        /**
         * Returns the value from the latest web-view field, or null if none has been built.
         */
        public static String getSelectedValue() {
        return selectedValue;
        }

        /**
         * Returns the latest web view built through createInputView, or null before any.
         */
        public static WebView getWebView(){
        return webView;
        }
}
