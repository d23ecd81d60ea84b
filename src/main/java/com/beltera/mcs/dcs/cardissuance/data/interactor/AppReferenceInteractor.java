/*
 * Builds a request map from installation, stored preference and subscriber values, asks
 * DcsApiClient for an application reference id, and stores the id through DcsManager when one
 * arrives. Each outcome reaches the AppReferenceListener, either as a loaded response or as a
 * failure with an ErrorType and a message.
 */
package com.beltera.mcs.dcs.cardissuance.data.interactor;

import android.content.Context;
import android.text.TextUtils;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.dcs.api.DcsApiClient;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.api.ResponseCallback;
import com.beltera.mcs.dcs.api.ResponseMessageHelper;
import com.beltera.mcs.dcs.cardissuance.data.interfaces.AppReferenceListener;
import com.beltera.mcs.dcs.cardissuance.data.model.AppReferenceIdResponse;
import com.beltera.mcs.dcs.cardissuance.data.storage.DcsPreference;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.InstallationId;

import java.util.HashMap;

public class AppReferenceInteractor {

    public void fetchApplicationReferenceId(final Context context, final AppReferenceListener listener) {

        // Keys come from XorIntKeyStringDecoder.decode, and six entries are sent. A null
        // preference value goes into the map as is, since HashMap accepts null values.
        HashMap<String, String> pairs = new HashMap<>();
        pairs.put(XorIntKeyStringDecoder.decode(137, ""), (new InstallationId(context)).getUuid().toString());
        pairs.put(XorIntKeyStringDecoder.decode(-47, ""), DcsPreference.getInstitutionId(context));
        pairs.put(XorIntKeyStringDecoder.decode(108, ""), DcsPreference.getProductCode(context));
        pairs.put(XorIntKeyStringDecoder.decode(1813, ""), DcsPreference.getChannelCode(context));
        // This entry always carries the text "true".
        pairs.put(XorIntKeyStringDecoder.decode(621, ""), String.valueOf(true));
        pairs.put(XorIntKeyStringDecoder.decode(6, ""), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());

        DcsApiClient.getInstance(context).fetchAppReferenceId(pairs, new ResponseCallback<AppReferenceIdResponse>() {
            @Override
            public void onResponse(AppReferenceIdResponse response) {
                // Take the ApplicationReferenceId from the first response entry
                String applicationReferenceId = null;
                // A null response, a null list or an empty list all leave the id null. With two
                // entries holding "A" and "B", only "A" is used.
                if (response != null && response.getResponseDataList() != null && !response.getResponseDataList().isEmpty()) {
                    applicationReferenceId = response.getResponseDataList().get(0).getApplicationReferenceId();
                }

                // Check if we got a valid application reference ID (non-empty means success)
                if (!TextUtils.isEmpty(applicationReferenceId)) {
                    // Storing comes before the listener call, so the id is saved even if the
                    // listener throws.
                    DcsManager.getInstance().saveApplicationReferenceId(context, applicationReferenceId);
                    listener.onAppReferenceIdLoaded(response);
                } else {
                    // No ApplicationReferenceId - report an error with the server's user message
                    String userMessage = ResponseMessageHelper.extractUserMessage(response);

                    // This is reported as SERVER_ERROR even though the request itself got a reply.
                    // An empty-string id is treated the same as a missing one.
                    listener.onLoadFailure(ErrorType.SERVER_ERROR, userMessage);
                }
            }

            @Override
            public void onError(ErrorType errorType, String userMessage) {
                listener.onLoadFailure(errorType, userMessage);
            }
        });
    }
}
