/*
 * Supplies the widget's account list. Each list binding creates an AccountsFactory, which attaches
 * itself as the view of the injected AccountsPresenter, starts it and asks for a refresh. The
 * presenter pushes results back through showAccounts or showEmpty; these replace the stored list
 * and tell the widget manager to reload that widget's list. The widget host then reads the rows
 * through getCount and getViewAt.
 */
package com.lanteza.features.fastbalance.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.liberty_bank.imobile.R;

import app.accounts.AccountsPresenter;
import app.accounts.AccountsView;
import app.data.AccountInfo;
import app.error.ErrorPrompt;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import java.util.ArrayList;
import java.util.List;

/** Fills the widget's account list with the fast balances that the bank API gives. */
public class FastBalanceWidgetService extends RemoteViewsService {

    public AccountsPresenter fastBalancePresenter;

    @Override
    public void onCreate() {
        ((FastBalanceService) new ServiceComponentManager(this).generatedComponent()).injectFastBalanceWidgetService(this);
        // fastBalancePresenter must be set here, before onGetViewFactory hands it to any factory.
        super.onCreate();
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // A missing widget id reads as 0; FastBalanceWidgetProvider always puts the id into the
        // intent.
        return new AccountsFactory(this, intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    final class AccountsFactory implements RemoteViewsFactory, AccountsView {
        private final Context context;
        private final int appWidgetId;
        /**
         * The list starts empty, so getCount returns 0 until the presenter reports. showAccounts
         * replaces the list reference rather than copying the list.
         */
        private List<AccountInfo> accounts = new ArrayList<>();

        AccountsFactory(Context context, int appWidgetId) {
            this.context = context;
            this.appWidgetId = appWidgetId;
        }

        @Override
        public void onCreate() {
            fastBalancePresenter.attachView(this);
            fastBalancePresenter.start();
            // attachView comes first so that whatever start and refresh produce has a view to go
            // to.
            fastBalancePresenter.refresh();
        }

        @Override
        public void onDataSetChanged() {
        }

        @Override
        public void onDestroy() {
            // Stops the presenter when the widget host releases this factory.
            fastBalancePresenter.stop();
        }

        @Override
        public int getCount() {
            return accounts.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            AccountInfo account = accounts.get(position);
            RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.list_item_account_light);
            row.setTextViewText(R.id.tv_account_name, account.getNickname());
            row.setTextViewText(R.id.tv_account_info, account.getAccountNumber() + " " + account.getType());
            // A liability shows only its ledger balance, in the main field. Other accounts show
            // the available balance there, plus the ledger balance in the second field after the
            // "current" label.
            if (account.isLiability()) {
                row.setTextViewText(R.id.tv_available_balance, account.getDisplayLedgerBalance());
            } else {
                row.setTextViewText(R.id.tv_available_balance, account.getDisplayAvailableBalance());
                row.setTextViewText(R.id.tv_current_balance, context.getString(R.string.fastbalance_widget_fast_balance_current)
                        + ' ' + account.getDisplayLedgerBalance());
            }
            row.setTextViewText(R.id.tv_account_nickname, account.getProfileName());
            return row;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null lets the widget host use its default loading row.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions and hasStableIds is false, so the host keeps no row identity
            // across reloads.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public void showAccounts(List<AccountInfo> accounts) {
            this.accounts = accounts;
            // The list is swapped in first; this call then has the host call onDataSetChanged and
            // re-read the count and rows of this widget's list.
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_widget_accounts);
        }

        @Override
        public void showEmpty() {
            // Clears the rows by the same path as a real result, with an empty list.
            showAccounts(new ArrayList<>());
        }

        @Override
        public void showError(ErrorPrompt error) {
        }

        @Override
        public void showSignedOut() {
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }
    }
}
