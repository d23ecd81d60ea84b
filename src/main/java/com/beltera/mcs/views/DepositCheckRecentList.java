/*
 * Builds the whole page in loadData: inflates its layout, titles the bar with the deposit-check
 * text and wires the new-deposit button to open DepositCheckCaptureHome.
 */
package com.beltera.mcs.views;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.beltera.mcs.R;

import util.AgentHooks;

/**
 * The drawer's check deposit page, from which a new deposit starts.
 */
public class DepositCheckRecentList extends BaseActivity {

    @Override
    public void loadData() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_deposit_check_recent_list, null);
        setContentView2(view);
        setupTitleBarWithOptions(true, true, false, getString(R.string.deposit_check_link));
        AgentHooks.setTracedClickListener(view.findViewById(R.id.button_new_deposit),
                v -> startActivity(new Intent(this, DepositCheckCaptureHome.class)));
    }

    /**
     * Left empty because loadData already sets up every view.
     */
    @Override
    public void setupViews() {
    }
}
