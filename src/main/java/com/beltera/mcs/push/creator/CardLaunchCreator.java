package com.beltera.mcs.push.creator;

import android.content.Context;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.push.utils.NotificationHelper;
import com.beltera.mcs.sdk.internal.CardAppLauncher;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;

import java.util.Map;

public class CardLaunchCreator extends PushCreator {

    public CardLaunchCreator(Context context, Map<String, String> data) {
        super(context, data);
    }

    @Override
    public void build() {
        try {
            message = XorIntKeyStringDecoder.decode(-57, "#1'+&%.\u0002&>:");

            if (OnDotAppUtils.isInitialized() && CardAppLauncher.getInstance().getLauncherType() == CardAppLauncher.LauncherType.MCS) {
                if (!DynamicLinkManager.getInstance().isActive()) {
                    DynamicLinkManager.getInstance().setParameters(data);
                    return;
                }
            }

            NotificationHelper.handleDynamicLink(context, message);
        } catch (DynamicLinkIntentCreator$IOException e) {
            // ignored
        }
    }

}
