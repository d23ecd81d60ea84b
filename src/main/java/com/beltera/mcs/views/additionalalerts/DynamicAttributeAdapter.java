/*
 * RecyclerView adapter for the nested list inside an alert row. It holds AlertType items and binds
 * each one to a DynamicAttributeViewHolder inflated from item_alert_type_dynamic_attribute. The
 * AttributeClickListener given to the constructor is handed to every holder, and
 * AlertCategoryViewHolder supplies one that adds the row position before calling onChannelToggle.
 */
package com.beltera.mcs.views.additionalalerts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.model.AlertType;

import java.util.ArrayList;
import java.util.List;

public class DynamicAttributeAdapter extends RecyclerView.Adapter {
    List<AlertType> attributes = new ArrayList<>();
    List<String> attributeLabels=new ArrayList<>();
    private final AttributeClickListener listener;

    public DynamicAttributeAdapter(@NonNull AttributeClickListener listener) {
        this.listener = listener;
    }

    private AlertType getAttribute(int i) {
        return attributes.get(i);
    }

    public interface AttributeClickListener {
        void onAttributeClick(int index);
    }

    @NonNull
    public DynamicAttributeViewHolder newViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_alert_type_dynamic_attribute, parent, false);
        return new DynamicAttributeViewHolder(view, listener);
    }

    public void bindViewHolder(@NonNull DynamicAttributeViewHolder holder, int position) {
        holder.bind(getAttribute(position));
    }

    /**
     * Replaces the items with a copy of the given list and sends no change notification.
     * AlertCategoryViewHolder attaches this adapter to its list just before calling it.
     */
    public void setAttributes(@NonNull List<AlertType> attributes) {
        this.attributes.clear();
        this.attributeLabels.clear();
        this.attributes.addAll(attributes);
    }

    @Override
    public int getItemCount() {
        return attributes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DynamicAttributeViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is unused, since all items share one layout.
        return newViewHolder(parent,viewType);
    }
}
