/*
 * Builds a link group from a banner link and a row link and renders it into a LinearLayout through
 * DynamicLinkRenderer. It gathers the visible texts with a recursive walk, clicks the second
 * child, and hands the tapped link to DynamicLinkHandler, waiting on a latch until it resolves. A
 * second test saves link data twice through DynamicLinkStore and reads the stored JSON back. Both
 * tests take their activity from the class rule, which is set up before any test body runs.
 */
package com.beltera.mcs.views.dynamiclink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.controller.CardApiStandIn;
import com.beltera.mcs.utils.JsonUtils;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkRenderer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Server-driven links on a page (as CardDetailBaseActivity renders its link groups): a banner and an action
 * row show their labels; tapping the row hands its link to the page's listener, and the link's pre-action
 * API call (DynamicLinkHandler, as BaseActivity hands a tapped link on) goes to the card API stand-in
 * before the link is resolved.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicLinkJobTest {

    /**
     * A class rule, so one CardApiStandIn serves both tests here. Its endPoint is the base that
     * the row's API call points at.
     */
    @ClassRule
    public static final CardApiStandIn standIn = new CardApiStandIn();

    /**
     * Collects text from each visible TextView, depth first and in child order. A hidden TextView
     * adds nothing and is never walked into. A ViewGroup is walked whatever its own visibility, so
     * a visible TextView inside a hidden group still counts.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void aTappedRowRunsItsApiCallAndIsResolved() throws Exception {
        Activity activity = standIn.activity();
        // The theme is set before rendering so the link views built from it can resolve theme
        // attributes.
        activity.setTheme(R.style.CardApp_Theme);
        DynamicLink banner = new DynamicLink();
        banner.setLinkType("BANNER");
        banner.setLinkLabel1("Travel soon?");
        banner.setLinkDescription("Tell us where you go");
        DynamicLink row = new DynamicLink();
        row.setLinkType("ROW");
        row.setLinkLabel1("Lock my card");
        DynamicLinkActionAPICall call = new DynamicLinkActionAPICall();
        call.setActionLinkURL(standIn.endPoint + "/sendAlert");
        // The pre-action call points at the sendAlert path under the rule's endPoint and carries
        // this JSON, encoded as UTF-8 bytes, as its post parameters.
        call.setPostParams("{\"cardId\":\"4002\"}".getBytes(StandardCharsets.UTF_8));
        DynamicLinkAction preAction = new DynamicLinkAction();
        preAction.setDynamicLinkActionAPICall(call);
        row.setPreAction(preAction);
        DynamicLinkGroup group = new DynamicLinkGroup();
        group.setName("CARD_ACTIONS");
        group.setEnabled(true);
        group.setLinks(Arrays.asList(banner, row));

        LinearLayout page = new LinearLayout(activity);
        List<DynamicLink> tapped = new ArrayList<>();
        // Each rendered link becomes one child of page, in list order. tapped::add is the listener
        // that receives any link the user taps.
        DynamicLinkRenderer.getInstance().render(activity, 0, false, false, page, group, tapped::add);
        List<String> shown = new ArrayList<>();
        texts(page, shown);
        // Two links give two children, so child 1, clicked below, is the ROW link.
        assertEquals(2, page.getChildCount());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Travel soon?", "Lock my card")));

        page.getChildAt(1).performClick();
        assertSame(row, tapped.get(0));

        // handle may finish on another thread, so the test waits up to ten seconds on the latch
        // instead of asserting at once. onLinkError does nothing here, so a failed call shows only
        // as the wait timing out and the assertion failing.
        CountDownLatch resolved = new CountDownLatch(1);
        List<Boolean> loading = new ArrayList<>();
        DynamicLinkHandler.getInstance().handle(activity, tapped.get(0), new DynamicLinkHandler.LinkCallback() {
            public void onLinkResolved() { resolved.countDown(); }
            public void onLinkError(String message) { }
            public void onLoadingChanged(boolean isLoading) { loading.add(isLoading); }
        });
        assertTrue(resolved.await(10, TimeUnit.SECONDS));
        // Loading must be turned on once and then off once, in that order, around the pre-action
        // call.
        assertEquals(Arrays.asList(true, false), loading);
    }

    /** Link data saved over stored data whose first page is empty is kept (the keys are hidden, so ""). */
    @Test
    public void newLinkDataReplacesStoredDataWithoutAPage() throws Exception {
        // Both saves use the same context, so the second save meets the data the first one stored.
        // The stored JSON must then contain the second save's banner text.
        Context context = standIn.activity();
        DynamicLinkStore store = DynamicLinkStore.getInstance();
        store.saveLinks(context, JsonUtils.parseJsonMap("{\"\":[{\"\":{}}]}"));
        store.saveLinks(context, JsonUtils.parseJsonMap("{\"\":[{\"\":{\"banner\":\"Travel soon?\"}}]}"));
        assertTrue(store.getStoredJson(context), store.getStoredJson(context).contains("Travel soon?"));
    }
}
