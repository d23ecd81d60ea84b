/*
 * Turns a Firebase RemoteMessage into either a posted notification or an in-app dialog. The
 * constructor wraps the message in a PushNotificationViewModel, which supplies the notification
 * id, HTML body, image, button state and tap intent. showNotification logs, gets the
 * NotificationManager, ensures the channel through the inherited helper, fills a collapsed and an
 * expanded custom layout, chooses a tap intent depending on whether the host is a card app, and
 * posts the result under the model's id. showDialog instead shows a dialog built from the message
 * data payload, or a denied-transaction alert. Fields are assigned only at construction.
 */
package com.beltera.mcs.push.view;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.push.model.DeniedTransactionAlertModel;
import com.beltera.mcs.push.utils.NotificationHelper;
import com.beltera.mcs.push.viewmodel.PushNotificationViewModel;
import com.beltera.mcs.sdk.CardAppNotificationData;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationBuilder extends NotificationChannelHelper {

    /**
     * Used for resources, system services, inflating the RemoteViews layouts and creating the
     * PendingIntent.
     */
    private Context context;
    private RemoteMessage message;
    private PushNotificationViewModel viewModel;
    /**
     * Supplied by the caller; on the card-app path it receives the notification data as an extra
     * and becomes the tap target, so the caller's own instance is modified.
     */
    private Intent intent;

    private AppLogger logger = new AppLogger();

    /**
     * The view model is built once from the same context and message, so every later call in both
     * methods reads the same model.
     */
    public PushNotificationBuilder(Context context, RemoteMessage remoteMessage, Intent intent) {
        this.context = context;
        this.message = remoteMessage;
        this.intent = intent;
        viewModel = new PushNotificationViewModel(context, remoteMessage);
    }

    /**
     * Posts nothing and returns early when the NotificationManager service lookup yields null.
     */
    public void showNotification() {
        AppLogger appLogger = this.logger;
        int parseInt = Integer.parseInt("");
        int buildStep = 7;
        String buildFlag = "";
        int step;
        int key;
        String state;
        // Each if/else pair here chooses between a branch that performs a real step and one that
        // assigns null or dummy values; the step, state and key locals carry that choice from one
        // pair to the next.
        if (parseInt != 0) {
            state = "";
            step = 8;
            key = 1;
        } else {
            key = 1593;
            step = 7;
            state = "";
        }
        String tag;
        if (step != 0) {
            tag = XorIntKeyStringDecoder.decode(key, "");
            state = "";
            step = 0;
        } else {
            step += 11;
            tag = null;
        }
        if (Integer.parseInt(state) != 0) {
            step += 7;
            key = 1;
        } else {
            step += 13;
            key = 132;
            state = "";
        }
        String logMessage;
        if (step != 0) {
            logMessage = XorIntKeyStringDecoder.decode(key, "");
            state = "";
            step = 0;
        } else {
            step += 12;
            logMessage = null;
        }
        Context serviceContext;
        if (Integer.parseInt(state) != 0) {
            step += 7;
            serviceContext = null;
        } else {
            // The log entry is written before any notification work, so it appears even when the
            // manager lookup below fails.
            appLogger.logError(tag, logMessage);
            serviceContext = this.context;
            step += 7;
            state = "";
        }
        if (step != 0) {
            key = 102;
            state = "";
        } else {
            key = 1;
        }
        // The service name handed to getSystemService is decoded with key 102.
        NotificationManager notificationManager = (NotificationManager) serviceContext.getSystemService(Integer.parseInt(state) != 0
                ? null : XorIntKeyStringDecoder.decode(key, ""));
        if (notificationManager == null) {
            return;
        }
        PushNotificationViewModel model = this.viewModel;
        int notificationId;
        NotificationChannelHelper channelHelper;
        if (Integer.parseInt("") != 0) {
            state = "";
            notificationId = 1;
            step = 10;
            channelHelper = null;
        } else {
            // This id is used both as the notify id and as the PendingIntent request code, so a
            // later message with the same id replaces this notification and refreshes its intent.
            notificationId = model.getNotificationId();
            step = 15;
            channelHelper = this;
            state = "";
        }
        String channelId;
        if (step != 0) {
            // The channel has to exist before posting, because on Android 8.0 and later the system
            // does not show a notification whose channel is missing.
            channelId = channelHelper.ensureNotificationChannel(this.context, notificationManager);
            state = "";
            step = 0;
        } else {
            step += 4;
            channelId = null;
        }
        NotificationCompat.Builder notificationBuilder;
        if (Integer.parseInt(state) != 0) {
            step += 7;
            notificationBuilder = null;
        } else {
            notificationBuilder = new NotificationCompat.Builder(this.context, channelId);
            step += 6;
            state = "";
        }
        if (step != 0) {
            model = this.viewModel;
            state = "";
            step = 0;
        } else {
            step += 7;
            model = null;
            notificationBuilder = null;
        }
        String html;
        PushNotificationBuilder owner;
        if (Integer.parseInt(state) != 0) {
            step += 4;
            html = null;
            owner = null;
        } else {
            html = model.getHtml();
            step += 4;
            owner = this;
            state = "";
        }
        Context imageContext;
        if (step != 0) {
            model = owner.viewModel;
            imageContext = this.context;
            state = "";
            step = 0;
        } else {
            step += 4;
            model = null;
            imageContext = null;
        }
        Bitmap image;
        RemoteViews remoteViews;
        if (Integer.parseInt(state) != 0) {
            step += 11;
            image = null;
            remoteViews = null;
        } else {
            image = model.getImage(imageContext);
            // Two layouts are filled: custom_push for the collapsed view, with the ids text and
            // image, and custom_push_big for the expanded view, with the ids image and text_html.
            // Both get the same bitmap and the same Spanned text.
            remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.custom_push);
            step += 14;
            state = "";
        }
        RemoteViews bigRemoteViews;
        if (step != 0) {
            bigRemoteViews = new RemoteViews(this.context.getPackageName(), R.layout.custom_push_big);
            step = 0;
            state = "";
        } else {
            step += 8;
            bigRemoteViews = remoteViews;
            remoteViews = null;
        }
        Spanned htmlText;
        if (Integer.parseInt(state) != 0) {
            step += 11;
            htmlText = null;
            bigRemoteViews = null;
        } else {
            // The HTML body is converted once into a Spanned and reused for both views.
            htmlText = OnDotApiUtils.fromHtml(html);
            step += 7;
            state = "";
        }
        if (step != 0) {
            remoteViews.setTextViewText(R.id.text, htmlText);
            state = "";
            step = 0;
        } else {
            step += 4;
            htmlText = null;
        }
        if (Integer.parseInt(state) != 0) {
            step += 8;
        } else {
            remoteViews.setImageViewBitmap(R.id.image, image);
            step += 2;
            state = "";
        }
        if (step != 0) {
            bigRemoteViews.setImageViewBitmap(R.id.image, image);
            state = "";
        }
        if (Integer.parseInt(state) == 0) {
            bigRemoteViews.setTextViewText(R.id.text_html, htmlText);
        }
        // A clicked button lets the view model work on the builder first. The common setters that
        // follow run on the same builder afterwards, so they replace any value it set for the same
        // field.
        if (this.viewModel.isButtonClicked()) {
            this.viewModel.show(this.context, notificationBuilder);
        }
        int iconStep;
        Intent contentIntent;
        // Card-app path: wraps the id and the message JSON in CardAppNotificationData, logs the
        // JSON behind a decoded prefix, and attaches the data to the caller's intent under a
        // decoded extra key. Any other host gets its tap intent from the view model.
        if (OnDotAppUtils.isCardApp()) {
            CardAppNotificationData data = new CardAppNotificationData(notificationId, NotificationHelper.remoteMessageToJson(this.message));
            AppLogger dataLogger;
            if (Integer.parseInt("") != 0) {
                state = "";
                step = 8;
                data = null;
                dataLogger = null;
            } else {
                dataLogger = this.logger;
                state = "";
                step = 13;
            }
            if (step != 0) {
                state = "";
                key = 3;
                step = 0;
            } else {
                step += 12;
                key = 1;
            }
            String dataTag;
            if (Integer.parseInt(state) != 0) {
                step += 14;
                dataTag = null;
            } else {
                dataTag = XorIntKeyStringDecoder.decode(key, "");
                step += 14;
                state = "";
            }
            StringBuilder messageBuilder;
            if (step != 0) {
                messageBuilder = new StringBuilder();
                step = 0;
                state = "";
            } else {
                step += 12;
                messageBuilder = null;
            }
            if (Integer.parseInt(state) != 0) {
                step += 12;
                key = 1;
            } else {
                step += 11;
                state = "";
                key = 4;
            }
            String prefix;
            if (step != 0) {
                prefix = XorIntKeyStringDecoder.decode(key, "");
                step = 0;
                state = "";
            } else {
                step += 7;
                prefix = null;
            }
            RemoteMessage pushMessage;
            if (Integer.parseInt(state) != 0) {
                step += 12;
                pushMessage = null;
            } else {
                messageBuilder.append(prefix);
                pushMessage = this.message;
                step += 6;
                state = "";
            }
            String dataMessage;
            if (step != 0) {
                // The message is converted to JSON a second time here for the log text, separately
                // from the copy held in the data object.
                dataMessage = messageBuilder.append(NotificationHelper.remoteMessageToJson(pushMessage)).toString();
                state = "";
                step = 0;
            } else {
                step += 14;
                dataMessage = null;
            }
            Intent targetIntent;
            if (Integer.parseInt(state) != 0) {
                step += 4;
                targetIntent = null;
                iconStep = 8;
            } else {
                dataLogger.logError(dataTag, dataMessage);
                targetIntent = this.intent;
                iconStep = 8;
                step += 8;
                state = "";
            }
            if (step != 0) {
                key = -58;
                state = "";
                step = 0;
            } else {
                step += 12;
                key = 1;
            }
            String extraKey;
            if (Integer.parseInt(state) != 0) {
                step += 13;
                extraKey = null;
            } else {
                extraKey = XorIntKeyStringDecoder.decode(key, "");
                step += 14;
            }
            if (step != 0) {
                // putExtra changes this.intent in place, and that same object becomes
                // contentIntent just below.
                targetIntent.putExtra(extraKey, data);
            }
            contentIntent = this.intent;
        } else {
            iconStep = 8;
            contentIntent = this.viewModel.buildIntent();
        }
        Context appContext = this.context;
        Resources resources;
        int iconRes;
        if (Integer.parseInt("") != 0) {
            iconStep = 7;
            resources = null;
            iconRes = 1;
            owner = null;
        } else {
            resources = appContext.getResources();
            // The large icon comes from NotificationHelper's icon id, resolved against the context
            // theme and converted to a Bitmap. A null drawable leaves largeIcon null, which
            // setLargeIcon accepts, and then no large icon is shown.
            iconRes = NotificationHelper.getNotificationIcon();
            owner = this;
        }
        Drawable iconDrawable;
        if (iconStep != 0) {
            iconDrawable = ResourcesCompat.getDrawable(resources, iconRes, owner.context.getTheme());
        } else {
            iconDrawable = null;
        }
        Bitmap largeIcon;
        if (iconDrawable != null) {
            largeIcon = NotificationHelper.drawableToBitmap(iconDrawable);
        } else {
            largeIcon = null;
        }
        // FLAG_UPDATE_CURRENT swaps in the new intent's extras when a PendingIntent with this
        // request code already exists. FLAG_IMMUTABLE stops the receiver from altering it and is
        // required for apps targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, notificationId, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Both branches chain the same setup: small icon, collapsed content, tap intent,
        // auto-cancel, large icon, expanded view and DecoratedCustomViewStyle, so the custom
        // layouts sit inside the system header. The non-card branch also sets only-alert-once and
        // copies the tap intent's extras into the notification's extras.
        if (OnDotAppUtils.isCardApp()) {
            NotificationCompat.Builder chain = notificationBuilder.setSmallIcon(R.drawable.app_notification_lollipop_icon);
            if (Integer.parseInt("") != 0) {
                buildFlag = "";
            } else {
                chain = chain.setContent(remoteViews).setContentIntent(pendingIntent);
                buildStep = 12;
            }
            if (buildStep != 0) {
                chain = chain.setAutoCancel(true).setCustomContentView(remoteViews);
                buildFlag = "";
            }
            (Integer.parseInt(buildFlag) == 0 ? chain.setLargeIcon(largeIcon).setCustomBigContentView(bigRemoteViews) : chain).setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        } else {
            // setOnlyAlertOnce keeps a repost under the same id from sounding or vibrating again
            // while the previous one is still shown.
            NotificationCompat.Builder chain = notificationBuilder.setSmallIcon(R.drawable.app_notification_lollipop_icon);
            if (Integer.parseInt("") != 0) {
                step = 5;
                state = "";
            } else {
                chain = chain.setContent(remoteViews).setContentIntent(pendingIntent);
                state = "";
                step = 13;
            }
            if (step != 0) {
                chain = chain.setAutoCancel(true).setCustomContentView(remoteViews);
                state = "";
                step = 0;
            } else {
                step += 10;
            }
            if (Integer.parseInt(state) != 0) {
                step += 13;
                buildFlag = state;
            } else {
                chain = chain.setLargeIcon(largeIcon).setCustomBigContentView(bigRemoteViews);
                step += 12;
            }
            NotificationCompat.DecoratedCustomViewStyle style;
            if (step != 0) {
                style = new NotificationCompat.DecoratedCustomViewStyle();
                buildFlag = "";
            } else {
                style = null;
            }
            (Integer.parseInt(buildFlag) == 0 ? chain.setStyle(style).setOnlyAlertOnce(true) : chain).addExtras(contentIntent.getExtras());
        }
        Notification notification = notificationBuilder.build();
        if (Integer.parseInt("") != 0) {
            step = 11;
            notification = null;
        } else {
            // These fields are set on the built Notification object after build(), not through the
            // builder.
            notification.priority = 1;
            step = 2;
        }
        if (step != 0) {
            notification.defaults = 3;
        }
        // Posting under an id already shown by this app replaces that notification instead of
        // adding a new one.
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Builds a JSONObject from the message data map. With no clicked button it shows the push
     * dialog with that payload and false. With a clicked button outside a card app it shows the
     * denied-transaction alert from the view model's model. A clicked button inside a card app
     * shows nothing.
     */
    public void showDialog(Activity activity, PushNotificationDialogButtonListener dialogButtonListener) {

        JSONObject payload = new JSONObject(this.message.getData());

        try {
            if (!this.viewModel.isButtonClicked()) {
                OnDotDialogUtils.showPushNotificationDialog(activity, dialogButtonListener, payload, false);
            } else if (!OnDotAppUtils.isCardApp()) {
                OnDotDialogUtils.showDeniedTransactionAlert(this.context, (DeniedTransactionAlertModel) this.viewModel.getModel());
            }
        } catch (JSONException e) {
            int parseInt = Integer.parseInt("");
            String fallback = null;
            int step;
            int key;
            int offset;
            AppLogger appLogger;
            if (parseInt != 0) {
                step = 4;
                key = 0;
                offset = 0;
                appLogger = null;
            } else {
                appLogger = this.logger;
                step = 11;
                offset = -52;
                key = 21;
            }
            appLogger.logError(step != 0 ? XorIntKeyStringDecoder.decode(key - offset, "")
                    : fallback, e.getMessage());
        }
    }
}
