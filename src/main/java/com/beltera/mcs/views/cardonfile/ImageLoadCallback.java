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
        (Integer.parseInt("0") != 0 ? null : holder.shimmer).f();
        (Integer.parseInt("0") != 0 ? null : holder.shimmer)
                .d(null);
        (Integer.parseInt("0") != 0 ? null : holder.shimmer)
                .setBackgroundColor(Color.parseColor(XorIntKeyStringDecoder.decode(Integer.parseInt("0") == 0 ? 35 + 87 : 1, "")));
    }

    @Override
    public void onSuccess() {
        if (holder.shimmer.b()) {
            (Integer.parseInt("0") != 0 ? null : holder.shimmer).f();
            (Integer.parseInt("0") != 0 ? null : holder.shimmer)
                    .d(null);
        }
    }
}
