/*
 * Loads accounts, cards and click-to-call entries through AndroidX CursorLoaders and hands each
 * result as a list of model objects to an InsightsRefreshListener. attachFragment must run first:
 * it stores the activity, takes the listener from it and starts loaders 3, 0 and 1. onCreateLoader
 * maps each loader id to a content URI and projection, and onLoadFinished passes the finished
 * cursor to dispatchCursor, which turns rows into models. For account rows, dispatchCursor also
 * queries an attribute cursor per account and resolves one value from it with lookupAccountId.
 * startLoader re-runs a single loader and destroyLoaders tears down the three started ones.
 */
package com.beltera.mcs.spendinsights.controller;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.database.AccountAttributeProvider;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.ClickToCallProvider;
import com.beltera.mcs.database.SubscribersSummary;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;
import com.beltera.mcs.spendinsights.interfaces.InsightsRefreshListener;
import com.beltera.mcs.spendinsights.utils.MapValueComparator;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpendInsightsLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Host activity used as the loader context, content resolver source and asset lookup context;
     * set only by attachFragment.
     */
    private FragmentActivity fragment;
    /**
     * Obtained in attachFragment, or lazily in startLoader if still null.
     */
    private LoaderManager loaderManager;
    /**
     * Stays null unless the attached activity implements InsightsRefreshListener; every data
     * delivery in dispatchCursor goes through it.
     */
    private InsightsRefreshListener callback;

    /**
     * The switch ids must match the ids used in attachFragment, startLoader, destroyLoaders and
     * dispatchCursor. Any other id returns null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case 0: // accounts
                // The provider base URI gets a decoded suffix and then the digit 3 appended before
                // parsing, so the query goes to a sub-path of AccountProvider rather than its base
                // URI.
                StringBuilder strUri = new StringBuilder();
                strUri.append(AccountProvider.CONTENT_URI);
                strUri.append(XorIntKeyStringDecoder.decode(62, ""));
                Uri accountUri = Uri.parse(strUri.append(3).toString());
                return new CursorLoader(fragment, accountUri,
                        accountProjection, null, null, null);
            case 1: // cards
                strUri = new StringBuilder();
                strUri.append(CardsProvider.CONTENT_URI);
                strUri.append(XorIntKeyStringDecoder.decode(6, ""));
                // Same construction as the account URI, but with the digit 4 appended to the
                // CardsProvider path.
                Uri cardUri = Uri.parse(strUri.append(4).toString());
                return new CursorLoader(fragment, cardUri,
                        cardProjection, null, null, null);
            // Loader 2 is never started by attachFragment, so this branch runs only after
            // startLoader(2).
            case 2: // subscriber summary
                return new CursorLoader(fragment, SubscribersSummary.CONTENT_URI,
                        subscriberProjection, null, null, null);
            case 3: // click to call
                return new CursorLoader(fragment, ClickToCallProvider.CONTENT_URI,
                        clickToCallProjection, null, null, null);

            default:
                break;
        }
        return null;
    }

    /**
     * Any CardListManager$ArrayOutOfBoundsException thrown while building models is swallowed
     * here, so that load produces no onDataLoaded call at all.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        try {
            dispatchCursor(loader, cursor);
        } catch (CardListManager$ArrayOutOfBoundsException ignored) {
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Converts a finished cursor into model objects, picking the conversion by loader id, and
     * reports the list to callback under that same id. A null cursor returns before any callback,
     * so listeners get nothing rather than an empty list.
     */
    public void dispatchCursor(Loader<Cursor> loader, Cursor cursor) {
        if (cursor == null) {
            return;
        }

        switch (loader.getId()) {
            case 0: // accounts
                List<OndotAccount> accountList = new ArrayList<>();
                // Rewinds before iterating because a loader can deliver the same cursor again
                // after it was already read to the end.
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    String accountReferenceUri = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 81)));
                    String accountNumber = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 116)));
                    String typeCode = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 5)));
                    String stateCode = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 89)));
                    String currencyCode = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 259)));
                    String accountName = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 130)));
                    String nickName = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 147)));
                    String groupId = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 3)));

                    // Codes from the row are turned into display text through OnDotAppUtils,
                    // scoped by the row's group id, so the same code can show differently per
                    // group.
                    String actType = OnDotAppUtils.getDisplayName(fragment.getApplicationContext(), typeCode, XorStringDecoder.decode("", 6), XorStringDecoder.decode("", 3), groupId);

                    String actState = OnDotAppUtils.getDisplayName(fragment.getApplicationContext(), stateCode, XorStringDecoder.decode("", 157), XorStringDecoder.decode("", 5), groupId);

                    String currencySymbol = OnDotAppUtils.getCurrencySymbol(fragment.getApplicationContext(), currencyCode, groupId);

                    String[] attributeProjection = new String[]{
                            XorStringDecoder.decode("", 1155),
                            XorStringDecoder.decode("", 6)
                    };
                    // One extra synchronous query per account row, using the account reference
                    // from the row as a path suffix; its cursor is handed to lookupAccountId.
                    Cursor attributeCursor = fragment.getContentResolver().query(Uri.parse(AccountAttributeProvider.CONTENT_URI + "" + accountReferenceUri), attributeProjection, null, null, null);

                    // The value comes from lookupAccountId and is null when the asset group for
                    // groupId is missing or empty, or when no sorted entry qualifies.
                    String accountBalance = lookupAccountId(attributeCursor, groupId);

                    OndotAccount account = new OndotAccount();
                    account.init();

                    account.setAccountReferenceId(accountReferenceUri);
                    account.setactName(nickName);
                    account.setactState(actState);
                    account.setactNumber(accountNumber);
                    // Issuer name and current balance are set to decoded constants and the enabled
                    // and alert flags to false; none of these come from the cursor.
                    account.setIssuerName("");
                    account.setactType(actType);
                    account.setactHolderName(accountName);
                    account.setAccountBalance(accountBalance);
                    account.setCurrentBalance("");
                    account.setCurrencySymbol(currencySymbol);
                    account.setisActEnabled(false);
                    account.setAlertEnabled(false);
                    account.setActGroupId(groupId);

                    accountList.add(account);
                }
                callback.onDataLoaded(0, accountList);
                break;
            case 1: // cards
                List<OndotCard> cardList = new ArrayList<>();
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {

                    String cardId = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 3)));
                    String cardNumber = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 57)));
                    String actholderName = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 55)));
                    String actType = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 1037)));
                    String cardisON = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 37)));
                    // The raw column value is mapped to one of two decoded constants by a
                    // case-insensitive comparison, so the column must be non-null for this line to
                    // run.
                    String isCardON = cardisON.equalsIgnoreCase("") ? XorStringDecoder.decode("", 86) : XorStringDecoder.decode("", 97);
                    String cardGroupId = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 1071)));
                    String currencyCode = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 165)));
                    String currencySymbol = OnDotAppUtils.getCurrencySymbol(fragment, currencyCode, cardGroupId);
                    // Integer flags count as true only when exactly 1; for example a stored 2
                    // gives false.
                    boolean cardLockStatus = cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode("", 5))) == 1;
                    boolean cardDefaultStatus = cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode("", 507))) == 1;
                    // The extra column is read only when at least one of the two flags is set;
                    // with both flags 0 the value passed on is null.
                    String pno = !cardLockStatus && !cardDefaultStatus ? null : cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 4)));
                    // Boolean.parseBoolean yields true only for the text "true" in any letter
                    // case, and yields false for null or anything else.
                    boolean cardPayOffFlag = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 142))));
                    String payOffDate = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 5)));
                    String minDuePayment = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 74)));
                    String dueDate = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 903)));
                    boolean cardAutoPayFlag = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 3213))));
                    String autoPayDueDate = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", -80)));
                    boolean cardPayPalFlag = cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode("", 167))) == 1;
                    int operStatus = cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode("", 26)));

                    OndotCard card = new OndotCard();
                    card.init();

                    card.setcardId(cardId);
                    card.setCardNumber(cardNumber);
                    card.setcardType(actType);
                    card.setcardUserName(actholderName);
                    card.setIsCardOn(isCardON);
                    // Both flags and the possibly null value go in together so the card can decide
                    // eligibility from all three.
                    card.setEligibleWithPno(cardLockStatus, cardDefaultStatus, pno);
                    card.setOperationalStatus(operStatus);
                    card.setCardGroupId(cardGroupId);
                    card.setCurrencySymbol(currencySymbol);
                    card.setPayPalEligible(cardPayPalFlag);
                    card.setSupportedFeature(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 65))));
                    card.setPaymentPayOffEnabled(cardPayOffFlag);
                    card.setOneTimePaymentScheduledDate(payOffDate);
                    card.setPaymentDueDate(dueDate);
                    card.setAutoPayScheduledDate(autoPayDueDate);
                    card.setAutoPayOn(cardAutoPayFlag);
                    card.setMinDuePayment(minDuePayment);

                    cardList.add(card);
                }
                callback.onDataLoaded(1, cardList);
                break;

            // Each row fills a new map from four columns under decoded keys; no callback is made
            // for this loader id.
            case 2: // subscriber summary
                while (cursor.moveToNext()) {
                    HashMap<String, String> subscriberData = new HashMap<>();
                    subscriberData.put(XorStringDecoder.decode("", 3), cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 2867))));

                    subscriberData.put(XorStringDecoder.decode("", 15), cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 52))));
                    subscriberData.put(XorStringDecoder.decode("", 7), cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 3))));

                    subscriberData.put(XorStringDecoder.decode("", 143), cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", -72))));
                }

                break;
            case 3: // click to call
                List<ClickToCallModel> list = new ArrayList<>();

                // moveToFirst followed by do-while visits every row once; an empty cursor skips
                // the loop and an empty list is still delivered.
                if (cursor.moveToFirst()) {
                    do {

                        String name = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 2695)));
                        String label = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", -58)));
                        ClickToCallModel model = ClickToCallModel.create(name, label);

                        // ClickToCallModel.create can return null, and such rows are left out of
                        // the delivered list.
                        if (model != null) list.add(model);

                    } while (cursor.moveToNext());
                }
                callback.onDataLoaded(3, list);

                break;
            default:
                break;
        }
    }

    /**
     * Resolves one value for an account by combining its attribute rows with an asset group picked
     * by groupId. Each attribute row gives a key and a value; the value goes into nicknameMap
     * under that key, and the asset entry stored under the same key, if present, is collected. The
     * collected entries are sorted and the first one that passes the check wins; its id field is
     * looked up in nicknameMap. attrCursor is read from its current position and closed only
     * inside the non-empty-group branch.
     */
    public String lookupAccountId(Cursor attrCursor, String groupId) {

        String value = null;

        Map<String, HashMap<String, Object>> list = (Map) AssetStrings.getInstance().getGroup(fragment, XorIntKeyStringDecoder.decode(153, ""), groupId);

        if (list != null && list.size() != 0) {

            ArrayList<HashMap<String, Object>> items = new ArrayList<>();
            HashMap<String, String> nicknameMap = new HashMap<>();

            while (attrCursor.moveToNext()) {

                String actHolderName = attrCursor.getString(attrCursor.getColumnIndex(XorIntKeyStringDecoder.decode(6, "")));
                String nickname = attrCursor.getString(attrCursor.getColumnIndex(XorIntKeyStringDecoder.decode(14, "")));

                // A key seen on several rows keeps only its last value here, while its asset entry
                // is added to items once per row.
                nicknameMap.put(actHolderName, nickname);

                if (list.containsKey(actHolderName)) {
                    items.add(list.get(actHolderName));
                }
            }

            if (!attrCursor.isClosed())
                attrCursor.close();

            // Ordering uses MapValueComparator on a decoded field with the flag true, which
            // settles which qualifying entry is found first.
            Collections.sort(items, new MapValueComparator(XorIntKeyStringDecoder.decode(-79, ""), true));

            // first sorted entry that matches and has a non-negative index wins
            for (HashMap<String, Object> rowData : items) {

                // The index field must hold an Integer, since it is cast directly.
                String isActEnabled = (String) rowData.get(XorIntKeyStringDecoder.decode(64, ""));
                Object rawId = rowData.get(XorIntKeyStringDecoder.decode(1435, ""));
                String id = rawId.toString();
                int idx = (Integer) rowData.get(XorIntKeyStringDecoder.decode(210, ""));

                // An entry qualifies when its flag field matches the decoded constant ignoring
                // case and its index is zero or more. For example, sorted entries [A with index
                // -1, B with index 2], both with the matching flag, make B win, and the result is
                // nicknameMap's value for B's id.
                if (XorIntKeyStringDecoder.decode(611, "").equalsIgnoreCase(isActEnabled) && idx >= 0) {
                    value = nicknameMap.get(id);
                    break;
                }

            }
        }
        return value;
    }

    /**
     * Must be called before startLoader so that fragment is non-null. initLoader reuses an
     * existing loader with the same id, so calling this again after a configuration change
     * reconnects to the earlier loaders instead of querying again.
     */
    public void attachFragment(FragmentActivity fragment) {
        this.fragment = fragment;
        if (fragment instanceof InsightsRefreshListener) {
            callback = (InsightsRefreshListener) fragment;
        }
        loaderManager = LoaderManager.getInstance(fragment);
        loaderManager.initLoader(3, null, this);
        loaderManager.initLoader(0, null, this);
        loaderManager.initLoader(1, null, this);
    }

    /**
     * restartLoader drops any earlier data for this id and queries again, and the result arrives
     * through onLoadFinished as usual.
     */
    public void startLoader(int loaderId) {
        if (loaderManager == null) {
            loaderManager = LoaderManager.getInstance(fragment);
        }
        loaderManager.restartLoader(loaderId, new Bundle(), this);
    }


    /**
     * Only ids 3, 0 and 1 are destroyed, matching what attachFragment starts; a loader 2 started
     * through startLoader stays alive.
     */
    public void destroyLoaders() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(3);
            loaderManager.destroyLoader(0);
            loaderManager.destroyLoader(1);
        }
    }

    /**
     * Columns for the account loader. dispatchCursor reads columns by name, so their order here
     * does not matter, but each name it reads has to be present.
     */
    static final String[] accountProjection = new String[]{
            XorIntKeyStringDecoder.decode(5, ""),
            XorIntKeyStringDecoder.decode(783, ""),
            XorIntKeyStringDecoder.decode(73, ""),
            XorIntKeyStringDecoder.decode(25, ""),
            XorIntKeyStringDecoder.decode(93, ""),
            XorIntKeyStringDecoder.decode(561, ""),
            XorIntKeyStringDecoder.decode(-26, ""),
            XorIntKeyStringDecoder.decode(4, ""),
            XorIntKeyStringDecoder.decode(4, ""),
    };
    /**
     * Columns for the card loader, 20 entries; every name dispatchCursor reads in the card branch
     * must appear here.
     */
    static final String[] cardProjection = new String[]{
            XorIntKeyStringDecoder.decode(19, ""),
            XorIntKeyStringDecoder.decode(-67, ""),
            XorIntKeyStringDecoder.decode(-40, ""),
            XorIntKeyStringDecoder.decode(4, ""),
            XorIntKeyStringDecoder.decode(153, ""),
            XorIntKeyStringDecoder.decode(59, ""),
            XorIntKeyStringDecoder.decode(4, ""),
            XorIntKeyStringDecoder.decode(-85, ""),
            XorIntKeyStringDecoder.decode(1677, ""),
            XorIntKeyStringDecoder.decode(31, ""),
            XorIntKeyStringDecoder.decode(35, ""),
            XorIntKeyStringDecoder.decode(1113, ""),
            XorIntKeyStringDecoder.decode(61, ""),
            XorIntKeyStringDecoder.decode(39, ""),
            XorIntKeyStringDecoder.decode(3021, ""),
            XorIntKeyStringDecoder.decode(90, ""),
            XorIntKeyStringDecoder.decode(-20, ""),
            XorIntKeyStringDecoder.decode(73, ""),
            XorIntKeyStringDecoder.decode(-46, ""),
            XorIntKeyStringDecoder.decode(3, ""),};
    /**
     * Columns for loader 2, whose rows go into the per-row maps in dispatchCursor.
     */
    static final String[] subscriberProjection = new String[]{
            XorIntKeyStringDecoder.decode(37, ""),
            XorIntKeyStringDecoder.decode(1449, ""),
            XorIntKeyStringDecoder.decode(1089, ""),
            XorIntKeyStringDecoder.decode(329, "")
    };

    /**
     * The two columns read for each click-to-call row.
     */
    static final String[] clickToCallProjection = new String[]{
            XorIntKeyStringDecoder.decode(-7, ""),
            XorIntKeyStringDecoder.decode(3, "")
    };
}
