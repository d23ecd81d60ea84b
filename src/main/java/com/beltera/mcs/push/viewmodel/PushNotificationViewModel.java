/*
 * Turns a Firebase push message's data map into a notification model, then supplies what a caller
 * needs to post it: the image, the HTML body, the notification action buttons and the tap intent.
 * The constructor stamps a time-based notification id and, when the data map is non-empty,
 * serializes the map to JSON and picks the model class to deserialize it into. show adds one
 * action per button to a caller's builder, or broadcasts the model inside the app when the button
 * list is present but empty. buttonClicked and selectedAction, set during parsing or while
 * building actions, decide which intent buildIntent returns.
 */
package com.beltera.mcs.push.viewmodel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.reflect.TypeToken;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.push.model.ButtonAction;
import com.beltera.mcs.push.model.DeniedTransactionAlertModel;
import com.beltera.mcs.push.model.PostedTransactionModel;
import com.beltera.mcs.push.model.PushNotificationModel;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.PushClickActivity;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * "viewmodel" for push notifications
 */

public class PushNotificationViewModel {
    /**
     * Set only by parseModel, so it stays null when the constructor received no data.
     */
    private PushNotificationModel model;
    private AppLogger logger = new AppLogger();
    /**
     * Set to true when parsing finds the button-list key, or when addNotificationButtons wires a
     * matching button; buildIntent then builds the button intent instead of the default one.
     */
    private boolean buttonClicked = false;
    private ButtonAction selectedAction;
    private NotificationIntentFactory intentFactory = new NotificationIntentFactory();
    private Context context;
    private RemoteMessage remoteMessage;
    private int notificationId;

    public PushNotificationViewModel(final Context ctx,final RemoteMessage message) {
        context = ctx;
        remoteMessage = message;
        // Epoch milliseconds cast to int keep only the low 32 bits, so the id can be negative or
        // repeat; for example, 4,294,967,297 ms becomes 1.
        notificationId = (int) Calendar.getInstance().getTimeInMillis();
        // only parse when the message carries data
        if (message != null && message.getData() != null && message.getData().size()>0) {
            parseRemoteData(message.getData());
        }
    }

    /**
     * Load an image from the url, or if no image, or the image fails to load, load the default MERCHANT image
     * for that merchant type code.
     */
    private Bitmap loadBitmap(Context context, String imgUrl, String merchantTypeCode){
        // Picasso's get() loads synchronously and blocks, so this must run off the main thread;
        // any load failure leaves b null and falls through to the default image.
        Bitmap b = null;
        if(imgUrl != null && !imgUrl.isEmpty()){
            try{
                b = Picasso.get().load(imgUrl).get();
            }
            catch(Exception e){
                // fall back to the default merchant image below
            }
        }

        if(b == null){
            b = OnDotAppUtils.toBitmap(OnDotAppUtils.getDefaultMerchantImage(context,merchantTypeCode));
        }
        return b;
    }

    /**
     * Each action gets its own PendingIntent with request code notificationId + i + 1, so
     * FLAG_UPDATE_CURRENT cannot overwrite another button's extras; with id 500 and three buttons,
     * the codes are 501, 502 and 503.
     */
    private void addNotificationButtons(List<ButtonAction> actions, DeniedTransactionAlertModel model, Context context, NotificationCompat.Builder notificationBuilder){
        if (actions == null)
            return;

        for(int i =0;i< actions.size(); i++ ) {
            final ButtonAction action = actions.get(i);

            Intent i2 = new Intent(context, PushClickActivity.class);

            // The notification id is written to private preferences once per action, always with
            // the same value; commit() writes synchronously before the intent is built.
            SharedPreferences spref = context.getSharedPreferences(XorStringDecoder.decode("", 134), Context.MODE_PRIVATE);
            SharedPreferences.Editor spEditor = spref.edit();
            spEditor.putInt(
                    XorStringDecoder.decode("", -21),
                    notificationId
            );
            spEditor.commit();


            if (!TextUtils.isEmpty(model.getCategory()) &&
                    XorStringDecoder.decode("", 194).equalsIgnoreCase(model.getCategory())) {
                if (!TextUtils.isEmpty(action.getButtonId()) &&
                        (XorStringDecoder.decode("", 22).equalsIgnoreCase(action.getButtonId()) ||
                                XorStringDecoder.decode("", 67).equalsIgnoreCase(action.getButtonId()))) {
                    logger.logError(XorStringDecoder.decode("", 13), XorStringDecoder.decode("", 567) + action.getButtonId());
                    // A later matching action overwrites selectedAction, so the last match in the
                    // list is the one buildIntent uses.
                    buttonClicked = true;
                    selectedAction = action;
                    i2.putExtra(XorStringDecoder.decode("", 6), true);
                    i2.putExtra(XorStringDecoder.decode("", 2079), XorStringDecoder.decode("", 150));
                    i2.putExtra(XorStringDecoder.decode("", 4), action.getDisplayLabel());
                } else if (!TextUtils.isEmpty(action.getButtonId()) &&
                        XorStringDecoder.decode("", 49).equalsIgnoreCase(action.getButtonId()) &&
                        XorStringDecoder.decode("", 80).equalsIgnoreCase(action.getButtonId())) {

                    // this button gets its own intent instead of the common one below
                    Intent i3 = intentFactory.buildButtonIntent(context, this, action);
                    // This button uses the factory's intent, and continue skips the shared extras
                    // and the second addAction below.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context,notificationId + i + 1,
                            i3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    notificationBuilder.addAction(0,action.getDisplayLabel(),pendingIntent);
                    continue;
                }
            }  else if (!TextUtils.isEmpty(model.getCategory()) &&
                XorStringDecoder.decode("", 63).equalsIgnoreCase(model.getCategory())
                && (!TextUtils.isEmpty(action.getButtonId()) &&
                    XorStringDecoder.decode("", 5).equalsIgnoreCase(action.getButtonId()))) {
                logger.logError(XorStringDecoder.decode("", -3), XorStringDecoder.decode("", 3) + action.getButtonId());
                buttonClicked = true;
                selectedAction = action;
                i2.putExtra(XorStringDecoder.decode("", 83), true);
                i2.putExtra(XorStringDecoder.decode("", 765), XorStringDecoder.decode("", -80));
                i2.putExtra(XorStringDecoder.decode("", 5), action.getActionOpId());
                i2.putExtra(XorStringDecoder.decode("", -12), action.getDisplayLabel());
            }

            // The shared extras go on every action that did not hit continue, whichever category
            // branch ran; passing the model as an extra needs a type that an Intent can carry.
            i2.putExtra(XorStringDecoder.decode("", -41), notificationId);
            i2.putExtra(XorStringDecoder.decode("", 3), action.getActionOpId());
            i2.putExtra(XorStringDecoder.decode("", 4), model.getSendLocation());
            i2.putExtra(XorStringDecoder.decode("", 3), model);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(
                    context,
                    notificationId + i + 1,
                    i2,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            notificationBuilder.addAction(0, action.getDisplayLabel(), resultPendingIntent);
        }
    }


    /**
     * model is cast to DeniedTransactionAlertModel; a null model gives null buttons, and
     * addNotificationButtons then returns at once.
     */
    public void show(Context context, NotificationCompat.Builder builder) {

        DeniedTransactionAlertModel alertModel =
                (DeniedTransactionAlertModel)model;

        List<ButtonAction> buttons = alertModel != null ? alertModel.getButtonAction() : null;
        addNotificationButtons(buttons, alertModel, context, builder);

        // The broadcast fires only for a list that is present but empty; a null list adds nothing
        // and sends nothing.
        if (buttons != null && buttons.isEmpty() && alertModel.getSendLocation()) {
            logger.logError(XorIntKeyStringDecoder.decode(-23, ""), XorIntKeyStringDecoder.decode(5, "") + buttons);
            broadcastModel(context,alertModel);
        }

    }

    public int getNotificationId() {
        return notificationId;
    }

    /**
     * Unchecked cast: the caller chooses T, and a wrong choice fails with ClassCastException where
     * the result is assigned.
     */
    public <T extends PushNotificationModel> T getModel() {
        return (T) model;
    }

    public boolean isButtonClicked(){
        return buttonClicked;
    }

    /**
     * Setting the package limits delivery to this app; receivers must also match the package-name
     * category and hold the permission built from the package name plus a suffix.
     */
    private void broadcastModel(Context context, DeniedTransactionAlertModel model){
        Intent intent = new Intent(XorIntKeyStringDecoder.decode(3591, ""));
        intent.addCategory(context.getPackageName());
        intent.putExtra(XorIntKeyStringDecoder.decode(1763, ""), model.getSendLocation());
        intent.putExtra(XorIntKeyStringDecoder.decode(1219, ""), model);
        intent.setPackage(context.getApplicationContext().getPackageName());
        context.sendBroadcast(intent,context.getPackageName() + XorIntKeyStringDecoder.decode(-28, ""));
    }


    /**
     * Parse a JSON string into the given model class and assign it to the ViewModel's
     * Model.
     */
    private <T extends PushNotificationModel> T parseModel(String json, Class<T> clazz){

        // Besides returning the parsed object, this replaces the shared model field that every
        // getter reads.
        model = new Gson().fromJson(json, clazz);
        return (T) model;
    }

    /**
     * Chooses PostedTransactionModel when the type key holds the expected value, and
     * DeniedTransactionAlertModel otherwise. For the latter, the button-list entry arrives as a
     * JSON string inside a string map. It is parsed into ButtonAction objects and put back as a
     * real array so Gson can bind it as a list.
     */
    private void parseRemoteData(Map<String,String>data){
        String json = "";
        Class parseMe;
        String json3 = "";
        String json2 = "";
        String notificationType = XorIntKeyStringDecoder.decode(3, "");

         if(data.containsKey(XorIntKeyStringDecoder.decode(-41, "")) && data.get(XorIntKeyStringDecoder.decode(3, "")) != null) {
            if(notificationType.equals(data.get(XorIntKeyStringDecoder.decode(3111, "")))) {
                json2 = XorIntKeyStringDecoder.decode(121, "");
            }
        }

        // Gson turns the Map<String,String> into a flat JSON object whose values are all strings.
        json = new Gson().toJson(data);
        if(json2.equals(XorIntKeyStringDecoder.decode(575, ""))){
            parseMe = PostedTransactionModel.class;
        }else{
            if (data.containsKey(XorIntKeyStringDecoder.decode(74, ""))) {
                JsonObject jsonObject = new Gson().fromJson(json,JsonObject.class);
                json3 = data.get(XorIntKeyStringDecoder.decode(6, ""));
                if (!TextUtils.isEmpty(json3)) {
                    Gson eJm = new Gson();
                    Type theType = new TypeToken<List<ButtonAction>>() {
                    }.getType();
                    // The round trip through List<ButtonAction> keeps only fields that
                    // ButtonAction maps; a value of "null" parses to null, becomes JsonNull and
                    // takes the non-array branch.
                    JsonElement scriptVars = eJm.toJsonTree((List<ButtonAction>) eJm.fromJson(json3, theType), theType);

                        if (!scriptVars.isJsonArray()) {
                            jsonObject.add(XorIntKeyStringDecoder.decode(799, ""), (JsonArray) null);
                        } else {
                            JsonArray arrayNode = scriptVars.getAsJsonArray();
                            jsonObject.add(XorIntKeyStringDecoder.decode(6, ""), arrayNode);
                        }
                    json = eJm.toJson(jsonObject);
                }

                // Set whenever the key exists, even if its value is empty and no list was rebuilt.
                buttonClicked = true;
            }
            parseMe = DeniedTransactionAlertModel.class;
        }

        parseModel(json,parseMe);

    }

    /**
     * Delegates to loadBitmap, so it blocks in the same way and falls back to the default merchant
     * image.
     */
    public Bitmap getImage(Context context){
        Bitmap bitmap = null;
        try {
            bitmap = loadBitmap(context, this.model.getImageUrl(), model.getMerchantTypeCode());
        }catch (PushNotificationHtmlViewModel$NullPointerException npe){
            return null;
        }
        return bitmap;
    }

    public String getHtml(){
        String html = null;
        try {
            html = this.model.getMessageHtml();
        }catch (PushNotificationHtmlViewModel$NullPointerException npe){
            return null;
        }
        return html;
    }

    /**
     * With no button selected, the factory builds the default intent from the raw message;
     * otherwise it builds the intent for selectedAction.
     */
    public Intent buildIntent() {
        Intent intent = null;
        try {
            if(!buttonClicked) {
                intent = this.intentFactory.createIntent(this.context, this.notificationId, this.remoteMessage, true);
            }else{
                intent = this.intentFactory.buildButtonIntent(this.context, this, selectedAction);
            }
        }catch (PushNotificationHtmlViewModel$NullPointerException npe){
            // no intent could be built
        }
         return intent;

    }
}
