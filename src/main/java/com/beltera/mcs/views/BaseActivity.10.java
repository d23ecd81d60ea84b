package com.beltera.mcs.views;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.loader.app.LoaderManager;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.multilingual.LanguageManager;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.Res;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tracing.ClickTracer;

public abstract class BaseActivity extends AppCompatActivity
        implements LoaderManager.LoaderCallbacks, DataListener, NavigationView.OnNavigationItemSelectedListener,
        CardIssuanceListener, ActivityResultHelper.ResultCallback {
    protected boolean fromLanding;

    protected ImageView iconView;
    protected ImageView actionView;
    protected RelativeLayout bottomLayout;
    protected DrawerLayout drawerLayout;
    protected FrameLayout contentFrame;

    public TextView messageView;
    protected TextView titleView2;

    protected boolean busy2 = false;
    protected boolean isPaused2 = false;
    protected boolean biometricSetupDone;
    private Res localizedResources;

    DialogInterface.OnCancelListener cancelListener2;

    protected void openLandingScreen(boolean handleLocalAccount, boolean hasAccounts, String profileName, String notificationTitle) {
        if (this instanceof LandingPageActivity) {
            // If already on landing page, just reset some things
            MCSUserModel.getSharedInstance(this).resetValues();
            clearUserSession();
        } else {
            if (MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials() == null) {
                return;
            }

            Intent intent = new Intent(this, LandingScreenActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(XorStringDecoder.decode("", 3), 1);
            if (profileName != null)
                intent.putExtra(XorStringDecoder.decode("", -7), profileName);
            if (notificationTitle != null)
                intent.putExtra(XorStringDecoder.decode("", 2115), notificationTitle);
            intent.putExtra(XorStringDecoder.decode("", 1113), hasAccounts);
            intent.putExtra(XorStringDecoder.decode("", 525), handleLocalAccount);

            this.startActivity(intent);
        }
    }

    /**
     * Sets the UI elements of the title bar to a version which has
     * a customized link on the right with its own click action.
     */
    public void setupTitleBarWithAction(boolean showTitleBar,
                                        boolean showDrawerIcon,
                                        String title,
                                        String rightLinkText,
                                        View.OnClickListener l) {
        fromLanding = false;
        bottomLayout = findViewById(R.id.titlebar);
        bottomLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_title_background));
        if (showTitleBar)
            bottomLayout.setVisibility(View.VISIBLE);
        iconView = findViewById(R.id.titlebar_icon_left);
        if (showDrawerIcon && !OnDotAppUtils.isNavigationDisabled()) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            iconView.setVisibility(View.VISIBLE);
        }

        messageView = findViewById(R.id.titlebar_text);
        messageView.setText(title);
        messageView.setTextColor(getColor(R.color.color_title_text));
        messageView.setContentDescription(title);
        messageView.requestFocus();

        actionView = findViewById(R.id.image_main_top_bar_right_button);
        actionView.setVisibility(View.GONE);
        actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        actionView = null;
        if (!OnDotAppUtils.isNavigationDisabled()) {
            titleView2 = findViewById(R.id.titlebar_right_link);
            titleView2.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(rightLinkText)) {
                titleView2.setText(rightLinkText);
                titleView2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            } else {
                titleView2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
            ClickTracer.setTracedClickListener(titleView2, l);
        }

        if (showTitleBar && showDrawerIcon) {
            fromLanding = true;
        }

        setHomeVisibility(0);
    }

    /**
     * Sets the UI elements of Title bar to a version which has:
     * 1) drawer or back button on the left
     * 2) text with the title passed as a parameter
     * 3) an optional button on the right
     */
    public void setupTitleBarWithOptions(boolean showTitleBar,
                                         boolean showDrawerIcon,
                                         boolean showRightButton,
                                         String title) {
        fromLanding = false;
        bottomLayout = findViewById(R.id.titlebar);
        bottomLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_title_background));
        if (showTitleBar)
            bottomLayout.setVisibility(View.VISIBLE);
        iconView = findViewById(R.id.titlebar_icon_left);
        iconView.setContentDescription(getString(R.string.menu_description));
        if (showDrawerIcon && !OnDotAppUtils.isNavigationDisabled()) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            iconView.setVisibility(View.VISIBLE);
        }

        actionView = findViewById(R.id.image_main_top_bar_right_button);
        if(title.equals(getString(R.string.app_global_login_text)) ||
                title.equals(getString(R.string.app_region_RegionTitle_text))){
            actionView.setContentDescription(getString(R.string.more_options_description));
        }else if(title.equals(getString(R.string.app_appName_value)) ||
                title.equals(getString(R.string.app_cards_titleCardDetails_text))){
            actionView.setContentDescription(getString(R.string.refresh_description));
        }else if(title.equals(getString(R.string.label_account_details))){
            actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            actionView.setClickable(false);
            actionView.setFocusable(false);
        }

        if (showRightButton) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setFocusable(true);
            actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setFocusable(false);
            actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        if(title.equals(getString(R.string.app_changepassword_changePassword_text))){
            actionView.setVisibility(View.GONE);
            actionView.setFocusable(false);
            actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        if(title.equals(getString(R.string.app_dnd_donotDisturbTitle_text))) {
            actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            actionView.setClickable(false);
            actionView.setFocusable(false);
        }
        ClickTracer.setTracedClickListener(actionView, null);

        messageView = findViewById(R.id.titlebar_text);
        messageView.setText(title);
        messageView.setTextColor(getColor(R.color.color_title_text));
        messageView.setContentDescription(title);
        messageView.requestFocus();

        if (!OnDotAppUtils.isNavigationDisabled()) {
            titleView2 = findViewById(R.id.titlebar_right_link);
            titleView2.setVisibility(View.GONE);
            titleView2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        if (showTitleBar && showDrawerIcon) {
            fromLanding = true;
        }

        setHomeVisibility(0);
    }
    protected void initLoaders(int[] ids) {
        try {
            LoaderManager lm = LoaderManager.getInstance(this);

            for(int anId: ids)
                lm.d(anId, null, this);
        } catch (Exception e) { }
    }

    protected void initLoadersWithArgs(int[] ids, Bundle b) {
        LoaderManager lm = LoaderManager.getInstance(this);

        for(int anId: ids)
            lm.f(anId, b, this);
    }

    /**
     * Populate and create the intent for the email app.
     */
    public void sendEmail(String[] receipientList, String[] cc, String subject, String body) {

        // Initial email check. Don't proceed if empty receipient list

        if (receipientList == null || receipientList.length <= 0) {
            return;
        }

        Intent sendEmailIntent = new Intent(XorIntKeyStringDecoder.decode(12, ""));

        sendEmailIntent.putExtra(XorIntKeyStringDecoder.decode(229, ""), receipientList);

        if (cc != null && cc.length > 0) {
            sendEmailIntent.putExtra(XorIntKeyStringDecoder.decode(3, ""), cc);
        }

        sendEmailIntent.putExtra(XorIntKeyStringDecoder.decode(1007, ""), subject);

        if (!TextUtils.isEmpty(body)) {
            sendEmailIntent.putExtra(XorIntKeyStringDecoder.decode(5, ""), body);
        }

        sendEmailIntent.setType(XorIntKeyStringDecoder.decode(209, ""));

        Intent chooserIntent = Intent.createChooser(sendEmailIntent, null);

        try {
            getNavigationHelper().startActivityForResult(chooserIntent, 0, this);

        } catch (ActivityNotFoundException ex) {
            showMessage(getString(R.string.no_email_setup), false);
        }
    }

    public boolean hasMatchingEntry(List<Object> list, int programID, int clientID, String property) {
        boolean propertyFound = false;

        if (list == null || list.isEmpty() == true)
            return propertyFound;

        int id = -1;
        for (Object obj : list) {
            Map<String, Object> map = (Map<String, Object>) obj;
            if (map.get(XorStringDecoder.decode("", 104)).toString().equalsIgnoreCase(property)) {
                if (map.get(XorStringDecoder.decode("", 1947)).toString().contains("")) {
                    id = (int) Double.parseDouble(map.get(XorStringDecoder.decode("", 1947)).toString());
                } else {
                    id = Integer.valueOf(map.get(XorStringDecoder.decode("", 357)).toString());
                }
                break;
            }
        }

        if (id != -1 && OnDotApiUtils.matchesId(programID, id) && OnDotApiUtils.matchesId(clientID, id)) {
            propertyFound = true;
        }

        return propertyFound;
    }

    public String loadAssetString() {
        AssetStrings assetStrings = AssetStrings.getInstance();
        String fileName = XorStringDecoder.decode("", 186);
        String contents = assetStrings.readString(this, fileName, null);
        if (contents == null)
            return contents;

        if (contents.length() > 0 && contents.contains(XorStringDecoder.decode("", 4)))
            contents = AssetStrings.resolve(contents, new HashMap<String, Object>());

        return contents;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        try {
            // Wrap the base context with the selected language
            String lang = LanguageManager.getInstance().getLanguage(newBase);
            super.attachBaseContext(OnDotAppUtils.createLocalizedContext(newBase, lang, (Activity) null));
        } catch (Exception e) { }
    }

    public Object getConfigValue(String key, String section) {
        AssetStrings assetStrings = AssetStrings.getInstance();

        Map<String, Object> jsonValue = assetStrings.readMap(getApplicationContext(),
                XorIntKeyStringDecoder.decode(377, ""), section);

        if (jsonValue == null)
            return "";

        if (jsonValue.containsKey(key)) {
            return jsonValue.get(key);
        } else {
            return "";
        }
    }

    public String replaceRegex(String originalString, String pattern,
                               String newSubString) {
        try {
            return originalString.replaceAll(pattern, newSubString);
        } catch (Exception ex) {

        }
        return null;
    }

    public Map<String, Object> getNestedMap(Map<String, Object> map) {
        Map<String, Object> nestedMap = new HashMap<>();
        Map<String, Object> lastMap = getLastMap(map);

        if (lastMap != null && lastMap.containsKey(XorStringDecoder.decode("", 8))) {
            nestedMap = (HashMap<String, Object>) lastMap.get(XorStringDecoder.decode("", 111));
            return nestedMap;
        }
        return nestedMap;
    }

    public void finishWithResult(int result, String content) {
        if (result == -1 || result == 2) {
            if (content.length() > 0) {
                showMessage(content, false);
            }
        } else if (result == 0) {
            setupViews();
            Intent resultIntent = new Intent();
            resultIntent.putExtra(XorIntKeyStringDecoder.decode(2205, ""), content);
            setResult(10101, resultIntent);
            finish();
        }
    }

}
