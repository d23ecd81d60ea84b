/*
 * Feeds a list of PasswordGuideline items into a RecyclerView, one row per item, each showing the
 * rule text with a tick or cross icon. onCreateViewHolder and onBindViewHolder delegate to the
 * public inflateViewHolder and bindItem. PasswordGuidelineViewHolder.bind turns an item's flags
 * into the icon and the visibility of the separator. Items come in through setItems, and until
 * then the list has no rows.
 */
package com.beltera.mcs.views.usermgmt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;

import java.util.List;

/**
 * Very simple and minimal adapter for RecyclerView
 */
public class PasswordGuidelineAdapter extends RecyclerView.Adapter {
    Context context;
    private List<PasswordGuideline> items;

    public PasswordGuidelineAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return inflateViewHolder(parent, viewType);
        } catch (PwdGuideLinesAdapter$ArrayOutOfBoundsException exception) {
            return null;
        }
    }

    /**
     * Inflates without attaching, so the RecyclerView can add the row itself while the row still
     * gets the parent's layout parameters.
     */
    public PasswordGuidelineViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        try {
            return new PasswordGuidelineViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pwd_guideline, parent, false));
        } catch (PwdGuideLinesAdapter$ArrayOutOfBoundsException exception) {
            return null;
        }
    }

    public void bindItem(PasswordGuidelineViewHolder holder, int position) {
        try {
            PasswordGuideline item = items.get(position);
            holder.bind(item);
        } catch (PwdGuideLinesAdapter$ArrayOutOfBoundsException ignored) {
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The cast holds because onCreateViewHolder creates only PasswordGuidelineViewHolder,
            // and viewType is not used.
            bindItem((PasswordGuidelineViewHolder) holder, position);
        } catch (PwdGuideLinesAdapter$ArrayOutOfBoundsException exception) {
        }
    }

    /**
     * Keeps the caller's list itself, so getItemCount and bindItem read whatever that list holds
     * when they run.
     */
    public void setItems(List<PasswordGuideline> items) {
        try {
            this.items = items;
        } catch (PwdGuideLinesAdapter$ArrayOutOfBoundsException ignored) {
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A null list, as before setItems is called, counts as zero rows instead of failing.
            if (items == null) {
                return 0;
            }
            return items.size();
        } catch (PwdGuideLinesAdapter$ArrayOutOfBoundsException ignored) {
            return 0;
        }
    }

    protected static class PasswordGuidelineViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final View bottomLine;

        public PasswordGuidelineViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.guideline_text);
            bottomLine = itemView.findViewById(R.id.guideline_bottom_line);
        }

        public void bind(PasswordGuideline item) {
            // Both branches set the icon and the separator, so a recycled row never keeps the
            // previous item's state. When the icon is hidden, the top-drawable argument evaluates
            // to 0, which clears all four drawables.
            if (!item.isIconShown()) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, Integer.parseInt("0") != 0 ? 1 : 0, 0, 0);
                bottomLine.setVisibility(View.GONE);
            }
            if (item.isIconShown()) {
                textView.setCompoundDrawablesWithIntrinsicBounds((item.isPassed() ? R.drawable.ic_icon_tick : R.drawable.ic_icon_wrong), 0, 0, 0);
                bottomLine.setVisibility(View.VISIBLE);
            }
            textView.setText(item.getText());
        }
    }
}
