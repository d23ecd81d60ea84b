/*
 * Lists identification strings as single-choice radio rows in a RecyclerView. The adapter's
 * selectedPosition is shared with every view holder: tapping a row stores its position, passes
 * that index rather than the string to the listener, and rebinds all rows so only the matching row
 * is checked. Rows are inflated from one layout and bound by position from the string list.
 */
package com.beltera.mcs.dcs.cardissuance.views.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.utils.OnDotAppUtils;

import util.AgentHooks;

import java.util.List;

/**
 * Adapter for the user identification list.
 */
public class UserIdentificationListAdapter extends RecyclerView.Adapter {

    private List<String> items;

    private OnUserSelectedListener listener;

    /**
     * NO_POSITION until a row is tapped, so at first no row is checked.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;


    public UserIdentificationListAdapter(
            List<String> items,
            OnUserSelectedListener listener
    ) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Inflates with the parent for layout params without attaching; RecyclerView adds the view
     * itself.
     */
    public UserViewHolder createUserViewHolder(ViewGroup parent, int
            viewType) {

        Context context = parent.getContext();
        View childView = LayoutInflater.from(context)
                .inflate(
                        R.layout.item_user_identification_list,
                        parent,
                        false
                );

        return new UserViewHolder(childView);
    }

    public void bindUser(
            UserViewHolder holder,
            int position
    ) {

        String user = null;
        // With a null list the holder is left untouched, keeping a recycled row's previous text
        // and check state.
        if (items != null) {
            user = items.get(position);
            holder.radioButton.setChecked(selectedPosition == position);
            holder.radioButton.setText(user);
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        } catch (UserIdentificationListAdapter$ArrayOutOfBoundsException e) {
        }

        return 0;
    }

    @Override
    public long getItemId(
            int i
    ) {
        return i;
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position
    ) {
        try {
            bindUser((UserViewHolder) holder, position);
        } catch (UserIdentificationListAdapter$ArrayOutOfBoundsException e) {
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup
                                                              parent, int viewType) {
        try {
            return createUserViewHolder(parent, viewType);
        } catch (UserIdentificationListAdapter$ArrayOutOfBoundsException e) {
        }

        return null;
    }

    public interface OnUserSelectedListener {
        /**
         * Receives only the row index, not the string at that index.
         */
        void onUserSelected(int position);
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        AppCompatRadioButton radioButton;

        public UserViewHolder(View itemView) {

            super(itemView);
            radioButton = itemView.findViewById(R.id.select_user_name);
            // Index 2 is the right-hand compound drawable; the row layout must provide one, which
            // is tinted with the app icon colour.
            Drawable arrowIcon = radioButton.getCompoundDrawables()[2];

            int appColor = ContextCompat.getColor(radioButton.getContext(),
                    R.color.color_app_icon_image);
            arrowIcon.setTint(appColor);

            OnDotAppUtils.setupRadioButton(radioButton);
            AgentHooks.setOnClickListener(radioButton,
                    view -> onItemClick(view)
            );
        }

        private void onItemClick(View view) {
            onUserClicked();
        }

        private void onUserClicked() {
            // Records this holder's current position as the shared selection, reports it, then
            // rebinds all rows so only this one stays checked.
            selectedPosition = getAdapterPosition();
            listener.onUserSelected(selectedPosition);
            notifyDataSetChanged();
        }
    }
}
