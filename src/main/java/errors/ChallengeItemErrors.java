/*
 * Gives ErrorPromptHandler the error key and the shared raw error resource for RpcResponse
 * results. getErrorKey builds the key on each call with a1_2.b, and a static Companion instance is
 * created when the class loads.
 */
package errors;

import androidx.core.view.a1_2;

import app.error.ErrorPromptHandler;

import com.liberty_bank.imobile.R;

import com.lanteza.features.challenge.services.models.RpcResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChallengeItemErrors extends ErrorPromptHandler<RpcResponse> {

    private static final String ERROR_KEY = "";

    @Override
    public String getErrorKey() {
        // flag decides whether seed and divisor come from a1_2.a(). Whether seed times 5 is a
        // multiple of divisor picks the second argument passed with shift 55.
        int flag = Integer.parseInt("");
        int seed = 1;
        int divisor;
        int shift;
        if (flag != 0) {
            divisor = 1;
            shift = 1;
        } else {
            divisor = a1_2.a();
            shift = 55;
            seed = divisor;
        }
        return a1_2.b(shift,
                seed * 5 % divisor == 0 ? ""
                : a1_2.b(50, ""));
    }

    @Override
    public int getErrorsResourceId() {
        return R.raw.dma_shared_errors_gen;
    }

    /**
     * Follows the Kotlin companion-object pattern. The public constructor ignores its
     * DefaultConstructorMarker argument and is called with null below.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
