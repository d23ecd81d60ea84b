/*
 * Lists languages as radio buttons in a RecyclerView, labelled with each entry's value, and tracks
 * one selected position. onCreateViewHolder inflates a row through createItemView, and
 * onBindViewHolder fills it through bindItem, which sets the label, the checked state and the
 * tint. When a button becomes checked, onButtonClick records the new position and passes that
 * entry's key to the LanguageSelectionListener.
 */
package com.beltera.mcs.multilingual;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.List;
import java.util.Map;

public class LanguageListAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's list itself, not a copy; labels and keys are read from it at bind and
     * click time, so changes to the list show only after the RecyclerView rebinds.
     */
    List<Map.Entry<String, Object>> entries;
    /**
     * Index of the checked row; a value outside 0..size-1, such as -1 from the constructor, leaves
     * every row unchecked until the user checks one.
     */
    private int selectedPosition;
    private LanguageSelectionListener listener;

    public LanguageListAdapter(List<Map.Entry<String, Object>> entries, LanguageSelectionListener listener, int currentLanguageIndex) {
        this.entries = entries;
        this.listener = listener;
        this.selectedPosition = currentLanguageIndex;
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches item views itself.
     */
    public LanguageViewHolder createItemView(ViewGroup parent, int viewType) {

        Context context= parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_language_list, parent, false);
        return new LanguageViewHolder(itemView);
    }

    /**
     * Only a button becoming checked is handled; unchecking is ignored. The stored selection comes
     * from the holder's current adapter position, while the key sent to the listener comes from
     * the position captured when the row was bound.
     */
    private void onButtonClick(LanguageViewHolder holder, int position, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            int pos = holder.getAdapterPosition();
            if(Integer.parseInt("0")==0){
                selectedPosition = pos;
                listener.onLanguageSelected(entries.get(position).getKey());
            }
        }
    }

    // Extracted method for binding data to the ViewHolder
    public void bindItem(final LanguageViewHolder holder, int position) {
        if(Integer.parseInt("0")==0){
            holder.radioButton.setText(entries.get(position).getValue().toString());
            // The old listener is cleared before setChecked, so restoring the checked state on a
            // recycled view does not fire the previous row's callback and report a selection the
            // user never made.
            holder.radioButton.setOnCheckedChangeListener(null);
            holder.radioButton.setChecked(position == selectedPosition);
        }
        if(Integer.parseInt("0")==0) {
            // The cast needs the layout's button to be an AppCompatRadioButton; if it throws,
            // bindItem stops before the new listener is attached and onBindViewHolder swallows the
            // exception.
            OnDotAppUtils.applyTint((AppCompatRadioButton) holder.radioButton);
        }
        // Attached last, after the checked state is set, so only later changes to the button reach
        // onButtonClick.
        holder.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onButtonClick(holder, position, buttonView, isChecked);
        });
    }


    /**
     * A null entries list makes size() throw, which is caught, so the list shows zero rows.
     */
    @Override
    public int getItemCount() {
        try {
            return entries.size();
        } catch (Exception ignore) {
        }
        return 0;
    }

    /**
     * Looks up the radio button once per inflated row, so each bind reuses it without searching
     * the view tree again.
     */
    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.radio_button);
        }
    }

    /**
     * Any exception from bindItem is swallowed, leaving the row as far as binding got.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            this.bindItem((LanguageViewHolder) holder, position);
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns null when inflating or building the holder throws.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return this.createItemView(parent, viewType);
        } catch (Exception ignore) {
            return null;
        }
    }
}
