/*
 * Injects the widget receiver on every broadcast before normal dispatch. On each update it gives
 * every listed widget id a fresh title and an account list backed by FastBalanceWidgetService,
 * keyed to that id.
 */
package com.lanteza.features.fastbalance.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.liberty_bank.imobile.R;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/** The fast-balance home-screen widget: a title bar over the list of accounts that its service loads. */
public class FastBalanceWidgetProvider extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        ((FastBalanceProvider) BroadcastReceiverComponentManager.generatedComponent(context))
                .injectFastBalanceWidgetProvider(this);
        // Injection has to come first, because super.onReceive is what dispatches to onUpdate and
        // the other widget callbacks.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            Intent adapter = new Intent(context, FastBalanceWidgetService.class)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Intent comparison ignores extras, so setting the intent's own URI as its data is
            // what makes the intents for different widget ids unequal. Without it the system could
            // reuse one list factory for all widgets.
            adapter.setData(Uri.parse(adapter.toUri(Intent.URI_INTENT_SCHEME)));
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_light);
            views.setTextViewText(R.id.widget_title, context.getString(R.string.fastbalance_title_fast_balance));
            views.setRemoteAdapter(R.id.lv_widget_accounts, adapter);
            // Each widget id gets its own RemoteViews, built anew on every pass of the loop.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
