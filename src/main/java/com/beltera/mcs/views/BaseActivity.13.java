package com.beltera.mcs.views;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.AppController;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.interfaces.LinkListener;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;

/**
 * Base activity class for all activities to extend from and use
 * common data structures and methods from
 */
public abstract class BaseActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks,
        DataListener, NavigationView.OnNavigationItemSelectedListener, CardIssuanceListener, ActivityResultHelper.ResultCallback {

    protected boolean busy2 = false;
    protected RelativeLayout rootLayout;
    protected FrameLayout contentFrame;
    protected RelativeLayout bottomLayout;
    private Dialog dialog;
    protected AppController presenter;
    protected LinkListener callbacks;
    protected Resources resources;
    boolean isAuthenticated = false;
    Intent pendingIntent;
    protected ImageView iconView;
    private BroadcastReceiver receiver;
    boolean isBroadcastSent = false;

    protected boolean handleMenuItem(int menuItemId) {
        closeDrawer();

        Intent intent;

        if (menuItemId == R.id.item_home) {

            if (this instanceof LandingScreenActivity) {
                return true;
            }
            boolean isCardDetail = this instanceof CardDetailFragmentActivity;
            if (isCardDetail && ((CardDetailFragmentActivity) this).isNavigationLocked() && !isAuthenticated
                    || !CachedListStore.getInstance(this).isSupported(com.beltera.mcs.XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 495, ""))
                    && CachedListStore.getInstance(this).isSupported(com.beltera.mcs.XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 132, ""))
                    && isCardDetail) {
                return true;
            }

            intent = OnDotAppUtils.getHomeIntent(this);
            if (Integer.parseInt("") != 0) {
                intent = null;
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            startActivity(intent);
        } else if (menuItemId == R.id.item_transactions) {

            if (this instanceof TransactionActivity) {
                if (!isBroadcastSent) {
                    closeDrawer();
                    Intent intent2;
                    int flowState;
                    if (!(Integer.parseInt("") != 0)) {
                        intent2 = new Intent(com.beltera.mcs.XorIntKeyStringDecoder.decode(58 - 1, ""));
                        flowState = 12;
                    } else {
                        flowState = 7;
                        intent2 = null;
                    }
                    if ((flowState != 0 ? true : false)) {
                        intent2.setPackage(getPackageName());
                    } else {
                        intent2 = null;
                    }
                    sendBroadcast(intent2, getPackageName() + com.beltera.mcs.XorIntKeyStringDecoder.decode(900 + 45, ""));
                    return true;
                }
            }
            startActivity(new Intent(this, TransactionActivity.class));
            if (this instanceof TransactionActivity) {
                finish();
            }
        }else if (menuItemId == R.id.item_find_us) {
            openAtmLocator(1);
        } else if (menuItemId == R.id.item_contact_us) {

            if (this instanceof ContactUs) {
                //Contact us is already open
                return true;
            }

            openContactUs(true);
        } else if (menuItemId == R.id.item_legal_and_help) {

            if (this instanceof AppHelpMenuActivity) {
                return true;
            } else if (this instanceof WebViewActivity) {
                finish();
                return true;
            }

            intent = new Intent(this, AppHelpMenuActivity.class);
            startActivity(intent);

        } else if (menuItemId == R.id.item_manage_portfolio) {
            if (this instanceof AccountManagement) {
                return true;
            }
            intent = new Intent(this, AccountManagement.class);
            startActivity(intent);

        } else if (menuItemId == R.id.item_settings) {
            if (this instanceof AppSettingsActivity) {
                return true;
            }
            intent = new Intent(this, AppSettingsActivity.class);
            startActivity(intent);

        } else if (menuItemId == R.id.item_parentAppName_value) {

            String parentAppPkg = getString(R.string.app_parentAppPackageName_value);
            boolean installed = isPackageInstalled(parentAppPkg);

            if (installed) {
                boolean isUniversalLinkEnabled = resources.getBoolean(R.bool.isUniversalLinkEnabledForParentApp);
                String universalLink = resources.getString(R.string.app_parentApp_universal_link);
                if (isUniversalLinkEnabled && !TextUtils.isEmpty(universalLink)) {

                    StringBuilder universalLinkBuilder = new StringBuilder();
                    universalLinkBuilder.append(universalLink);
                    universalLinkBuilder.append(com.beltera.mcs.XorIntKeyStringDecoder.decode(52 - 12, ""));
                    universalLinkBuilder.append(MCSUserModel.getSharedInstance(this).getPageRef());
                    universalLinkBuilder.append(com.beltera.mcs.XorIntKeyStringDecoder.decode(605 / 185, ""));
                    universalLinkBuilder.append(PushNavHander.getSharedInstance(getApplicationContext()).isLogoutWhileNavigating());

                    String actionUrl;
                    if (getResources().getBoolean(R.bool.app_auto_redirect_companion_enabled)) {
                        StringBuilder actionUrlParamsBuilder = new StringBuilder(universalLinkBuilder.toString());
                        actionUrlParamsBuilder.append("");
                        actionUrlParamsBuilder.append(com.beltera.mcs.XorIntKeyStringDecoder.decode(7 - 44, ""));
                        actionUrlParamsBuilder.append(com.beltera.mcs.XorIntKeyStringDecoder.decode(-62, ""));
                        actionUrlParamsBuilder.append(com.beltera.mcs.XorIntKeyStringDecoder.decode(583 / 141, ""));
                        actionUrlParamsBuilder.append("");
                        actionUrlParamsBuilder.append(OnDotAppUtils.getLinkParameterValue(this));
                        actionUrl = actionUrlParamsBuilder.toString();
                        if (getString(R.string.app_targetPage_parameter_value).length() > 0) {
                            StringBuilder targetPageBuilder = new StringBuilder(actionUrl);
                            targetPageBuilder.append("");
                            targetPageBuilder.append(com.beltera.mcs.XorIntKeyStringDecoder.decode(63 * 47, ""));
                            targetPageBuilder.append("");
                            targetPageBuilder.append(getString(R.string.app_targetPage_parameter_value));
                            actionUrl = targetPageBuilder.toString();
                        }
                    } else {
                        StringBuilder actionUrlParamsBuilder = new StringBuilder(universalLinkBuilder.toString());
                        actionUrlParamsBuilder.append(com.beltera.mcs.XorIntKeyStringDecoder.decode(23 * 13, ""));
                        actionUrlParamsBuilder.append(OnDotAppUtils.getLinkParameterValue(this));
                        actionUrl = actionUrlParamsBuilder.toString();

                    }


                    Intent intent2 = new Intent(com.beltera.mcs.XorIntKeyStringDecoder.decode(3025, ""));
                    pendingIntent = intent2.setData(Uri.parse(actionUrl));
                    if (intent2.resolveActivity(getPackageManager()) == null) {
                        // no activity handles the link, so launch the parent app directly
                        pendingIntent = getPackageManager().getLaunchIntentForPackage(parentAppPkg);
                    }
                } else {
                    pendingIntent = getPackageManager().getLaunchIntentForPackage(parentAppPkg);
                }

                if (getResources().getBoolean(R.bool.app_auto_redirect_companion_enabled)) {
                    pendingIntent.putExtra(com.beltera.mcs.XorIntKeyStringDecoder.decode(-63, ""), "");
                    pendingIntent.putExtra(com.beltera.mcs.XorIntKeyStringDecoder.decode(-29, ""), OnDotAppUtils.getLinkParameterValue(this));
                    if (getString(R.string.app_targetPage_parameter_value).length() > 0) {
                        pendingIntent.putExtra(com.beltera.mcs.XorIntKeyStringDecoder.decode(93 + 25, ""),
                                getString(R.string.app_targetPage_parameter_value));
                    }
                } else {
                    pendingIntent.putExtra(com.beltera.mcs.XorIntKeyStringDecoder.decode(31, ""), OnDotAppUtils.getLinkParameterValue(this));
                }
                pendingIntent.putExtra(com.beltera.mcs.XorIntKeyStringDecoder.decode(1+37, ""), MCSUserModel.getSharedInstance(this).getPageRef());
                pendingIntent.putExtra(com.beltera.mcs.XorIntKeyStringDecoder.decode(54 - 62, ""), PushNavHander.getSharedInstance(getApplicationContext()).isLogoutWhileNavigating());

                pendingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(pendingIntent);
                logIntentExtras(pendingIntent);


            } else {
                //Create and launch an install dialog
                ParentAppLauncher launcher = new ParentAppLauncher(this);
                String dialogTitle = getString(R.string.app_appName_value);
                String dialogMessage = getString(R.string.message_install_from_google_play);
                Object[] gpPrams=new Object[1];
                gpPrams[0]=getString(R.string.app_parentAppName_value);
                dialogMessage=String.format(dialogMessage,gpPrams);
                String dialogButtonTitle = getString(R.string.install);
                OnDotDialogUtils.showDialog(this, launcher, dialogTitle, dialogMessage, dialogButtonTitle, null, null);
            }
        } else if (menuItemId == R.id.item_logout) {

            openLandingScreen(true, false, null, null);

        } else if (menuItemId == R.id.item_deposit_check) {
            if (this instanceof DepositCheckRecentList) {
                return true;
            }
            startActivity(new Intent(this, DepositCheckRecentList.class));
        }else if (menuItemId==R.id.item_get_new_card) {
            startCardIssuance();
        }

        return menuItemId != -1;
    }

}
