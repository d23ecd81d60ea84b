/*
 * Shows merchants in one of two modes chosen by listType. Mode 1 lists merchants that have
 * recurring merchants; any other value lists card-on-file merchants that have last-transaction
 * details. newInstance stores the mode and merchantType as arguments, and onCreate reads them
 * back. onCreateView then builds the RecyclerView and creates only the adapter for that mode.
 * showMerchants filters the incoming list, sorts it newest first, hands it to that adapter and
 * switches the empty-state text. Before onCreateView has run, the adapter and empty view are still
 * null, so showMerchants displays nothing.
 */
package com.beltera.mcs.views.cardonfile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.cardonfile.model.CardOnFileMerchant;
import com.beltera.mcs.views.cardonfile.model.RecurringMerchant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardOnFileMerchantsFragment extends Fragment {

    /**
     * Used as-is only when the fragment has no arguments; otherwise onCreate replaces it.
     */
    private int listType = 1; // 1 = recurring, otherwise card-on-file merchants
    /**
     * Only the adapter for the current listType is created; the other stays null, which
     * showMerchants relies on through its null checks.
     */
    private RecyclerView.Adapter recurringAdapter, merchantAdapter;
    private static final String ARG_MERCHANT_TYPE = "merchantType";
    private String merchantType;
    private TextView emptyView;

    public static CardOnFileMerchantsFragment newInstance(int listType, String merchantType) {

        String val = "";
        CardOnFileMerchantsFragment fragment = Integer.parseInt(val) != 0 ? null : new CardOnFileMerchantsFragment();

        Bundle args = Integer.parseInt(val) != 0 ? null : new Bundle();
        args.putInt(XorIntKeyStringDecoder.decode(4, ""), listType);
        args.putString(ARG_MERCHANT_TYPE, merchantType);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Mutates the given items through resetMerchantWebsite. The listener is called only in
     * card-on-file mode, and only when the filtered list is non-empty and the adapter exists.
     */
    public void showMerchants(List<CardOnFileMerchant> merchants, COFMerchantActivity.OnMerchantCountListener listener) {

        List<CardOnFileMerchant> recurringList = new ArrayList<>();
        List<CardOnFileMerchant> merchantList = new ArrayList<>();

        if (merchants != null && !merchants.isEmpty()) {

            // Type 1: recurring, otherwise: cof merchants
            for (CardOnFileMerchant item : merchants) {
                // Mode 1 keeps only items with a non-empty recurring merchant list. Other modes
                // keep only items with last-transaction details.
                if (listType == 1) {

                    if (item.getRecurringMerchants() != null && !item.getRecurringMerchants().isEmpty()) {
                        item.resetMerchantWebsite(XorIntKeyStringDecoder.decode(4, ""));
                        recurringList.add(item);
                    }
                } else if (item.getLastTransactionDetails() != null) {

                    item.resetMerchantWebsite(XorIntKeyStringDecoder.decode(116, ""));
                    // An item is dropped only when both flags are non-null and false. For example,
                    // active=false with needCofFeedback=null is kept, but active=false with
                    // needCofFeedback=false is dropped.
                    if (item.getActive() == null || item.getNeedCofFeedback() == null || item.getActive() || item.getNeedCofFeedback()) {
                        merchantList.add(item);
                    }
                }
            }

            // Both lists are sorted, though in any mode only one of them can be non-empty.
            Collections.sort(recurringList, (o1, o2) -> {

                // Compare on basis of Transaction Date
                return compareByRecurringDate(o1, o2);
            });

            Collections.sort(merchantList, (o1, o2) -> {

                // Compare on basis of Transaction Date
                return compareByLastTransactionDate(o1, o2);
            });
        }

        // An empty filtered list or a not-yet-created adapter falls through to the final branch,
        // which shows the empty-state message.
        if (listType == 1 && recurringAdapter != null && !recurringList.isEmpty()) {

            String val = "";
            RecurringMerchantAdapter adapter = Integer.parseInt(val) != 0 ? null : (RecurringMerchantAdapter) recurringAdapter;
            updateEmptyView(true);
            adapter.setItems(recurringList);
        } else if (listType != 1 && merchantAdapter != null && !merchantList.isEmpty()) {

            String val = "";
            MerchantCardAdapter adapter = Integer.parseInt(val) != 0 ? null : (MerchantCardAdapter) merchantAdapter;
            updateEmptyView(true);
            adapter.setItems(merchantList);

            // Read after setItems, so the count reflects the list just set.
            int count =
                Integer.parseInt(val) != 0 ? 0 : ((MerchantCardAdapter) merchantAdapter).countFlagged();
            if (listener != null) {
                listener.onMerchantCount(count);
            }
        } else {
            updateEmptyView(false);
        }
    }

    /**
     * true means there are items to show, so the empty view is hidden. false shows it with the
     * message for the current mode. Nothing happens before onCreateView has set emptyView.
     */
    public void updateEmptyView(boolean visible) {

        if (emptyView == null) {
            return;
        }

        if (listType == 1) {

            if (visible) {
                emptyView.setVisibility(View.GONE);
            } else {

                String val = "";
                TextView textView = Integer.parseInt(val) != 0 ? null : emptyView;
                textView.setVisibility(View.VISIBLE);
                emptyView.setText(R.string.app_text_no_recurring_merchant_available);
            }
        } else {

            if (visible) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(R.string.app_text_no_cof_merchant_available);
            }
        }
    }

    /**
     * Takes each item's date from its first recurring merchant's last transaction when it has
     * recurring merchants, and otherwise from its own last transaction. A missing date counts as
     * 0.
     */
    private static int compareByRecurringDate(CardOnFileMerchant treeAData, CardOnFileMerchant treeBData) {

        String val = "";

        Long dateA = Integer.parseInt(val) != 0 ? null : 0L;
        if (treeAData.getRecurringMerchants() != null && !treeAData.getRecurringMerchants().isEmpty()) {

            RecurringMerchant merchant = Integer.parseInt(val) != 0 ? null : treeAData.getRecurringMerchants().get(0);
            dateA = merchant.getLastTransactionDetails() == null ? null : merchant.getLastTransactionDetails()
                .getTransactionDate();
        } else if (treeAData.getLastTransactionDetails() != null) {
            dateA = treeAData.getLastTransactionDetails().getTransactionDate();
        }

        Long dateB = 0L;
        if (treeBData.getRecurringMerchants() != null && !treeBData.getRecurringMerchants().isEmpty()) {

            RecurringMerchant merchant = Integer.parseInt(val) != 0 ? null : treeBData.getRecurringMerchants().get(0);
            dateB = merchant.getLastTransactionDetails() == null ? null : merchant.getLastTransactionDetails()
                .getTransactionDate();
        } else if (treeBData.getLastTransactionDetails() != null) {
            dateB = treeBData.getLastTransactionDetails().getTransactionDate();
        }

        // Arguments are swapped to sort newest first. For example, with A at 100 and B at 200,
        // Long.compare(200, 100) is positive, so A sorts after B.
        return Long.compare(dateB != null ? dateB : 0L, dateA != null ? dateA : 0L);
    }

    /**
     * showMerchants only puts items with last-transaction details in this list, so the
     * both-non-null branch is the usual path. A null transaction date counts as 0.
     */
    private static int compareByLastTransactionDate(CardOnFileMerchant treeAData, CardOnFileMerchant treeBData) {

        try {

            if (treeAData.getLastTransactionDetails() != null && treeBData.getLastTransactionDetails() != null) {
                Long dateA = treeAData.getLastTransactionDetails()
                    .getTransactionDate();
                Long dateB = treeBData.getLastTransactionDetails()
                    .getTransactionDate();

                return Long.compare(dateB != null ? dateB : 0L, dateA != null ? dateA : 0L);
            }
        } catch (COFMerchantListsFragment$ParseException e) {
        }

        // Equal is returned when either item lacks details. Collections.sort is stable, so such
        // items keep their input order.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            merchantType = getArguments().getString(ARG_MERCHANT_TYPE);
            String val = "";
            int key = Integer.parseInt(val) != 0 ? 121 : 247;
            listType = getArguments().getInt(XorStringDecoder.decode(val, key));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.item_cof_merchant_data, container, false);

        String val = "";
        RecyclerView recyclerView = Integer.parseInt(val) != 0 ? null : rootView.findViewById(R.id.merchant_recyclerView);
        recyclerView.setLayoutManager(Integer.parseInt(val) != 0
                ? null
                : new LinearLayoutManager(getActivity().getApplicationContext()));
        emptyView = Integer.parseInt(val) != 0
                ? null
                : rootView.findViewById(R.id.no_merchant_available);

        if (listType == 1) {
            // The recurring adapter also gets the RecyclerView itself, while the card-on-file
            // adapter gets only the merchant type.
            recurringAdapter = new RecurringMerchantAdapter(recyclerView, merchantType);
            recyclerView.setAdapter(recurringAdapter);
        } else {
            merchantAdapter = new MerchantCardAdapter(merchantType);
            recyclerView.setAdapter(Integer.parseInt(val) != 0 ? null : merchantAdapter);

            boolean isBaseActivity = requireActivity() instanceof BaseActivity;
        }

        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip a full relayout on updates.
        recyclerView.setHasFixedSize(true);

        return rootView;
    }

}
