package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.interfaces.LocationToggleListener;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.utils.CommaJoiner;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.travelplan.TravelPlanDetailActivity;
import com.beltera.mcs.views.travelplan.TravelPlanEntry;
import com.beltera.mcs.views.travelplan.workflow.TravelDestinationHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocationAlertActivity extends BaseActivity implements View.OnClickListener, LocationToggleListener {
    LinearLayout addRegionLayout;
    LinearLayout addTravelPlanLayout;
    List<Object> listItems;
    ArrayList<TravelPlanEntry> adapterItems = new ArrayList<>();
    protected TextView countryCodeView;
    protected ImageView alertIcon;
    boolean isDefaultAlert = false;
    private String accountNumber = XorStringDecoder.decode("", 6);
    private int alertMode = -1;
    private int alertId = -1;
    private ArrayList<OndotSubscriberRegion> regions;
    private ArrayList<String> countryNames;
    private ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<>();
    private int pendingIndex = -1;
    String displayText = "";
    private boolean awaitingToggleChange;
    private boolean checkedValue;
    private boolean isPrimaryChecked;
    private boolean awaitingPermission = false;
    private int pendingRegionRequest = -1;
    private boolean canWriteLocation = false;
    private boolean canReadLocation = false;
    private boolean canReadAuthAlert = false;
    private boolean canWriteAuthAlert = false;
    private boolean canReadRegionAlert = false;
    private boolean myLocationEnabled = false;
    private boolean canReadAlertBitmap = false;
    private boolean internationalEnabled = false;
    private boolean hasShownNotice = false;
    private boolean isEditing = false;
    private boolean isDeleted = false;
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
        View.OnClickListener listener = view -> handleItemClick(view);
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
                countryNames = (ArrayList<String>) resolveCountryNames(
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

}
