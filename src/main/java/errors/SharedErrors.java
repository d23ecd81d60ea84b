/*
 * Gives ErrorPromptHandler the error key and the shared raw error resource for SessionConfig
 * results. The key is built on each call.
 */
package errors;

import androidx.core.view.a1_2;

import app.error.ErrorPromptHandler;

import app.menu.SessionConfig;

import com.liberty_bank.imobile.R;

import text.StringDecoder;

public class SharedErrors extends ErrorPromptHandler<SessionConfig> {

    // 错误键
    private static final String ERROR_KEY = "";

    /**
     * 获取错误处理设置的错误键<br/>
     *
     * @return 错误键
     */
    @Override
    public String getErrorKey() {
        // StringDecoder.decode runs with 186. Its input depends on whether seed times 3 is a
        // multiple of seed.
        int seed = StringDecoder.seed();
        return StringDecoder.decode(seed * 3 % seed == 0 ? ""
                : a1_2.b(24, ""), 186);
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
