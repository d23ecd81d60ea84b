package com.beltera.mcs.views.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.views.dynamiclink.DynamicLinkGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TransactionDetailUIHelperTest {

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
        helper.initialize(null, top, bottom, views, places);

        assertSame(memo, views.get("MEMO"));
        assertEquals("BOTTOM", places.get("TAGS"));
        // A dynamic link group, a section below and an unknown name do not count
        assertEquals(1, helper.getTopSectionCount(Arrays.asList(group("memo"), group("TAGS"), group("offers"), null)));
        assertEquals(TransactionDetailUIHelper.TRANSACTION_DETAIL_STATIC_SECTIONS.UNKNOWN,
                TransactionDetailUIHelper.TRANSACTION_DETAIL_STATIC_SECTIONS.fromName("offers"));
    }
}
