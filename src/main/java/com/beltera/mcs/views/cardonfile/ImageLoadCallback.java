/*
 * Picasso callback that ends the shimmer on a merchant row once its logo request finishes. On
 * failure it also clears the shimmer and paints the shimmer view with a fixed background color.
 */
package com.beltera.mcs.views.cardonfile;

import android.graphics.Color;

import com.beltera.mcs.XorIntKeyStringDecoder;

class ImageLoadCallback implements com.squareup.picasso.Callback {

    final MerchantRowHolder holder;

    ImageLoadCallback( MerchantRowHolder holder ) {
        this.holder = holder;
    }

    @Override
    public void onError( Exception e ) {
        (Integer.parseInt("0") != 0 ? null : holder.shimmer).stopShimmer();
        (Integer.parseInt("0") != 0 ? null : holder.shimmer)
                .setShimmer(null);
        (Integer.parseInt("0") != 0 ? null : holder.shimmer)
                .setBackgroundColor(Color.parseColor(XorIntKeyStringDecoder.decode(Integer.parseInt("0") == 0 ? 35 + 87 : 1, "")));
    }

    @Override
    public void onSuccess() {
        // The shimmer is stopped only if it was started, which loadMerchantImage does only when
        // the merchant has its own logo URL.
        if (holder.shimmer.isShimmerStarted()) {
            (Integer.parseInt("0") != 0 ? null : holder.shimmer).stopShimmer();
            (Integer.parseInt("0") != 0 ? null : holder.shimmer)
                    .setShimmer(null);
        }
    }
}
