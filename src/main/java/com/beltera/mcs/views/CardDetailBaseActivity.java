/*
 * Shared base for card detail screens: it holds the selected card's fields, fills them from a
 * database cursor, sends taps on its rows to other screens, and renders groups of dynamic links
 * into a container. Link groups arrive either through an asynchronous callback in loadItems or
 * through a direct fetch in reloadItems, and both paths end in renderItems, which rebuilds the
 * card container. A successful registration result starts a wallet token fetch for the returned
 * card id, and a set-default result shows a dialog that may lead to a rating prompt. Going back,
 * by key or by row, opens the card detail screen and closes this one.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.loader.content.Loader;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.interfaces.TokenListCallback;
import com.beltera.mcs.model.WalletToken;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.utils.ActionMaskHelper;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.GooglePayTokenManager;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;
import com.beltera.mcs.views.cardonfile.COFMerchantActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkGroup;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkRenderer;
import com.beltera.mcs.widgets.RowActionView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract, so each concrete screen supplies the views behind these fields. onClick compares the
 * tapped view by identity with them, so a field that is left null never matches a tap.
 */
public abstract class CardDetailBaseActivity extends BaseActivity implements View.OnClickListener, TokenListCallback {
    /**
     * Results with this request code go to handleSetDefaultResult in onReceiveActivityResult.
     */
    private static final int REQUEST_SET_DEFAULT_CARD = 102;
    /**
     * Passed when launching registration. A successful result that carries data then starts a
     * token fetch.
     */
    private static final int REQUEST_EDIT_CARD = 200;
    protected RowActionView registerRow, backRow;
    protected LinearLayout transactionRow, cofRow, actionsLayout, footerLayout;
    protected String cardUserName, cardNumber, cardType, cardGroupId, cardRef, cardAlias;
    protected GooglePayTokenManager callback;
    protected OndotCard card;
    protected TextView contactUsView, closeView, titleView6;
    protected String phoneNumber, cardExpiry, newCardId;
    protected String cardId;
    /**
     * Only isDefaultCard has an explicit initial value. isSetupDone is set in onCreate.
     */
    protected boolean isSetupDone, isDefaultCard = false;
    protected LinearLayout cardContainer;
    /**
     * Views keyed by group name. renderItems adds them back for disabled groups instead of
     * rendering those groups again.
     */
    protected HashMap<String, View> viewCache = new HashMap<>();
    /**
     * Stays null until a fetch or a matching callback fills it.
     */
    protected List<DynamicLinkGroup> dynamicLinkItems = null;

    /**
     * Empty default, so subclasses that need no extra setup inherit a no-op.
     */
    @Override
    public void setupViews() {
    }

    /**
     * The request is asynchronous. Its callback goes through applyItemsIfMatch, which ignores
     * responses for any other group. If the caught exception is thrown, the current items stay as
     * they are.
     */
    protected void loadItems(final String cardGroupId) {
        try {
            openDynamicLink(this, cardGroupId, cardId,
                    (type, response, isStale) -> applyItemsIfMatch(cardGroupId, type, response, isStale));
        } catch(CardDetailBaseActivity$ArrayOutOfBoundsException e) {
        }
    }

    protected void reloadItems(final String cardGroupId) {
        // A synchronous fetch that replaces the list before re-rendering.
        dynamicLinkItems = fetchDynamicLinks(XorIntKeyStringDecoder.decode(-35, ""), cardGroupId, cardId);
        renderItems(cardGroupId);
    }

    private void renderItems(String cardGroupId) {
        // A null or empty list triggers one more fetch under a second decoded key.
        if (dynamicLinkItems == null || dynamicLinkItems.isEmpty()) {
            dynamicLinkItems = fetchDynamicLinks(XorIntKeyStringDecoder.decode(5, ""), cardGroupId, cardId);
        }

        // If that fetch is empty too, the container keeps its current views, because nothing has
        // been removed yet.
        if (dynamicLinkItems == null || dynamicLinkItems.isEmpty()) {
            return;
        }

        // The container is cleared only once a non-empty list is in hand, so an empty result never
        // blanks the screen.
        cardContainer.removeAllViews();

        for (DynamicLinkGroup groupItem : dynamicLinkItems) {
            // Null entries in the list are skipped.
            if (groupItem == null) continue;
            if (groupItem.isEnabled()) {
                // Enabled groups go through the shared renderer at their own order position, with
                // dynamicLinkHandler passed in for their actions.
                DynamicLinkRenderer.getInstance().render(this,
                        groupItem.getOrder(), false, false,
                        cardContainer, groupItem,
                        dynamicLinkHandler);
            } else {
                // A disabled group is shown only if it has a name and viewCache holds a view under
                // that name. Otherwise it is left out.
                if (groupItem.getName() != null) {
                    View view = viewCache.get(groupItem.getName());
                    if (view != null) {
                        cardContainer.addView(view);
                    }
                }
            }
        }
    }

    public int getThemeResId() {
        // Returns the mask computed by ActionMaskHelper for this activity. No resource lookup
        // happens here.
        return ActionMaskHelper.getAvailableActionMask(this);
    }

    protected void navigateBackHome() {
        // Uses SDK navigation when it is supported, or else an explicit intent. Either way the
        // current card id is passed along.
        if (CardAppSDK.isNavigationSupported()) {
            CardAppScreenParams params = new CardAppScreenParams(1);
            params.addParams(XorIntKeyStringDecoder.decode(182, ""), cardId);
            LandingPageDecider.navigate(params);
        } else {
            Intent intent = new Intent(this, CardDetailFragmentActivity.class);
            intent.putExtra(XorIntKeyStringDecoder.decode(6, ""), cardId);
            // CLEAR_TOP means that, when the detail screen is already in the task, the activities
            // above it are closed instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // finish runs on both paths, so this screen always leaves the back stack.
        finish();
    }

    private void openRegistration() {
        Intent regIntent = new Intent(this, UserRegistrationActivity.class);
        // Marks the registration as started from card detail and passes along the card's fields.
        regIntent.putExtra(XorIntKeyStringDecoder.decode(315, ""), UserRegistrationActivity.RegistrationState.FROM_CARD_DETAIL);
        regIntent.putExtra(XorIntKeyStringDecoder.decode(6, ""), cardId);
        regIntent.putExtra(XorIntKeyStringDecoder.decode(1591, ""), cardNumber);
        regIntent.putExtra(XorIntKeyStringDecoder.decode(95, ""), phoneNumber);
        regIntent.putExtra(XorIntKeyStringDecoder.decode(-20, ""), cardType);
        regIntent.putExtra(XorIntKeyStringDecoder.decode(135, ""), cardUserName);
        regIntent.putExtra(XorIntKeyStringDecoder.decode(2013, ""), cardGroupId);
        // Launched through the navigation helper with REQUEST_EDIT_CARD, so the result comes back
        // to onReceiveActivityResult.
        getNavigationHelper().launch(regIntent, REQUEST_EDIT_CARD, this);
    }

    protected void openContactUs() {
        Intent intent = new Intent(this, ContactUs.class);
        intent.putExtra(XorIntKeyStringDecoder.decode(17, ""), 1);
        startActivity(intent);
    }

    protected void openCardOnFile() {
        Intent intent = new Intent(this, COFMerchantActivity.class);

        intent.putExtra(XorIntKeyStringDecoder.decode(5, ""), cardId);
        intent.putExtra(XorIntKeyStringDecoder.decode(629, ""), cardRef);
        intent.putExtra(XorIntKeyStringDecoder.decode(6, ""), true);
        intent.putExtra(XorIntKeyStringDecoder.decode(4, ""), cardGroupId);

        startActivity(intent);
    }

    protected void openTransactions() {
        Intent intent = new Intent(this, TransactionActivity.class);
        intent.putExtra(XorIntKeyStringDecoder.decode(90, ""), XorIntKeyStringDecoder.decode(19, ""));
        intent.putExtra(XorIntKeyStringDecoder.decode(4, ""), cardId);
        intent.putExtra(XorIntKeyStringDecoder.decode(53, ""), cardNumber);
        intent.putExtra(XorIntKeyStringDecoder.decode(-59, ""), cardType);
        intent.putExtra(XorIntKeyStringDecoder.decode(73, ""), cardAlias);
        intent.putExtra(XorIntKeyStringDecoder.decode(164, ""), cardUserName);
        intent.putExtra(XorIntKeyStringDecoder.decode(75, ""), cardGroupId);
        startActivity(intent);
    }

    /**
     * Reads the card's columns from the cursor into the fields and builds the card model.
     */
    protected void bindCardCursor(Cursor cursor) {
        // Column indexes are looked up by decoded names, and the values come from the row the
        // cursor is on, so the caller must position the cursor first.
        cardRef = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 3)));
        cardGroupId = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 6)));
        cardNumber = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 2)));
        cardType = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 208)));
        cardUserName = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 6)));
        cardAlias = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", -6)));
        cardRef = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 65)));
        cardExpiry = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 533)));
        // The phone number is read, and isDefaultCard set, only when this column equals 1.
        // Otherwise both keep their earlier values, and isDefaultCard is never reset to false
        // here.
        if (cursor.getInt(cursor.getColumnIndex(XorStringDecoder.decode("", 17))) == 1) {
            isDefaultCard = true;
            phoneNumber = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 1935)));
        }
        // A new model is built on each call. Its id comes from the cardId field, not from the
        // cursor.
        card = new OndotCard();
        card.setcardId(cardId);
        card.setCardGroupId(cardGroupId);
        card.setcardUserName(cardUserName);
        card.setCardNumber(cardNumber);
        card.setcardType(cardType);
        card.setCardExp(cardExpiry);
        card.setPno(phoneNumber);
    }

    // build the title from the card details
    protected String buildCardTitle(Map<String, Object> cardDetails) {
        // A null map yields an empty string.
        if (cardDetails == null) return "";

        String value = "";
        try{
            // The first branch takes the stored value when the key is present and its text is
            // non-empty. The second looks up text through AssetStrings and fills in the template
            // only when the text contains the marker. If neither branch matches, the result is "".
            if((cardDetails.containsKey(XorIntKeyStringDecoder.decode(148, ""))) && (cardDetails.get(XorIntKeyStringDecoder.decode(6, "")) != null) && (cardDetails.get(XorIntKeyStringDecoder.decode(5, "")).toString().length() > 0)) {
                value = cardDetails.get(XorIntKeyStringDecoder.decode(3, "")).toString();
            } else if ((cardDetails.containsKey(XorIntKeyStringDecoder.decode(44, ""))) && (cardDetails.get(XorIntKeyStringDecoder.decode(3, "")) != null)) {
                value = AssetStrings.getInstance().getJoinedText(getApplicationContext(), cardDetails.get(XorIntKeyStringDecoder.decode(-16, "")).toString(), null);
                if (cardDetails.containsKey(XorIntKeyStringDecoder.decode(115, ""))) {
                    if(value.contains(XorIntKeyStringDecoder.decode(1221, ""))) {
                        value = AssetStrings.formatTemplate(value, cardDetails.get(XorIntKeyStringDecoder.decode(611, "")));
                    }
                }
            }
            return value;
        } catch (CardDetailBaseActivity$ArrayOutOfBoundsException e) {
            // Callers may therefore receive either "" or null.
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key behaves the same as the back row.
        navigateBackHome();
    }

    @Override
    public void onClick(View v) {
        // closeView is optional, so it is checked for null before the comparison.
        if ((v == backRow) || (closeView != null && v == closeView)) {
            navigateBackHome();
        } else if (v == cofRow) {
            openCardOnFile();
        } else if (v == contactUsView) {
            openContactUs();
        } else if (v == transactionRow) {
            openTransactions();
        } else if (v == registerRow) {
            openRegistration();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            CachedListStore cachedListStore = CachedListStore.getInstance(this);
            String c = XorIntKeyStringDecoder.decode(15 * 17, "");
            // The flag is set before the base class's onCreate runs.
            isSetupDone = cachedListStore.isSupported(c);
            super.onCreate(savedInstanceState);
        } catch(CardDetailBaseActivity$ArrayOutOfBoundsException e) {
        }
    }

    @Override
    public void onLoaderReset(Loader cursorLoader) {
    }

    private void handleSetDefaultResult(int resultCode) {
        String message;
        if (resultCode == android.app.Activity.RESULT_OK) {
            String cardName = AssetStrings.lookupText(getApplicationContext(), cardType, cardGroupId);
            // The message uses the card's display name and the last four digits, so
            // "4111111111111234" gives "1234". cardNumber must be non-null and at least 4
            // characters long.
            String cardFormatted = String.format(getResources().getString(R.string.app_text_card__is_set_as_default), cardName, cardNumber.substring(cardNumber.length() - 4));
            message = cardFormatted;
        } else {
            message = getResources().getString(R.string.app_text_card__could_not_set_as_default);
        }
        // The result code is forwarded so the dialog can decide whether to prompt for a rating.
        showSetDefaultResult(resultCode, message);
    }

    /**
     * requestCode here carries the result code from handleSetDefaultResult. Only RESULT_OK leads
     * to the rating prompt, and only when the user taps OK.
     */
    private void showSetDefaultResult(final int requestCode, String message) {
        OnDotDialogUtils.showDialog(this, new DialogCallback() {
            @Override
            public void onPositiveClick() {
                if (requestCode == android.app.Activity.RESULT_OK) {
                    // show ratings prompt
                    AppRatingPromptHandler.getInstance((Context) CardDetailBaseActivity.this).showRatingPrompt(AppRatingPromptEvent.DEFAULT_CARD_SET, true);
                }
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onNeutralClick() {
            }
        }, getString(R.string.app_appName_value), message, getString(R.string.app_global_ok_text), null, null);
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, and then this class checks its own request
        // codes.
        super.onReceiveActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT_CARD) {
            // Nothing happens unless the result is OK and carries data.
            if (resultCode == android.app.Activity.RESULT_OK && data != null) {
                newCardId = data.getStringExtra(XorIntKeyStringDecoder.decode(6, ""));
                if (callback != null)
                    callback.fetchTokens(java.util.Collections.singletonList(new String[]{newCardId, cardType}), this);
            }
        } else if (requestCode == REQUEST_SET_DEFAULT_CARD) {
            handleSetDefaultResult(resultCode);
        }
    }

    private void applyItemsIfMatch(String cardGroupId, String type, List<DynamicLinkGroup> response, boolean isStale) {
        // Group ids are compared ignoring case, so "GRP1" matches "grp1". isStale is not
        // consulted.
        if (type.equalsIgnoreCase(cardGroupId)) {
            dynamicLinkItems = response;
            renderItems(cardGroupId);
        }
    }

    /** The wallet tokens of the card just added are loaded; this screen has nothing to show of them. */
    @Override
    public void onTokenList(boolean success, String error, List<WalletToken> tokens) {
    }
}
