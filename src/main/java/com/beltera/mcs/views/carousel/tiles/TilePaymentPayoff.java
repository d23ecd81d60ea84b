/*
 * Carousel tile prompting a payment: init sets its image and texts, and isEnable shows it only
 * when the controller's current card has a payment due date and the supported-feature store
 * contains a decoded feature key; a click only logs the index.
 */
package com.beltera.mcs.views.carousel.tiles;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.SupportedFeatureStore;
import com.beltera.mcs.views.carousel.CarouselController;

public class TilePaymentPayoff extends CarouselTiles {


    private boolean isDuePending() {
        OndotCard card = CarouselController.getInstance().getCurrentCard();
        // Without a current card nothing can be due, so the tile stays hidden.
        if (card == null) {
            return false;
        }
        return CarouselController.getInstance().hasPaymentDueDate(card);
    }

    @Override
    public CarouselTiles init() {
        setImage(R.drawable.tile_payment_payoff);
        setTitle(mContext.getString(R.string.app_text_payment_due));
        setSubTitle(mContext.getString(R.string.app_text_schedule_payment_now_label));
        return this;
    }

    @Override
    public boolean isEnable() {
        // The due check runs first, so the feature store is only consulted when a payment is due.
        return isDuePending() &&
                SupportedFeatureStore.getInstance(mContext).containsFeature(XorIntKeyStringDecoder.decode(10, ""));
    }

    @Override
    public void onTileClick(int index) {
        logger.logDebug(XorIntKeyStringDecoder.decode(55, ""), XorIntKeyStringDecoder.decode(78, "") + index);
    }
}
