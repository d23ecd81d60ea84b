/*
 * Shows a single-choice list of reasons in a RecyclerView, with a header row at adapter position 0
 * and one radio-style row per reason after it, so adapter positions are shifted down by one to
 * index the reasons list. Selection state lives in the selected flag of each LostReasonInfo in the
 * list the caller passed in. A tap clears every flag, sets the tapped one, tells the registered
 * listener and redraws all rows. Binding reads the flag to pick the on or off radio icon and to
 * build an accessibility description holding the row's number and the reason count. An empty list
 * gives no rows at all, not even the header.
 */
package com.beltera.mcs.views.reportloststolen.reportlostreason;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.dynamicworkflow.views.widgets.RadioListItem;

import util.AgentHooks;

import java.util.List;

public class ReasonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Title for the header row; when null or empty the title view is hidden.
     */
    private String headerText;
    /**
     * Read only when the header row binds, so it must be set before that bind to take effect.
     */
    private boolean boldHeader = false;    //bolds the header title
    private Context context;
    private OnReasonSelectedListener listener;
    /**
     * The caller's list itself is kept, so a tap writes its selected flags straight into the
     * caller's objects.
     */
    private List<LostReasonInfo> reasons;

    public ReasonListAdapter(Context context, List<LostReasonInfo> reasons){
        this.context = context;
        this.reasons = reasons;
    }

    private LostReasonInfo getReason(int position){
        return reasons.get(toListIndex(position));
    }

    /**
     * Position 1 maps to index 0; position 0 is the header and would give -1, so call this only
     * for reason rows.
     */
    private int toListIndex(int position){
        return position - 1 /*title*/;
    }

    /**
     * View type -1 inflates the header layout; any other type builds a RadioListItem. attachToRoot
     * is false because RecyclerView attaches item views itself.
     */
    public View createItemView(ViewGroup parent, int viewType){
        if (viewType == -1) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_button_list_header, parent, false);
        }
        return new RadioListItem(parent.getContext());
    }

    public List<LostReasonInfo> getReasons() {
        return reasons;
    }

    public void notifyReasonSelected(LostReasonInfo reason){
        if (listener != null){
            listener.onReasonSelected(reason);
        }
    }

    public void setListener(OnReasonSelectedListener listener) {
        this.listener = listener;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    /**
     * Only this setter notifies; setHeaderText and setBoldHeader show nothing new until the header
     * is bound again.
     */
    public void setReasons(List<LostReasonInfo> reasons) {
        this.reasons = reasons;
        notifyDataSetChanged();
    }

    public void setBoldHeader(boolean boldHeader) {
        this.boldHeader = boldHeader;
    }

    @Override
    public int getItemCount() {
        // With 3 reasons this gives 4 items (header plus 3); an empty list gives 0, which also
        // drops the header.
        return reasons.isEmpty() ? 0 : 1 + reasons.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is a header; every other position is a reason row of type 0.
        if (position == 0) {
            return -1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class was picked in onCreateViewHolder from the same view type, so the cast
        // in the else branch matches.
        if (holder instanceof HeaderViewHolder){
            ((HeaderViewHolder)holder).bind();
        } else {
            TextView primaryLabel = ((ReasonViewHolder)holder).getPrimaryLabel();
            primaryLabel.setText(getReason(position).getReasonText());
            primaryLabel = ((ReasonViewHolder)holder).getPrimaryLabel();
            primaryLabel.setContentDescription(getReason(position).getReasonText());
            // Rows are recycled, so the secondary label must be set both ways: shown with text
            // when there is a description, hidden otherwise.
            if (!TextUtils.isEmpty(getReason(position).getReasonDescription())) {
                TextView secondaryLabel = ((ReasonViewHolder)holder).getSecondaryLabel();
                secondaryLabel.setVisibility(View.VISIBLE);
                secondaryLabel = ((ReasonViewHolder)holder).getSecondaryLabel();
                secondaryLabel.setText(getReason(position).getReasonDescription());
                secondaryLabel = ((ReasonViewHolder)holder).getSecondaryLabel();
                secondaryLabel.setContentDescription(getReason(position).getReasonDescription());
            } else {
                TextView secondaryLabel = ((ReasonViewHolder)holder).getSecondaryLabel();
                secondaryLabel.setVisibility(View.GONE);
            }
            // Because the header sits at 0, position is already the 1-based reason number and
            // getItemCount()-1 is the reason count; the second of 3 reasons gets 2 and 3.
            if (getReason(position).isSelected()) {
                ImageView selectionIcon = ((ReasonViewHolder)holder).getSelectionIcon();
                selectionIcon.setImageDrawable(context.getDrawable(R.drawable.ic_radio_on));
                selectionIcon = ((ReasonViewHolder)holder).getSelectionIcon();
                selectionIcon.setContentDescription(new StringBuilder()
                        .append(context.getString(R.string.app_reason_checked_ada_text))
                        .append(XorIntKeyStringDecoder.decode(-38, "t{"))
                    .append(position)
                    .append(" ")
                    .append(context.getString(R.string.of_for_page_indicator))
                    .append(" ")
                    .append(getItemCount()-1)
                    .append(context.getString(R.string.items_in_list_desc)).toString());
            } else {
                ImageView selectionIcon = ((ReasonViewHolder)holder).getSelectionIcon();
                selectionIcon.setImageDrawable(context.getDrawable(R.drawable.ic_radio_off));
                selectionIcon = ((ReasonViewHolder)holder).getSelectionIcon();
                selectionIcon.setContentDescription(new StringBuilder()
                        .append(context.getString(R.string.app_reason_unchecked_ada_text))
                        .append(XorIntKeyStringDecoder.decode(25, "7:"))
                    .append(position)
                    .append(" ")
                    .append(context.getString(R.string.of_for_page_indicator))
                    .append(" ")
                    .append(getItemCount()-1)
                    .append(context.getString(R.string.items_in_list_desc)).toString());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same -1 test as getItemViewType, so each view type gets its own holder class.
        if (viewType == -1) {
            return new HeaderViewHolder(createItemView(parent, viewType));
        } else {
            return new ReasonViewHolder(createItemView(parent, viewType));
        }
    }

    public interface OnReasonSelectedListener{
        void onReasonSelected(LostReasonInfo reason);
    }

    /**
     * Non-static so that bind can read the adapter's headerText and boldHeader.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textViewHeader);
        }

        private void bind() {
            // The title is also hidden when the text equals one fixed string, ignoring case.
            if (TextUtils.isEmpty(headerText) || headerText.equalsIgnoreCase(XorIntKeyStringDecoder.decode(912/159, "Kiim"))) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(headerText);
                titleView.setContentDescription(headerText);
                if (boldHeader){
                    // Keeps the title's current typeface family and only adds the bold style.
                    titleView.setTypeface(getTitleView().getTypeface(), Typeface.BOLD);
                }
            }
        }

        public TextView getTitleView() {
            return titleView;
        }
    }

    public class ReasonViewHolder extends RecyclerView.ViewHolder{
        private TextView primaryLabel;
        private TextView secondaryLabel;
        private ImageView selectionIcon;

        /**
         * Shows label1 and hides label2, label3 and the edit-text layout; onBindViewHolder may
         * show label2 again when a reason has a description.
         */
        public ReasonViewHolder(final View itemView) {
            super(itemView);
            primaryLabel = itemView.findViewById(R.id.label1);
            secondaryLabel = itemView.findViewById(R.id.label2);
            selectionIcon = itemView.findViewById(R.id.item_selection);
            final ReasonViewHolder holder = this;
            primaryLabel.setVisibility(View.VISIBLE);
            setLabelsVisibility(itemView, View.GONE);

            // The listener passed here calls handleClick for each tap on the whole row.
            AgentHooks.setTracedClickListener(itemView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        holder.handleClick(view);
                }
            });
        }

        private void handleClick(View itemView){
            // getAdapterPosition is the row's current position, and getReason removes the header
            // offset. Tapping a reason that is already selected does nothing, so the listener is
            // not called twice for the same choice.
            LostReasonInfo reason = getReason(getAdapterPosition());
            if (!reason.isSelected()){
                // Clears every flag first, so after a tap exactly one reason is selected.
                for (int i = 0; i < reasons.size(); i++) {
                    LostReasonInfo _rsn;
                    if (Integer.parseInt("0") != 0) {
                        _rsn = null;
                    } else {
                        _rsn = reasons.get(i);
                    }
                    _rsn.setSelected(false);
                }
                reason.setSelected(true);
                notifyReasonSelected(reason);
                // A full refresh is needed so that the row that was selected before is also
                // redrawn with the off icon.
                notifyDataSetChanged();
            }
        }

        /**
         * Looks the views up by id on the given view each time instead of using the fields, so
         * label3 and the edit-text layout are covered too.
         */
        private void setLabelsVisibility(View v, int visibility){

            v.findViewById(R.id.label2)
                    .setVisibility(visibility);
            v.findViewById(R.id.label3)
                    .setVisibility(visibility);
            v.findViewById(R.id.layout_edit_text)
                    .setVisibility(visibility);
        }

        public ImageView getSelectionIcon() {
            return selectionIcon;
        }

        public TextView getPrimaryLabel() {
            return primaryLabel;
        }

        public TextView getSecondaryLabel() {
            return secondaryLabel;
        }
    }
}
