package com.beltera.mcs.views.transaction;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.R.ViewIds;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.transaction.controller.MapController;
import com.beltera.mcs.views.transaction.controller.TransactionController;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class TransactionDetailsFragment extends Fragment implements MapController.MapReadyListener, View.OnClickListener, TransactionController.DetailsActionListener, MapController.MapEventListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
    private ImageView iconView;
    private TextView statusView;
    private TextView descriptionText;
    private TextView addressText;
    private TextView locationText;
    private NestedScrollView scrollView;
    private ShimmerFrameLayout addressShimmerLayout;
    private LinearLayout footerLayout;

    private LinearLayout moreContainer;
    private LinearLayout contentLayout;
    private TextView memoHeading;
    private TextView memoText;
    private EditText memoEditText;
    private TextView amountText2;
    private TextView amountText3;
    private TextView dateText2;

    private TextView atmSurchargeTitle1;
    private TextView atmSurchargeTitle2;
    private TextView amountValueText;

    private Activity hostActivity;

    private OndotTransaction transaction;
    private EnrichmentData enrichmentData;
    private String currencyCode;
    private View detailsSection;
    private TextView accountFrom;

    // Logger
    private AppLogger logger;

    private boolean expanded = false;
    TransactionDetailHelper detailsFormatter = new TransactionDetailHelper();
    LinkedHashMap<String, String> detailsMap = new LinkedHashMap<>();

    private void refreshMoreDetails() {
        if (isOffNetwork()) {
            moreContainer.setVisibility(View.GONE);
            return;
        }

        if (expanded) {
            moreContainer.setVisibility(View.VISIBLE);
            statusView.setText(getString(R.string.app_text_less));
            statusView.setContentDescription(getString(R.string.app_text_less_desc));
        } else {
            buildDetails();
            if (detailsMap == null || detailsMap.isEmpty()) {
                XorStringDecoder.decode("", 741);
                return;
            }

            Iterator it = detailsMap.entrySet().iterator();
            int counter = 0;
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();

                LayoutInflater inflater = LayoutInflater.from(hostActivity);
                View view = inflater.inflate(R.layout.item_more_details, contentLayout, false);

                String key = (String) pair.getKey();
                if (key.contains(XorStringDecoder.decode("", -51)))
                {
                    // Spacer instead of a detail row
                    view = new View(getActivity());
                    view.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, OnDotAppUtils.dpToPx(8, getActivity())));
                } else {
                    // set title
                    ((TextView) view.findViewById(ViewIds.tvMoreItemTitle)).setText((String) pair.getKey());
                    // Style the first row's title as a section heading
                    if (counter == 0) {
                        TextViewCompat.setTextAppearance(((TextView) view.findViewById(ViewIds.tvMoreItemTitle)), R.style.text_tiny);
                        ((TextView) view.findViewById(ViewIds.tvMoreItemTitle)).setTextColor(
                                ContextCompat.getColor(getActivity(), R.color.color_section_heading_text));
                        ((Guideline) view.findViewById(ViewIds.guideline6)).setGuidelinePercent(1.0f);
                    }

                    // set value
                    ((TextView) view.findViewById(ViewIds.tvMoreItemValue)).setText((String) pair.getValue());
                    view.setContentDescription((String)pair.getKey() + XorStringDecoder.decode("", 3) + (String)pair.getValue());
                }

                moreContainer.addView(view);

                if (counter == 0 && detailsMap.size() > 1) {
                    inflater = LayoutInflater.from(hostActivity);
                    view = inflater.inflate(R.layout.separator_list_views, contentLayout, false);

                    moreContainer.addView(view);
                    counter++;
                }
            }

            expanded = true;
            moreContainer.setVisibility(View.VISIBLE);
            statusView.setText(getString(R.string.app_text_less));
            statusView.setContentDescription(getString(R.string.app_text_less_desc));
        }
    }

    private void setupMapSection() {
        final String dateTimePath = detailsFormatter.getStatusText(
                transaction.gettransStatus(), transaction.getTransactionGroupId(), hostActivity);
        dateText2.setText(dateTimePath);
        dateText2.setContentDescription(XorStringDecoder.decode("", 68) + dateTimePath);
    }

    private void bindHeader() {
        try {
            TransactionDetailHelper.showAmount(getActivity(), amountText3, transaction.gettransAmount(), currencyCode);

            if (addressShimmerLayout.c()) {
                addressShimmerLayout.d(null);
            }
        } catch (NullPointerException npe) {
        }
    }

    private void bindFooter() {
        if (isOffNetwork()) {
            detailsSection.setVisibility(View.GONE);
        }
    }

    private String buildLocationString() {
        // set location string
        String text = "";
        if ((transaction.getCity() != null) && (!transaction.getCity().trim().equalsIgnoreCase(""))) {
            text = transaction.getCity();
        }

        if ((transaction.getState() != null) && (!transaction.getState().trim().equalsIgnoreCase(""))) {
            if (text.length() > 0) {
                text += XorStringDecoder.decode("", 243) + transaction.getState();
            } else {
                text = transaction.getState();
            }
        }
        if ((transaction.getCountry() != null) && (!transaction.getCountry().trim().equalsIgnoreCase(""))) {
            if (text.length() > 0) {
                text += XorStringDecoder.decode("", 148) + transaction.getCountry();
            } else {
                text = transaction.getCountry();
            }
        }
        return text;
    }

    private void startLoading() {
        if (CachedListStore.getInstance(hostActivity).isSupported(
                XorStringDecoder.decode("", 68))) {
            footerLayout.setVisibility(View.VISIBLE);

            String memo = (transaction.getMemo() == null) ?
                    "" : transaction.getMemo().length() > 150 ? transaction.getMemo().substring(0, 150) : transaction.getMemo();
            memoText.setText(memo);
            memoEditText.setText(memo);
            memoEditText.setSelection(memo.length());
            if (TextUtils.isEmpty(memo)) {
                memoHeading.setVisibility(View.VISIBLE);
                memoText.setVisibility(View.GONE);
            } else {
                memoHeading.setVisibility(View.GONE);
                memoText.setVisibility(View.VISIBLE);
                memoText.setContentDescription( memoText.getText().toString() + XorStringDecoder.decode("", 94));
            }
        }
    }

    private void bindLinks() {
        if (OnDotAppUtils.isRestrictedMode(getActivity())) {
            accountFrom.setVisibility(View.GONE);
        }
    }

    private String formatAmount(String amount) {
        if (amount != null && !TextUtils.isEmpty(amount.trim())) {
            amount = amount + XorStringDecoder.decode("", 6);
            return amount;
        } else {
            return "";
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(XorStringDecoder.decode("", 5));
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
