/*
 * Injection entry point that fills a FastBalanceWidgetConfiguration's dependencies.
 */
package com.lanteza.features.fastbalance.widget;

public interface FastBalanceListener {
  void injectFastBalanceWidgetConfiguration(FastBalanceWidgetConfiguration fastBalanceWidgetConfiguration);
}
