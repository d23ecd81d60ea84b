/*
 * Gives ErrorPromptHandler the error key and the shared raw error resource for http Response
 * results. The key is built on each call, and a static Companion instance is created when the
 * class loads.
 */
package errors;

import app.error.ErrorPromptHandler;

import com.liberty_bank.imobile.R;

import http.Response;

import kotlin.jvm.internal.DefaultConstructorMarker;

import text.StringDecoder;

public class SharedErrorsSecond extends ErrorPromptHandler<Response> {

    // 错误键
    private static final String ERROR_KEY = "";

    /**
     * 获取错误处理设置的错误键<br/>
     *
     * @return 错误键
     */
    @Override
    public String getErrorKey() {
        // The outer StringDecoder.decode call uses 1855. A nested decode is used only when seed
        // times 5 is not a multiple of seed.
        int seed = StringDecoder.seed();
        return StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.decode("", 41)
                : "", 1855);
    }

    /**
     * 返回保存错误消息资源 ID<br/>
     *
     * @return 错误资源 ID
     */
    @Override
    public int getErrorsResourceId() {
        return R.raw.dma_shared_errors_gen;
    }

    /**
     * Follows the Kotlin companion-object pattern; the public constructor ignores its marker
     * argument.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
