package com.beltera.mcs.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.database.SubscriberRegionsProvider;
import com.beltera.mcs.interfaces.LocationToggleListener;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.Help;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.utils.AppStateHelper;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SupportedFeatureStore;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;
import java.util.ArrayList;
import java.util.Map;

public class LocationAlertActivity extends BaseActivity implements View.OnClickListener, LocationToggleListener {

    static final String[] ruleKeys;
    static final String[] cardsProjection;
    static final String[] fieldKeys;
    static final String[] countryProjection;
    private String localeCode;
    LinearLayout addRegionLayout;
    LinearLayout addTravelPlanLayout;
    private LinearLayout adContainer;
    private ImageView backIcon;
    protected ImageView alertIcon;
    private BroadcastReceiver connectivityReceiver;
    private ArrayList<OndotSubscriberRegion> regions;
    private boolean awaitingPermission = false;
    private int pendingRegionRequest = -1;
    private int pendingIndex = -1;
    private boolean canReadAlertBitmap = false;
    private boolean internationalEnabled = false;
    private String accountNumber = XorStringDecoder.decode("", 6);
    private int alertMode = -1;
    private boolean hasShownNotice = false;
    private boolean isLoadingTravelPlans = false;
    private boolean isLoadingRegions = false;
    private boolean requestPending = false;
    String displayText = "";
    private ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<>();
    private boolean alertStateApplied = false;
    private String pendingRequestId = null;
    boolean backNavigationPending;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        int step = 11;
        String text = null;
        int key = 1;
        String pending = "";
        String check = "";
        int offset = 0;
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    if (id != 3) {
                        return null;
                    }
                    // Selection for the country loader: account number and alert mode
                    StringBuilder builder = new StringBuilder();
                    String part;
                    String guard;
                    int base;
                    int shift;
                    if (Integer.parseInt("") != 0) {
                        part = null;
                        guard = "";
                        base = 0;
                        shift = 0;
                    } else {
                        part = "";
                        shift = -20;
                        guard = "";
                        base = 37;
                        step = 5;
                    }
                    int counter;
                    if (step != 0) {
                        part = XorStringDecoder.decode(part, base + shift);
                        guard = "";
                        counter = 0;
                    } else {
                        counter = step + 6;
                    }
                    if (Integer.parseInt(guard) != 0) {
                        counter += 9;
                    } else {
                        builder.append(part);
                        part = accountNumber;
                        counter += 5;
                        guard = "";
                    }
                    int dividend;
                    if (counter != 0) {
                        builder.append(part);
                        dividend = 682;
                        part = "";
                        guard = "";
                        counter = 0;
                    } else {
                        counter += 7;
                        dividend = 256;
                    }
                    if (Integer.parseInt(guard) != 0) {
                        counter += 14;
                    } else {
                        part = XorStringDecoder.decode(part, dividend / 148);
                        counter += 12;
                        guard = "";
                    }
                    if (counter != 0) {
                        builder.append(part);
                        part = "";
                        guard = "";
                        counter = 0;
                    } else {
                        counter += 8;
                    }
                    if (Integer.parseInt(guard) != 0) {
                        counter += 7;
                        pending = guard;
                    } else {
                        key = 44;
                        counter += 5;
                    }
                    if (counter != 0) {
                        builder.append(XorStringDecoder.decode(part, key));
                    } else {
                        offset = counter + 7;
                        check = pending;
                    }
                    if (Integer.parseInt(check) == 0) {
                        builder.append("");
                    }
                    offset += 13;
                    if (offset != 0) {
                        builder.append(alertMode);
                    }
                    String selection = builder.toString();
                    return new CursorLoader(this, SubscriberCountryProvider.CONTENT_URI, countryProjection, selection, null,
                            XorStringDecoder.decode("", 6));
                }
                return new CursorLoader(this, CardsProvider.CONTENT_URI, cardsProjection,
                        XorStringDecoder.decode("", 5) + accountNumber + "", null, null);
            }
            return new CursorLoader(this, SubscriberProvider.CONTENT_URI,
                    ruleKeys, null, null, null);
        }
        // Selection for the regions loader: account number and alert mode
        StringBuilder builder = new StringBuilder();
        int base;
        String guard;
        int shift;
        int stage;
        if (Integer.parseInt("") != 0) {
            base = 1;
            guard = "";
            shift = 0;
            stage = 15;
        } else {
            base = 3;
            guard = "";
            stage = 10;
            shift = -32;
            text = "";
        }
        int counter;
        if (stage != 0) {
            text = XorStringDecoder.decode(text, shift - base);
            guard = "";
            counter = 0;
        } else {
            counter = stage + 11;
        }
        if (Integer.parseInt(guard) != 0) {
            counter += 4;
        } else {
            builder.append(text);
            text = accountNumber;
            counter += 7;
            guard = "";
        }
        int factor;
        if (counter != 0) {
            builder.append(text);
            guard = "";
            counter = 0;
            factor = 39;
            text = "";
        } else {
            counter += 4;
            factor = 0;
        }
        if (Integer.parseInt(guard) != 0) {
            counter += 10;
        } else {
            text = XorStringDecoder.decode(text, factor * 25);
            counter += 4;
            guard = "";
        }
        if (counter != 0) {
            builder.append(text);
            text = "";
            guard = "";
            counter = 0;
        } else {
            counter += 8;
        }
        int nextCounter;
        if (Integer.parseInt(guard) != 0) {
            nextCounter = counter + 11;
            pending = guard;
        } else {
            key = 117;
            nextCounter = counter + 3;
        }
        if (nextCounter != 0) {
            builder.append(XorStringDecoder.decode(text, key));
        } else {
            offset = nextCounter + 5;
            check = pending;
        }
        int lastCounter;
        if (Integer.parseInt(check) != 0) {
            lastCounter = offset + 15;
        } else {
            builder.append("");
            lastCounter = offset + 10;
        }
        if (lastCounter != 0) {
            builder.append(alertMode);
        }
        String selection = builder.toString();
        return new CursorLoader(this, SubscriberRegionsProvider.CONTENT_URI,
                fieldKeys, selection, null, XorStringDecoder.decode("", 106));
    }

    @Override
    public void onData(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        String guard = "";
        String actionId;
        if (Integer.parseInt("") != 0) {
            actionId = null;
        } else {
            actionId = getActionId(map);
        }
        if (isHandledAction(actionId)) {
            return;
        }
        boolean containsKey = map.containsKey(XorStringDecoder.decode("", 12));
        int arrayStage = 7;
        int count = 1;
        String message = "";
        int status;
        if (containsKey) {
            Map statusMap = (Map) map.get(XorStringDecoder.decode("", 108));
            if (statusMap == null) {
                return;
            }
            Object code = statusMap.get(XorStringDecoder.decode("", 5));
            if (Integer.parseInt("") != 0) {
                status = 1;
            } else {
                status = Integer.parseInt(code.toString());
            }
            if (statusMap.containsKey(XorStringDecoder.decode("", 113))
                    && statusMap.get(XorStringDecoder.decode("", 3)) != null) {
                Object messageKey = statusMap.get(XorStringDecoder.decode("", 1575));
                int lookupStage;
                String keyText;
                AssetStrings assetStrings;
                if (Integer.parseInt("") != 0) {
                    lookupStage = 7;
                    keyText = null;
                    assetStrings = null;
                } else {
                    keyText = messageKey.toString();
                    assetStrings = AssetStrings.getInstance();
                    lookupStage = 11;
                }
                if (lookupStage != 0) {
                    message = assetStrings.getString(getApplicationContext(), keyText, localeCode);
                } else {
                    message = null;
                }
                if (statusMap.containsKey(XorStringDecoder.decode("", -34))
                        && message.contains(XorStringDecoder.decode("", 192))) {
                    message = AssetStrings.fillPlaceholder(message,
                            statusMap.get(XorStringDecoder.decode("", 1377)));
                }
            } else if (statusMap.containsKey(XorStringDecoder.decode("", 28))
                    && statusMap.get(XorStringDecoder.decode("", 6)) != null) {
                message = statusMap.get(XorStringDecoder.decode("", 525)).toString();
            }
        } else {
            status = 0;
        }
        int stage = 4;
        int flagStage = 2;
        if (status != -1 && status != 2) {
            if (status == 0) {
                if (actionId.equals(XorStringDecoder.decode("", 40))) {
                    return;
                }
                if (actionId.equals(XorStringDecoder.decode("", -40))) {
                    if (!AppStateHelper.isLocationEnabled(this) && alertStateApplied) {
                        applyAlertState(this, 0, false, true);
                        return;
                    }
                    reloadLoader(0, true);
                    refreshViews();
                } else {
                    resetLoadingState();
                    if (Integer.parseInt("") == 0) {
                        alertStateApplied = false;
                    }
                    if (actionId.equals(XorStringDecoder.decode("", 1519)) && awaitingPermission) {
                        awaitingPermission = false;
                    }
                    boolean equals = actionId.equals(XorStringDecoder.decode("", 35));
                    String fallback = "";
                    if (equals && pendingRegionRequest != -1) {
                        AppLogger log = logger;
                        String innerGuard;
                        int dividend;
                        int divisor;
                        String tag;
                        if (Integer.parseInt("") != 0) {
                            innerGuard = "";
                            dividend = 256;
                            divisor = 0;
                            tag = null;
                            stage = 9;
                        } else {
                            dividend = 407;
                            divisor = 77;
                            tag = "";
                            innerGuard = "";
                        }
                        if (stage != 0) {
                            tag = XorStringDecoder.decode(tag, dividend / divisor);
                            innerGuard = "";
                            stage = 0;
                        } else {
                            stage += 14;
                        }
                        int counter;
                        int left;
                        int right;
                        String text;
                        if (Integer.parseInt(innerGuard) != 0) {
                            counter = stage + 9;
                            fallback = innerGuard;
                            left = 0;
                            right = 0;
                            text = null;
                        } else {
                            left = 47;
                            right = -52;
                            counter = stage + 8;
                            text = "";
                        }
                        if (counter != 0) {
                            text = XorStringDecoder.decode(text, left - right);
                            counter = 0;
                        } else {
                            counter += 14;
                            guard = fallback;
                        }
                        int next;
                        LocationAlertActivity activity;
                        if (Integer.parseInt(guard) != 0) {
                            next = counter + 7;
                            activity = null;
                        } else {
                            log.log(tag, text);
                            next = counter + 6;
                            activity = this;
                        }
                        if (next != 0) {
                            activity.updateSelection(false, pendingRegionRequest);
                        }
                        pendingRegionRequest = -1;
                    } else if (actionId.equals(XorStringDecoder.decode("", 3)) && pendingIndex != -1) {
                        AppLogger log = logger;
                        String innerGuard;
                        int factorA;
                        int factorB;
                        String tag;
                        if (Integer.parseInt("") != 0) {
                            innerGuard = "";
                            factorA = 0;
                            factorB = 0;
                            flagStage = 8;
                            tag = null;
                        } else {
                            factorA = 45;
                            factorB = 43;
                            tag = "";
                            innerGuard = "";
                        }
                        int counter;
                        if (flagStage != 0) {
                            tag = XorStringDecoder.decode(tag, factorA * factorB);
                            innerGuard = "";
                            counter = 0;
                        } else {
                            counter = flagStage + 4;
                        }
                        int addendA;
                        int addendB;
                        String text;
                        if (Integer.parseInt(innerGuard) != 0) {
                            counter += 11;
                            fallback = innerGuard;
                            addendA = 0;
                            addendB = 0;
                            text = null;
                        } else {
                            addendA = 26;
                            addendB = 27;
                            counter += 13;
                            text = "";
                        }
                        if (counter != 0) {
                            text = XorStringDecoder.decode(text, addendA + addendB);
                        } else {
                            guard = fallback;
                        }
                        LocationAlertActivity activity;
                        if (Integer.parseInt(guard) != 0) {
                            count = 0;
                            activity = null;
                        } else {
                            log.log(tag, text);
                            activity = this;
                        }
                        activity.updateSelection(count != 0, pendingIndex);
                        pendingIndex = -1;
                    }
                }
            }
        } else {
            showMessage(message, false);
            if (Integer.parseInt("") != 0) {
                stage = 5;
            } else {
                pendingRegionRequest = -1;
            }
            if (stage != 0) {
                pendingIndex = -1;
            }
            if (actionId.equalsIgnoreCase(XorStringDecoder.decode("", 5))) {
                if (Integer.parseInt("") != 0) {
                    arrayStage = 9;
                    count = 0;
                } else {
                    requestPending = false;
                }
                int[] ids;
                int[] loaderIds;
                if (arrayStage != 0) {
                    ids = new int[count];
                    loaderIds = ids;
                } else {
                    loaderIds = null;
                    ids = null;
                }
                ids[0] = 2;
                initLoadersWithArgs(loaderIds, new Bundle());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnDotAppUtils.releaseLayout(adContainer);
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    @Override
    public void onError() {
        try {
            int parseInt = Integer.parseInt("");
            int reset = -1;
            int stage;
            int value;
            if (parseInt != 0) {
                stage = 7;
                value = 1;
            } else {
                requestPending = false;
                stage = 2;
                value = -1;
            }
            if (stage != 0) {
                pendingRegionRequest = value;
            } else {
                reset = value;
            }
            pendingIndex = reset;
            super.onError();
        } catch (LocationAlertActivity$IOException ignored) {
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        try {
            handleLoadFinished(loader, (Cursor) data);
        } catch (LocationAlertActivity$IOException ignored) {
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    protected void onPostResume() {
        try {
            super.onPostResume();
            super.scheduleRefresh(1000L);
        } catch (LocationAlertActivity$IOException ignored) {
        }
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent receivingIntent) {
        try {
            super.onReceiveActivityResult(requestCode, resultCode, receivingIntent);
            if (requestCode != 1) {
                if (requestCode == 1234) {
                    if (resultCode == 0) {
                        showMessage(getResources().getString(R.string.msg_google_play_service_required), false);
                    }
                    return;
                }
                if (requestCode != 6000) {
                    switch (requestCode) {
                        case 100:
                            if (resultCode == 111) {
                                if (receivingIntent.getExtras() != null && receivingIntent.getExtras()
                                        .getInt(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 3,
                                                "")) != -1) {
                                    int parseInt = Integer.parseInt("");
                                    String extraKey = null;
                                    int stage;
                                    int dividend;
                                    BaseBundle extras;
                                    if (parseInt != 0) {
                                        stage = 6;
                                        dividend = 256;
                                        extras = null;
                                    } else {
                                        extras = receivingIntent.getExtras();
                                        stage = 5;
                                        dividend = 655;
                                    }
                                    int keyIndex;
                                    if (stage != 0) {
                                        keyIndex = dividend / 155;
                                        extraKey = "";
                                    } else {
                                        keyIndex = 1;
                                    }
                                    updateSelection(true, extras.getInt(XorIntKeyStringDecoder.decode(keyIndex, extraKey)));
                                }
                                isLoadingTravelPlans = true;
                                break;
                            }
                            return;
                        case 101:
                            if (resultCode == 100) {
                                isLoadingRegions = true;
                                resetLoadingState();
                                if (hasShownNotice) {
                                    AppRatingPromptHandler.getInstance((Context) this)
                                            .onEvent(AppRatingPromptEvent.PREFERENCE_SAVED, true);
                                }
                                hasShownNotice = false;
                            }
                            return;
                        case 102:
                            break;
                        default:
                            return;
                    }
                    resetLoadingState();
                    return;
                }
            }
            if (!alertStateApplied) {
                handleLocationToggle(null, 0, true, true, !AppStateHelper.isLocationEnabled(this));
            }
            OndotConstants.setLocationPromptActive(false);
        } catch (LocationAlertActivity$IOException ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Help sharedInstance;
        int helpId;
        if (alertMode == 5) {
            sharedInstance = Help.getSharedInstance();
            helpId = R.string.helpid_alert_location_preference;
        } else {
            sharedInstance = Help.getSharedInstance();
            helpId = R.string.helpid_control_location_preference;
        }
        sharedInstance.setOpId(getString(helpId));
        String guard = "";
        int stage;
        String fallback;
        int[] ids;
        int[] loaderIds;
        if (Integer.parseInt("") != 0) {
            stage = 11;
            fallback = "";
            ids = null;
            loaderIds = null;
        } else {
            loaderIds = new int[3];
            fallback = "";
            stage = 4;
            ids = loaderIds;
        }
        int value = 0;
        if (stage != 0) {
            ids[0] = 0;
            ids = loaderIds;
            stage = 0;
        } else {
            stage += 14;
            guard = fallback;
        }
        int parseInt = Integer.parseInt(guard);
        int index = 1;
        if (parseInt != 0) {
            stage += 7;
        } else {
            ids[1] = 3;
            stage += 8;
        }
        int[] target;
        if (stage != 0) {
            value = 1;
            index = 2;
            target = loaderIds;
        } else {
            target = null;
        }
        target[index] = value;
        initLoadersWithArgs(loaderIds, null);
    }

    @Override
    public void onDrawerStateChanged(boolean open) {
        int stage;
        boolean value;
        if (Integer.parseInt("") != 0) {
            stage = 11;
            value = true;
        } else {
            backNavigationPending = false;
            stage = 10;
            value = open;
        }
        DrawerLayout drawer;
        if (stage != 0) {
            isLoading = value;
            drawer = this.drawerLayout;
        } else {
            drawer = null;
        }
        if (drawer.C(8388611)) {
            closeDrawer();
        } else if (canReadAlertBitmap && hasCheckedToggle(addRegionLayout, 2) && regions.isEmpty()) {
            confirmAtLeastOneSelected(false, 2);
        } else if (hasCheckedToggle(addTravelPlanLayout, 1) && travelPlans.isEmpty() && alertMode == 6
                && internationalEnabled && SupportedFeatureStore.getInstance(this)
                .containsFeature(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 23, ""))
                && !hasPermissionFlags()
                && !pendingMessage.equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 2301, ""))) {
            confirmAtLeastOneSelected(false, 1);
        } else {
            handleBackPress(open);
        }
    }
}
