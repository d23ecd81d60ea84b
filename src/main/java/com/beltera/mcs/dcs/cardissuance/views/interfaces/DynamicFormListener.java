/*
 * View callbacks for a dynamic form: its content array once loaded, and the BaseDcsResponse after
 * the form is submitted.
 */
package com.beltera.mcs.dcs.cardissuance.views.interfaces;

import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DynamicFormResponse;

public interface DynamicFormListener extends BaseView {
    void onContentLoaded(DynamicFormResponse.Content[] frameContent);
    void onFormSubmitResult(BaseDcsResponse baseDcsResponse);
}
