package com.beltera.mcs.views.transaction;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.model.TransactionsCurrentValue;
import com.beltera.mcs.model.transactionenrichment.EnrichmentData;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.views.dynamiclink.DynamicLinkGroup;
import com.beltera.mcs.views.transaction.controller.MapController;
import com.beltera.mcs.views.transaction.controller.TransactionController;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionDetailsFragment extends Fragment implements MapController.MapReadyListener, View.OnClickListener, TransactionController.DetailsActionListener, MapController.MapEventListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

    private Map<String, View> viewCache = new HashMap<>();
    private Map<String, String> valueCache = new HashMap<>();

    private Activity hostActivity;
    private LinearLayout contentLayout;
    private ViewGroup contentContainer;
    private ViewGroup bottomContainer;
    private ImageView iconView;
    private TextView descriptionText;
    private TextView statusView;
    private TextView dateText;
    private TextView amountView;
    private TextView memoText;
    private TextView emailText;
    private TextView totalText;
    private OndotTransaction transaction;
    private TextView amountText;
    private TextView merchantName;
    private TextView locationText;
    private TextView priceText;
    private TextView taxText;
    private EnrichmentData enrichmentData;
    private List<DynamicLinkGroup> dynamicLinks = null;

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        View view = getView();
        if (view == null) {
            logger.logError(XorIntKeyStringDecoder.decode(5, "QtffzkhxdaaTtfr}yeQjx}v"), XorIntKeyStringDecoder.decode(6, "Pnm~*B\u007f-@z|}2fztt{}9nt<kwzw"));
            return;
        }

        if (getArguments() == null) {
            logger.logError(XorIntKeyStringDecoder.decode(29, "Il~nrc`pliiLl~jea}Ibpu~"), XorIntKeyStringDecoder.decode(85, "7#9<5?{=/9*-$,7d,5g&<&'"));
            return;
        }

        contentLayout = v.findViewById(R.ViewIds.llDetailsContainer);
        contentContainer = v.findViewById(R.ViewIds.dynamic_top_section);
        bottomContainer = v.findViewById(R.ViewIds.dynamic_bottom_section);
        TransactionDetailUIHelper.getInstance().initialize(hostActivity, contentContainer, bottomContainer, viewCache, valueCache);

        if (getArguments().containsKey(XorIntKeyStringDecoder.decode(4, "tjun|`ee"))) {
            transactionIndex = getArguments().getInt(XorIntKeyStringDecoder.decode(5, "uita}cdb"));
            transaction = TransactionRepository.getInstance().getTransaction(transactionIndex);
            isExpanded = TransactionRepository.getInstance().isExpanded();
            if (transaction != null) {
                transactionController = new TransactionController(transaction, this);
                enrichmentData = transaction.getEnrichmentData();
            }
        }

        boolean isCurrentTransaction = transaction != null && (
                isExpanded ? TransactionsCurrentValue.getSharedInstance().getCurrentTransactionId().equalsIgnoreCase(transaction.getTransactionId()) :
                        TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId().equalsIgnoreCase(transaction.getTransactionReferenceId())
        );
        if (isCurrentTransaction) {
            CachedListStore cacheStore = CachedListStore.getInstance(getActivity());
            if (cacheStore.isSupported(XorIntKeyStringDecoder.decode(-61, "\u000e!7%/)'>\u000f-9/\n>#;0<839,"))) {
                if (enrichmentData == null) {
                    enrichmentPending = true;
                }
            }
        }

        applyTheme();
        bindRootView(getView());
        requestTransactionLookup();
        buildHeaderText();
        bindHeader();
        updateEnrichmentSection(enrichmentPending);
        loadMerchantLogo();
        setupMapSection();
        refreshFields();
        setupTimeline();
        bindTotals();
        bindFooter(enrichmentPending);
        bindLinks(enrichmentPending);
        buildContentDescription();
        bindCategorySection(enrichmentPending);
        bindFeeAndSurcharge();
        bindMerchantSection(enrichmentPending);
        bindLocationSection(enrichmentPending);
        bindClickListeners();
        bindStatus();
        bindDates();
        loadDynamicLinksIfNeeded();
        bindAccessibility();
        updateLayout();
        restoreState();
        bindScrollPosition();
    }

    protected MapController mapController;

    private TransactionController transactionController;
    private AppLogger logger;

    private NestedScrollView container;

    private TextView paymentMethodView;
    private TextView amountFeeView;

    private boolean isExpanded = false;
    private int transactionIndex = 0;
    private String currencyCode;
    private ConstraintLayout rootLayout;
    boolean enrichmentPending;

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapController != null)
            mapController.getMapView().onLowMemory();
    }

    public void onPause() {
        super.onPause();
        if (mapController != null)
            mapController.getMapView().onPause();
    }

    public void onResume() {
        super.onResume();
        if (mapController != null)
            mapController.getMapView().onResume();
    }

}
