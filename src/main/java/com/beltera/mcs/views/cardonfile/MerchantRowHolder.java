package com.beltera.mcs.views.cardonfile;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.views.cardonfile.model.CardOnFileMerchant;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

import util.AgentHooks;

/**
 * Row of a card-on-file merchant: logo (with a shimmer while it loads), name, last amount and
 * date, summary, a badge for merchants awaiting feedback, and the rows under it.
 */
abstract class MerchantRowHolder extends RecyclerView.ViewHolder {
    final Context context;
    final View parentView;
    final TextView title;
    final TextView subtitle;
    final ImageView logo;
    final ShimmerFrameLayout shimmer;
    final LinearLayout childContainer;
    final ImageView arrow;
    final TextView amount;
    final TextView date;
    final TextView summary;
    final View flagBadge;
    List<CardOnFileMerchant> items;

    MerchantRowHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        parentView = itemView.findViewById(R.id.ll_merchant_parent_view);
        title = itemView.findViewById(R.id.txtTitle);
        subtitle = itemView.findViewById(R.id.txt_subtitle);
        logo = itemView.findViewById(R.id.merchant_logo);
        shimmer = itemView.findViewById(R.id.shimmer_icon_container);
        childContainer = itemView.findViewById(R.id.ll_child_container);
        arrow = itemView.findViewById(R.id.arrow);
        amount = itemView.findViewById(R.id.merchant_amount);
        date = itemView.findViewById(R.id.merchant_date);
        summary = itemView.findViewById(R.id.merchant_summary);
        flagBadge = itemView.findViewById(R.id.merchant_flag_badge);
    }

    /** Keeps the rows of the list and lets the row react to taps. */
    void bindItems(List<CardOnFileMerchant> items, View.OnClickListener listener) {
        this.items = items;
        AgentHooks.setOnClickListener(parentView, listener);
    }
}
