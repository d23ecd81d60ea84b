package com.beltera.mcs.views.paymentpayoff;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.R;
import com.beltera.mcs.database.PaymentPortfolioProvider;
import com.beltera.mcs.views.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment portfolio of a card, opened from the landing page: the payment profiles that the server
 * keeps for it (the rows of the payment portfolio table), and a button that opens the payoff review.
 */
public class PaymentPortfolioActivity extends BaseActivity {

    private ArrayAdapter<String> portfolioAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoaders(new int[]{0});
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void loadData() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_payment_portfolio, null);
        setContentView2(view);
        setupTitleBarWithOptions(true, false, false, getString(R.string.app_text_payment_portfolio_title));
        portfolioAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) view.findViewById(R.id.list_payment_portfolio)).setAdapter(portfolioAdapter);
        Button payoffButton = view.findViewById(R.id.button_payoff);
        payoffButton.setOnClickListener(button -> openPayoffReview());
    }

    // The card's extras go on to the review page
    private void openPayoffReview() {
        Intent intent = new Intent(this, PaymentPayoffReviewActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(this, PaymentPortfolioProvider.CONTENT_URI, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        super.onLoadFinished((Loader<Cursor>) loader, cursor);
        List<String> rows = new ArrayList<>();
        while (cursor != null && cursor.moveToNext()) {
            // The portfolio itself is the row's last column
            rows.add(cursor.getString(cursor.getColumnCount() - 1));
        }
        if (portfolioAdapter != null) {
            portfolioAdapter.clear();
            portfolioAdapter.addAll(rows);
        }
    }
}
