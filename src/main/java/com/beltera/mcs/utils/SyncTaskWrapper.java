/*
 * Carries seven captured values into a task result listener, so that when the task completes
 * GooglePayTokenManager.recordTokenResult receives them together with the result. The counter,
 * lists and callback are held by reference, so wrappers built from the same objects all pass the
 * same instances.
 */
package com.beltera.mcs.utils;

import com.beltera.mcs.interfaces.TokenListCallback;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

// Synthetic class encapsulating captured local variables for lambda & method reference expressions

public final class SyncTaskWrapper implements tasks.ResultListener
{
  @Override
  public final void onComplete(tasks.TaskResult taskResult)
  {
    GooglePayTokenManager.recordTokenResult(remainingCount, key, items, label, limit, entries, listener, taskResult);
  }

  public final AtomicInteger remainingCount;

  public final String key;

  public final List items;

  public final String label;

  public final int limit;

  public final List entries;

  public final TokenListCallback listener;

  public SyncTaskWrapper(AtomicInteger remainingCount, String key, List items, String label, int limit, List entries, TokenListCallback listener)
  {
    this.remainingCount = remainingCount;
    this.key = key;
    this.items = items;
    this.label = label;
    this.limit = limit;
    this.entries = entries;
    this.listener = listener;
  }
}
