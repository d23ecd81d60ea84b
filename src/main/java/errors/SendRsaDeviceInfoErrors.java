/*
 * Gives ErrorPromptHandler the error key and the shared raw error resource for http Response
 * results of the device-info request. A static Companion instance is created when the class loads.
 */
package errors;

import androidx.core.view.a1_2;

import app.error.ErrorPromptHandler;

import com.liberty_bank.imobile.R;

import http.Response;

import kotlin.jvm.internal.DefaultConstructorMarker;

import text.StringDecoder;

public class SendRsaDeviceInfoErrors extends ErrorPromptHandler<Response> {
    private static final String ERROR_KEY = "SendRsaDeviceInfo";

    @Override
    public String getErrorKey() {
        // The key comes from StringDecoder.decode with offset -2. Its input is picked by whether
        // seed times 5 is a multiple of seed.
        int seed = StringDecoder.seed();
        return StringDecoder.decode(seed * 5 % seed == 0 ? ""
                : a1_2.b(5, ""), -2);
    }

    @Override
    public int getErrorsResourceId() {
        return R.raw.dma_shared_errors_gen;
    }

    /**
     * Follows the Kotlin companion-object pattern; the marker argument is ignored.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
