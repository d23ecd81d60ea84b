package com.beltera.mcs.push.creator;

import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.views.fraudalert.FraudAlertWorkFlowActivity;

import java.util.Map;

public class FraudAlertCreator extends PushCreator {

    public FraudAlertCreator(Context context, Map<String, String> data) {
        super(context, data);
    }

    @Override
    public void build() {
        message = XorStringDecoder.decode("{ewfm|Ezpxlk\u001f(&", -76);
        title = data.get(XorStringDecoder.decode("2.>qtg\\eicu|Vco", 51 * 15));
        Intent details = new Intent(context, FraudAlertWorkFlowActivity.class);
        intent = details;
        details.putExtra(XorStringDecoder.decode("evdscIeoyx_kiucw}wp_s", 230 / 66), data.get(XorStringDecoder.decode("\">.!$7\f593%,\u00063?", 653 - 64)));
        intent.putExtra(XorStringDecoder.decode("lymxjLqcvAqsse}wy~Uy", -86), data.get(XorStringDecoder.decode("w|r", 52)));
        intent.putExtra(XorStringDecoder.decode("JF]GICS@AKU", 1063 / 156), 500);
    }

}
