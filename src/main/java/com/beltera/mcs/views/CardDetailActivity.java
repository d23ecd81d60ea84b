/*
 * Loads every card from CardsProvider through a CursorLoader and shows the cards in a pager. It
 * binds the selected card's on/off state to a switch and status line. selectedCardIndex ties the
 * pager, the switch and the remove row together. Flipping the switch opens a confirmation whose
 * callback is a toggle task, and applyCardToggle sends the change through the controller.
 * onUpdateComplete then reloads the cards. toggleListenerSuppressed lets bindCard move the switch
 * without asking for confirmation.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.adapters.CardDetailPagerAdapter;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.controller.DashboardController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.views.cards.CardCursorReader;
import com.beltera.mcs.widgets.CustomPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.AgentHooks;

/**
 * The card screen drawn by the activity itself (CardDetailFragmentActivity holds the fragment
 * form): the pager of cards, the on/off switch (now or until the user turns it off), removing a
 * card from the list and the location preference.
 */
public class CardDetailActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /** Told which card the user turned to. */
    public interface CardSelectionListener {
        /**
         * Receives the context and the card list.
         */
        void onCardsSelected(Context context, List<OndotCard> cards);
    }

    /**
     * The loader id used by refreshCards; restarting the same id replaces the previous load.
     */
    private static final int CARDS_LOADER = 10;

    /**
     * Cleared on every page change by onPageChanged.
     */
    final List<Integer> scrollStates = new ArrayList<>();
    boolean pageSwiped;
    /**
     * Replaced with a new list on each load. It is handed to the adapter again through setCards
     * rather than mutated in place.
     */
    List<OndotCard> cards = new ArrayList<>();
    CardSelectionListener cardSelectionListener;
    int selectedCardIndex;
    CompoundButton cardToggle;

    /**
     * A one-shot flag: the next onCheckedChanged call consumes it and returns without acting.
     */
    private boolean toggleListenerSuppressed;
    /**
     * Mirrors whether the rows view is shown, so updateCardControls knows when to reopen it.
     */
    private boolean detailsShown = true;
    private ViewPager pager;
    private CardDetailPagerAdapter pagerAdapter;
    private CustomPageIndicator pageIndicator;
    private TextView statusView;
    private TextView emptyView;
    private View progressView;
    private View rowsView;

    @Override
    public void loadData() {
        View content = getLayoutInflater().inflate(R.layout.fragment_card_detail, null);
        setContentView2(content);
        pager = content.findViewById(R.id.card_detail_pager);
        pageIndicator = content.findViewById(R.id.card_detail_indicator);
        cardToggle = content.findViewById(R.id.card_detail_toggle);
        statusView = content.findViewById(R.id.card_detail_status);
        emptyView = content.findViewById(R.id.card_detail_empty);
        progressView = content.findViewById(R.id.card_detail_progress);
        rowsView = content.findViewById(R.id.card_detail_rows);
        // The adapter starts with the empty initial list; it receives loaded cards later.
        pagerAdapter = new CardDetailPagerAdapter(this, cards);
        pager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(pager);
        // Page swipes reach the activity through CardPageChangeListener, which is given this
        // activity.
        pageIndicator.setOnPageChangeListener(new CardPageChangeListener(this));
        cardToggle.setOnCheckedChangeListener(this);
        // Every action row is hidden first.
        for (int id : new int[]{R.id.row_transaction_controls, R.id.row_merchant_controls, R.id.row_location_controls,
                R.id.row_additional_alerts, R.id.row_travel_plan, R.id.row_card_on_file, R.id.row_email_settings,
                R.id.row_set_default, R.id.row_remove_card, R.id.row_card_preferences}) {
            content.findViewById(id).setVisibility(View.GONE);
        }
        // Only remove-card and card-preferences are shown again, and only these two get this
        // activity as their click handler.
        for (int id : new int[]{R.id.row_remove_card, R.id.row_card_preferences}) {
            content.findViewById(id).setVisibility(View.VISIBLE);
            AgentHooks.setOnClickListener(content.findViewById(id), this);
        }
    }

    @Override
    public void setupViews() {
        // Reuses a controller already set on the base class, and creates one bound to this
        // activity only when none exists.
        if (controller == null) {
            controller = new DashboardController(this, this);
        }
        // Starts the first load; the cards arrive in onLoadFinished.
        refreshCards();
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries all rows and columns of the cards URI, with no selection and no sort order.
        return new CursorLoader(this, CardsProvider.CONTENT_URI, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onLoadFinished2(loader, (Cursor) data);
    }

    public void onLoadFinished2(Loader<Cursor> loader, Cursor cursor) {
        super.onLoadFinished(loader, cursor);
        progressView.setVisibility(View.GONE);
        // A null cursor is treated as no cards.
        cards = cursor == null ? new ArrayList<>() : CardCursorReader.readCards(cursor, this, null);
        pagerAdapter.setCards(cards);
        pageIndicator.updateIndicators();
        if (cards.isEmpty()) {
            // With no cards, the empty message is shown and the method returns before any card is
            // indexed.
            onListEmptied(null);
            return;
        }
        emptyView.setVisibility(View.GONE);
        rowsView.setVisibility(View.VISIBLE);
        // Clamps the saved index to the new list. For example, index 3 with two cards gives min(3,
        // 1) = 1, and showCardAt stores that value, so the get below stays in range.
        showCardAt(Math.min(selectedCardIndex, cards.size() - 1));
        bindCard(cards.get(selectedCardIndex));
    }

    /** Reads the cards from the provider again. */
    void refreshCards() {
        progressView.setVisibility(View.VISIBLE);
        // Shows progress until onLoadFinished2 hides it again.
        LoaderManager.getInstance(this).restartLoader(CARDS_LOADER, null, this);
    }

    /** Forgets the page shown, so the first card is shown next. */
    void resetCardState() {
        selectedCardIndex = 0;
    }

    void setCurrentPage(int index) {
        // Passing false jumps to the page without a scroll animation.
        pager.setCurrentItem(index, false);
    }

    void onPageChanged(int index) {
        scrollStates.clear();
    }

    boolean hasCardSelectionListener() {
        return cardSelectionListener != null;
    }

    void showCardDetails(boolean shown) {
        detailsShown = shown;
        rowsView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    void refreshCardView() {
        pageIndicator.updateIndicators();
        showCardDetails(true);
    }

    void showCardAt(int index) {
        selectedCardIndex = index;
        setCurrentPage(index);
    }

    /** Shows the on/off state of the card in the switch and the status line. */
    void bindCard(OndotCard card) {
        // Any value other than the string "0", null included, counts as on. For example, "1" means
        // on and "0" means off.
        boolean on = !"0".equals(card.getisCardOn());
        // setChecked calls the listener only when the checked state changes, so the flag is raised
        // only then. Example: the switch is checked and the card is on, so the flag stays false
        // and no callback fires.
        setToggleListenerSuppressed(cardToggle.isChecked() != on);
        cardToggle.setChecked(on);
        statusView.setText(on ? R.string.app_cards_cardOn_text : R.string.app_cards_cardOff_text);
    }

    void updateCardControls(boolean enabled, boolean changedPages) {
        cardToggle.setEnabled(enabled);
        // Turning to another page reopens rows that were hidden.
        if (changedPages && !detailsShown) {
            showCardDetails(true);
        }
    }

    void setToggleListenerSuppressed(boolean suppressed) {
        toggleListenerSuppressed = suppressed;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // A change made by bindCard is swallowed here instead of asking the user.
        if (toggleListenerSuppressed) {
            toggleListenerSuppressed = false;
            return;
        }
        if (cards.isEmpty()) {
            return;
        }
        OndotCard card = cards.get(selectedCardIndex);
        // Turning on uses ToggleCardUntilOffTask and turning off uses ToggleCardTask. Each task
        // gets the switch and the card, and acts as the dialog callback.
        showAlertDialog(checked ? new ToggleCardUntilOffTask(this, button, true, card) : new ToggleCardTask(this, button, false, card),
                getString(R.string.app_appName_value),
                getString(checked ? R.string.app_cards_turnOnConfirm_text : R.string.app_cards_turnOffConfirm_text),
                getString(R.string.app_global_ok_text), getString(R.string.app_global_cancel_text), null);
    }

    /** Keeps the new on/off state of a card on this screen. */
    void saveCard(OndotCard card) {
        // Matches by card id; a card with a null id is never replaced. Every matching entry is
        // replaced, and the passed card is bound even when nothing matched.
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getcardId() != null && cards.get(i).getcardId().equals(card.getcardId())) {
                cards.set(i, card);
            }
        }
        bindCard(card);
    }

    /** Sends the card's new on/off state; the option tells for how long. */
    void applyCardToggle(OndotCard card, boolean on, String option) {
        Map<String, Object> params = new HashMap<>();
        // The option, the on/off value and the card id go into the request under keys from
        // XorIntKeyStringDecoder, and the action name comes from there too.
        params.put(XorIntKeyStringDecoder.decode(29, ""), option);
        params.put(XorIntKeyStringDecoder.decode(67, ""), on);
        params.put(XorIntKeyStringDecoder.decode(6, ""), card.getcardId());
        // Progress stays visible until a later load finishes in onLoadFinished2.
        progressView.setVisibility(View.VISIBLE);
        controller.dispatch(XorIntKeyStringDecoder.decode(4, ""), params);
    }

    /** The last card was taken off the list: the message of the key (or "no cards") is shown. */
    void onListEmptied(String messageKey) {
        // A null key skips the lookup, and a null or empty lookup falls back to the no-cards text.
        String message = messageKey == null ? null : AssetStrings.lookupMessage(this, messageKey, null);
        emptyView.setText(message == null || message.isEmpty() ? getString(R.string.app_cards_noCards_text) : message);
        emptyView.setVisibility(View.VISIBLE);
        rowsView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // With no cards, clicks do nothing, so selectedCardIndex is only used while the list has
        // entries.
        if (cards.isEmpty()) {
            return;
        }
        if (v.getId() == R.id.row_remove_card) {
            // The task receives the current list and index. After its positive step, the index
            // goes back to the first card and the same list object is handed back to the adapter.
            showAlertDialog(new RemoveCardTask(this, cards, selectedCardIndex, null) {
                        @Override
                        public void onPositive() {
                            super.onPositive();
                            resetCardState();
                            pagerAdapter.setCards(cards);
                            pageIndicator.updateIndicators();
                        }
                    }, getString(R.string.app_appName_value), getString(R.string.app_cards_removeConfirm_text),
                    getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
        } else if (v.getId() == R.id.row_card_preferences) {
            // Three answers are offered: yes, no and later. PrefsWriteTask receives the press.
            showAlertDialog(new PrefsWriteTask(this), getString(R.string.app_appName_value),
                    getString(R.string.app_cards_locationPreference_text), getString(R.string.app_global_yes_text),
                    getString(R.string.app_global_no_text), getString(R.string.app_global_later_text));
        }
    }

    @Override
    public void onUpdateComplete(String message) {
        super.onUpdateComplete(message);
        refreshCards();
    }
}
