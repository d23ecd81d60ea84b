/*
 * Lets the user choose a verification channel from the list carried in the launch intent, then
 * sends the chosen channel's id to the presenter. The presenter is given this activity for all
 * three of its arguments, so onNoTenureChannels and the other callbacks land here. When
 * onNoTenureChannels fires, the activity opens VerificationTokenActivity with the stored channel
 * and finishes. The list callbacks only record the selection, and the next button does nothing
 * until a channel has been stored.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.userverification;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.cardissuance.controller.CardIssuancePresenter;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannel;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.adapter.TenureChannelListAdapter;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.ActionListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.TenureListener;

import util.AgentHooks;

import java.util.List;

public class VerificationChannelSelectionActivity extends DcsBaseActivity implements ActionListener, View.OnClickListener, TenureChannelListAdapter.OnChannelSelectedListener, TenureListener {

    private CardIssuancePresenter controller;
    private TenureChannel selectedChannel;
    private List<TenureChannel> channels;
    private Button nextButton;

    @Override
    public void setUpScreen() {
        this.controller = new CardIssuancePresenter(this, this, this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(XorIntKeyStringDecoder.decode(82, ""));
        View containerLayout = inflater.inflate(R.layout.dcs_activity_tenure_channel, null);
        setDcsContentView(containerLayout);
        setUpHeader(this.getString(R.string.dcs_token_verification_title), DCS_DISCARD_POPUP.SHOW);
        showBackNavigation(true);
        this.readChannels();
        this.setupChannelList();
    }

    private void readChannels() {
        Intent intent = this.getIntent();
        // The unchecked cast trusts the intent to hold a List of TenureChannel; if the extra is
        // absent, channels is null and goes to the adapter as is.
        this.channels = (List<TenureChannel>) intent.getSerializableExtra(XorStringDecoder.decode("", 77));
    }

    private void setupChannelList() {
        RecyclerView channelListView = (RecyclerView) this.findViewById(R.id.otp_method_list);

        this.nextButton = this.findViewById(R.id.button_next);
        AgentHooks.setTracedClickListener(this.nextButton, this);
        this.findViewById(R.id.token_title).setVisibility(View.VISIBLE);

        TenureChannelListAdapter adapter = new TenureChannelListAdapter(this.channels, this);
        // RecyclerView allows setHasStableIds only before the adapter has observers, so this must
        // come before setAdapter or it throws IllegalStateException.
        adapter.setHasStableIds(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        channelListView.setLayoutManager(layoutManager);
        // With no item animator, a change in selection redraws rows without change animations.
        channelListView.setItemAnimator(null);
        channelListView.setAdapter(adapter);
        // The call follows setAdapter so the selection happens on an adapter that is already
        // attached to the list.
        adapter.selectFirstChannel();
    }

    @Override
    public void onTenureChannelsLoaded(List<TenureChannel> response) {

    }

    @Override
    public void onNoTenureChannels() {
        // The channel stored by onChannelSelected goes to the token screen; it is null if no
        // selection was ever reported.
        Intent intent = new Intent(this,VerificationTokenActivity.class);
        intent.putExtra(XorIntKeyStringDecoder.decode(-8,""),this.selectedChannel);
        this.startActivity(intent);
        // Finishing removes this screen from the back stack, so going back from the token screen
        // skips it.
        this.finish();
    }

    @Override
    public void onChannelSelected(TenureChannel tenureChannel) {

        try {

            // Only the choice is recorded here; nothing is sent until the next button is tapped.
            this.selectedChannel = tenureChannel;
        }catch(VerificationChannelSelectionActivity$ArrayOutOfBoundsException ex) {
        }
    }

    @Override
    public void onErrorCode(int code, String reason) {
    }

    @Override
    public void onClick(View v) {

        try {

            if (v == this.nextButton) {
                // Without a stored channel, a tap does nothing, since submitSelection would
                // dereference a null channel.
                if (this.selectedChannel == null) {
                    return;
                }
                this.submitSelection();
            }
        }catch(VerificationChannelSelectionActivity$ArrayOutOfBoundsException ex) {
        }
    }

    private void submitSelection() {
        try {

            // Only the channel id goes to the presenter; the full channel object is passed on
            // later, in onNoTenureChannels.
            this.controller.updateChannel(this.selectedChannel.getId());
        }catch(VerificationChannelSelectionActivity$ArrayOutOfBoundsException ex) {
        }
    }
    public void onRetry() {

    }

    @Override
    public void onRetryRequested() {

    }

    @Override
    public void onDismissRequested() {

    }
}
