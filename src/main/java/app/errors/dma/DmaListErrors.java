/*
 * Configures ErrorPromptHandler over an ArrayList of ErrorItem with a constant key and the raw
 * resource dma_shared_errors_gen. Unlike its AppVersionStatus siblings, the key comes from
 * StringDecoder alone rather than a1_2.
 */
package app.errors.dma;

import com.liberty_bank.imobile.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

import app.error.ErrorPromptHandler;
import app.menu.ErrorItem;
import text.StringDecoder;

/**
 * Dma list error prompts
 */
public final class DmaListErrors extends ErrorPromptHandler<ArrayList<ErrorItem>> {

    public static final Companion Companion = new Companion(null);
    /**
     * Computed in the static block at class load and never reassigned afterwards.
     */
    private static final String ERROR_KEY;

    static {
        int key = StringDecoder.key();
        ERROR_KEY = StringDecoder.decode(key * 2 % key != 0 ? StringDecoder.decode("", 66)
                : "", 6);
    }

    @Override // app.error.ErrorPromptHandler
    public String getErrorKey() {
        return ERROR_KEY;
    }

    @Override // app.error.ErrorPromptHandler
    public int getErrorsResourceId() {
        // Shares the raw errors resource with the other Dma handlers; the key selects which
        // entries in it apply.
        return R.raw.dma_shared_errors_gen;
    }

    /**
     * Companion instance for static-like access
     */
    public static final class Companion {
        /**
         * No fields; the marker constructor simply delegates so the Companion field can be
         * initialized.
         */
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
