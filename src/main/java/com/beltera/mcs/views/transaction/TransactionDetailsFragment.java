package com.beltera.mcs.views.transaction;

import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.XorIntKeyStringDecoder;

import imageloader.ImageCallback;

public class TransactionDetailsFragment extends Fragment {

    ShimmerFrameLayout iconShimmer;

    private boolean layoutShown;

    private void showLayout(boolean show) {
        layoutShown = show;
    }

    // Stops the icon shimmer once the image load has finished
    class DetailsLoadCallback implements ImageCallback {

        /**
         * Besides the same two calls made on success, failure clears the layout flag and sets a
         * fixed icon background color.
         */
        @Override
        public void onError(Exception e) {
            iconShimmer.f();
            iconShimmer.d(null);
            showLayout(false);
            iconShimmer.setBackgroundColor(Color.parseColor(XorIntKeyStringDecoder.decode(225, "brstuvwxy")));
        }

        @Override
        public void onSuccess() {
            try {
                // On success these calls run only when b() returns true, and the layout flag is
                // left unchanged.
                if (iconShimmer.b()) {
                    iconShimmer.f();
                    iconShimmer.d(null);
                }
            } catch (TransactionDetailsFragment$NullPointerException e) {}
        }
    }
}
