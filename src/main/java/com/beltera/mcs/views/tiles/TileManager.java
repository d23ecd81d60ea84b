/*
 * Singleton that keeps the selected card, the card being rendered and the rewards data, and builds
 * the tile row for a screen. initUI looks up the dynamic links for the current rendering card and
 * stores the rewards link's title and URL. It then rebuilds the tile list from the priority array
 * through TileFactory, keeping only the tiles whose isEnable returns true. Last, it fills the
 * given LinearLayout with TileViews. Tiles read this singleton from their isEnable, so the current
 * rendering card and the vested points must be set before initUI runs.
 */
package com.beltera.mcs.views.tiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.utils.CachedListStore;
import com.beltera.mcs.utils.GooglePayTokenManager;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.GooglePayActivity;
import com.beltera.mcs.views.UserRegistrationActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.List;

public class TileManager {
    /**
     * Created on the first getInstance call and then reused, so every tile and screen shares this
     * one state.
     */
    private static TileManager instance;
    private static final int MAX_TILE_COUNT = 4;
    /**
     * Replaced by a new list on each initUI and kept in priority-array order. It can hold more
     * tiles than are shown; the extra ones have isAdded set to false.
     */
    protected List<Tile> tiles = new ArrayList<>();
    private OndotCard selectedCard;
    private OndotCard currentRenderingCard;
    /**
     * When true, one of the four row slots is given to the card status view, so only three tiles
     * get views.
     */
    private boolean isCardStatusEnabled = false;
    private boolean isCardActive;
    /**
     * Set by initUI from the dynamic link lookup and read by handleRewardsTile when the rewards
     * tile is drawn. Vested points come from setVestedPoints and also decide whether TileRewards
     * is enabled.
     */
    private DynamicLink rewardsDynamicLink;
    private String rewardsLinkTitle;
    private String rewardsLinkUrl;
    private String vestedPoints;
    private String availablePoints;

    /**
     * Called directly by dispatchTileClick, so it must be set before any tile view can be clicked.
     */
    private OnTileClickListener onTileClickListener;

    /**
     * Passes only the tile to the listener; the clicked view is not forwarded.
     */
    private void dispatchTileClick(Tile tile, View v) {
        onTileClickListener.onTileClick(tile);
    }

    /**
     * Each name in the priority array is turned into a tile by TileFactory, which returns null
     * when the class can't be created or initialised. For example, with the array [A, B, C], where
     * B fails to load and C reports not enabled, tiles becomes [A].
     */
    private void addTilesByPriority(Context cntx) {
        //Adding all the tiles the user is allowed to see
        tiles = new ArrayList<>();
        //Getting Resource array by priority
        String[] mTilesByPriority = cntx.getResources().getStringArray(R.array.tile_priority);
        Tile tempTile;
        for (String desiredTile : mTilesByPriority) {
            tempTile = TileFactory.getInstance().getTile(cntx, desiredTile);
            if (tempTile != null && tempTile.isEnable()) {
                tiles.add(tempTile);
            }
        }
    }

    public void setOnClickListener(OnTileClickListener onTileClickListener) {
        this.onTileClickListener = onTileClickListener;
    }

    /**
     * Lazily creates the shared instance on first use.
     */
    public static TileManager getInstance() {
        if (instance == null) {
            instance = new TileManager();
        }
        return instance;
    }


    /**
     * Private method to handle rewards tile specific logic
     */
    private void handleRewardsTile(Context mContext, TileView tileView, Tile tempTile) {
        // A link with a non-empty display key gives the label stored link title + newline + vested
        // points, such as "Points\n120". Otherwise the label comes from the available-points
        // string resource. Vested points are shown in both branches.
        if (getRewardsDynamicLink() != null && getRewardsDynamicLink().getLinkDisplayKey() != null && !getRewardsDynamicLink().getLinkDisplayKey().isEmpty()) {
            tileView.setTileName(getRewardsLinkTitle() + "\n" + getVestedPoints());
            setRewardsLinkUrl(getRewardsLinkUrl());
        } else {
            String mTitle = mContext.getString(R.string.tile_rewards_available_points);
            tileView.setTileName(mTitle + "\n" + getVestedPoints());
        }
        // A non-empty link icon is loaded as a URL. When it lacks the decoded prefix it is
        // resolved against the app base URL. Otherwise the tile's own drawable is used.
        if (getRewardsDynamicLink() != null && getRewardsDynamicLink().getLinkIcon() != null && !getRewardsDynamicLink().getLinkIcon().isEmpty()) {

            String iconUrl = getRewardsDynamicLink().getLinkIcon();
            if (!iconUrl.startsWith(XorStringDecoder.decode("", 108))) {
                iconUrl = OnDotAppUtils.getBaseUrl(mContext) + iconUrl;
            }
            tileView.setTileImage(iconUrl);
        } else {
            //Default Image
            tileView.setTileImage(tempTile);
        }
    }

    /***
     * Adds the card status view to the parent layout
     */
    protected void addCardStatusUI(Context mContext, LinearLayout parent) {


        // Gets the system service named by the decoded string and casts it to LayoutInflater.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(XorIntKeyStringDecoder.decode(3,""));
        // Inflated with no parent, so the layout params are set by hand on the next lines.
        View cardStatus = inflater.inflate(R.layout.tile_card_status, null);
        // Zero width with weight 1 matches the params TileView sets on itself. The status view
        // then takes an equal share of the row, for example a quarter next to three tiles.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.weight = 1.0f;
        cardStatus.setLayoutParams(param);
        parent.addView(cardStatus);
    }


    /**
     * Walks every tile in the list, but only the first tileSpace tiles get a view and isAdded set
     * to true; the rest are marked not added. For example, five enabled tiles with card status on
     * give three tile views plus the status view, and tiles four and five report isAdded false.
     */
    protected void addTiles(Context mContext, LinearLayout parent) {
        TileView tileView;
        int tileSpace = 0;

        if (isCardStatusEnabled) {
            tileSpace = 3;
        } else {
            tileSpace = 4;
        }
        int count = 0;
        for (Tile tempTile : tiles) {

            // count goes up for every tile, so once count reaches tileSpace no later tile is
            // drawn.
            if (count < tileSpace) {
                tileView = new TileView(mContext);
                if (tempTile instanceof TileRewards) {
                    handleRewardsTile(mContext, tileView, tempTile);
                } else {
                    tileView.setTileName(tempTile.getTitle());
                    tileView.setTileImage(tempTile);
                }

                // The tag holds the Tile so that isTileAdded and removeTile can find the view by
                // tile name later.
                tileView.setTag(tempTile);
                // The for-each variable is a fresh variable on each pass, so each view's lambda
                // dispatches its own tile.
                AgentHooks.setOnClickListener(tileView, v -> dispatchTileClick(tempTile, v));
                parent.addView(tileView);
                tempTile.setAdded(true);
            } else {
                tempTile.setAdded(false);
            }
            count++;

        }
        if (isCardStatusEnabled) {

            addCardStatusUI(mContext, parent);

        }
    }

    /**
     * The current rendering card must be set first, because its card id is read at once. The link
     * fields are stored before addTiles runs, so handleRewardsTile sees this card's link. When no
     * links come back, the rewards link fields keep what an earlier call stored.
     */
    public void initUI(Context mActivity, View layoutTileRender) {

        List<DynamicLink> mWAlletLinkList = DynamicLinkManager.getInstance().queryLinks(XorStringDecoder.decode("", 29), currentRenderingCard.getcardId(),XorStringDecoder.decode("",55));
        if (mWAlletLinkList != null && !mWAlletLinkList.isEmpty()) {
            // The result may be null and is stored anyway; handleRewardsTile then falls back to
            // the string resource and the tile drawable.
            DynamicLink rewardsLink = DynamicLinkManager.getInstance().findRootLink(mWAlletLinkList);
            setRewardsDynamicLink(rewardsLink);
            if (rewardsLink != null) {
                String displayKey = rewardsLink.getLinkDisplayKey();
                String linkTitle = DynamicLinkManager.getInstance().getStoredValue(mActivity, displayKey);
                setRewardsLinkTitle(linkTitle);
                String linkUrl = rewardsLink.getLinkUrl();
                // A relative URL is prefixed with the app base URL. A null URL is stored as null.
                if (linkUrl != null && !linkUrl.startsWith(XorStringDecoder.decode("",8))) {
                    linkUrl = OnDotAppUtils.getBaseUrl(mActivity) + linkUrl;
                }
                setRewardsLinkUrl(linkUrl);
            }

        }

        // Runs even when layoutTileRender is null, so the tile list is always rebuilt.
        addTilesByPriority(mActivity);

        // With a null layout no views are made and the isAdded flags are left as they were.
        if (layoutTileRender != null) {

            //Base Linear layout that is in charge of adding tiles
            LinearLayout mTileLinearLayout = (LinearLayout) layoutTileRender;
            // Clearing first keeps repeated calls from stacking up duplicate tiles. When the list
            // is empty the layout stays empty and its visibility is not changed.
            mTileLinearLayout.removeAllViews();
            if (!tiles.isEmpty()) {
                mTileLinearLayout.setVisibility(View.VISIBLE);
                addTiles(mActivity, mTileLinearLayout);

            }


        }


    }

    public boolean isPushProvisionEnabled(Context cntx) {
        CachedListStore cache = CachedListStore.getInstance(cntx);
        return cache.isSupported(XorIntKeyStringDecoder.decode(3,""));
    }

    /**
     * Reads the current rendering card, so that card must be set before this is called.
     */
    public boolean isWalletEnabled() {
        return (getCurrentRenderingCard().isEligibleWallet() && (getCurrentRenderingCard().canAddPushProvisioning()));
    }

    public boolean isAppInstalled(Context mContext) {
        return GooglePayTokenManager.isGooglePayInstalled(mContext);

    }

    /**
     * True only when push provisioning is supported in the cached list and the wallet app is
     * installed.
     */
    public boolean isAddToGoogleEnable(Context cntx) {

        return isPushProvisionEnabled(cntx) && isAppInstalled(cntx);
    }


    public void setCardActive(boolean cardActive) {
        isCardActive = cardActive;
    }

    public boolean isCardActive() {
        return isCardActive;
    }

    public List<Tile> getTiles() {
        return tiles;
    }

    public OndotCard getSelectedCard() {
        return selectedCard;
    }

    public void setSelectedCard(OndotCard selectedCard) {
        this.selectedCard = selectedCard;
    }

    public OndotCard getCurrentRenderingCard() {
        return currentRenderingCard;
    }

    public void setCurrentRenderingCard(OndotCard currentRenderingCard) {
        this.currentRenderingCard = currentRenderingCard;
    }

    public boolean isCardStatusEnabled() {
        return isCardStatusEnabled;
    }

    public void setCardStatusEnabled(boolean cardStatusEnabled) {
        isCardStatusEnabled = cardStatusEnabled;
    }

    public DynamicLink getRewardsDynamicLink() {
        return rewardsDynamicLink;
    }

    public void setRewardsDynamicLink(DynamicLink rewardsDynamicLink) {
        this.rewardsDynamicLink = rewardsDynamicLink;
    }

    public String getRewardsLinkTitle() {
        return rewardsLinkTitle;
    }

    public void setRewardsLinkTitle(String rewardsLinkTitle) {
        this.rewardsLinkTitle = rewardsLinkTitle;
    }

    public String getRewardsLinkUrl() {
        return rewardsLinkUrl;
    }

    public void setRewardsLinkUrl(String rewardsLinkUrl) {
        this.rewardsLinkUrl = rewardsLinkUrl;
    }

    public String getVestedPoints() {
        return vestedPoints;
    }

    public void setVestedPoints(String vestedPoints) {
        this.vestedPoints = vestedPoints;
    }

    public String getAvailablePoints() {
        return availablePoints;
    }

    public void setAvailablePoints(String availablePoints) {
        this.availablePoints = availablePoints;
    }

    /**
     * Finds the first TileView whose tagged tile has a class simple name matching tileName,
     * ignoring case, and returns that tile's isAdded flag. It returns false for a null layout or
     * when nothing matches.
     */
    public boolean isTileAdded(LinearLayout mMoreTileLinearLayout, String tileName) {
        if (mMoreTileLinearLayout != null) {
            for (int j = 0; j < mMoreTileLinearLayout.getChildCount(); j++) {
                if (mMoreTileLinearLayout.getChildAt(j) instanceof TileView) {
                    TileView tView = (TileView) mMoreTileLinearLayout.getChildAt(j);
                    Tile tT = (Tile) tView.getTag();
                    if (tT.getName().equalsIgnoreCase(tileName)) {
                        return tT.isAdded();
                    }
                }
            }
        }
        return false;
    }


    /**
     * Removes the TileViews whose tagged tile name matches tileName, ignoring case.
     */
    public void removeTile(LinearLayout mMoreTileLinearLayout, String tileName) {
        if (mMoreTileLinearLayout != null) {
            for (int j = 0; j < mMoreTileLinearLayout.getChildCount(); j++) {
                if (mMoreTileLinearLayout.getChildAt(j) instanceof TileView) {
                    TileView tView = (TileView) mMoreTileLinearLayout.getChildAt(j);
                    Tile tT = (Tile) tView.getTag();
                    if (tT.getName().equalsIgnoreCase(tileName)) {
                        mMoreTileLinearLayout.removeView(tView);
                    }
                }
            }
        }
    }

    /**
     * Builds an intent for GooglePayActivity that carries the card's id, number, type, user name,
     * group id and Pno under decoded keys, and launches it with request code 200.
     */
    public void startAddCardToGooglePay(Activity activity, OndotCard card) {
        Context context = activity;
        String cardName = card.getcardType();
        String appId = card.getCardGroupId();
        String cardNumber = card.getCrdNo();
        Intent mPushProvisioning = new Intent(context, GooglePayActivity.class);
        mPushProvisioning.putExtra(XorIntKeyStringDecoder.decode(-38,""), UserRegistrationActivity.RegistrationState.INITIAL);
        mPushProvisioning.putExtra(XorIntKeyStringDecoder.decode(1029,""), card.getcardId());
        mPushProvisioning.putExtra(XorIntKeyStringDecoder.decode(609,""), cardNumber);
        mPushProvisioning.putExtra(XorIntKeyStringDecoder.decode(70,""), cardName);
        mPushProvisioning.putExtra(XorIntKeyStringDecoder.decode(-99,""), card.getcardUserName());
        mPushProvisioning.putExtra(XorIntKeyStringDecoder.decode(1989,""), appId);
        mPushProvisioning.putExtra(XorIntKeyStringDecoder.decode(126,""), card.getPno());

        // Through the BaseActivity route, the activity itself is passed as the result callback, so
        // it must implement ActivityResultHelper.ResultCallback or the cast throws.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).getNavigationHelper().launch(mPushProvisioning, 200, (ActivityResultHelper.ResultCallback) activity);
        } else {
            activity.startActivityForResult(mPushProvisioning, 200);
        }
    }
}
