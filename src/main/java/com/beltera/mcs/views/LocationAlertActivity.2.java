package com.beltera.mcs.views;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.interfaces.LocationToggleListener;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.utils.AppStateHelper;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.travelplan.TravelPlanEntry;
import java.util.ArrayList;

/**
 * Screen for location alerts. It works out which of the region, primary-device and travel-plan
 * parts may be read or written, then shows, toggles, locks or dims each part.
 */
public class LocationAlertActivity extends BaseActivity implements View.OnClickListener, LocationToggleListener
{

	private LinearLayout alertProgressView;
	LinearLayout addRegionLayout;
	LinearLayout addTravelPlanLayout;
	private LinearLayout adContainer;
	private LinearLayout countryLayout;
	private LinearLayout footerLayout;
	private LinearLayout cardLayout;

	private ArrayList<OndotSubscriberRegion> regions;

	ArrayList<TravelPlanEntry> adapterItems = new ArrayList<>();
    /**
     * Stays -1 until set. Only the value 5 makes applyAlertState use the alert capability bitmaps;
     * every other value, -1 included, uses the auth bitmaps.
     */
    private int alertMode = -1;
    private boolean isEditing = false;
    /**
     * Reset to false at the end of every applyAlertState run that gets past the readability check.
     * After such a run, no confirm dialog or location-permission request is shown until this is
     * true again.
     */
    private boolean canShowDialog = false;
    private boolean isAutoRenew = false;
    String displayText = "";
    private ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<>();
	/**
	 * Set to true only when the primary part runs and this device is not the primary one.
	 */
	private boolean alertStateApplied = false;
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
        // Progress, country, card and footer layouts are all hidden here (8 is View.GONE). Only
        // parts set back to 0 (View.VISIBLE) below end up on screen.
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
            view.setVisibility(8);
            nextStep += 13;
            activity = this;
            flow = "24";
        }
        if (nextStep != 0) {
            activity.cardLayout.setVisibility(8);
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
        updateRegionsLayout();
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
                regionWriteAllowed = regionActivity.isPlanEditable(regionMask, regionWrite, regionCode);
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
                primaryWriteAllowed = primaryActivity.isPlanEditable(primaryMask, primaryWrite, primaryCode);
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
            boolean travelWriteAllowed = travelCheckStep != 0 ? primaryActivity.isPlanEditable(alertWriteMask, writeBitmap, XorIntKeyStringDecoder.decode(travelKey, travelCode)) : false;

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
                progressView.setVisibility(0);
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
                boolean primaryDevice = isPrimaryDevice(this.displayText);
                if (!adapterItems.isEmpty()) {
                    existingItems = 1;
                }
                loadTravelPlans();
                // onPrimaryDeviceReady() also runs when location is off but canShowDialog is
                // false.
                if (primaryDevice) {
                    if (!AppStateHelper.isLocationEnabled(this) && canShowDialog) {
                        requestLocationPermission(this, 0, false, true);
                    } else {
                        onPrimaryDeviceReady();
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
                        showConfirmDialog(0, message, true, true, "", true);
                    } else if (!AppStateHelper.isLocationEnabled(this) && canShowDialog) {
                        requestLocationPermission(this, 0, false, true);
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
                regionWriteAllowed = regionActivity.isPlanEditable(regionMask, regionWrite, XorIntKeyStringDecoder.decode(regionKey, regionCode));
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
                primaryWriteAllowed = primaryActivity.isPlanEditable(primaryMask, primaryWrite, primaryCode);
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
            boolean travelWriteAllowed = travelActivity.isPlanEditable(authWriteMask, writeBitmap,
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
                progressView.setVisibility(0);
                ArrayList<OndotSubscriberRegion> regionList = this.regions;
                if (regionList != null && regionList.isEmpty()) {
                    AppStateHelper.isLocationEnabled(this);
                }
            }
            // Here the primary part depends on enabled rather than on a flag bit. The confirm
            // dialog below also has no existing-items condition.
            if (enabled && primaryReadAllowed) {
                Integer.parseInt("0");
                boolean primaryDevice = isPrimaryDevice(this.displayText);
                loadTravelPlans();
                if (primaryDevice) {
                    if (!AppStateHelper.isLocationEnabled(this) && canShowDialog) {
                        requestLocationPermission(this, 0, false, true);
                    } else {
                        onPrimaryDeviceReady();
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
                        showConfirmDialog(0, message, true, true, "", true);
                    } else if (!AppStateHelper.isLocationEnabled(this) && canShowDialog) {
                        requestLocationPermission(this, 0, false, true);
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
                    this.countryLayout.setVisibility(0);
                    footerLayout.setVisibility(0);
                }
            }
            if (travelReadAllowed && hasPermissionFlags()) {
                cardLayout.setVisibility(0);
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
}
