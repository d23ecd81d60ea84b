/*
 * Injection entry point that fills a FastBalanceWidgetProvider's dependencies.
 */
package com.lanteza.features.fastbalance.widget;

public interface FastBalanceProvider {
  void injectFastBalanceWidgetProvider(FastBalanceWidgetProvider fastBalanceWidgetProvider);
}
