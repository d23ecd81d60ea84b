/*
 * Supplies ErrorPromptHandler, typed on http Response, with an error key and the shared raw
 * resource dma_shared_errors_gen. The key is decoded fresh on each getErrorKey call instead of
 * being cached at class load.
 */
package app.errors.dma;

import com.liberty_bank.imobile.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import http.Response;

import app.error.ErrorPromptHandler;
import text.StringDecoder;

/**
 * Dma Transfer error prompts
 */
public final class DmaTransferErrors extends ErrorPromptHandler<Response> {

    public static final Companion Companion = new Companion(null);
    private static final String ERROR_KEY = "";

    @Override // app.error.ErrorPromptHandler
    public String getErrorKey() {
        // Recomputes the key on every call, so callers get an equal but possibly distinct String
        // each time.
        int key = StringDecoder.key();
        return StringDecoder.decode(key * 5 % key != 0 ? StringDecoder.decode("", 80) : "",
                -90);
    }

    @Override // app.error.ErrorPromptHandler
    public int getErrorsResourceId() {
        return R.raw.dma_shared_errors_gen;
    }

    /**
     * Companion instance for static-like access
     */
    public static final class Companion {
        /**
         * No state; the marker constructor forwards to the private one for the Companion field.
         */
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
