/*
 * View callbacks for signature capture: one signature uploaded, a signature cleared, and the final
 * submission with result and declaration signatures and the uploaded items.
 */
package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import com.beltera.mcs.dcs.cardissuance.data.model.SignatureItem;

import java.util.ArrayList;

public interface SignatureListener extends BaseView {
    void onSignatureUploaded(String signatureUploaded);
    void onSignatureCleared();
    void onSignaturesSubmitted(String resultSignature, String declarationSignature, ArrayList<SignatureItem> signatureUploadedList);
}
