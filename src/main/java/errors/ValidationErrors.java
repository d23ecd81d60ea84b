/*
 * Gives ErrorPromptHandler the error key and a fixed raw error resource for http Response
 * validation results.
 */
package errors;

import androidx.core.view.a1_2;

import app.error.ErrorPromptHandler;

import com.liberty_bank.imobile.R;

import http.Response;

import text.StringDecoder;

/**
 * 验证错误配置。
 *
 */
public class ValidationErrors extends ErrorPromptHandler<Response> {

    // 错误键
    private static final String ERROR_KEY = "";

    /**
     * 获取错误处理设置的错误键<br/>
     *
     * @return 错误键
     */
    @Override
    public String getErrorKey() {
        // StringDecoder.decode runs with 6. Its input is picked by whether seed times 4 is a
        // multiple of seed.
        int seed = StringDecoder.seed();
        return StringDecoder.decode(seed * 4 % seed == 0 ? ""
                : a1_2.b(45, ""), 6);
    }

    /**
     * 返回保存错误消息资源 ID
     *
     * @return 错误资源 ID
     */
    @Override
    public int getErrorsResourceId() {
        return R.raw.dma_securenow_errors_gen;
    }
}
