/*
 * Builds the wallet step around a SelectDigitalWalletFragment: its title resource becomes the
 * header and it fills the container. The later button hands control to the journey manager with
 * this screen as the callback, whose onComplete finishes the step.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.pushprovisioning;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceJourneyManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.fragment.pushprovisioning.SelectDigitalWalletFragment;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.VoidCallback;

/** The offer to add the issued card to a digital wallet; going on ends this step. */
public class DcsPushProvisioningActivity extends DcsBaseActivity implements VoidCallback {

    @Override
    public void setUpScreen() {
        setDcsContentView(getLayoutInflater().inflate(R.layout.activity_dcs_push_provisioning, null));
        SelectDigitalWalletFragment fragment = SelectDigitalWalletFragment.newInstance();
        // The fragment is created before the header because the header needs its title.
        setUpHeader(getString(fragment.getTitleRes()), DCS_DISCARD_POPUP.SHOW);
        getSupportFragmentManager().beginTransaction().replace(R.id.wallet_fragment_container, fragment).commit();
        findViewById(R.id.button_wallet_later).setOnClickListener(v -> CardIssuanceJourneyManager.getInstance().onClose(this, this));
    }

    @Override
    public void onComplete() {
        finishJourney();
    }
}
