/*
 * Base for presenters; holds the Activity that is passed to interactors and view calls.
 */
package com.beltera.mcs.dcs.cardissuance.controller;

import android.app.Activity;

public abstract class BaseController {
   Activity activity;

   public BaseController(Activity activity) {
      this.activity = activity;
   }
}
