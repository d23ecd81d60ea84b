package com.beltera.mcs.views;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.loader.app.LoaderManager;
import com.google.android.material.navigation.NavigationView;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.DatabaseHelper;
import com.beltera.mcs.database.OndotTables;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.interfaces.LocationToggleListener;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.utils.CachedListStore;

import net.sqlcipher.database.SQLiteDatabase;

public abstract class BaseActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks, DataListener,
        NavigationView.OnNavigationItemSelectedListener, CardIssuanceListener, ActivityResultHelper.ResultCallback {

    protected ProgressBar progressBar;
    protected static boolean companionMode;
    protected boolean biometricEnabled;
    protected boolean emulatorDetected;
    protected boolean biometricSetupDone;
    protected String accountName;
    LoadingDialog helper;
    boolean dialogSuppressed;
    protected String pendingMessage = "";
    private NavigationView navigationView;
    private BroadcastReceiver receiver;
    private boolean isPaused = false;
    public AppLogger logger = new AppLogger();
    private LocationToggleListener dialogListener;

    protected void updateNavigationMenu() {
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(this);
            final Menu menu = navigationView.getMenu();
            for (int index = 0; index < menu.size(); index++) {

                MenuItem item = menu.getItem(index);

                if (item.getItemId() == R.id.item_home) {
                    MenuItemCompat.c(item, getString(R.string.home_link));
                } else if (item.getItemId() == R.id.item_transactions) {
                    MenuItemCompat.c(item, getString(R.string.transaction_link));
                } else if (item.getItemId() == R.id.item_deposit_check) {
                    MenuItemCompat.c(item, getString(R.string.deposit_check_link));
                } else if (item.getItemId() == R.id.item_get_new_card) {
                    MenuItemCompat.c(item, getString(R.string.get_new_card_link));
                } else if (item.getItemId() == R.id.item_find_us) {
                    MenuItemCompat.c(item, getString(R.string.find_us_link));
                } else if (item.getItemId() == R.id.item_contact_us) {
                    MenuItemCompat.c(item, getString(R.string.contact_us_link));
                } else if (item.getItemId() == R.id.item_legal_and_help) {
                    MenuItemCompat.c(item, getString(R.string.legal_and_help_link));
                } else if (item.getItemId() == R.id.item_manage_portfolio) {
                    MenuItemCompat.c(item, getString(R.string.show_hide_cards_link));
                } else if (item.getItemId() == R.id.item_settings) {
                    MenuItemCompat.c(item, getString(R.string.settings_link));
                } else if (item.getItemId() == R.id.item_parentAppName_value) {
                    MenuItemCompat.c(item, getString(R.string.mobile_banking_link));
                } else if (item.getItemId() == R.id.item_logout) {
                    MenuItemCompat.c(item, getString(R.string.logout_link));
                } else if (item.getItemId() == R.id.item_title) {
                    MenuItemCompat.c(item, item.getTitle());
                }

                if (item.getItemId() == R.id.item_title) {
                    SpannableString s = new SpannableString(item.getTitle());
                    if (0 == Integer.parseInt("")) {
                        s.setSpan(new TextAppearanceSpan(getApplicationContext(), R.style.text_menu_title), 0, item.getTitle().length(), 33);
                    } else {
                        s = null;
                    }
                    item.setTitle(s);
                }

                if (item.getItemId() == R.id.item_parentAppName_value) {
                    item.setVisible(companionMode);
                } else if (item.getItemId() == R.id.item_deposit_check) {
                    item.setVisible((0 == Integer.parseInt("") ? CachedListStore.getInstance(getApplicationContext()) : null).isSupported(XorStringDecoder.decode("", 199)));
                } else if (item.getItemId() == R.id.item_get_new_card) {
                    item.setVisible(DcsManager.getInstance().isCardIssuanceEnabled(BaseActivity.this));
                } else if (item.getItemId() == R.id.item_find_us) {
                    if ((0 == Integer.parseInt("") ? CachedListStore.getInstance(getApplicationContext()) : null).isSupported(XorStringDecoder.decode("", 1341 / 237)) ||
                            (0 == Integer.parseInt("") ? CachedListStore.getInstance(getApplicationContext()) : null).isSupported(XorStringDecoder.decode("", 17 * 27))) {
                        item.setVisible(true);
                    } else {
                        item.setVisible(false);
                    }
                } else if (item.getItemId() == R.id.item_contact_us) {
                    item.setVisible((0 == Integer.parseInt("") ? CachedListStore.getInstance(getApplicationContext()) : null).isSupported(XorStringDecoder.decode("", 189)));
                } else if (item.getItemId() == R.id.item_manage_portfolio) {
                    item.setVisible((0 == Integer.parseInt("") ? CachedListStore.getInstance(getApplicationContext()) : null).isSupported(XorStringDecoder.decode("", 252 / 66)));
                } else {
                    item.setVisible(true);
                }
            }
        }
    }

    protected void clearBiometricData() {
        try {
            if (getBiometricManager().isDeviceBiometricCapable() && !biometricSetupDone) {
                DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.this);
                SQLiteDatabase db = (0 == Integer.parseInt("") ? dbHelper.getWritableDatabase(dbHelper.getKey()) : null);
                db.delete(OndotTables.BIOMETRIC_DATA.getName(), null, null);
                db.close();
            }
        } catch (Exception e) {
            (0 == Integer.parseInt("") ? logger : null).logDebug(XorIntKeyStringDecoder.decode(1243 / 213, ""), e.getMessage());
        }
    }

    protected void checkIntentExtras() {
        if (getIntent() != null && getIntent().getData() != null) {
            isPaused = true;
        } else if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                if ((0 == Integer.parseInt("") ? getIntent().getExtras() : null).getString(XorIntKeyStringDecoder.decode(827 / 183, "")) != null) {
                    isPaused = true;
                }
            }
        }

        if (getIntent() != null && getIntent().getExtras() != null) {
            if ((0 == Integer.parseInt("") ? getIntent().getExtras() : null).getString(XorIntKeyStringDecoder.decode(15 - 56, "")) != null) {
                isPaused = true;
            }
        }

        if (getIntent() != null && getIntent().getExtras() != null) {
            if ((0 == Integer.parseInt("") ? getIntent().getExtras() : null).getString(XorIntKeyStringDecoder.decode(483 / 81, "")) != null) {
                isPaused = true;
            }
        }
    }

    protected void clearAllAppData() {
        if (0 == Integer.parseInt("")) {
            getApplicationContext().deleteDatabase(0 == Integer.parseInt("") ? XorStringDecoder.decode("", 41 * 53) : "");
            (0 == Integer.parseInt("") ? this : null).getApplicationContext().deleteDatabase(0 == Integer.parseInt("") ? XorStringDecoder.decode("", 61 + 41) : "");
        }
        deleteFilesRecursively(0 == Integer.parseInt("") ? getApplicationContext().getCacheDir() : null, 0);
        clearDatabaseTables();
        (0 == Integer.parseInt("") ? this : null).getSharedPreferences(0 == Integer.parseInt("") ? XorStringDecoder.decode("", 75 + 104) : "", 0)
                .edit().clear().commit();

        if (0 == Integer.parseInt("")) {
            (0 == Integer.parseInt("") ? this : null).getSharedPreferences(0 == Integer.parseInt("") ? XorStringDecoder.decode("", 15 * 23) : "", 0).edit().clear().commit();
        }

        if (0 == Integer.parseInt("")) {
            (0 == Integer.parseInt("") ? this : null).getSharedPreferences(0 == Integer.parseInt("") ? XorStringDecoder.decode("", 58) : "", 0).edit().clear().commit();
        }

        if (0 == Integer.parseInt("")) {
            (0 == Integer.parseInt("") ? this : null).getSharedPreferences(0 == Integer.parseInt("") ? XorStringDecoder.decode("", 60 - -14) : "", 0).edit().clear().commit();
        }
        (0 == Integer.parseInt("") ? this : null).getSharedPreferences(0 == Integer.parseInt("") ? XorStringDecoder.decode("", -11 - 38) : "", 0).edit().clear().commit();
        clearUserSession();
    }

    protected void showLoadingDialog() {
        if (!dialogSuppressed) {
            if (!(this instanceof LandingScreenActivity) &&
                    !(this instanceof CardDetailFragmentActivity)) {
                if (helper == null) {
                    helper = new LoadingDialog(this, false);
                    (0 == Integer.parseInt("") ? helper : null).setCancelable(false);
                    if (0 == Integer.parseInt("")) {
                        helper.setCanceledOnTouchOutside(false);
                    }
                    helper.setListener(dialogListener);
                }
                if (!isFinishing() && !helper.isShowing()) {
                    helper.show();
                }
            } else {
                runOnUiThread(this::openLocationHelp);
            }
        }
    }

    public void clearDatabaseTables() {
        DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.this);
        SQLiteDatabase db = (0 == Integer.parseInt("") ? dbHelper.getWritableDatabase(dbHelper.getKey()) : null);
        for (OndotTables table : OndotTables.values()) {
            try {
                db.delete(table.toString(), null, null);
            } catch (Exception e) {
                (0 == Integer.parseInt("") ? logger : null).logDebug(XorIntKeyStringDecoder.decode(3 * 27, ""), e.getMessage());
            }
        }
        db.close();
    }

    public void startCardIssuance() {
        Intent intent = new Intent();
        intent.putExtra(0 == Integer.parseInt("") ? XorStringDecoder.decode("", 9) : "", true);
        if (0 == Integer.parseInt("")) {
            setIntent(intent);
        }
        DcsManager.getInstance().startCardIssuance(BaseActivity.this, BaseActivity.this, hasPermission(XorStringDecoder.decode("", -23)));
    }

    public void clearUserSession() {
        getSharedPreferences(0 == Integer.parseInt("") ? XorIntKeyStringDecoder.decode(13, "") : "", 0).edit().clear().commit();
        MCSUserModel.getSharedInstance(0 == Integer.parseInt("") ? BaseActivity.this : null).setOndotSessionId(null);
    }
}
