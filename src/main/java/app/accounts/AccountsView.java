/*
 * Screen states the accounts presenter can drive: a list of accounts, an empty state, an error, or
 * signed out.
 */
package app.accounts;

import app.data.AccountInfo;
import app.error.ErrorPrompt;

import java.util.List;

import presentation.BaseView;

public interface AccountsView extends BaseView {

    public void showEmpty();
    public void showError(ErrorPrompt error);
    public void showAccounts(List<AccountInfo> accounts);
    public void showSignedOut();
}
