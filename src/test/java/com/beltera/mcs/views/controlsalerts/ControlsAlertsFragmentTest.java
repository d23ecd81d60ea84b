/*
 * Builds ControlAlertData from a bitmap with chosen auth and alert bits plus an alert state. It
 * hosts a ControlsAlertsFragment of either type in a fresh activity and reads the summary text of
 * one of its rows. Both tests go through the card and summary helpers. Each summary call builds
 * its own activity, so no two pages share views.
 */
package com.beltera.mcs.views.controlsalerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.R;
import com.beltera.mcs.model.CardSummary;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertBitmap;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertData;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertDynamicAttributeValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The controls and alerts pages of a card: each page lists the location, transaction type,
 * merchant type and spend-limit rows from the card's bitmaps.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlsAlertsFragmentTest {

    /**
     * The two ints fill the bitmap as given. The dynamic attribute values and the card summary are
     * empty new objects, and the boolean and alert state are passed to the constructor unchanged.
     */
    private static ControlAlertData card(int authBits, int alertBits, int alertState) {
        ControlAlertBitmap bitmap = new ControlAlertBitmap();
        bitmap.setAuthEnabledBitmap(authBits);
        bitmap.setAlertEnabledBitmap(alertBits);
        return new ControlAlertData(bitmap, new ControlAlertDynamicAttributeValue(), new CardSummary(), false, alertState);
    }

    private static String summary(ControlsAlertsFragment.Type type, ControlAlertData data, int row) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ControlsAlertsFragment page = ControlsAlertsFragment.newInstance(type, "f0", data);
        // commitNow attaches the fragment at once, so getView is already available on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        LinearLayout rows = page.getView().findViewById(R.id.controls_alerts_rows);
        // Every page must have exactly four rows, and this is checked before any row index is
        // read.
        assertEquals(4, rows.getChildCount());
        return ((TextView) rows.getChildAt(row).findViewById(R.id.controls_alerts_row_summary)).getText().toString();
    }

    @Test
    public void theControlsPageNamesTheLocationsThatAreBlocked() {
        // (1 << 5) | (1 << 7) is 32 + 128 = 160 in the auth bitmap. With it, the first row's
        // summary must contain both the my-region and block-international titles. With an all-zero
        // bitmap, the second row shows the disabled text.
        String location = summary(ControlsAlertsFragment.Type.CONTROLS, card((1 << 5) | (1 << 7), 0, 0), 0);
        // An activity that is built but not set up is enough to resolve string resources.
        FragmentActivity context = Robolectric.buildActivity(FragmentActivity.class).get();
        assertTrue(location.contains(context.getString(R.string.title_my_region)));
        assertTrue(location.contains(context.getString(R.string.title_block_international)));
        assertEquals(context.getString(R.string.disabled), summary(ControlsAlertsFragment.Type.CONTROLS, card(0, 0, 0), 1));
    }

    @Test
    public void anAlertThatIsOffSaysSoOnlyWhileTheCardsAlertsAreOn() {
        FragmentActivity context = Robolectric.buildActivity(FragmentActivity.class).get();
        // The bitmaps are all zero in every case, so only the alert state changes the result.
        // State 1 gives the first row the disabled text. State 0 leaves the first row empty, and
        // state 2 leaves the third row empty.
        assertEquals(context.getString(R.string.disabled), summary(ControlsAlertsFragment.Type.ALERTS, card(0, 0, 1), 0));
        assertEquals("", summary(ControlsAlertsFragment.Type.ALERTS, card(0, 0, 0), 0));
        assertEquals("", summary(ControlsAlertsFragment.Type.ALERTS, card(0, 0, 2), 2));
    }
}
