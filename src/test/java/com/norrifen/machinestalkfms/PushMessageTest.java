/*
 * Exercises push handling without a network: the messaging service is started with the message
 * fields as intent extras, and the test then reads what it produced. In the foreground the service
 * shows a dialog and posts no notification. With the app process marked cached, it posts a
 * notification whose tap opens MainActivity with the message attached. NotificationActivity
 * forwards its extras to MainActivity and finishes in both cases, and the token service announces
 * a refresh on a local broadcast.
 */
package com.norrifen.machinestalkfms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.norrifen.machinestalkfms.FirebaseService.FirebaseIDService;
import com.norrifen.machinestalkfms.FirebaseService.MyFirebaseMessagingService;
import com.norrifen.machinestalkfms.FirebaseService.NotificationEntity;
import com.norrifen.machinestalkfms.ui.activities.LoginActivity;
import com.norrifen.machinestalkfms.ui.activities.MainActivity;
import com.norrifen.machinestalkfms.ui.activities.NotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * Carries the title, body and event type as extras; creating the service and starting one
     * command hands them over, and the main looper idle runs the UI work it posted.
     */
    private static void deliverPush() {
        Intent push = new Intent().putExtra("title", "Speeding").putExtra("body", "Truck 102 drove at 95 km/h")
                .putExtra("EventType", "Speed");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aMessageInTheForegroundShowsADialogOnTheScreen() {
        // A resumed activity puts the app in the foreground and gives the dialog a screen to
        // appear on.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();

        deliverPush();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Speeding", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Truck 102 drove at 95 km/h", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // OK dismisses the dialog, and no notification was posted alongside it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf((NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void aMessageInTheBackgroundPostsANotificationThatOpensTheMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A single process entry for the app's package with cached importance, so the app counts
        // as not in the foreground.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, new String[]{app.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

        deliverPush();

        // The first posted notification carries the message title and body and the app icon.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Speeding", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Truck 102 drove at 95 km/h", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.ic_app, notification.getSmallIcon().getResId());
        // Sending the content intent records the started activity on the application's shadow.
        notification.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("isComingFromNotification", false));
        // The NotificationData parcelable is an app class, so the extras need the app's class
        // loader before it can be read.
        opened.setExtrasClassLoader(NotificationEntity.class.getClassLoader());
        assertEquals("Speeding", ((NotificationEntity) opened.getParcelableExtra("NotificationData")).getTitle());
    }

    @Test
    public void theForwarderStartsTheMainScreenOnlyWithExtras() {
        // setup() runs the forwarder's whole start: it starts MainActivity with the extras copied
        // over and then finishes.
        ActivityController<NotificationActivity> withExtras = Robolectric.buildActivity(NotificationActivity.class,
                new Intent().putExtra("title", "Speeding")).setup();
        Intent forwarded = shadowOf(withExtras.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), forwarded.getComponent().getClassName());
        assertTrue(forwarded.getBooleanExtra("isComingFromNotification", false));
        assertEquals("Speeding", forwarded.getStringExtra("title"));
        assertTrue(withExtras.get().isFinishing());

        // With no extras nothing is started, yet the forwarder still finishes.
        ActivityController<NotificationActivity> without = Robolectric.buildActivity(NotificationActivity.class, new Intent()).setup();
        assertNull(shadowOf(without.get()).getNextStartedActivity());
        assertTrue(without.get().isFinishing());
    }

    @Test
    public void aTokenRefreshIsBroadcastLocally() {
        // A one-slot array lets the anonymous receiver set a flag that the test can read.
        boolean[] received = new boolean[1];
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = true;
            }
        }, new IntentFilter("refreshToken"));

        // Starting FirebaseIDService is expected to send the refreshToken broadcast; idling the
        // looper delivers it before the check.
        Robolectric.buildService(FirebaseIDService.class).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();

        assertTrue(received[0]);
    }
}
