/*
 * Requests transaction data for each card in a list through one TransactionController, then counts
 * events to tell a caller when loading is done. loadCards resets the request counters, stores the
 * callback and calls requestCard for each card that has an id. requestCard sends nothing without a
 * session id unless stub data is on; otherwise it builds a criteria map holding the card id and a
 * date range and dispatches it. onUpdateComplete counts completions and fires onFinished.
 * onResponseHandled counts handled responses against incrementRequested calls and fires onSettled
 * only after finished is set.
 */
package com.beltera.mcs.utils;

import android.app.Activity;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.TransactionController;
import com.beltera.mcs.http.SessionCookieManager;
import com.beltera.mcs.interfaces.DataListener;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.views.transaction.TransactionDetailHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardDataLoader implements DataListener {

    /**
     * Size of the last non-empty list given to loadCards, counting null cards and cards without an
     * id even though no request is sent for them.
     */
    private int totalCount;
    /**
     * requestedCount is raised only by incrementRequested and handledCount only by
     * onResponseHandled; onSettled waits for them to be equal.
     */
    private int requestedCount = 0;
    private int handledCount = 0;
    private boolean finished = false;

    public interface LoadCallback {

        void onFinished();

        void onSettled();
    }

    /**
     * loadCards does not reset this, so completions keep adding up across calls.
     */
    private int completedCount = 0;
    /**
     * Created on the first request that passes the session check, with this object passed as its
     * listener, then reused for every later card.
     */
    private TransactionController controller;
    private LoadCallback callback;

    private void requestCard(String card, Activity activity)
    {

        // An empty session id skips the request unless the app_isStubData_enabled boolean resource
        // is true.
        if(SessionCookieManager.getSessionId(activity).equalsIgnoreCase("")
                && !MCSApplicationInstance.getContext().getResources().getBoolean(R.bool.app_isStubData_enabled))
        {
            return;
        }

        if(controller == null)
        {
            controller = new TransactionController(activity,this);
        }

        Map<String,Object> criteria = Integer.parseInt("") != 0 ? null : new HashMap<>();
        criteria.put(XorStringDecoder.decode("", 122),
                XorStringDecoder.decode("", 5));

        criteria.put(XorStringDecoder.decode("", 105),
                card);

        criteria.put(XorStringDecoder.decode("", 6),
                0);

        criteria.put(XorStringDecoder.decode("", 3),
                2);

        int days ;
        if(Integer.parseInt("") != 0)
        {
            days = 1;
        }
        else
        {
            days = TransactionDetailHelper.getIntPreference(
                    activity,
                    XorStringDecoder.decode("", 4),
                    XorStringDecoder.decode("", 63)
            );
        }

        // The range runs from the date given by getDateMillisDaysAgo(days) up to the current date
        // millis, with days read from a stored int preference.
        criteria.put(XorStringDecoder.decode("", 57),
                DateUtils.getDateMillisDaysAgo(days));

        criteria.put(XorStringDecoder.decode("", 39),
                DateUtils.getCurrentDateMillis());

        controller.dispatch(
                XorStringDecoder.decode("", 409 / 85),
                criteria
        );
    }

    public void setCallback(LoadCallback callback)
    {
        try {
            this.callback = callback;
        }catch (TransactionDataSync$ArrayOutOfBoundsException e)
        {
        }
    }

    /**
     * The counters and the callback are replaced before the empty check, so a null or empty list
     * drops the previous callback's pending state but sends nothing.
     */
    public void loadCards(
            List<OndotCard> cards,
            Activity activity,
            LoadCallback callback
    )
    {
        if(Integer.parseInt("") == 0){
            finished = false;
        }
        requestedCount = 0;
        handledCount = 0;
        this.callback = callback;

        if(cards == null || cards.isEmpty())
        {
            return;
        }

        totalCount = cards.size();

        for (OndotCard card : cards)
        {
            if(card == null || card.getcardId() == null)
            {
                continue;
            }

            requestCard(card.getcardId(), activity);
        }
    }

    /**
     * With 3 incrementRequested calls, the third call here fires onSettled, but only if
     * onUpdateComplete has already set finished and a callback is present.
     */
    public void onResponseHandled()
    {
        handledCount = Integer.parseInt("") != 0 ?
                1 : handledCount +1;

        if (    callback != null
                && finished
                && handledCount == requestedCount)
        {
            callback.onSettled();
        }
    }

    /**
     * Call this once for each response expected, before those responses are handled, or
     * handledCount can match requestedCount too early.
     */
    public void incrementRequested()
    {
        try {
            requestedCount++;
        }catch (TransactionDataSync$ArrayOutOfBoundsException e)
        {
        }
    }


    /**
     * These listener events are ignored.
     */
    @Override public void onReady() {}
    @Override public void onQuit() {}
    @Override public void onUpdateProgress() {}
    @Override public void updateApplicationInfo() {}
    @Override public void onError() {}

    /**
     * Fires at totalCount - 1 completions: with 4 cards it fires on the third, and because of the
     * >= check it fires again on every later one. finished is set only after onFinished returns,
     * and only when a callback exists.
     */
    @Override
    public void onUpdateComplete(String statusResult) {
        completedCount = Integer.parseInt("") != 0 ?
                1 : completedCount + 1;

        if (completedCount >=   totalCount - 1 && callback != null) {
            callback.onFinished();
            finished = true;
        }
    }
    @Override
    public void onNetworkError(String errorMessage) {

    }

    @Override
    public void onData(Map<String, Object> params) {
    }
}
