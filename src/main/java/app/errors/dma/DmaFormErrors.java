/*
 * Binds ErrorPromptHandler over AppVersionStatus to a constant form-error key and the raw resource
 * dma_shared_errors_gen. The key is computed once at class load and returned on every call.
 */
package app.errors.dma;

import androidx.core.view.a1_2;

import com.liberty_bank.imobile.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.error.ErrorPromptHandler;
import app.menu.AppVersionStatus;
import text.StringDecoder;

/**
 * Dma form error prompts
 */
public final class DmaFormErrors extends ErrorPromptHandler<AppVersionStatus> {

    public static final Companion Companion = new Companion(null);
    /**
     * Written only by the static initializer, which runs before any instance can call getErrorKey.
     */
    private static final String ERROR_KEY;

    static {
        int key = a1_2.a();
        ERROR_KEY = a1_2.b(625,
                key * 4 % key == 0 ? "" : StringDecoder.decode("", 78));
    }

    @Override // app.error.ErrorPromptHandler
    public String getErrorKey() {
        return ERROR_KEY;
    }

    @Override // app.error.ErrorPromptHandler
    public int getErrorsResourceId() {
        // The resource id is the same one used by DmaAccountErrors, so only the key tells these
        // prompts apart.
        return R.raw.dma_shared_errors_gen;
    }

    /**
     * Companion instance for static-like access
     */
    public static final class Companion {
        /**
         * Holds no state; the public constructor taking the marker exists so the field above can
         * call it with null.
         */
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
