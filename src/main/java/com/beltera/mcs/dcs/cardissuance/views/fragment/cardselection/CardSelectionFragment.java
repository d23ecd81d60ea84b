/*
 * Shows the front face of one card, picked by its position in the shared CardBase64Image list.
 * newInstance stores the position in the argument bundle. onCreate reads the position back,
 * records how many cards the list holds and decodes that card's Base64 image into bytes kept on
 * the fragment. onCreateView then inflates the card-front layout, shows the image with the bank
 * logo, fills the texts with placeholder strings, builds an accessibility description and styles
 * every text view. onCreateView relies on the three fields that onCreate sets.
 */
package com.beltera.mcs.dcs.cardissuance.views.fragment.cardselection;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.cardissuance.data.model.CardBase64Image;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductListResponse;
import com.beltera.mcs.dcs.cardissuance.utils.ImageUtils;
import com.beltera.mcs.dcs.cardissuance.views.utils.BankLogoLoader;
import com.beltera.mcs.dcs.cardissuance.views.utils.TextStyleUtils;

import java.util.List;

/**
 * Shows the front of one card from {@link CardBase64Image}.
 */
public class CardSelectionFragment extends Fragment {
    /**
     * Size of the shared card list, taken in onCreate; the content description uses it as the
     * total.
     */
    private int cardCount;
    /**
     * Zero-based position of this card in the shared list; the content description shows it plus
     * one.
     */
    private int cardIndex;
    /**
     * Decoded card image; stays null when the card's encoded image is empty, and onCreateView then
     * sets neither the image nor the logo.
     */
    private byte[] cardImageBytes;


    /**
     * Puts the position in the arguments rather than a field, so the framework can restore it when
     * it recreates the fragment.
     */
    public static CardSelectionFragment newInstance(int position) {
        CardSelectionFragment fragment = new CardSelectionFragment();
        Bundle args = Integer.parseInt("") != 0 ? null : new Bundle();
        String decode = XorStringDecoder.decode("", 6);
        args.putInt(decode, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String str = "";
        int parseInt = Integer.parseInt("");
        ProductListResponse.Card emptyCard = null;
        Bundle args;
        CardSelectionFragment cardSelectionFragment;
        if (parseInt != 0) {
            args = null;
            cardSelectionFragment = null;
        } else {
            args = getArguments();
            cardSelectionFragment = this;
        }
        // Bundle.getInt returns 0 when the key is absent, so a fragment built without newInstance
        // would show the first card.
        cardSelectionFragment.cardIndex = args.getInt(Integer.parseInt("") != 0 ? null : XorIntKeyStringDecoder.decode(16, ""));
        // Decodes an image only if the shared list exists and holds a non-null card at cardIndex;
        // an index past the end makes get throw rather than skip.
        if (CardBase64Image.getInstance().getCard() != null && CardBase64Image.getInstance().getCard().get(this.cardIndex) != null) {
            CardBase64Image cardBase64Image = CardBase64Image.getInstance();
            int i;
            String countFlag;
            if (Integer.parseInt("") != 0) {
                i = 14;
                countFlag = "";
            } else {
                // The count is read once here, so the description keeps this value even if the
                // shared list changes later.
                this.cardCount = cardBase64Image.getCard().size();
                i = 6;
                countFlag = "";
            }
            List<ProductListResponse.Card> cards;
            CardSelectionFragment owner;
            if (i != 0) {
                cards = CardBase64Image.getInstance().getCard();
                owner = this;
            } else {
                cards = null;
                str = countFlag;
                owner = null;
            }
            String encodedImage = (Integer.parseInt(str) == 0 ? cards.get(owner.cardIndex) : emptyCard)
                    .getEncodedImage();
            if (!TextUtils.isEmpty(encodedImage)) {
                // Base64.DEFAULT accepts the standard alphabet, with or without line breaks;
                // malformed input makes decode throw IllegalArgumentException.
                this.cardImageBytes = Base64.decode(encodedImage, Base64.DEFAULT);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.item_dcs_card_front_layout, container, false);
        String str = "";
        int parseInt = Integer.parseInt("");
        TextView cvvValue = null;
        View found;
        int step;
        String flag;
        // Find the card's views one after another.
        if (parseInt != 0) {
            found = rootView;
            flag = "";
            step = 6;
            rootView = null;
        } else {
            // Each view found is cast to its expected widget type, so an id that holds another
            // widget type fails here with ClassCastException.
            found = rootView.findViewById(R.id.card_layout);
            flag = "";
            step = 5;
        }
        RelativeLayout cardLayout;
        int counter;
        if (step != 0) {
            cardLayout = (RelativeLayout) found;
            found = rootView.findViewById(R.id.card_image);
            counter = 0;
            flag = "";
        } else {
            counter = step + 6;
            cardLayout = null;
        }
        ImageView cardImage;
        if (Integer.parseInt(flag) != 0) {
            counter += 8;
            cardImage = null;
        } else {
            cardImage = (ImageView) found;
            found = rootView.findViewById(R.id.card_issuer_logo);
            flag = "";
            counter += 6;
        }
        ImageView issuerLogo;
        if (counter != 0) {
            issuerLogo = (ImageView) found;
            found = rootView.findViewById(R.id.card_holder_name);
            counter = 0;
            flag = "";
        } else {
            counter += 10;
            issuerLogo = null;
        }
        TextView holderName;
        if (Integer.parseInt(flag) != 0) {
            counter += 14;
            holderName = null;
        } else {
            holderName = (TextView) found;
            found = rootView.findViewById(R.id.expiry_view);
            counter += 13;
            flag = "";
        }
        TextView expiryLabel;
        if (counter != 0) {
            expiryLabel = (TextView) found;
            found = rootView.findViewById(R.id.expiry_value);
            counter = 0;
            flag = "";
        } else {
            counter += 8;
            expiryLabel = null;
        }
        TextView expiryValue;
        if (Integer.parseInt(flag) != 0) {
            counter += 13;
            expiryValue = null;
        } else {
            expiryValue = (TextView) found;
            found = rootView.findViewById(R.id.cvv_view);
            counter += 7;
            flag = "";
        }
        TextView cvvLabel;
        if (counter != 0) {
            cvvLabel = (TextView) found;
            found = rootView.findViewById(R.id.cvv_value);
            flag = "";
        } else {
            cvvLabel = null;
        }
        if (Integer.parseInt(flag) == 0) {
            cvvValue = (TextView) found;
            found = rootView.findViewById(R.id.card_number_view);
        }
        // card_number_view is the last of nine lookups, so every view used below is now assigned.
        TextView cardNumber = (TextView) found;
        byte[] imageBytes = this.cardImageBytes;
        if (imageBytes != null) {
            // getDimension returns the card width and height in pixels, and these are passed as
            // the target size for the decoded bitmap.
            cardImage.setImageBitmap(ImageUtils.decodeSampledBitmap(imageBytes,
                    getResources().getDimension(R.dimen.card_width), getResources().getDimension(R.dimen.card_height)));
            // The logo is loaded only when card image bytes exist; with no image, both image views
            // keep their layout defaults.
            BankLogoLoader.loadBankLogo(getActivity(), issuerLogo);
        }
        // Fill in placeholder texts and the accessibility description.
        cardNumber.setText(getString(R.string.dcs_dummy_card_number_text));
        int state;
        String textFlag;
        if (Integer.parseInt("") != 0) {
            textFlag = "";
            state = 5;
        } else {
            expiryLabel.setText(getString(R.string.dcs_exp_date_text));
            state = 11;
            textFlag = "";
        }
        int textState;
        if (state != 0) {
            expiryValue.setText(getString(R.string.dcs_dummy_exp_date));
            textFlag = "";
            textState = 0;
        } else {
            textState = state + 6;
        }
        if (Integer.parseInt(textFlag) != 0) {
            textState += 10;
        } else {
            cvvLabel.setText(getString(R.string.dcs_cvv_text));
            textState += 8;
            textFlag = "";
        }
        if (textState != 0) {
            cvvValue.setText(getString(R.string.dcs_dummy_cvv));
            textFlag = "";
            textState = 0;
        } else {
            textState += 14;
        }
        if (Integer.parseInt(textFlag) != 0) {
            textState += 10;
        } else {
            holderName.setText(getString(R.string.dcs_dummy_card_holder_name));
            textState += 6;
            textFlag = "";
        }
        int styleState;
        if (textState != 0) {
            // Joins the card name, the one-based position and the total, with a separator before
            // each number; for the third of five cards the numbers are 3 and 5.
            cardLayout.setContentDescription(CardBase64Image.getInstance().getCard().get(this.cardIndex)
                    .getName() + XorStringDecoder.decode("", 19) + (this.cardIndex + 1)
                    + XorStringDecoder.decode("", -49) + this.cardCount);
            textFlag = "";
            styleState = 0;
        } else {
            styleState = textState + 6;
        }
        if (Integer.parseInt(textFlag) != 0) {
            styleState += 5;
        } else {
            // The same style is applied to the holder name, both expiry texts, both CVV texts and
            // finally the card number.
            TextStyleUtils.applyTextStyle(getActivity(), holderName);
            styleState += 8;
            textFlag = "";
        }
        int lastState;
        if (styleState != 0) {
            TextStyleUtils.applyTextStyle(getActivity(), expiryLabel);
            textFlag = "";
            lastState = 0;
        } else {
            lastState = styleState + 5;
        }
        if (Integer.parseInt(textFlag) != 0) {
            lastState += 9;
        } else {
            TextStyleUtils.applyTextStyle(getActivity(), expiryValue);
            lastState += 11;
            textFlag = "";
        }
        if (lastState != 0) {
            TextStyleUtils.applyTextStyle(getActivity(), cvvLabel);
        } else {
            str = textFlag;
        }
        if (Integer.parseInt(str) == 0) {
            TextStyleUtils.applyTextStyle(getActivity(), cvvValue);
        }
        TextStyleUtils.applyTextStyle(getActivity(), cardNumber);
        return rootView;
    }
}
