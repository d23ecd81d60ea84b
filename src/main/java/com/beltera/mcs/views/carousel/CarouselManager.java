/*
 * Loads a carousel configuration from a raw JSON resource, builds a tile for each configured item
 * through the tiles factory, and keeps two lists: every configured tile and the visible subset.
 * initialize must run first; it reads the enable flag and the configuration. buildVisibleTiles
 * then picks enabled tiles in the configured priority order, and sortAndLimitTiles orders and
 * trims them to the configured maximum. The card list is shared state: changing a card's push
 * provisioning flag rebuilds the visible tiles and notifies subclasses through onTilesChanged.
 */
package com.beltera.mcs.views.carousel;

import android.content.Context;

import com.beltera.mcs.R;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.views.carousel.config.CarouselConfig;
import com.beltera.mcs.views.carousel.config.CarouselItem;
import com.beltera.mcs.views.carousel.tiles.CarouselTiles;
import com.beltera.mcs.views.carousel.tiles.CarouselTilesFactory;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class CarouselManager {
    /**
     * Every tile built from the configuration, enabled or not; findTileByName searches this list.
     */
    protected List<CarouselTiles> allTiles;
    protected AppLogger logger = new AppLogger();
    /**
     * Visible tiles in display order, rebuilt from allTiles by buildVisibleTiles.
     */
    protected List<CarouselTiles> tiles;
    protected List<OndotCard> cards;
    protected boolean enabled;
    private OndotCard currentCard;
    private CarouselConfig config;
    /**
     * Stays at 4 until a loaded configuration overrides it.
     */
    private int maxDisplayCount;
    /**
     * Tile names in display priority; null until a configuration loads, and buildVisibleTiles does
     * nothing while it is null.
     */
    String[] priorityNames;

    public CarouselManager() {
        this.tiles = new ArrayList<>();
        this.maxDisplayCount = 4;
        this.allTiles = new ArrayList<>();
        this.cards = new ArrayList<>();
        this.enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<OndotCard> getCards() {
        return cards;
    }

    public OndotCard getCurrentCard() {
        return this.currentCard;
    }

    protected void setCurrentCard(OndotCard card) {
        try {
            this.currentCard = card;
        } catch (NullPointerException npe) {
        }
    }

    /**
     * load the carousel configuration and build all configured tiles
     */
    private void loadConfig(Context context) {
        // Once config has been assigned, later calls skip loading entirely, so the resource is
        // read at most once per successful parse.
        if (this.config == null) {
            this.enabled = context.getResources().getBoolean(R.bool.app_carousel_enable);

            // load carousel config file
            try (Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.carousel_config))) {

                Gson mapper = new Gson();
                // The "\\A" delimiter makes the Scanner return the whole stream as one token, so
                // Gson receives the complete JSON text.
                config = mapper.fromJson(new java.util.Scanner(reader).useDelimiter("\\A").next(), CarouselConfig.class);

                // add items
                allTiles = new ArrayList<>();
                maxDisplayCount = config.getMaxDisplableCount();
                priorityNames = config.getPriority().toArray(new String[0]);

                if (config.getCarouselItems() != null) {
                    for (int i = 0; i < config.getCarouselItems().size(); i++) {
                        CarouselItem item = config.getCarouselItems().get(i);
                        // The factory may return null for a name; such items are skipped, so
                        // allTiles can hold fewer tiles than the configuration lists.
                        CarouselTiles tile = CarouselTilesFactory.getInstance().getTiles(context, item.getName());
                        if (tile != null) {
                            tile.setTitle(item.getTitle());
                            tile.setSubTitle(item.getSubTitle());
                            // The image name is resolved to a resource id at runtime;
                            // getIdentifier returns 0 when no resource has that name.
                            tile.setImage(context.getResources().getIdentifier(item.getImage(), XorStringDecoder.decode("", 48), context.getPackageName()));
                            allTiles.add(tile);
                        }
                    }
                }
            } catch (Exception e) {
                // Failures are only logged; tiles added before the failure stay in allTiles.
                logger.logError(XorStringDecoder.decode("", -110), XorStringDecoder.decode("", 6) + e.toString());
            }
        }
    }

    public CarouselTiles findTileByName(String name) {
        if (name == null) {
            return null;
        }
        for (CarouselTiles tile : this.allTiles) {
            // Matching ignores case and the first match wins.
            if (tile.getName().equalsIgnoreCase(name)) {
                return tile;
            }
        }
        // Reached when no tile matches, and returns null.
        return this.findTileByName(null);
    }

    public CarouselTiles findVisibleTileByName(String name) {
        // Only the visible list is searched, so a configured but hidden tile is not found here.
        for (CarouselTiles tile : this.tiles) {
            if (tile.getName().equalsIgnoreCase(name)) {
                return tile;
            }
        }
        return this.findTileByName(null);
    }

    /**
     * to populate visible tiles based on prioritized list and max list size
     */
    protected void buildVisibleTiles() {
        // A fresh list each time, so earlier visible tiles never carry over into a rebuild.
        this.tiles = new ArrayList<>();

        if (this.priorityNames != null) {
            for (String name : this.priorityNames) {
                // insert tile if item is enabled
                CarouselTiles tile = this.findTileByName(name);
                // For priority [pay, wallet, due] with wallet disabled, the visible list becomes
                // [pay, due].
                if (tile != null && tile.isEnable()) {
                    this.addTile(name);
                }
            }

            this.sortAndLimitTiles();
        }
    }

    /**
     * provide tiles name to add tile
     */
    protected void addTile(String tileName) {
        if (tileName != null) {
            // buildVisibleTiles only calls this for names it has already resolved, so the lookup
            // finds a tile there.
            this.tiles.add(this.findTileByName(tileName));
        }
    }

    /**
     * Set the list of cards
     */
    protected void setCards(List<OndotCard> list) {
        if (list != null) {
            // Copies the list, so later changes to the caller's list do not change cards.
            this.cards = new ArrayList<>(list);
        }
    }

    public abstract void onTilesChanged();

    /************ CAROUSELMANAGER METHODS *******************/

    public void initialize(boolean canActionTakePlace, Context context) {
        // Resets the logger and visible tiles but leaves allTiles and cards as they were.
        this.logger = new AppLogger();
        this.tiles = new ArrayList<>();
        this.loadConfig(context);
    }

    public void updateCardPushProvisioning(boolean provisioningStatus, String last4cardnumber) {
        // When the carousel is disabled nothing changes and onTilesChanged is not called.
        if (this.enabled) {
            List<OndotCard> oldCards = this.getCards();
            List<OndotCard> newCards = new ArrayList<>();

            if (oldCards != null && !oldCards.isEmpty()) {
                for (OndotCard card : oldCards) {
                    // The card id is compared with the given digits ignoring case; matching cards
                    // are updated in place and every card is kept.
                    if (last4cardnumber.equalsIgnoreCase(card.getcardId())) {
                        card.setCanAddPushProvisioning(provisioningStatus);
                        this.logger.logError(XorIntKeyStringDecoder.decode(-47, ""), XorIntKeyStringDecoder.decode(1053, "") + card.getcardId() + XorIntKeyStringDecoder.decode(6, "") + provisioningStatus);
                    }

                    newCards.add(card);
                }
            }

            // refresh
            this.cards = new ArrayList<>(newCards);
            // Visible tiles are rebuilt before subclasses are notified, so onTilesChanged sees the
            // new list.
            this.buildVisibleTiles();
            this.onTilesChanged();
        }
    }

    /************ CAROUSELICON GETTERS *******************/

    public boolean isWalletEligible(OndotCard card) {
        return card != null && card.isEligibleWallet() && card.canAddPushProvisioning();
    }

    public boolean isCardActive(OndotCard card) {
        boolean canAction = false;
        if (card != null) {
            canAction = true;
            // An empty on-state counts as active; any other value must equal the decoded constant.
            if (!card.getisCardOn().equals("")) {
                if (!card.getisCardOn().equals(XorStringDecoder.decode("", 7))) {
                    canAction = false;
                }
            }
        }

        return canAction;
    }

    public boolean hasPaymentDueDate(OndotCard card) {
        return card != null && card.getPaymentDueDate() != null;
    }

    /************ CAROUSELMANAGER GETTERS *******************/

    public boolean hasWalletEligibleCard() {
        if (this.cards != null && !this.cards.isEmpty()) {
            for (OndotCard card : this.cards) {
                if (this.isWalletEligible(card)) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean hasVisibleTiles() {
        // True only when the carousel is enabled and at least one tile is visible.
        return this.isEnabled() && this.getTileCount() != 0;
    }

    public int getTileCount() {
        int n = 0;
        try {
            if (this.tiles != null) {
                n = this.tiles.size();
            }
        } catch (NullPointerException npe) {
        }
        return n;
    }

    public void sortAndLimitTiles() {
        try {
            int idx = 0;
            // Each priority name found among the visible tiles is swapped into the next slot; with
            // tiles [due, pay] and priority [pay, due], pay moves from index 1 to 0, giving [pay,
            // due].
            for (String name : this.priorityNames) {
                CarouselTiles tile = this.findVisibleTileByName(name);
                int sourceIdx = this.tiles.indexOf(tile);
                if (sourceIdx >= 0 && name != null) {
                    Collections.swap(this.tiles, sourceIdx, idx);
                    idx++;
                }
            }

            // limit size
            if (this.tiles.size() > this.maxDisplayCount) {
                // With 6 visible tiles and a maximum of 4, only the first 4 in priority order
                // remain.
                this.tiles = this.tiles.subList(0, this.maxDisplayCount);
            }

            this.logger.logError("", XorStringDecoder.decode("", 5) + this.tiles.size());
        } catch (Exception e) {
            this.logger.logError(XorStringDecoder.decode("", 825), XorStringDecoder.decode("", 2303) + e.toString());
        }
    }
}
