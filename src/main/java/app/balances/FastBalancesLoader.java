/*
 * Gives an error prompt handler for lists of AccountInfo the key and the raw resource it needs to
 * look up error text for loading balances.
 */
package app.balances;

import com.liberty_bank.imobile.R;

import app.data.AccountInfo;

import app.error.ErrorPromptHandler;

import java.util.List;

import text.StringDecoder;

public class FastBalancesLoader extends ErrorPromptHandler<List<AccountInfo>> {
    private static final String ERROR_KEY = "FastBalances";

    @Override
    public String getErrorKey() {
        int key = StringDecoder.key();
        return StringDecoder.decode(key * 3 % key == 0 ? "" : StringDecoder.decode("", 68), 4);
    }

    @Override
    public int getErrorsResourceId() {
        // All error text for this handler is read from the shared raw errors resource, not from a
        // file specific to balances.
        return R.raw.dma_shared_errors_gen;
    }
}
