/*
 * Gives ErrorPromptHandler the error key and the shared raw error resource for http Response
 * results. getErrorKey builds the key on each call through a1_2.b with shift 3.
 */
package errors;

import androidx.core.view.a1_2;

import app.error.ErrorPromptHandler;

import com.liberty_bank.imobile.R;

import http.Response;

public class SharedErrorsMasked extends ErrorPromptHandler<Response> {

    // 错误键
    private static final String ERROR_KEY = "";

    /**
     * 获取错误处理设置的错误键<br/>
     *
     * @return 错误键
     */
    @Override
    public String getErrorKey() {
        // flag decides whether seed and divisor come from a1_2.a(). Whether seed times 4 is a
        // multiple of divisor picks the second argument to a1_2.b.
        int flag = Integer.parseInt("");
        int seed = 1;
        int divisor;
        int shift;
        if (flag != 0) {
            divisor = 1;
            shift = 1;
        } else {
            divisor = a1_2.a();
            shift = 3;
            seed = divisor;
        }
        return a1_2.b(shift, seed * 4 % divisor == 0 ? "" : a1_2.b(91, ""));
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
