package com.norrifen.machinestalkfms;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norrifen.machinestalkfms.ui.activities.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubserver.FleetServer;

/** Starts the fleet stand-in in-process and drives the app through its own screens. */
final class FleetTestSupport {

    static final String USER = "sara";
    static final String PASSWORD = "fleet-2026";

    private FleetTestSupport() {
    }

    static FleetServer startServer(long accessTokenLifetimeSeconds) throws Exception {
        FleetServer server = new FleetServer(FleetServer.DEFAULT_PORT,
                FleetServer.readData(FleetServer.DEFAULT_DATA), accessTokenLifetimeSeconds);
        server.start();
        return server;
    }

    /** Runs the main looper until the condition holds, as requests come back on other threads. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        waitFor(what, 10, condition);
    }

    static void waitFor(String what, int seconds, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The app keeps one database per process; each test's application gets its own. */
    static void closeDatabase() throws Exception {
        java.lang.reflect.Field instance = com.norrifen.machinestalkfms.database.AppDatabase.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        com.norrifen.machinestalkfms.database.AppDatabase database = (com.norrifen.machinestalkfms.database.AppDatabase) instance.get(null);
        if (database != null) {
            database.close();
            instance.set(null, null);
        }
    }

    static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types the credentials, taps sign in and waits for the screen to start its successor. */
    static Intent signIn(LoginActivity login, String user, String password) throws InterruptedException {
        ((android.widget.EditText) login.findViewById(R.id.view_login_user_name_edit_text)).setText(user);
        ((android.widget.EditText) login.findViewById(R.id.view_login_password_edit_text)).setText(password);
        login.findViewById(R.id.view_login_sign_in_button).performClick();
        final Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Signs in on a fresh login screen and opens the main screen it starts. */
    static com.norrifen.machinestalkfms.ui.activities.MainActivity mainScreen(String user, String password) throws Exception {
        return start(signIn(openLogin(), user, password));
    }

    /** The intent by which the activity started the given screen, else null; a permission request is no screen. */
    static Intent started(Activity activity, Class<? extends Activity> screen) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** The HTTP status the server answers a refresh with this token. */
    static int refresh(String refreshToken) {
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                    new java.net.URL("http://127.0.0.1:" + FleetServer.DEFAULT_PORT + "/API/token").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.getOutputStream().write(("{\"refreshToken\":\"" + refreshToken + "\"}").getBytes("UTF-8"));
            return connection.getResponseCode();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The map that the map fragment with this id hands to the app. */
    static com.google.android.gms.maps.GoogleMap map(android.support.v4.app.FragmentManager fragments, int id)
            throws InterruptedException {
        com.google.android.gms.maps.GoogleMap[] map = new com.google.android.gms.maps.GoogleMap[1];
        ((com.google.android.gms.maps.SupportMapFragment) fragments.findFragmentById(id)).getMapAsync(ready -> map[0] = ready);
        waitFor("the map", () -> map[0] != null);
        return map[0];
    }

    /** The first screen's map once its first tab, the two moving trucks, is drawn. */
    static com.google.android.gms.maps.GoogleMap openMapScreen(com.norrifen.machinestalkfms.ui.activities.MainActivity main)
            throws InterruptedException {
        com.google.android.gms.maps.GoogleMap map = map(main.getSupportFragmentManager().findFragmentById(R.id.flContent)
                .getChildFragmentManager(), R.id.view_map);
        waitFor("the moving assets' markers", () -> map.getMarkers().size() == 2);
        return map;
    }

    /** The list's rows once it shows this many, laid out as on a phone. */
    static java.util.List<android.view.View> rows(android.app.Activity activity, int listId, int count) throws InterruptedException {
        waitFor(count + " rows", () -> activity.findViewById(listId) != null
                && ((android.support.v7.widget.RecyclerView) activity.findViewById(listId)).getAdapter() != null
                && ((android.support.v7.widget.RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount() == count);
        android.support.v7.widget.RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        java.util.List<android.view.View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id) != null && activity.findViewById(id).getVisibility() == android.view.View.VISIBLE;
    }

    static String text(android.view.View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    /** Types into the search field of the screen's toolbar. */
    static void search(android.app.Activity activity, String query) throws InterruptedException {
        android.support.v7.widget.Toolbar toolbar = activity.findViewById(R.id.view_main_toolbar);
        waitFor("the search field", () -> toolbar.getMenu().findItem(R.id.action_search) != null);
        ((android.support.v7.widget.SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
    }

    /** Taps the map screen's floating button with this label. */
    static void tapFloatingButton(Activity activity, int layoutId, int labelId) {
        android.view.ViewGroup menu = activity.findViewById(layoutId).findViewById(R.id.view_fab_action_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof com.github.clans.fab.FloatingActionButton && activity.getString(labelId)
                    .equals(((com.github.clans.fab.FloatingActionButton) menu.getChildAt(i)).getLabelText())) {
                menu.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no floating button " + activity.getString(labelId));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
