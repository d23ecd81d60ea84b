package com.beltera.mcs.views;

import android.view.LayoutInflater;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.views.fragment.pushprovisioning.SelectDigitalWalletFragment;

/**
 * Where a link from outside the app lets the user pick the wallet to add a card to.
 */
public class DigitalWalletActivity extends BaseActivity {

    @Override
    public void setupViews() {
    }

    @Override
    public void loadData() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_digital_wallet, null);
        setContentView2(view);
        SelectDigitalWalletFragment fragment = SelectDigitalWalletFragment.newInstance();
        setupTitleBarWithOptions(true, false, false, getString(R.string.landing_page_digital_wallet_title));
        getSupportFragmentManager().beginTransaction().replace(R.id.wallet_container, fragment).commit();
    }
}
