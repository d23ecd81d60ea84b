package com.beltera.mcs.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsDialogUtils;
import com.beltera.mcs.interfaces.LinkListener;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.internal.ServerConfig;
import com.beltera.mcs.utils.OnDotAppUtils;

/**
 * The type Base activity.
 */
public abstract class BaseActivity extends androidx.appcompat.app.AppCompatActivity implements androidx.loader.app.LoaderManager.LoaderCallbacks, com.beltera.mcs.interfaces.DataListener, com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener, com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener, com.beltera.mcs.utils.ActivityResultHelper.ResultCallback {
    protected final BroadcastReceiver connectivityReceiver;
    private boolean isPaused;
    protected LinkListener callbacks;
    /**
     * The Progress bar.
     */
    protected android.widget.ProgressBar progressBar;
    /**
     * The floating action button.
     */
    protected com.google.android.material.floatingactionbutton.FloatingActionButton fab;

    /**
     * The App Content Frame View.
     */
    protected FrameLayout contentFrame;

    /**
     * The Connecting text.
     */
    protected TextView connectingText;
    /**
     * The Drawer layout.
     */
    protected DrawerLayout drawerLayout;

    /**
     * The App Title View.
     */
    TextView titleView;
    private CompoundButton lastCompoundButton;
    protected static View.OnTouchListener sharedTouchListener;

    /**
     * Logger
     */
    public AppLogger logger = new AppLogger();

    private boolean flagR;
    protected boolean isConfigChanging;
    protected boolean exitOnBack;
    protected boolean busy2;

    private Dialog dialog;

    private BroadcastReceiver logoutReceiver2;


    private BroadcastReceiver receiver;
    /**
     * Receiver for broadcast messages
     */
    BroadcastReceiver broadcastReceiver;
    /**
     * The Message view.
     */
    public TextView messageView;
    /**
     * The Bottom nav bar.
     */
    protected LinearLayout bottomNavBar;

    protected String buildCacheKey(String resource) {
        StringBuilder sBuilder = new StringBuilder();
        String prefsName = XorStringDecoder.decode("", 5);
        String url = getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(XorStringDecoder.decode("", 45), ServerConfig.getInstance().getServerUrl());
        String deploymentType = "";
        // Only a matching deployment type becomes part of the key
        if (getResources().getString(R.string.app_server_deploymentType_value).equalsIgnoreCase(XorStringDecoder.decode("", 299))) {
            deploymentType = getResources().getString(R.string.app_server_deploymentType_value);
        }
        sBuilder.append(url);
        sBuilder.append(deploymentType);
        sBuilder.append(XorStringDecoder.decode("", 525));
        sBuilder.append(MCSUserModel.getSharedInstance(this).getFiToken());
        sBuilder.append("");
        sBuilder.append(resource);
        return sBuilder.toString();
    }


    /**
     * Sets locked.
     *
     * @param locked
     *            the locked
     */
    public void setLocked(boolean locked) {
        flagR = locked;
    }

    /**
     * Load bitmap bitmap.
     *
     * @param url
     *            the url
     * @return the bitmap
     */
    public android.graphics.Bitmap loadBitmap(String url) {
        return loadCachedBitmap(url, this);
    }

    /**
     * Sets bottom nav visible.
     *
     * @param show the show
     */
    protected void setBottomNavVisible(boolean show) {
        if (bottomNavBar == null) {
            bottomNavBar = findViewById(R.id.bottom_navbar);
        }
        bottomNavBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * On session start.
     */
    public void onSessionStart() {

    }

    /**
     * Start contact us activity.
     *
     * @param isPasscodeScreen
     *            the is passcode screen
     */
    protected void openContactUs(boolean isPasscodeScreen) {
        Intent i = new Intent(this, ContactUs.class);
        if (isPasscodeScreen) {
            i.putExtra(XorStringDecoder.decode("", 105), 1);
        }
        startActivity(i);
    }

    /**
     * Request phone state permissions.
     */
    @Override
    public void requestPhoneStatePermissions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(this, new String[] {
                    XorStringDecoder.decode("", 13)
            },
                    1114);
        } else {
            ActivityCompat.requestPermissions(this, new String[] {
                    XorStringDecoder.decode("", 245)
            },
                    1114);
        }
    }

    /**
     * Is package installed boolean.
     *
     * @param uri
     *            the uri
     * @return the boolean
     */
    public boolean isPackageInstalled(String uri) {
        android.content.pm.PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(uri, android.content.pm.PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // not installed
        }
        return installed;
    }

    protected void toggleDrawer() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(android.view.Gravity.START)) {
                drawerLayout.closeDrawer(android.view.Gravity.START);
            } else {
                hideKeyboard();
                drawerLayout.openDrawer(android.view.Gravity.START);
            }
        }
    }

    /**
     * Show dcs error.
     *
     * @param activity
     *            the activity
     * @param errorType
     *            the error type
     * @param message
     *            the message
     * @param isSingleSession
     *            the is single session
     */
    @Override
    public void showDcsError(Activity activity, ErrorType errorType, String message, boolean isSingleSession) {
        dismissLoadingDialog();
        if (errorType == ErrorType.NETWORK_ERROR) {
            DcsDialogUtils.showInfoDialog(activity, getString(R.string.app_global_serverUnreachable_text));
        } else {
            if (isSingleSession) {
                DcsDialogUtils.showSessionDialog(activity, getString(R.string.dcs_error_dialog_title), message);
            } else {
                DcsDialogUtils.showInfoDialog(activity, message);
            }
        }
    }

    /**
     * Show dcs loading view.
     *
     * @param activity
     *            the activity
     */
    @Override
    public void showDcsLoadingView(Activity activity) {
        showLoading(activity);
    }

    /**
     * Show dcs toast.
     *
     * @param parent
     *            the parent
     * @param text
     *            the text
     * @param isSingleSession
     *            the is single session
     */
    @Override
    public void showDcsToast(Activity parent, String text, boolean isSingleSession) {
        DcsDialogUtils.showInfoDialog(parent, text);
    }


    /**
     * On drawer state changed.
     *
     * @param open
     *            the open
     */
    public void onDrawerStateChanged(boolean open) {

    }

    /**
     * The activity result launcher.
     */
    private final ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Handle logout action boolean.
     *
     * @param action
     *            the action
     * @return the boolean
     */
    public boolean handleLogoutAction(String action) {
        boolean handled = false;
        if (action.equalsIgnoreCase(XorStringDecoder.decode("", 37))) {
            loadConfig(false);
            handled = true;
        } else if (action.equalsIgnoreCase(XorStringDecoder.decode("", -30))
                || action.equalsIgnoreCase(XorStringDecoder.decode("", 140))) {
            handled = true;
        }

        return handled;
    }

    /**
     * Update application info.
     */
    @Override
    public void updateApplicationInfo() {
        updateNavigationMenu();
    }

    /**
     * Open link safely.
     *
     * @param link
     *            the link
     */
    protected void openLinkSafely(final String link) {
        if (!android.text.TextUtils.isEmpty(link)) {
            String url = link;
            if (url.contains(XorIntKeyStringDecoder.decode(31, ""))) {
                url = url.substring(0, link.indexOf(XorIntKeyStringDecoder.decode(3, "")));
            }
            Intent intent = new Intent(XorIntKeyStringDecoder.decode(1107, ""), Uri.parse(XorIntKeyStringDecoder.decode(3, "") + url.trim()));
            OnDotAppUtils.launchIntent(this, intent);
        }
    }

    protected void registerNetworkReceiver() {
        IntentFilter filter;

        BroadcastReceiver networkReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String intentAction = intent.getAction();
                    if (intentAction.equalsIgnoreCase(XorStringDecoder.decode("", 68 + 120)) && progressBar != null) {
                        if (intent.getBooleanExtra(XorStringDecoder.decode("", 4), false)) {
                            updateProgressView(4, 0, 0, null);
                        } else {
                            updateProgressView(0, 4, 0, null);
                        }
                    } else {
                        String url = intent.getStringExtra(XorStringDecoder.decode("", 5));
                        boolean isError = intent.getBooleanExtra(XorStringDecoder.decode("", 445+14), false);

                        if (hasWindowFocus()
                                && !((context instanceof PasscodeActivity) && ((PasscodeActivity) context).getMode() == 0)) {

                            clearNotificationsAndPrefs();
                        }

                        if (!((context instanceof PasscodeActivity) && ((PasscodeActivity) context).getMode() == 0)) {
                            try {
                                handleServerResponse(url, isError);
                            } catch (IllegalArgumentException e) {
                                logger.logDebugWithThrowable(XorStringDecoder.decode("", 4), XorStringDecoder.decode("", 6), e);
                            } catch (Exception e) {
                                logger.logDebug(XorStringDecoder.decode("", 35), e.getMessage());
                            }
                        }
                    }
                }
            };

        logoutReceiver2 = networkReceiver;

        filter = new IntentFilter();
        filter.addAction(XorStringDecoder.decode("", 39));
        filter.addAction(XorStringDecoder.decode("", 71));
        registerReceiver(logoutReceiver2, filter, getPackageName() + XorStringDecoder.decode("", -4), null);
    }

    /**
     * Open link link listener.
     *
     * @param ar
     *            the ar
     */
    public void openExternalUri(String ar)
    {
        if (!android.text.TextUtils.isEmpty(ar)) {
            try {
                Intent viewIntent = new Intent(XorIntKeyStringDecoder.decode(90, ""), Uri.parse(ar));
                viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |

                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(viewIntent);
            } catch (Exception e) {
                logger.logError(XorIntKeyStringDecoder.decode(3, ""), e.getMessage());
            }

        }
    }

    /**
     * Extract digits string.
     *
     * @param token
     *            the token
     * @return the string
     */
    protected String extractDigits(String token) {
        String text = token;
        if (text.toLowerCase().contains(XorStringDecoder.decode("", 1581))) {
            text = text.substring(text.toLowerCase().indexOf(XorStringDecoder.decode("", 1363)));
        }
        String patternStr = XorStringDecoder.decode("", 341);
        java.util.regex.Pattern p = java.util.regex.Pattern.compile(patternStr);
        java.util.regex.Matcher m = p.matcher(text);
        for (int j = 0; j < m.groupCount(); j++) {
            if (m.find()) {
                String found = m.group();
                if (!(found.length() < 4)) {
                    return found;
                }
            }
        }

        return "";
    }

    /**
     * Register session receiver.
     */
    protected void registerSessionReceiver() {
        f4.a_2.a(this).F(null);
        IntentFilter filter = new IntentFilter(XorIntKeyStringDecoder.decode(10,""));
        filter.addAction(XorIntKeyStringDecoder.decode(9,""));
        registerReceiver(this.connectivityReceiver, filter);
    }

    /**
     * The type Abstract view item.
     */
    abstract class AbstractViewItem implements ViewItem {
        boolean selected = false;
        boolean enabled = false;
        boolean visible = false;

        boolean pressed = false;
        private boolean hidden;

        Context context;
        private String label;

        /**
         * Instantiates a new Abstract view item.
         */
        public AbstractViewItem() {

        }

        /**
         * Instantiates a new Abstract view item.
         *
         * @param context
         *            the context
         */
        public AbstractViewItem(Context context) {
            this.context = context;
        }

        /**
         * Instantiates a new Abstract view item.
         *
         * @param context
         *            the context
         * @param enabled
         *            the enabled
         * @param visible
         *            the visible
         */
        AbstractViewItem(Context context, boolean enabled, boolean visible) {
            this.context = context;
            this.enabled = enabled;
            this.visible = visible;
        }

        /**
         * Instantiates a new Abstract view item.
         *
         * @param label
         *            the label
         * @param context
         *            the context
         */
        AbstractViewItem(String label, Context context) {
            this.context = context;
            this.label = label;
        }

        /**
         * Sets hidden.
         *
         * @param hidden
         *            the hidden
         */
        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean isEnabled() {
            return enabled;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean isPressed() {
            return pressed;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean isVisible() {
            return visible;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean isSelected() {
            return selected;
        }

        /**
         * Gets label.
         *
         * @return the label
         */
        public String getLabel() {
            return label;
        }

        /**
         * Is hidden boolean.
         *
         * @return the boolean
         */
        public boolean isHidden() {
            return hidden;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public View getView() {
            return null;
        }

    }

    /**
     * The interface View item.
     */
    public interface ViewItem {
        /**
         * Is enabled boolean.
         *
         * @return the boolean
         */
        boolean isEnabled();

        /**
         * Is pressed boolean.
         *
         * @return the boolean
         */
        boolean isPressed();

        /**
         * Is visible boolean.
         *
         * @return the boolean
         */
        boolean isVisible();

        /**
         * Is selected boolean.
         *
         * @return the boolean
         */
        boolean isSelected();

        /**
         * Gets view.
         *
         * @return the view
         */
        View getView();

    }

    private class AccessibilityFocusRunnable implements Runnable {
        boolean allowFocus;

        public AccessibilityFocusRunnable(boolean focus) {
            allowFocus = focus;
        }

        @Override
        public void run() {
            Context session = getApplicationContext();
            if (OnDotAppUtils.isAccessibilityEnabled(session)) {

                if (allowFocus)
                    messageView.requestFocus();

                messageView.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }

    }

}
