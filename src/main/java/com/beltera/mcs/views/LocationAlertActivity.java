package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.R;
import com.beltera.mcs.StringCipher;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.controller.LocationController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.database.SubscriberRegionsProvider;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.interfaces.LocationToggleListener;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.Help;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.model.Tip;
import com.beltera.mcs.utils.ActionMaskHelper;
import com.beltera.mcs.utils.AppStateHelper;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.CommaJoiner;
import com.beltera.mcs.utils.CryptoUtils;
import com.beltera.mcs.utils.DateUtils;
import com.beltera.mcs.utils.JsonUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.SupportedFeatureStore;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;
import com.beltera.mcs.views.travelplan.TravelPlanActivity;
import com.beltera.mcs.views.travelplan.TravelPlanDetailActivity;
import com.beltera.mcs.views.travelplan.TravelPlanEntry;
import com.beltera.mcs.views.travelplan.TravelPlanUtils;
import com.beltera.mcs.views.travelplan.workflow.TravelDestinationHelper;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import util.AgentHooks;
import app.secure.StringUtils;

/**
 * Screen for location alerts. It works out which of the region, primary-device and travel-plan
 * parts may be read or written, then shows, toggles, locks or dims each part.
 */
public class LocationAlertActivity extends BaseActivity implements View.OnClickListener, LocationToggleListener {
    LinearLayout addRegionLayout;
    LinearLayout addTravelPlanLayout;
    List<Object> listItems;
    ArrayList<TravelPlanEntry> adapterItems = new ArrayList<>();
    protected TextView countryCodeView;
    protected ImageView alertIcon;
    boolean isDefaultAlert = false;
    private String accountNumber = XorStringDecoder.decode("", 6);
    /**
     * Stays -1 until set. Only the value 5 makes applyAlertState use the alert capability bitmaps;
     * every other value, -1 included, uses the auth bitmaps.
     */
    // Current mode, such as alerts or travel events.
    private int alertMode = -1;
    private int alertId = -1;
    private ArrayList<OndotSubscriberRegion> regions;
    private ArrayList<String> countryNames;
    // A list of travel plans for display in the UI
    private ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<>();
    private int pendingIndex = -1;
    String displayText = "";
    private boolean awaitingToggleChange;
    @SuppressWarnings("FieldCanBeLocal")
    private boolean checkedValue;
    private boolean isPrimaryChecked;
    private boolean awaitingPermission = false;
    private int pendingRegionRequest = -1;
    private boolean canWriteLocation = false;
    private boolean canReadLocation = false;
    private boolean canReadAuthAlert = false;
    private boolean canWriteAuthAlert = false;
    // Travel plan views only listen for clicks and are shown while this is set.
    private boolean canReadRegionAlert = false;
    // Enables the "My Location" toggle.
    private boolean myLocationEnabled = false;
    // Enables the "My Region" toggle and its info button.
    private boolean canReadAlertBitmap = false;
    private boolean internationalEnabled = false;
    private boolean hasShownNotice = false;
    private boolean isEditing = false;
    private boolean isDeleted = false;
    /**
     * Reset to false at the end of every applyAlertState run that gets past the readability check.
     * After such a run, no confirm dialog or location-permission request is shown until this is
     * true again.
     */
    private boolean canShowDialog = false;
    private boolean isAutoRenew = false;
    private boolean alertStateApplied = false;
    private String countryCode;
    private String regionCode;
    private String currentPlanId = null;
    boolean isMapReady = false;
    private ImageView backIcon;
    private ViewFlipper flipper;
    private BroadcastReceiver broadcastReceiver;
    private LinearLayout cardLayout;
    private LinearLayout countryLayout;
    private LinearLayout footerLayout;
    private LinearLayout adContainer;
    private LinearLayout alertProgressView;
    static final String[] ruleKeys = {
            XorIntKeyStringDecoder.decode(689, ""),
            XorIntKeyStringDecoder.decode(-23, ""),
            XorIntKeyStringDecoder.decode(525, ""),
            XorIntKeyStringDecoder.decode(-52, "")
    };
    static final String[] cardsProjection = {
            XorIntKeyStringDecoder.decode(44, ""),
            XorIntKeyStringDecoder.decode(4, ""),
            XorIntKeyStringDecoder.decode(193, ""),
            XorIntKeyStringDecoder.decode(4, ""),
            XorIntKeyStringDecoder.decode(3111, ""),
            XorIntKeyStringDecoder.decode(4, ""),
            XorIntKeyStringDecoder.decode(166, ""),
            XorIntKeyStringDecoder.decode(4, ""),
            XorIntKeyStringDecoder.decode(1537, ""),
            XorIntKeyStringDecoder.decode(6, ""),
            XorIntKeyStringDecoder.decode(182, ""),
            XorIntKeyStringDecoder.decode(1435, ""),
            XorIntKeyStringDecoder.decode(66, ""),
            XorIntKeyStringDecoder.decode(-27, ""),
            XorIntKeyStringDecoder.decode(30, ""),
            XorIntKeyStringDecoder.decode(-28, ""),
            XorIntKeyStringDecoder.decode(5, "")
    };
    static final String[] fieldKeys = {
            XorIntKeyStringDecoder.decode(29, ""),
            XorIntKeyStringDecoder.decode(5, ""),
            XorIntKeyStringDecoder.decode(6, ""),
            XorIntKeyStringDecoder.decode(255, ""),
            XorIntKeyStringDecoder.decode(88, ""),
            XorIntKeyStringDecoder.decode(1595, ""),
            XorIntKeyStringDecoder.decode(437, ""),
            XorIntKeyStringDecoder.decode(92, ""),
            XorIntKeyStringDecoder.decode(116, ""),
            XorIntKeyStringDecoder.decode(31, ""),
            XorIntKeyStringDecoder.decode(6, ""),
            XorIntKeyStringDecoder.decode(6, "")
    };
    static final String[] countryProjection = {
            XorIntKeyStringDecoder.decode(34, ""),
            XorIntKeyStringDecoder.decode(20, ""),
            XorIntKeyStringDecoder.decode(-48, ""),
            XorIntKeyStringDecoder.decode(837, ""),
            XorIntKeyStringDecoder.decode(-12, ""),
            XorIntKeyStringDecoder.decode(27, ""),
            XorIntKeyStringDecoder.decode(1197, ""),
            XorIntKeyStringDecoder.decode(533, "")
    };

    static {
        try {
            XorIntKeyStringDecoder.decode(100, "");
            XorIntKeyStringDecoder.decode(117, "");
            XorIntKeyStringDecoder.decode(-25, "");
        } catch (LocationAlertActivity$IOException ex) {
        }
    }

    View.OnClickListener travelPlanClickListener = v -> openTravelPlan(v);
    boolean isLoading = false;
    @SuppressLint("ClickableViewAccessibility")
    View.OnTouchListener touchListener = (view, event) -> handleTouch(view, event);
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> handleToggleChange(buttonView, isChecked);
    View.OnClickListener addClickListener = v -> onRegionAddClick(v);
    View.OnClickListener internationalClickListener = v -> onAddTravelPlanClick(v);
    private View.OnClickListener detailClickListener = v -> handleLandingButton(v);

    public LocationAlertActivity() {
        View.OnClickListener listener = view -> handleLandingButton(view);
    }

    /**
     * Compares travel plans by their country name, ignoring case.
     */
    private static int compareByCountry(
            OndotSubscriberTravelPlan a,
            OndotSubscriberTravelPlan b) {
        try {
            if (a.getCountryName() != null && b.getCountryName() != null) {
                return a.getCountryName()
                        .compareToIgnoreCase(b.getCountryName());
            }
            return 1;
        } catch (LocationAlertActivity$IOException ex) {
            return 0;
        }

    }

    ActivityResultLauncher<Intent> pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                handleActivityResult(result);
            });
    View.OnClickListener deleteClickListener = v -> showTipsMenu(v);

    View.OnClickListener removeClickListener = v -> showDeleteRegionDialog(v);

    final boolean matchesSubscriberId(String s) {
        String loginName = OnDotApiUtils.getLoginName(this);
        return s != null && s.equals(loginName);
    }

    /**
     * Puts the bitmask parameters for the given index into the request map.
     */
    private Map<String, Object> putRequestParams(
            Map<String, Object> params,
            boolean includeRegion,
            int index) {
        try {
            if (alertMode == 5) {
                params.put(XorIntKeyStringDecoder.decode(3, ""),
                        OnDotApiUtils.toBitmask(new int[]{index}));

                params.put(
                        includeRegion ? XorIntKeyStringDecoder.decode(171, "")
                                : XorIntKeyStringDecoder.decode(3, ""),
                        includeRegion
                                ? OnDotApiUtils.toBitmask(new int[]{index})
                                : 0
                );
            } else {
                params.put(XorIntKeyStringDecoder.decode(5, ""),
                        OnDotApiUtils.toBitmask(new int[]{index}));

                params.put(
                        includeRegion ? XorIntKeyStringDecoder.decode(-1, "")
                                : XorIntKeyStringDecoder.decode(45, ""),
                        includeRegion
                                ? OnDotApiUtils.toBitmask(new int[]{index})
                                : 0
                );
            }
            return params;
        } catch (LocationAlertActivity$IOException ignored) {
            return null;
        }
    }

    private void handleToggleChange(CompoundButton buttonView, boolean newState) {
        if (!awaitingToggleChange) return;
        int tag = Integer.parseInt(buttonView.getTag().toString());
        if (tag == 2 || tag == 1) {
            isPrimaryChecked = true;
        } else {
            isPrimaryChecked = false;
        }
        handleLocationToggle(buttonView, tag, newState, true, false);
        checkedValue = newState;
        awaitingToggleChange = false;
    }

    /**
     * Opens the detail screen for the given travel plan.
     */
    private void openTravelPlanDetail(OndotSubscriberTravelPlan evt) {
        if (Integer.parseInt("") == 0) {
            TravelDestinationHelper.saveIntPreference(this, 0);
            Intent i = new Intent(this, TravelPlanDetailActivity.class);
            if (Integer.parseInt("") == 0) {
                i.putExtra(XorStringDecoder.decode("", 166), alertMode);
            }
            if (Integer.parseInt("") == 0) {
                i.putExtra(XorStringDecoder.decode("", 4), accountNumber);
            }
            if (Integer.parseInt("") == 0) {
                i.putExtra(XorStringDecoder.decode("", -91), alertId);
            }
            if (Integer.parseInt("") == 0) {
                i.putExtra(XorStringDecoder.decode("", 1989), false);
            }
            if (Integer.parseInt("") == 0) {
                i.putExtra(XorStringDecoder.decode("", 183), countryCode);
            }
            if (Integer.parseInt("") == 0) {
                countryNames = (ArrayList<String>) removeDuplicates(
                        countryNames);
                i.putStringArrayListExtra(XorStringDecoder.decode("", 2499), countryNames);
            }
            if (Integer.parseInt("") == 0) {
                i.putExtra(XorStringDecoder.decode("", 50), evt);
            }
            pickerLauncher.launch(i);
        }
    }

    /**
     * Shows the last digits of the card number and the user names.
     */
    private void showCardNumber(
            String prefixKey,
            String cardNum,
            String groupName,
            String userName) {
        if(cardNum != null) {
            String last = cardNum.replace(" ", "");
            if (last.length() > 5) {
                last = last.substring(last.length()-4,last.length());
            }
            TextView v = findViewById(R.id.txtCardNumber);
            v.setText(new StringBuilder().append(AssetStrings.lookupText(getApplicationContext(), groupName, prefixKey)).append(this.getString(R.string.app_card_number_prefix_text)).append(last).toString());
            findViewById(R.id.txtCardNumber).setContentDescription(new StringBuilder().append(AssetStrings.lookupText(getApplicationContext(), groupName, prefixKey)).append(this.getString(R.string.app_global_placeholderEndingIn_text)).append(CommaJoiner.joinWithCommas(last)).toString());
        }
        OnDotAppUtils.populateUserNames(this, userName, findViewById(R.id.vfUserNames), null, true);

    }
	View.OnClickListener itemClickListener;

    /**
     * Applies subscriber alert state to the screen and closes it when no part is readable. flags
     * must hold at least six entries; fewer throws ArrayIndexOutOfBoundsException. In mode 5,
     * enabled only feeds the lock rule. In other modes it also decides whether the primary part
     * runs and what updateDescriptions receives.
     */
    private void applyAlertState(String cardNumber, String expiry, String cvv, int[] flags, boolean enabled, String subscriberId) {
        // Unpack the flag and mask values from the flags array
        int secondaryFlags = flags[0];
        int primaryFlags;
        // Integer.parseInt("0") is always 0, so this test and every like test below takes its else
        // branch. After this step, primaryFlags holds flags[0] and secondaryFlags holds flags[1].
        if (Integer.parseInt("0") != 0) {
            primaryFlags = 1;
        } else {
            int next = flags[1];
            primaryFlags = secondaryFlags;
            secondaryFlags = next;
        }
        int authReadMask = flags[2];
        int parsedZero = Integer.parseInt("0");
        String tailFlow = "24";
        int shiftStep;
        String shiftFlow;
        int alertWriteMask;
        if (parsedZero != 0) {
            shiftStep = 5;
            shiftFlow = "0";
            alertWriteMask = 1;
        } else {
            int next = flags[3];
            shiftStep = 14;
            shiftFlow = "24";
            alertWriteMask = authReadMask;
            authReadMask = next;
        }
        int authWriteMask;
        // shiftStep is 14 here, so flags[4] is always read. shiftFlow becomes "0", so the next
        // test reads flags[5].
        if (shiftStep != 0) {
            int next = flags[4];
            shiftFlow = "0";
            authWriteMask = authReadMask;
            authReadMask = next;
        } else {
            authWriteMask = 1;
        }
        int alertReadMask;
        if (Integer.parseInt(shiftFlow) != 0) {
            alertReadMask = 1;
        } else {
            int next = flags[5];
            alertReadMask = authReadMask;
            authReadMask = next;
        }
        // Result of the unpacking: alertWriteMask = flags[2], authWriteMask = flags[3],
        // alertReadMask = flags[4], authReadMask = flags[5]. For flags {a, b, c, d, e, f} that
        // gives primaryFlags a, secondaryFlags b, alertWriteMask c, authWriteMask d, alertReadMask
        // e and authReadMask f.
        int mode = alertMode;
        int flagStep = 12;
        int toggleStep = 15;
        boolean primaryReadAllowed;
        boolean regionReadAllowed;
        boolean travelReadAllowed;
        int writeBitmap;
        // Mode 5 checks reads against the alert bitmaps with alertReadMask; any other mode uses
        // the auth bitmaps with authReadMask. The step values stay nonzero and the flow values
        // switch to "0" before each test, so every test takes the branch that loads the resource
        // or makes the call.
        if (mode == 5) {
            // Read capability checks against the alert bitmaps
            Resources resources = getResources();
            int step;
            String flow;
            int readBitmap;
            if (Integer.parseInt("0") != 0) {
                flow = "0";
                step = 9;
                readBitmap = 1;
            } else {
                readBitmap = resources.getInteger(R.integer.app_supportedfeature_AlertReadCapabilityBitmap_value);
                flow = "24";
                step = 4;
            }
            Resources writeResources;
            int writeBitmapId;
            if (step != 0) {
                writeResources = getResources();
                writeBitmapId = R.integer.app_supportedfeature_AlertWriteCapabilityBitmap_value;
                flow = "0";
                step = 0;
            } else {
                step += 11;
                writeBitmapId = 1;
                writeResources = null;
            }
            LocationAlertActivity activity;
            if (Integer.parseInt(flow) != 0) {
                step += 14;
                writeBitmap = 1;
                activity = null;
            } else {
                // writeBitmap is declared outside this block because the mode 5 write checks
                // further down reuse it.
                writeBitmap = writeResources.getInteger(writeBitmapId);
                step += 7;
                activity = this;
                flow = "24";
            }
            int readCopy;
            int maskCopy;
            int key;
            if (step != 0) {
                readCopy = readBitmap;
                flow = "0";
                maskCopy = alertReadMask;
                key = -52;
                step = 0;
            } else {
                step += 14;
                readCopy = 1;
                maskCopy = 1;
                key = 0;
            }
            String code;
            if (Integer.parseInt(flow) != 0) {
                step += 4;
                key = 1;
                code = null;
            } else {
                // The key ends at -52 + 24 = -28 for the region read check.
                key += 24;
                step += 6;
                code = "6 !";
                flow = "24";
            }
            int checkStep;
            if (step != 0) {
                // All three read checks in this block pass the same alertReadMask and readBitmap.
                // Only the decoded third argument tells them apart.
                regionReadAllowed = activity.isPlanCovered(maskCopy, readCopy, XorIntKeyStringDecoder.decode(key, code));
                flow = "0";
                checkStep = 0;
            } else {
                checkStep = step + 9;
                regionReadAllowed = false;
            }
            int primaryMask;
            LocationAlertActivity primaryActivity;
            int primaryStep;
            if (Integer.parseInt(flow) != 0) {
                primaryStep = checkStep + 4;
                primaryMask = 1;
                regionReadAllowed = true;
                primaryActivity = null;
            } else {
                primaryStep = checkStep + 7;
                primaryActivity = this;
                flow = "24";
                primaryMask = alertReadMask;
            }
            int keyOffset;
            int keyBase;
            int primaryRead;
            if (primaryStep != 0) {
                flow = "0";
                keyOffset = 20;
                primaryStep = 0;
                keyBase = -48;
                primaryRead = readBitmap;
            } else {
                primaryStep += 15;
                keyBase = 0;
                keyOffset = 0;
                primaryRead = 1;
            }
            String primaryCode;
            if (Integer.parseInt(flow) != 0) {
                primaryStep += 7;
                primaryCode = null;
            } else {
                // The key is -48 - 20 = -68.
                primaryCode = XorIntKeyStringDecoder.decode(keyBase - keyOffset, "zqs");
                primaryStep += 7;
                flow = "24";
            }
            int travelStep;
            if (primaryStep != 0) {
                primaryReadAllowed = primaryActivity.isPlanCovered(primaryMask, primaryRead, primaryCode);
                flow = "0";
                travelStep = 0;
            } else {
                travelStep = primaryStep + 15;
                primaryReadAllowed = true;
            }
            LocationAlertActivity travelActivity;
            if (Integer.parseInt(flow) != 0) {
                travelStep += 15;
                readBitmap = 1;
                travelActivity = null;
                alertReadMask = 1;
            } else {
                travelStep += 5;
                travelActivity = this;
            }
            // travelStep is 5 at this point, so key 2025 is used.
            travelReadAllowed = travelActivity.isPlanCovered(alertReadMask, readBitmap, XorIntKeyStringDecoder.decode(travelStep != 0 ? 2025 : 1, " $? "));
        } else {
            // Read capability checks against the auth bitmaps
            Resources resources = getResources();
            int step;
            String flow;
            int readBitmap;
            if (Integer.parseInt("0") != 0) {
                flow = "0";
                readBitmap = 1;
                step = 8;
            } else {
                readBitmap = resources.getInteger(R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value);
                flow = "24";
                step = 4;
            }
            Resources writeResources;
            int writeBitmapId;
            int writeStep;
            if (step != 0) {
                writeResources = getResources();
                writeBitmapId = R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value;
                flow = "0";
                writeStep = 0;
            } else {
                writeStep = step + 7;
                writeResources = null;
                writeBitmapId = 1;
            }
            LocationAlertActivity activity;
            int checkStep;
            if (Integer.parseInt(flow) != 0) {
                checkStep = writeStep + 8;
                writeBitmap = 1;
                activity = null;
            } else {
                // writeBitmap feeds the auth write checks in the non-mode-5 branch further down.
                writeBitmap = writeResources.getInteger(writeBitmapId);
                checkStep = writeStep + 4;
                activity = this;
                flow = "24";
            }
            int readCopy;
            int maskCopy;
            int keyBase;
            if (checkStep != 0) {
                readCopy = readBitmap;
                maskCopy = authReadMask;
                keyBase = -25;
                flow = "0";
                checkStep = 0;
            } else {
                checkStep += 12;
                maskCopy = 1;
                readCopy = 1;
                keyBase = 0;
            }
            int key;
            String code;
            if (Integer.parseInt(flow) != 0) {
                checkStep += 5;
                key = 1;
                code = null;
            } else {
                checkStep += 4;
                code = "dr\u007f";
                // The key is -25 + 47 = 22.
                key = keyBase + 47;
                flow = "24";
            }
            int regionStep;
            if (checkStep != 0) {
                regionReadAllowed = activity.isPlanCovered(maskCopy, readCopy, XorIntKeyStringDecoder.decode(key, code));
                flow = "0";
                regionStep = 0;
            } else {
                regionStep = checkStep + 6;
                regionReadAllowed = false;
            }
            int primaryStep;
            int primaryMask;
            LocationAlertActivity primaryActivity;
            if (Integer.parseInt(flow) != 0) {
                primaryStep = regionStep + 8;
                primaryMask = 1;
                regionReadAllowed = true;
                primaryActivity = null;
            } else {
                primaryStep = regionStep + 4;
                primaryMask = authReadMask;
                primaryActivity = this;
                flow = "24";
            }
            int keyFactor;
            int keyMultiplier;
            int primaryRead;
            int travelStep;
            if (primaryStep != 0) {
                keyFactor = 37;
                flow = "0";
                keyMultiplier = 13;
                primaryRead = readBitmap;
                travelStep = 0;
            } else {
                travelStep = primaryStep + 4;
                primaryRead = 1;
                keyFactor = 0;
                keyMultiplier = 0;
            }
            String primaryCode;
            if (Integer.parseInt(flow) != 0) {
                travelStep += 7;
                primaryCode = null;
            } else {
                // The key is 37 * 13 = 481.
                primaryCode = XorIntKeyStringDecoder.decode(keyFactor * keyMultiplier, "'..");
                travelStep += 7;
                flow = "24";
            }
            int lastStep;
            if (travelStep != 0) {
                primaryReadAllowed = primaryActivity.isPlanCovered(primaryMask, primaryRead, primaryCode);
                flow = "0";
                lastStep = 0;
            } else {
                lastStep = travelStep + 5;
                primaryReadAllowed = true;
            }
            LocationAlertActivity travelActivity;
            if (Integer.parseInt(flow) != 0) {
                lastStep += 6;
                authReadMask = 1;
                readBitmap = 1;
                travelActivity = null;
            } else {
                lastStep += 4;
                travelActivity = this;
            }
            // lastStep is 4 here, so key 6 is used. The auth travel write check at the end of the
            // other branch decodes the same text with the same key.
            travelReadAllowed = travelActivity.isPlanCovered(authReadMask, readBitmap, XorIntKeyStringDecoder.decode(lastStep != 0 ? 6 : 1, "oi|e"));
        }

        // Nothing readable at all: close the screen
        if (!regionReadAllowed && !primaryReadAllowed && !travelReadAllowed) {
            finish();
            // finish() does not end this method, so the return keeps the code below from changing
            // views of a finishing screen. On this path canShowDialog, isAutoRenew and the refresh
            // flag keep their values.
            return;
        }

        showCardNumber(subscriberId, cardNumber, cvv, expiry);

        String flow;
        View view;
        int visibility;
        int hideStep;
        // Progress, country, card and footer layouts are all hidden here (View.GONE). Only
        // parts set back to View.VISIBLE below end up on screen.
        if (Integer.parseInt("0") != 0) {
            flow = "0";
            view = null;
            visibility = 0;
            hideStep = 8;
        } else {
            view = alertProgressView;
            flow = "24";
            visibility = 8;
            hideStep = 7;
        }
        int nextStep;
        if (hideStep != 0) {
            view.setVisibility(visibility);
            view = this.countryLayout;
            flow = "0";
            nextStep = 0;
        } else {
            nextStep = hideStep + 11;
        }
        LocationAlertActivity activity;
        if (Integer.parseInt(flow) != 0) {
            nextStep += 12;
            activity = null;
        } else {
            view.setVisibility(View.GONE);
            nextStep += 13;
            activity = this;
            flow = "24";
        }
        if (nextStep != 0) {
            activity.cardLayout.setVisibility(View.GONE);
            flow = "0";
        }
        View footerView;
        int footerVisibility;
        if (Integer.parseInt(flow) != 0) {
            footerView = null;
            footerVisibility = 0;
        } else {
            footerView = footerLayout;
            footerVisibility = 8;
        }
        footerView.setVisibility(footerVisibility);
        populateRegions();
        // Countries are filled only when hasPermissionFlags() is false. That is the same case in
        // which the non-mode-5 branch may show countryLayout and footerLayout again.
        if (!hasPermissionFlags()) {
            populateCountries();
        }

        if (alertMode == 5) {
            String flagFlow;
            boolean regionFlag;
            if (Integer.parseInt("0") != 0) {
                flagFlow = "0";
                flagStep = 11;
                regionFlag = true;
            } else {
                // In mode 5 all three part bits come from primaryFlags: bit 5 for region, bit 2
                // for primary and bit 7 for travel.
                regionFlag = OnDotApiUtils.isBitSet(primaryFlags, 5);
                flagFlow = "24";
            }
            boolean primaryFlag;
            int bitStep;
            // flagStep still holds its start value of 12, so primaryFlag is always read here.
            if (flagStep != 0) {
                primaryFlag = OnDotApiUtils.isBitSet(primaryFlags, 2);
                flagFlow = "0";
                bitStep = 0;
            } else {
                bitStep = flagStep + 9;
                primaryFlag = true;
            }
            boolean travelFlag;
            if (Integer.parseInt(flagFlow) != 0) {
                bitStep += 14;
                travelFlag = false;
            } else {
                travelFlag = OnDotApiUtils.isBitSet(primaryFlags, 7);
                bitStep += 13;
                flagFlow = "24";
            }

            // Write capability checks against the alert bitmaps
            LocationAlertActivity regionActivity;
            int regionMask;
            int writeStep;
            if (bitStep != 0) {
                regionActivity = this;
                flagFlow = "0";
                regionMask = alertWriteMask;
                writeStep = 0;
            } else {
                writeStep = 8 + bitStep;
                regionMask = 1;
                regionActivity = null;
                travelFlag = true;
            }
            int regionWrite;
            int keyBase;
            int keyOffset;
            if (Integer.parseInt(flagFlow) != 0) {
                writeStep += 11;
                regionWrite = 1;
                keyBase = 0;
                keyOffset = 0;
            } else {
                writeStep += 11;
                keyBase = 64;
                flagFlow = "24";
                keyOffset = -6;
                regionWrite = writeBitmap;
            }
            String regionCode;
            int primaryWriteStep;
            if (writeStep != 0) {
                // The key is 64 + (-6) = 58.
                regionCode = XorIntKeyStringDecoder.decode(keyBase + keyOffset, "h~{");
                flagFlow = "0";
                primaryWriteStep = 0;
            } else {
                primaryWriteStep = writeStep + 10;
                regionCode = null;
            }
            boolean regionWriteAllowed;
            if (Integer.parseInt(flagFlow) != 0) {
                primaryWriteStep += 14;
                regionWriteAllowed = true;
            } else {
                regionWriteAllowed = regionActivity.hasCoverage(regionMask, regionWrite, regionCode);
                primaryWriteStep += 2;
                flagFlow = "24";
            }
            int primaryWrite;
            int primaryMask;
            int codeStep;
            LocationAlertActivity primaryActivity;
            if (primaryWriteStep != 0) {
                primaryWrite = writeBitmap;
                primaryActivity = this;
                flagFlow = "0";
                primaryMask = alertWriteMask;
                codeStep = 0;
            } else {
                codeStep = primaryWriteStep + 14;
                primaryMask = 1;
                primaryWrite = 1;
                primaryActivity = null;
            }
            int primaryKey;
            if (Integer.parseInt(flagFlow) != 0) {
                codeStep += 9;
                primaryKey = 1;
            } else {
                codeStep += 13;
                primaryKey = 55;
                flagFlow = "24";
            }
            String primaryCode;
            int travelWriteStep;
            if (codeStep != 0) {
                primaryCode = XorIntKeyStringDecoder.decode(primaryKey, "qtt");
                flagFlow = "0";
                travelWriteStep = 0;
            } else {
                travelWriteStep = codeStep + 10;
                primaryCode = null;
            }
            boolean primaryWriteAllowed;
            if (Integer.parseInt(flagFlow) != 0) {
                travelWriteStep += 13;
                tailFlow = flagFlow;
                primaryWriteAllowed = true;
            } else {
                primaryWriteAllowed = primaryActivity.hasCoverage(primaryMask, primaryWrite, primaryCode);
                travelWriteStep += 5;
                primaryActivity = this;
            }
            int travelKey;
            int travelCodeStep;
            if (travelWriteStep != 0) {
                travelKey = 72;
                tailFlow = "0";
                travelCodeStep = 0;
            } else {
                travelCodeStep = travelWriteStep + 9;
                alertWriteMask = 1;
                writeBitmap = 1;
                travelKey = 0;
            }
            int travelCheckStep;
            String travelCode;
            // tailFlow keeps its start value "24" until it is set to "0" just above. The key then
            // ends at 72 + 107 = 179.
            if (Integer.parseInt(tailFlow) != 0) {
                travelCheckStep = travelCodeStep + 4;
                travelKey = 1;
                travelCode = null;
            } else {
                travelKey += 107;
                travelCheckStep = travelCodeStep + 10;
                travelCode = "zzaz";
            }
            // travelCheckStep is 10 here, so the check always runs. All three mode 5 write checks
            // use alertWriteMask and writeBitmap.
            boolean travelWriteAllowed = travelCheckStep != 0 ? primaryActivity.hasCoverage(alertWriteMask, writeBitmap, XorIntKeyStringDecoder.decode(travelKey, travelCode)) : false;

            // && binds tighter than ||. Controls lock when canEditAlerts() is false. They also
            // lock when primaryFlag is clear and either the alert is locked or enabled is false.
            if ((!isLocationAlertLocked() ? !enabled : true) && !primaryFlag || !canEditAlerts()) {
                lockAlertControls();
            }
            // With no write right for any part, the whole adContainer is disabled even when parts
            // stay readable.
            if (!regionWriteAllowed && !primaryWriteAllowed && !travelWriteAllowed) {
                OnDotAppUtils.setViewsEnabled(false, this.adContainer);
            }
            // A part is shown only when both its flag bit and its read right hold.
            if (regionFlag && regionReadAllowed) {
                LinearLayout toggleLayout;
                int toggleState;
                boolean toggleOn;
                if (Integer.parseInt("0") != 0) {
                    toggleLayout = null;
                    toggleState = 1;
                    toggleOn = false;
                } else {
                    toggleLayout = addRegionLayout;
                    toggleStep = 11;
                    toggleState = 2;
                    toggleOn = true;
                }
                View progressView;
                if (toggleStep != 0) {
                    updateToggleStates(toggleLayout, toggleState, toggleOn);
                    progressView = alertProgressView;
                } else {
                    progressView = null;
                }
                // The progress view hidden above becomes visible again whenever the region part
                // shows.
                progressView.setVisibility(View.VISIBLE);
                if (this.regions.isEmpty()) {
                    AppStateHelper.isLocationEnabled(this);
                }
            }
            if (travelFlag && travelReadAllowed) {
                updateToggleStates(addTravelPlanLayout, 1, true);
            }
            if (primaryFlag && primaryReadAllowed) {
                // existingItems is taken before loadTravelPlans(), so it reflects adapterItems as
                // they stood on entry.
                int existingItems = Integer.parseInt("0") != 0 ? 1 : 0;
                boolean primaryDevice = matchesSubscriberId(this.displayText);
                if (!adapterItems.isEmpty()) {
                    existingItems = 1;
                }
                loadTravelPlans();
                // onPrimaryDeviceReady() also runs when location is off but canShowDialog is
                // false.
                if (primaryDevice) {
                    if (!AppStateHelper.isLocationEnabled(this) && canShowDialog) {
                        applyAlertState(this, 0, false, true);
                    } else {
                        refreshAlertView();
                    }
                } else {
                    Resources resources;
                    if (Integer.parseInt("0") != 0) {
                        resources = null;
                    } else {
                        alertStateApplied = true;
                        resources = getResources();
                    }
                    String message = resources.getString(R.string.app_location_setDeviceAsPrimary_text);
                    // The set-as-primary confirm dialog needs no existing items, no editing and
                    // canShowDialog. Otherwise location permission may be requested instead.
                    if (existingItems == 0 && !isEditing && canShowDialog) {
                        showYesNoDialog(0, message, true, true, "", true);
                    } else if (!AppStateHelper.isLocationEnabled(this) && canShowDialog) {
                        applyAlertState(this, 0, false, true);
                    }
                }
            }

            // When pendingMessage matches the decoded text, ignoring case, views are dimmed and
            // updateDescriptions is not called.
            if (pendingMessage.equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt("0") != 0 ? 1 : 143, "y!?\"")))
            {
                int dimState;
                // Dim state is 1 when primary or region is set, and 0 when only travel is set.
                // When none of the three is set, nothing is dimmed.
                if (!primaryFlag && !regionFlag) {
                    if (travelFlag) {
                        dimState = 0;
                        dimDisabledViews((ViewGroup) null, dimState);
                    }
                } else {
                    dimState = 1;
                    dimDisabledViews((ViewGroup) null, dimState);
                }
            }
            else
            {
                updateDescriptions(primaryFlag, regionFlag, travelFlag);
            }
        } else {
            boolean regionFlag;
            if (Integer.parseInt("0") != 0) {
                regionFlag = true;
            } else {
                // Outside mode 5, the region and travel bits come from secondaryFlags, while the
                // primary bit still comes from primaryFlags bit 2.
                regionFlag = OnDotApiUtils.isBitSet(secondaryFlags, 5);
            }
            if (isLocationAlertLocked()) {
                // Forcing enabled to false here also skips the primary part below and passes false
                // to updateDescriptions.
                enabled = false;
            }
            boolean primaryFlag = OnDotApiUtils.isBitSet(primaryFlags, 2);
            // && binds before ||. Controls lock when canEditAlerts() is false, or when both
            // enabled and primaryFlag are false.
            if (!enabled && !primaryFlag || !canEditAlerts()) {
                lockAlertControls();
            }

            // Write capability checks against the auth bitmaps
            LocationAlertActivity regionActivity;
            int writeStep;
            String flagFlow;
            boolean travelFlag;
            if (Integer.parseInt("0") != 0) {
                flagFlow = "0";
                regionActivity = null;
                writeStep = 4;
                travelFlag = true;
            } else {
                travelFlag = OnDotApiUtils.isBitSet(secondaryFlags, 7);
                regionActivity = this;
                flagFlow = "24";
                writeStep = 10;
            }
            int keySeed;
            int regionWrite;
            int regionMask;
            if (writeStep != 0) {
                keySeed = 963;
                regionWrite = writeBitmap;
                flagFlow = "0";
                regionMask = authWriteMask;
                writeStep = 0;
            } else {
                writeStep += 14;
                keySeed = 256;
                regionMask = 1;
                regionWrite = 1;
            }
            String regionCode;
            int regionKey;
            if (Integer.parseInt(flagFlow) != 0) {
                writeStep += 10;
                regionCode = null;
                regionKey = 1;
            } else {
                // Integer division: 963 / 180 gives 5.
                regionKey = keySeed / 180;
                writeStep += 6;
                flagFlow = "24";
                regionCode = "wc`";
            }
            boolean regionWriteAllowed;
            int primaryWriteStep;
            if (writeStep != 0) {
                regionWriteAllowed = regionActivity.hasCoverage(regionMask, regionWrite, XorIntKeyStringDecoder.decode(regionKey, regionCode));
                flagFlow = "0";
                primaryWriteStep = 0;
            } else {
                primaryWriteStep = writeStep + 8;
                regionWriteAllowed = false;
            }
            int primaryMask;
            LocationAlertActivity primaryActivity;
            if (Integer.parseInt(flagFlow) != 0) {
                primaryWriteStep += 8;
                primaryMask = 1;
                regionWriteAllowed = true;
                primaryActivity = null;
            } else {
                primaryWriteStep += 6;
                primaryActivity = this;
                flagFlow = "24";
                primaryMask = authWriteMask;
            }
            int keyBase;
            int keyOffset;
            int primaryWrite;
            if (primaryWriteStep != 0) {
                flagFlow = "0";
                keyBase = -20;
                primaryWriteStep = 0;
                keyOffset = -11;
                primaryWrite = writeBitmap;
            } else {
                primaryWriteStep += 6;
                primaryWrite = 1;
                keyOffset = 0;
                keyBase = 0;
            }
            String primaryCode;
            if (Integer.parseInt(flagFlow) != 0) {
                primaryWriteStep += 9;
                primaryCode = null;
            } else {
                // The key is -11 - (-20) = 9.
                primaryCode = XorIntKeyStringDecoder.decode(keyOffset - keyBase, "off");
                primaryWriteStep += 4;
                flagFlow = "24";
            }
            boolean primaryWriteAllowed;
            int travelWriteStep;
            if (primaryWriteStep != 0) {
                primaryWriteAllowed = primaryActivity.hasCoverage(primaryMask, primaryWrite, primaryCode);
                flagFlow = "0";
                travelWriteStep = 0;
            } else {
                travelWriteStep = primaryWriteStep + 9;
                primaryWriteAllowed = true;
            }
            LocationAlertActivity travelActivity;
            if (Integer.parseInt(flagFlow) != 0) {
                travelWriteStep += 11;
                tailFlow = flagFlow;
                travelActivity = null;
                writeBitmap = 1;
                authWriteMask = 1;
            } else {
                travelWriteStep += 10;
                travelActivity = this;
            }
            int travelKey;
            if (travelWriteStep != 0) {
                tailFlow = "0";
                travelKey = 6;
            } else {
                travelKey = 1;
            }
            // tailFlow is "0" at this point, so the decoded text is always passed. All three auth
            // write checks share authWriteMask and writeBitmap.
            boolean travelWriteAllowed = travelActivity.hasCoverage(authWriteMask, writeBitmap,
                    Integer.parseInt(tailFlow) != 0 ? null : XorIntKeyStringDecoder.decode(travelKey, "oi|e"));

            if (!regionWriteAllowed && !primaryWriteAllowed && !travelWriteAllowed) {
                OnDotAppUtils.setViewsEnabled(false, this.adContainer);
            }
            if (regionFlag && regionReadAllowed) {
                int regionToggleStep;
                int toggleState;
                boolean toggleOn;
                LinearLayout toggleLayout;
                if (Integer.parseInt("0") != 0) {
                    regionToggleStep = 13;
                    toggleState = 1;
                    toggleOn = false;
                    toggleLayout = null;
                } else {
                    toggleLayout = addRegionLayout;
                    regionToggleStep = 14;
                    toggleState = 2;
                    toggleOn = true;
                }
                View progressView;
                if (regionToggleStep != 0) {
                    updateToggleStates(toggleLayout, toggleState, toggleOn);
                    progressView = alertProgressView;
                } else {
                    progressView = null;
                }
                progressView.setVisibility(View.VISIBLE);
                ArrayList<OndotSubscriberRegion> regionList = this.regions;
                if (regionList != null && regionList.isEmpty()) {
                    AppStateHelper.isLocationEnabled(this);
                }
            }
            // Here the primary part depends on enabled rather than on a flag bit. The confirm
            // dialog below also has no existing-items condition.
            if (enabled && primaryReadAllowed) {
                Integer.parseInt("0");
                boolean primaryDevice = matchesSubscriberId(this.displayText);
                loadTravelPlans();
                if (primaryDevice) {
                    if (!AppStateHelper.isLocationEnabled(this) && canShowDialog) {
                        applyAlertState(this, 0, false, true);
                    } else {
                        refreshAlertView();
                    }
                } else {
                    Resources resources;
                    if (Integer.parseInt("0") != 0) {
                        resources = null;
                    } else {
                        alertStateApplied = true;
                        resources = getResources();
                    }
                    String message = resources.getString(R.string.app_location_setDeviceAsPrimary_text);
                    if (!isEditing && canShowDialog) {
                        showYesNoDialog(0, message, true, true, "", true);
                    } else if (!AppStateHelper.isLocationEnabled(this) && canShowDialog) {
                        applyAlertState(this, 0, false, true);
                    }
                }
            }
            if (travelFlag && travelReadAllowed) {
                boolean toggleOn;
                LinearLayout toggleLayout;
                if (Integer.parseInt("0") != 0) {
                    toggleOn = false;
                    toggleLayout = null;
                } else {
                    toggleLayout = addTravelPlanLayout;
                    toggleOn = true;
                }
                updateToggleStates(toggleLayout, 1, toggleOn);
                // Country and footer layouts come back only when hasPermissionFlags() is false.
                // With permission flags, the card layout is shown instead, by the next check.
                if (!hasPermissionFlags()) {
                    this.countryLayout.setVisibility(View.VISIBLE);
                    footerLayout.setVisibility(View.VISIBLE);
                }
            }
            if (travelReadAllowed && hasPermissionFlags()) {
                cardLayout.setVisibility(View.VISIBLE);
            }

            if (pendingMessage.equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt("0") != 0 ? 1 : 805, "s7)8")))
            {
                int dimState;
                // Dim state is 1 unless enabled is false, the alert is unlocked and region is
                // clear. In that case state 0 is used only when travel is set.
                if (!enabled && !isLocationAlertLocked() && !regionFlag) {
                    if (travelFlag) {
                        dimState = 0;
                        dimDisabledViews((ViewGroup) null, dimState);
                    }
                } else {
                    dimState = 1;
                    dimDisabledViews((ViewGroup) null, dimState);
                }
            }
            else
            {
                updateDescriptions(enabled, regionFlag, travelFlag);
            }
        }

        // This test is always true. canShowDialog, isAutoRenew and the global refresh flag are
        // cleared after every run that reaches this point.
        if (Integer.parseInt("0") == 0) {
            canShowDialog = false;
        }
        isAutoRenew = false;
        OndotConstants.setRefreshRequired(false);
    }
    private BroadcastReceiver connectivityReceiver2;
    String selectedText = "";

    View.OnClickListener clickListener2 = v -> openTravelPlan(v);

    private void ensureController() {
        if (controller == null) {
            controller = new LocationController(this, this);
        }
    }

    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            refreshSettings();
        }
    }

    private boolean handleTouch(View v, MotionEvent event) {
        awaitingToggleChange = true;
        isEditing = false;
        return false;
    }

    final boolean hasStoredFlag() {
        return CachedListStore
                .getInstance(getApplicationContext()).isSupported(
                        StringCipher.decode("", 363));
    }

    final boolean hasPermissionFlags() {
        return CachedListStore
                .getInstance(getApplicationContext()).isSupported(
                        StringCipher.decode("", 5))
                &&
                SupportedFeatureStore.getInstance(this).containsFeature(
                        StringCipher.decode("", 35));
    }

    private void handleLandingButton(View v) {
        if (v.getTag() instanceof OndotSubscriberTravelPlan) {
            OndotSubscriberTravelPlan plan = (OndotSubscriberTravelPlan) v.getTag();
            openTravelPlanDetail(plan);
        }
    }

    final void reportState() {
        Map<String, Object> map = buildRequestParams();
        ensureController();
        if (controller != null) {
            controller.dispatch(StringCipher.decode("", -58), map);
        }
    }

    private void openTravelPlan(View rowView) {
        TravelPlanUtils.confirmHomeCountryEdit(this, accountNumber, isDefaultAlert);
    }


    private void onRegionAddClick(View dynamicLayout) {
        isLoading = false;

        if (readToggleState(addRegionLayout, 2) && !isAutoRenew) {

            int position = Integer.parseInt(dynamicLayout.getTag().toString());

            int permission = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
            if (permission == ConnectionResult.SUCCESS) {

                if (position == -1) {
                    if (this.regions.size() >= getResources().getInteger(R.integer.app_cards_maxAllowedRegions_value)) {
                        showAlertDialog((com.beltera.mcs.interfaces.DialogCallback) null, getString(R.string.app_appName_value), String.format(getString(R.string.app_location_addRegionErrorOnthreshold_text), getResources().getInteger(R.integer.app_cards_maxAllowedRegions_value)), getString(R.string.app_global_ok_text), (String) null, (String) null);
                        return;
                    }
                }

                if (position == -1) {
                    Intent in = new Intent(this, AddRegionActivity.class);
                    in.putExtra(StringCipher.decode("", -4), this.alertMode);
                    in.putExtra(StringCipher.decode("", 3), accountNumber);
                    in.putExtra(StringCipher.decode("", 130), countryCode);
                    in.putExtra(StringCipher.decode("", 2257), alertId);

                    getNavigationHelper().launch(in, 0x64, this);
                } else if (position < this.regions.size()) {
                    Intent in = new Intent(this, AddRegionActivity.class);
                    in.putExtra(StringCipher.decode("", 4), this.alertMode);
                    in.putExtra(StringCipher.decode("", 4), accountNumber);
                    in.putExtra(StringCipher.decode("", 3), countryCode);
                    in.putExtra(StringCipher.decode("", 199), this.regions.get(position));
                    getNavigationHelper().launch(in, 0x64, this);
                }
            } else {
                showSecurityDialog(permission, false, false);

            }
        }
    }

    private void refreshIfChecked() {
        if (checkedValue) {
            refreshAlertState(false, true);
        }
    }

    private void onAddTravelPlanClick(View dynamicLayout) {
        isLoading = false;

        int num = TravelDestinationHelper.getIntPreference(this, travelPlans.size());
        TravelDestinationHelper.saveIntPreference(this, num);

        if (readToggleState(addTravelPlanLayout, 1) && !isAutoRenew) {

            int maxPlans = getWorkflowStatus();
            if (num >= maxPlans) {
                String errorMessage = getString(R.string.app_location_addTravelPlanErrorOnthreshold_text);
                showAlertDialog((com.beltera.mcs.interfaces.DialogCallback) null, getString(R.string.app_appName_value), String.format(errorMessage, Integer.valueOf(maxPlans)), getString(R.string.app_global_ok_text), (String) null, (String) null);
                return;
            }

            Intent value2 = new Intent(this, InternationalTravelPlan.class);
            value2.putExtra(StringCipher.decode("", 3599), alertMode);
            value2.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            value2.putExtra(StringCipher.decode("", 173), accountNumber);
            value2.putExtra(StringCipher.decode("", 4), alertId);
            Context context = getApplicationContext();
            if (CachedListStore.getInstance(context)
                    .isSupported(StringCipher.decode("", 75))) {
                hasShownNotice = true;
            }
            value2.putExtra(StringCipher.decode("", -100), true);

            value2.putExtra(StringCipher.decode("", 30), countryCode);
            countryNames = (ArrayList<String>) removeDuplicates(countryNames);
            value2.putStringArrayListExtra(StringCipher.decode("", 4), countryNames);
            getNavigationHelper().launch(value2, 0x65, this);

        }

    }

    private void updateCountryLayout() {
        RelativeLayout countryLayout = (RelativeLayout) findViewById(R.id.country_layout);
        TextView countryText = (TextView) findViewById(R.id.textCountryName);

        if (TravelDestinationHelper.getStoredFlag(this)) {
            countryLayout.setVisibility(View.VISIBLE);
            AgentHooks.setClickListener(countryLayout, clickListener2);
        }

        final String name = OnDotAppUtils.b(this, String.valueOf(alertId), countryCode);

        countryText.setText(name);
        countryLayout.setContentDescription(String.format(getString(R.string.app_country_of_resident_layout_content_description), name));
    }


    private void confirmDeletePlan(View rowView) {
        OndotSubscriberTravelPlan planView = travelPlans.get(Integer.parseInt(rowView.getTag().toString()));

        String country = planView != null ? planView.getCountryName() : "";

        com.beltera.mcs.interfaces.DialogCallback callback = new com.beltera.mcs.interfaces.DialogCallback() {
            @Override
            public void onConfirm() {

                int position = Integer.parseInt(rowView.getTag().toString());

                removeTravelPlan(position);
            }
        };

        String dialogTitle = getString(R.string.app_appName_value);

        String dialogMessage = String.format(getString(R.string.app_region_confirmDelete_text), country);

        showAlertDialog(callback, dialogTitle, dialogMessage, getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
    }

    private void updateLoadedState() {
        boolean selected = alertMode == 6 && isSetByAnotherUser();
        buildOptionViews(selected);
    }

	LinearLayout alertTypeLayout;
	LinearLayout alertTypeInternationalLayout;
	private ImageView iconView;
	String selectedValue = "";

	@Override
	public void onRefreshRequested() {
		refreshSettings();
	}

	/**
	 * Ask to confirm the deletion of the region
	 */
	private void showDeleteRegionDialog(final View view){
		OndotSubscriberRegion entry = regions.get(Integer.parseInt(view.getTag().toString()));
		String regionName = entry != null ? entry.getName() : "";

		DialogCallback dialogCallback = new DialogCallback() {
			@Override
			public void onConfirm() {

				sendRegionRequest(Integer.valueOf(Integer.parseInt(view.getTag().toString())));
			}
		};

		showAlertDialog(
    		dialogCallback,
    		getString(R.string.app_appName_value),
    		String.format(getString(R.string.app_region_confirmDelete_text), regionName),
    		getString(R.string.app_global_yes_text),
    		getString(R.string.app_global_no_text),
    		null
		);
	}

	/**
	 * Shows the tips menu
	 */
	private void showTipsMenu(View v){
		final ArrayList<Tip> tipList = new ArrayList<Tip>();

		PopupMenu popupMenu;
		Menu menu;

		popupMenu = new PopupMenu(this, v, Gravity.END);
		menu = popupMenu.getMenu();
		menu.add(Menu.FIRST, R.id.menu_learn_more, 0, getString(R.string.menu_tell_me_more));
		final ArrayList<Tip> tips = tipList;
		PopupMenu.OnMenuItemClickListener onMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
			Tip mylocationTip, myregionTip, mycountryTip;
			@SuppressLint("StringFormatMatches")
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if (alertMode == 5) {
					mylocationTip = new Tip(getString(R.string.title_tips_alert_pref_location_mylocation), getString(R.string.tips_alert_pref_location_mylocation));
					myregionTip = new Tip(getString(R.string.title_tips_alert_pref_location_myregion), String.format(getString(R.string.tips_alert_pref_location_myregion), getResources().getInteger(R.integer.app_cards_maxAllowedRegions_value)));
					mycountryTip = new Tip(getString(R.string.title_tips_alert_pref_location_mycountry), getString(R.string.tips_alert_pref_location_mycountry));
				} else {
					mylocationTip = new Tip(getString(R.string.title_tips_control_pref_location_mylocation), getString(R.string.tips_control_pref_location_mylocation));
					myregionTip = new Tip(getString(R.string.title_tips_control_pref_location_myregion), String.format(getString(R.string.tips_control_pref_location_myregion), getResources().getInteger(R.integer.app_cards_maxAllowedRegions_value)));
					mycountryTip = new Tip(getString(R.string.title_tips_control_pref_location_mycountry), getString(R.string.tips_control_pref_location_mycountry));
				}
				if (canReadAuthAlert) {
					tips.add(mylocationTip);
				}
				if (canWriteAuthAlert) {
					tips.add(myregionTip);
				}
				if (canReadRegionAlert && !hasPermissionFlags()) {
						tips.add(mycountryTip);
				}
				if (! tips.isEmpty()) {
					showTips(tips);
				}
				return false;
			}
		};
		popupMenu.setOnMenuItemClickListener(onMenuItemClickListener);
		popupMenu.show();
	}

	private void buildOptionViews( boolean forOtherUser) {
		View rowView;
		String[] listArray;
		if (forOtherUser) {
			listArray = alertMode == 5 ? getResources().getStringArray(R.array.app_cards_locationAlertListForOtherUser_values) :
					getResources().getStringArray(R.array.app_cards_locationControlListForOtherUser_values);
		} else {
			listArray = alertMode == 5 ? getResources().getStringArray(R.array.app_cards_alertListArray_values) :
					getResources().getStringArray(R.array.app_cards_controlListArray_values);
		}
		alertTypeLayout.removeAllViews();
		alertTypeInternationalLayout.removeAllViews();
		findViewById(R.id.country_layout).setVisibility(View.GONE);
		// loop through the card types, adding rows to the appropriate areas for each section
		for(String string : listArray){
			if(string.equalsIgnoreCase(getString(R.string.my_location))){
				rowView = createRow(XorIntKeyStringDecoder.decode(85+98, "VT\\HOCIGO\u0005"), string, 0);
				alertTypeLayout.addView(rowView);
			} else if (string.equalsIgnoreCase(getString(R.string.my_location_different_user))) {
				rowView = createRow(XorIntKeyStringDecoder.decode(18+-16, "COAWRX\\PZN"), string, 3);
				alertTypeLayout.addView(rowView);
			} else if(string.equalsIgnoreCase(getString(R.string.my_region))){
				rowView = createRow(XorIntKeyStringDecoder.decode(33*47, "N\\T@GKAOG]"), string, 2);
				alertTypeLayout.addView(rowView);
			} else if(string.equalsIgnoreCase(getString(R.string.international)) || string.equalsIgnoreCase(getString(R.string.international_transactions))) {
				rowView = createRow(XorIntKeyStringDecoder.decode(406 / 82, "EICU\\V^R\\H"), string, 1);
				alertTypeInternationalLayout.addView(rowView);
			}
		}
	}

	/**
	 * Looks up a value in the asset map of the default group; returns "" when the map is missing
	 * and null when the key is missing.
	 */
	public String getAssetValue(String key) {
		String groupId = getApplicationContext().getString(R.string.app_default_group_id);
		Map map = AssetStrings.getInstance().getGroup(this, XorStringDecoder.decode("BqqnBpjo{xdaaS~g}`goDlxnno", 300 / 80), groupId);
		if (map == null) {
			return "";
		}
		return map.get(key) != null ? map.get(key).toString() : null;
	}

	protected void loadTravelPlanEntries(String value) {
		TravelPlanUtils.loadTravelCards(this, value, adapterItems, false);
	}
	
	@Override
	public void loadData() 
	{
		LayoutInflater layoutinflater = (LayoutInflater)getSystemService(XorStringDecoder.decode("",55*23));
		View v = layoutinflater.inflate(R.layout.layout_location_preference, null);
        setContentView2(v);
        
        String customId = "";
        if (getIntent().hasExtra(XorStringDecoder.decode("",14)))
        {
        	if (getIntent().getStringExtra(XorStringDecoder.decode("",53*5)) != null)
        	{
        		customId = getIntent().getExtras().getString(XorStringDecoder.decode("",-47-45));
        	}
        }
        
        listItems = AssetStrings.getInstance().getList(getApplicationContext(),XorStringDecoder.decode("",2867),XorStringDecoder.decode("",609), customId);
	    
	    accountNumber = getIntent().getExtras().getString(XorStringDecoder.decode("",-69));
	    alertMode = getIntent().getExtras().getInt(XorStringDecoder.decode("",35));
	    String cardNumber = getIntent().getStringExtra(XorStringDecoder.decode("",29+79));
	    String alertIdExtra = getIntent().getStringExtra(XorStringDecoder.decode("",53*31));
	    String displayTextExtra = getIntent().getStringExtra(XorStringDecoder.decode("",4));
	    
	    if (alertMode == 5)
	    {
	  	    Help.getSharedInstance().setOpId(getString(R.string.helpid_alert_location_preference));
	    	setupTitleBarWithOptions(true, true, false, getString(R.string.app_card_LocationAlertTitle_text));
	    }
	    else
	    {
	    	Help.getSharedInstance().setOpId(getString(R.string.helpid_control_location_preference));
	    	setupTitleBarWithOptions(true, true, false, getString(R.string.app_card_LocationControlTitle_text));
	    }
	    
	    
    	actionView.setImageResource(R.drawable.sub_menu);
    	AgentHooks.setTracedClickListener(actionView, deleteClickListener);
    	
    	if (OnDotAppUtils.isSubMenuEnabled())
    	{
    		actionView.setVisibility(View.VISIBLE);
    	}
	    
    	refreshIfChecked();
	    buildOptionViews(false);

	    actionView.setContentDescription(getResources().getString(R.string.more_options));
        actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        actionView.setFocusable(true);
        backIcon.setAccessibilityTraversalAfter(R.id.titlebar_text);
        actionView.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);
        flipper.setAccessibilityTraversalAfter(R.id.sub_menu);
        
	    showCardNumber(customId, cardNumber, displayTextExtra, alertIdExtra);
	}

	public void populateCountries() 
	{
		if (pendingMessage.equalsIgnoreCase(XorStringDecoder.decode("",12+26)))
		{
			return;
		}
		
		final Map<String,Object> alertSettings = OnDotAppUtils.getAlertSettings(getApplicationContext(), String.valueOf(alertId), countryCode);
		
		if (alertSettings != null)
		{
			currentPlanId = (String) alertSettings.get(XorStringDecoder.decode("",377));
		}
		
		if (currentPlanId == null)
		{
			currentPlanId = XorStringDecoder.decode("",6);
		}
		
		countryLayout.removeAllViews();
		countryNames.clear();
		
		
		
		
		if (travelPlans != null && !travelPlans.isEmpty())
		{
			int i = 0;
			for (final Object object : travelPlans)
			{
				final OndotSubscriberTravelPlan plan = (OndotSubscriberTravelPlan)object;
				
				countryNames.add(plan.getCountryName());
				final View planView = createTravelPlanView(XorStringDecoder.decode("",1), plan.getCountryName(),i);
				countryLayout.addView(planView);
				i++;
			}
		}
		
		String text = getString(CachedListStore.getInstance(getApplicationContext()).isSupported(XorStringDecoder.decode("", -11 + 50)) ? R.string.tap_to_add_travel_plan : R.string.tap_to_add_country);
		
		countryLayout.addView(createRow(XorStringDecoder.decode("",47*57),text,-1));
		
		
		
		SupportedFeatureStore supportedFeatures = SupportedFeatureStore.getInstance(this);

		if (!supportedFeatures.containsFeature(XorStringDecoder.decode("",1024/256)))
		{
			OnDotAppUtils.setChildViewsEnabled(false, countryLayout);
		}
	}
	
	/******
	 * Alert region items
	 */
	public void populateRegions() 
	{
		try
		{
			alertProgressView.removeAllViews();
			
		
			final View addView = createRow(XorIntKeyStringDecoder.decode(-2, ""),getString(R.string.tap_to_add_region),-1);
			alertProgressView.addView(addView);
			
			if (regions != null && !regions.isEmpty())
			{
				int i = 0;
				for (final OndotSubscriberRegion region : regions)
				{
					final View regionView = createRow(XorIntKeyStringDecoder.decode(113 - 56, ""), region.getName(), i);
					alertProgressView.addView(regionView);
					i++;
				}
			}
		}
		catch (LocationAlertActivity$IOException e)
		{
			
		}
		
	}

	public int getWorkflowStatus()
	{
		return TravelDestinationHelper.readIntSetting(this,XorIntKeyStringDecoder.decode(21, ""));
	}

	@SuppressLint("ClickableViewAccessibility")
	protected View createRow(String value, String description, int listIndex) {

		LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("oe|ir|Vcejao{uc", 3));
		View rowView = inflater.inflate(R.layout.row_location_preference_list, null);
		final String yesNoText = description == null ? "" : description;
		TextView title = (TextView) rowView.findViewById(R.ViewIds.txtTitle);
		TextView subtitle = (TextView) rowView.findViewById(R.ViewIds.txt_subtitle);
		subtitle.setClickable(false);
		AgentHooks.setOnClickListener(subtitle, null);
		subtitle.setOnLongClickListener(null);
		subtitle.setLongClickable(false);
		ViewCompat.setAccessibilityDelegate(subtitle, new AccessibilityDelegateCompat() {
			@Override
			public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
				try{
					host.setClickable(false);
					host.setLongClickable(false);
				}catch (LocationAlertActivity$IOException io){

				}
			}
		});
		countryCodeView = (TextView) rowView.findViewById(R.ViewIds.txt_country_of_residence);
		final ToggleButton checkbox = (ToggleButton) rowView.findViewById(R.ViewIds.checkbox);
		alertIcon = (ImageView) rowView.findViewById(R.ViewIds.right_arrow);
		ImageView bgShadowView = (ImageView) rowView.findViewById(R.ViewIds.edit_icon);
		View rowsBackgroundView = rowView.findViewById(R.ViewIds.row_shadow_view);
		final LinearLayout viewLayout = (LinearLayout) rowView.findViewById(R.ViewIds.parent_layout_location_row);
		FrameLayout chkViewLayout = (FrameLayout) rowView.findViewById(R.ViewIds.checkbox_accessibility);

		title.setText(yesNoText);

		if (value.equalsIgnoreCase(XorStringDecoder.decode("BH@TSW]S[I",3))) {
			checkbox.setVisibility(View.VISIBLE);
			chkViewLayout.setVisibility(View.VISIBLE);
			checkbox.setTag(Integer.valueOf(listIndex));
			checkbox.setOnTouchListener(touchListener);
			checkbox.setOnCheckedChangeListener(checkedChangeListener);
			subtitle.setTag(Integer.valueOf(listIndex));
			
			if (listIndex == 0 || listIndex == 3) {
				checkbox.setEnabled(myLocationEnabled);
				checkbox.setAlpha(myLocationEnabled ? 1.0f : 0.6f);
				
				title.setAlpha(myLocationEnabled ? 1.0f : 0.6f);
				if (listIndex != 3) {
					subtitle.setText(alertMode == 5 ? resources.getString(R.string.alert_my_location_description) : resources.getString(R.string.control_my_location_description));
				}else{
					subtitle.setVisibility(View.GONE);
				}
				
				rowView.findViewById(R.ViewIds.seprator).setVisibility(View.VISIBLE);
				if(hidesMyLocationSeparator() && listIndex == 0){
					rowView.findViewById(R.ViewIds.seprator).setVisibility(View.GONE);
				}

				if(listIndex == 3){
					viewLayout.setPadding(getResources().getDimensionPixelOffset(R.dimen.dim_16dp),getResources().getDimensionPixelOffset(R.dimen.dim_10dp),0,0);
					checkbox.setVisibility(View.GONE);
					chkViewLayout.setVisibility(View.GONE);
					title.setVisibility(View.GONE);
					String text = yesNoText;
					SpannableStringBuilder str = new SpannableStringBuilder(text);
					int beginIndex = text.indexOf(getString(R.string.different_user_text_change_to_bold));
					int endIndex = beginIndex + getString(R.string.different_user_text_change_to_bold).length();
					str.setSpan(new StyleSpan(Typeface.BOLD), beginIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					subtitle.setText(str);
					subtitle.setVisibility(View.VISIBLE);
					TextViewCompat.setTextAppearance(subtitle, R.style.text_small_alpha58);
				}
			}
			
			if (listIndex == 2) {
				checkbox.setEnabled(canReadAlertBitmap);
				checkbox.setAlpha(canReadAlertBitmap ? 1.0f : 0.6f);
				subtitle.setText(alertMode == 5 ? resources.getString(R.string.alert_my_region_description) : resources.getString(R.string.control_my_region_description));
				title.setAlpha(canReadAlertBitmap ? 1.0f : 0.6f);
			}

			if (listIndex == 1) {
				checkbox.setEnabled(internationalEnabled);
				checkbox.setAlpha(internationalEnabled ? 1.0f : 0.6f);
				subtitle.setText(alertMode == 5 ? resources.getString(R.string.alert_international_description) : hasPermissionFlags() ? resources.getString(R.string.decoupled_travel_plan_international_description) :resources.getString(R.string.control_international_description));
				title.setAlpha(internationalEnabled ? 1.0f : 0.6f);
				updateCountryLayout();
			}

			// Each row index has its own visibility flag.
			boolean visible = true;
			if (listIndex == 0 || listIndex == 3) {
				visible = canReadAuthAlert;
			} else if (listIndex == 1) {
				visible = canReadRegionAlert;
			} else {
				visible = canWriteAuthAlert;
			}
			rowView.setVisibility(visible ? View.VISIBLE : View.GONE);
		} else if (value.equalsIgnoreCase(XorStringDecoder.decode("X^_CO[X\t\u000e\f",2745))) {
			rowView.setBackgroundResource(R.color.DarkerWhite);
			alertIcon.setVisibility(View.VISIBLE);
			bgShadowView.setVisibility(View.INVISIBLE);
			alertIcon.setImageResource(R.drawable.add_row);
			alertIcon.setColorFilter(ContextCompat.getColor(this, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
			alertIcon.setContentDescription(title.getText());
			rowView.setTag(Integer.valueOf(listIndex));
			alertIcon.setTag(Integer.valueOf(listIndex));
			if (canReadAlertBitmap) {
				AgentHooks.setOnClickListener(alertIcon, addClickListener);
			}

			title.setAlpha(canReadAlertBitmap ? 1.0f : 0.6f);
			subtitle.setAlpha(canReadAlertBitmap ? 1.0f : 0.6f);
			alertIcon.setAlpha(canReadAlertBitmap ? 1.0f : 0.6f);

			title.setVisibility(View.GONE);

			subtitle.setText(yesNoText);
			TextViewCompat.setTextAppearance(subtitle, R.style.text_list_title);

			rowView.findViewById(R.ViewIds.seprator).setVisibility(View.VISIBLE);
			rowView.setVisibility(canWriteAuthAlert ? View.VISIBLE : View.GONE);
		} else if (value.equalsIgnoreCase(XorStringDecoder.decode("EABXKF_EX_W",4))) {
			alertIcon.setVisibility(View.VISIBLE);
			rowsBackgroundView.setVisibility(View.GONE);
			bgShadowView.setVisibility(View.GONE);
			alertIcon.setImageResource(R.drawable.add_row);
			alertIcon.setColorFilter(ContextCompat.getColor(this, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
			alertIcon.setContentDescription(title.getText());
			rowView.setTag(Integer.valueOf(listIndex));
			if (internationalEnabled) {
				if(SupportedFeatureStore.getInstance(this).containsFeature(XorStringDecoder.decode("HjfdPgg|Pnt}inrss]puovq}",43*39)))
					AgentHooks.setOnClickListener(rowView, internationalClickListener);
			}
			title.setAlpha(internationalEnabled ? 1.0f : 0.6f);

			title.setVisibility(View.GONE);
			subtitle.setText(yesNoText);
			TextViewCompat.setTextAppearance(subtitle, R.style.text_list_title);
			subtitle.setAlpha(canReadAlertBitmap ? 1.0f : 0.6f);
			alertIcon.setAlpha(internationalEnabled ? 1.0f : 0.6f);

			rowView.findViewById(R.ViewIds.seprator).setVisibility(View.GONE);
			rowView.setVisibility(canReadRegionAlert ? View.VISIBLE : View.GONE);
		} else if (value.equalsIgnoreCase(XorStringDecoder.decode("TZE]X^BC\\Z[_SGDMJH",1813))) {
			alertIcon.setVisibility(View.VISIBLE);
			bgShadowView.setVisibility(View.VISIBLE);
			alertIcon.setImageResource(R.drawable.delete_row);
			alertIcon.setColorFilter(ContextCompat.getColor(this, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
			String s = getString(R.string.remove) + " " + title.getText();
			alertIcon.setContentDescription(s);
			rowView.setTag(Integer.valueOf(listIndex));
			bgShadowView.setTag(Integer.valueOf(listIndex));
			title.setTag(Integer.valueOf(listIndex));
			alertIcon.setTag(Integer.valueOf(listIndex));
			if (canReadAlertBitmap) {
				AgentHooks.setOnClickListener(bgShadowView, addClickListener);
				AgentHooks.setOnClickListener(title, addClickListener);
				AgentHooks.setOnClickListener(alertIcon, removeClickListener);
			}

			title.setAlpha(canReadAlertBitmap ? 1.0f : 0.6f);
			alertIcon.setAlpha(canReadAlertBitmap ? 1.0f : 0.6f);
			rowView.findViewById(R.ViewIds.seprator).setVisibility(View.VISIBLE);
			rowView.setVisibility(canWriteAuthAlert ? View.VISIBLE : View.GONE);
			subtitle.setVisibility(View.GONE);
		}
		bgShadowView.setFocusable(true);
		bgShadowView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		String isOff = getString(checkbox.isChecked() ? R.string.switch_on : R.string.switch_off);
		chkViewLayout.setContentDescription(title.getText() + " " + isOff + " " + getString(R.string.accessibility_double_tap_to_toggle));
		return rowView;
	}
	private boolean needsReload = false;
	String extraText = "";

	protected void showConfirmDialog(final int index, String message, final boolean checkedValue) {
		try {
			this.showAlertDialog(new ConfirmDialogCallback(this, index, checkedValue), getString(R.string.app_appName_value), message, getString(R.string.app_global_ok_text), null, getString(R.string.app_global_cancel_text));
		} catch (LocationAlertActivity$IOException e) {
		}
	}

	protected void showYesNoDialog(int index, String messageText, final boolean checkedValue, final boolean yesNoButton, final String existingId, boolean isExpand) {
		try {
			DialogCallback cb = new OutOfVicinityCallback(this, checkedValue, existingId, isExpand, index, yesNoButton);
			String positiveButtonText, negativeButtonText, neutralButtonText;
			if (checkedValue) {
				positiveButtonText = getString(R.string.app_global_yes_text);
				neutralButtonText = null;
				negativeButtonText = getString(R.string.app_global_no_text);
			} else {
				positiveButtonText = null;
				neutralButtonText = getString(R.string.app_global_ok_text);
				negativeButtonText = getString(R.string.app_global_cancel_text);
			}
			OnDotDialogUtils.showDialog(this, cb, getString(R.string.app_appName_value), messageText, positiveButtonText, neutralButtonText, negativeButtonText);
		} catch (LocationAlertActivity$IOException e) {
		}
	}

	protected void sendLocationRequest(int index, boolean toggleValue) {
		ensureController();
		Map<String, Object> serviceParameters = new HashMap<String, Object>();

		serviceParameters.put(XorIntKeyStringDecoder.decode(27, ""), new BigInteger(accountNumber));
		serviceParameters.put(XorIntKeyStringDecoder.decode(-110, ""), OnDotApiUtils.toBitmask(new int[]{alertMode}));
		Map<String, Object> bodyParameters = new HashMap<String, Object>();
		if (index == 0) {
			if (alertMode == 5) {
				bodyParameters.put(XorIntKeyStringDecoder.decode(42, ""), OnDotApiUtils.toBitmask(new int[]{2}));
				if (!toggleValue)
					bodyParameters.put(XorIntKeyStringDecoder.decode(48, ""), 0);
				else
					bodyParameters.put(XorIntKeyStringDecoder.decode(39, ""), OnDotApiUtils.toBitmask(new int[]{2}));

			} else {
				if (!pendingMessage.equalsIgnoreCase(XorIntKeyStringDecoder.decode(90, ""))) {
					bodyParameters.put(XorIntKeyStringDecoder.decode(41, ""), OnDotApiUtils.toBitmask(new int[]{2}));
					bodyParameters.put(XorIntKeyStringDecoder.decode(4, ""), toggleValue);
				} else {
					bodyParameters.put(XorIntKeyStringDecoder.decode(-118, ""), OnDotApiUtils.toBitmask(new int[]{2}));
					if (!toggleValue)
						bodyParameters.put(XorIntKeyStringDecoder.decode(62, ""), 0);
					else
						bodyParameters.put(XorIntKeyStringDecoder.decode(-25, ""), OnDotApiUtils.toBitmask(new int[]{2}));
				}

			}
		} else if (index == 2) {
			putRequestParams(bodyParameters, toggleValue, 5);
		} else if (index == 1) {
			putRequestParams(bodyParameters, toggleValue, 7);
		} else {
			return;
		}
		serviceParameters.put(alertMode == 5 ? XorIntKeyStringDecoder.decode(5, "") : XorIntKeyStringDecoder.decode(4, ""), bodyParameters);
		controller.dispatch(XorIntKeyStringDecoder.decode(819, ""), serviceParameters);

	}

	public void showGpsDisabledDialog(final Activity activity, final int id, final boolean isChecked, final boolean dismiss) {

		Resources resources = getResources();
		String description = resources.getString(R.string.app_global_gpsDisabledDesc_text);

		showAlertDialog(new DialogCallback() {
			@Override
			public void onNegativeClick() {
				try {
					requestLocation(activity);
				} catch (LocationAlertActivity$IOException e) {
				}
			}

			@Override
			public void onPositiveClick() {
				if (!dismiss) {
					handleLocationToggle(null, 0, true, true, true);
				}
			}
		}, getString(R.string.app_global_gpsDisableTitle_text), description, getString(R.string.app_global_later_text), getString(R.string.app_global_gotoSettingButton_text), null);
	}

	public void handleLocationToggle(View view, int id, boolean isChecked, boolean viewEnabled, boolean fromGpsDialog) {
		if (viewEnabled) {
			if ((id == 0 && !myLocationEnabled) || (id == 2 && !canReadAlertBitmap) || (id == 1 && !internationalEnabled)) {
				showMessage(getString(R.string.app_location_noWriteCapability_text), false);
				return;
			}
		}

		if (isChecked) {
			if (alertMode == 6 && viewEnabled) {
				if (id == 0) {
					awaitingPermission = true;
					logger.logError(XorIntKeyStringDecoder.decode(153, ""), XorIntKeyStringDecoder.decode(-44, ""));
					if (!AppStateHelper.isLocationEnabled(this) && !fromGpsDialog) {
						applyAlertState(this, id, false, false);
						return;
					}
					if (isSetByAnotherUser()) {
						showConfirmDialog(id, getString(R.string.app_location_myLocationSetByAnotherUser_text), false);
						return;
					}
					showConfirmDialog(id,
							getString(adapterItems.isEmpty() ? R.string.app_location_tranactionInVicinity_text : R.string.app_location_sharedCardImpact_text), false);
					return;
				}
				if (id != 3 && !adapterItems.isEmpty()) {
					showYesNoDialog(id, getString(R.string.app_location_sharedCardImpact_text), false, false, "", false);
					return;
				}
				if (id == 1 && (hasPermissionFlags() || hasStoredFlag())) {
					showAlertDialog((DialogCallback) null,
							getString(R.string.app_appName_value),
							getString(R.string.app_location_decoupled_travel_plan_popup_text),
							getString(R.string.app_global_ok_text), (String) null, (String) null);
				}
			} else if (alertMode == 5 && viewEnabled && id == 0) {
				if (!AppStateHelper.isLocationEnabled(this) && !fromGpsDialog) {
					applyAlertState(this, id, false, false);
				} else {
					showConfirmDialog(id, getString(R.string.app_location_tranactionInVicinity_text), false);
				}
				return;
			}
		} else {
			if (alertMode == 6 && viewEnabled && !adapterItems.isEmpty() && id != 0) {
				showYesNoDialog(id, getString(R.string.app_location_sharedCardImpact_text), false, false, "", true);
				return;
			}
		}
		// only one request at a time
		if (needsReload) return;
		if (view != null) view.setEnabled(false);
		needsReload = true;

		sendLocationRequest(id, isChecked);
	}

	public void dimDisabledViews(ViewGroup viewToEnable, int index) {
		try {
			String textFromRes = "";
			if (index == 1 && viewToEnable == null) {
				viewToEnable = addTravelPlanLayout;
				if ((canReadAuthAlert && canWriteAuthAlert)) {
					textFromRes = getString(R.string.sub_title_disable_international);
				} else if (canReadLocation) {
					textFromRes = getString(R.string.sub_title_disable_international_myloc);
				} else if (canWriteAuthAlert) {
					textFromRes = getString(R.string.sub_title_disable_international_myregion);
				}
				if (textFromRes.length() > 0) {
					setHintForTag(addTravelPlanLayout, 1, SpannableString.valueOf(textFromRes));
				}
			} else if (index != 1 && viewToEnable == null) {
				viewToEnable = addRegionLayout;
				if (canReadAuthAlert && canWriteAuthAlert) {
					textFromRes = getString(R.string.sub_title_disable_myloc_myregion);
				}
				if (textFromRes.length() > 0) {
					setHintForTag(addTravelPlanLayout, 1, SpannableString.valueOf(textFromRes));
				}
			}
			for (int x = 0; x < viewToEnable.getChildCount(); x++) {
				final View child = viewToEnable.getChildAt(x);
				if (child instanceof ViewGroup) {
					dimDisabledViews((ViewGroup) child, index);
				} else {
					if (child instanceof ToggleButton) {
						ToggleButton tb = (ToggleButton) child;
						tb.setChecked(false);
						tb.setEnabled(false);
						tb.setAlpha(0.5f);
					}
					if (child instanceof TextView && !(child instanceof ToggleButton) && child.getTag() == null) {
						((TextView) child).setAlpha(0.5f);
					}
				}
			}

		} catch (LocationAlertActivity$IOException e) {
		}
	}

	public void setHintForTag(ViewGroup viewToEnable, int findTagValue, SpannableString hintValue) {

		for (int x = 0; x < viewToEnable.getChildCount(); x++) {
			final View child = viewToEnable.getChildAt(x);
			if (child instanceof ViewGroup) {
				setHintForTag((ViewGroup) child, findTagValue, hintValue);
			} else {

				if (child instanceof TextView && !(child instanceof ToggleButton) && child.getTag() != null && (Integer) ((TextView) child).getTag() == findTagValue) {
					if (hintValue != null) {
						((TextView) child).setVisibility(View.VISIBLE);
						((TextView) child).setText(hintValue);
						((TextView) child).setMovementMethod(LinkMovementMethod.getInstance());
					} else {
						((TextView) child).setVisibility(View.GONE);
					}

				}
			}

		}
	}

	public void setToggleCheckedForTag(ViewGroup viewToEnable, int findTagValue, boolean checkedValue) {

		for (int x = 0; x < viewToEnable.getChildCount(); x++) {
			final View child = viewToEnable.getChildAt(x);
			if (child instanceof ViewGroup) {
				setToggleCheckedForTag((ViewGroup) child, findTagValue, checkedValue);
			} else {
				if (child instanceof ToggleButton && ((Integer) child.getTag()) == findTagValue) {
					((ToggleButton) child).setChecked(checkedValue);
				}
			}

		}
	}

	protected void sendRegionRequest(Integer tag) {
		ensureController();
		Map<String, Object> serviceParameters = new HashMap<String, Object>();
		serviceParameters.put(XorStringDecoder.decode("", 5), new BigInteger(accountNumber));
		serviceParameters.put(XorStringDecoder.decode("", 95), OnDotApiUtils.toBitmask(new int[]{alertMode}));
		Map<String, Object> bodyParameters = new HashMap<String, Object>();
		ArrayList<Object> regionItems = new ArrayList<Object>();
		if (alertMode == 5) {
			bodyParameters.put(XorStringDecoder.decode("", 87), OnDotApiUtils.toBitmask(new int[]{5}));
			bodyParameters.put(XorStringDecoder.decode("", -91), OnDotApiUtils.toBitmask(new int[]{5}));
		} else {
			bodyParameters.put(XorStringDecoder.decode("", 159), OnDotApiUtils.toBitmask(new int[]{5}));
			bodyParameters.put(XorStringDecoder.decode("", 3), OnDotApiUtils.toBitmask(new int[]{5}));
		}
		OndotSubscriberRegion region = regions.get(tag);
		if (region != null) {
			Map<String, Object> regionParameters = new HashMap<String, Object>();
			regionParameters.put(XorStringDecoder.decode("", 3), region.getRegionId());
			regionParameters.put(XorStringDecoder.decode("", 124), XorStringDecoder.decode("", 69));
			regionItems.add(regionParameters);

			bodyParameters.put(XorStringDecoder.decode("", -15), regionItems);

			if (alertMode == 5)
				serviceParameters.put(XorStringDecoder.decode("", 162), bodyParameters);
			else
				serviceParameters.put(XorStringDecoder.decode("", 1), bodyParameters);

			pendingIndex = region.getRegionId();
		}
		controller.dispatch(XorStringDecoder.decode("", 3), serviceParameters);
	}
	private ImageView statusIcon;
	private boolean secondaryControlEnabled = false;
	private boolean controlEnabled = false;
	private boolean canWriteRegionAlert = false;


	public void onLoadFinished2(Loader<Cursor> loader, Cursor cursor) {
		super.onLoadFinished(loader, cursor);
		if (cursor != null) {
			switch (loader.getId()) {
				case 0:
					if (regions == null) {
						regions = new ArrayList<>();
					}
					regions.clear();
					while (cursor.moveToNext()) {
						OndotSubscriberRegion region = new OndotSubscriberRegion();
						region.setCardId(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 12))));
						region.setRegionId(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", -45))));
						region.setRegionType(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 2009))));
						region.setRegionName(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 29))));
						region.setCountryId(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 3))));
						region.setStateCode(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 6))));
						region.setLatitude(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 61))));
						region.setLongitude(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 6))));
						region.setRadiusOfCircle(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 131))));
						region.setPoligonData(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 567))));
						regions.add(region);
					}
					try {
						int[] queryIds = new int[1];
						queryIds[0] = 2;
						initLoadersWithArgs(queryIds, new Bundle());
						return;
					} catch (Exception e) {
						AppLogger appLogger = this.logger;
						String tag = XorStringDecoder.decode("", 848 / 246);
						appLogger.logDebug(tag, e.getMessage());
						return;
					}
				case 1:
					while (cursor.moveToNext()) {
						if (cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", -3))) != null) {
							this.displayText = CryptoUtils.decryptString(null, cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 1485))), this);
						}
					}
					break;
				case 2:
					awaitingToggleChange = false;
					while (cursor.moveToNext()) {
						String status = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 57)));
						String cardReference = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", -79)));
						String cardLabel = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 1159)));
						regionCode = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 35)));
						alertId = cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode("", 1239)));
						int statusFlags = cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode("", 149)));
						int controlFlags = cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode("", 437)));
						int alertWriteFlags = cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode("", -96)));
						int authWriteFlags = cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode("", 3)));
						int alertReadFlags = cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode("", 1197)));
						int authReadFlags = cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode("", -1)));

						String featureJson = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 1827)));
						if (featureJson != null) {
							try {
								Map map = JsonUtils.parseJsonMap(featureJson);
								ArrayList list = (ArrayList) map.get(XorStringDecoder.decode("", -44));
								SupportedFeatureStore.getInstance(this).saveEntries(list);
							} catch (java.io.IOException e) {
								logger.logDebug(XorStringDecoder.decode("", -46), e.getMessage());
							}
						}

						String alertCode = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 5)));
						if (!TextUtils.isEmpty(alertCode) && OnDotAppUtils.isAlertCodeEnabled(Integer.parseInt(alertCode))) {
							isDefaultAlert = true;
						}

						// Capabilities are checked against the alert bitmaps in mode 5, otherwise against the auth bitmaps
						if (alertMode == 5) {
							Resources resources = getResources();
							int readBitmap = resources.getInteger(R.integer.app_supportedfeature_AlertReadCapabilityBitmap_value);
							int writeBitmap = getResources().getInteger(R.integer.app_supportedfeature_AlertWriteCapabilityBitmap_value);
							canWriteAuthAlert = hasCoverage(alertWriteFlags, writeBitmap, XorStringDecoder.decode("", 30));
							canWriteLocation = hasCoverage(alertWriteFlags, writeBitmap, XorStringDecoder.decode("", 217));
							canWriteRegionAlert = hasCoverage(alertWriteFlags, writeBitmap, XorStringDecoder.decode("", 4));
							canReadAuthAlert = hasCoverage(alertReadFlags, readBitmap, XorStringDecoder.decode("", 435));
							canReadLocation = hasCoverage(alertReadFlags, readBitmap, XorStringDecoder.decode("", 6));
							canReadRegionAlert = hasCoverage(alertReadFlags, readBitmap, XorStringDecoder.decode("", 64));
							controlEnabled = OnDotApiUtils.isBitSet(statusFlags, 2);
							if (productType.equalsIgnoreCase(XorStringDecoder.decode("", 1125))) {
								controlEnabled = OnDotApiUtils.isBitSet(controlFlags, 2);
							} else {
								String statusText = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 57)));
								controlEnabled = statusText != null
										&& statusText.equalsIgnoreCase(XorStringDecoder.decode("", 735));
								secondaryControlEnabled = OnDotApiUtils.isBitSet(controlFlags, 2);
							}
						} else {
							Resources resources = getResources();
							int readBitmap = resources.getInteger(R.integer.app_supportedfeature_AuthReadCapabilityBitmap_value);
							int writeBitmap = getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);
							canWriteAuthAlert = hasCoverage(authWriteFlags, writeBitmap, XorStringDecoder.decode("", 46));
							canWriteLocation = hasCoverage(authWriteFlags, writeBitmap, XorStringDecoder.decode("", -42));
							canWriteRegionAlert = hasCoverage(authWriteFlags, writeBitmap, XorStringDecoder.decode("", 3));
							canReadAuthAlert = hasCoverage(authReadFlags, readBitmap, XorStringDecoder.decode("", -43));
							canReadLocation = hasCoverage(authReadFlags, readBitmap, XorStringDecoder.decode("", -30));
							canReadRegionAlert = hasCoverage(authReadFlags, readBitmap, XorStringDecoder.decode("", 6));
							if (productType.equalsIgnoreCase(XorStringDecoder.decode("", 45))) {
								controlEnabled = OnDotApiUtils.isBitSet(controlFlags, 2);
							} else {
								String statusText = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 113)));
								controlEnabled = statusText != null && statusText.equalsIgnoreCase(XorStringDecoder.decode("", 4));
								secondaryControlEnabled = OnDotApiUtils.isBitSet(controlFlags, 2);
							}
						}
						refreshControls();
						updateStatus(status);
						String cardCategory = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 4)));
						String cardDetails = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 173)));
						try {
							int[] flags = new int[6];
							flags[0] = statusFlags;
							flags[1] = controlFlags;
							flags[2] = alertWriteFlags;
							flags[3] = authWriteFlags;
							flags[4] = alertReadFlags;
							flags[5] = authReadFlags;
							applyAlertState(cardReference, cardLabel, cardCategory, flags, controlEnabled, cardDetails);
						} catch (NullPointerException e) {
							logger.logDebug(XorStringDecoder.decode("", -87), e.getMessage());
						}
					}
					break;
				case 3:
					if (travelPlans == null) {
						travelPlans = new ArrayList<>();
					}
					travelPlans.clear();
					while (cursor.moveToNext()) {
						OndotSubscriberTravelPlan travelPlan = new OndotSubscriberTravelPlan();
						travelPlan.setCardId(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 226))));
						travelPlan.setTravelPlanId(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", -47))));
						travelPlan.setStatus(getAssetValue(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", -34)))));
						travelPlan.setStartDate(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 1425))));
						travelPlan.setEndDate(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 10))));
						travelPlan.setContactPhonenumber(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 45))));
						travelPlan.setMessageCode(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 53))));
						TravelDestinationHelper.loadDestinations(this, travelPlan, this.isMapReady);
						travelPlans.add(travelPlan);
					}

					if (!CachedListStore.getInstance(getApplicationContext()).isSupported(XorStringDecoder.decode("", 43))) {
						Collections.sort(travelPlans, (travelPlan1, travelPlan2) -> compareByCountry(travelPlan1, travelPlan2));
					}
					try {
						int[] queryIds2 = new int[1];
						queryIds2[0] = 2;
						initLoadersWithArgs(queryIds2, new Bundle());
					} catch (Exception e2) {
						logger.logDebug(XorStringDecoder.decode("", 115), e2.getMessage());
					}
					break;
				default:
					break;
			}
		}
	}
    final protected static int LOCATION_ALERT_ALERTMODE = 5;
    final protected static int LOCATION_ALERT_TRAVELEVENTSMODE = 6;

    private String selectedCountryName;

    @Override
    public void refreshLocationToggle(boolean enableLocationAlerts) {
        checkedValue = false;

        // Handle View enabling and alpha values based on the locationAlert setting
        updateToggleStates((ViewGroup) alertTypeLayout, 0, enableLocationAlerts);
    }

    public void deleteSubscriptions(boolean isRegion, int countryId){

        if(isRegion){
            StringBuilder uri = new StringBuilder();
            uri.append(XorIntKeyStringDecoder.decode(343, "")).append(countryId);
            getContentResolver().delete(SubscriberRegionsProvider.CONTENT_URI, uri.toString(), null);
        }else{
            StringBuilder uri = new StringBuilder();
            uri.append(XorIntKeyStringDecoder.decode(2809, "")).append(countryId);
            getContentResolver().delete(SubscriberCountryProvider.CONTENT_URI, uri.toString(), null);
        }

    }

    public void updateDescriptions(boolean updateDescriptions, boolean updateRegionDescriptions, boolean updateInternationalDescriptions) {
        try {
            if (updateDescriptions) {
                String messageDescription = getString(R.string.control_my_location_description);
                if (alertMode == LOCATION_ALERT_ALERTMODE) {
                    messageDescription = getString(R.string.alert_my_location_description);
                }
                setHintForTag(alertTypeLayout, 0, SpannableString.valueOf(messageDescription));
            }

            if (updateRegionDescriptions) {
                String regionDescription = getString(R.string.control_my_region_description);
                if (alertMode == LOCATION_ALERT_ALERTMODE) {
                    regionDescription = getString(R.string.alert_my_region_description);
                }
                setHintForTag(alertTypeLayout, 2, SpannableString.valueOf(regionDescription));
            }

            if (updateInternationalDescriptions) {
                String internationalDescription;
                if (alertMode == LOCATION_ALERT_ALERTMODE) {
                    internationalDescription = getString(R.string.alert_international_description);
                } else if (hasPermissionFlags()) {
                    internationalDescription = getString(R.string.decoupled_travel_plan_international_description);
                } else {
                    internationalDescription = getString(R.string.control_international_description);
                }
                setHintForTag(alertTypeInternationalLayout, 1, SpannableString.valueOf(internationalDescription));
            }

        } catch (LocationAlertActivity$IOException ignored) {
        }
    }

    /**
     * Looks up the country id for the given country name in the list items and checks both
     * times against it.
     *
     * @param startTime   start time to check.
     * @param endTime     end time to check.
     * @param countryName the name of the country to check.
     * @return true if the country is found and both times are covered for it. False otherwise.
     */
    protected boolean isPlanCovered(int startTime, int endTime, String countryName) {
        if (listItems == null || listItems.isEmpty()) {
            return false;
        }
        Map<String, Object> travelPlan;
        int travelPlanCountryId = -1;

        // Find the right country, get id
        for (Object item : listItems) {
            travelPlan = (Map<String, Object>) item;
            if (travelPlan.get(XorIntKeyStringDecoder.decode(3717, "")).toString().equalsIgnoreCase(countryName)) {
                travelPlanCountryId = Integer.parseInt(travelPlan.get(XorIntKeyStringDecoder.decode(145, "")).toString());
                break;
            }
        }

        if (!(travelPlanCountryId == -1)) {
            if (OnDotApiUtils.isCovered(startTime, travelPlanCountryId)
                    && OnDotApiUtils.isCovered(endTime, travelPlanCountryId)) {
                return true;
            }
        }
        return false;
    }

    protected View createTravelPlanView(String title, String subtitle, int position) {
        OndotSubscriberTravelPlan travelEvent = travelPlans.get(position);
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorIntKeyStringDecoder.decode(2457, ""));
        View view = inflater.inflate(R.layout.item_travel_plan, null);

        ((TextView) view.findViewById(R.id.txtTitle)).setText(travelEvent.getDestinations().get(0).getCountryName());
        ((TextView) view.findViewById(R.id.txt_subtitle)).setVisibility(View.GONE);
        TextView textCountryIcon = (TextView) view.findViewById(R.id.textCountryIcon);
        String countryName = OnDotAppUtils.getCountryName(this, travelEvent.getDestinations().get(0).getCountryId(), selectedCountryName);
        if (!TextUtils.isEmpty(countryName)) {
            textCountryIcon.setText(OnDotAppUtils.getCountryIconText(countryName));
        }
        TextView timeDate = (TextView) view.findViewById(R.id.travel_date);
        String startMonthDate = "";
        String endMonthDate = "";
        String startDayDate = "";
        String endDayDate = "";
        StringBuilder travelDate = new StringBuilder();

        CachedListStore cls = CachedListStore.getInstance(getApplicationContext());
        if (cls.isSupported(XorIntKeyStringDecoder.decode(7, ""))) {
            if (travelEvent.getStartDate() != null) {
                //append start_date for events with non-null start_date
                String startDate = travelEvent.getStartDate();
                long startTime = (long) Double.parseDouble(startDate);

                startDayDate = DateUtils.formatMillisInZone(startTime, XorIntKeyStringDecoder.decode(80, ""), currentPlanId);
                startMonthDate = DateUtils.formatMillisInZone(startTime, XorIntKeyStringDecoder.decode(225, ""), currentPlanId);
            }

            if (travelEvent.getEndDate() != null) {
                //append end_date for events with non-null end_date
                String endDate = travelEvent.getEndDate();
                long endTime = (long) Double.parseDouble(endDate);

                endDayDate = DateUtils.formatMillisInZone(endTime, XorIntKeyStringDecoder.decode(161, ""), currentPlanId);
                endMonthDate = DateUtils.formatMillisInZone(endTime, XorIntKeyStringDecoder.decode(945, ""), currentPlanId);
            }

            if (travelEvent.getStatus() != null && travelEvent.getStatus().length() > 0 && getResources().getBoolean(R.bool.app_travelPlanStatusShouldShow_enabled)) {
                TextView subTitleView = (TextView) view.findViewById(R.id.txt_subtitle);
                subTitleView.setText(travelEvent.getStatus());
                subTitleView.setVisibility(View.VISIBLE);
            }
        }

        if (!StringUtils.isEmpty(startDayDate) && !StringUtils.isEmpty(endDayDate)) {
            travelDate.append(startDayDate).append(XorIntKeyStringDecoder.decode(1435, "")).append(endDayDate);
            timeDate.setText(travelDate.toString());

            travelDate = new StringBuilder();
            travelDate.append(startMonthDate).append(XorIntKeyStringDecoder.decode(112, "")).append(endMonthDate);
            timeDate.setVisibility(View.VISIBLE);
        }

        String contentDesc = String.format(getString(R.string.app_travel_plan_item_content_description), ((TextView) view.findViewById(R.id.txtTitle)).getText(), ((TextView) view.findViewById(R.id.txt_subtitle)).getText(), travelDate.toString());
        view.setContentDescription(contentDesc);

        view.setTag(travelEvent);

        boolean shouldListenForClicks = canReadRegionAlert;
        // Set listener for onclick
        if (shouldListenForClicks) {
            AgentHooks.setTracedClickListener(view, detailClickListener);
        }
        view.setVisibility(shouldListenForClicks ? View.VISIBLE : View.GONE);
        return view;
    }

    protected void applyAlertState(Activity activity, int alertType, boolean isEnabled, boolean showGpsDisabledDialog) {
        try {
            alertStateApplied = showGpsDisabledDialog;
            showGpsDisabledDialog(activity, alertType, isEnabled, showGpsDisabledDialog);
        } catch (LocationAlertActivity$IOException ignored) {
        }
    }

    public void updateToggleStates(ViewGroup alertTypes, int position, boolean isEnabled) {
        for (int i = 0; i < alertTypes.getChildCount(); i++) {
            View view = alertTypes.getChildAt(i);

            // Could be a nested viewgroup, a toggle button, or an image button
            if (view instanceof ViewGroup) {
                updateToggleStates((ViewGroup) view, position, isEnabled);
            } else if (view instanceof ToggleButton) {
                ToggleButton toggleButton = (ToggleButton) view;

                if (((Integer) toggleButton.getTag()).intValue() == position) {
                    toggleButton.setChecked(isEnabled);
                    FrameLayout frameLayout = (FrameLayout) view.getParent();
                    String switchState = getString(isEnabled ? R.string.switch_on : R.string.switch_off);

                    // My location
                    if (position == 0) {
                        toggleButton.setEnabled(myLocationEnabled);
                        toggleButton.setAlpha(myLocationEnabled ? 1.0f : 0.6f);
                        frameLayout.setContentDescription(getString(R.string.my_location) + " " + switchState + " " + getString(R.string.accessibility_double_tap_to_toggle));
                    }

                    // My region
                    if (position == 2) {
                        toggleButton.setEnabled(canReadAlertBitmap);
                        toggleButton.setAlpha(canReadAlertBitmap ? 1.0f : 0.6f);
                        frameLayout.setContentDescription(getString(R.string.my_region) + " " + switchState + " " + getString(R.string.accessibility_double_tap_to_toggle));
                    }

                    // International
                    if (position == 1) {
                        toggleButton.setEnabled(internationalEnabled);
                        toggleButton.setAlpha(internationalEnabled ? 1.0f : 0.6f);
                        frameLayout.setContentDescription(getString(R.string.international) + " " + switchState + " " + getString(R.string.accessibility_double_tap_to_toggle));
                    }
                }
            } else if (view instanceof ImageButton) {
                ImageButton imageButton = (ImageButton) view;

                // Only the info button tagged with this position is updated, and only when enabling.
                if (!isEnabled || imageButton.getTag() == null || ((Integer) imageButton.getTag()).intValue() != position) {
                    continue;
                }

                // My region
                if (position == 2) {
                    imageButton.setVisibility(canReadAlertBitmap ? View.VISIBLE : View.GONE);
                }

                // International
                if (position == 1) {
                    imageButton.setVisibility(internationalEnabled ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    protected void confirmAtLeastOneSelected(final boolean finishOnOk, int selectionType) {
        String acceptText = "";
        String rejectText = null;
        if (alertMode == LOCATION_ALERT_TRAVELEVENTSMODE) {
            if (selectionType == 2) {
                acceptText = getString(R.string.app_controlregion_atleastOneRegion_text);
            } else if (selectionType == 1) {
                rejectText = getString(R.string.app_global_continue_text);
                acceptText = getString(R.string.app_travelevent_atleastOneTravelEvent_text);
            }
        } else {
            if (selectionType == 2) {
                acceptText = getString(R.string.app_alertregion_atleastOneRegion_text);
            }
        }

        if (acceptText.length() <= 0) {
            if (finishOnOk) {
                toggleDrawer();
            }
        } else {
            DialogCallback callback = new DialogCallback() {
                @Override
                public void onConfirm() {
                    try {
                        if (finishOnOk) {
                            toggleDrawer();
                        } else {
                            showTipsMenu(actionView);
                        }
                    } catch (LocationAlertActivity$IOException ignored) {
                    }
                }
            };
            OnDotDialogUtils.showDialog(LocationAlertActivity.this, callback, getString(R.string.app_appName_value), acceptText, rejectText, getString(R.string.app_global_ok_text), null);
        }
    }
    private LinearLayout locationAlertContainer;
    private LinearLayout regionsLayout;
    private LinearLayout countriesLayout;
    private LinearLayout travelPlanTitleLayout;
    private LinearLayout travelPlanLinkLayout;
    private ImageView titlebarIconLeft;
    private int alertType = -1;
    private boolean isLoadingRegions = false;
    private String lastSubscriberCredentials;
    private String travelPlanIdText = XorStringDecoder.decode("", 6);
    private boolean isLoadingTravelPlans = false;
    private boolean isFirstLoad = false;
    private boolean wasMonitoring;
    private boolean hasLoadedAlerts;
    private String pendingRequestId = null;
    String selectionLabel = "";
    boolean isToggleChecked;

    public boolean readToggleState(ViewGroup _layout, int tagToReadState)
    {
        for (int i = 0; i < _layout.getChildCount(); i++){

            View item = _layout.getChildAt(i);
            if(item instanceof  ViewGroup){
                readToggleState((ViewGroup) item, tagToReadState);
            }
            else if (item instanceof ToggleButton){
                ToggleButton toggle = (ToggleButton) item;
                int tagKey = (int) toggle.getTag();
                if (tagKey == tagToReadState){
                    isToggleChecked = toggle.isChecked();
                    break;
                }
            }
        }

        // Nested groups report their match through the shared field
        return isToggleChecked;

    }

    protected boolean hasCoverage(int locationEntityId, int alertType, String alertTypeName) {
        boolean resposne = false;

        if (listItems != null && !listItems.isEmpty()) {

            int index = -1;

            for (Object object : listItems) {
                @SuppressWarnings("unchecked")
                Map<String, Object> responseData = (Map<String, Object>) object;
                String description = responseData.get(XorIntKeyStringDecoder.decode(4, "")).toString();
                if (description.equalsIgnoreCase(alertTypeName)) {
                    index = (int) Integer.valueOf(responseData.get(XorIntKeyStringDecoder.decode(-39, "")).toString());
                    break;
                }
            }

            if (index != -1) {
                boolean hasAlertType = OnDotApiUtils.hasBit(alertType,index);
                boolean hasLocationEntity = OnDotApiUtils.hasBit(locationEntityId,index);

                if (hasAlertType && hasLocationEntity) {
                    resposne = true;
                }
            }
        }

        return resposne;

    }

    public boolean shouldClearCredentials() {
        boolean response = false;
        if (pendingMessage.equalsIgnoreCase(XorStringDecoder.decode("", 6))) {
            String currentSubscriberLogin = MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials();
            if (lastSubscriberCredentials != null && currentSubscriberLogin != null) {
                if (lastSubscriberCredentials.length() > 0 && !lastSubscriberCredentials.equalsIgnoreCase(currentSubscriberLogin)) {
                    response = true;
                }
            }
        } else if (hasPendingRegion) {
            response = false;
        } else {
            response = alertsLocked;
        }

        return response;
    }

    public List<String> removeDuplicates(List<String> namesAlList)
    {
        LinkedHashSet<String> linkHashSet
                = new LinkedHashSet<String>(namesAlList);

        // Remove all the elements from arraylist
        namesAlList.clear();


        // Add all the elements in arraylist
        namesAlList.addAll(linkHashSet);

        return namesAlList;
    }

    private ArrayList<OndotSubscriberRegion> selectedRegions = new ArrayList<>();
    protected void sendAlertState(){

        ensureController();

        Map<String, Object> requestData = new HashMap<>();

        int[] alertsSelectedValues = new int[3];

        alertsSelectedValues[0] = 0;
        alertsSelectedValues[1] = 1;
        alertsSelectedValues[2] = 5;

        int alertsSelected = OnDotApiUtils.toBitMask(alertsSelectedValues);

        requestData.put(XorIntKeyStringDecoder.decode(2257, ""), alertsSelected);
        controller.dispatch(XorIntKeyStringDecoder.decode(-8, ""), requestData);
    }

    protected void sendTravelPlanIdRequest(){

        if (isLoadingTravelPlans || isLoadingRegions) {
            needsReload = true;
        }

        ensureController();

        Map<String, Object> request = new HashMap<>();

        request.put(XorStringDecoder.decode("", 4),
                ActionMaskHelper.getAvailableActionMask(LocationAlertActivity.this));

        ArrayList<BigInteger> regionIds = new ArrayList<>();
        regionIds.add(new BigInteger(travelPlanIdText));
        request.put(XorStringDecoder.decode("", 4), regionIds);

        controller.dispatch(XorStringDecoder.decode("", 113), request);
    }

    public void bindViews(){
        busy = false;
        locationAlertContainer = (LinearLayout) findViewById(R.ViewIds.location_alert_container);

        regionsLayout = (LinearLayout) findViewById(R.ViewIds.regions);

        countriesLayout = (LinearLayout) findViewById(R.ViewIds.countries);

        travelPlanTitleLayout = (LinearLayout) findViewById(R.ViewIds.travelPlanTitleLayout);

        travelPlanLinkLayout = findViewById(R.ViewIds.layout_travel_planLink);
        AgentHooks.setOnClickListener(travelPlanLinkLayout, this);
        alertTypeLayout = findViewById(R.ViewIds.alert_type);

        alertTypeInternationalLayout = findViewById(R.ViewIds.alert_type_international);

        titlebarIconLeft = findViewById(R.ViewIds.titlebar_icon_left);

        AgentHooks.setOnClickListener(titlebarIconLeft, this);
        userNamesFlipper = (ViewFlipper) findViewById(R.ViewIds.vfUserNames);

    }

    private ViewFlipper userNamesFlipper;
    protected ImageView titlebarIconRight;

    private boolean alertsLocked = false;

    protected void refreshAlertView() {
        updateToggleStates(alertTypeLayout, 0, true);
        if (hasRequiredPermissions()) {
            checkLocationPermissions(false, !wasMonitoring);
        } else {
            clearStoredSession();
        }
    }

    boolean busy = false;
    private int selectedTravelPlanId = -1;
    protected void removeTravelPlan(int countryId){

        ensureController();

        OndotSubscriberTravelPlan travelPlan = travelPlans.get(countryId);
        if (travelPlan != null && countryNames != null) {
            try {
                countryNames.remove(travelPlan.getCountryName().trim());
            } catch (Exception e) {
                logger.logDebug(XorStringDecoder.decode("", -44), e.getMessage());
            }
        }

        Map<String, Object> request = new HashMap<>();

        request.put(XorStringDecoder.decode("", 6),
                new BigInteger(travelPlanIdText));

        request.put(XorStringDecoder.decode("", 123),
                OnDotApiUtils.toBitMask(new int[]{alertType}));

        Map<String, Object> personaliztion = new HashMap<>();
        if (alertType == 5) {
            personaliztion.put(XorStringDecoder.decode("", 69), OnDotApiUtils.toBitMask(new int[]{7}));
            personaliztion.put(XorStringDecoder.decode("", 3), OnDotApiUtils.toBitMask(new int[]{7}));
        } else {
            personaliztion.put(XorStringDecoder.decode("", 5), OnDotApiUtils.toBitMask(new int[]{7}));
            personaliztion.put(XorStringDecoder.decode("", 114), OnDotApiUtils.toBitMask(new int[]{7}));
        }

        ArrayList<Object> customerServices = new ArrayList<>();

        Map<String, Object> customerService = new HashMap<>();
        customerService.put(XorStringDecoder.decode("", 44), XorStringDecoder.decode("", 203));

        if (travelPlan != null) {
            customerService.put(XorStringDecoder.decode("", -4),
                    travelPlan.getCountryId());
            if (StringUtils.hasText(travelPlan.getTravelPlanId()))
                customerService.put(XorStringDecoder.decode("", 6),
                        travelPlan.getTravelPlanId());
            selectedTravelPlanId = Integer.parseInt(travelPlan.getTravelPlanId());
        }

        customerServices.add(customerService);
        personaliztion.put(XorStringDecoder.decode("", 3), customerServices);

        if (alertType == 5)
            request.put(XorStringDecoder.decode("", -6), personaliztion);
        else
            request.put(XorStringDecoder.decode("", 215), personaliztion);

        controller.dispatch(XorStringDecoder.decode("", 25 * 25), request);
    }

    private boolean hasPendingRegion = false;

    @Override
    public void onBackPressed() {
        onDrawerStateChanged(false);
    }

    private boolean isAlertEnabled = false;
    private boolean isSaving = false;
    private boolean isRemoving = false;

    private boolean isInitialized = false;
    private boolean hasAlertsEnabled = false;
    private boolean isOnRegionList = false;

    @Override
    public void onClick(View v) {

        if(v.getId() == R.ViewIds.titlebar_icon_left){

            isToggleChecked = false;
            if (hasAlertsEnabled && readToggleState(alertTypeLayout, 2)
                    && selectedRegions.isEmpty()) {
                confirmAtLeastOneSelected(true, 2);
            } else if (readToggleState(alertTypeInternationalLayout, 1)
                    && travelPlans.isEmpty()
                    && alertType == 6
                    && isOnRegionList
                    && SupportedFeatureStore.getInstance(this)
                    .containsFeature(XorStringDecoder.decode("", 108))
                    && !hasPermissionFlags()) {
                confirmAtLeastOneSelected(true, 1);
            } else {
                toggleDrawer();
            }
        }
        else if (v == travelPlanLinkLayout){

            Intent intent = new Intent(getApplicationContext(), TravelPlanActivity.class);

            intent.putExtra(XorStringDecoder.decode("", 3), travelPlanIdText);
            intent.putExtra(XorStringDecoder.decode("", -31), selectedCountryName);

            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isInitialized = false;
        shouldPause = true;

        hasAlertsEnabled = false;
        isOnRegionList = false;
        isAlertEnabled = false;
        isSaving = false;
        isRemoving = false;
        isLoadingRegions = false;
        isFirstLoad = true;

        countryNames = new ArrayList<>();

        setCallback(this);

        com.beltera.mcs.views.travelplan.workflow.TravelDestinationHelper.saveIntPreference(this, 0);
    }
    private String localeCode;
    private BroadcastReceiver connectivityReceiver;
    private boolean requestPending = false;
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
        needsReload = false;
        if (map == null) {
            return;
        }
        String guard = "";
        String actionId;
        if (Integer.parseInt("") != 0) {
            actionId = null;
        } else {
            actionId = getStringValue(map);
        }
        if (handleLogoutAction(actionId)) {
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
                    message = assetStrings.getPrefixedString(getApplicationContext(), keyText, localeCode);
                } else {
                    message = null;
                }
                if (statusMap.containsKey(XorStringDecoder.decode("", -34))
                        && message.contains(XorStringDecoder.decode("", 192))) {
                    message = AssetStrings.formatTemplate(message,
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
                    updateLoadedState();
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
                            log.logDebug(tag, text);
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
                            log.logDebug(tag, text);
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
        needsReload = false;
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
            onLoadFinished2(loader, (Cursor) data);
        } catch (LocationAlertActivity$IOException ignored) {
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    protected void onPostResume() {
        try {
            super.onPostResume();
            super.scheduleFocus(1000L);
        } catch (LocationAlertActivity$IOException ignored) {
        }
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent receivingIntent) {
        try {
            super.onReceiveActivityResult(requestCode, resultCode, receivingIntent);
            if (requestCode != 1) {
                if (requestCode == 1234) {
                    if (resultCode == Activity.RESULT_CANCELED) {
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
                                            .showRatingPrompt(AppRatingPromptEvent.PREFERENCE_SAVED, true);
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
        if (drawer.isDrawerOpen(Gravity.START)) {
            closeDrawer();
        } else if (canReadAlertBitmap && readToggleState(addRegionLayout, 2) && regions.isEmpty()) {
            confirmAtLeastOneSelected(false, 2);
        } else if (readToggleState(addTravelPlanLayout, 1) && travelPlans.isEmpty() && alertMode == 6
                && internationalEnabled && SupportedFeatureStore.getInstance(this)
                .containsFeature(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 23, ""))
                && !hasPermissionFlags()
                && !pendingMessage.equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 2301, ""))) {
            confirmAtLeastOneSelected(false, 1);
        } else {
            handleBackNavigation(open);
        }
    }


    private String productType = "";
    private boolean shouldPause;

    /**
     * Finds the views of the screen. The region and travel-plan toggles sit in the alert-type
     * rows, the regions and travel plans in their own lists.
     */
    @Override
    public void setupViews() {
        bindViews();
        addRegionLayout = alertTypeLayout;
        addTravelPlanLayout = alertTypeInternationalLayout;
        alertProgressView = regionsLayout;
        countryLayout = countriesLayout;
        adContainer = locationAlertContainer;
        footerLayout = travelPlanLinkLayout;
        cardLayout = findViewById(R.ViewIds.card_layout);
        backIcon = titlebarIconLeft;
        flipper = userNamesFlipper;
        ensureController();
    }

    /** Reads the regions, travel plans and card settings again. */
    private void refreshSettings() {
        initLoadersWithArgs(new int[]{0, 3, 1}, null);
    }

    private void refreshAlertState(boolean showDialog, boolean reload) {
        canShowDialog = showDialog;
        if (reload) {
            refreshSettings();
        }
    }

    /** BaseActivity's loaders always restart, so both kinds of reload are one. */
    private void reloadLoader(int id, boolean restart) {
        initLoadersWithArgs(new int[]{id}, null);
    }

    private void resetLoadingState() {
        isLoading = false;
        dismissLoadingDialog();
    }

    private boolean isLocationAlertLocked() {
        return alertsLocked;
    }

    /** Something of the location part may be changed. */
    private boolean canEditAlerts() {
        return canWriteAuthAlert || canWriteLocation || canWriteRegionAlert;
    }

    private void lockAlertControls() {
        alertsLocked = true;
        OnDotAppUtils.setChildViewsEnabled(false, alertTypeLayout);
        OnDotAppUtils.setChildViewsEnabled(false, alertTypeInternationalLayout);
    }

    /** The device location of the card was set by another user of the card. */
    private boolean isSetByAnotherUser() {
        return !TextUtils.isEmpty(displayText) && !matchesSubscriberId(displayText);
    }

    private void loadTravelPlans() {
        loadTravelPlanEntries(accountNumber);
    }

    /** No separator under "my location" when no region row follows it. */
    private boolean hidesMyLocationSeparator() {
        return !canReadRegionAlert;
    }

    /** The toggles follow the write rights read with the card. */
    private void refreshControls() {
        myLocationEnabled = canWriteLocation;
        canReadAlertBitmap = canWriteRegionAlert;
        internationalEnabled = canWriteAuthAlert;
    }

    private void updateStatus(String status) {
        selectedValue = status == null ? "" : status;
    }

    /** Marks the region with that id as chosen or not, and shows the regions again. */
    private void updateSelection(boolean selected, int regionId) {
        if (regions == null) {
            return;
        }
        for (OndotSubscriberRegion region : regions) {
            if (region.getRegionId() == regionId) {
                selectedRegions.remove(region);
                if (selected) {
                    selectedRegions.add(region);
                }
            }
        }
        populateRegions();
    }
}
