/*
 * Shows one month of spending as a pie chart split by merchant type, with a horizontal strip of
 * month radio buttons above it. On the full spend screen it also shows an expandable list of that
 * month's transactions, grouped by merchant type. The host delivers insights to
 * onCardInsightsLoaded, which builds the strip; checking a month runs onMonthButtonChecked, which
 * feeds the chart through applyMonthInsight and then either loads transactions or only notifies
 * insightsCallback. Transactions arrive through onTransactionsLoaded and are grouped by
 * groupTransactionsByMerchant. Grouped transactions and merchant insights are both cached under a
 * key made of month number plus cardId. onCreateView must run before any data callback, because
 * those callbacks use the views and maps it creates.
 */
package com.beltera.mcs.spendinsights.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ondot.graph.myspend.charts.PieChart;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.views.widgets.TooltipPopup;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.adapter.SpendInsightsAdapter;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener;
import com.beltera.mcs.spendinsights.interfaces.PieChartClickListener;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.MySpendTransactionHeader;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.TrendGraphData;
import com.beltera.mcs.spendinsights.utils.AmountFormatter;
import com.beltera.mcs.spendinsights.utils.SpendPieChartPresenter;
import com.beltera.mcs.utils.OnDotAppUtils;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import chartlistener.TransactionSelectionListener;

/**
 * Main trend charts screen for spend insight
 *
 * Users will be presented with trend graph and
 * transaction history, grouped by types of transactions.
 */
public class SpendCategoryFragment extends SpendInsightsListFragment implements InsightsActionListener, PieChartClickListener,
        TransactionSelectionListener, android.view.View.OnClickListener {

    private PieChart pieChart;
    private SpendPieChartPresenter chartHelper;
    private InsightsActionListener insightsCallback;
    /**
     * Shows the total spend inside the chart; its text is also reused as the start of the chart's
     * content description.
     */
    TextView totalSpendLabel;
    /**
     * Kept hidden; its text is only read back as the currency symbol argument to formatCurrency.
     */
    private TextView currencySymbolLabel;
    private TextView noTransactionErrorLabel;
    private TextView noLatestTransactionLabel;
    private RadioGroup monthSelectionContainer;
    private TextView graphSubLabel;
    private boolean isFromDashboard;
    /**
     * Set by onGroupClick so that the onMerchantInsight call it triggers does not expand the group
     * a second time, and so that collapseAllGroups skips its automatic expansion;
     * onMerchantInsight clears it again.
     */
    private boolean isGroupClicked = false;
    /**
     * Passed to the chart presenter's setAnimateEnabled; it is changed by the setters, onAttach,
     * onMonthButtonChecked and applyMonthInsight.
     */
    private boolean isDefaultMonthSelected = true;
    /**
     * Merchant-type insights per shown month, keyed by the month number followed by cardId as a
     * string (month 3 with cardId "42" gives "342"); filled by applyMonthInsight and read by
     * onMerchantInsight and onGroupClick.
     */
    private HashMap<String, List<MerchantTypeInsight>> merchantInsightsByMonth;
    /**
     * Type code to highlight or pass on; set by setup and by onMerchantInsight on landing or
     * dashboard, and cleared by resetSelectedType.
     */
    private String selectedTypeCode = null;
    private MonthlyInsight selectedInsight;
    /**
     * Grouped transactions of the selected month and the adapter's data; its iteration order gives
     * the group index used by expandMerchantGroup and collapseAllGroups.
     */
    private Map<MySpendTransactionHeader, List<OndotTransaction>> transactionsByHeader;
    private HorizontalScrollView monthSelectionScroll;
    private TextView transactionLabel;
    private LinearLayout alphaDimView;
    /**
     * Grouped transactions per month and card, under the same key form as merchantInsightsByMonth;
     * a hit is only used when its transaction count matches the month's count.
     */
    private LinkedHashMap<String, Map<MySpendTransactionHeader, List<OndotTransaction>>> transactionsCache;
    private String cardId;
    /**
     * Holds only buttons built from non-default trend data, so an empty list after rendering means
     * "no spend" even though buttons were drawn.
     */
    private ArrayList<RadioButton> monthButtons;
    /**
     * Month button width in dp; a first estimate is set in onCreateView and
     * computeMonthButtonWidth overwrites it.
     */
    private float buttonWidth;
    /**
     * Last non-empty merchant insight reported by the chart; collapseAllGroups expands its group
     * after a list reload when the change came from the graph.
     */
    private MerchantTypeInsight pendingInsight = null;
    /**
     * True once a month button is clicked or setup got a first type code; together with
     * isGroupClicked it decides whether collapseAllGroups expands pendingInsight.
     */
    private boolean isGraphClicked = false;
    private ShimmerFrameLayout shimmerView;
    private boolean isAllCards = false;
    /**
     * Passed to the adapter, gates showing the shimmer while loading, and is forwarded to
     * MySpendActivity as an extra.
     */
    private boolean showEmptyState = false;
    private NegativeSpendManager negativeSpendManager;
    private View negativeSpendInfoView;
    /**
     * When set and accessibility does not force otherwise, applyMonthInsight lets the chart
     * animate only after a real touch on the month strip.
     */
    private boolean isSelectionLocked = false;
    //Flag to distinguish real user touch.
    private boolean hasTouched = false;

    /**
     * Builds the month strip from freshly loaded insights. From the card list it uses the
     * aggregated insights and the first card's currency (or the default currency when there are no
     * cards); otherwise it uses the per-card insights of the given card, looked up by its
     * normalized id.
     */
    @Override
    public void onCardInsightsLoaded(boolean isFromCardList, OndotCard card,
                                     List<OndotCard> cards, List<PerCardInsight> perCardinsights,
                                     AggregatedInsights aggregatedInsights) {
        // Returns early once detached, because getContext and the label views below need a live
        // host.
        if (getActivity() == null || !isAdded()) return;

        String currencySymbol = getContext().getString(R.string.default_currency);

        if (isFromCardList) {
            if (cards != null && !cards.isEmpty()) {
                currencySymbol = cards.get(0).getCurrencySymbol();
            }
            // For the card-list view, cardId is set to the value from XorIntKeyStringDecoder
            // instead of a card id; it then forms part of every cache key and is compared in
            // onTransactionsLoaded.
            cardId = XorIntKeyStringDecoder.decode(6, "");
            renderMonthButtons(AmountFormatter.buildTrendGraph(aggregatedInsights));
        } else {
            cardId = card.getcardId();
            currencySymbol = card.getCurrencySymbol();
            renderMonthButtons(AmountFormatter.buildCardTrendGraph(AmountFormatter.normalizeCardId(card.getcardId()), perCardinsights));
        }

        // The label stays hidden; it only carries the symbol that the amount formatting calls
        // below read back.
        currencySymbolLabel.setText(currencySymbol);
        currencySymbolLabel.setVisibility(View.GONE);
    }

    /**
     * Called by the chart presenter, which registers this fragment as its merchant listener in
     * bindTrendViews, and also directly by onGroupClick. An empty insight falls back to the cached
     * insights of the selected month; a non-empty one updates the total and subtitle, and on the
     * spend screen it also drives list expansion.
     */
    @Override
    public void onMerchantInsight(MerchantTypeInsight merchantTypeInsight) {

        if (merchantTypeInsight != null && merchantTypeInsight.getInsights() != null) {
            // Empty value: first try the merchant insights cached for the selected month and card,
            // and show the first of them.
            if (merchantTypeInsight.getInsights().isEmptyValue()) {
                if (getSelectedInsight() != null && merchantInsightsByMonth != null) {
                    List<MerchantTypeInsight> merchantInsights =
                            merchantInsightsByMonth.get(getSelectedInsight().getMonthNumber() + cardId);

                    if (merchantInsights != null && !merchantInsights.isEmpty()) {
                        // The dashboard shows the whole month's total and its date; the spend
                        // screen shows the first merchant type's name as the subtitle.
                        if (isFromDashboard) {
                            if (getSelectedInsight().getInsights() != null) {
                                totalSpendLabel.setText(AmountFormatter.formatAmountSpan(
                                        OnDotAppUtils.formatCurrency(requireActivity(), (double) getSelectedInsight().getInsights().getTotalSpend(),
                                                currencySymbolLabel.getText().toString())));
                                AmountFormatter.applyAmountStyle(
                                        totalSpendLabel,
                                        getSelectedInsight().getInsights().getTotalSpend(),
                                        R.color.spend_insight_common_label_color
                                );
                                setGraphSubtitle(false, getString(R.string.selected_date,
                                        getSelectedInsight().getMonth(), getSelectedInsight().getYear()), true);
                            } else {
                                setGraphSubtitle(true, null, true);
                            }
                        } else {
                            setGraphSubtitle(false, merchantInsights.get(0).getMerchantName(), false);
                        }

                        updateContentDescription(new StringBuilder()
                                .append(totalSpendLabel.getText())
                                .append(" ")
                                .toString());
                        // The size fit uses the first merchant type's total, which may differ from
                        // the text just shown on the dashboard.
                        resizeTotalSpendText(18.0F, AmountFormatter.formatAmountSpan(OnDotAppUtils.formatCurrency(requireActivity(),
                                (double) merchantInsights.get(0).getInsights().getTotalSpend(),
                                currencySymbolLabel.getText().toString())));
                        // Returning here skips the generic fallback below, which would otherwise
                        // overwrite the label.
                        return;
                    }
                }

                // Fallback when nothing is cached: the dashboard shows the month total when one
                // exists, and otherwise a zero amount with the current month as subtitle.
                if (isFromDashboard) {
                    if (getSelectedInsight() != null && getSelectedInsight().getInsights() != null) {
                        totalSpendLabel.setText(AmountFormatter.formatAmountSpan(
                                OnDotAppUtils.formatCurrency(requireActivity(), (double) getSelectedInsight().getInsights().getTotalSpend(),
                                        currencySymbolLabel.getText().toString())));
                        AmountFormatter.applyAmountStyle(
                                totalSpendLabel,
                                getSelectedInsight().getInsights().getTotalSpend(),
                                R.color.spend_insight_common_label_color
                        );
                    } else {
                        totalSpendLabel.setText(AmountFormatter.formatAmountSpan(OnDotAppUtils.formatCurrency(requireActivity(), Integer.parseInt("") != 0 ? 1.0 : 0.0, currencySymbolLabel.getText().toString())));
                        AmountFormatter.applyAmountStyle(
                                totalSpendLabel,
                                0.0,
                                R.color.spend_insight_common_label_color);
                    }
                    setGraphSubtitle(true, null, true);
                } else {
                    totalSpendLabel.setText(AmountFormatter.formatAmountSpan(OnDotAppUtils.formatCurrency(requireActivity(), Integer.parseInt("") == 0 ? 0.0 : 1.0, currencySymbolLabel.getText().toString())));
                    AmountFormatter.applyAmountStyle(
                            totalSpendLabel,
                            Integer.parseInt("") == 0 ? 0.0 : 1.0, R.color.spend_insight_common_label_color
                    );
                    setGraphSubtitle(Integer.parseInt("") != 0, getString(R.string.no_spend), false);
                }

                updateContentDescription(new StringBuilder()
                        .append(totalSpendLabel.getText())
                        .append(" ")
                        .toString());
            } else {
                // Remembered so that collapseAllGroups can expand this merchant's group once the
                // transaction list is next reloaded.
                pendingInsight = merchantTypeInsight;

                // The dashboard keeps showing the month total and date even when a single slice is
                // selected.
                if (isFromDashboard) {

                    if (getSelectedInsight() != null && getSelectedInsight().getInsights() != null) {
                        totalSpendLabel.setText(AmountFormatter.formatAmountSpan(OnDotAppUtils.formatCurrency(requireActivity(), (double) getSelectedInsight().getInsights().getTotalSpend(),
                                currencySymbolLabel.getText().toString())));

                        AmountFormatter.applyAmountStyle(
                                totalSpendLabel,
                                getSelectedInsight().getInsights().getTotalSpend(),
                                R.color.spend_insight_common_label_color
                        );
                        setGraphSubtitle(Integer.parseInt("") != 0, getString(R.string.selected_date,
                                getSelectedInsight().getMonth(), getSelectedInsight().getYear()), true);
                    } else {
                        setGraphSubtitle(true, null, true);
                    }
                } else {
                    // The spend screen shows this merchant type's own total and name.
                    totalSpendLabel.setText(AmountFormatter.formatAmountSpan(OnDotAppUtils.formatCurrency(requireActivity(), (double) merchantTypeInsight.getInsights().getTotalSpend(),
                            currencySymbolLabel.getText().toString())));
                    AmountFormatter.applyAmountStyle(
                            totalSpendLabel,
                            merchantTypeInsight.getInsights().getTotalSpend(),
                            R.color.spend_insight_common_label_color
                    );
                    setGraphSubtitle(Integer.parseInt("") != 0, merchantTypeInsight.getMerchantName(), false);
                }

                updateContentDescription(new StringBuilder().append(totalSpendLabel.getText()).append(" ").toString());
                resizeTotalSpendText(18.0F, AmountFormatter.formatAmountSpan(OnDotAppUtils.formatCurrency(requireActivity(), (double) merchantTypeInsight.getInsights().getTotalSpend(), currencySymbolLabel.getText().toString())));

                // Only on the spend screen: a type code still waiting from setup or from an
                // earlier selection is highlighted after a short delay on the main looper, and the
                // merchant's group is expanded.
                if (!isLandingScreen() && !isFromDashboard) {
                    if (selectedTypeCode != null) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> resetSelectedType(), Integer.parseInt("") != 0 ? 1 : 100);
                    }

                    // A group tap has already opened its group, and its onGroupClick call lands
                    // here, so expansion is skipped in that case.
                    if (!isGroupClicked)
                        expandMerchantGroup(merchantTypeInsight);

                    isGroupClicked = false;

                } else {
                    // On landing or dashboard the code is only stored, so that onSliceClick can
                    // open MySpendActivity filtered to it.
                    selectedTypeCode = merchantTypeInsight.getTypeCode();
                }

            }
        }
    }

    /**
     * Drops results that no longer fit the screen: another card, another month than the one
     * selected, or no selection at all. This matters because a load can finish after the user has
     * already picked a different month.
     */
    @Override
    public void onTransactionsLoaded(List<OndotTransaction> list, int monthNumber, String cardId) {

        if (
                cardId == null ||
                        getSelectedInsight() == null ||
                        this.cardId == null ||
                        getSelectedInsight().getMonthNumber() != monthNumber
        ) {
            return;
        }

        // The card must match case-insensitively, unless this.cardId equals the value returned by
        // XorStringDecoder, in which case any card is accepted.
        if (!this.cardId.equalsIgnoreCase(cardId) && !this.cardId.equals(XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", Integer.parseInt("") != 0 ? 256 : (519 / 142)))) {
            return;
        }

        // An empty list for a month that reports transactions is ignored, so it cannot replace or
        // blank the list for that month.
        if (getSelectedInsight().getInsights().getNumberOfTransactions() > 0 && (list == null || list.isEmpty())) {
            return;
        }

        // Also stored in the activity, where loadMonthTransactions can find it again through
        // getCachedTransactions.
        if (getActivity() instanceof MySpendActivity) {
            MySpendActivity parentActivity = ((MySpendActivity) getActivity());
            parentActivity.cacheTransactions(monthNumber, cardId, list);
        }

        cacheTransactions(list, monthNumber, cardId);
    }

    /**
     * Chained configuration that returns this. It must run before attachment, because onAttach and
     * bindViews read isFromDashboard to choose between the chart-only layout and the list layout.
     */
    public SpendCategoryFragment setup(boolean isFromDashboard, String firstTypeCode, InsightsActionListener callback, boolean isSelectionLocked) {
        this.insightsCallback = callback;
        this.isFromDashboard = isFromDashboard;
        this.selectedTypeCode = firstTypeCode;
        this.isSelectionLocked = isSelectionLocked;
        // A first type code counts as a graph selection, so collapseAllGroups will expand the
        // matching pending insight after the first list load.
        if (firstTypeCode != null) {
            isGraphClicked = true;
        }
        return this;
    }

    /**
     * Only records the flag; it takes effect on the next applyMonthInsight, through
     * setAnimateEnabled.
     */
    @Override
    public void setDefaultMonthSelected(boolean defaultMonthSelected) {
        try {
            this.isDefaultMonthSelected = defaultMonthSelected;
        } catch (MySpendCategoryFragment$IOException e) {
            return;
        }
    }

    /**
     * Required by InsightsActionListener but left empty; this fragment reports its own selections
     * through insightsCallback instead.
     */
    @Override
    public void onMonthSelected(boolean defaultMonthSelected, MonthlyInsight monthlyInsight) {
    }

    /**
     * Sets the empty-state flag and the animation flag to the same value.
     */
    public void setShowEmptyState(boolean show) {
        try {
            this.showEmptyState = show;
            this.isDefaultMonthSelected = show;
        } catch (MySpendCategoryFragment$IOException e) {
            return;
        }
    }

    /**
     * Returns the month insight currently selected in the month strip.
     */
    public MonthlyInsight getSelectedInsight() {
        return selectedInsight;
    }

    /**
     * Only stored here; openMySpend forwards it as an intent extra.
     */
    public void setAllCards(boolean isAllCards) {
        try {
            this.isAllCards = isAllCards;
        } catch (MySpendCategoryFragment$IOException e) {
            return;
        }
    }

    /**
     * Registers the fragment with its host. A LandingScreenActivity gets it as spend callback and
     * insight listener, and the animation flag follows its isInsightsVisible. A MySpendActivity
     * gets it as cluster listener and as the what-callback, with animation on.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Without an activity there is no host to register with.
        if (getActivity() == null) {
            return;
        }

        if (isLandingScreen() || isFromDashboard) {
            if ((getActivity() instanceof LandingScreenActivity)) {
                LandingScreenActivity landingScreenActivity = ((LandingScreenActivity) getActivity());
                isDefaultMonthSelected = Integer.parseInt("") != 0 || landingScreenActivity.isInsightsVisible;
                landingScreenActivity.setMySpendCallback(Integer.parseInt("") == 0 ? this : null);
                landingScreenActivity.setInsightListener(this);
            }
        } else {
            if ((getActivity() instanceof MySpendActivity)) {
                MySpendActivity activity = (Integer.parseInt("") != 0 ? null : ((MySpendActivity) getActivity()));
                activity.setClusterListener(this);
                isDefaultMonthSelected = true;
                activity.setWhatCallback(this);
            }
        }
    }

    /**
     * The chart container, the dim overlay and the error label only get this listener on landing
     * or dashboard (see bindViews); each opens the full spend screen with no merchant filter.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.no_transaction_error_lb ||
                    view.getId() == R.id.ll_alpha_dim_view ||
                    view.getId() == R.id.graph_container) {
                openMySpend(null);
            }
        } catch (MySpendCategoryFragment$IOException e) {
        }
    }

    /**
     * The collections are created before bindViews and bindTrendViews use them. Both flags are
     * forced to true only after bindViews, so setupMerchantList's shimmer check sees the value
     * left by the setters, while bindTrendViews sees true.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_spend_category, container, false);
        merchantInsightsByMonth = new HashMap<>();
        transactionIds = new ArrayList<>();
        // A first width estimate of one seventh of the screen width in dp; computeMonthButtonWidth
        // replaces it when the buttons are laid out.
        buttonWidth = AmountFormatter.getScreenWidthDp(requireActivity()) / 7.0f;
        monthButtons = new ArrayList<>();
        transactionsCache = new LinkedHashMap<>();

        bindViews(fragmentView);
        showEmptyState = true;
        isDefaultMonthSelected = true;
        bindTrendViews(fragmentView);

        return fragmentView;
    }

    /**
     * Sums the list sizes in a grouped map, skipping null entries and null lists. With headers
     * holding 3 and 2 transactions it returns 5, and loadMonthTransactions only reuses that cache
     * when the month also reports 5.
     */
    private int countTransactions(
            Map<MySpendTransactionHeader, List<OndotTransaction>> map
    ) {
        try {
            int total = 0;

            for (
                    Map.Entry<MySpendTransactionHeader, List<OndotTransaction>> entry
                    : map.entrySet()
            ) {
                if (entry == null || entry.getValue() == null) {
                    continue;
                }
                total += entry.getValue().size();
            }

            return total;
        } catch (MySpendCategoryFragment$IOException e) {
            return 0;
        }
    }

    /**
     * Shrinks the total spend text one step at a time until it fits the chart width.
     */
    private void resizeTotalSpendText(float textSize, SpannableString amount) {
        double maxWidth = pieChart.getMeasuredWidth() * 0.65;
        Paint paint = totalSpendLabel.getPaint();

        if (paint.measureText(amount.toString()) > maxWidth && textSize > 14.0F) {
            totalSpendLabel.setTextSize(textSize);
            currencySymbolLabel.setTextSize(textSize * 0.65F);
            resizeTotalSpendText(textSize - 1.0F, amount);
        }
    }

    /**
     * Checked-change handler for one month button. monthNumber and year are the current calendar
     * month and year, while monthlyInsight is the button's own month. A checked button takes its
     * month from the tag and is styled as selected; an unchecked button gets the two colors
     * swapped.
     */
    private void onMonthButtonChecked(RadioButton button,
                                      int monthNumber,
                                      MonthlyInsight monthlyInsight,
                                      int year,
                                      CompoundButton monthButton,
                                      boolean isChecked) {

        if (isChecked) {
            MonthlyInsight newMonthInsight = (MonthlyInsight) (
                    Integer.parseInt("") != 0 ? null : monthButton.getTag()
            );

            selectedInsight = newMonthInsight;

            Drawable drawable = (Integer.parseInt("") != 0
                    ? null
                    : monthButton.getBackground()
            );

            if (!(Integer.parseInt("") != 0)) {
                drawable.setTint(ContextCompat.getColor(
                        (
                                Integer.parseInt("") != 0
                                        ? null
                                        : button.getContext()
                        ),
                        (
                                Integer.parseInt("") != 0
                                        ? 1
                                        : R.color.color_primary_button_background
                        )
                ));
                monthButton.setTextColor(ContextCompat.getColor(
                        monthButton.getContext(),
                        R.color.color_primary_button_text
                ));
            }

            // For a month other than the current one with accessibility on, clearing
            // showEmptyState makes applyMonthInsight skip its accessibility rule that turns
            // animation off.
            if (monthNumber != monthlyInsight.getMonthNumber()) {
                if (OnDotAppUtils.isAccessibilityEnabled()) {
                    showEmptyState = false;
                    isDefaultMonthSelected = true;
                }
            }

            // The chart is updated first; the spend screen then loads the list, while landing and
            // dashboard only report the month to insightsCallback.
            applyMonthInsight(newMonthInsight);

            if (!isFromDashboard && !isLandingScreen()) {
                loadMonthTransactions(newMonthInsight);
            } else {
                notifyInsightChanged(!(Integer.parseInt("") != 0), newMonthInsight);
            }

            // Picks the list heading from the selected month versus today. If today is March 2024,
            // selecting March 2024 gives "latest transactions", selecting January 2024 gives
            // "transactions", and selecting November 2023 also gives "transactions", because the
            // year is lower and the month is not.
            if (selectedInsight == null ||
                    selectedInsight.getMonthNumber() < monthNumber ||
                    selectedInsight.getYear() < year) {

                if (selectedInsight == null ||
                        selectedInsight.getMonthNumber() >= monthNumber ||
                        selectedInsight.getYear() <= year) {
                    transactionLabel.setText(getResources().getString(R.string.transactions));
                } else {
                    transactionLabel.setText(getResources().getString(R.string.latest_transactions));
                }
            } else {
                transactionLabel.setText(getResources().getString(R.string.latest_transactions));
            }

            // Updates the negative-spend info for the month that was just selected.
            showNegativeSpend(newMonthInsight);

        } else {
            // Unchecked buttons use the button text color as the background tint and the
            // background color for the text, the reverse of the checked style.
            monthButton.getBackground().setTint(
                    ContextCompat.getColor(
                            button.getContext(),
                            R.color.color_primary_button_text
                    )
            );
            monthButton.setTextColor(ContextCompat.getColor(
                    monthButton.getContext(),
                    R.color.color_primary_button_background
            ));
        }
    }

    /**
     * Fetches the month's merchant insights, pushes them to the chart, and caches them under month
     * plus cardId for onMerchantInsight and onGroupClick. Then it sets animation: off when
     * accessibility is on and the empty state is showing, else equal to hasTouched when the
     * selection is locked, else unchanged. Finally it redraws the chart.
     */
    private void applyMonthInsight(MonthlyInsight monthlyInsight) {

        // Nothing is drawn or cached for a null month.
        if (monthlyInsight == null) return;

        List<MerchantTypeInsight> merchantTypeInsights =
                (Integer.parseInt("") != 0
                        ? null
                        : AmountFormatter.getMerchantInsights(
                        (
                                Integer.parseInt("") != 0
                                        ? null
                                        : getActivity()
                        ),
                        monthlyInsight
                ));

        if (!(Integer.parseInt("") != 0)) {
            chartHelper.setMerchantInsights(merchantTypeInsights);
        }

        merchantInsightsByMonth.put(
                monthlyInsight.getMonthNumber() + cardId,
                merchantTypeInsights
        );

        if (OnDotAppUtils.isAccessibilityEnabled() && showEmptyState) {
            isDefaultMonthSelected = false;
        } else if (isSelectionLocked) {
            isDefaultMonthSelected = hasTouched;
        }

        if (!(Integer.parseInt("") != 0)) {
            chartHelper.setAnimateEnabled(isDefaultMonthSelected);
        }

        chartHelper.updateChart();
    }

    /**
     * Rebuilds the strip with one radio button per monthly insight, in the order given. Each
     * button's id is its month number and its tag is its insight. The checked-change listener is
     * attached before setChecked, so checking the button for the current calendar month runs
     * onMonthButtonChecked and loads that month.
     */
    private void renderMonthButtons(TrendGraphData trendGraphData) {
        // Also returns when the views are not bound yet, leaving the earlier strip as it was.
        if (trendGraphData == null || monthSelectionContainer == null)
            return;

        if (!(Integer.parseInt("") != 0)) {
            monthSelectionContainer.removeAllViews();
        }

        if (!(Integer.parseInt("") != 0)) {
            monthSelectionContainer.clearCheck();
        }

        if (!(Integer.parseInt("") != 0)) {
            monthButtons.clear();
        }

        // Calendar.MONTH is zero-based, so one is added to compare with the insights' month
        // numbers (March is 2, plus 1 gives 3).
        int currentMonthNumber = (
                Integer.parseInt("") != 0
                        ? 1
                        : (
                        Calendar.getInstance().get(
                                (Integer.parseInt("") != 0
                                        ? 1
                                        : Calendar.MONTH
                                )
                        )
                        + (Integer.parseInt("") != 0 ? 0 : 1)
                )
        );

        int currentYear = (Integer.parseInt("") != 0 ? 1 : (Calendar.getInstance().get(Integer.parseInt("") != 0 ? 0 : Calendar.YEAR)));

        int index = 0;

        int totalButtons = (Integer.parseInt("") != 0 ? 1 : trendGraphData.getMonthlyInsights().size());

        for (MonthlyInsight month : trendGraphData.getMonthlyInsights()) {
            index++;
            LayoutInflater inflater = (Integer.parseInt("") != 0 ? null : LayoutInflater.from(getActivity()));
            View view = (Integer.parseInt("") != 0 ? null : inflater.inflate(R.layout.item_spend_category_graph_legend, null));
            RadioButton rbButton = (Integer.parseInt("") != 0 ? null : (RadioButton) view);
            Drawable background = (Integer.parseInt("") != 0 ? null : rbButton.getBackground());
            background.setTint(ContextCompat.getColor(Integer.parseInt("") != 0 ? null : rbButton.getContext(), Integer.parseInt("") != 0 ? 1 : R.color.color_primary_button_text));
            int position = Integer.parseInt("") != 0 ? 1 : month.getMonthNumber();
            rbButton.setId(position);
            // Key handed to the accessibility delegate, built from the month number and a decoded
            // suffix.
            String uniqueMonthKey = AmountFormatter.buildMonthKey(
                    position,
                    XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 0 : 81 + 106, Integer.parseInt("") != 0 ? null : "")
            );
            rbButton.setText(AmountFormatter.getMonthLabel(position));
            rbButton.setTag(month);
            rbButton.setTextColor(ContextCompat.getColor(rbButton.getContext(), R.color.color_primary_button_background));

            // The delegate receives the whole strip context, including the current month and year,
            // the button count and this button's insight.
            rbButton.setAccessibilityDelegate(new TrendMonthAccessibilityDelegate(
                    this,
                    rbButton,
                    currentMonthNumber,
                    uniqueMonthKey,
                    trendGraphData,
                    month,
                    totalButtons,
                    currentYear
            ));

            RadioGroup.LayoutParams params;
            // With exactly six buttons each takes a sixth of the usable width, otherwise width
            // divided by 6.15; the height is 42dp either way.
            if (totalButtons == 6) {
                int buttonWidthPx = AmountFormatter.toPx(getActivity(), (int) computeMonthButtonWidth(true));
                int buttonHeightPx = AmountFormatter.toPx(getActivity(), 42);
                params = new RadioGroup.LayoutParams(buttonWidthPx, buttonHeightPx);
            } else {
                int buttonWidthPx = AmountFormatter.toPx(getActivity(), (int) computeMonthButtonWidth(false));
                int buttonHeightPx = AmountFormatter.toPx(getActivity(), 42);
                params = new RadioGroup.LayoutParams(buttonWidthPx, buttonHeightPx);
            }

            // The first button's margins are set apart from the rest; the last gets 3dp left, 6dp
            // right and 4dp top and bottom, and the others get 3dp on both sides.
            if (index == 1) {
                int marginLeft = AmountFormatter.toPx((Integer.parseInt("") != 0 ? null : getActivity()), Integer.parseInt("") != 0 ? 1 : 6);
                int marginTop = AmountFormatter.toPx(Integer.parseInt("") != 0 ? null : getActivity(), Integer.parseInt("") != 0 ? 0 : 4);
                int marginRight = AmountFormatter.toPx((Integer.parseInt("") != 0 ? null : getActivity()), Integer.parseInt("") != 0 ? 1 : 3);
                int marginBottom = AmountFormatter.toPx((Integer.parseInt("") != 0 ? null : getActivity()), Integer.parseInt("") != 0 ? 1 : 4);
                params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            } else if (index == totalButtons) {
                int marginLeft = AmountFormatter.toPx(getActivity(), 3);
                int marginTop = AmountFormatter.toPx(getActivity(), 4);
                int marginRight = AmountFormatter.toPx(getActivity(), 6);
                int marginBottom = AmountFormatter.toPx(getActivity(), 4);
                params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            } else {
                int marginLeft = AmountFormatter.toPx(getActivity(), 3);
                int marginTop = AmountFormatter.toPx(getActivity(), 4);
                int marginRight = AmountFormatter.toPx(getActivity(), 3);
                int marginBottom = AmountFormatter.toPx(getActivity(), 4);
                params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            }

            rbButton.setLayoutParams(Integer.parseInt("") != 0 ? null : params);

            if (!(Integer.parseInt("") != 0)) {
                // A click marks the change as coming from the graph, which collapseAllGroups uses
                // to decide whether to expand pendingInsight.
                AgentHooks.setTracedClickListener((Integer.parseInt("") != 0 ? null : rbButton),
                        selectedView -> onMonthButtonClick(selectedView));
            }

            // Records that a real touch happened, so a locked selection may animate (see
            // applyMonthInsight).
            rbButton.setOnTouchListener((View v, MotionEvent me) -> onGraphTouch(v, me));

            // Buttons built from default trend data are still shown but are not kept, so the strip
            // falls through to showNoSpendState below.
            if (!trendGraphData.isDefaultValue()) {
                monthButtons.add(Integer.parseInt("") != 0 ? null : rbButton);
            }

            rbButton.setOnCheckedChangeListener((CompoundButton monthButton, boolean isChecked) -> {
                onMonthButtonChecked(rbButton,
                        currentMonthNumber,
                        month,
                        currentYear,
                        monthButton,
                        isChecked);
            });

            // Only the button whose month and year equal today's is checked automatically.
            if (currentMonthNumber == position
                    && currentYear == month.getYear()) {
                rbButton.setChecked(Integer.parseInt("") == 0);
            }

            monthSelectionContainer.addView(Integer.parseInt("") != 0 ? null : rbButton);
        }

        // With kept buttons the strip is shown and later scrolled to its rightmost button; the
        // scroll is posted so it runs after the new buttons are laid out.
        if (!monthButtons.isEmpty()) {
            monthSelectionScroll.setVisibility(Integer.parseInt("") != 0 ? View.GONE : View.VISIBLE);
            monthSelectionScroll.postDelayed(
                    () -> scrollToEnd(),
                    Integer.parseInt("") != 0 ? 1 : 100
            );
            noTransactionErrorLabel.setVisibility(Integer.parseInt("") != 0 ? View.VISIBLE : View.GONE);
            alphaDimView.setVisibility(View.GONE);
        } else {
            showNoSpendState();
        }
    }

    /**
     * Sets the chart's accessibility description. The argument is only used on the dashboard,
     * where it is joined with the subtitle; the spend screen uses the selected month's date, or
     * the subtitle when no month is selected. Callers pass the total spend label's text, despite
     * the parameter name.
     */
    private void updateContentDescription(String merchantName) {
        View chartView = pieChart;
        String description;

        if (isFromDashboard) {
            StringBuilder builder = new StringBuilder();
            builder.append("");
            builder.append(merchantName);
            builder.append(XorStringDecoder.decode("", 106 + 31));
            builder.append(graphSubLabel.getText());
            description = builder.append(XorStringDecoder.decode("", 6)).toString();
        } else if (getSelectedInsight() != null && getSelectedInsight().getMonth() != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(XorStringDecoder.decode("", -54 - -20));
            builder.append(getString(R.string.selected_date,
                    getSelectedInsight().getMonth(),
                    getSelectedInsight().getYear()));
            description = builder.append(XorStringDecoder.decode("", 39 + 18)).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(XorStringDecoder.decode("", 384 / 70));
            builder.append(graphSubLabel.getText());
            description = builder.append(XorStringDecoder.decode("", 148)).toString();
        }

        chartView.setContentDescription(description);
    }

    /**
     * Shows the current calendar month and year when asked to, or when there is no name to show;
     * otherwise it shows the given name. allCap only affects letter case.
     */
    private void setGraphSubtitle(boolean user, String merchantName, boolean allCap) {
        if (user || merchantName == null) {
            Calendar calendar = Calendar.getInstance();
            int currentMonthNumber = (Integer.parseInt("") != 0 ? 1 : (calendar.get(Calendar.MONTH) + 1));
            String currentMonth = (Integer.parseInt("") != 0 ? null : AmountFormatter.getMonthLabel(currentMonthNumber));
            graphSubLabel.setText((Integer.parseInt("") != 0 ? null : getString((Integer.parseInt("") != 0 ? 1 : R.string.selected_date), (Integer.parseInt("") != 0 ? null : currentMonth), (Integer.parseInt("") != 0 ? null : Calendar.getInstance().get(Calendar.YEAR)))));
        } else {
            graphSubLabel.setText((Integer.parseInt("") != 0 ? null : merchantName));
        }
        graphSubLabel.setAllCaps(allCap);
    }

    /**
     * Touch listener on month buttons; hasTouched separates real touches from programmatic checks
     * such as the automatic selection in renderMonthButtons.
     */
    private boolean onGraphTouch(View view, MotionEvent event) {
        try {
            hasTouched = Integer.parseInt("") == 0;
            return Integer.parseInt("") != 0;
        } catch (MySpendCategoryFragment$IOException e) {
            return Integer.parseInt("") != 0;
        }
    }

    /**
     * Computes the width in dp of one month button and also stores it in buttonWidth. If
     * getScreenWidthDp returned 360 and the density were 1, the usable width would be 360 minus
     * 42, which is 318, giving 53 for six buttons or about 51.7 otherwise; the caller truncates
     * the value and converts it to pixels. On an exception the stored width is divided by 7
     * instead.
     */
    private float computeMonthButtonWidth(boolean fullWidth) {
        try {
            float density = (Integer.parseInt("") != 0 ? 1 : getResources().getDisplayMetrics().density);
            buttonWidth = AmountFormatter.getScreenWidthDp(
                    Integer.parseInt("") != 0
                            ? null
                            : requireActivity()
            ) / density;
            buttonWidth -= (Integer.parseInt("") != 0 ? 1 : 42f);
            buttonWidth = fullWidth
                    ? (Integer.parseInt("") != 0 ? 1 : buttonWidth / 6f)
                    : (float) (Integer.parseInt("") != 0 ? 1 : buttonWidth / 6.15);

            return buttonWidth;
        } catch (Exception e) {
            return buttonWidth = buttonWidth / (Integer.parseInt("") != 0 ? 1 : 7f);
        }
    }

    /**
     * Wires the chart to its presenter. Merchant selections come back through onMerchantInsight,
     * and inner-circle, outer and slice clicks come back through the click callbacks. The chart
     * starts with no insights, shows the triangle marker only off the dashboard, and is drawn
     * empty until a month is applied.
     */
    private void bindTrendViews(View monthGraphView) {
        pieChart = (Integer.parseInt("") != 0 ? null : monthGraphView.findViewById(R.id.category_graph));
        chartHelper = (Integer.parseInt("") != 0
                ? null
                : new SpendPieChartPresenter(
                Integer.parseInt("") != 0
                        ? null
                        : getActivity()
        )
        );
        chartHelper.setChart(
                Integer.parseInt("") != 0
                        ? null
                        : pieChart
        );
        chartHelper.setMerchantListener(
                Integer.parseInt("") != 0
                        ? null
                        : this
        );
        chartHelper.setMerchantInsights(Integer.parseInt("") != 0 ? null : null);
        chartHelper.setAnimateEnabled(
                Integer.parseInt("") != 0
                        ? true
                        : isDefaultMonthSelected
        );
        chartHelper.setInnerCircleListener(
                Integer.parseInt("") != 0
                        ? null
                        : this
        );
        chartHelper.configureChart();
        chartHelper.setDrawTriangle(Integer.parseInt("") != 0
                ? true
                : !isFromDashboard
        );

        chartHelper.updateChart();
    }

    /**
     * Looks up all views and creates the negative-spend manager around its info view, with the
     * shimmer hidden at first. On landing or dashboard the transaction list is hidden, and the
     * chart area, dim overlay and error label open the full spend screen. Otherwise the list is
     * shown and set up with this fragment's child and group click handlers.
     */
    private void bindViews(View detailView) {
        totalSpendLabel = (Integer.parseInt("") != 0
                ? null
                : detailView.findViewById(R.id.total_spend_amount_lb)
        );
        currencySymbolLabel = (Integer.parseInt("") != 0
                ? null
                : detailView.findViewById(R.id.currency_symbol_lb)
        );
        graphSubLabel = (Integer.parseInt("") != 0
                ? null
                : detailView.findViewById(R.id.graph_sub_lb)
        );
        noLatestTransactionLabel = (Integer.parseInt("") != 0 ? null : detailView.findViewById(R.id.no_latest_transaction_lb));
        monthSelectionContainer = (Integer.parseInt("") != 0
                ? null
                : detailView.findViewById(R.id.category_month_selection_container)
        );

        monthSelectionScroll = (Integer.parseInt("") != 0
                ? null
                : detailView.findViewById(R.id.month_selection_scroll)
        );

        noTransactionErrorLabel = (Integer.parseInt("") != 0
                ? null
                : detailView.findViewById(R.id.no_transaction_error_lb)
        );
        alphaDimView = (Integer.parseInt("") != 0
                ? null
                : detailView.findViewById(R.id.ll_alpha_dim_view)
        );

        shimmerView = (Integer.parseInt("") != 0
                ? null
                : detailView.findViewById(R.id.shimmer_view_spend_category)
        );

        negativeSpendInfoView = Integer.parseInt("") != 0
                ? null
                : detailView.findViewById(
                R.id.id_negative_spend_what_info
        );

        negativeSpendManager = Integer.parseInt("") != 0 ? null : new NegativeSpendManager(negativeSpendInfoView);

        shimmerView.setVisibility((Integer.parseInt("") != 0 ? View.VISIBLE : View.GONE));

        transactionLabel = (Integer.parseInt("") != 0
                ? null
                : detailView.findViewById(R.id.transaction_label)
        );

        (Integer.parseInt("") != 0
                ? null
                : transactionLabel
        ).setTextColor((getContext().getColor(R.color.color_app_text)));

        // The mode depends on the host activity and on isFromDashboard, so setup must have run
        // before this point.
        if (isLandingScreen() || isFromDashboard) {
            detailView.findViewById(R.id.my_spend_transaction_container).setVisibility(Integer.parseInt("") != 0
                    ? View.VISIBLE
                    : View.GONE
            );
            AgentHooks.setTracedClickListener(detailView.findViewById(R.id.graph_container), this);
            AgentHooks.setTracedClickListener(detailView.findViewById(R.id.ll_alpha_dim_view), this);
            AgentHooks.setTracedClickListener(detailView.findViewById(R.id.no_transaction_error_lb), this);
        } else {
            detailView.findViewById(R.id.my_spend_transaction_container).setVisibility(Integer.parseInt("") != 0
                    ? View.GONE
                    : View.VISIBLE
            );

            listView = (Integer.parseInt("") != 0
                    ? null
                    : detailView.findViewById(R.id.category_transaction_list)
            );

            listView.setOnChildClickListener(Integer.parseInt("") != 0 ? null : this);

            listView.setOnGroupClickListener(
                    Integer.parseInt("") != 0
                            ? null
                            : this
            );

            listView.setScrollContainer(Integer.parseInt("") != 0 ? true : false);
            // The adapter has to exist before attachListeners and before any data reaches
            // adapter.setData.
            setupMerchantList();
            attachListeners();
        }

        // The info icon shows the explanatory tooltip in every mode.
        AgentHooks.setTracedClickListener(detailView.findViewById(R.id.info_icon), selectedView -> showInfoTooltip(
                Integer.parseInt("") != 0 ? null : selectedView
        ));
    }

    /**
     * Opens the list group that matches a merchant insight. transactionIds is rebuilt from the
     * insight's Long ids as strings, and the group index is the header's position in the map's
     * iteration order. With headers ordered A, B, C and type code "b", the match is
     * case-insensitive, so index 1 is expanded. Nothing happens when either argument or
     * transactionsByHeader is null.
     */
    private void expandMerchantGroup(MerchantTypeInsight item) {
        if (item == null || transactionsByHeader == null) {
            return;
        }

        transactionIds = new ArrayList<>();

        for (Object id : item.getInsights().getTransactionIds()) {
            transactionIds.add(String.valueOf((Long) id));
        }

        int index = Integer.parseInt("") == 0 ? 0 : (transactionsByHeader.entrySet().size() - 0);

        for (Map.Entry<MySpendTransactionHeader, List<OndotTransaction>> entry :
                transactionsByHeader.entrySet()) {
            MySpendTransactionHeader header = (Integer.parseInt("") != 0 ? null : entry.getKey());

            if (item.getTypeCode() != null &&
                    item.getTypeCode().equalsIgnoreCase(header.getMerchantCode())) {
                listView.expandGroup((Integer.parseInt("") != 0 ? 0 : index));
                break;
            }

            index++;
        }
    }

    /**
     * Fills the list for a month in three steps. It first reuses the fragment cache if its count
     * matches the month's transaction count. Next it tries the activity's cache, grouping that
     * list here. Otherwise it shows the shimmer and notifies insightsCallback with true; the list
     * is then filled when onTransactionsLoaded delivers the month. Months without transactions, or
     * with default data, get an empty map.
     */
    private void loadMonthTransactions(MonthlyInsight monthlyInsight) {
        try {
            if (monthlyInsight != null
                    &&
                    monthlyInsight.getInsights() != null
                    && monthlyInsight.getInsights()
                    .getNumberOfTransactions() > 0
                    && !monthlyInsight.isDefaultValue()) {

                Map<MySpendTransactionHeader, List<OndotTransaction>> cache = transactionsCache.get(monthlyInsight.getMonthNumber() + cardId);

                // A partial cache, whose count differs from the month's count, is treated as a
                // miss and the month is requested again.
                if (cache != null
                        && countTransactions(cache) == monthlyInsight.getInsights().getNumberOfTransactions()
                ) {
                    notifyInsightChanged(false, monthlyInsight);
                    transactionsByHeader = cache;

                    // The order matters: the adapter gets the data, the layout is adjusted, and
                    // then collapseAllGroups may expand the pending merchant.
                    adapter.setData(transactionsByHeader, showEmptyState);
                    updateListLayout();
                    collapseAllGroups();

                    hideShimmer();
                } else {
                    if (getActivity() instanceof MySpendActivity) {
                        List<OndotTransaction> transactions = ((MySpendActivity) getActivity()).getCachedTransactions(Integer.parseInt("") != 0 ? 1 : monthlyInsight.getMonthNumber(), cardId);

                        if (transactions != null &&
                                !transactions.isEmpty()) {
                            // Transactions from the activity are grouped and cached here, and the
                            // return skips the request below.
                            cacheTransactions(transactions, monthlyInsight.getMonthNumber(), cardId);
                            notifyInsightChanged(false, monthlyInsight);
                            return;
                        } else {
                            // The shimmer is only shown while the empty state is active; otherwise
                            // the old list stays visible during the load.
                            if (showEmptyState) {
                                showShimmer();
                            }
                        }
                    } else {
                        if (showEmptyState) {
                            showShimmer();
                        }
                    }

                    notifyInsightChanged(true, monthlyInsight);
                }

            } else {
                notifyInsightChanged(Integer.parseInt("") != 0, monthlyInsight);
                hideShimmer();
                transactionsByHeader = new HashMap<>();
                adapter.setData(transactionsByHeader, showEmptyState);
                updateListLayout();
            }
        } catch (MySpendCategoryFragment$IOException e) {
        }
    }

    /**
     * Opens the full spend screen. Its extras are the merchant code (null opens it unfiltered),
     * the all-cards flag and the empty-state flag, each under a key from XorIntKeyStringDecoder.
     */
    private void openMySpend(String merchantCode) {
        Intent intent = new Intent(getActivity(), MySpendActivity.class);

        if (!(Integer.parseInt("") != 0)) {
            intent.putExtra(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 0 : 6, Integer.parseInt("") != 0 ? null : ""),
                    Integer.parseInt("") != 0 ? null : merchantCode);
        }

        intent.putExtra(
                XorIntKeyStringDecoder.decode((Integer.parseInt("") != 0 ? 0 : 4),
                        (Integer.parseInt("") != 0 ? null : "")),
                (Integer.parseInt("") != 0 ? false : isAllCards)
        );

        if (!(Integer.parseInt("") != 0)) {
            intent.putExtra(XorIntKeyStringDecoder.decode((Integer.parseInt("") != 0) ? 0 : 3, (Integer.parseInt("") != 0 ? null : "")),
                    (Integer.parseInt("") == 0 ? showEmptyState : false));
        }

        startActivity(intent);
    }

    /**
     * Without a callback from setup, month changes are not reported to anyone.
     */
    private void notifyInsightChanged(boolean isDefaultValue, MonthlyInsight monthlyInsight) {
        if (insightsCallback != null) {
            insightsCallback.onMonthSelected(isDefaultValue, monthlyInsight);
        }
    }

    /**
     * Collapses the list's groups after new data, then reopens the pending merchant's group only
     * when the change came from the graph or a month click and not from a group tap.
     */
    private void collapseAllGroups() {

        if (transactionsByHeader != null) {

            for (int i = Integer.parseInt("") == 0 ? 0 : (transactionsByHeader.size() - 0); i < transactionsByHeader.size(); i++) {
                listView.collapseGroup((Integer.parseInt("") != 0 ? 0 : i));
            }
        }

        if (!isGroupClicked && isGraphClicked) {
            expandMerchantGroup(pendingInsight);
        }
    }

    /**
     * Click handler for month buttons; onMonthButtonChecked runs separately through the
     * checked-change listener.
     */
    private void onMonthButtonClick(View view) {
        try {
            isGraphClicked = Integer.parseInt("") == 0;
        } catch (MySpendCategoryFragment$IOException e) {
            return;
        }
    }

    /**
     * Handles a tap on a list group. The header comes from the view's tag. If highlightTypeCode
     * returns false for its code, the cached merchant insight with the same code in the selected
     * month is passed straight to onMerchantInsight, so the total and subtitle still follow the
     * tap. isGroupClicked, set first, stops that call from expanding the group again.
     */
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        isGroupClicked = Integer.parseInt("") == 0;
        MySpendTransactionHeader header = (Integer.parseInt("") != 0 ? null : (MySpendTransactionHeader) view.getTag());

        if (header != null) {
            // The lookup is skipped when nothing has been cached yet; the match on type code is
            // exact and case-sensitive.
            if (!chartHelper.highlightTypeCode((Integer.parseInt("") != 0 ? null : header.getMerchantCode())) && !(merchantInsightsByMonth.isEmpty())) {
                List<MerchantTypeInsight> merchantTypeInsights = merchantInsightsByMonth.get(
                        getSelectedInsight().getMonthNumber() + cardId);

                int insightIdx = Integer.parseInt("") == 0 ? 0 : (merchantTypeInsights.size() - 0);

                while (insightIdx < merchantTypeInsights.size()) {
                    if (merchantTypeInsights.get(Integer.parseInt("") != 0 ? 1 : insightIdx).getTypeCode() != null &&
                            merchantTypeInsights.get(Integer.parseInt("") != 0 ? 1 : insightIdx).getTypeCode().equals(header.getMerchantCode()
                            )) {
                        onMerchantInsight(merchantTypeInsights.get(Integer.parseInt("") != 0 ? 0 : insightIdx));
                        break;
                    }

                    insightIdx++;
                }
            }

            // The header's ids replace transactionIds only when present, otherwise the previous
            // ids are kept.
            if (header.getTransactionIds() != null) {
                transactionIds = header.getTransactionIds();
            }
        }

        return (Integer.parseInt("") != 0) ? true : false;
    }

    /**
     * The inner circle opens the full spend screen only on landing or dashboard; on the spend
     * screen it does nothing.
     */
    @Override
    public void onInnerCircleClick() {
        try {
            if (isLandingScreen() || isFromDashboard) openMySpend(null);
        } catch (MySpendCategoryFragment$IOException e) {
            return;
        }
    }

    /**
     * An outer tap opens the full spend screen unfiltered, again only on landing or dashboard.
     */
    @Override
    public void onOuterClick() {
        if (isLandingScreen() || isFromDashboard) {
            openMySpend(null);
        }
    }

    /**
     * A slice tap passes the type code that onMerchantInsight stored, so the full screen opens
     * filtered to that merchant type.
     */
    @Override
    public void onSliceClick() {
        if (isLandingScreen() || isFromDashboard) {
            openMySpend(selectedTypeCode);
        }
    }

    /**
     * Grouping always uses the selected month, while the cache key uses monthNumber, so callers
     * must only pass the selected month; both callers ensure this. The adapter is updated and the
     * groups collapsed before the result is cached and the shimmer hidden.
     */
    private void cacheTransactions(List<OndotTransaction> transactions, int monthNumber, String cardId) {
        transactionsByHeader = groupTransactionsByMerchant(transactions, getSelectedInsight());
        adapter.setData(transactionsByHeader, showEmptyState);
        updateListLayout();
        collapseAllGroups();
        transactionsCache.put(monthNumber + (Integer.parseInt("") != 0 ? null : cardId), transactionsByHeader);
        hideShimmer();
    }

    /**
     * Builds one header per merchant type of the month that has at least one transaction. A header
     * holds the type's name, month, code, formatted count, total, every transaction id of the
     * insight, and the dates of matched transactions. For each transaction every id is compared,
     * so the work grows as transactions times ids. The map is sorted and copied before it is
     * returned.
     */
    private Map<MySpendTransactionHeader, List<OndotTransaction>> groupTransactionsByMerchant(
            List<OndotTransaction> transactions, MonthlyInsight monthlyInsight
    ) {
        Map<MySpendTransactionHeader, List<OndotTransaction>> transactionsByHeader = new HashMap<>();

        // Without a month or its merchant insights the result is an empty map, and the list shows
        // no groups.
        if (monthlyInsight == null || monthlyInsight.getMerchantTypeInsights() == null) {
            return transactionsByHeader;
        }

        for (MerchantTypeInsight insight : monthlyInsight.getMerchantTypeInsights()) {
            if (insight == null || insight.getInsights() == null || insight.getInsights().getNumberOfTransactions() <= 0)
                continue;

            List<OndotTransaction> transactionsByMerchantName = new ArrayList<>();
            MySpendTransactionHeader typeTransactionHeader = new MySpendTransactionHeader(Integer.parseInt("") != 0, monthlyInsight.getMonth());

            // The display name is derived from the type code, with the app's default group id as
            // the last argument.
            typeTransactionHeader.setMerchantName(OnDotAppUtils.buildMerchantName(
                    getContext(), insight.getTypeCode(),
                    XorStringDecoder.decode("", 5),
                    XorStringDecoder.decode("", 5), getContext().getString(R.string.app_default_group_id)));


            typeTransactionHeader.setMonthName(monthlyInsight.getMonth());
            typeTransactionHeader.setMonth(Integer.parseInt("") != 0 ? 1 : monthlyInsight.getMonthNumber());
            typeTransactionHeader.setMerchantCode((Integer.parseInt("") != 0 ? null : insight.getTypeCode()));

            if (insight.getInsights() != null) {
                typeTransactionHeader.setNumberOfTransaction(AmountFormatter.formatCount(insight.getInsights().getNumberOfTransactions(), getContext()));
                typeTransactionHeader.setTotalSpend((Integer.parseInt("") != 0 ? 1 : insight.getInsights().getTotalSpend()));
                typeTransactionHeader.setTransactionIds(new ArrayList<>());
                typeTransactionHeader.setTransactionTime(new ArrayList<>());

                // Ids are collected inside the transaction loop, so a null or empty list leaves
                // the header with no ids and no transactions. With insight ids 11 and 12 and
                // transactions "12" and "30", the header gets ids "11" and "12" and only
                // transaction "12"; ids that are already present are not added again.
                if (transactions != null) {
                    for (OndotTransaction transaction : transactions) {
                        for (Object tranId : insight.getInsights().getTransactionIds()) {
                            Long transactionId = (Long) tranId;

                            if (!typeTransactionHeader.getTransactionIds().contains((String.valueOf(transactionId)))) {
                                typeTransactionHeader.getTransactionIds().add((String.valueOf(transactionId)));
                            }

                            if (String.valueOf(transactionId).equals(transaction.getTransactionId())) {
                                transactionsByMerchantName.add(transaction);
                                typeTransactionHeader.getTransactionTime().add(Long.valueOf(transaction.getTransDate()));
                            }
                        }
                    }
                }
            }

            transactionsByHeader.put(typeTransactionHeader, transactionsByMerchantName);
        }

        return AmountFormatter.sortedCopy(
                (AmountFormatter.sortMap(Integer.parseInt("") != 0 ? false : true, transactionsByHeader))
        );
    }

    /**
     * Delegates to NegativeSpendManager with the DEFAULT type, the month and the current cardId,
     * which the manager's info view then reflects.
     */
    private void showNegativeSpend(MonthlyInsight monthlyInsight) {
        negativeSpendManager.show(Integer.parseInt("") != 0
                        ? null
                        : getContext()
                , Integer.parseInt("") != 0
                        ? null
                        : NegativeSpendManager.SpendType.DEFAULT
                , monthlyInsight
                , cardId);
    }

    /**
     * The tooltip is anchored to the tapped info icon and aligned to its end.
     */
    private void showInfoTooltip(View anchor) {
        TooltipPopup tooltipPopup = new TooltipPopup((Integer.parseInt("") != 0
                ? null
                : getContext()
        ));

        tooltipPopup.setGravity(Integer.parseInt("") != 0
                ? 1
                : Gravity.END
        );
        tooltipPopup.setMessage(Integer.parseInt("") != 0
                ? null
                : getString(R.string.info_my_spend_what)
        );
        tooltipPopup.setAutoHide(Integer.parseInt("") != 0);
        tooltipPopup.show(Integer.parseInt("") != 0
                ? null
                : anchor
        );
    }

    /**
     * Stops and hides only the shimmer; the list visibility that showShimmer removed is restored
     * elsewhere.
     */
    private void hideShimmer() {
        try {
            shimmerView.stopShimmer();
            shimmerView.setVisibility(View.GONE);
        } catch (MySpendCategoryFragment$IOException e) {
            return;
        }
    }

    /**
     * Together with isFromDashboard, this host check decides between the chart-only layout and the
     * list layout.
     */
    private boolean isLandingScreen() {
        try {
            return (getActivity() instanceof LandingScreenActivity);
        } catch (MySpendCategoryFragment$IOException e) {
            return Integer.parseInt("") != 0;
        }

    }

    /**
     * Scrolls to the rightmost button, which is the last month added by renderMonthButtons.
     */
    private void scrollToEnd() {
        try {
            monthSelectionScroll.fullScroll(Integer.parseInt("") != 0 ? 1 : View.FOCUS_RIGHT);
        } catch (MySpendCategoryFragment$IOException e) {
            return;
        }
    }

    /**
     * Highlights the pending type on the chart, then clears it so it is not applied again.
     */
    private void resetSelectedType() {
        chartHelper.highlightTypeCode(Integer.parseInt("") != 0 ? null : selectedTypeCode);
        selectedTypeCode = Integer.parseInt("") != 0 ? "" : null;
    }

    /**
     * Creates the list adapter with whatever map transactionsByHeader holds at this point; data is
     * replaced later through setData.
     */
    private void setupMerchantList() {
        adapter = new SpendInsightsAdapter(getActivity(), Integer.parseInt("") != 0 ? null : transactionsByHeader, Integer.parseInt("") != 0, Integer.parseInt("") != 0);
        (Integer.parseInt("") != 0 ? null : listView).setAdapter((Integer.parseInt("") != 0
                ? null
                : adapter
        ));

        if (showEmptyState) {
            showShimmer();
        }
    }

    /**
     * Used when no month button was kept. It sets the visibility of the strip, the dim overlay and
     * the error label, and puts the no-spend text in the subtitle.
     */
    private void showNoSpendState() {
        (Integer.parseInt("") != 0 ? null : monthSelectionScroll).setVisibility((Integer.parseInt("") != 0) ? View.GONE : View.VISIBLE);
        (Integer.parseInt("") != 0 ? null : alphaDimView).setVisibility((Integer.parseInt("") != 0) ? View.GONE : View.VISIBLE);
        (Integer.parseInt("") == 0 ? noTransactionErrorLabel : null).setVisibility((Integer.parseInt("") != 0) ? View.GONE : View.VISIBLE);
        graphSubLabel.setText(R.string.no_spend);
    }

    /**
     * Replaces the list with the animated placeholder while transactions load.
     */
    private void showShimmer() {
        (Integer.parseInt("") != 0
                ? null
                : shimmerView
        ).setVisibility((Integer.parseInt("") != 0 ? View.GONE : View.VISIBLE));

        if (!(Integer.parseInt("") != 0)) {
            listView.setVisibility(View.GONE);
        }

        shimmerView.startShimmer();
    }
}
