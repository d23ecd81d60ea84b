/*
 * Reads every row of CardsProvider through a CursorLoader, turns the cursor into the cards list,
 * and hands that list to the pager adapter; onLoadFinished then keeps currentPage inside the list
 * and shows that card's switch, status line and tiles. A user flip of the switch opens a
 * confirmation dialog, while setting the switch from code is screened out by the one-shot
 * ignoreCheckedChange flag. Row taps open a screen for the current card or send a request through
 * DashboardController. The DataListener callbacks hide the spinner, use pendingRequest to decide
 * whether to show a set-default message, and reload the cards. onClick and onCheckedChanged return
 * early when no card is shown.
 */
package com.beltera.mcs.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.adapters.CardDetailPagerAdapter;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.controller.DashboardController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.utils.EventTracker;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.EmailNotificationSettings;
import com.beltera.mcs.views.LocationAlertActivity;
import com.beltera.mcs.views.MerchantAlertActivity;
import com.beltera.mcs.views.TransactionAlertActivity;
import com.beltera.mcs.views.additionalalerts.AdditionalAlertsActivity;
import com.beltera.mcs.views.cardfreecash.CFCWelcomeActivity;
import com.beltera.mcs.views.cardonfile.COFMerchantActivity;
import com.beltera.mcs.views.cards.CardCursorReader;
import com.beltera.mcs.views.primespot.PrimeSpotManager;
import com.beltera.mcs.views.tiles.Tile;
import com.beltera.mcs.views.tiles.TileCFC;
import com.beltera.mcs.views.tiles.TileManager;
import com.beltera.mcs.views.tiles.TileRewards;
import com.beltera.mcs.views.tiles.TileViewDigitalCard;
import com.beltera.mcs.views.travelplan.TravelPlanActivity;
import com.beltera.mcs.views.viewdigitalcard.ViewDigitalCardActivity;
import com.beltera.mcs.widgets.CustomAlertDialog;
import com.beltera.mcs.widgets.CustomPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.AgentHooks;

/**
 * The card screen: a pager of the user's cards, the on/off switch of the card shown, and the rows
 * that lead to its controls, alerts, travel plans and merchants. Cards are read from CardsProvider
 * and changes are sent through DashboardController.
 */
public class CardDetailFragment extends AppNavigationFragment implements ActivityResultHelper.ResultCallback,
        DataListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        LoaderManager.LoaderCallbacks<Cursor> {

    /** Told which card the user turned to, when the screen can issue or add cards. */
    public interface CardIssuanceManager {
        void requestIssuance(Context context, List<OndotCard> cards);
    }

    /**
     * Loader id used both to start the card query and to restart it after any change.
     */
    private static final int CARDS_LOADER = 0;
    private static final int REQUEST_NONE = 0;
    /**
     * Stored in pendingRequest so the next response or error knows it answers a set-default
     * request.
     */
    private static final int REQUEST_SET_DEFAULT = 1;

    /**
     * Emptied by onPageChanged each time the shown page changes.
     */
    final List<Integer> pageScrollStates = new ArrayList<>();
    boolean pageSwiped;
    /**
     * Shared with the pager adapter at first, then replaced by a new list on each load;
     * currentPage indexes into it.
     */
    List<OndotCard> cards = new ArrayList<>();
    /**
     * Left null unless set from outside; null makes isCardAddable return false.
     */
    CardIssuanceManager cardIssuanceManager;
    int currentPage;
    CompoundButton toggleButtonView;
    PrimeSpotManager.SpotParams primeSpotParams;

    /**
     * One-shot flag: it is set just before the switch is changed from code and consumed by the
     * next onCheckedChanged, so that change opens no dialog.
     */
    private boolean ignoreCheckedChange;
    private ViewPager pager;
    private CardDetailPagerAdapter pagerAdapter;
    private CustomPageIndicator pageIndicator;
    private TextView statusView;
    private TextView emptyView;
    private View progressView;
    private View rowsView;
    private View tilesView;
    private DashboardController controller;
    /**
     * Read and then reset to REQUEST_NONE by onData and onError, whichever comes first.
     */
    private int pendingRequest = REQUEST_NONE;

    public static void trackPage(int position) {
        EventTracker.getInstance().track(position);
    }

    /** A button of the on/off dialog: turn the card on or off now, or until the user turns it off, or cancel. */
    public static void onToggleDialogClick(CardDetailFragment fragment, CustomAlertDialog dialog, CompoundButton toggle,
                                           boolean checked, OndotCard card, View view) {
        // The dialog is closed before the task runs, whichever button was pressed.
        dialog.dismiss();
        if (view.getId() == R.ViewIds.button1) {
            new CardToggleTask(fragment, toggle, checked, card).onPositiveClick();
        } else if (view.getId() == R.ViewIds.button3) {
            new CardUntilOffTask(fragment, toggle, checked, card).onPositiveClick();
        } else {
            // Any other button, Cancel included, takes the negative path of the plain toggle task.
            new CardToggleTask(fragment, toggle, checked, card).onNegativeClick();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_detail, container, false);
        pager = view.findViewById(R.id.card_detail_pager);
        pageIndicator = view.findViewById(R.id.card_detail_indicator);
        toggleButtonView = view.findViewById(R.id.card_detail_toggle);
        statusView = view.findViewById(R.id.card_detail_status);
        emptyView = view.findViewById(R.id.card_detail_empty);
        progressView = view.findViewById(R.id.card_detail_progress);
        rowsView = view.findViewById(R.id.card_detail_rows);
        tilesView = view.findViewById(R.id.card_detail_tiles);

        // The adapter starts with the still empty list; onLoadFinished hands it the loaded cards.
        pagerAdapter = new CardDetailPagerAdapter(requireActivity(), cards);
        pager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(pager);
        pageIndicator.setOnPageChangeListener(new CardPageChangeListener(this));
        toggleButtonView.setOnCheckedChangeListener(this);
        // All ten rows send their taps to onClick, which tells them apart by view id.
        for (int id : new int[]{R.id.row_transaction_controls, R.id.row_merchant_controls, R.id.row_location_controls,
                R.id.row_additional_alerts, R.id.row_travel_plan, R.id.row_card_on_file, R.id.row_email_settings,
                R.id.row_set_default, R.id.row_remove_card, R.id.row_card_preferences}) {
            AgentHooks.setOnClickListener(view.findViewById(id), this);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before the loader starts, so that any request sent after cards load has a
        // controller; this fragment receives its answers as DataListener.
        controller = new DashboardController(requireActivity(), this);
        // The spinner stays up until onLoadFinished, or until a response or error callback hides
        // it.
        setLoading(true);
        LoaderManager.getInstance(this).initLoader(CARDS_LOADER, null, this);
        // If no cards are loaded yet, currentCard() is null and the spot is loaded with a null
        // card id.
        loadPrimeSpot();
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No projection, selection or sort order, so every column of every card row is read; the
        // loader id is not checked because only CARDS_LOADER is used.
        return new CursorLoader(requireContext(), CardsProvider.CONTENT_URI, null, null, null, null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        setLoading(false);
        // A null cursor counts as no cards rather than an error.
        cards = cursor == null ? new ArrayList<>() : CardCursorReader.readCards(cursor, getApplicationContext(), null);
        pagerAdapter.setCards(cards);
        pageIndicator.updateIndicators();
        if (cards.isEmpty()) {
            // With no cards the rows are hidden and the default no-cards text is shown; the switch
            // and tiles keep their last state.
            showEmptyMessage(null);
            return;
        }
        emptyView.setVisibility(View.GONE);
        rowsView.setVisibility(View.VISIBLE);
        // Keeps the page inside the new list, since a card may have been removed: with currentPage
        // 3 and two cards the page becomes min(3, 1) = 1.
        setCurrentPage(Math.min(currentPage, cards.size() - 1));
        // Jumps to the page without a scroll animation.
        pager.setCurrentItem(currentPage, false);
        showCardDetails(cards.get(currentPage));
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }

    void setCurrentPage(int page) {
        currentPage = page;
    }

    void onPageChanged(int position) {
        pageScrollStates.clear();
    }

    boolean isCardAddable() {
        return cardIssuanceManager != null;
    }

    void setLoading(boolean loading) {
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    void refreshLayout() {
        pageIndicator.updateIndicators();
        getView().requestLayout();
    }

    OndotCard currentCard() {
        // Relies on currentPage being in range, which onLoadFinished ensures after each load.
        return cards.isEmpty() ? null : cards.get(currentPage);
    }

    /** Shows the on/off state of the card in the switch and the status line. */
    void showCardDetails(OndotCard card) {
        // Only the exact string "0" counts as off; "1", null or any other value shows the card as
        // on.
        boolean on = !"0".equals(card.getisCardOn());
        // The flag is set only when the switch will really change, because setChecked with the
        // value the switch already has fires no listener and would leave the flag set for the
        // user's next tap.
        setIgnoreCheckedChange(toggleButtonView.isChecked() != on);
        toggleButtonView.setChecked(on);
        toggleButtonView.setContentDescription(getString(on ? R.string.toggle_button_checked : R.string.toggle_button_unchecked));
        statusView.setText(on ? R.string.app_cards_cardOn_text : R.string.app_cards_cardOff_text);
        // TileManager is shared, so each call points it at this card and rebuilds the tiles in
        // tilesView.
        TileManager tileManager = TileManager.getInstance();
        tileManager.setCurrentRenderingCard(card);
        tileManager.setSelectedCard(card);
        tileManager.setOnClickListener(this::onTileClick);
        tileManager.initUI(requireActivity(), tilesView);
    }

    /** A tile under the card: its digital card, card-free cash or rewards. */
    private void onTileClick(Tile tile) {
        // Tiles exist only after showCardDetails has run for a card, so a card is shown when a
        // tile is tapped.
        OndotCard card = currentCard();
        if (tile instanceof TileViewDigitalCard) {
            Intent intent = new Intent(requireActivity(), ViewDigitalCardActivity.class);
            intent.putExtra(XorStringDecoder.decode("", 86), card.getDigitalCardInfo());
            startActivity(intent);
        } else if (tile instanceof TileCFC) {
            startActivity(CFCWelcomeActivity.createIntent(requireActivity(), null, null, null, card.getCurrencySymbol()));
        } else if (tile instanceof TileRewards) {
            launchDynamicLink(TileManager.getInstance().getRewardsDynamicLink(), TileManager.getInstance().getRewardsLinkUrl(), true);
        }
    }

    /** Shows the current card again; a changed page also redraws the card fronts. */
    void refreshCards(boolean animate, boolean pageChanged) {
        OndotCard card = currentCard();
        if (card != null) {
            showCardDetails(card);
        }
        // The adapter is told its data changed only when the page changed and no animation is
        // asked for, as after removing a card; otherwise only the switch, status and tiles are
        // redrawn.
        if (pageChanged && !animate) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    void setIgnoreCheckedChange(boolean ignore) {
        ignoreCheckedChange = ignore;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // A change made from showCardDetails is swallowed here and the flag cleared, so only user
        // taps reach the dialog.
        if (ignoreCheckedChange) {
            ignoreCheckedChange = false;
            return;
        }
        OndotCard card = currentCard();
        if (card == null) {
            return;
        }
        CustomAlertDialog dialog = new CustomAlertDialog(requireActivity(), getString(R.string.app_global_ok_text),
                getString(R.string.app_global_cancel_text), checked ? getString(R.string.app_cards_optionUntilITurnOff_text) : null);
        dialog.setTitle(getString(R.string.app_appName_value));
        dialog.setMessage(getString(checked ? R.string.app_cards_turnOnConfirm_text : R.string.app_cards_turnOffConfirm_text));
        CardDetailClickListener listener = new CardDetailClickListener(this, dialog, button, checked, card);
        dialog.setPositiveButton(getString(R.string.app_global_ok_text), listener);
        dialog.setNegativeButton(getString(R.string.app_global_cancel_text), listener);
        if (checked) {
            dialog.setNeutralButton(getString(R.string.app_cards_optionUntilITurnOff_text), listener);
        }
        // Not cancelable, so the dialog closes only through one of its buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    /** Keeps the new on/off state of a card on this screen. */
    void applyCardOnState(OndotCard card) {
        // Every entry with the same non-null card id is replaced, duplicates included; entries
        // with a null id never match.
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getcardId() != null && cards.get(i).getcardId().equals(card.getcardId())) {
                cards.set(i, card);
            }
        }
        // The given card is shown even when no entry matched.
        showCardDetails(card);
    }

    /** Sends the card's new on/off state; the option tells for how long. */
    void updateCardState(OndotCard card, boolean on, String option) {
        // Three values go in: how long the change lasts, the new on/off state and the card id.
        Map<String, Object> params = new HashMap<>();
        params.put(XorIntKeyStringDecoder.decode(29, ""), option);
        params.put(XorIntKeyStringDecoder.decode(67, ""), on);
        params.put(XorIntKeyStringDecoder.decode(6, ""), card.getcardId());
        // The spinner is hidden again in onData, onUpdateComplete or onError.
        setLoading(true);
        controller.dispatch(XorIntKeyStringDecoder.decode(4, ""), params);
    }

    /** Shows the message of an asset key (or the plain "no cards" text) in place of the card rows. */
    void showEmptyMessage(String messageKey) {
        // A null key skips the lookup; a missing or empty message falls back to the no-cards text.
        String message = messageKey == null ? null : AssetStrings.lookupMessage(getApplicationContext(), messageKey, null);
        emptyView.setText(message == null || message.isEmpty() ? getString(R.string.app_cards_noCards_text) : message);
        emptyView.setVisibility(View.VISIBLE);
        rowsView.setVisibility(View.GONE);
    }

    /** Reads the cards again after a preference changed. */
    void reloadPreferences() {
        // Restarting drops the old cursor and queries again; the new cards arrive in
        // onLoadFinished.
        LoaderManager.getInstance(this).restartLoader(CARDS_LOADER, null, this);
    }

    /** Starts location monitoring for location-based controls, through the screen that holds this fragment. */
    void doLocationMonitoring() {
        // Does nothing when the host is another activity or the fragment is detached, since
        // getActivity() is then null and fails the instanceof test.
        if (getActivity() instanceof CardDetailFragmentActivity) {
            ((CardDetailFragmentActivity) getActivity()).startLocationMonitoring();
        }
    }

    /** Asks the server for the fraud alerts of the user's cards. */
    void requestFraudAlert() {
        // Sent with no parameters.
        controller.dispatch(XorIntKeyStringDecoder.decode(143, ""), null);
    }

    void loadPrimeSpot() {
        OndotCard card = currentCard();
        // Keeps the parameters that PrimeSpotManager returns; the result itself is delivered to
        // PrimeSpotCallback.
        primeSpotParams = PrimeSpotManager.getInstance().load(card == null ? null : card.getcardId(), new PrimeSpotCallback(this));
    }

    void showPrimeSpotHelp() {
        showBlockingMessage(null, getString(R.string.app_appName_value), getString(R.string.app_cards_primeSpotHelp_text),
                getString(R.string.app_global_ok_text), null, null);
    }

    /** The link ribbon is left off a card whose activation is offered instead. */
    public boolean isRibbonDisplayed(OndotCard card) {
        return shouldDisplayCardActivation(card);
    }

    /** A card that is not active yet is offered for activation. */
    public boolean shouldDisplayCardActivation(OndotCard card) {
        return !card.getAdministrativeState();
    }

    public void activateCard(OndotCard card) {
        Map<String, Object> params = new HashMap<>();
        params.put(XorIntKeyStringDecoder.decode(6, ""), card.getcardId());
        // pendingRequest is not set here, so onData shows no message for an activation.
        setLoading(true);
        controller.dispatch(XorIntKeyStringDecoder.decode(1581, ""), params);
    }

    /** New transactions were stored: the cards are read again. */
    public void refreshTransactions() {
        // Restarts only while the fragment is attached, because the loader manager needs an
        // attached fragment.
        if (isAdded()) {
            LoaderManager.getInstance(this).restartLoader(CARDS_LOADER, null, this);
        }
    }

    private Intent cardIntent(Class<?> screen) {
        Intent intent = new Intent(requireActivity(), screen);
        // currentCard() must not be null here; onClick checks that before any row calls this.
        intent.putExtra(XorStringDecoder.decode("", 5), currentCard().getcardId());
        return intent;
    }

    @Override
    public void onClick(View v) {
        OndotCard card = currentCard();
        if (card == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.row_transaction_controls) {
            startActivity(cardIntent(TransactionAlertActivity.class));
        } else if (id == R.id.row_merchant_controls) {
            startActivity(cardIntent(MerchantAlertActivity.class));
        } else if (id == R.id.row_location_controls) {
            startActivity(cardIntent(LocationAlertActivity.class));
        } else if (id == R.id.row_additional_alerts) {
            startActivity(AdditionalAlertsActivity.createIntent(requireActivity(), card.getcardId()));
        } else if (id == R.id.row_travel_plan) {
            startActivity(cardIntent(TravelPlanActivity.class));
        } else if (id == R.id.row_card_on_file) {
            startActivity(cardIntent(COFMerchantActivity.class));
        } else if (id == R.id.row_email_settings) {
            startActivity(cardIntent(EmailNotificationSettings.class));
        } else if (id == R.id.row_set_default) {
            Map<String, Object> params = new HashMap<>();
            params.put(XorIntKeyStringDecoder.decode(6, ""), card.getcardId());
            setLoading(true);
            // Set before dispatch so that onData or onError can show the set-default result.
            pendingRequest = REQUEST_SET_DEFAULT;
            controller.dispatch(XorIntKeyStringDecoder.decode(17, ""), params);
        } else if (id == R.id.row_remove_card) {
            showBlockingMessage(new RemoveCardTask(this, cards, currentPage, null) {
                        @Override
                        public void onPositiveClick() {
                            super.onPositiveClick();
                            // After the remove task's own positive action, the pager goes back to
                            // the first card and the adapter, indicator and current card are
                            // redrawn from the cards list.
                            currentPage = 0;
                            pagerAdapter.setCards(cards);
                            pageIndicator.updateIndicators();
                            refreshCards(false, true);
                        }
                    }, getString(R.string.app_appName_value), getString(R.string.app_cards_removeConfirm_text),
                    getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
        } else if (id == R.id.row_card_preferences) {
            // Three choices are offered: yes, no and later.
            showBlockingMessage(new CardPreferencesTask(this), getString(R.string.app_appName_value),
                    getString(R.string.app_cards_locationPreference_text), getString(R.string.app_global_yes_text),
                    getString(R.string.app_global_no_text), getString(R.string.app_global_later_text));
        }
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result reloads the cards; a cancelled screen leaves them as they were.
        if (resultCode == FragmentActivity.RESULT_OK) {
            LoaderManager.getInstance(this).restartLoader(CARDS_LOADER, null, this);
        }
    }

    @Override
    public void onData(Map<String, Object> data) {
        setLoading(false);
        OndotCard card = currentCard();
        if (pendingRequest == REQUEST_SET_DEFAULT && card != null) {
            // The message shows the last four digits: "1234567890123456" gives "3456", "12" gives
            // "12" because the start is clamped at 0, and a null number gives "".
            String number = card.getCrdNo() == null ? "" : card.getCrdNo();
            String cardName = AssetStrings.lookupText(getApplicationContext(), card.getcardType(), card.getCardGroupId());
            showBlockingMessage(null, getString(R.string.app_appName_value),
                    getString(R.string.app_text_card__is_set_as_default, cardName,
                            number.substring(Math.max(0, number.length() - 4))),
                    getString(R.string.app_global_ok_text), null, null);
        }
        // Any response clears the pending request, whichever request it answers.
        pendingRequest = REQUEST_NONE;
    }

    @Override
    public void onUpdateComplete(String error) {
        // The error text is not read; the cards are reloaded anyway so the screen shows what is
        // stored.
        setLoading(false);
        if (isAdded()) {
            LoaderManager.getInstance(this).restartLoader(CARDS_LOADER, null, this);
        }
    }

    @Override
    public void onError() {
        setLoading(false);
        if (pendingRequest == REQUEST_SET_DEFAULT) {
            showBlockingMessage(null, getString(R.string.app_appName_value),
                    getString(R.string.app_text_card__could_not_set_as_default), getString(R.string.app_global_ok_text), null, null);
        }
        pendingRequest = REQUEST_NONE;
        // Redraws the current card from the unchanged list, which puts the switch back to the
        // stored state after a failed change; the ignore flag keeps that from reopening the
        // dialog.
        refreshCards(false, false);
    }

    @Override
    public void onNetworkError(String data) {
        // A network error is handled the same way; its data is not read.
        onError();
    }

    /**
     * This screen needs no work for these events.
     */
    @Override
    public void onReady() {
    }

    @Override
    public void onQuit() {
    }

    @Override
    public void onUpdateProgress() {
    }

    @Override
    public void updateApplicationInfo() {
    }
}
