/*
 * Holds a Firebase RemoteMessage and an Intent as one value, the element type PushMessageQueue
 * stores; both are set only in the constructor.
 */
package com.beltera.mcs.push;

import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

public class PushEvent {

  private RemoteMessage message;
  private Intent intent;

  public PushEvent(RemoteMessage message, Intent intent) {
    this.message = message;
    this.intent = intent;
  }

  public Intent getIntent() {
    return (this.intent);
  }

  public RemoteMessage getMessage() {
    return(this.message);
  }
}
