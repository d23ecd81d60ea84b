/*
 * Tests the spend dashboard's pieces one by one. The trend tests build data with AmountFormatter,
 * the pie tests drive SpendPieChartPresenter on a real PieChart with a listener that collects the
 * merchant insights it selects, and the fragment, pager and loader tests host their subjects in
 * Robolectric activities. The month and merchant helpers create insights that carry only a date or
 * a type code plus a total spend.
 */
package com.beltera.mcs.spendinsights.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.beltera.mcs.R;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.adapter.SpendInsightsPagerAdapter;
import com.beltera.mcs.spendinsights.controller.SpendInsightsLoader;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsRefreshListener;
import com.beltera.mcs.spendinsights.model.AggregatedInsights;
import com.beltera.mcs.spendinsights.model.Insights;
import com.beltera.mcs.spendinsights.model.MerchantTypeInsight;
import com.beltera.mcs.spendinsights.model.MonthlyInsight;
import com.beltera.mcs.spendinsights.model.PerCardInsight;
import com.beltera.mcs.spendinsights.model.TrendGraphData;
import com.beltera.mcs.spendinsights.view.SpendWhenFragment;
import com.ondot.graph.myspend.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The spend of the home dashboard: the months of the trend, the merchant-type pie, the tabs' pager and the loader of its data. */
@RunWith(RobolectricTestRunner.class)
public class SpendInsightsChartTest {

    /**
     * Builds a month that has only its year, month number and total spend set.
     */
    private static MonthlyInsight month(int year, int number, float spend) {
        MonthlyInsight insight = new MonthlyInsight();
        insight.setYear(year);
        insight.setMonthNumber(number);
        Insights insights = new Insights();
        insights.setTotalSpend(spend);
        insight.setInsights(insights);
        return insight;
    }

    /**
     * Builds a merchant-type insight that has only a type code and a total spend.
     */
    private static MerchantTypeInsight merchant(String typeCode, float spend) {
        MerchantTypeInsight insight = new MerchantTypeInsight();
        insight.setTypeCode(typeCode);
        Insights insights = new Insights();
        insights.setTotalSpend(spend);
        insight.setInsights(insights);
        return insight;
    }

    /** The merchant-type pie's presenter on the chart; the merchant types that it selects go to the list. */
    private static SpendPieChartPresenter pie(PieChart chart, List<MerchantTypeInsight> selected) {
        SpendPieChartPresenter presenter = new SpendPieChartPresenter(RuntimeEnvironment.getApplication());
        presenter.setChart(chart);
        // Month selections are ignored; each merchant insight the presenter reports is appended to
        // selected, in order.
        presenter.setMerchantListener(new InsightsActionListener() {
            @Override
            public void onMonthSelected(boolean showProgress, MonthlyInsight monthlyInsight) {
            }

            @Override
            public void onMerchantInsight(MerchantTypeInsight merchantTypeInsight) {
                selected.add(merchantTypeInsight);
            }
        });
        return presenter;
    }

    @Test
    public void trendListsTheMonthsOldestFirstAndScalesToTheHighestSpend() {
        AggregatedInsights all = new AggregatedInsights();
        // The months are given out of order: March 2024, December 2023, January 2024.
        all.setMonthlyInsights(new ArrayList<>(Arrays.asList(month(2024, 3, 120f), month(2023, 12, -40f), month(2024, 1, 75f))));
        TrendGraphData graph = AmountFormatter.buildTrendGraph(all);
        // Ordering by year and then month gives December 2023, January 2024, March 2024, so the
        // month numbers read 12, 1, 3; sorting by month number alone would have given 1, 3, 12.
        assertEquals(Arrays.asList(12, 1, 3), Arrays.asList(graph.getMonthlyInsights().get(0).getMonthNumber(),
                graph.getMonthlyInsights().get(1).getMonthNumber(), graph.getMonthlyInsights().get(2).getMonthNumber()));
        // The y values follow the same oldest-first order, and the refund month's -40 stays in the
        // trend.
        assertEquals(Arrays.asList(-40f, 75f, 120f), graph.getYAxisGraphValues());
        // The highest total spend is the March value of 120, which is what the graph scales to.
        assertEquals(120f, graph.getHighestTotalSpend(), 0f);
        assertFalse(graph.isDefaultValue());

        PerCardInsight card = new PerCardInsight();
        card.setCardReferenceId(7);
        card.setMonthlyInsights(Collections.singletonList(month(2024, 2, 10f)));
        // getCardSummary picks the card whose reference id is 7, giving its one month.
        assertEquals(1, AmountFormatter.getCardSummary(7, Collections.singletonList(card)).getMonthlyInsights().size());
        // An id with no matching card gives the default graph, as a null aggregate does below.
        assertTrue(AmountFormatter.getCardSummary(8, Collections.singletonList(card)).isDefaultValue());
        assertTrue(AmountFormatter.buildTrendGraph(null).isDefaultValue());
    }

    @Test
    public void pieDrawsOneSlicePerSpendingMerchantTypeAndSelectsTheFirst() {
        PieChart chart = new PieChart(RuntimeEnvironment.getApplication());
        List<MerchantTypeInsight> selected = new ArrayList<>();
        SpendPieChartPresenter presenter = pie(chart, selected);
        // configureChart runs before any data is set; the insights that follow are drawn by
        // updateChart.
        presenter.configureChart();
        MerchantTypeInsight food = merchant("FOOD", 30f);
        // REFUND has a negative spend and sits between two spending types, and FOOD comes first in
        // the list.
        presenter.setMerchantInsights(Arrays.asList(food, merchant("REFUND", -5f), merchant("FUEL", 20f)));
        presenter.updateChart();

        // getValueColor reads 2 here, one for each spending type, and 1 for the empty month below.
        assertEquals(2, chart.getData().getDataSetByIndex(0).getValueColor());
        // Without the refund, FOOD is entry 0 and FUEL is entry 1.
        assertEquals("FUEL", chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getLabel());
        // Drawing the chart selects slice 0 and reports it to the listener, so the first insight
        // received is the FOOD object itself.
        assertEquals(0, chart.getSelectedIndex());
        assertSame(food, selected.get(0));
        // A type code that has a slice can be highlighted.
        assertTrue(presenter.highlightTypeCode("FUEL"));
        assertFalse(presenter.highlightTypeCode("TRAVEL"));
        // A type code with no slice returns false and also clears the selection, so the index
        // drops to -1.
        assertEquals(-1, chart.getSelectedIndex());
    }

    @Test
    public void aMonthWithNoSpendShowsOneEmptySlice() {
        PieChart chart = new PieChart(RuntimeEnvironment.getApplication());
        List<MerchantTypeInsight> selected = new ArrayList<>();
        SpendPieChartPresenter presenter = pie(chart, selected);
        // A month whose single merchant type has zero spend; configureChart is not called in this
        // test, so updateChart alone builds the data.
        presenter.setMerchantInsights(Collections.singletonList(merchant("FOOD", 0f)));
        presenter.updateChart();

        // The pie still draws one slice, so the chart is never left without data.
        assertEquals(1, chart.getData().getDataSetByIndex(0).getValueColor());
        // Instead of the FOOD entry that was given, the listener receives an insight marked empty
        // that has no type code.
        assertTrue(selected.get(0).getInsights().isEmptyValue());
        assertNull(selected.get(0).getTypeCode());
    }

    @Test
    public void theWhenTabOfASingleMonthPreselectsThatMonth() {
        AggregatedInsights all = new AggregatedInsights();
        MonthlyInsight march = month(2024, 3, 120f);
        all.setMonthlyInsights(new ArrayList<>(Collections.singletonList(march)));
        // With a single month the graph has a single x-axis label, at index 0.
        TrendGraphData graph = AmountFormatter.buildTrendGraph(all);
        // The fragment is added with commitNow, so it has its view before the assertions run.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SpendWhenFragment().setup(graph, null, false)).commitNow();

        assertSame(march, ua.f_2.j().a());
        assertEquals(graph.getXAxisLabelValues().get(0), ua.f_2.k());
    }

    @Test
    public void theWhenTabListsTheTappedMonthAndBindsItsTransactionsUntilTheirDate() {
        AggregatedInsights all = new AggregatedInsights();
        MonthlyInsight march = month(2024, 3, 120f);
        all.setMonthlyInsights(new ArrayList<>(Collections.singletonList(march)));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // setup is given the trend graph, null and false, and returns the fragment, which is then
        // added with commitNow.
        SpendWhenFragment when = new SpendWhenFragment().setup(AmountFormatter.buildTrendGraph(all), null, false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, when).commitNow();
        OndotTransaction coffee = new OndotTransaction();
        coffee.setTransMerchant("Corner Cafe");

        // Tapping March with progress shown, then loading the month's transactions: one
        // transaction whose only field set is its merchant.
        when.onInsightSelected(true, march);
        when.onTransactionsLoaded(Collections.singletonList(coffee), 3, null);
        // Idling the main looper runs the work the fragment posted, so the list has its month row
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView list = host.findViewById(R.id.spend_list);
        View row = list.getChildAt(0);
        // The group row shows March's total of 120 as dollars with two decimals.
        assertEquals("$120.00", ((TextView) row.findViewById(R.id.txtAmount)).getText().toString());

        // The list hands the month's row back to bind a transaction into; the date's hidden format
        // (DateUtils.formatLocalized) stops the binding after the merchant.
        assertThrows(NumberFormatException.class, () -> list.getExpandableListAdapter().getChildView(0, 0, true, row, list));
        assertEquals("Corner Cafe", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
    }

    /** The home dashboard's activity, told of the accounts, cards and call numbers the loader reads. */
    public static class InsightsHost extends FragmentActivity implements InsightsRefreshListener {
        /**
         * Collects every object passed to onDataLoaded, in arrival order, so that the loader test
         * can count deliveries.
         */
        final List<Object> loaded = new ArrayList<>();

        @Override
        public void onDataLoaded(int dataKey, Object data) {
            loaded.add(data);
        }
    }

    @Test
    public void theDashboardsPagerAddsItsWhenAndWherePagesSideBySide() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewGroup pages = host.findViewById(android.R.id.content);
        // The pager gets the plain activity and the true flag; every other argument is null.
        SpendInsightsPagerAdapter adapter = new SpendInsightsPagerAdapter(host, null, null, null, null, true, null);

        // The calls follow the PagerAdapter order of startUpdate, instantiateItem and
        // finishUpdate, and isAdded is checked only after the last of them.
        adapter.startUpdate(pages);
        // Positions 1 and 2 are the two pages the test names when and where; position 0 is never
        // built.
        Object when = adapter.instantiateItem(pages, 1);
        Object where = adapter.instantiateItem(pages, 2);
        adapter.finishUpdate(pages);

        // The two positions must give two distinct fragments, and both must be attached to the
        // host.
        assertNotSame(when, where);
        assertTrue(((Fragment) when).isAdded() && ((Fragment) where).isAdded());
    }

    @Test
    public void theLoadersCursorStaysOpenForItToDeliverAgain() {
        // The host is only created, not started; that is enough for the loader calls below.
        InsightsHost host = Robolectric.buildActivity(InsightsHost.class).create().get();
        SpendInsightsLoader insights = new SpendInsightsLoader();
        insights.attachFragment(host);
        // After attachFragment, the host's LoaderManager is asked for the loader with id 3, and
        // that loader is the one passed on to onLoadFinished.
        Loader<Cursor> callNumbers = LoaderManager.getInstance(host).getLoader(3);
        // An empty two-column cursor is enough, since only its open state and the number of
        // deliveries are checked.
        MatrixCursor cursor = new MatrixCursor(new String[] {"name", "label"});

        insights.onLoadFinished(callNumbers, cursor);
        // The cursor must still be open after the first delivery, so that the same cursor can be
        // delivered a second time.
        assertFalse(cursor.isClosed());
        insights.onLoadFinished(callNumbers, cursor);
        // Each of the two deliveries must reach onDataLoaded, giving two entries.
        assertEquals(2, host.loaded.size());
    }
}
