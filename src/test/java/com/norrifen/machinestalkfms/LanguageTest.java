/*
 * Drives the settings screen and the login toolbar's language item through real activities against
 * a stub fleet server, then checks that the chosen language holds across the app. Most tests go
 * through settings(), which starts the server, signs in, waits for the seven stored assets and
 * opens the settings panel. A switch needs two dialogs answered in order: choose() handles the
 * language picker and confirm() the confirmation that follows it. After each test the shared
 * server field is stopped if set, and the database is closed.
 */
package com.norrifen.machinestalkfms;

import static com.norrifen.machinestalkfms.FleetTestSupport.PASSWORD;
import static com.norrifen.machinestalkfms.FleetTestSupport.USER;
import static com.norrifen.machinestalkfms.FleetTestSupport.rows;
import static com.norrifen.machinestalkfms.FleetTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;

import com.google.firebase.database.FirebaseDatabase;
import com.norrifen.machinestalkfms.database.AppDatabase;
import com.norrifen.machinestalkfms.ui.activities.LoginActivity;
import com.norrifen.machinestalkfms.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FleetServer;

/** Settings and the language the app runs in. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * Set only by tests that start the stub server; the login-screen test leaves it null.
     */
    private FleetServer server;

    @After
    public void stopServer() throws Exception {
        // The null check covers the login-screen test, which opens login without starting any
        // server.
        if (server != null) {
            server.stop();
        }
        FleetTestSupport.closeDatabase();
    }

    private MainActivity settings() throws Exception {
        // Uses the same 3600 setting as the other suites' ordinary sessions; SessionTest passes 1
        // when it wants the access token to lapse.
        server = FleetTestSupport.startServer(3600);
        MainActivity main = FleetTestSupport.mainScreen(USER, PASSWORD);
        // Waiting for all seven assets in the database makes sure the sign-in's data load has
        // finished before the drawer is used, so later screens read a filled table.
        FleetTestSupport.waitFor("the stored assets", () -> AppDatabase.getInstance(main).getAssetDao().getAllAssets().size() == 7);
        main.findViewById(R.id.settings_slide_menu_item).performClick();
        // The settings panel appears asynchronously, so the wait ends only once the language row
        // is shown.
        FleetTestSupport.waitFor("the settings", () -> FleetTestSupport.shown(main, R.id.view_settings_language_container));
        return main;
    }

    /** Picks a language in the open language dialog and taps its OK. */
    private static void choose(int button) {
        // The latest dialog must be the language picker opened just before; its OK button sits in
        // the same dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(button)).setChecked(true);
        dialog.findViewById(R.id.view_change_language_dialog_ok_button).performClick();
        // Idling the main looper runs whatever the OK tap posted, such as showing the confirmation
        // dialog, before the caller looks for it.
        ShadowLooper.idleMainLooper();
    }

    /** Answers the confirmation that Util.showConfirmationDialog asks. */
    private static void confirm(Activity activity) {
        // After choose() the newest dialog must be the confirmation; the cast fails if the picker
        // is still the latest one.
        AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirmation.isShowing());
        assertEquals(activity.getString(R.string.change_language_confirmation),
                ((android.widget.TextView) confirmation.findViewById(android.R.id.message)).getText().toString());
        // The positive button accepts the switch, and the looper idle lets the resulting work run
        // before the caller asserts.
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void settingsSwitchTheAppToArabicAfterConfirmation() throws Exception {
        MainActivity main = settings();
        assertEquals("English", text(main.getWindow().getDecorView(), R.id.view_settings_selected_language));

        main.findViewById(R.id.view_settings_language_container).performClick();
        // The picker opens with the current language, English, already checked.
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.view_change_language_dialog_english_button)).isChecked());
        choose(R.id.view_change_language_dialog_arabic_button);
        confirm(main);

        // The choice is read back from the application object, not only from the screen.
        assertEquals("ar", FMSApplication.getInstance().getLanguage());
        // A freshly built MainActivity shows the switch: right-to-left layout, Arabic toolbar and
        // drawer strings, and Arabic rows in the asset, zone and place lists.
        MainActivity arabic = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
        assertEquals("الخريطة", ((Toolbar) arabic.findViewById(R.id.view_main_toolbar)).getTitle().toString());
        assertEquals("الإعدادات", text(arabic.getWindow().getDecorView(), R.id.settings_slide_menu_item));
        arabic.findViewById(R.id.assets_slide_menu_item).performClick();
        assertEquals("شاحنة 101", text(rows(arabic, R.id.view_asset_list_fragment_recycler_view, 7).get(0), R.id.view_asset_item_child_asset_name));
        arabic.findViewById(R.id.zones_slide_menu_item).performClick();
        assertEquals("المستودع الشمالي", text(rows(arabic, R.id.view_geofences_list_fragment_recycler_view, 2).get(0), R.id.view_geofence_item_name_text_view));
        arabic.findViewById(R.id.places_slide_menu_item).performClick();
        assertEquals("المستودع الرئيسي", text(rows(arabic, R.id.view_placemarker_list_fragment_recycler_view, 2).get(0), R.id.view_placemarker_item_name_text_view));
        arabic.findViewById(R.id.settings_slide_menu_item).performClick();
        FleetTestSupport.waitFor("the settings", () -> FleetTestSupport.shown(arabic, R.id.view_settings_selected_language));
        assertEquals("العربية", text(arabic.getWindow().getDecorView(), R.id.view_settings_selected_language));
    }

    @Test
    public void okOnTheCurrentLanguageJustClosesTheDialog() throws Exception {
        MainActivity main = settings();
        main.findViewById(R.id.view_settings_language_container).performClick();
        // Kept so the test can check that no new dialog replaced it.
        Dialog dialog = ShadowDialog.getLatestDialog();

        choose(R.id.view_change_language_dialog_english_button);

        assertFalse(dialog.isShowing());
        // The same instance means no confirmation was shown for re-picking the current language.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        assertEquals("en", FMSApplication.getInstance().getLanguage());
    }

    @Test
    public void theNotificationSwitchReachesFirebaseDatabase() throws Exception {
        MainActivity main = settings();

        // A single tap on the switch; the assertion then expects Firebase Database persistence to
        // be on.
        main.findViewById(R.id.view_setting_notification_switch).performClick();

        assertTrue(FirebaseDatabase.getInstance().isPersistenceEnabled());
    }

    @Test
    public void theLoginScreensLanguageItemSwitchesTheApp() throws Exception {
        // No server is started; the language switch works without signing in.
        LoginActivity login = FleetTestSupport.openLogin();

        ((Toolbar) login.findViewById(R.id.view_login_toolbar)).getMenu().performIdentifierAction(R.id.action_change_language, 0);
        assertNotNull(ShadowDialog.getLatestDialog());
        choose(R.id.view_change_language_dialog_arabic_button);
        confirm(login);

        assertEquals("ar", FMSApplication.getInstance().getLanguage());
        // A login screen opened after the switch lays out right-to-left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, FleetTestSupport.openLogin().getWindow().getDecorView().getLayoutDirection());
    }
}
