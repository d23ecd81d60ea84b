package com.beltera.mcs.views.transaction;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltera.mcs.IndexedStringDecoder;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.logger.Logger;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.transactionenrichment.CofStatus;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.DateUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.cardonfile.COFMerchantDetailsActivity;
import com.beltera.mcs.views.transaction.controller.MapController;
import com.beltera.mcs.views.transaction.controller.TransactionController;
import java.util.Arrays;
import java.util.List;

import listeners.ViewClickBinder;

public class TransactionDetailsFragment extends Fragment implements MapController.MapReadyListener, View.OnClickListener,
        TransactionController.DetailsActionListener, MapController.MapEventListener, AdapterView.OnItemClickListener,
        TextView.OnEditorActionListener {

    private Logger logger;

    protected MapController mapController;
    private TransactionController transactionController;

    private ConstraintLayout rootLayout, detailsContainer;
    private LinearLayout contentLayout, loadingLayout, footerLayout, tagPanel;
    private ViewGroup bottomContainer;
    private ProgressBar loadingBar;
    private RelativeLayout  mapContainer,
                            bottomBar,
                            cardLayout,
                            actionLayout;
    private ImageView iconView, callIcon;
    private TextView amountView;
    private TextView amountView2;
    private TextView amountText3;
    private TextView amountView4;
    private TextView addressView;
    private TextView addressText2;
    private TextView accountFrom;
    private TextView statusView;
    private FloatingActionButton actionButton;
    private TextView dateText2;
    private TextView dateLabelText;
    private TextView dateHeaderView;
    private TextView amountText2;
    private TextView dateView;
    private EditText memoEditText;

    private OndotTransaction transaction;
    private NestedScrollView scrollView;
    private EnrichmentData enrichmentData;
    private Activity hostActivity;

    private void setShowTimeline(boolean showTimeline)
    {
        if(transaction.getTransDateString() != null)
        {
            dateLabelText.setText(
                    DateUtils.formatDate(
                            hostActivity,
                            transaction.getTransDate(),
                            StringDecoder.decode("", -61),
                            true
                    )
            );
            dateLabelText.setContentDescription(
                    StringDecoder.decode("", 21) + DateUtils.formatDate(
                            hostActivity,
                            transaction.getTransDate(),
                            StringDecoder.decode("", -33),
                            true
                    )
            );
            addressView.setText(
                    DateUtils.formatDate(
                            hostActivity,
                            transaction.getTransDate(),
                            StringDecoder.decode("", 4),
                            true
                    )
            );

            dateHeaderView.setAccessibilityTraversalAfter(R.id.tvTransactionDate);
        }

        if(isOffNetwork())
        {
            addressView.setText("");
        }
    }

    private void loadTransactionDetails(boolean isTerminated) {
        transactionController = new TransactionController(transaction, this);
        transactionController
                .withType(IndexedStringDecoder.decode(104, ""))
                .createTask(isTerminated ?
                        IndexedStringDecoder.decode(-4, "")
                        : IndexedStringDecoder.decode(-53, ""))
                    .execute(this.getContext());
    }

    private void requestTransactionLookup() {
                if (transaction != null) {

                    ((BaseActivity) hostActivity).requestTransactionData(
                            ((BaseActivity) hostActivity),
                            IndexedStringDecoder.decode(5, ""),
                        transaction.getTransactionReferenceId(),
                            (section, items, showHeader) -> appendSection(section, items, showHeader)
                    );
                }
            }

    private void setLoadingVisible(boolean isVisible) {
        try {

            if (loadingLayout != null) {
                loadingLayout.setVisibility(
                        (isVisible) ? View.VISIBLE : View.GONE);
            }

            if (loadingBar != null) {
                loadingBar.setVisibility(
                        (isVisible) ? View.GONE : View.VISIBLE);
            }
        } catch (NullPointerException e) {
        }
    }

    private void bindClickListeners() {
        ViewClickBinder.setOnClickListener(iconView, this);
        ViewClickBinder.setOnClickListener(accountFrom, this);

        ViewClickBinder.setOnClickListener(amountView, this);
        ViewClickBinder.setOnClickListener(amountView2, this);
        ViewClickBinder.setOnClickListener(amountView4, this);
        ViewClickBinder.setOnClickListener(statusView, this);
        ViewClickBinder.setOnClickListener(actionButton, this);

        ViewClickBinder.setOnClickListener(bottomBar, this);

        ViewClickBinder.setOnClickListener(callIcon, this);

        if (hostActivity instanceof TransactionDetailActivity) {
            ViewClickBinder.setOnClickListener(cardLayout, ((TransactionDetailActivity) hostActivity).getClickListener());

            ViewClickBinder.setOnClickListener(tagPanel, ((TransactionDetailActivity) hostActivity).getClickListener());
            ViewClickBinder.setOnClickListener(tagPanel, this);
            ViewClickBinder.setOnClickListener(actionLayout, ((TransactionDetailActivity) hostActivity).getClickListener());
            ViewClickBinder.setOnClickListener(footerLayout, this);
        }

        memoEditText.setOnEditorActionListener(this);
    }

    private void applyTheme() {
        List<String> spentMapTypes = Arrays.asList(
                StringDecoder.decode("", 30),
                StringDecoder.decode("", 22),
                StringDecoder.decode("", 5));

        if (!TextUtils.isEmpty(transaction.gettranType()) && spentMapTypes.contains(transaction.gettranType().toLowerCase()) && mapController == null) {
            mapController = new MapController(mapContainer, detailsContainer, getContext(), getChildFragmentManager());
            mapController.setMapReadyListener((MapController.MapReadyListener) this);
            mapController.setMapEventListener((MapController.MapEventListener) this);
            mapController.showTransaction(transaction);
        }
    }

    private boolean isOffNetwork() {
        boolean isOff = false;

        try {
            if (transaction.getIsOffNetworkAttribute() != null) {
                if (!TextUtils.isEmpty(transaction.getIsOffNetworkAttribute().getValue().toString()))
                    isOff = Boolean.parseBoolean(transaction.getIsOffNetworkAttribute().getValue().toString());
            }
        } catch (NullPointerException ignored) {
        }

        return isOff;
    }

    private void openCofMerchantDetails() {
        final CofStatus status = transaction.getCofStatus();
        if (status != null) {
            Intent intent = new Intent(getContext(), COFMerchantDetailsActivity.class);
            String transRefId = TextUtils.isEmpty(transaction.getCardReferenceId()) ? "" : transaction.getCardReferenceId();
            String cofType = TextUtils.isEmpty(status.getCofType()) ? "" : status.getCofType();
            intent.putExtra(StringDecoder.decode("", 16), transRefId);
            intent.putExtra(StringDecoder.decode("", -4), status.isNeedCofFeedback());
            intent.putExtra(StringDecoder.decode("", 127), status.getMerchantClassId());
            intent.putExtra(StringDecoder.decode("", 144), cofType);
            intent.putExtra(StringDecoder.decode("", 407), status.getMerchantClass());

            if (transaction.getEnrichmentData() != null && transaction.getEnrichmentData().getMerchant() != null) {
                if (transaction.getEnrichmentData().getMerchant().getLogoURL() != null)
                    intent.putExtra(StringDecoder.decode("", 99), transaction.getEnrichmentData().getMerchant().getLogoURL());

                if (transaction.getEnrichmentData().getMerchant().getName() != null)
                    intent.putExtra(StringDecoder.decode("", -36), transaction.getEnrichmentData().getMerchant().getName());
            }
            startActivity(intent);
        } else {
            logger.log(
                    StringDecoder.decode("", 4),
                    StringDecoder.decode("", 122)
            );
        }
    }

    private void dialMerchantPhone() {
        if (enrichmentData != null && enrichmentData.getMerchant() != null && enrichmentData.getMerchant().getPhone() != null) {
            String phoneNum = enrichmentData.getMerchant().getPhone().trim();
            if (phoneNum.length() > 0) {

                if (phoneNum.contains(StringDecoder.decode("", 75))) {
                    phoneNum = phoneNum.substring(0, phoneNum.indexOf(StringDecoder.decode("", 5)));
                }

                final Intent callIntent = new Intent(StringDecoder.decode("", 149),
                        Uri.parse(StringDecoder.decode("", 5) + phoneNum));

                OnDotAppUtils.launchIntent(getContext(), callIntent);
            }
        }
    }
}
