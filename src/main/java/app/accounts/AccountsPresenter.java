/*
 * Contract for the accounts screen presenter: attach a view, start it, refresh it and stop it.
 */
package app.accounts;

import resources.BasePresenter;

public interface AccountsPresenter extends BasePresenter {
    void refresh();
    void attachView(AccountsView view);
    @Override
    void start();
    @Override
    void stop();
}
