/*
 * View callbacks delivering loaded tenure channels, or signalling that there are none.
 */
package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannel;

import java.util.List;

public interface TenureListener extends BaseView {
    void onTenureChannelsLoaded(List<TenureChannel> tenureChannels);
    void onNoTenureChannels();
}
