/*
 * Feeds a RecyclerView from a list of cards: setCards swaps the list and redraws,
 * onCreateViewHolder inflates a row and caches its text view in a CardHolder, and onBindViewHolder
 * writes the formatted card number and wires a tap to the selection listener. The list is held as
 * passed, not copied.
 */
package com.beltera.mcs.spendinsights.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.spendinsights.utils.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

/** The card picker of the spend insights screen: one row per card, a tap selects it. */
public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardHolder> {

    private final Context context;
    private final CardSelectionListener listener;
    private List<OndotCard> cards = new ArrayList<>();

    public CardsAdapter(Context context, CardSelectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setCards(List<OndotCard> cards) {
        // Null becomes an empty list, so getItemCount returns 0 instead of failing.
        this.cards = cards == null ? new ArrayList<>() : cards;
        // The whole list is redrawn, since the adapter cannot tell which rows changed.
        notifyDataSetChanged();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_spend_card, parent, false);
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        OndotCard card = cards.get(position);
        holder.name.setText(AmountFormatter.formatCardNumber(card.getCrdNo()));
        // The lambda captures this bind's card, so a recycled row reports the card it now shows.
        holder.itemView.setOnClickListener(v -> listener.onCardSelected(card));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final TextView name;

        CardHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does no view search.
            name = itemView.findViewById(R.id.txt_card_name);
        }
    }

    /** Told which card was picked. */
    public interface CardSelectionListener {
        void onCardSelected(OndotCard card);
    }
}
