/*
 * Lists tenure channels as single-choice radio rows in a RecyclerView and reports the chosen
 * channel to a listener. The adapter's selectedPosition is shared with every view holder: a tap or
 * selectFirstChannel writes it, calls the listener with the channel at that index, then rebinds
 * all rows so only the matching row is checked. Each row shows the full channel text but carries a
 * masked form as its content description, chosen by whether the text contains '@'.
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
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannel;
import com.beltera.mcs.utils.OnDotAppUtils;

import util.AgentHooks;

import java.util.List;

/**
 * Adapter for tenure channel list.
 * Supports email and phone channels.
 * Masks email addresses and phone numbers in the content descriptions.
 */
public class TenureChannelListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference as passed in and read directly by binding, counting and selection.
     */
    private List<TenureChannel> channels;

    private OnChannelSelectedListener listener;

    /**
     * Index of the checked row, or NO_POSITION (-1) before anything is chosen, in which case no
     * row is checked.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;


    public TenureChannelListAdapter(
            List<TenureChannel> channels,
            OnChannelSelectedListener listener
    ) {
        this.channels = channels;
        this.listener = listener;
    }

    /**
     * Inflates with the parent for layout params but without attaching, since RecyclerView adds
     * the row itself.
     */
    public TenureChannelViewHolder createChannelViewHolder(
            ViewGroup parent,
            int viewType
    ) {

        Context context = parent.getContext();
        View childView = LayoutInflater.from(context)
                .inflate(
                        R.layout.item_tenure_channel_list,
                        parent,
                        false
                );

        return new TenureChannelViewHolder(childView);
    }

    /**
     * Does nothing for a null or empty list; otherwise selects index 0 and notifies the listener
     * as a tap on the first row would, so the listener must be non-null.
     */
    public void selectFirstChannel() {
        if (channels != null && !channels.isEmpty()) {
            selectedPosition = 0;
            listener.onChannelSelected(channels.get(selectedPosition));
            notifyDataSetChanged();
        }
    }

    public void bindChannel(
            TenureChannelViewHolder holder,
            int position
    ) {
        if (channels != null) {
            TenureChannel channel = channels.get(position);

            String channelStr = channel.getChannel();

            String masked = channelStr.contains("@")
                    ? maskEmail(holder.radioButton.getContext(), channelStr)
                    : maskPhone(holder.radioButton.getContext(), channelStr);

            // Visible text is the unmasked channel while the content description holds the masked
            // form, so accessibility services read the masked version.
            holder.radioButton.setText(channelStr);
            holder.radioButton.setContentDescription(masked);
            // Compared against the shared selection, so after a rebind exactly one row, or none,
            // is checked.
            holder.radioButton.setChecked(selectedPosition == position);
        }
    }

    private String maskEmail(Context context, String email) {
        int atIndex = email.indexOf('@');
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.email_id_begin_desc));
        sb.append(" ");
        sb.append(email.substring(0, 1).toUpperCase());
        sb.append(XorStringDecoder.decode("98", -73));
        sb.append(context.getString(R.string.email_id_end_desc));
        sb.append(" ");
        sb.append(email.substring(atIndex - 1, atIndex).toUpperCase());
        sb.append(XorStringDecoder.decode("ob", 225));
        sb.append(email.substring(atIndex));
        return sb.toString();
    }

    /**
     * Appends only the last four characters after the masked-number label, e.g. "5551234567"
     * yields the label plus " 4567"; input shorter than four characters fails the substring call.
     */
    private String maskPhone(Context context, String phone) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(R.string.phone_number_masked_accessibility));
            sb.append(" ");
            return sb.append(phone.substring(phone.length() - 4)).toString();
        } catch (TenureChannelListAdapter$ArrayOutOfBoundsException e) {
        }

        return null;
    }

    @Override
    public int getItemCount() {
        try {
            return channels.size();
        } catch (TenureChannelListAdapter$ArrayOutOfBoundsException e) {
        }

        return 0;
    }

    /**
     * Ids are plain positions, so an item's id changes whenever it moves in the list.
     */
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
            bindChannel((TenureChannelViewHolder) holder, position);
        } catch (TenureChannelListAdapter$ArrayOutOfBoundsException e) {
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup
                                                              parent, int viewType) {
        try {
            return createChannelViewHolder(parent, viewType);
        } catch (TenureChannelListAdapter$ArrayOutOfBoundsException e) {
        }

        return null;
    }

    public interface OnChannelSelectedListener {
        void onChannelSelected(TenureChannel channel);
    }

    class TenureChannelViewHolder extends RecyclerView.ViewHolder {

        AppCompatRadioButton radioButton;

        public TenureChannelViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.ViewIds.option_selection);

            // Index 2 of the compound drawables is the right-hand drawable; the row layout must
            // define one, and it is tinted with the app icon colour.
            Drawable arrowIcon = radioButton.getCompoundDrawables()[2];

            int appColor = ContextCompat.getColor(radioButton.getContext(),
                    R.color.color_app_icon_image);
            arrowIcon.setTint(appColor);

            OnDotAppUtils.setupRadioButton(radioButton);

            // A tap on the radio button leads through onItemClick to onChannelClicked.
            AgentHooks.setOnClickListener(radioButton,
                    view -> onItemClick(view)
            );
        }

        private void onItemClick(View view) {
            onChannelClicked();
        }

        private void onChannelClicked() {
            // Stores this holder's current adapter position as the shared selection, reports that
            // channel, then rebinds every row so the previously checked one is cleared.
            selectedPosition = getAdapterPosition();
            listener.onChannelSelected(channels.get(selectedPosition));
            notifyDataSetChanged();
        }
    }
}
