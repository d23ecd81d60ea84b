/*
 * Displays a card-free cash access code passed in by the caller, along with its amount, its
 * lifetime and the card number, and closes on Done. createIntent packs a card id, the card number,
 * the CardFreeCashStatus and a currency under private keys. loadData reads the status back as a
 * Serializable extra and fills the text views from it.
 */
package com.beltera.mcs.views.cardfreecash;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.model.cfc.CardFreeCashStatus;
import com.beltera.mcs.views.BaseActivity;

import java.util.Locale;

import util.AgentHooks;

/**
 * The code to type at the ATM to take out the chosen cash without the card, with the amount and
 * how long the code lasts.
 */
public class ShowAccessCodeActivity extends BaseActivity {

    private static final String EXTRA_CARD_ID = "cardId";
    private static final String EXTRA_CARD_NUMBER = "cardNumber";
    private static final String EXTRA_STATUS = "status";
    private static final String EXTRA_CURRENCY = "currency";

    public static Intent createIntent(Context context, String cardId, String cardNumber, CardFreeCashStatus status,
                                      String currency) {
        Intent intent = new Intent(context, ShowAccessCodeActivity.class);
        intent.putExtra(EXTRA_CARD_ID, cardId);
        intent.putExtra(EXTRA_CARD_NUMBER, cardNumber);
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_CURRENCY, currency);
        return intent;
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void loadData() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_show_access_code, null);
        setContentView2(view);
        setupTitleBarWithOptions(true, false, false, getString(R.string.cfc_title));

        Intent intent = getIntent();
        CardFreeCashStatus status = (CardFreeCashStatus) intent.getSerializableExtra(EXTRA_STATUS);
        String currency = intent.getStringExtra(EXTRA_CURRENCY);
        // Without a status, the code, amount and lifespan views keep their layout defaults, though
        // the card number is still set. The amount is printed to two decimals in the device locale
        // after the currency prefix: "$" and 12.5 give "$12.50", or "$12,50" in a comma locale. A
        // null currency gives no prefix.
        if (status != null) {
            ((TextView) view.findViewById(R.id.text_access_code)).setText(status.getAccessCode());
            ((TextView) view.findViewById(R.id.text_access_amount)).setText(
                    (currency == null ? "" : currency) + String.format(Locale.getDefault(), "%.2f", status.getAmount()));
            ((TextView) view.findViewById(R.id.text_access_lifespan)).setText(
                    getString(R.string.cfc_access_code_lifespan_text, status.getMaxLifeSpan()));
        }
        ((TextView) view.findViewById(R.id.text_card_number)).setText(intent.getStringExtra(EXTRA_CARD_NUMBER));
        // Done only finishes the screen; no result is set for the caller.
        AgentHooks.setTracedClickListener(view.findViewById(R.id.buttonDone), v -> finish());
    }
}
