/*
 * Feeds a RecyclerView with fraud alert transactions grouped by channel, and puts a separator row
 * and a channel header row before each group. The constructor flattens the input once through
 * groupAlerts. Every later lookup goes through getAlert against that flattened list, so the
 * positions the RecyclerView sees include the inserted rows. getItemViewType maps each entry's
 * disputed and verified flags to a view type; onCreateViewHolder inflates the matching layout and
 * wraps it in a FraudAlertViewHolder; onBindViewHolder fills in text, icon, selection state and
 * accessibility text. The holder's listeners write the confirmed flag back onto the shared alert
 * objects: a click on a flagged alert toggles its selection, and a click on another alert that has
 * an alert id opens TransactionDetailActivity.
 */
package com.beltera.mcs.dynamicworkflow.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedCheckBox;
import com.beltera.mcs.views.fraudalert.FraudAlertTransaction;
import com.squareup.picasso.Picasso;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps one list for the adapter's whole life. That list mixes real alerts with synthetic
 * separator and header entries, which are told apart only by their verified and disputed flags.
 */
public class FraudAlertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the output of groupAlerts, not the list given to the constructor. Adapter positions
     * index this list directly, so position 0 is always a separator whenever the list is not
     * empty.
     */
    private final List<FraudAlertTransaction> alerts;

    /**
     * Shared lookup used by binding and by both holder listeners. If the list access throws
     * FraudAlertsRecyclerAdapter$IOException, it returns null instead of an entry.
     */
    private FraudAlertTransaction getAlert(int position) { 
        try { 
            return this.alerts.get(position); 
        } catch (FraudAlertsRecyclerAdapter$IOException ex) { 
            return null; 
        } 
    }

    // View type -1 is a header row, 1 a separator row, anything else an alert row.
    public View createRowView(final ViewGroup parent, final int viewType) {
        // The branches differ only in the layout they choose; the inflater always comes from the
        // parent's context.
        LayoutInflater inflater;
        int layoutId;
        if (viewType == -1) {
            inflater = LayoutInflater.from(parent.getContext());
            layoutId = R.layout.header_title_list_view;
        } else if (viewType == 1) {
            inflater = LayoutInflater.from(parent.getContext());
            layoutId = R.layout.separator_list_views;
        } else {
            inflater = LayoutInflater.from(parent.getContext());
            layoutId = R.layout.fraud_alerts_row_item;
        }
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing the
        // parent still lets the layout's own layout params be resolved against it.
        return inflater.inflate(layoutId, parent, false);
    }
    
    /**
     * Returns the adapter's own grouped list, separator and header entries included, not a copy. A
     * caller that changes it must notify the adapter itself.
     */
    public List<FraudAlertTransaction> getAlerts() {
        return this.alerts;
    }
    
    @Override
    public int getItemCount() {
        // Empty and non-empty lists both end up returning their size. The catch returns 0 if the
        // lookup throws FraudAlertsRecyclerAdapter$IOException.
        try {
            int size = 0;
            if (!this.alerts.isEmpty()) {
                size = this.alerts.size();
            }
            return size;
        }
        catch (FraudAlertsRecyclerAdapter$IOException ex) {
            return 0;
        }
    }
    
    @Override
    public int getItemViewType(int disputed) {
        // Checks the flags in order. Disputed wins over verified, so an entry with both set is a
        // header (-1); otherwise verified gives a separator (1), and anything else is an alert row
        // (0). The position parameter, named disputed, is reused to hold the result.
        final FraudAlertTransaction fraudAlertTransaction = this.alerts.get(disputed);
        if (fraudAlertTransaction.getDisputed()) {
            return -1;
        }
        if (fraudAlertTransaction.getVerified()) {
            disputed = 1;
        }
        else {
            disputed = 0;
        }
        return disputed;
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder, so this cast holds for all three row kinds.
        FraudAlertViewHolder viewHolder = (FraudAlertViewHolder) holder;
        String state = "0";
        int parsed = Integer.parseInt("0");
        int number = 1;
        TextView headerView = null;
        int alertPosition;
        int bindStep;
        FraudAlertAdapter adapter;
        // parsed is always 0, so the else branch runs: adapter is this, alertPosition is the bound
        // position, and bindStep becomes 12. The non-zero bindStep then makes the next block fetch
        // the alert and the row view.
        if (parsed != 0) {
            alertPosition = 1;
            bindStep = 8;
            viewHolder = null;
            adapter = null;
        } else {
            adapter = this;
            alertPosition = position;
            bindStep = 12;
        }
        FraudAlertTransaction alert;
        View itemView;
        if (bindStep != 0) {
            alert = adapter.getAlert(alertPosition);
            itemView = viewHolder.itemView;
        } else {
            alert = null;
            itemView = null;
        }
        // The entry is stored as the row's tag for every row kind. For a separator, binding ends
        // after this, because it is neither disputed nor unverified.
        itemView.setTag(alert);
        // header is the disputed flag, which matches view type -1. The holder for that type has
        // only headerText bound.
        boolean header = alert.getDisputed();
        int tailStep = 0;
        if (header) {
            TextView titleView = viewHolder.headerText;
            if (Integer.parseInt("0") == 0) {
                // Header entries carry the group's channel, set in groupAlerts, and it becomes the
                // title text.
                titleView.setText(alert.getChannel());
            }
            Context context = viewHolder.itemView.getContext();
            float padding;
            int paddingStep;
            if (Integer.parseInt("0") != 0) {
                padding = 1.0F;
                paddingStep = 9;
            } else {
                // getDimension returns pixels as a float, and the int cast below truncates it; for
                // example, 23.6 becomes a bottom padding of 23.
                padding = context.getResources().getDimension(R.dimen.dim_9dp);
                paddingStep = 2;
            }
            if (paddingStep != 0) {
                number = (int) padding;
                headerView = viewHolder.headerText;
            }
            // Only the bottom padding gets a value; left, top and right are reset to 0 on every
            // bind.
            headerView.setPadding(0, 0, 0, number);
        } else if (!alert.getVerified()) {
            // Alert rows. The following stages fill merchantName, merchantPlace, amountText and
            // dateText in turn, and textView is moved to the next view after each one.
            TextView textView = viewHolder.merchantName;
            int parsedRow = Integer.parseInt("0");
            String nonZero = "38";
            String rowState;
            FraudAlertTransaction nameAlert;
            int rowStep;
            // parsedRow is 0, so nameAlert is the bound alert and rowStep is 15. Each later stage
            // resets rowState to "0" and rowStep to 0 and then adds to rowStep, so every test on
            // them takes the branch that fetches the alert and sets the text.
            if (parsedRow != 0) {
                rowState = "0";
                nameAlert = null;
                rowStep = 6;
            } else {
                nameAlert = getAlert(position);
                rowStep = 15;
                rowState = "38";
            }
            if (rowStep != 0) {
                // merchantName shows the description, and textView then points at merchantPlace
                // for the next stage.
                textView.setText(nameAlert.getDescription());
                textView = viewHolder.merchantPlace;
                rowState = "0";
                rowStep = 0;
            } else {
                rowStep += 4;
            }
            FraudAlertTransaction placeAlert;
            if (Integer.parseInt(rowState) != 0) {
                rowStep += 12;
                placeAlert = null;
            } else {
                placeAlert = getAlert(position);
                rowStep += 11;
                rowState = "38";
            }
            if (rowStep != 0) {
                // merchantPlace gets the location, and textView then moves on to amountText.
                textView.setText(placeAlert.getLocation());
                textView = viewHolder.amountText;
                rowState = "0";
                rowStep = 0;
            } else {
                rowStep += 12;
            }
            int parsedAmount = Integer.parseInt(rowState);
            int plainStep = 14;
            FraudAlertTransaction amountAlert;
            if (parsedAmount != 0) {
                rowStep += 9;
                amountAlert = null;
            } else {
                amountAlert = getAlert(position);
                rowStep += 14;
                rowState = "38";
            }
            if (rowStep != 0) {
                // amountText gets the alert's amount unchanged, and textView then moves on to
                // dateText.
                textView.setText(amountAlert.getAmount());
                textView = viewHolder.dateText;
                rowState = "0";
                rowStep = 0;
            } else {
                rowStep += 14;
            }
            FraudAlertTransaction dateAlert;
            if (Integer.parseInt(rowState) != 0) {
                rowStep += 9;
                dateAlert = null;
            } else {
                dateAlert = getAlert(position);
                rowStep += 3;
            }
            FraudAlertAdapter rowAdapter;
            if (rowStep != 0) {
                // dateText is given the alert's channel. That is the same value used as the group
                // key in groupAlerts, so every row in a group shows the same text here.
                textView.setText(dateAlert.getChannel());
                rowAdapter = this;
            } else {
                rowAdapter = null;
            }
            // The status string is used as the icon URL. Without one, the icon container is
            // removed from layout (View.GONE).
            if (!TextUtils.isEmpty(rowAdapter.getAlert(position).getStatus())) {
                // Visibility is set back to VISIBLE because a recycled row may have been hidden by
                // the else branch below.
                ShimmerFrameLayout iconLayout = viewHolder.iconContainer;
                iconLayout.setVisibility(View.VISIBLE);
                ImageView iconView;
                FraudAlertAdapter iconAdapter;
                if (Integer.parseInt("0") != 0) {
                    iconView = null;
                    iconAdapter = null;
                } else {
                    iconView = viewHolder.merchantIcon;
                    iconAdapter = this;
                }
                // The status string goes in as the URL, and the placeholder drawable passed is
                // null.
                loadIcon(iconLayout, iconView, iconAdapter.getAlert(position).getStatus(), null);
            } else {
                viewHolder.iconContainer.setVisibility(View.GONE);
            }
            // The blocked flag controls the time line. Unblocked rows show the category in
            // timeText and restore the amount gravity captured when the holder was created.
            // Blocked rows hide timeText and center the amount vertically. Both branches set
            // visibility and gravity, so a recycled row never keeps the other state.
            if (!getAlert(position).getBlocked()) {
                viewHolder.timeText.setText((Integer.parseInt("0") != 0 ? null : getAlert(position)).getCategory());
                viewHolder.timeText.setVisibility(View.VISIBLE);
                viewHolder.amountText.setGravity(viewHolder.amountGravity);
            } else {
                viewHolder.timeText.setVisibility(View.GONE);
                viewHolder.amountText.setGravity(Gravity.CENTER_VERTICAL);
            }
            // flagged selects the selectable look: a visible checkbox in place of the arrow, a
            // clickable row, and a relabelled accessibility click action. Unflagged rows take the
            // else branch further down.
            boolean flagged = getAlert(position).getFlagged();
            String lineBreak = "\n";
            if (flagged) {
                View checkBoxView = viewHolder.selectionCheckBox;
                ImageView arrowView;
                int checkStep;
                String checkState;
                // The stages below run in a fixed order: show the checkbox, hide the arrow, make
                // the row clickable, then check the box from the alert's confirmed flag.
                if (Integer.parseInt("0") != 0) {
                    checkState = "0";
                    arrowView = null;
                    checkStep = 13;
                } else {
                    checkBoxView.setVisibility(View.VISIBLE);
                    arrowView = viewHolder.arrowIcon;
                    checkState = "38";
                    checkStep = 14;
                }
                View rowView;
                if (checkStep != 0) {
                    arrowView.setVisibility(View.GONE);
                    rowView = viewHolder.itemView;
                    checkState = "0";
                    checkStep = 0;
                } else {
                    checkStep += 15;
                    rowView = null;
                }
                OndotBrandedCheckBox box;
                if (Integer.parseInt(checkState) != 0) {
                    checkStep += 15;
                    box = null;
                } else {
                    rowView.setClickable(true);
                    box = viewHolder.selectionCheckBox;
                    checkStep += 6;
                    checkState = "38";
                }
                FraudAlertTransaction checkedAlert;
                if (checkStep != 0) {
                    checkedAlert = getAlert(position);
                    checkState = "0";
                    checkStep = 0;
                } else {
                    checkStep += 14;
                    checkedAlert = null;
                }
                String encodedLabel;
                if (Integer.parseInt(checkState) != 0) {
                    checkStep += 11;
                    encodedLabel = null;
                } else {
                    // The box's checked state mirrors confirmed. The label chosen just below is
                    // read back from the box, so it follows the same value.
                    box.setChecked(checkedAlert.getConfirmed());
                    checkStep += 14;
                    encodedLabel = "2:67>33";
                    checkState = "38";
                }
                if (checkStep != 0) {
                    number = 1265;
                    checkState = "0";
                }
                // checkStep is non-zero at this point, so number is 1265 and checkState is "0".
                // selectionLabel is therefore encodedLabel decoded by XorStringDecoder with key
                // 1265.
                String selectionLabel = Integer.parseInt(checkState) != 0 ? null : XorStringDecoder.decode(encodedLabel, number);
                // When the box ends up unchecked, a second decoded string replaces the label, so
                // the spoken description follows the confirmed flag.
                if (!viewHolder.selectionCheckBox.isChecked()) {
                    selectionLabel = XorStringDecoder.decode("ywm:xtx}tee", 279);
                }
                View parentView = viewHolder.parentLayout;
                String descState;
                int descStep;
                AccessibilityDelegateCompat delegate;
                if (Integer.parseInt("0") != 0) {
                    descState = "0";
                    descStep = 14;
                    delegate = null;
                } else {
                    final FraudAlertViewHolder boundHolder = viewHolder;
                    // The delegate reads the checkbox when node info is built, not at bind time,
                    // so the action label keeps up with later toggles. Action id 16 is the
                    // platform's ACTION_CLICK, so this relabels the existing click action rather
                    // than adding a new one.
                    delegate = new AccessibilityDelegateCompat() {
                        @Override
                        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                            super.onInitializeAccessibilityNodeInfo(host, info);
                            int key;
                            String encoded;
                            // Both branches pair a key with a string for XorIntKeyStringDecoder,
                            // chosen by whether the box is currently checked.
                            if (boundHolder.selectionCheckBox.isChecked()) {
                                key = 49;
                                encoded = "d|`qystl";
                            } else {
                                key = 162;
                                encoded = "qfh`es";
                            }
                            String label = XorIntKeyStringDecoder.decode(key, encoded);
                            // Labels the click action according to the checkbox state.
                            info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, label));
                        }
                    };
                    descStep = 6;
                    descState = "38";
                }
                if (descStep != 0) {
                    // The delegate is installed on parentLayout, not itemView. The unflagged
                    // branch clears it with null, so a recycled row does not keep the custom
                    // action.
                    ViewCompat.setAccessibilityDelegate(parentView, delegate);
                    parentView = viewHolder.parentLayout;
                    descState = "0";
                    descStep = 0;
                } else {
                    descStep += 6;
                }
                // The description joins description, location, channel, amount and category, each
                // followed by a newline, and ends with the selection label. For example, Cafe,
                // Lyon, Online, 9.99 and Food give "Cafe\nLyon\nOnline\n9.99\nFood\n" plus the
                // label.
                StringBuilder builder;
                if (Integer.parseInt(descState) != 0) {
                    descStep += 13;
                    builder = null;
                } else {
                    builder = new StringBuilder();
                    descStep += 13;
                    descState = "38";
                }
                FraudAlertTransaction nameSource;
                if (descStep != 0) {
                    nameSource = getAlert(position);
                    descState = "0";
                    descStep = 0;
                } else {
                    descStep += 12;
                    nameSource = null;
                }
                String afterName;
                if (Integer.parseInt(descState) != 0) {
                    descStep += 12;
                    afterName = null;
                } else {
                    builder.append(nameSource.getDescription());
                    descStep += 14;
                    afterName = "\n";
                    descState = "38";
                }
                FraudAlertAdapter placeAdapter;
                if (descStep != 0) {
                    builder.append(afterName);
                    placeAdapter = this;
                    descState = "0";
                    descStep = 0;
                } else {
                    descStep += 5;
                    placeAdapter = null;
                }
                String place;
                if (Integer.parseInt(descState) != 0) {
                    descStep += 10;
                    place = null;
                } else {
                    place = placeAdapter.getAlert(position).getLocation();
                    descStep += 9;
                    descState = "38";
                }
                if (descStep != 0) {
                    // place is reused: after the location is appended it becomes "\n", and the
                    // next stage appends it as the separator.
                    builder.append(place);
                    descState = "0";
                    place = "\n";
                    descStep = 0;
                } else {
                    descStep += 8;
                }
                int channelPosition;
                FraudAlertAdapter channelAdapter;
                if (Integer.parseInt(descState) != 0) {
                    descStep += 10;
                    channelPosition = 1;
                    channelAdapter = null;
                } else {
                    builder.append(place);
                    descStep += 15;
                    channelAdapter = this;
                    channelPosition = position;
                    descState = "38";
                }
                if (descStep != 0) {
                    // channelPosition is the bound position here, because the stage above replaced
                    // its starting value of 1.
                    builder.append(channelAdapter.getAlert(channelPosition).getChannel());
                    descState = "0";
                    descStep = 0;
                } else {
                    descStep += 15;
                }
                if (Integer.parseInt(descState) != 0) {
                    descStep += 6;
                } else {
                    builder.append("\n");
                    descStep += 2;
                    descState = "38";
                }
                FraudAlertTransaction amountSource;
                if (descStep != 0) {
                    amountSource = getAlert(position);
                    descState = "0";
                    descStep = 0;
                } else {
                    descStep += 9;
                    amountSource = null;
                }
                String afterAmount;
                if (Integer.parseInt(descState) != 0) {
                    descStep += 7;
                    nonZero = descState;
                    afterAmount = null;
                } else {
                    builder.append(amountSource.getAmount());
                    descStep += 4;
                    afterAmount = "\n";
                }
                FraudAlertAdapter categoryAdapter;
                if (descStep != 0) {
                    builder.append(afterAmount);
                    categoryAdapter = this;
                } else {
                    tailStep = descStep + 6;
                    state = nonZero;
                    categoryAdapter = null;
                }
                String category;
                // state still holds its starting "0", so the category is fetched and tailStep
                // becomes 11, which lets the next step append it.
                if (Integer.parseInt(state) != 0) {
                    tailStep += 6;
                    category = null;
                } else {
                    category = categoryAdapter.getAlert(position).getCategory();
                    tailStep += 11;
                }
                if (tailStep != 0) {
                    builder.append(category);
                } else {
                    lineBreak = category;
                }
                // lineBreak is still "\n" here, so it separates the category from the selection
                // label.
                parentView.setContentDescription(builder.append(lineBreak).append(selectionLabel).toString());
            } else {
                // Unflagged alert rows: the checkbox is hidden, and the blocked flag decides
                // whether the row reacts to clicks.
                View checkBoxView = viewHolder.selectionCheckBox;
                FraudAlertAdapter blockedAdapter;
                if (Integer.parseInt("0") != 0) {
                    blockedAdapter = null;
                } else {
                    checkBoxView.setVisibility(View.GONE);
                    blockedAdapter = this;
                }
                int channelPosition;
                // Unblocked rows lose both click and arrow. Blocked rows become clickable with the
                // arrow shown, and a click then opens the detail screen if the alert has an id.
                if (!blockedAdapter.getAlert(position).getBlocked()) {
                    viewHolder.itemView.setClickable(false);
                    viewHolder.arrowIcon.setVisibility(View.GONE);
                    channelPosition = 1;
                } else {
                    View rowView = viewHolder.itemView;
                    channelPosition = 1;
                    rowView.setClickable(true);
                    viewHolder.arrowIcon.setVisibility(View.VISIBLE);
                }
                View parentView = viewHolder.parentLayout;
                // Clears any delegate that a flagged alert bound earlier to this recycled holder
                // may have left.
                ViewCompat.setAccessibilityDelegate(parentView, null);
                StringBuilder builder;
                if (Integer.parseInt("0") != 0) {
                    builder = null;
                } else {
                    builder = new StringBuilder();
                }
                // Builds the same newline-joined text as the flagged branch (description,
                // location, channel, amount, category) but with no selection label at the end.
                FraudAlertTransaction nameSource = getAlert(position);
                String descState;
                String afterName;
                if (Integer.parseInt("0") != 0) {
                    descState = "0";
                    afterName = null;
                } else {
                    builder.append(nameSource.getDescription());
                    afterName = "\n";
                    descState = "38";
                    // plainStep starts at 14 from the alert-row setup and is set to 3 here. The
                    // next test therefore appends the newline and resets it to 0.
                    plainStep = 3;
                }
                FraudAlertAdapter placeAdapter;
                if (plainStep != 0) {
                    builder.append(afterName);
                    placeAdapter = this;
                    descState = "0";
                    plainStep = 0;
                } else {
                    plainStep += 12;
                    placeAdapter = null;
                }
                String place;
                if (Integer.parseInt(descState) != 0) {
                    plainStep += 12;
                    place = null;
                } else {
                    place = placeAdapter.getAlert(position).getLocation();
                    plainStep += 3;
                    descState = "38";
                }
                if (plainStep != 0) {
                    builder.append(place);
                    descState = "0";
                    place = "\n";
                    plainStep = 0;
                } else {
                    plainStep += 15;
                }
                FraudAlertAdapter channelAdapter;
                if (Integer.parseInt(descState) != 0) {
                    plainStep += 10;
                    channelAdapter = null;
                } else {
                    builder.append(place);
                    plainStep += 5;
                    channelAdapter = this;
                    // This replaces the starting value of 1, so the channel comes from the bound
                    // alert.
                    channelPosition = position;
                    descState = "38";
                }
                if (plainStep != 0) {
                    builder.append(channelAdapter.getAlert(channelPosition).getChannel());
                    descState = "0";
                    plainStep = 0;
                } else {
                    plainStep += 13;
                }
                if (Integer.parseInt(descState) != 0) {
                    plainStep += 7;
                    nonZero = descState;
                } else {
                    builder.append("\n");
                    plainStep += 7;
                }
                FraudAlertTransaction amountSource;
                if (plainStep != 0) {
                    amountSource = getAlert(position);
                } else {
                    tailStep = plainStep + 5;
                    state = nonZero;
                    amountSource = null;
                }
                int descStep;
                // state still holds "0", so the amount is appended and descStep becomes tailStep +
                // 9 = 9. That non-zero value appends lineBreak before the category.
                if (Integer.parseInt(state) != 0) {
                    descStep = tailStep + 8;
                    lineBreak = null;
                } else {
                    builder.append(amountSource.getAmount());
                    descStep = tailStep + 9;
                }
                FraudAlertAdapter categoryAdapter;
                if (descStep != 0) {
                    builder.append(lineBreak);
                    categoryAdapter = this;
                } else {
                    categoryAdapter = null;
                }
                parentView.setContentDescription(builder.append(categoryAdapter.getAlert(position).getCategory()).toString());
            }
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        try {
            // The two flags tell the holder whether it wraps a header (-1) or a separator (1), so
            // it binds only the views that layout has. A FraudAlertsRecyclerAdapter$IOException
            // gives a null holder.
            return new FraudAlertViewHolder(this.createRowView(viewGroup, n), n == -1, n == 1);
        }
        catch (FraudAlertsRecyclerAdapter$IOException ex) {
            return null;
        }
    }

    public FraudAlertAdapter(final List<FraudAlertTransaction> list) {
        // The caller's list is not changed, but the alert objects themselves are shared. Confirmed
        // changes made through the rows therefore show up on the caller's objects.
        this.alerts = this.groupAlerts(list);
    }
    
    // Groups the alerts by channel; each group is preceded by a separator row and a header row.
    private List<FraudAlertTransaction> groupAlerts(final List<FraudAlertTransaction> list) {
        Map<String, List<FraudAlertTransaction>> map;
        if (Integer.parseInt("0") != 0) {
            map = null;
        }
        else {
            // LinkedHashMap keeps channels in first-seen order. For example, alerts A(X), B(Y),
            // C(X) become separator, header X, A, C, separator, header Y, B.
            map = new LinkedHashMap<String, List<FraudAlertTransaction>>();
        }
        final List<FraudAlertTransaction> grouped = new ArrayList<FraudAlertTransaction>();
        for (final FraudAlertTransaction fraudAlertTransaction : list) {
            String channel;
            if (Integer.parseInt("0") != 0) {
                channel = null;
            }
            else {
                channel = fraudAlertTransaction.getChannel();
            }
            // A null channel works as a key too, because LinkedHashMap accepts null keys, so all
            // alerts without a channel form one group.
            if (map.containsKey(channel)) {
                List<FraudAlertTransaction> channelGroup;
                if (Integer.parseInt("0") != 0) {
                    channelGroup = null;
                }
                else {
                    final List<FraudAlertTransaction> existing = map.get(channel);
                    // requireNonNull throws NullPointerException if a present key maps to null.
                    Objects.requireNonNull(existing);
                    channelGroup = existing;
                }
                channelGroup.add(fraudAlertTransaction);
            }
            else {
                List<FraudAlertTransaction> newGroup;
                if (Integer.parseInt("0") != 0) {
                    newGroup = null;
                }
                else {
                    newGroup = new ArrayList<FraudAlertTransaction>();
                }
                if (Integer.parseInt("0") != 0) {
                    newGroup = null;
                }
                else {
                    newGroup.add(fraudAlertTransaction);
                }
                map.put(channel, newGroup);
            }
        }
        // Each group adds a separator (verified set) and then a header (disputed set, channel set
        // to the group key). These match view types 1 and -1 in getItemViewType.
        for (final Map.Entry<String, List<FraudAlertTransaction>> entry : map.entrySet()) {
            String key;
            if (Integer.parseInt("0") != 0) {
                key = null;
            }
            else {
                key = entry.getKey();
            }
            FraudAlertTransaction separator;
            if (Integer.parseInt("0") != 0) {
                separator = null;
            }
            else {
                separator = new FraudAlertTransaction();
                separator.setVerified(true);
            }
            grouped.add(separator);
            FraudAlertTransaction header;
            if (Integer.parseInt("0") != 0) {
                header = null;
            }
            else {
                header = new FraudAlertTransaction();
                header.setDisputed(true);
            }
            if (Integer.parseInt("0") != 0) {
                header = null;
            }
            else {
                header.setChannel(key);
            }
            grouped.add(header);
            final List<FraudAlertTransaction> channelAlerts = map.get(key);
            Objects.requireNonNull(channelAlerts);
            // Within a group, alerts keep their input order.
            grouped.addAll(channelAlerts);
        }
        // An empty input gives an empty list, so getItemCount returns 0 and no separator or header
        // is added.
        return grouped;
    }

    private void loadIcon(final ShimmerFrameLayout shimmerFrameLayout, final ImageView imageView, final String url, final Drawable drawable) {
        // With an empty URL there is nothing to load, so the shimmer is stopped and removed
        // straight away.
        if (TextUtils.isEmpty(url)) {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setShimmer(null);
        }
        else {
            // Picasso loads asynchronously into imageView. The callback below ends the shimmer
            // whether the load succeeds or fails.
            Picasso.get().load(url).placeholder(drawable).into(imageView, new com.squareup.picasso.Callback() {
                // Stops the shimmer and falls back to a plain background colour.
                @Override
                public void onError(final Exception ex) {
                    ShimmerFrameLayout layout = shimmerFrameLayout;
                    String state = "0";
                    int parsed = Integer.parseInt("0");
                    int keyOffset = 14;
                    String nextState;
                    int step;
                    if (parsed != 0) {
                        nextState = "0";
                        step = 14;
                    } else {
                        // parsed is 0, so the shimmer is stopped here, and step 12 then makes the
                        // next block clear it with setShimmer(null).
                        layout.stopShimmer();
                        layout = shimmerFrameLayout;
                        step = 12;
                        nextState = "29";
                    }
                    int keyBase = 0;
                    View background = null;
                    if (step != 0) {
                        layout.setShimmer(null);
                        step = 0;
                    } else {
                        step += 5;
                        state = nextState;
                    }
                    String encodedColor;
                    if (Integer.parseInt(state) != 0) {
                        step += 8;
                        encodedColor = null;
                    } else {
                        background = shimmerFrameLayout;
                        step += 11;
                        encodedColor = "\"23456789";
                    }
                    if (step != 0) {
                        // step is 11 at this point, so keyBase is 115 and the decode key is 115 +
                        // 14 = 129.
                        keyBase = 115;
                    } else {
                        keyOffset = 0;
                    }
                    // Color.parseColor throws IllegalArgumentException if the decoded text is not
                    // a colour it can parse.
                    background.setBackgroundColor(Color.parseColor(XorStringDecoder.decode(encodedColor, keyBase + keyOffset)));
                }
                
                @Override
                public void onSuccess() {
                    // Only a shimmer that is running gets stopped and cleared.
                    if (shimmerFrameLayout.isShimmerStarted()) {
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setShimmer(null);
                    }
                }
            });
        }
    }
    
    public class FraudAlertViewHolder extends RecyclerView.ViewHolder {
        private TextView headerText;
        private RelativeLayout parentLayout;
        private TextView merchantName;
        private TextView merchantPlace;
        private TextView amountText;
        private TextView dateText;
        private TextView timeText;
        private OndotBrandedCheckBox selectionCheckBox;
        private ShimmerFrameLayout iconContainer;
        private ImageView merchantIcon;
        private ImageView arrowIcon;
        /**
         * amountText's gravity as inflated, kept so that binding can restore it after a blocked
         * alert centered the amount.
         */
        private int amountGravity;
        
        /**
         * b marks a header layout and b2 a separator layout. Alert layouts bind every row view and
         * both listeners and then return early. Header and separator rows fall through to be made
         * non-clickable.
         */
        public FraudAlertViewHolder(final View view, final boolean b, final boolean b2) {
            super(view);
            if (b) {
                this.headerText = view.findViewById(R.id.title_header_text);
            }
            else if (!b2) {
                this.parentLayout = view.findViewById(R.id.fraud_alert_parent_layout);
                this.merchantName = view.findViewById(R.id.tv_merchant_name);
                this.merchantPlace = view.findViewById(R.id.tv_merchant_place);
                this.amountText = view.findViewById(R.id.tv_transaction_amount);
                // The gravity is read right after lookup, before any bind can change it.
                this.amountGravity = this.amountText.getGravity();
                this.dateText = view.findViewById(R.id.tv_transaction_date);
                this.timeText = view.findViewById(R.id.tv_transaction_time);
                this.selectionCheckBox = view.findViewById(R.id.item_selection);
                // A click anywhere on the row goes to onRowClick through
                // AgentHooks.setOnClickListener.
                AgentHooks.setOnClickListener(view, view2 -> this.onRowClick(view2));
                this.iconContainer = view.findViewById(R.id.shimmer_icon_container);
                this.merchantIcon = view.findViewById(R.id.merchant_icon);
                this.arrowIcon = view.findViewById(R.id.arrow_icon);
                // Changes to the checkbox go to onCheckedChanged, which keeps the alert's
                // confirmed flag in step with the box.
                this.selectionCheckBox.setOnCheckedChangeListener((button, checked) -> this.onCheckedChanged(button, checked));
                return;
            }
            view.setClickable(false);
        }
        
        private void onCheckedChanged(final CompoundButton compoundButton, final boolean flagged) {
            try {
                // Writes the new checked state onto the entry at this holder's current adapter
                // position. A FraudAlertsRecyclerAdapter$IOException is swallowed.
                FraudAlertAdapter.this.getAlert(this.getAdapterPosition()).setConfirmed(flagged);
            }
            catch (FraudAlertsRecyclerAdapter$IOException ex) {}
        }
        
        private void onRowClick(final View view) {
            // Flagged alerts toggle their selection. Other alerts open the detail screen only when
            // their alert id is not null.
            boolean flagged = FraudAlertAdapter.this.getAlert(this.getAdapterPosition()).getFlagged();
            int position = 1;
            FraudAlertAdapter fraudAlertAdapter = null;
            if (flagged) {
                FraudAlertAdapter outer = FraudAlertAdapter.this;
                int step;
                FraudAlertTransaction alert;
                if (Integer.parseInt("0") != 0) {
                    step = 4;
                    alert = null;
                }
                else {
                    alert = outer.getAlert(this.getAdapterPosition());
                    step = 13;
                }
                RecyclerView.ViewHolder fraudAlertViewHolder;
                if (step != 0) {
                    fraudAlertAdapter = FraudAlertAdapter.this;
                    fraudAlertViewHolder = this;
                }
                else {
                    fraudAlertViewHolder = null;
                }
                // alert and the entry read for the current value are the same object, because both
                // come from this holder's adapter position. notifyDataSetChanged then rebinds
                // every row, so the checkbox and accessibility text show the new state.
                alert.setConfirmed(!fraudAlertAdapter.getAlert(fraudAlertViewHolder.getAdapterPosition()).getConfirmed());
                FraudAlertAdapter.this.notifyDataSetChanged();
            }
            else if (FraudAlertAdapter.this.getAlert(this.getAdapterPosition()).getAlertId() != null) {
                if (Integer.parseInt("0") == 0) {
                    fraudAlertAdapter = FraudAlertAdapter.this;
                    position = this.getAdapterPosition();
                }
                // position starts at 1, but it is replaced by the adapter position before the
                // lookup.
                this.openDetail(fraudAlertAdapter.getAlert(position), view.getContext());
            }
        }
        
        private void openDetail(final FraudAlertTransaction fraudAlertTransaction, final Context context) {
            // Starts TransactionDetailActivity with two extras whose keys come from
            // XorIntKeyStringDecoder: the alert id, and the reference parsed as a long.
            Intent intent = new Intent(context, TransactionDetailActivity.class);
            int n;
            if (Integer.parseInt("0") != 0) {
                n = 12;
                intent = null;
            }
            else {
                // The int n is left at 9 here, so the second extra below is always added.
                intent.putExtra(XorIntKeyStringDecoder.decode(4, "554"), fraudAlertTransaction.getAlertId());
                n = 9;
            }
            if (n != 0) {
                // Long.parseLong throws NumberFormatException if the reference is null or not a
                // decimal number, and the activity is then not started.
                intent.putExtra(XorIntKeyStringDecoder.decode(5, "qtffzkhxdaaDx\u007fv"), Long.parseLong(fraudAlertTransaction.getReference()));
            }
            context.startActivity(intent);
        }
    }
}
