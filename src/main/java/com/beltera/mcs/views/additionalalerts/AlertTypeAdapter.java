/*
 * RecyclerView adapter that shows a list of AlertType rows, each through an
 * AlertCategoryViewHolder inflated from item_extended_alert. All holders share the one
 * AlertCategoryListener given to the constructor. The framework's create and bind callbacks
 * delegate to the typed newViewHolder and bindViewHolder methods.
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

public class AlertTypeAdapter extends RecyclerView.Adapter {
    private final List<AlertType> alertTypes= new ArrayList<>();
    private final AlertCategoryListener listener;

    public interface AlertCategoryListener {
        void onExpand(int position);
        void onEnabledToggle(int position);
        void onChannelToggle(int position, int channel);

    }

    public AlertTypeAdapter(@NonNull AlertCategoryListener listener) {
        this.listener = listener;
    }

    private AlertType getAlertType(int i) {
        return alertTypes.get(i);
    }

    @NonNull
    public AlertCategoryViewHolder newViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_extended_alert, parent, false);
        return new AlertCategoryViewHolder(view, listener);
    }

    public void bindViewHolder(@NonNull AlertCategoryViewHolder holder, int position) {
        // Passes the adapter position along so the holder can report it back in listener calls.
        holder.bind(getAlertType(position), position);
    }

    public void setAlertTypes(@NonNull List<AlertType> types) {
        // Copies the given items into the adapter's own list, so later changes to the caller's
        // list are not seen, and then redraws every row.
        alertTypes.clear();
        alertTypes.addAll(types);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return alertTypes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((AlertCategoryViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newViewHolder(parent,viewType);
    }
}
