/*
 * A ListView-style adapter that turns a list of OndotCard objects into card rows. getView stores
 * the card at the requested position in the shared currentCard field and then calls createRowView.
 * createRowView reads that field to fill in the masked card number, the user names and the on/off
 * indicator, and greys the row out when the operational status is 0. Each call inflates a fresh
 * row view, and convertView is returned only when the list holds null at that position.
 */
package com.beltera.mcs.views.carousel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.CommaJoiner;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.List;

public class CardListAdapter extends BaseAdapter {

    /**
     * Shared state between getView and createRowView. It holds the card for the row currently
     * being built, so it is only meaningful right after getView has set it.
     */
    private OndotCard currentCard;

    // initialize logger
    private final AppLogger logger = new AppLogger();

    private List<OndotCard> cards;
    private Context context;

    public CardListAdapter(List<OndotCard> cards,Context context) {
        this.setCards(cards);
        this.context = context;
    }

    public OndotCard getCurrentCard() {
        return currentCard;
    }

    /**
     * Replaces the list reference and tells attached views to redraw, so changes show up without a
     * new adapter.
     */
    public void setCards(List<OndotCard> cards) {
        try{
            this.cards = cards;
            this.notifyDataSetChanged();
        }
        catch(ArrayIndexOutOfBoundsException ex)
        {
        }
    }

    /**
     * Depends on getView having set currentCard first; a null currentCard throws at
     * getOperationalStatus.
     */
    public View createRowView() {

        // register a new message in log
        logger.logError(XorStringDecoder.decode("", 3), XorStringDecoder.decode("", -21));
        OndotCard currentCard = getCurrentCard();
        int status = currentCard.getOperationalStatus();

        LayoutInflater inflater =(LayoutInflater) context.getSystemService(XorStringDecoder.decode("", 765));
        View rowView = inflater.inflate(R.layout.row_card_list, null);
        ((ImageView) rowView.findViewById(R.id.imgcard)).setVisibility(View.VISIBLE);
        ((ImageView) rowView.findViewById(R.id.imgCardLockUnlock)).setVisibility(View.VISIBLE);

        //then we will populate our views with the proper card details
        TextView txtUserName = (TextView) rowView.findViewById(R.id.txtCardNumber);

        // Masking example: "4111 1111 1111 1234" loses its spaces and becomes 16 digits, and only
        // the last four, "1234", are shown. A number of 5 digits or fewer is shown whole.
        if(this.currentCard.getCrdNo() != null )
        {
            // removing blank spaces in card number
            String card_number = this.currentCard.getCrdNo().replace(" ", "");

            // show only the last four digits
            if( card_number.length() > 5 )
                card_number = card_number.substring( card_number.length() - 4 );

            // The spoken description has the same parts as the visible text, except that the
            // digits pass through CommaJoiner.joinWithCommas.
            StringBuilder cardDescription = new StringBuilder();
            cardDescription.append(
                    AssetStrings.lookupText(context.getApplicationContext(),
                            this.currentCard.getcardType(), this.currentCard.getCardGroupId()));
            cardDescription.append(context.getString(R.string.app_card_number_prefix_text));
            cardDescription.append( CommaJoiner.joinWithCommas(card_number) );
            txtUserName.setContentDescription(cardDescription.toString().replace("",
                    context.getString(R.string.card_number_masked_accessibility)));
            txtUserName.setText(
                    AssetStrings.lookupText(context.getApplicationContext(), this.currentCard.getcardType(), this.currentCard.getCardGroupId()) +
                            context.getString(R.string.app_card_number_prefix_text) + card_number);
        }

        OnDotAppUtils.populateUserNames(context, getCurrentCard()
                .getcardUserName(), (ViewFlipper) rowView.findViewById(R.id.vfUserNames), null, true);
        TextView onOffTextView = (TextView) rowView.findViewById(R.id.onOffTextView);
        ImageView imgCardOnOff = (ImageView) rowView.findViewById(R.id.imgCardOnOff);
        imgCardOnOff.setVisibility(View.VISIBLE);

        // Starts from the "on" icon, text and description, and switches all three to "off" only
        // when getisCardOn matches the decoded string, ignoring case.
        int cardOnIcon = R.drawable.card_on_icon;
        onOffTextView.setText(R.string.app_landingscreen__cardsrow_on_text);
        imgCardOnOff.setContentDescription(context.getString(R.string.app_cards_cardOn));

        if (XorStringDecoder.decode("", 151).equalsIgnoreCase(this.currentCard.getisCardOn())) {
            cardOnIcon = R.drawable.card_off_icon;
            onOffTextView.setText(R.string.app_landingscreen__cardsrow_off_text);
            imgCardOnOff.setContentDescription(context.getString(R.string.app_cards_cardOff));
        }

        imgCardOnOff.setImageResource(cardOnIcon);

        // A status of 0 disables the whole row. This requires row_card_list's root to be a
        // LinearLayout; otherwise the cast throws ClassCastException.
        if ( status == 0 )
        {
            LinearLayout tableLayout = (LinearLayout) rowView;
            OnDotAppUtils.setLayoutEnabled(false, tableLayout);
        }

        return rowView;
    }

    @Override
    public int getCount() {
        try{
            return cards.size();
        }
        catch(ArrayIndexOutOfBoundsException ex){
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        try {
            return cards.get(position);
        }
        catch (ArrayIndexOutOfBoundsException ex) {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Must run before createRowView, which reads currentCard rather than taking the position
        // as an argument.
        this.currentCard = this.cards.get(position);

        return this.currentCard != null ? this.createRowView() : convertView;
    }

}
