/*
 * Shows StatementList items as rows inflated from row_statement_list, each showing its title, and
 * passes a tapped row's item to the selection listener. The list and the listener can be replaced
 * at any time through setStatements and setListener. Each holder is an inner class that reads the
 * adapter's current fields when a tap happens, so a new list or listener also applies to rows that
 * were already built.
 */
package com.beltera.mcs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.data.model.StatementList;
import com.beltera.mcs.views.statements.StatementListActivity;

import util.AgentHooks;

import java.util.List;

/**
 * The statements of the selected year; a tap asks for that statement.
 */
public class StatementListAdapter extends RecyclerView.Adapter<StatementListAdapter.StatementViewHolder> {

    private final Context context;
    private List<StatementList> statements;
    private StatementListActivity.StatementSelectionListener listener;

    public StatementListAdapter(Context context, List<StatementList> statements) {
        this.context = context;
        this.statements = statements;
    }

    protected class StatementViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleText;

        public StatementViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.text_statement_title);
            // The position is read when the tap happens, not when the row is bound, so a row that
            // has moved reports its current item. A tap is dropped when no listener is set or when
            // the position is NO_POSITION, as it is for a row being removed.
            AgentHooks.setTracedClickListener(itemView, v -> {
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onStatementSelected(statements.get(position));
                }
            });
        }

        void bind(int position) {
            titleText.setText(statements.get(position).getStatementTitle());
        }
    }

    @NonNull
    @Override
    public StatementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_statement_list, parent, false);
        return new StatementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StatementViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the constructor and setStatements both accept null.
        return statements == null ? 0 : statements.size();
    }

    public void setListener(StatementListActivity.StatementSelectionListener listener) {
        this.listener = listener;
    }

    public void setStatements(List<StatementList> statements) {
        this.statements = statements;
        // Without this full refresh the RecyclerView would keep drawing the old rows.
        notifyDataSetChanged();
    }
}
