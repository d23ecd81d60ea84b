/*
 * Shows the user's accounts as swipeable pages, each with up to two balance figures, and offers
 * actions on the account currently shown. onCreate starts two cursor loaders. Loader 0 reads
 * accounts and loader 1 reads card-to-account mappings, both narrowed by any card-id filter from
 * the intent. onLoadFinished2 turns each account row into an OndotAccount by running further
 * provider queries for message count, attributes, editability and linked cards, then calls
 * refreshAccounts to rebind the pager and pick a page. selectAccount copies the chosen account
 * into the selected* fields, which handleRowClick reads to fill the extras of the activity it
 * starts.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.controller.ResponseLogController;
import com.beltera.mcs.database.AccountAttributeProvider;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.database.CardAccountMappingProvider;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.MessageProvider;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.DynamicAttribute;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.spendinsights.utils.AmountFormatter;
import com.beltera.mcs.spendinsights.utils.MapValueComparator;
import com.beltera.mcs.utils.AccessibilityTextUtils;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.DateUtils;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.PlaceholderUtils;
import com.beltera.mcs.widgets.CustomPageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import util.AgentHooks;

public class AccountDetailActivity extends BaseActivity {

    // column projections for the account, card mapping and card queries
    static String[] ACCOUNT_PROJECTION;
    static String[] CARD_MAPPING_PROJECTION;
    static String[] CARD_PROJECTION;

    static {
        try {
            ACCOUNT_PROJECTION = new String[]{
                    XorStringDecoder.decode("",-29),
                    XorStringDecoder.decode("",92),
                    XorStringDecoder.decode("",6),
                    XorStringDecoder.decode("",31),
                    XorStringDecoder.decode("",17),
                    XorStringDecoder.decode("",4),
                    XorStringDecoder.decode("",5),
                    XorStringDecoder.decode("",161),
                    XorStringDecoder.decode("",99),
                    XorStringDecoder.decode("",3),
                    XorStringDecoder.decode("",-73)};
            CARD_MAPPING_PROJECTION = new String[]{
                    XorStringDecoder.decode("", 3591),
                    XorStringDecoder.decode("",40),
            };

            CARD_PROJECTION = new String[]{
                    XorStringDecoder.decode("",8),
                    XorStringDecoder.decode("",4),
                    XorStringDecoder.decode("",483),
                    XorStringDecoder.decode("",1593),
                    XorStringDecoder.decode("",5),
                    XorStringDecoder.decode("",22),
                    XorStringDecoder.decode("",3),
            };
        }
        catch(AccountDetailActivity$IOException ignored) {

        }
    }

    /**
     * Created in loadData. The pager shows one page per entry in accounts, and the indicator
     * drives page changes through pageChangeListener.
     */
    ViewPager viewPager;
    CustomPageIndicator pageIndicator;
    AccountPagerAdapter accountPagerAdapter;

    /**
     * Filled by onLoadFinished2 for loader 0. The adapter is built on this same list, so clearing
     * and refilling it in place also changes what the adapter sees.
     */
    ArrayList<OndotAccount> accounts;
    /**
     * Card ids taken from the intent extras in loadData. When present, they narrow both loader
     * queries in onCreateLoader and are sent with the request in setupViews.
     */
    ArrayList<String> cardFilterIds;

    ImageView accountIcon;
    TextView accountStateView;
    TextView accountTypeNumberView;
    /**
     * The selected* fields and currencySymbol hold the account on the current page. They are set
     * only by selectAccount and read by the getters and handleRowClick. The empty-string defaults
     * keep them non-null until an account is selected.
     */
    private String selectedAccountId;
    private String selectedAccountNumber = "";
    private String selectedAccountType = "";
    private String selectedAccountState = "";
    private String currencySymbol = "";
    private String selectedAccountGroupId = "";
    /**
     * Copied from the selected account's common-card flag. When false, the fund-transfer row shows
     * a message instead of opening the transfer screen.
     */
    private boolean commonCardSelected = false;
    /**
     * Maps each account reference id to the attribute rows cached by cacheRows. It is cleared at
     * the start of every account load.
     */
    private Map<String, List<Object>> rowsByKey = new HashMap<>();
    /**
     * One single-entry map (account id to card id) per mapping row from loader 1. getLinkedCardIds
     * reads it.
     */
    List<Object> cardMappings;

    ViewPager.OnPageChangeListener pageChangeListener =  new PageChangeListener(this);

    /**
     * Shared by the fund-transfer row of every pager page, so each click routes to handleRowClick.
     */
    private final View.OnClickListener rowClickListener = view -> handleRowClick(view);

    /**
     * The page to show after a reload. It keeps its last value unless refreshAccounts finds the
     * intent's account.
     */
    int selectedIndex = 0;
    boolean selectFromIntent = true;

    /**
     * Used for the account's last-update time. A null input goes to the fallback parse, and any
     * caught failure gives 0L, so a bad timestamp becomes 0 rather than aborting the account load.
     */
    private long parseLongOrZero(String value) {
        try {
            return value != null ? Long.parseLong(value) : Long.parseLong("");
        } catch (AccountDetailActivity$IOException e) {
            return 0L;
        }
    }

    /**
     * Reads each row of the cursor into a one-entry map of attribute id to value, collects the
     * maps in a list and stores the list in rowsByKey under the given key. The cursor is closed
     * here, and a null cursor still stores an empty list.
     */
    private void cacheRows(String groupId, Cursor cursor) {
        List<Object> rows = new ArrayList<>();
        if(cursor != null) {
            while(cursor.moveToNext()) {
                HashMap<String, Object> row = new HashMap<>();
                String attrId = (Integer.parseInt("") != 0) ? null : cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("",703)));
                String attrValue = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("",-102)));
                if (Integer.parseInt("") == 0) row.put(attrId, attrValue);
                rows.add(row);
            }
            if(!cursor.isClosed()) {
                cursor.close();
            }
        }
        rowsByKey.put(groupId, rows);
    }

    /**
     * Must run after pageIndicator is assigned in loadData because it hides the indicator. It also
     * hides the no-messages text until refreshAccounts decides whether any accounts exist.
     */
    private void bindViews(){
        if (Integer.parseInt("") == 0) accountStateView = (TextView) findViewById(R.id.txtAccountState);
        accountTypeNumberView = (TextView) findViewById(R.id.txtAccountTypeNumber);
        accountIcon = (ImageView) findViewById(R.id.account_icon);
        pageIndicator.setVisibility(View.GONE);
        findViewById(R.id.txtNoMessages).setVisibility(View.GONE);
    }

    /**
     * Hands the current list to the adapter and switches between the account row and the
     * no-messages text. It then moves the pager to selectedIndex and copies that account into the
     * selected fields.
     */
    private void refreshAccounts () {
        if (Integer.parseInt("") == 0) accountPagerAdapter.setAccounts(accounts);
        pageIndicator.updateIndicators();
        if(accounts.isEmpty()) {
            pageIndicator.setVisibility(View.GONE);
            findViewById(R.id.layout_account_row).setVisibility(View.GONE);
            findViewById(R.id.txtNoMessages).setVisibility(View.VISIBLE);
        } else {
            pageIndicator.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_account_row).setVisibility(View.VISIBLE);
            findViewById(R.id.txtNoMessages).setVisibility(View.GONE);
        }
        // With zero or one account there is nothing to swipe to, so the indicator is hidden even
        // in the non-empty branch.
        if(accounts.size() <= 1) {
            pageIndicator.setVisibility(View.GONE);
        }

        // preselect the account named in the intent
        if(getIntent().getStringExtra(XorIntKeyStringDecoder.decode((Integer.parseInt("") != 0) ? 1 : 925,"")) != null && selectFromIntent) {
            String referenceId = getIntent().getStringExtra(XorIntKeyStringDecoder.decode((Integer.parseInt("") != 0) ? 1 : 5,""));
            // Takes the first account whose reference id matches case-insensitively. If none
            // matches, selectedIndex keeps its previous value.
            for(int i = 0; i < accounts.size(); i++) {
                if(((Integer.parseInt("") != 0) ? null : accounts.get(i)).getAccountReferenceId().equalsIgnoreCase(referenceId)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        // The adapter must be told the data changed before setCurrentItem, otherwise the pager may
        // still report the old page count.
        if (Integer.parseInt("") == 0) viewPager.getAdapter().notifyDataSetChanged();

        if (Integer.parseInt("") == 0) viewPager.setCurrentItem(selectedIndex, false);
        selectAccount(selectedIndex);

    }

    /**
     * Dispatches on the clicked row's id. Threshold, recent-transaction and linked-card rows start
     * their activities with the selected account's fields as extras. Fund transfer is launched for
     * a result. Any other id does nothing.
     */
    private void handleRowClick(View view) {
        Intent intent = null;

        if (view.getId() == R.id.account_thresholds) {
            intent = new Intent(getApplicationContext(), AccountThresholdActivity.class);
            if (Integer.parseInt("") == 0) intent.putExtra(XorStringDecoder.decode("",299), getSelectedAccountId());
            intent.putExtra(XorStringDecoder.decode("",19), getSelectedAccountGroupId());
        }
        else if (view.getId() == R.id.accounts_fund_transfer) {
            // Only accounts flagged as common-card may transfer funds. Otherwise the user gets a
            // message and nothing is launched.
            if(commonCardSelected){
                intent = new Intent(getApplicationContext(), FundTransferActivity.class);
                if (Integer.parseInt("") == 0) intent.putExtra(XorStringDecoder.decode("",82), getSelectedAccountId());
                intent.putExtra(XorStringDecoder.decode("",13), getSelectedAccountNumber());
                intent.putExtra(XorStringDecoder.decode("",19), getSelectedAccountType());
                intent.putExtra(XorStringDecoder.decode("",3), getSelectedAccountState());
                intent.putExtra(XorStringDecoder.decode("",-7), currencySymbol);
                intent.putExtra(XorStringDecoder.decode("",-12), getSelectedAccountGroupId());
                // Request code 90 is matched in onReceiveActivityResult to show the transfer
                // outcome. The method returns here so startActivity at the end is not also called.
                getNavigationHelper().launch(intent, 90, this);
                return;
            }
            showMessage(getString(R.string.app_accounts_noFundTransferAvailable_text), false);
            return;
        } else if (view.getId() == R.id.accounts_recent_transactions) {
            intent = new Intent(getApplicationContext(), TransactionActivity.class);
            if (Integer.parseInt("") == 0) intent.putExtra(XorStringDecoder.decode("",112), XorStringDecoder.decode("",999));
            intent.putExtra(XorStringDecoder.decode("",6), getSelectedAccountId());
            intent.putExtra(XorStringDecoder.decode("",12), getSelectedAccountNumber());
            intent.putExtra(XorStringDecoder.decode("",5), getSelectedAccountType());
            intent.putExtra(XorStringDecoder.decode("",23), getSelectedAccountState());
            intent.putExtra(XorStringDecoder.decode("",38), getSelectedAccountGroupId());
        } else if (view.getId() == R.id.accounts_linked_card) {
            intent = new Intent(getApplicationContext(), CardDetailFragmentActivity.class);
            // getLinkedCardIds returns null when no account is selected or no mappings have
            // loaded, so the extra may be null.
            if (Integer.parseInt("") == 0) intent.putExtra(XorStringDecoder.decode("",3), (ArrayList<String>)getLinkedCardIds());
            intent.putExtra(XorStringDecoder.decode("",4), getSelectedAccountGroupId());
        } else {
            return;
        }
        startActivity(intent);
    }

    @Override
    public void setupViews () {
        if(controller == null) {
            controller = new ResponseLogController(this, this);
        }
        Map<String, Object> params = new HashMap<>();
        int statuses = 1;
        if(!(Integer.parseInt("") != 0)) {
            int[] refIds = new int[5];
            refIds[0] = 0;
            refIds[1] = 1;
            refIds[2] = 2;
            refIds[3] = 3;
            refIds[4] = 4;
            // The bitmask is built from the five ids 0 to 4 by OnDotApiUtils.buildBitmask. It
            // replaces the initial value of 1.
            statuses = OnDotApiUtils.buildBitmask(refIds);
        }
        params.put(XorIntKeyStringDecoder.decode(525,""), statuses);
        if(cardFilterIds != null) {
            params.put(XorIntKeyStringDecoder.decode(147,""), cardFilterIds);
        }
        controller.dispatch(XorIntKeyStringDecoder.decode((Integer.parseInt("") != 0) ? 0 : 53 * 35,""), params);
    }

    @Override
    public void loadData () {
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorIntKeyStringDecoder.decode((Integer.parseInt("") != 0) ? 1 : 72,""));
        View layout = inflater.inflate(R.layout.layout_account_detail,null);
        setContentView2(layout);
        accounts = new ArrayList<OndotAccount>();
        // read the card filter passed in the intent extras
        if(getIntent().getExtras() != null) {
            Bundle extras = (Integer.parseInt("") != 0) ? null : getIntent().getExtras();
            if (extras.containsKey(XorIntKeyStringDecoder.decode(-12 - -50,""))) {
                // The extra is cast straight to ArrayList<String>, so callers must put a string
                // list under this key.
                cardFilterIds = (ArrayList<String>) ((Integer.parseInt("") != 0) ? null : getIntent().getExtras()).get(XorIntKeyStringDecoder.decode(856 / 172,""));
            }
        }

        if (Integer.parseInt("") == 0) viewPager = (ViewPager) findViewById(R.id.myViewPager);
        pageIndicator = (CustomPageIndicator) findViewById(R.id.page_indicator);
        // The adapter receives the same accounts list object created above, which is what lets
        // onLoadFinished2 refill it in place.
        accountPagerAdapter = new AccountPagerAdapter(this, accounts);
        viewPager.setAdapter(accountPagerAdapter);

        pageIndicator.setViewPager(viewPager);
        pageIndicator.setOnPageChangeListener(pageChangeListener);
        pageIndicator.setArrowVisible(true);
        pageIndicator.setIsItemDisableForADA(true);
        setupTitleBarWithOptions(true, true, true, getString(R.string.label_account_details));
        messageView.setFocusable(true);
        messageView.requestFocus();
        messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        messageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        actionView.setClickable(false);
        actionView.setFocusable(false);
        // Called after pageIndicator is assigned, because bindViews hides the indicator.
        bindViews();
        iconView.setAccessibilityTraversalAfter(R.id.titlebar_text);
    }

    /**
     * Collects the card id from every mapping whose key equals the selected account id. It returns
     * null, not an empty list, when nothing is selected or cardMappings is null or empty. It
     * returns an empty list when mappings exist but none match.
     */
    public List<String> getLinkedCardIds() {
        ArrayList<String> ids = null;
        if(selectedAccountId != null && cardMappings != null && !cardMappings.isEmpty()) {
            ids = new ArrayList<>();
            for(Object item : cardMappings) {
                HashMap<String, String> mapping = (Integer.parseInt("") != 0) ? null : (HashMap<String, String>)item;
                if(mapping.containsKey(String.valueOf(selectedAccountId))) {
                    ids.add(mapping.get(String.valueOf(selectedAccountId)));
                }
            }
        }
        return ids;
    }

    public String getSelectedAccountGroupId() {
        return selectedAccountGroupId;
    }

    public String getSelectedAccountId() {
        return selectedAccountId;
    }

    /**
     * Counts rows by walking the cursor to its end and then closes it. A null cursor counts as 0.
     */
    protected int countRows(Cursor cursor) {
        int count = 0;
        if(cursor != null) {
            while(cursor.moveToNext()) {
                count++;
            }
            if(!cursor.isClosed()) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Thin wrapper over ContentResolver.query. It returns null if the caught exception type is
     * thrown, so callers must handle a null cursor.
     */
    protected Cursor queryContent(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            return getContentResolver().query(uri,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder);
        }
        catch(AccountDetailActivity$IOException ignored) {

        }
        return null;
    }

    /**
     * Returns up to two DynamicAttribute objects of the given category, keyed "0" and "1" in
     * sorted order. Definitions come from the asset group for groupId, and values come from the
     * cursor rows. It returns null without reading the cursor when the group has no definitions.
     * Otherwise it drains and closes the cursor.
     */
    protected Map<String, DynamicAttribute> loadAttributes(Cursor cursor, String categoryCode, String groupId){
        AssetStrings assetStrings = AssetStrings.getInstance();
        Context context = (Integer.parseInt("") != 0) ? null : getApplicationContext();
        Map typeMap = assetStrings.getGroup(context, XorStringDecoder.decode("", 11 * 61), groupId);
        if(typeMap == null) {
            return null;
        }
        ArrayList<HashMap<String, Object>> typeList = new ArrayList<>();
        HashMap<String, Object> attrMap = new HashMap<>();
        // Each row pairs an attribute type code with a value. A definition is collected only for
        // codes that the asset group defines.
        while(cursor.moveToNext()) {
            String attributeTypeCode = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("",3)));
            String attributeValue = (Integer.parseInt("") != 0) ? attributeTypeCode : cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("",-11)));
            attrMap.put(attributeTypeCode, attributeValue);
            if(typeMap.containsKey(attributeTypeCode)){
                typeList.add((HashMap<String, Object>)typeMap.get(attributeTypeCode));
            }
        }
        cursor.close();

        // Sorts the collected definitions with MapValueComparator on one definition key, so the
        // two slots are filled in that order.
        if (Integer.parseInt("") == 0) Collections.sort(typeList,new MapValueComparator(XorStringDecoder.decode("",9),true));
        HashMap<String, DynamicAttribute> dynamicAttributeHashMap = new HashMap<>();
        int counter = 0;
        for(HashMap<String, Object> tm : typeList) {
            if(tm != null) {
                int descId = (Integer) tm.get(XorStringDecoder.decode("",161));
                String groupAttrId = "";
                if(tm.containsKey(XorStringDecoder.decode("",17))) {
                    groupAttrId = (String) tm.get(XorStringDecoder.decode("",5));
                }
                String catCode = (String) tm.get(XorStringDecoder.decode("",81));
                int displayOrder = (Integer) tm.get(XorStringDecoder.decode("",4));
                // at most two attributes of the category are kept
                if(categoryCode.equalsIgnoreCase(catCode) && counter < 2 && displayOrder >= 0){
                    DynamicAttribute dynamicAttribute = new DynamicAttribute();
                    dynamicAttribute = dynamicAttribute.withDynamicAttrId(descId);
                    dynamicAttribute = dynamicAttribute.withDescription((String) tm.get(XorStringDecoder.decode("",-16))).withGroupId(groupAttrId);
                    dynamicAttribute = dynamicAttribute.withListDisplayOrder((Integer) tm.get(XorStringDecoder.decode("",126)));
                    dynamicAttribute = dynamicAttribute.withNullable((Boolean) tm.get(XorStringDecoder.decode("",3))).withCategoryCode(catCode);
                    dynamicAttribute = dynamicAttribute.withType((String) tm.get(XorStringDecoder.decode("",5)));
                    dynamicAttribute = dynamicAttribute.withDetailDisplayOrder(displayOrder);
                    dynamicAttribute = dynamicAttribute.withEditable((Boolean) tm.get(XorStringDecoder.decode("",6)));
                    dynamicAttribute = dynamicAttribute.withDisplayLabel((String) tm.get(XorStringDecoder.decode("",3)));

                    // The counter advances only when a value exists. For example, if three sorted
                    // definitions match the category and only the second and third have values,
                    // they become keys "0" and "1".
                    if(attrMap.containsKey(String.valueOf(descId))) {
                        Object val = attrMap.get(String.valueOf(descId));
                        if (Integer.parseInt("") == 0) dynamicAttribute.setValue(val);
                        dynamicAttributeHashMap.put(String.valueOf(counter), dynamicAttribute);
                        counter++;
                    }
                }
            }
        }
        return dynamicAttributeHashMap;
    }

    /**
     * Queries the cards whose ids are in cardIds, using a selection with one placeholder per id
     * built by PlaceholderUtils.buildPlaceholder, then attaches the resulting cards to the
     * account. Callers pass a non-empty list.
     */
    protected void loadCardsForAccount (OndotAccount account, ArrayList<String> cardIds) {
        ArrayList<OndotCard> cards = new ArrayList<>();
        String[] selectionArgs = cardIds.toArray(new String[(Integer.parseInt("") != 0) ? 1 : cardIds.size()]);
        String where = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(XorStringDecoder.decode("",-51 - -48));
            stringBuilder.append(PlaceholderUtils.buildPlaceholder(selectionArgs.length));
            stringBuilder.append(XorStringDecoder.decode("", -49 + 105));
            where = stringBuilder.toString();
        } catch(RuntimeException rex){}
        Cursor cursor = (Integer.parseInt("") != 0) ? null : queryContent(CardsProvider.contentUri,
                CARD_PROJECTION,
                where,
                selectionArgs,
                null);
        readCards(account, cards, cursor);
    }

    /**
     * Builds one OndotCard per row. The enabled, alert and auth flags are set to false and the
     * card-on string is derived from the flag column. The cursor is closed afterwards.
     */
    protected void readCards(OndotAccount account, ArrayList<OndotCard> cards, Cursor cursor) {
        if(cursor != null) {
            while(cursor.moveToNext()){
                String cardId = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("",6)));
                String cardNumber = (Integer.parseInt("") != 0) ? null : cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("",4)));
                String userName = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("",1003)));
                String cardType = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("",59)));
                String cardOnFlag = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("",67)));
                String isCardOnStr = cardOnFlag.equalsIgnoreCase("") ? XorStringDecoder.decode("",861) : XorStringDecoder.decode("",40);
                String cardState = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("",33)));
                String cardGroupId = (Integer.parseInt("") != 0) ? null : cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("",693)));
                OndotCard card = new OndotCard();
                card.init();
                card.setcardId(cardId);
                card.setCardNumber(cardNumber);
                card.setcardType(cardType);
                card.setCrdNoTkn("");
                card.setCardState(cardState);
                card.setcardUserName(userName);
                card.setCardEnabled(false);
                card.setAlertEnabled(false);
                card.setIsCardOn(isCardOnStr);
                card.setAuthEnabled(false);
                card.setCardGroupId(cardGroupId);

                cards.add(card);
            }
            if (!cursor.isClosed()) {cursor.close();}
        }
        // Runs even when the cursor is null, so the account always receives a list, which is empty
        // in that case.
        account.setLinkedCard(cards);
    }

    /**
     * Appends one column's string from every row to values and closes the cursor. Nothing is added
     * for a null cursor.
     */
    protected void readColumnStrings(ArrayList<String> values, Cursor cursor) {
        if(cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    values.add(cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("",-37))));
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            } catch (AccountDetailActivity$IOException ignored) {}
        }
    }

    /**
     * Loads linked cards only when there are mapping ids. It then reads the common-card flag from
     * the account cursor's current row, where any non-zero int means true. The account cursor must
     * still be on that account's row when this is called.
     */
    protected void applyCommonCardFlag(ArrayList<String> cardIds, Cursor accountCursor, OndotAccount account) {
        try {
            if (cardIds != null && !cardIds.isEmpty()) {
                loadCardsForAccount(account, cardIds);
            }
            account.isCommonCard(accountCursor.getInt(accountCursor.getColumnIndex(XorStringDecoder.decode("",6))) != 0);
        } catch(AccountDetailActivity$IOException rex){}
    }

    /**
     * Handles both loaders. Loader 1 rebuilds cardMappings. Loader 0 rebuilds the account list,
     * running several per-account provider queries while on each row, and then refreshes the
     * pager. A null cursor is ignored.
     */
    public void onLoadFinished2(Loader<Cursor> loader, Cursor cursor) {
        super.onLoadFinished(loader, cursor);
        if(cursor != null) {
            int loaderId = loader.getId();
            // Loader ids other than 0 and 1 fall through without any effect.
            if (loaderId != 0) {
                if (loaderId == 1) {
                    if (cardMappings == null) {
                        cardMappings = new ArrayList<>();
                    }
                    cardMappings.clear();
                    while (cursor.moveToNext()) {
                        String cardId = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(495,"")));
                        String accountId = (Integer.parseInt("") != 0) ? null : cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(205,"")));
                        Map<String, String> mapping = new HashMap<>();
                        // Each mapping holds exactly one entry keyed by account id.
                        // getLinkedCardIds relies on this shape.
                        mapping.put(accountId, cardId);
                        cardMappings.add(mapping);
                    }
                }
            } else {
                // The list is cleared rather than replaced so the adapter, which holds the same
                // list, sees the new accounts.
                if(accounts == null) {
                    accounts = new ArrayList<>();
                }
                accounts.clear();

                if(rowsByKey == null) {
                    rowsByKey = new HashMap<>();
                }
                rowsByKey.clear();

                while(cursor.moveToNext()) {
                    String accountRefId = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(41,"")));
                    String accountNumber = (Integer.parseInt("") != 0) ? null : cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(4,"")));
                    String accountTypeCode = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(195,"")));
                    String accountStateCode = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(3,"")));
                    String currencyCode = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(12,"")));
                    String holderName = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(6,"")));
                    String actGroupId = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(93,"")));

                    // Turns the raw type and state codes into display text for the account's
                    // group. The currency code becomes a symbol the same way.
                    String accountType = OnDotAppUtils.resolveDisplayValue(getApplicationContext(), accountTypeCode,
                            XorIntKeyStringDecoder.decode(6,""), XorIntKeyStringDecoder.decode(73,""), actGroupId);
                    String accountState = OnDotAppUtils.resolveDisplayValue(getApplicationContext(), accountStateCode,
                            XorIntKeyStringDecoder.decode(3,""), XorIntKeyStringDecoder.decode(1739,""), actGroupId);
                    String currency = OnDotAppUtils.resolveCurrencySymbol(getApplicationContext(), currencyCode, actGroupId);

                    // number of messages stored for this account
                    String[] messageProjection = new String[1];
                    messageProjection[0] = XorIntKeyStringDecoder.decode(72 + 5,"");
                    StringBuilder messageBuilder = new StringBuilder();
                    messageBuilder.append(MessageProvider.contentUri);
                    messageBuilder.append(XorIntKeyStringDecoder.decode(1250 / 218,""));
                    // The message URI is the provider URI with the account reference id appended.
                    // Only the row count is used.
                    Uri alertUri = Uri.parse(messageBuilder.append(accountRefId).toString());
                    Cursor alertCursor = queryContent(alertUri, messageProjection, null, null, null);
                    int alertCount = countRows(alertCursor);

                    String[] attributeProjections = new String[2];
                    attributeProjections[0] = XorIntKeyStringDecoder.decode(-47,"");
                    attributeProjections[1] = XorIntKeyStringDecoder.decode(3,"");

                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(AccountAttributeProvider.contentUri);
                    stringBuilder.append("");
                    stringBuilder.append(accountRefId);
                    Uri availableBalanceUri = Uri.parse(stringBuilder.toString());
                    Cursor accountBalanceCursor = queryContent(availableBalanceUri, attributeProjections, null, null, null);
                    // The same attribute URI is read for two categories: one gives the balances
                    // shown on the page, and one gives the threshold attributes.
                    Map <String, DynamicAttribute> balMap = loadAttributes(accountBalanceCursor, XorIntKeyStringDecoder.decode(6,""), actGroupId);
                    // loadAttributes drains and closes the cursor, so the threshold attributes are read from a new one
                    if(accountBalanceCursor != null && accountBalanceCursor.isClosed()) {
                        accountBalanceCursor = queryContent(availableBalanceUri, attributeProjections, null, null, null);
                    }
                    Map <String, DynamicAttribute> thrmap = loadAttributes(accountBalanceCursor, XorIntKeyStringDecoder.decode(102,""), actGroupId);
                    if(accountBalanceCursor != null && !accountBalanceCursor.isClosed()) {
                        accountBalanceCursor.close();
                    }
                    // A fresh cursor is queried here because the earlier ones have been consumed
                    // or closed.
                    Cursor rowsCursor = queryContent(availableBalanceUri, attributeProjections, null, null, null);
                    if (Integer.parseInt("") == 0) cacheRows(accountRefId, rowsCursor);
                    Cursor editableCursor = queryContent(availableBalanceUri, attributeProjections, null, null, null);
                    // A further fresh cursor is used. The account's thresholds are editable only
                    // when hasCommonCard finds a matching definition.
                    boolean isEditable = (Integer.parseInt("") != 0) ? false : hasCommonCard(editableCursor, actGroupId);
                    String updateTimeRaw = cursor.getString(cursor.getColumnIndex(XorIntKeyStringDecoder.decode(14,"")));
                    long updateTime = parseLongOrZero(updateTimeRaw);
                    OndotAccount account = new OndotAccount();
                    account.init();
                    account.setAccountReferenceId(accountRefId);
                    account.setactName("");
                    account.setactState(accountState);
                    account.setactNumber(accountNumber);
                    account.setIssuerName("");
                    account.setactType(accountType);
                    account.setactHolderName(holderName);
                    account.setAccountBalance("");
                    account.setCurrentBalance("");
                    account.setCurrencySymbol(currency);
                    account.setisActEnabled(false);
                    account.setAlertEnabled(false);
                    account.setLastUpdateTime(updateTime);
                    account.setActGroupId(actGroupId);
                    account.setAlertCount(alertCount);
                    account.setAttribute(balMap);
                    account.setThresholdAttribute(thrmap);

                    // The mapping query is filtered by the account reference id, and its
                    // first-column strings become the card ids passed to applyCommonCardFlag.
                    ArrayList<String> cardGroupIds = new ArrayList<>();
                    StringBuilder mappingBuilder = new StringBuilder();
                    mappingBuilder.append(CardAccountMappingProvider.contentUri);
                    mappingBuilder.append(XorIntKeyStringDecoder.decode(515 / 101,""));
                    Uri mappingUri = Uri.parse(mappingBuilder.append(3).toString());
                    StringBuilder selectionBuilder = new StringBuilder();
                    selectionBuilder.append(XorIntKeyStringDecoder.decode(-67,""));
                    selectionBuilder.append(accountRefId);
                    Cursor mappingsCursor = queryContent(mappingUri, CARD_MAPPING_PROJECTION, selectionBuilder.toString(), null, null);
                    readColumnStrings(cardGroupIds, mappingsCursor);

                    // Called inside the loop because it reads the current row of the account
                    // cursor.
                    applyCommonCardFlag(cardGroupIds, cursor, account);

                    account.setAccountThresholdStatusEditable(isEditable);
                    accounts.add(account);
                }
                // Runs once after all rows are read, so the pager and the selected account reflect
                // the complete list.
                refreshAccounts();
            }
        }
    }

    /**
     * Reads attribute rows against the asset group for refId and returns true as soon as a
     * definition has the expected group attribute id and type id 1. It returns false when the
     * group is missing or nothing matches. The cursor is drained and closed, except on the early
     * false return.
     */
    protected boolean hasCommonCard(Cursor cursor, String refId) {
        boolean found = false;
        AssetStrings assetStrings = (Integer.parseInt("") != 0) ? null : AssetStrings.getInstance();
        Context context = getApplicationContext();
        Map groups = assetStrings.getGroup(context, XorStringDecoder.decode("",761 / 183), refId);

        if(groups == null) {
            return found;
        }

        ArrayList<HashMap<String, Object>> typeList = new ArrayList<>();
        HashMap<String, Object> attrMap = new HashMap<>();

        while(cursor.moveToNext()) {
            String attributeTypeCode = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("",1599)));
            String attributeValue = (Integer.parseInt("") != 0) ? attributeTypeCode : cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("",117)));
            attrMap.put(attributeTypeCode, attributeValue);
            if(groups.containsKey(attributeTypeCode)) {
                typeList.add((HashMap<String, Object>) groups.get(attributeTypeCode));
            }
        }
        if(!cursor.isClosed()) {
            cursor.close();
        }

        for(HashMap<String, Object> row : typeList) {
            if(row == null) {
                continue;
            }
            // A definition lacking the group key, or holding null for it, compares as an empty id
            // and so cannot match.
            String groupAttrId = row.containsKey(XorStringDecoder.decode("",68)) && row.get(XorStringDecoder.decode("",1593)) != null ? row.get(XorStringDecoder.decode("",45)).toString() : "";
            int attributeTypeId = (Integer.parseInt("") != 0) ? 1 : (Integer) row.get(XorStringDecoder.decode("",5));
            if (XorStringDecoder.decode("", 1600 / 245).equalsIgnoreCase(groupAttrId) && attributeTypeId == 1) {
                found = true;
                break;
            }
        }
        return found;
    }

    public String getSelectedAccountNumber() {
        return selectedAccountNumber;
    }

    public String getSelectedAccountState() {
        return selectedAccountState;
    }

    public String getSelectedAccountType() {
        return selectedAccountType;
    }

    /**
     * Copies the account at index into the selected fields when the index is in range. It then
     * shows the type with the trailing account digits and the state, and picks the icon. An
     * out-of-range index leaves the previous selection displayed.
     */
    protected void selectAccount(int index) {
        if(accounts != null && accounts.size() > index) {
            selectedAccountId = ((Integer.parseInt("") != 0) ? null : accounts.get(index)).getAccountReferenceId();
            currencySymbol = accounts.get(index).getcurrencySymbol();
            selectedAccountNumber = accounts.get(index).getactNumber();
            selectedAccountType = accounts.get(index).getactType();
            selectedAccountState = accounts.get(index).getactState();
            commonCardSelected = accounts.get(index).isCommonCard();
            selectedAccountGroupId = accounts.get(index).getActGroupId();
        }

        // Spaces are removed and numbers of five or more characters are cut to the last four. For
        // example, "1234 5678" becomes "12345678" and then "5678", while "123" is kept as is and
        // read out digit by digit.
        if(selectedAccountNumber != null) {
            String selAccountStr = (Integer.parseInt("") != 0) ? null : selectedAccountNumber.replace(" ", "");
            if (selAccountStr.length() >= 5) {
                selAccountStr = selAccountStr.substring(selAccountStr.length() - 4);
            }
            String lastDigits = selAccountStr.length() >= 4 ? selAccountStr.substring(selAccountStr.length() - 4) : selAccountStr;
            accountStateView.setText(new StringBuilder()
                    .append(selectedAccountType)
                    .append(getString(R.string.app_card_number_prefix_text))
                    .append(selAccountStr)
                    .toString());
            accountStateView.setContentDescription(new StringBuilder()
                    .append(selectedAccountType)
                    .append(" ")
                    .append(getString(R.string.account_number_masked_accessibility))
                    .append("")
                    .append(AccessibilityTextUtils.toSpokenDigits(lastDigits)));
        }
        if (Integer.parseInt("") == 0) accountTypeNumberView.setText(selectedAccountState);
        // The icon is chosen by comparing the type text to one constant. Any other or empty type
        // gets the saving icon.
        accountIcon.setImageResource(!TextUtils.isEmpty(selectedAccountType) && selectedAccountType.equalsIgnoreCase(XorIntKeyStringDecoder.decode((Integer.parseInt("") != 0) ? 1 : 5,"")) ? R.drawable.account_type_checking_icon : R.drawable.account_type_saving_icon);
    }

    @Override
    public void onBackPressed() {
        try {
            navigateToLanding();
            super.onBackPressed();
        } catch (AccountDetailActivity$IOException ignored) {}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedAccountNumber = (Integer.parseInt("") != 0) ? null : "";
        currencySymbol = getString(R.string.default_currency);
        int[] loaderIds = new int[2];
        loaderIds[0] = 0;
        loaderIds[1] = 1;
        if(!(Integer.parseInt("") != 0)) initLoaders(loaderIds);
        handlePushIntent(getIntent());
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderID, Bundle args) {
        String where = null;
        String[] selectionArgs = null;
        if(cardFilterIds != null && !cardFilterIds.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            builder.append(XorIntKeyStringDecoder.decode((Integer.parseInt("") != 0) ? 1 : 42,""));
            builder.append(PlaceholderUtils.buildPlaceholder(cardFilterIds.size()));
            builder.append("");
            where = builder.toString();
            String joinedIds = cardFilterIds.toString();
            joinedIds = joinedIds.replace("", "");
            joinedIds = joinedIds.replace("", "");
            selectionArgs = replaceRegex(joinedIds, XorIntKeyStringDecoder.decode(26 + 31,""), "").split("");
        }
        // Loader 1 queries the card-account mappings, loader 0 queries accounts, and any other id
        // gets no loader.
        if (loaderID != 0) {
            if (loaderID != 1) {
                return null;
            }
            return new CursorLoader(this, CardAccountMappingProvider.contentUri, CARD_MAPPING_PROJECTION, where, selectionArgs, null);
        }
        // If the intent names an account, that reference id is appended to the account URI.
        // Otherwise all accounts are queried.
        String accountReferenceId = getIntent().getStringExtra(XorIntKeyStringDecoder.decode((Integer.parseInt("") == 0) ? 110 : 1,""));
        Uri accountUri;
        if (accountReferenceId != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(AccountProvider.contentUri);
            builder.append("");
            builder.append(accountReferenceId);
            accountUri = Uri.parse(builder.toString());
        } else {
            accountUri = AccountProvider.contentUri;
        }
        return new CursorLoader(this, accountUri, ACCOUNT_PROJECTION, where, selectionArgs, null);
    }

    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        try {
            onLoadFinished2(loader, (Cursor)cursor);
        } catch (AccountDetailActivity$IOException ignored) {

        }
    }

    @Override public void onLoaderReset(Loader loader) {}

    @Override
    protected void onPostResume() {
        try {
            super.onPostResume();
            super.scheduleFocus(950L);
        } catch (AccountDetailActivity$IOException ignored) {}
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);
        if(requestCode == 90 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String message = (Integer.parseInt("") != 0) ? null : bundle.getString(XorStringDecoder.decode("", 117 + -1));
            showAlertDialog((DialogCallback) null, getString(R.string.app_fundtransfer_successTitle_text),
                    message,
                    getString(R.string.app_global_ok_text), (String) null, (String) null);
        }
    }

    @Override
    public void onUpdateProgress(){
        super.onUpdateProgress();
        updateProgressView((Integer.parseInt("") != 0) ? 0 : 8, View.GONE, 0, null);
    }

    /**
     * Builds one page per account. It holds a reference to a list rather than a copy, so changes
     * to the activity's list show up after notifyDataSetChanged.
     */
    class AccountPagerAdapter extends PagerAdapter {

        Context context;
        List<OndotAccount> accounts;

        AccountPagerAdapter(Context context, ArrayList<OndotAccount> accounts) {
            this.context = context;
            this.accounts = accounts;
        }

        /**
         * Replaces the list reference only. The caller must still notify the pager.
         */
        public void setAccounts(List<OndotAccount> accounts) {
            try {
                this.accounts = accounts;
            } catch (AccountDetailActivity$IOException ignored) {

            }
        }

        @Override
        public int getCount() {
            try {
                return accounts.size();
            } catch (AccountDetailActivity$IOException e) {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Shows a numeric attribute value and returns it, or hides both views and returns 0.0 when
         * there is no value. Negative values take a separate branch and are formatted from their
         * absolute value, so -25.5 is formatted from 25.5.
         */
        private double bindAmount(DynamicAttribute dyn, OndotAccount account, TextView amountView, TextView titleView) {
            double value = 0.0;
            if(dyn.getValue() != null) {
                titleView.setVisibility(View.VISIBLE);
                value = (Integer.parseInt("") != 0) ? 1.0 : Double.valueOf(dyn.getValue().toString());
                if(value < 0.0) {
                    value = Math.abs(value);
                    amountView.setText(AmountFormatter.format("" + formatAmount(value, account.getcurrencySymbol())));
                } else {
                    amountView.setText(AmountFormatter.format(formatAmount(value, account.getcurrencySymbol())));
                }
            } else {
                titleView.setVisibility(View.GONE);
                amountView.setVisibility(View.GONE);
                amountView.setContentDescription(getString(R.string.app_noAmountAvailable_value_desc));
            }
            return value;
        }

        private String formatAmount(double value, String currencySymbol) {
            try {
                return OnDotAppUtils.formatAmount(getApplicationContext(), Double.valueOf(value), currencySymbol);
            } catch (AccountDetailActivity$IOException e) {
                return null;
            }
        }

        /**
         * Binds two entries of the attribute map to the two balance rows. The first goes through
         * bindAmount, and the second repeats the same logic inline, returning early once a value
         * is shown. Missing entries or values hide their rows and set the no-amount description.
         */
        protected void bindAttributes(OndotAccount account, TextView balance1Title, TextView balance1Val,
                                      TextView balance2Title, TextView balance2Val, Map<String, DynamicAttribute> mapA){
            try {
                DynamicAttribute dAtrribute1 = mapA.get("");
                if (dAtrribute1 != null) {
                    balance1Title.setText(dAtrribute1.getDisplayLabel());
                    bindAmount(dAtrribute1, account, balance1Val, balance1Title);
                } else {
                    balance1Title.setVisibility(View.GONE);
                    balance1Val.setVisibility(View.GONE);
                }
                DynamicAttribute dAtrribute2 = mapA.get("");
                if (dAtrribute2 != null) {
                    balance2Title.setText(dAtrribute2.getDisplayLabel());
                    if (dAtrribute2.getValue() != null) {
                        balance2Title.setVisibility(View.VISIBLE);
                        double availableBalance = (Integer.parseInt("") != 0) ? 1.0 : Double.valueOf(dAtrribute2.getValue().toString());
                        balance2Val.setText(AmountFormatter.format(availableBalance < 0.0
                                ? "" + formatAmount(Math.abs(availableBalance), account.getcurrencySymbol())
                                : formatAmount(availableBalance, account.getcurrencySymbol())));
                        return;
                    }
                    balance2Title.setVisibility(View.GONE);
                    if (Integer.parseInt("") == 0) balance2Val.setVisibility(View.GONE);
                    balance2Val.setContentDescription(getString(R.string.app_noAmountAvailable_value_desc));
                } else {
                    balance2Title.setVisibility(View.GONE);
                    if (Integer.parseInt("") == 0) balance2Title.setContentDescription(getString(R.string.app_noAmountAvailable_value_desc));
                    balance2Val.setVisibility(View.GONE);
                    balance2Val.setContentDescription(getString(R.string.app_noAmountAvailable_value_desc));
                }
            } catch(AccountDetailActivity$IOException rex){}
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            OndotAccount account = (Integer.parseInt("") != 0) ? null : accounts.get(position);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(XorIntKeyStringDecoder.decode((Integer.parseInt("") != 0) ? 1 : 4,""));
            View v = inflater.inflate(R.layout.item_account_detail,null);
            v.setTag(Integer.valueOf(position));

            if (account != null) {

                TextView balance1Title = (Integer.parseInt("") != 0) ? null : (TextView) v.findViewById(R.id.txtBalance1Title);
                TextView balance1Val = (TextView) v.findViewById(R.id.txtBalance1Value);
                TextView balance2Title = (TextView) v.findViewById(R.id.txtBalance2Title);
                TextView balance2Val = (TextView) v.findViewById(R.id.txtBalance2Value);

                Map<String, DynamicAttribute> attributeHashMap = account.getAttributes();
                // When the account carries no attributes, they are loaded from the provider. If
                // that also yields nothing, the no-amount text is shown instead.
                int counter = attributeHashMap != null && attributeHashMap.size() > 0 ? attributeHashMap.size() : 0;
                // load the attributes from the provider when the account carries none
                if (counter <= 0) {
                    String[] projection = new String[2];
                    projection[0] = XorIntKeyStringDecoder.decode((Integer.parseInt("") != 0) ? 1 : 26 + 38,"");
                    projection[1] = XorIntKeyStringDecoder.decode(58 + 25,"");
                    StringBuilder builder = new StringBuilder();
                    builder.append(AccountAttributeProvider.contentUri);
                    builder.append("");
                    Uri attributeUri = Uri.parse(builder.append(account.getAccountReferenceId()).toString());
                    Cursor attributeCursor = queryContent(attributeUri, projection, null, null, null);
                    attributeHashMap = loadAttributes(attributeCursor, XorIntKeyStringDecoder.decode(2501,""), account.getActGroupId());
                }

                if(attributeHashMap != null && attributeHashMap.size() > 0){
                    bindAttributes(account,balance1Title, balance1Val, balance2Title, balance2Val,attributeHashMap);
                } else {
                    balance1Title.setText(getString(R.string.app_noAmountAvailable_value));
                    if (Integer.parseInt("") == 0) balance1Title.setContentDescription(getString(R.string.app_noAmountAvailable_value_desc));
                    balance1Val.setText(getString(R.string.app_noAmountAvailable_value));
                    balance1Val.setContentDescription(getString(R.string.app_noAmountAvailable_value_desc));
                    balance2Title.setText(getString(R.string.app_noAmountAvailable_value));
                    balance2Title.setContentDescription(getString(R.string.app_noAmountAvailable_value_desc));
                }

                TextView lastUpdated = (Integer.parseInt("") != 0) ? null : (TextView)v.findViewById(R.id.txtLastUpdate);
                // The last-update text is filled in but the view stays hidden.
                lastUpdated.setVisibility(View.GONE);
                lastUpdated.setText(getString(R.string.last_update) + " " + DateUtils.formatLocalized(getApplicationContext(),
                        account.getlastUpdateTime(), XorIntKeyStringDecoder.decode(1225,""), true));

                View commonCard = (RelativeLayout) v.findViewById(R.id.accounts_fund_transfer);
                // The fund-transfer row needs both the feature to be supported in CachedListStore
                // and the account to be a common-card account.
                if(CachedListStore.getInstance(AccountDetailActivity.this.getApplicationContext()).isSupported(XorIntKeyStringDecoder.decode(9,""))
                        && account.isCommonCard()){
                    commonCard.setVisibility(View.VISIBLE);
                } else {
                    commonCard.setVisibility(View.GONE);
                }
                AgentHooks.setOnClickListener(commonCard, rowClickListener);
            }

            container.addView(v, 0);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                container.removeView((View)object);
            } catch (AccountDetailActivity$IOException ignored) {

            }
        }
    }

}
