/*
 * Runs the fast-balance widget under Robolectric. It creates a widget for
 * FastBalanceWidgetProvider and logs in a remembered user against BankApiStandIn, then
 * pre-authenticates with her username token. It then builds FastBalanceWidgetService's
 * RemoteViewsFactory and renders its first row. The test subscribes to the registry to count
 * DmaFormErrors events, which it treats as pre-authentication results.
 */
package com.lanteza.features.fastbalance.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.lanteza.AppConstants;
import com.lanteza.features.ComponentApp;
import com.liberty_bank.imobile.R;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import api.rest.BankApiStandIn;
import app.accounts.AccountsPresenterImpl;
import app.errors.dma.DmaFormErrors;
import app.menu.PreAuthRequest;
import resources.SessionManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = ComponentApp.class)
public class FastBalanceWidgetTest {
    /**
     * Incremented by every DmaFormErrors posted on bank.registry after the registration.
     */
    private int preAuths;

    @Subscribe
    public void onPreAuthenticated(DmaFormErrors event) {
        preAuths++;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, or NullPointerException if it is
     * absent, which fails the test.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theWidgetListsTheRememberedUsersBalances() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // The shadow inflates widget_light for this id; the title is read from the views it holds.
        int widgetId = shadowOf(widgets).createWidget(FastBalanceWidgetProvider.class, R.layout.widget_light);
        assertEquals(app.getString(R.string.fastbalance_title_fast_balance), text(shadowOf(widgets).getViewFor(widgetId), R.id.widget_title));

        // alice logged in once and chose to be remembered; the app starts again with her username token
        BankApiStandIn bank = new BankApiStandIn(app);
        bank.registry.register(this);
        // Passing true asks the login to remember the user, and that login's result carries the
        // username token used next.
        String usernameToken = bank.logIn("alice", "Secret#1", true).getResult().getUsernameToken();
        bank.api.authenticationApi().preAuthenticate(new PreAuthRequest(AppConstants.getAppDeviceId(), usernameToken));
        // The check is == 2, not >= 2, so a third event that arrives before the condition is read
        // means the condition is not met.
        BankApiStandIn.await(() -> preAuths == 2);
        // the session cookie as the session interceptor records it (its header names are hidden strings)
        SessionManager.editor.setSessionCookie("recorded");

        // the list's adapter, as the widget's remote adapter asks the service for it; its presenter
        // reaches the stand-in without the session interceptor, which stops at a hidden string
        FastBalanceWidgetService service = Robolectric.buildService(FastBalanceWidgetService.class).create().get();
        // Replaces the service's presenter so that the factory's account loading reaches bank.api
        // and posts on the same registry.
        service.fastBalancePresenter = new AccountsPresenterImpl(bank.registry, new SessionManager(), bank.api);
        // The intent carries the widget id the way a widget's remote adapter intent does.
        RemoteViewsService.RemoteViewsFactory rows = service.onGetViewFactory(
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        rows.onCreate();
        // onCreate starts the load; the count is polled until both of alice's accounts are there.
        BankApiStandIn.await(() -> rows.getCount() == 2);

        // getViewAt returns RemoteViews; apply inflates them into a real View so the texts can be
        // read.
        View row = rows.getViewAt(0).apply(app, null);
        assertEquals("Everyday Checking", text(row, R.id.tv_account_name));
        assertEquals("****1234 Checking", text(row, R.id.tv_account_info));
        // The current balance is the label string, a space and the amount, while the available
        // balance has no label.
        assertEquals(app.getString(R.string.fastbalance_widget_fast_balance_current) + " $1,570.75", text(row, R.id.tv_current_balance));
        assertEquals("$1,520.75", text(row, R.id.tv_available_balance));
    }
}
