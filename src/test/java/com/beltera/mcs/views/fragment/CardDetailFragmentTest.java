package com.beltera.mcs.views.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.R;
import com.beltera.mcs.model.OndotCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * The card screen as the host app holds it: the user turns to the second of two cards and turns it
 * on until they turn it off, then turns the first one off; declining leaves a card as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class CardDetailFragmentTest {

    private static OndotCard card(String id, String on) {
        OndotCard card = new OndotCard();
        card.setcardId(id);
        card.setIsCardOn(on);
        return card;
    }

    private static CardDetailFragment showCards(OndotCard... cards) throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CardDetailFragment fragment = new CardDetailFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View progress = fragment.getView().findViewById(R.id.card_detail_progress);
        for (int i = 0; i < 200 && progress.getVisibility() == View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        fragment.cards.addAll(Arrays.asList(cards));
        fragment.showCardDetails(cards[0]);
        return fragment;
    }

    private static void answer(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void turnsTheCardShownOnOrOffAfterTheUserConfirms() throws InterruptedException {
        OndotCard first = card("4001", "1");
        OndotCard second = card("4002", "0");
        CardDetailFragment fragment = showCards(first, second);
        assertTrue(fragment.toggleButtonView.isChecked());

        new CardPageChangeListener(fragment).onPageSelected(1);
        assertEquals(1, fragment.currentPage);
        assertFalse(fragment.toggleButtonView.isChecked());

        fragment.toggleButtonView.setChecked(true);
        answer(R.ViewIds.button3);
        assertEquals("1", second.getisCardOn());

        new CardPageChangeListener(fragment).onPageSelected(0);
        fragment.toggleButtonView.setChecked(false);
        answer(R.ViewIds.button1);
        assertEquals("0", first.getisCardOn());
        assertFalse(fragment.toggleButtonView.isChecked());
    }

    @Test
    public void decliningPutsTheSwitchBackAndKeepsTheCard() throws InterruptedException {
        OndotCard card = card("4001", "1");
        CardDetailFragment fragment = showCards(card);

        fragment.toggleButtonView.setChecked(false);
        answer(R.ViewIds.button2);

        assertEquals("1", card.getisCardOn());
        assertTrue(fragment.toggleButtonView.isChecked());
    }
}
