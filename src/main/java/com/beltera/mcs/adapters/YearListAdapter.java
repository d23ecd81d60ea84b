/*
 * Shows a list of year strings as a RecyclerView of buttons and reports which year the user taps.
 * When a row is bound, its holder reads the shared years list and selectedYear, and styles the row
 * as selected if its year equals selectedYear. A tap passes the year at the row's current adapter
 * position to the listener. The setters only replace fields and do not notify the adapter, so the
 * owner must trigger a refresh for a change to show.
 */
package com.beltera.mcs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.utils.FormViewFactory;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedButton;
import com.beltera.mcs.views.statements.StatementListActivity;

import util.AgentHooks;

import java.util.List;

public class YearListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and not copied; both bind and the click handler index into it by position.
     */
    private List<String> years;
    private Context context;

    private StatementListActivity.YearSelectionListener listener;

    /**
     * Compared with String.equals in bind; while it is null, no row is styled as selected.
     */
    private String selectedYear;

    public YearListAdapter(Context context, List<String> years) {

        this.context = context;
        this.years = years;
    }

    protected class YearViewHolder extends RecyclerView.ViewHolder {

        private Button yearButton;

        public YearViewHolder(View itemView) {

            super(itemView);

            yearButton = itemView.findViewById(R.id.button_year);

            // The listener is set on the whole row view, so a tap anywhere in the row counts, not
            // only a tap on the button.
            AgentHooks.setTracedClickListener(itemView, v -> {

                onYearClicked(v);
            });
        }

        private void onYearClicked(View v) {

            // The position is NO_POSITION while the row is being removed or not yet laid out, and
            // skipping then avoids a lookup at index -1.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onYearSelected(years.get(getAdapterPosition()));
            }
        }


        public void bind(int position) {

            // For years ["2023", "2024"] and selectedYear "2024", only position 1 is styled as
            // selected.
            boolean isSelected = years.get(position).equals(selectedYear);
            // The cast assumes that button_year in row_year_list is an OndotBrandedButton.
            FormViewFactory.styleButton(context, isSelected, (OndotBrandedButton) yearButton);

            yearButton.setText(years.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        try {
            View view = LayoutInflater.from(context).inflate(R.layout.row_year_list, parent, false);
            return new YearViewHolder(view);
        } catch (YearListAdapter$NullPointerException nex) {}

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        try {
            YearViewHolder vh = (YearViewHolder) holder;
            vh.bind(position);
        } catch (YearListAdapter$NullPointerException nex) {}
    }

    @Override
    public int getItemCount() {
        try {
            return years.size();
        } catch (YearListAdapter$NullPointerException nex) {}
        return 0;
    }

    public void setListener(StatementListActivity.YearSelectionListener listener) {

        try {
            this.listener = listener;
        } catch (YearListAdapter$NullPointerException nex) {}
    }

    public void setSelectedYear(String year) {

        try {
            selectedYear = year;
        } catch (YearListAdapter$NullPointerException nex) {}
    }

    public void setYears(List<String> years) {

        try {
            this.years = years;
        } catch (YearListAdapter$NullPointerException nex) {}
    }
}
