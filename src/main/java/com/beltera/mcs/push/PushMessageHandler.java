/*
 * Decides how an incoming Firebase push is handled and presented. handleMessage records the
 * message with DynamicLinkManager and returns a false result for an empty payload. It hands
 * messages that pass shouldHandlePush to a new PushRouter, and sends all others through
 * handleForeground. That path shows a notification when the app is in the background, or a dialog
 * on the current activity's UI thread when it is in the foreground. In both cases it chooses
 * PushNotificationBuilder or PushNotificationDisplay by whether a payload key is present. One
 * lazily created instance holds the logger.
 */
package com.beltera.mcs.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.push.delegates.PushDelegate;
import com.beltera.mcs.push.router.PushRouter;
import com.beltera.mcs.push.view.PushNotificationBuilder;
import com.beltera.mcs.push.view.PushNotificationDisplay;
import com.beltera.mcs.sdk.CardAppNotificationResult;
import com.beltera.mcs.views.dynamiclink.DynamicLinkManager;

import java.util.Map;

public class PushMessageHandler {

  private PushDelegate delegate;
  private AppLogger logger = null;
  private static PushMessageHandler instance;

  private PushMessageHandler() {
    this.logger = new AppLogger();
  }

  /**
   * Synchronized, so concurrent first calls still create a single instance.
   */
  public static synchronized PushMessageHandler getInstance() {

    if (PushMessageHandler.instance == null) {
      PushMessageHandler.instance = new PushMessageHandler();
    }
    return PushMessageHandler.instance;
	}

  /**
   * Foreground display. If the payload has the tested key, PushNotificationBuilder's dialog is
   * posted via postDialog; otherwise PushNotificationDisplay's dialog is posted directly. Either
   * is skipped without error when no activity is current, and the result is true in every case.
   */
  private  CardAppNotificationResult handleNotification(Context context, RemoteMessage remoteMessage, Intent intent, PushNotificationDialogButtonListener dialogButtonListener) {
    PushNotificationBuilder pushNotificationBuilder = null;
    final PushNotificationDisplay pushNotificationDisplay;
    if (remoteMessage.getData().containsKey(XorStringDecoder.decode("",45 + 111))) {
      logger.logError(XorStringDecoder.decode("",418 / 113), XorStringDecoder.decode("",-53 - (-60)));
      pushNotificationBuilder = new PushNotificationBuilder(context, remoteMessage, intent);
      postDialog(pushNotificationBuilder, dialogButtonListener);
    } else {
      logger.logError(XorStringDecoder.decode("",54 + 31), XorStringDecoder.decode("",27 * 23));
      pushNotificationDisplay = new PushNotificationDisplay(context, remoteMessage, intent);
      final Activity activity = MCSApplicationInstance.getCurrentActivity();
      if (activity!= null) activity.runOnUiThread(() -> showActivityView(pushNotificationDisplay, activity, dialogButtonListener));
    }

    return (com.beltera.mcs.sdk.CardAppNotificationResult.create(true));
  }

  /**
   * Background display: a payload key test picks between PushNotificationBuilder.showNotification
   * and PushNotificationDisplay.showNotification(false). Both run on the caller's thread and need
   * no activity.
   */
  private void showPushView(Context context, RemoteMessage remoteMessage, Intent intent) {
    PushNotificationBuilder pushNotificationBuilder = null;
    if (remoteMessage.getData().containsKey(XorStringDecoder.decode("",160 / 34))) {
      logger.logError(XorStringDecoder.decode("",69 + 5), XorStringDecoder.decode("",41 * 19));
      pushNotificationBuilder = new PushNotificationBuilder(context, remoteMessage, intent);
      pushNotificationBuilder.showNotification();
    } else {
      logger.logError(XorStringDecoder.decode("",-6 - (-9)), XorStringDecoder.decode("",-11 - 33));
      PushNotificationDisplay pushNotificationDisplay =  new PushNotificationDisplay(context, remoteMessage, intent);
      pushNotificationDisplay.showNotification(false);
    }
  }

  /**
   * Runs inside runOnUiThread. A PushNotificationManager$Exception from showDialog is swallowed,
   * so the result already returned to the caller is unaffected.
   */
  private static void showDialog(PushNotificationBuilder pushNotificationBuilder, Activity activity, PushNotificationDialogButtonListener dialogButtonListener) {
    try {
      pushNotificationBuilder.showDialog(activity, dialogButtonListener);
    }
    catch (PushNotificationManager$Exception e) {

    }
  }

  /**
   * The current activity is read at call time. With none, the dialog is simply not shown.
   */
  private void postDialog(PushNotificationBuilder pushNotificationBuilder, PushNotificationDialogButtonListener dialogButtonListener) {
    final Activity activity = MCSApplicationInstance.getCurrentActivity();
    if (activity!= null) activity.runOnUiThread(() -> showDialog(pushNotificationBuilder, activity, dialogButtonListener));
  }

  private static void showActivityView(PushNotificationDisplay pushNotificationDisplay, Activity activity, PushNotificationDialogButtonListener dialogButtonListener) {
    try {
      pushNotificationDisplay.showDialog(activity, dialogButtonListener);
    }
    catch (PushNotificationManager$Exception e) {

    }
  }

  /**
   * Compares one payload value with a decoded constant, ignoring case. It is used only by
   * shouldHandlePush, which routes the push when this returns false.
   */
  private static boolean matchesFlagValue(RemoteMessage remoteMessage) {
    Map<String, String> payload = remoteMessage.getData();
    String rawValue = payload.get(XorIntKeyStringDecoder.decode(80, ""));
    return (rawValue.equalsIgnoreCase(XorIntKeyStringDecoder.decode(64, "")));
  }

  /**
   * Branches on MCSApplicationInstance.isAppInBackground. In the background it shows a
   * notification and reports true. In the foreground it passes the current activity, not the given
   * context, to handleNotification, so the dialog is built against the visible activity.
   */
  private CardAppNotificationResult handleForeground(Context context, RemoteMessage remoteMessage, Intent intent, PushNotificationDialogButtonListener dialogButtonListener) {
    if (MCSApplicationInstance.isAppInBackground()) {
      logger.logError(XorStringDecoder.decode("",-29 - (-4)), XorStringDecoder.decode("",295 / 48));
      showPushView(context, remoteMessage, intent);
      return (com.beltera.mcs.sdk.CardAppNotificationResult.create(true));
    }
    logger.logError(XorStringDecoder.decode("",213 / 57), XorStringDecoder.decode("",28 - 21));
    return handleNotification(MCSApplicationInstance.getCurrentActivity(), remoteMessage, intent, dialogButtonListener);
  }

  /**
   * Returns true only when the payload contains the tested key and matchesFlagValue is false. A
   * missing key or a matching value returns false, which sends handleMessage to handleForeground
   * instead of PushRouter.
   */
  public static boolean shouldHandlePush(RemoteMessage remoteMessage) {
    Map<String, String> payload = remoteMessage.getData();
    if(payload.containsKey(XorStringDecoder.decode("",683 / 115))) {
      if (!matchesFlagValue(remoteMessage)) {
        return (true);
      }
    }
    return (false);
  }

  public CardAppNotificationResult handleMessage(Context context, Intent intent, RemoteMessage remoteMessage, PushNotificationDialogButtonListener dialogButtonListener) {
    logger.logError(XorIntKeyStringDecoder.decode(399, ""), XorIntKeyStringDecoder.decode(-80, ""));
    // Stored before any payload check, so messages with empty data are recorded too.
    DynamicLinkManager.getInstance().setPushMessage(remoteMessage);

    // Null or empty data gives a false result. Routed pushes and both display paths give true.
    if ((remoteMessage.getData() != null) && (!remoteMessage.getData().isEmpty())) {
      if (PushMessageHandler.shouldHandlePush(remoteMessage)) {
        logger.logError(XorIntKeyStringDecoder.decode(208, ""), XorIntKeyStringDecoder.decode(-68, ""));
        // A new PushRouter is created for each routed message.
        PushRouter pRouter = new PushRouter();
        pRouter.routePush(context, remoteMessage);
      } else {
        logger.logError(XorIntKeyStringDecoder.decode(124, ""), XorIntKeyStringDecoder.decode(3245, ""));

        return handleForeground(context, remoteMessage, intent, dialogButtonListener);
      }
    }
    else {
      logger.logError(XorIntKeyStringDecoder.decode(62, ""), XorIntKeyStringDecoder.decode(135, ""));
      return (com.beltera.mcs.sdk.CardAppNotificationResult.create(false));
    }

    return (com.beltera.mcs.sdk.CardAppNotificationResult.create(true));
  }


  public PushDelegate getDelegate() {
    return (this.delegate);
  }

}
