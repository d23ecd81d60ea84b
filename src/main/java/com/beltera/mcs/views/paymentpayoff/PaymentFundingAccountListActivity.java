package com.beltera.mcs.views.paymentpayoff;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.adapters.FundingAccountsAdapter;
import com.beltera.mcs.interfaces.PairCallback;
import com.beltera.mcs.model.paymentpayoff.FundingAccountModel;
import com.beltera.mcs.model.paymentpayoff.PaymentProfileModel;
import com.beltera.mcs.views.BaseActivity;

/**
 * The accounts that a card's payment can be made from, opened from a workflow form's funding account row
 * (FundingAccountNavigationHandler, with the card's reference id): the accounts of the payment profiles that
 * PaymentProfileModel keeps, one row each. The account picked is handed back with the card's extras.
 */
public class PaymentFundingAccountListActivity extends BaseActivity implements PairCallback {

    public static final String EXTRA_FUNDING_ACCOUNT = "funding_account";

    @Override
    public void setupViews() {
    }

    @Override
    public void loadData() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_funding_account_list, null);
        setContentView2(view);
        setupTitleBarWithOptions(true, false, false, getString(R.string.app_text_funding_accounts_title));
        FundingAccountsAdapter adapter = new FundingAccountsAdapter(this, this);
        adapter.setAccounts(PaymentProfileModel.getInstance().getFundingAccounts());
        RecyclerView list = view.findViewById(R.id.list_funding_accounts);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    /** A row was tapped: the adapter hands the row's view and its account. */
    @Override
    public void onResult(Object row, Object account) {
        Intent data = new Intent();
        if (getIntent().getExtras() != null) {
            data.putExtras(getIntent().getExtras());
        }
        data.putExtra(EXTRA_FUNDING_ACCOUNT, (FundingAccountModel) account);
        setResult(RESULT_OK, data);
        finish();
    }
}
