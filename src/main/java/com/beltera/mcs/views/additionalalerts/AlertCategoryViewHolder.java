/*
 * Binds one AlertType to a row with its label, description, an enabled toggle, an expand arrow
 * and, when expanded, a nested list showing its dynamic attribute. Clicks are reported to the
 * AlertTypeAdapter.AlertCategoryListener by row position: the enabled toggle and the whole row
 * both report onEnabledToggle, and the arrow reports onExpand. A click in the nested
 * DynamicAttributeAdapter reports onChannelToggle with the row position and the item index. bind
 * must run before any click, because the listeners read the position it stores.
 */
package com.beltera.mcs.views.additionalalerts;

import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.model.AlertType;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.List;

public class AlertCategoryViewHolder extends RecyclerView.ViewHolder {
    private final RecyclerView attributesList;
    private final DynamicAttributeAdapter attributeAdapter;
    private final TextView categoryLabel;
    private final TextView typesLabel;
    private final ToggleButton categoryToggle;
    private final ToggleButton arrowToggle;
    /**
     * Set by bind and read at click time, so a recycled holder reports its current row and not the
     * row it was created for.
     */
    private int position;

    public AlertCategoryViewHolder(@NonNull View itemView, @NonNull AlertTypeAdapter.AlertCategoryListener listener) {
        super(itemView);

        arrowToggle = itemView.findViewById(R.id.toggleArrow);
        categoryLabel = itemView.findViewById(R.id.textViewAlertCategory);
        typesLabel = itemView.findViewById(R.id.textViewAlertTypes);
        categoryToggle = itemView.findViewById(R.id.alertCategoryToggleButton);
        attributesList = itemView.findViewById(R.id.recyclerViewDynamicAttributes);
        attributesList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));

        AgentHooks.setTracedClickListener(categoryToggle, v -> notifyEnabled(listener, v));

        AgentHooks.setTracedClickListener(arrowToggle, v -> notifyExpand(listener, v));

        AgentHooks.setTracedClickListener(itemView, v -> notifyRowEnabled(listener, v));
        // One nested adapter per holder, reused across binds. The index it reports is paired with
        // this row's position.
        attributeAdapter = new DynamicAttributeAdapter(index -> notifyChannel(listener, index));
    }


    /**
     * A collapsed row clips the description to one line ending in an ellipsis, and an expanded row
     * clears the ellipsis and the line limit. The transformation method changes only when
     * showEllipsis is true.
     */
    private void setSingleLine(boolean isSingleLine, boolean showEllipsis) {
        if (isSingleLine) {
            typesLabel.setLines(1);
            if (showEllipsis) {
                typesLabel.setEllipsize(TextUtils.TruncateAt.END);
                typesLabel.setTransformationMethod(SingleLineTransformationMethod.getInstance());
            }
        } else {
            typesLabel.setEllipsize(null);
            typesLabel.setMaxLines(Integer.MAX_VALUE);
            if (showEllipsis) {
                typesLabel.setTransformationMethod(null);
            }
        }
    }

    private void notifyExpand(@NonNull AlertTypeAdapter.AlertCategoryListener listener, @NonNull View v) {
        listener.onExpand(position);
    }

    private void notifyEnabled(@NonNull AlertTypeAdapter.AlertCategoryListener listener, @NonNull View v) {
        listener.onEnabledToggle(position);
    }

    private void notifyRowEnabled(@NonNull AlertTypeAdapter.AlertCategoryListener listener, @NonNull View v) {
        listener.onEnabledToggle(position);
    }

    private void notifyChannel(@NonNull AlertTypeAdapter.AlertCategoryListener listener, int index) {
        listener.onChannelToggle(position, index);
    }

    private void bindTypes(@NonNull TextView typesLabel, @NonNull RecyclerView attributes, @Nullable AlertType type) {
        String summary = null;
        boolean showAttributes = false;
        List<AlertType> types = new ArrayList<>();
        if (type != null) {
            summary = type.getDescription();
            // Dynamic attributes are listed only for an enabled, expanded type
            if (type.getDynamicAttribute() != null && type.isEnabled() && type.isExpanded()) {
                showAttributes = true;
                // The single item sits at index 0 of the nested list, so its list position is
                // reset to match.
                type.setListPosition(0);
                types.add(type);
            }
        }

        // A null or empty description hides the label.
        if (!TextUtils.isEmpty(summary)) {
            typesLabel.setVisibility(View.VISIBLE);
            typesLabel.setText(summary);
        } else {
            typesLabel.setVisibility(View.GONE);
        }
        if (showAttributes) {
            attributes.setVisibility(View.VISIBLE);
            // The adapter is attached on each bind that shows attributes, just before its items
            // are replaced.
            attributes.setAdapter(attributeAdapter);

            attributeAdapter.setAttributes(types);

        } else {
            attributes.setVisibility(View.GONE);
        }
    }

    public void bind(AlertType alertType, int position) {
        // A negative position, such as RecyclerView.NO_POSITION (-1), leaves the holder unchanged.
        if (position < 0) {
            return;
        }

        this.position = position;

        // An empty display label leaves the previous text in place, which on a recycled holder is
        // the label of the last row it showed.
        if (!TextUtils.isEmpty(alertType.getDisplayLabel())) {
            this.categoryLabel.setText(alertType.getDisplayLabel());
        }

        bindTypes(this.typesLabel, this.attributesList, alertType);

        this.categoryToggle.setChecked(alertType.isEnabled());
        // The arrow is checked while the row is collapsed and unchecked while it is expanded.
        this.arrowToggle.setChecked(!alertType.isExpanded());
        setSingleLine(!alertType.isExpanded(), true);
    }
}
