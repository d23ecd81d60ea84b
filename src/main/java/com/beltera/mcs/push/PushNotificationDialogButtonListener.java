package com.beltera.mcs.push;

import com.beltera.mcs.push.model.InAppNotificationData;
import com.beltera.mcs.utils.OnDotDialogUtils;

/** Told which button of a push message's in-app dialog was pressed. */
public interface PushNotificationDialogButtonListener {

    void onButtonClicked(OnDotDialogUtils.DialogButtonType buttonType, InAppNotificationData data);
}
