/*
 * Supplies ErrorPromptHandler, typed on http Response, with a constant error key built at class
 * load and the shared raw resource dma_shared_errors_gen.
 */
package app.errors.dma;

import androidx.core.view.a1_2;

import com.liberty_bank.imobile.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import http.Response;

import app.error.ErrorPromptHandler;
import text.StringDecoder;

public final class DmaSingleErrors extends ErrorPromptHandler<Response> {

    /**
     * Declared before Companion, but both static fields are independent, so their initialization
     * order has no effect here.
     */
    private static final String ERROR_KEY;
    public static final Companion Companion = new Companion(null);

    static {
        int key = StringDecoder.key();
        ERROR_KEY = StringDecoder.decode(key * 2 % key != 0 ? a1_2.b(3, "") : "", -8);
    }

    @Override // app.error.ErrorPromptHandler
    public String getErrorKey() {
        return ERROR_KEY;
    }

    @Override // app.error.ErrorPromptHandler
    public int getErrorsResourceId() {
        // Same raw resource as every other Dma handler; only the key and the Response type differ.
        return R.raw.dma_shared_errors_gen;
    }

    /**
     * Stateless; the marker constructor exists only to build the Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
