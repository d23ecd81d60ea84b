/*
 * Gives ErrorPromptHandler the error key and the shared raw error resource for http Response
 * results. The key is built on each call.
 */
package errors;

import com.liberty_bank.imobile.R;

import app.error.ErrorPromptHandler;

import http.Response;

import text.StringDecoder;

public class SharedErrorsGeneric extends ErrorPromptHandler<Response> {

    // 错误键
    private static final String ERROR_KEY = "";

    /**
     * 获取错误处理设置的错误键<br/>
     *
     * @return 错误键
     */
    @Override
    public String getErrorKey() {
        // The outer StringDecoder.decode call uses 1595. A nested decode is used only when seed
        // times 2 is not a multiple of seed.
        int seed = StringDecoder.seed();
        return StringDecoder.decode(seed * 2 % seed != 0
                ? StringDecoder.decode("", 97) : "", 1595);
    }

    /**
     * 返回保存错误消息资源 ID
     *
     * @return 错误资源 ID
     */
    @Override
    public int getErrorsResourceId() {
        return R.raw.dma_shared_errors_gen;
    }
}
