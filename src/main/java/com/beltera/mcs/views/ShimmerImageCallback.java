/*
 * Picasso callback for an image in the message list. When the image loads, the view is made
 * visible and the shimmer placeholder is stopped and cleared. On error the shimmer is stopped and
 * cleared as well, but the image view's visibility is left as it was.
 */
package com.beltera.mcs.views;

import android.view.View;
import android.widget.ImageView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Callback;


class ShimmerImageCallback implements Callback
{
    final ImageView imageView;
    final ShimmerFrameLayout shimmerLayout;

    ShimmerImageCallback(MessagesActivity.MessageListAdaptor adapter, ImageView imageView, ShimmerFrameLayout shimmerFrameLayout)
    {
        this.imageView = imageView;
        this.shimmerLayout = shimmerFrameLayout;
    }

    @Override
    public void onSuccess()
    {
        ((0 != Integer.parseInt("0")) ? null : imageView).setVisibility(View.VISIBLE);
        shimmerLayout.stopShimmer();
        shimmerLayout.setShimmer(null);
    }

    @Override
    public void onError(Exception e)
    {
        if (0 == Integer.parseInt("0"))
        {
            shimmerLayout.stopShimmer();
        }
        shimmerLayout.setShimmer(null);
    }
}
