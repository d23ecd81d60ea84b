/*
 * Injection entry point that fills a FastBalanceWidgetService's dependencies.
 */
package com.lanteza.features.fastbalance.widget;

public interface FastBalanceService {
  void injectFastBalanceWidgetService(FastBalanceWidgetService fastBalanceWidgetService);
}
