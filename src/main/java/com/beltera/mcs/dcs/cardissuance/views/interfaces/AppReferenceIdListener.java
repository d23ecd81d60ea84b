/*
 * View callback receiving a loaded AppReferenceIdResponse, plus BaseView's shared error, message
 * and loading calls.
 */
package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import com.beltera.mcs.dcs.cardissuance.data.model.AppReferenceIdResponse;

public interface AppReferenceIdListener extends BaseView {
    void onAppReferenceIdLoaded(AppReferenceIdResponse appReferenceIdResponse);
}
