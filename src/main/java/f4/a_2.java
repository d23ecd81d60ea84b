package f4;

import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

/**
 * The Play services SmsRetriever and its client under their shrunk names, with the calls the code
 * makes under their shrunk names; each hands on to {@link SmsRetrieverClient}.
 */
public final class a_2 {
    private final SmsRetrieverClient client;

    private a_2(SmsRetrieverClient client) {
        this.client = client;
    }

    /** SmsRetriever.getClient(context). */
    public static a_2 a(Context context) {
        return new a_2(SmsRetriever.getClient(context));
    }

    /** startSmsUserConsent(senderPhoneNumber). */
    public final d6.i_2<Void> F(String senderPhoneNumber) {
        return new d6.i_2<>(client.startSmsUserConsent(senderPhoneNumber));
    }
}
