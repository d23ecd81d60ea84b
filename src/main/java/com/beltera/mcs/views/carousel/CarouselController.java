/*
 * A single shared controller that shows the tile list inherited from CarouselManager in a
 * ViewPager. initialize finds the pager under the given root view and attaches a
 * CarouselPagerAdapter that holds the same tiles list object. Card and tile changes end in
 * onTilesChanged, which posts refreshTiles to the main looper, so the adapter and view visibility
 * are updated on the UI thread. Tile taps go from the adapter through dispatchTileClick to the
 * tile itself and then to the optional TileClickListener. initialize must run with a non-null root
 * view first, because applyTiles does nothing while the adapter is null.
 */
package com.beltera.mcs.views.carousel;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.views.GooglePayActivity;
import com.beltera.mcs.views.UserRegistrationActivity;
import com.beltera.mcs.views.carousel.tiles.CarouselTiles;

import java.util.List;

public class CarouselController extends CarouselManager {
    private CarouselPagerAdapter adapter;
    /**
     * Created lazily on the first getInstance call and then reused by every later call.
     */
    private static CarouselController instance;
    private TileClickListener tileClickListener;
    private ViewPager viewPager;
    private View rootView;

    /**
     * The null check lets visibility changes run before initialize has found the views.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * The tile handles its own click first; the external listener is optional and is called only
     * if one was set.
     */
    private void dispatchTileClick(View view, CarouselTiles tile, int position) {
        tile.onTileClick(position);
        if (tileClickListener != null) {
            tileClickListener.onTileClicked(view, tile, position);
        }
    }

    /**
     * A null or empty list hides both the pager and the root view. Otherwise both are shown and
     * the pager jumps to page 0 without animation, so every refresh starts from the first tile.
     */
    private void updateEmptyState(List<CarouselTiles> tilesList) {
        if (tilesList == null || tilesList.isEmpty()) {
            setViewVisibility(viewPager, View.GONE);
            setViewVisibility(rootView, View.GONE);
        } else {
            setViewVisibility(viewPager, View.VISIBLE);
            setViewVisibility(rootView, View.VISIBLE);
            viewPager.setCurrentItem(0, false);
        }
    }

    /**
     * When the carousel is disabled, null is passed on so the views are hidden whatever the tiles
     * hold. When it is enabled but initialize never received a root view, the adapter is null and
     * nothing changes.
     */
    private void applyTiles(List<CarouselTiles> tilesList) {
        try {
            if (enabled) {
                if (adapter != null) {
                    adapter.setTiles(tilesList);
                    adapter.notifyDataSetChanged();
                    updateEmptyState(tilesList);
                }
            } else {
                updateEmptyState(null);
            }
        } catch (CarouselManager$ArrayOutOfBoundsException e) { /* Ignored */ }
    }

    public static CarouselController getInstance() {
        if (instance == null) {
           instance = new CarouselController();

        }
        return instance;
    }


    private void refreshTiles() {
        try {
            applyTiles(tiles);
        } catch (CarouselManager$ArrayOutOfBoundsException e) { /* Ignored */ }
    }

    /**
     * Opens GooglePayActivity with the registration state INITIAL and the card's id, number, type,
     * user name, group id and Pno. Each value is stored under a key from
     * XorIntKeyStringDecoder.decode. FLAG_ACTIVITY_NEW_TASK lets this start from a context that is
     * not an Activity. The card type is logged afterwards.
     */
    public void openCardDetails(Context context, OndotCard card) {
        String cardType = card.getcardType();
        String cardGroupId = card.getCardGroupId();
        String cardNumber = card.getCrdNo();
        Intent intent = new Intent(context, GooglePayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(XorIntKeyStringDecoder.decode( 4,""), UserRegistrationActivity.RegistrationState.INITIAL);
        intent.putExtra(XorIntKeyStringDecoder.decode( 101,""), card.getcardId());
        intent.putExtra(XorIntKeyStringDecoder.decode( 3,""), cardNumber);
        intent.putExtra(XorIntKeyStringDecoder.decode( -8,""), cardType);
        intent.putExtra(XorIntKeyStringDecoder.decode( 124,""), card.getcardUserName());
        intent.putExtra(XorIntKeyStringDecoder.decode( 141,""), cardGroupId);
        intent.putExtra(XorIntKeyStringDecoder.decode( 60,""), card.getPno());
        context.startActivity(intent);
        logger.logError(XorIntKeyStringDecoder.decode(  138, ""),XorIntKeyStringDecoder.decode( -33,"")+ card.getcardType());

    }
    /**
     * Hands the cards to the inherited setCards and then rebuilds the visible tiles. The views are
     * not refreshed here.
     */
    public void setCards(Context context, List<OndotCard> cards) {
        try {
            setCards(cards);
            buildVisibleTiles();
        } catch (CarouselManager$ArrayOutOfBoundsException e) { /* Ignored */ }
    }

    public void setTileClickListener(TileClickListener listener) {
        try {
            tileClickListener = listener;
        } catch (CarouselManager$ArrayOutOfBoundsException e) { /* Ignored */ }
    }

    /**
     * Looks up a visible tile by name and returns without change if none is found. Otherwise it
     * updates the tile's title, subtitle and icon in place, writes the tile back at its index in
     * tiles, and posts a refresh.
     */
    public void updateTile(String name, int icon, String params1, String params2) {
        CarouselTiles tile = findVisibleTileByName(name);
        if (tile == null) {
            return;
        }
        if (tile.getName().equalsIgnoreCase(name)) {
            int idx = tiles.indexOf(tile);
            tile.setTitle(params1);
            tile.setSubTitle(params2);
            tile.setImage(icon);
            tiles.set(idx, tile);
            onTilesChanged();
        }
    }

    public void initialize(boolean enabled, Context context, View r) {
        super.initialize(enabled, context);
        // Clearing the list first means the pager starts hidden, because updateEmptyState sees an
        // empty list. The adapter then shares this list object, so later changes to tiles are what
        // the pager shows.
        tiles.clear();
        if (r != null) {
            rootView = r;
            viewPager = (ViewPager) r.findViewById(R.ViewIds.carousel_view_pager);
            updateEmptyState(tiles);
            adapter =
                    new CarouselPagerAdapter(
                            tiles,
                            context,
                            (view, tile, position) ->
                                    dispatchTileClick(view, tile, position));


            viewPager.setAdapter(adapter);
            // Keeps three pages on each side of the current one alive.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Runs in a fixed order: set cards, sort and limit the tiles, then post a view refresh.
     */
    public void reloadCards(Context context, List<OndotCard> cards) {
        try {
            setCards(context, cards);
            reload();
            onTilesChanged();
        } catch (CarouselManager$ArrayOutOfBoundsException e) { /* Ignored */ }
    }

    public void addCard(OndotCard card) {
        try {
            setCurrentCard(card);
        } catch (CarouselManager$ArrayOutOfBoundsException e) { /* Ignored */ }
    }

    /**
     * Adapter and view updates must run on the main thread, so this posts the refresh there
     * whatever thread calls it. Each call posts a separate message.
     */
    @Override
    public void onTilesChanged() {
        try {
            new Handler(Looper.getMainLooper()).post(() -> refreshTiles());
        } catch (CarouselManager$ArrayOutOfBoundsException e) { /* Ignored */ }
    }

    /**
     * Only reorders and limits the tiles and does not touch the views. reloadCards follows it with
     * onTilesChanged.
     */
    public void reload() {
        sortAndLimitTiles();
    }
}
