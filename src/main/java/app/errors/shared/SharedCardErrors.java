/*
 * Configures ErrorPromptHandler, typed on http Response, for shared card errors. It supplies a key
 * fixed at class load and the common raw resource dma_shared_errors_gen, which the base handler
 * looks up through the two overrides.
 */
package app.errors.shared;

import androidx.core.view.a1_2;

import com.liberty_bank.imobile.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import http.Response;

import app.error.ErrorPromptHandler;
import text.StringDecoder;

/**
 * Shared card error prompts
 */
public final class SharedCardErrors extends ErrorPromptHandler<Response> {

    public static final Companion Companion = new Companion(null);
    /**
     * Assigned exactly once, in the static block below, and returned unchanged by getErrorKey.
     */
    private static final String ERROR_KEY;

    static {
        int key = a1_2.a();
        ERROR_KEY = a1_2.b(6,
                key * 4 % key == 0 ? ""
                : StringDecoder.decode("", 8));
    }

    @Override // app.error.ErrorPromptHandler
    public String getErrorKey() {
        return ERROR_KEY;
    }

    @Override // app.error.ErrorPromptHandler
    public int getErrorsResourceId() {
        // The resource id matches the other handlers; card prompts are distinguished only by key.
        return R.raw.dma_shared_errors_gen;
    }

    /**
     * Companion instance for static-like access
     */
    public static final class Companion {
        /**
         * Stateless; the marker constructor is only a route to the private constructor.
         */
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
