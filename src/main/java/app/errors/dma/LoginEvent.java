package app.errors.dma;

import com.liberty_bank.imobile.R;

import app.error.ErrorPromptHandler;
import app.menu.SessionConfig;

/**
 * Dma login error prompts: the reply to the log-in, with the session's settings or the challenges
 * asked of the user
 */
public final class LoginEvent extends ErrorPromptHandler<SessionConfig> {

    private static final String ERROR_KEY = "Login";

    @Override // app.error.ErrorPromptHandler
    public String getErrorKey() {
        return ERROR_KEY;
    }

    @Override // app.error.ErrorPromptHandler
    public int getErrorsResourceId() {
        return R.raw.dma_shared_errors_gen;
    }
}
