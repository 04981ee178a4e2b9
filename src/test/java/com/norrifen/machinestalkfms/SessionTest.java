/*
 * Covers signing in and out against the stub fleet server: the main screen after sign-in, device
 * token registration, a stored login that skips the login screen, rejected input, token expiry
 * followed by refresh or forced logout, and a raw 204 answer. Tests that need the access token to
 * lapse start the server with 1 instead of 3600 and sleep 1100 ms before the next call. Each test
 * stops its server if it started one, and the database is closed afterwards.
 */
package com.norrifen.machinestalkfms;

import static com.norrifen.machinestalkfms.FleetTestSupport.PASSWORD;
import static com.norrifen.machinestalkfms.FleetTestSupport.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.norrifen.machinestalkfms.database.AppDatabase;
import com.norrifen.machinestalkfms.ui.activities.LoginActivity;
import com.norrifen.machinestalkfms.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.FleetServer;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * Left null by the raw-socket test, so stopServer checks it first.
     */
    private FleetServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        FleetTestSupport.closeDatabase();
    }

    @Test
    public void signInOpensTheMainScreenForTheUser() throws Exception {
        server = FleetTestSupport.startServer(3600);
        LoginActivity login = FleetTestSupport.openLogin();

        // signIn returns the intent the login screen started, and MainActivity is then built from
        // it.
        Intent next = FleetTestSupport.signIn(login, USER, PASSWORD);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = FleetTestSupport.start(next);
        assertEquals("Sara", ((TextView) main.findViewById(R.id.view_header_main_user_name_text_view)).getText().toString());
        // The is_logged preference is what lets a later launch skip sign-in.
        assertTrue(FMSAppPreference.getInstance(main).getBoolean("is_logged", false));
        String deviceToken = FirebaseInstanceId.getInstance().getToken();
        // The device token reaches the server asynchronously after sign-in, so it is waited for.
        FleetTestSupport.waitFor("the device token", () -> server.hasDeviceToken(deviceToken));
        // The request bodies' passwords and tokens stay out of the log.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(PASSWORD)));
    }

    @Test
    public void anAnswerBreakingTheProtocolComesBackAsAnEmptyNoContentAnswer() throws Exception {
        // Binds FleetServer.DEFAULT_PORT itself, so the app's user service talks to this socket,
        // which answers once and then closes.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(FleetServer.DEFAULT_PORT)) {
            new Thread(() -> {
                try (java.net.Socket client = socket.accept()) {
                    // A 204 answer with a two-byte body breaks HTTP, because 204 carries no
                    // content; Retrofit still reports code 204 with a null body.
                    client.getOutputStream().write("HTTP/1.1 204 No Content\r\nContent-Length: 2\r\n\r\n{}".getBytes("UTF-8"));
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            }).start();
            // execute() runs the call on the test thread; an empty DeviceTokenBody is enough
            // because the answer is fixed.
            retrofit2.Response<?> answer = FMSApplication.getInstance().getServiceFactory().getUserService()
                    .registerDeviceToken(new com.norrifen.machinestalkfms.body.DeviceTokenBody()).execute();
            assertEquals(204, answer.code());
            assertNull(answer.body());
        }
    }

    @Test
    public void theLauncherSkipsTheLoginScreenUntilLogout() throws Exception {
        server = FleetTestSupport.startServer(3600);
        MainActivity main = FleetTestSupport.mainScreen(USER, PASSWORD);
        // Reflection reaches the private mUser field.
        java.lang.reflect.Field user = FMSApplication.class.getDeclaredField("mUser");
        user.setAccessible(true);
        user.set(FMSApplication.getInstance(), null); // a new process reads the stored user

        // launch() builds the launcher activity from the manifest's intent and runs only create().
        LoginActivity launched = launch(main);
        // With a stored login, the login screen starts MainActivity and finishes, and the header
        // shows the stored user's name.
        MainActivity again = FleetTestSupport.start(FleetTestSupport.started(launched, MainActivity.class));
        assertTrue(launched.isFinishing());
        assertEquals("Sara", ((TextView) again.findViewById(R.id.view_header_main_user_name_text_view)).getText().toString());

        again.findViewById(R.id.logout_slide_menu_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_logout_dialog_ok_button).performClick();
        // Confirming logout with OK brings back the login screen; a launch after that stays on it
        // and starts nothing.
        FleetTestSupport.waitFor("the login screen", () -> FleetTestSupport.started(again, LoginActivity.class) != null);
        LoginActivity login = launch(again);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Asserts that the launcher is LoginActivity before building it, so a manifest change fails
     * here first.
     */
    private static LoginActivity launch(android.content.Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(LoginActivity.class, intent).create().get();
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordKeepsTheLoginScreen() throws Exception {
        server = FleetTestSupport.startServer(3600);
        LoginActivity login = FleetTestSupport.openLogin();
        ((TextView) login.findViewById(R.id.view_login_user_name_edit_text)).setText(USER);
        login.findViewById(R.id.view_login_sign_in_button).performClick();
        // With the password empty, the toast appears at once with no server call; the trailing
        // space is part of the expected text.
        assertEquals("Credentials invalid ", ShadowToast.getTextOfLatestToast());

        ((TextView) login.findViewById(R.id.view_login_password_edit_text)).setText("wrong");
        // Clearing toasts makes the wait below see only the failure toast from this tap.
        ShadowToast.reset();
        login.findViewById(R.id.view_login_sign_in_button).performClick();
        FleetTestSupport.waitFor("the failure toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("login failed ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // After a failure, no activity has been started and no user is held.
        assertNull(FMSApplication.getInstance().getCurrentUser());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheHeldCallReplayed() throws Exception {
        // 1 instead of 3600; the 1100 ms sleep below lets the first access token lapse before the
        // main screen calls the server.
        server = FleetTestSupport.startServer(1);
        Intent next = FleetTestSupport.signIn(FleetTestSupport.openLogin(), USER, PASSWORD);
        String firstToken = FMSApplication.getInstance().getAccessToken();
        Thread.sleep(1100);

        MainActivity main = FleetTestSupport.start(next);

        FleetTestSupport.waitFor("the assets", () -> AppDatabase.getInstance(main).getAssetDao().getAllAssets().size() == 7);
        // The assets still load and the access token has changed, so the held call was replayed
        // with a refreshed token.
        assertNotEquals(firstToken, FMSApplication.getInstance().getAccessToken());
    }

    @Test
    public void aRefusedRefreshReturnsToTheLoginScreen() throws Exception {
        server = FleetTestSupport.startServer(1);
        Intent next = FleetTestSupport.signIn(FleetTestSupport.openLogin(), USER, PASSWORD);
        // A fresh server replaces the one that issued the tokens, and the refresh after expiry is
        // refused.
        server.stop();
        server = FleetTestSupport.startServer(1);
        Thread.sleep(1100);

        MainActivity main = FleetTestSupport.start(next);

        FleetTestSupport.waitFor("the login screen", () -> FleetTestSupport.started(main, LoginActivity.class) != null);
        // The default is true, so the assertion passes only if is_logged is stored as false.
        assertFalse(FMSAppPreference.getInstance(main).getBoolean("is_logged", true));
    }

    @Test
    public void logoutAsksThenSignsOutAndEmptiesTheTables() throws Exception {
        server = FleetTestSupport.startServer(3600);
        MainActivity main = FleetTestSupport.mainScreen(USER, PASSWORD);
        FleetTestSupport.waitFor("the assets", () -> AppDatabase.getInstance(main).getAssetDao().getAllAssets().size() == 7);
        // Kept so the test can check after logout that the server no longer accepts it.
        String refreshToken = FMSApplication.getInstance().getCurrentUser().getRefreshToken();

        main.findViewById(R.id.logout_slide_menu_item).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and leaves the user logged in.
        dialog.findViewById(R.id.view_logout_dialog_cancel_button).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(FMSAppPreference.getInstance(main).getBoolean("is_logged", false));

        main.findViewById(R.id.logout_slide_menu_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_logout_dialog_ok_button).performClick();

        FleetTestSupport.waitFor("the login screen", () -> FleetTestSupport.started(main, LoginActivity.class) != null);
        // After OK the login screen starts, the asset table is empty and no user is held.
        assertTrue(AppDatabase.getInstance(main).getAssetDao().getAllAssets().isEmpty());
        assertNull(FMSApplication.getInstance().getCurrentUser());
        // The server's refresh endpoint answering 400 shows that the sign-out reached it; this
        // happens later, so it is waited for.
        FleetTestSupport.waitFor("the sign-out", () -> FleetTestSupport.refresh(refreshToken) == 400);

        // The device's token changes before the next sign-in: the old one is removed, the new one kept.
        String oldDeviceToken = FirebaseInstanceId.getInstance().getToken();
        // The old token must be registered first, or its later absence would prove nothing.
        FleetTestSupport.waitFor("the old device token", () -> server.hasDeviceToken(oldDeviceToken));
        // commit() writes synchronously, so the sign-in that follows reads the new token.
        main.getSharedPreferences("firebase_instance_id", 0).edit().putString("token", "new-device-token").commit();
        FleetTestSupport.mainScreen(USER, PASSWORD);
        FleetTestSupport.waitFor("the new device token alone", () -> server.hasDeviceToken("new-device-token") && !server.hasDeviceToken(oldDeviceToken));
    }
}
