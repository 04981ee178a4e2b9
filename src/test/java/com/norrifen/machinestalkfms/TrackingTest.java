/*
 * Runs the map screen against a local fleet server: the @Before logs in and opens the map screen,
 * and each test reaches Truck 101's bar by tapping its marker through the map's clickMarker and
 * then a bar button. Live tracking is checked by editing server.data() in place and waiting for
 * the single pin to move. History is checked by reading markers, polylines and camera back from
 * the history map, then driving the search dialog's pickers.
 */
package com.norrifen.machinestalkfms;

import static com.norrifen.machinestalkfms.FleetTestSupport.PASSWORD;
import static com.norrifen.machinestalkfms.FleetTestSupport.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrifen.machinestalkfms.constant.BaseConstant;
import com.norrifen.machinestalkfms.database.AppDatabase;
import com.norrifen.machinestalkfms.models.AssetEntity;
import com.norrifen.machinestalkfms.ui.activities.AssetHistoryMapActivity;
import com.norrifen.machinestalkfms.ui.activities.LiveTrackingActivity;
import com.norrifen.machinestalkfms.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import stubserver.FleetServer;

/** The map screen's bar for one asset: live tracking and history. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    private FleetServer server;
    private MainActivity main;
    private GoogleMap map;

    @Before
    public void openTheMapScreen() throws Exception {
        // Granted before the map screen opens, because the map's setMyLocationEnabled(true) throws
        // a SecurityException without ACCESS_FINE_LOCATION.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server = FleetTestSupport.startServer(3600);
        main = FleetTestSupport.mainScreen(USER, PASSWORD);
        map = FleetTestSupport.openMapScreen(main);
    }

    @After
    public void stopServer() throws Exception {
        // Each test starts its own server in openTheMapScreen, so each must stop it here, whether
        // the test passed or failed.
        server.stop();
        FleetTestSupport.closeDatabase();
    }

    /** Taps Truck 101's marker, then the bar's button, and returns the screen it starts. */
    private Intent fromTruck101sBar(int button, Class<? extends android.app.Activity> screen) {
        // Every marker's tag is cast to AssetEntity, so a marker with another tag or none breaks
        // this loop; if no marker has id 101, nothing is tapped and the assertion below fails.
        for (Marker marker : map.getMarkers()) {
            if (((AssetEntity) marker.getTag()).getId() == 101) {
                map.clickMarker(marker);
            }
        }
        main.findViewById(button).performClick();
        Intent intent = FleetTestSupport.started(main, screen);
        // A missing start fails here, before a caller hands a null intent to buildActivity or
        // start.
        assertNotNull(intent);
        return intent;
    }

    private JsonObject truck101sDeviceLog() {
        // Walks customers, then "1", then assets in the server's JSON and returns Truck 101's
        // DeviceLog object itself, not a copy, so addProperty on it changes the data the server
        // holds.
        for (JsonElement asset : server.data().getAsJsonObject("customers").getAsJsonObject("1").getAsJsonArray("assets")) {
            if (asset.getAsJsonObject().get("Id").getAsInt() == 101) {
                return asset.getAsJsonObject().getAsJsonObject("Trackingunit").getAsJsonObject("DeviceLog");
            }
        }
        throw new AssertionError("no asset 101");
    }

    private static boolean onePinAt(GoogleMap map, double latitude) {
        // Requires exactly one marker, so a live update that adds a pin instead of replacing it
        // fails; exact == works when the app parses the string "24.72" to a double, which equals
        // the literal 24.72.
        return map.getMarkers().size() == 1 && map.getMarkers().get(0).getPosition().latitude == latitude;
    }

    @Test
    public void liveTrackingFollowsTheServerEveryThirtySecondsUntilClosed() throws Exception {
        truck101sDeviceLog().addProperty("Latitude", "24.72");
        // java.util.Timer names its threads Timer-0, Timer-1 and so on; this snapshot, taken
        // before the screen opens, lets the test tell the live screen's timers from ones already
        // running.
        Set<Thread> before = timerThreads();
        ActivityController<LiveTrackingActivity> live = Robolectric.buildActivity(LiveTrackingActivity.class,
                fromTruck101sBar(R.id.view_map_live_tracking_buttom, LiveTrackingActivity.class)).setup();
        GoogleMap liveMap = FleetTestSupport.map(live.get().getSupportFragmentManager(), R.id.view_map_fragment);

        FleetTestSupport.waitFor("the first answer", () -> onePinAt(liveMap, 24.72));
        assertEquals(R.drawable.pin_moving, liveMap.getMarkers().get(0).getIcon().getResourceId());
        assertEquals(new LatLng(24.72, 46.6753), liveMap.getCameraPosition().target);

        truck101sDeviceLog().addProperty("Latitude", "24.73");
        // The second latitude appears only after the screen's next request, so this wait passes
        // the explicit limit 40, unlike the other waits, which pass none.
        FleetTestSupport.waitFor("the next request", 40, () -> onePinAt(liveMap, 24.73));
        // The polled answer is also stored: asset 101's row must end up with latitude text
        // "24.73".
        FleetTestSupport.waitFor("the stored asset", () -> AppDatabase.getInstance(main).getAssetDao().getAllAssets().stream()
                .anyMatch(asset -> asset.getId() == 101 && "24.73".equals(asset.getDeviceLogLatitude())));

        Set<Thread> timers = timerThreads();
        timers.removeAll(before);
        // Taking the activity through pause, stop and destroy must end its polling. The wait below
        // passes once any one new Timer thread has died. It fails if the screen started none,
        // since anyMatch on an empty set is false.
        live.pause().stop().destroy();
        FleetTestSupport.waitFor("the requests' timer to end", () -> timers.stream().anyMatch(thread -> !thread.isAlive()));
    }

    private static Set<Thread> timerThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }

    /** Equal to the precision a directions polyline encodes. */
    private static boolean near(LatLng point, double latitude, double longitude) {
        // Decoded route points are rounded to 1e-5 degrees, so an exact comparison with the
        // server's 24.7 could fail where this check passes.
        return Math.abs(point.latitude - latitude) < 1e-5 && Math.abs(point.longitude - longitude) < 1e-5;
    }

    private List<Marker> iconMarkers(GoogleMap map, int icon) {
        List<Marker> markers = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            if (marker.getIcon().getResourceId() == icon) {
                markers.add(marker);
            }
        }
        return markers;
    }

    private AssetHistoryMapActivity history;
    private GoogleMap historyMap;

    private void openHistory() throws Exception {
        history = FleetTestSupport.start(fromTruck101sBar(R.id.view_map_history_buttom, AssetHistoryMapActivity.class));
        historyMap = FleetTestSupport.map(history.getSupportFragmentManager(), R.id.view_asset_history_map);
        // The route arrives asynchronously; waiting for the first polyline keeps the assertions
        // below from reading an empty map.
        FleetTestSupport.waitFor("the route", () -> !historyMap.getPolylines().isEmpty());
    }

    @Test
    public void historyFitsTheCameraPutsTheFlagsAndDrawsTheRouteWithArrows() throws Exception {
        openHistory();

        assertEquals(new LatLng(24.7, 46.65), iconMarkers(historyMap, R.drawable.circle_green).get(0).getPosition());
        assertEquals(new LatLng(24.7136, 46.6753), iconMarkers(historyMap, R.drawable.circle_orange).get(0).getPosition());
        // The camera's target must be the midpoint of the two flags: (24.7 + 24.7136) / 2 =
        // 24.7068 and (46.65 + 46.6753) / 2 = 46.66265, each checked to within 1e-6.
        LatLng centre = historyMap.getCameraPosition().target;
        assertEquals((24.7 + 24.7136) / 2, centre.latitude, 1e-6);
        assertEquals((46.65 + 46.6753) / 2, centre.longitude, 1e-6);
        assertTrue(historyMap.getMarkers().size() > 2);
        assertTrue(near(historyMap.getPolylines().get(0).getPoints().get(0), 24.7, 46.65));
    }

    /** Opens the search dialog and picks the day, the from-time and the to-time in their pickers. */
    private Dialog search(int day, int fromHour, int fromMinute, int toHour, int toMinute) {
        ((Toolbar) history.findViewById(R.id.view_asset_history_toolbar)).getMenu().performIdentifierAction(R.id.action_search_history, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.view_asset_history_date_container).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 11 is December; only the day varies between tests.
        date.updateDate(2026, 11, day);
        // Pressing the positive button is what delivers the chosen date to the dialog's listener;
        // updateDate alone does not.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog.findViewById(R.id.view_asset_history_from_time_container).performClick();
        pickTime(fromHour, fromMinute);
        dialog.findViewById(R.id.view_asset_history_to_time_container).performClick();
        pickTime(toHour, toMinute);
        return dialog;
    }

    private static void pickTime(int hour, int minute) {
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets tasks posted during the pick run before the caller reads a toast or a field or
        // opens the next picker.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchingARangeReplacesTheRouteWithThatRangeOnly() throws Exception {
        openHistory();
        Dialog dialog = search(16, 9, 10, 9, 50);
        dialog.findViewById(R.id.view_asset_history_to_time_container).performClick();
        pickTime(9, 0); // refused: the range stays 09:10-09:50

        dialog.findViewById(R.id.view_asset_history_ok_button).performClick();

        // A single green flag, at 24.704, 46.656, shows that the first route's flags were removed,
        // not kept beside the range's.
        FleetTestSupport.waitFor("the range's flags", () -> iconMarkers(historyMap, R.drawable.circle_green).size() == 1
                && iconMarkers(historyMap, R.drawable.circle_green).get(0).getPosition().equals(new LatLng(24.704, 46.656)));
        assertEquals(new LatLng(24.708, 46.662), iconMarkers(historyMap, R.drawable.circle_orange).get(0).getPosition());
        // Exactly one polyline, starting at the range's first point, means the earlier route was
        // replaced.
        FleetTestSupport.waitFor("the range's route", () -> historyMap.getPolylines().size() == 1
                && near(historyMap.getPolylines().get(0).getPoints().get(0), 24.704, 46.656));
    }

    @Test
    public void aToTimeNotAfterTheFromTimeIsRefused() throws Exception {
        openHistory();
        // 10:00 to 09:00: the to-time is earlier, so the dialog refuses it with a toast and leaves
        // the to-time field empty.
        Dialog dialog = search(16, 10, 0, 9, 0);

        assertEquals(history.getString(R.string.search_pop_up_error_time), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) dialog.findViewById(R.id.view_asset_history_to_time)).getText().toString());
        dialog.findViewById(R.id.view_asset_history_ok_button).performClick();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aRangeWithoutPointsSaysSoAndShowsTheDefaultCamera() throws Exception {
        openHistory();
        search(16, 11, 0, 12, 0).findViewById(R.id.view_asset_history_ok_button).performClick();

        FleetTestSupport.waitFor("the empty answer", () -> history.getString(R.string.map_no_history_exist).equals(ShadowToast.getTextOfLatestToast()));
        // After the empty answer the camera falls back to BaseConstant.RIYADH_LAT_LNG, and the
        // earlier route's markers and polylines are gone.
        assertEquals(BaseConstant.RIYADH_LAT_LNG, historyMap.getCameraPosition().target);
        assertTrue(historyMap.getPolylines().isEmpty());
        assertTrue(historyMap.getMarkers().isEmpty());
    }
}
