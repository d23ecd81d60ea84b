/*
 * Screen that inflates its layout, reads an exit flag from the launching intent and wires two
 * buttons: the first shows a loading dialog that cannot be cancelled, and the second closes the
 * screen. On close, if the flag is set and AppStateHelper.readBooleanState returns false, the
 * landing page is started; otherwise result code 101 is set for the caller.
 */
package com.beltera.mcs.views;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.utils.AppStateHelper;

import util.AgentHooks;

public class LocalPushMDEActivity extends BaseActivity
{
    /**
     * Set only from the intent extras, so it stays false when there are none, which sends
     * finishWithResult down the result-code path.
     */
    boolean openLandingPageOnExit = false;

    @Override
    public void setupViews()
    {
    }

    @Override
    public void loadData()
    {
        LayoutInflater inflater = (LayoutInflater)getSystemService(XorStringDecoder.decode("", 39));
        setContentView2(inflater.inflate(R.layout.layout_local_push_mde, null));

        // Both checks are needed because getExtras returns null when the intent carries no extras.
        if (getIntent() != null && getIntent().getExtras() != null)
        {
            this.openLandingPageOnExit = getIntent().getExtras().getBoolean(XorStringDecoder.decode("", 1325));
        }

        Button btnAllow = (Button)findViewById(R.id.button_option_1);
        Button btnDeny = (Button)findViewById(R.id.button_option_2);

        AgentHooks.setTracedClickListener(btnAllow,
                btn ->
                {
                    showLoadingDialog(btn);
                });

        AgentHooks.setTracedClickListener(btnDeny,
                btn->
                {
                    finishWithResult(btn);
                });
    }

    private void showLoadingDialog(View button)
    {
        // The dialog is built once and reused, so later clicks only show it again.
        if(helper == null)
        {
            helper = new LoadingDialog(this, true);
            helper.setCancelable(false);
            helper.setCanceledOnTouchOutside(false);
        }
        helper.show();
    }


    private void finishWithResult(View button)
    {
        // Both conditions must hold to open the landing page; for example, a flag of true with a
        // stored state of true still falls through to setResult(101).
        if(this.openLandingPageOnExit && !AppStateHelper.readBooleanState(this))
        {
            Intent intent = new Intent(this, LandingPageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        else
        {
            setResult(101);
        }
        // Runs on both branches, so the screen closes either way.
        finish();
    }
}
