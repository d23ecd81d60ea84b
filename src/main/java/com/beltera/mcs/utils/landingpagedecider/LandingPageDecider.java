package com.beltera.mcs.utils.landingpagedecider;

import android.app.Activity;

import com.beltera.mcs.api.RequestDispatcher;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.sdk.internal.helper.CardAppLaunchHelper;
import com.beltera.mcs.views.cards.CardCursorReader;

/**
 * Picks the page that follows the log-in: the dashboard when the user has cards, the card-less page otherwise.
 */
public class LandingPageDecider {

    /**
     * The page to open next.
     */
    public enum NextPage {
        DASHBOARD,
        WITH_CARDS,
        WITHOUT_CARDS
    }

    /**
     * Receives the decision, with the flag that was handed to {@link #decide}.
     */
    public interface NextPageListener {
        void onNextPage(NextPage nextPage, boolean flag);
    }

    private static LandingPageDecider instance;

    private final RequestDispatcher dispatcher;

    private LandingPageDecider(RequestDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public static synchronized LandingPageDecider getInstance(RequestDispatcher dispatcher) {
        if (instance == null || instance.dispatcher != dispatcher) {
            instance = new LandingPageDecider(dispatcher);
        }
        return instance;
    }

    /**
     * Decides on the next page from the cards stored for the user and hands it to the listener on the UI thread.
     */
    public void decide(Activity activity, boolean flag, NextPageListener listener) {
        NextPage nextPage = CardCursorReader.hasCards() ? NextPage.DASHBOARD : NextPage.WITHOUT_CARDS;
        activity.runOnUiThread(() -> listener.onNextPage(nextPage, flag));
    }

    /**
     * Hands the screen to the host app, which shows it when it supports its own navigation.
     */
    public static void navigate(CardAppScreenParams params) {
        CardAppLaunchHelper.getInstance().launch(params);
    }
}
