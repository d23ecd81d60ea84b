/*
 * Binds one alert-type row and reports taps by row position. The constructor wires the click once
 * per holder, while bind runs again whenever the holder is reused and refills the label and value.
 */
package com.beltera.mcs.views.additionalalerts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.model.AlertType;
import com.beltera.mcs.model.DynamicAttribute;
import com.beltera.mcs.R;

import util.AgentHooks;

/**
 * Row of an alert type's dynamic attribute (such as an amount): its label and chosen value; a tap
 * asks to change it.
 */
public class DynamicAttributeViewHolder extends RecyclerView.ViewHolder {
    private final TextView labelView;
    private final TextView valueView;

    public DynamicAttributeViewHolder(@NonNull View itemView, @NonNull DynamicAttributeAdapter.AttributeClickListener listener) {
        super(itemView);
        labelView = itemView.findViewById(R.id.textViewAttributeLabel);
        valueView = itemView.findViewById(R.id.textViewAttributeValue);
        // The position is read at tap time rather than fixed here, so a recycled holder reports
        // its current row. It can be -1 while the list is changing.
        AgentHooks.setTracedClickListener(itemView, v -> listener.onAttributeClick(getAdapterPosition()));
    }

    public void bind(AlertType alertType) {
        DynamicAttribute attribute = alertType.getDynamicAttribute();
        // Without a dynamic attribute, the alert type's own label is shown and the value is
        // cleared.
        labelView.setText(attribute == null ? alertType.getDisplayLabel() : attribute.getDisplayLabel());
        valueView.setText(attribute == null ? null : attribute.getSelectedValue());
    }
}
