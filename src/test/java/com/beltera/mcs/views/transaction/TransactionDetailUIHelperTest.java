/*
 * Covers three transaction detail pieces in turn. TransactionDetailUIHelper is initialised with a
 * top and a bottom layout and two maps, which it fills with section views and places, and is then
 * asked to count top sections. TransactionTypePagerAdapter is put on a ViewPager in a running
 * activity, its pages are made again, and rows are handed to one page. MapViewFragment's
 * TouchableWrapper receives a down event and an up event, and its listener's calls are recorded.
 */
package com.beltera.mcs.views.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.R;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.transaction.custom.MapViewFragment;
import com.beltera.mcs.views.dynamiclink.DynamicLinkGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TransactionDetailUIHelperTest {

    /**
     * A group that has only a name, used to feed section names to getTopSectionCount.
     */
    private static DynamicLinkGroup group(String name) {
        DynamicLinkGroup group = new DynamicLinkGroup();
        group.setName(name);
        return group;
    }

    @Test
    public void fixedSectionsAreFoundAboveOrBelowAndOnlyTheOnesAboveCount() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout top = new LinearLayout(context);
        LinearLayout bottom = new LinearLayout(context);
        View memo = new View(context);
        memo.setId(R.id.memo_panel);
        top.addView(memo);
        View tags = new View(context);
        tags.setId(R.id.tag_panel);
        bottom.addView(tags);

        Map<String, View> views = new HashMap<>();
        Map<String, String> places = new HashMap<>();
        TransactionDetailUIHelper helper = TransactionDetailUIHelper.getInstance();
        // The helper fills views and places from the two layouts. The first argument is null here,
        // and initialisation still completes.
        helper.initialize(null, top, bottom, views, places);

        // The memo panel found in top is stored under MEMO. The tag panel in bottom is recorded
        // with the place BOTTOM.
        assertSame(memo, views.get("MEMO"));
        assertEquals("BOTTOM", places.get("TAGS"));
        // A dynamic link group, a section below and an unknown name do not count
        assertEquals(1, helper.getTopSectionCount(Arrays.asList(group("memo"), group("TAGS"), group("offers"), null)));
        // The list given to getTopSectionCount above ends with a null entry, which the count must
        // pass over without failing. fromName returns UNKNOWN for a name that matches no section.
        assertEquals(TransactionDetailUIHelper.TRANSACTION_DETAIL_STATIC_SECTIONS.UNKNOWN,
                TransactionDetailUIHelper.TRANSACTION_DETAIL_STATIC_SECTIONS.fromName("offers"));
    }

    @Test
    public void transactionsGoToTheTabShownAfterItsPageIsMadeAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(R.id.pager_transactions);
        activity.setContentView(pager);
        TransactionTypePagerAdapter adapter = new TransactionTypePagerAdapter(activity, false, activity.getSupportFragmentManager(), false);
        pager.setAdapter(adapter);
        // Idling the main looper lets pending main-thread work run, such as the adapter's fragment
        // transactions, so the pages exist before the change.
        shadowOf(Looper.getMainLooper()).idle();
        // Every page is made again on a data set change
        adapter.notifyDataSetChanged();
        // Idled again so the pages made on the change are in place before any rows are handed
        // over.
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<BaseActivity.ViewItem> rows = new ArrayList<>();
        rows.add(new BaseActivity.ViewItem() {
            public boolean isEnabled() { return true; }
            public boolean isPressed() { return false; }
            public boolean isVisible() { return true; }
            public boolean isSelected() { return false; }
            public View getView() { return new View(activity); }
        });
        // The rows go to index 1. The first fragment in the manager is then read and must show
        // exactly the one row given.
        adapter.setFragmentItems(1, rows);
        // The page's root view is a ListView, so its adapter count equals the number of rows set.
        ListView shown = (ListView) activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(1, shown.getAdapter().getCount());
    }

    @Test
    public void theMapsListenerIsToldATouchStartsAndEnds() {
        MapViewFragment map = new MapViewFragment();
        List<Boolean> touched = new ArrayList<>();
        // touched::add records each boolean the listener receives, in order.
        map.setListener(touched::add);
        // TouchableWrapper is an inner class, so it is made from a fragment instance with map.new.
        // The fragment itself is never attached.
        MapViewFragment.TouchableWrapper wrapper = map.new TouchableWrapper(RuntimeEnvironment.getApplication());
        // obtain takes down time, event time, action, x, y and meta state. The down comes at time
        // 0 and the up at time 10, both at 5, 5.
        wrapper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        wrapper.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        // A down must report true and an up must report false, one call each.
        assertEquals(Arrays.asList(true, false), touched);
    }
}
