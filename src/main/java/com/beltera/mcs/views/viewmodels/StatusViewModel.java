/*
 * Holds a screen's loading flag and one RetryScheduler. Because it is a ViewModel, both outlive
 * configuration changes, and onCleared clears the scheduler's listener when the ViewModel is
 * discarded.
 */
package com.beltera.mcs.views.viewmodels;

import androidx.lifecycle.ViewModel;

import com.beltera.mcs.utils.RetryScheduler;

public class StatusViewModel extends ViewModel {


  private boolean loading = false;


  private final RetryScheduler resources = new RetryScheduler(null);

  public RetryScheduler getResources() {
    return resources;
  }

  public void setLoading(boolean isLoading) {
    this.loading = isLoading;
  }

  public boolean getLoading() {
    return loading;
  }


  @Override
  protected void onCleared() {
    super.onCleared();

    resources.clearListener();
  }
}
