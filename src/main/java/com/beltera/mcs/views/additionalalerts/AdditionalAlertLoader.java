/*
 * Loads one card's row from the cards provider with a CursorLoader and, once a row arrives, gives
 * a CardSummary to the caller and starts background work. start stores the activity, card id,
 * receiver and callback, then initialises loader 1 with the card id as an argument. onLoadFinished
 * passes the cursor to deliverCursor, which calls the SummaryCallback and enqueues
 * AdditionalAlertIntentService with the ResultReceiver and card id as extras. start must run
 * first, since the callbacks read the fields it sets.
 */
package com.beltera.mcs.views.additionalalerts;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.model.CardSummary;

public class AdditionalAlertLoader implements LoaderManager.LoaderCallbacks {

    private FragmentActivity fragment;
    private String cardId;
    private ResultReceiver resultReceiver;
    private SummaryCallback listener;

    public interface SummaryCallback {
        void onSummary(CardSummary summary);
    }


    /**
     * Columns for every query this class starts, built once when the class loads.
     */
    private final static String[] projection;

    // Columns queried from the cards provider
    static {
        String[] strArr = new String[8];
        strArr[0] = XorIntKeyStringDecoder.decode(5, "");
        strArr[1] = XorIntKeyStringDecoder.decode(4, "");
        strArr[2] = XorIntKeyStringDecoder.decode(4, "");
        strArr[3] = XorIntKeyStringDecoder.decode(2145, "");
        strArr[4] = XorIntKeyStringDecoder.decode(29, "");
        strArr[5] = XorIntKeyStringDecoder.decode(1155, "");
        strArr[6] = XorIntKeyStringDecoder.decode(2385, "");
        strArr[7] = XorIntKeyStringDecoder.decode(-43, "");
        projection = strArr;
    }

    public void start(FragmentActivity fragment, String cardId,
                      ResultReceiver resultReceiver, SummaryCallback listener) {
        this.fragment = fragment;
        this.cardId = cardId;
        this.resultReceiver = resultReceiver;

        this.listener = listener;

        LoaderManager loaderManager= LoaderManager.getInstance(fragment);
        Bundle args= new Bundle();
        args.putString(XorIntKeyStringDecoder.decode(53, ""), cardId);
        // initLoader reuses an existing loader with id 1 and ignores new arguments, so a later
        // start with another card id does not run a new query.
        loaderManager.initLoader(1,args,this);
    }

    public void deliverCursor(Loader<Cursor> loader, Cursor cursor) {
        // Only loader 1 is handled. A null or empty cursor leaves the callback uncalled and
        // enqueues nothing.
        if (loader.getId() != 1 || cursor == null) {
            return;
        }

        if (cursor.moveToFirst()) {
            CardSummary summary= AdditionalAlertIntentService.readCardSummary(cursor,cardId);
            listener.onSummary(summary);
            Bundle bundle=new Bundle();
            bundle.putParcelable(XorIntKeyStringDecoder.decode(5, ""),resultReceiver);
            bundle.putString(XorIntKeyStringDecoder.decode(147, ""), cardId);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            // A CursorLoader can deliver again when its data changes, and each delivery that has a
            // row enqueues the service once more.
            AdditionalAlertIntentService.enqueue(fragment, intent);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Rejects any id other than 1, and a missing argument bundle or id string, with
        // IllegalArgumentException.
        if (id != 1 || args == null || args.getString(XorIntKeyStringDecoder.decode(1683, "")) == null) {
            throw new IllegalArgumentException(
                    XorIntKeyStringDecoder.decode(1221, ""));
        }

        String itemId = args.getString(XorIntKeyStringDecoder.decode(-6, ""));

        // The selection is a decoded prefix joined directly with the id, and no selection
        // arguments or sort order are given.
        return new CursorLoader(this.fragment, CardsProvider.CONTENT_URI, projection,
                XorIntKeyStringDecoder.decode(122, "") + itemId + "", null, null);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        deliverCursor(loader,(Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }
}
