/*
 * Turns incoming Firebase data messages into a NotificationEntity and sends it on according to app
 * state. onMessageReceived converts the data map to JSON and fills the entity. In the foreground
 * it broadcasts the entity locally for a running screen to show. In the background it posts a
 * system notification whose tap reopens MainActivity with the entity. A message with an empty data
 * map, such as one with only a notification payload, is ignored here.
 */
package com.norrifen.machinestalkfms.FirebaseService;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.ui.activities.MainActivity;
import com.norrifen.machinestalkfms.util.JsonUtility;
import com.norrifen.machinestalkfms.util.Util;
import com.orhanobut.logger.Logger;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        //notification Data
        if (!remoteMessage.getData().isEmpty()) {
            Map<String, String> valueList = remoteMessage.getData();
            // The string map goes through org.json to text and back into a Gson JsonObject because
            // loadJson takes a Gson element, and every value arrives as a JSON string.
            JSONObject valuesJson = new JSONObject(valueList);
            JsonObject jsonObject = JsonUtility.parseToJsonObject(valuesJson.toString());
            NotificationEntity notificationEntity = new NotificationEntity();
            notificationEntity.loadJson(jsonObject);
            Logger.i("notification onMessageReceived");

            //checking if the application state is foreground or background
            if (Util.isAppIsInBackground(this)) {
                //app is in background
                handleNotificationForBackground(notificationEntity);

            } else {
                // app is in foreground
                handleNotificationForForeground(notificationEntity);

            }
        }
    }

    private void handleNotificationForForeground(NotificationEntity notification) {
        Logger.i("notification handleNotificationForForeground ");


        // Receivers registered for the "Notification" action read the Parcelable under
        // "NotificationData", and the boolean "Notification" extra marks where it came from.
        Intent intent = new Intent("Notification");
        intent.putExtra("NotificationData", notification);
        intent.putExtra("Notification", true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void handleNotificationForBackground(NotificationEntity notification) {
        Logger.i("notification handleNotificationForBackground ");

        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.putExtra("NotificationData", notification);
        resultIntent.putExtra("isComingFromNotification", true);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and hands it this
        // intent through onNewIntent instead of stacking a new instance.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        setNotificationWithPendingIntent(getBaseContext(), resultIntent, notification.getTitle(), notification.getMessage());


    }

    /**
     * Show notification with PendingIntent
     *
     * @param context            context used to build and post the notification
     * @param notificationIntent intent opened when the notification is tapped
     * @param title              notification title
     * @param text               notification text
     */
    public void setNotificationWithPendingIntent(Context context, Intent notificationIntent, String title, String text) {
        // Masking with 0xfffffff keeps the low 28 bits of the clock, giving a non-negative int
        // from 0 to 268435455. Notifications posted in different milliseconds get different IDs,
        // so they do not replace one another.
        int notificationId = (int) (System.currentTimeMillis() & 0xfffffff);
        // The same ID is the request code, so each PendingIntent stays distinct and
        // FLAG_UPDATE_CURRENT cannot overwrite the NotificationData extra of a notification still
        // on screen.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        // A tap fires contentIntent and, with auto-cancel, removes the notification, and it plays
        // the device's default notification sound.
        builder.setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_app)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);


        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the system service is not returned, nothing is posted and no error is raised.
        if (manager != null)
            manager.notify(notificationId, builder.build());
    }


}
