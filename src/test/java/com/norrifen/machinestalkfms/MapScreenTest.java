/*
 * Checks the main map screen: status tab counters, the markers drawn per tab, refresh, search
 * suggestions, map type and traffic carried over to MapActivity, marker taps and the location
 * button. @Before grants fine location, starts the stub server, signs in and keeps the GoogleMap
 * that openMapScreen returns. Every test then reads markers, camera and map type from that one
 * instance. Each marker's tag is the AssetEntity it represents, and drawnNames() turns those tags
 * into a set of asset names.
 */
package com.norrifen.machinestalkfms;

import static com.norrifen.machinestalkfms.FleetTestSupport.PASSWORD;
import static com.norrifen.machinestalkfms.FleetTestSupport.USER;
import static com.norrifen.machinestalkfms.FleetTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.norrifen.machinestalkfms.database.AppDatabase;
import com.norrifen.machinestalkfms.models.AssetEntity;
import com.norrifen.machinestalkfms.ui.activities.MainActivity;
import com.norrifen.machinestalkfms.ui.activities.MapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import stubserver.FleetServer;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

    private FleetServer server;
    private MainActivity main;
    /**
     * The map handed back by FleetTestSupport.openMapScreen; tests click markers and the map
     * through it.
     */
    private GoogleMap map;

    @Before
    public void openTheMapScreen() throws Exception {
        // Granted before the screen opens so the location button test can read the last known fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server = FleetTestSupport.startServer(3600);
        main = FleetTestSupport.mainScreen(USER, PASSWORD);
        map = FleetTestSupport.openMapScreen(main);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        FleetTestSupport.closeDatabase();
    }

    /**
     * tab is a status container id; its second child is the TextView that holds that status's
     * count, read here as text.
     */
    private String counter(int tab) {
        return ((TextView) ((ViewGroup) main.findViewById(tab)).getChildAt(1)).getText().toString();
    }

    /**
     * A set ignores marker order, so comparisons depend only on the names.
     */
    private Set<String> drawnNames() {
        Set<String> names = new HashSet<>();
        for (Marker marker : map.getMarkers()) {
            // Casts the tag, so a marker tagged with anything other than an AssetEntity fails the
            // test.
            names.add(((AssetEntity) marker.getTag()).getAssetName());
        }
        return names;
    }

    @Test
    public void eachTabCountsAndDrawsItsStatusAndAllDrawsEveryPositionedAsset() throws Exception {
        // Counters fill in asynchronously; 7 on All marks them ready before the other two are
        // read.
        FleetTestSupport.waitFor("the counters", () -> "7".equals(counter(R.id.view_asset_status_all)));
        assertEquals("2", counter(R.id.view_asset_status_active_container));
        assertEquals("2", counter(R.id.view_asset_status_stopped_container));

        main.findViewById(R.id.view_asset_status_stopped_container).performClick();
        // Two assets are stopped but only one marker is drawn, so one stopped asset has no
        // position to draw; that pin uses the stopped icon.
        assertEquals(1, map.getMarkers().size());
        assertEquals(R.drawable.pin_stopped, map.getMarkers().get(0).getIcon().getResourceId());

        main.findViewById(R.id.view_asset_status_all).performClick();
        // All draws six of the seven assets, the ones with a position.
        assertEquals(6, map.getMarkers().size());
        assertTrue(main.findViewById(R.id.view_asset_status_all).isSelected());
    }

    @Test
    public void theRefreshItemShowsWhatTheServerNowHolds() throws Exception {
        // The asset at index 2 of the first customer is set to Moving on the server only; the app
        // sees the change after a refresh.
        JsonObject van = server.data().getAsJsonObject("customers").getAsJsonObject("1").getAsJsonArray("assets").get(2).getAsJsonObject();
        van.addProperty("AssetLastStatus", "Moving");

        // Clicking the options item through the activity's shadow fires the same handling as a
        // real tap.
        shadowOf(main).clickMenuItem(R.id.action_refresh);

        // The count and the markers update separately, so each is awaited: active goes from 2 to
        // 3, and the three drawn names include Van 103.
        FleetTestSupport.waitFor("the new count", () -> "3".equals(counter(R.id.view_asset_status_active_container)));
        FleetTestSupport.waitFor("the new split", () -> drawnNames().size() == 3);
        assertEquals(new HashSet<>(java.util.Arrays.asList("Truck 101", "Truck 102", "Van 103")), drawnNames());
    }

    @Test
    public void searchSuggestsTheTabsAssetsAndLeavesOnlyThePickedOne() throws Exception {
        Toolbar toolbar = main.findViewById(R.id.view_main_toolbar);
        // The search item exists only after the toolbar menu is built, hence the wait.
        FleetTestSupport.waitFor("the search field", () -> toolbar.getMenu().findItem(R.id.action_search) != null);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // search_src_text is the SearchView's own text field, which holds the suggestion adapter.
        SearchView.SearchAutoComplete field = search.findViewById(R.id.search_src_text);

        field.setText("102");
        // Typing 102 narrows the suggestions to one asset.
        FleetTestSupport.waitFor("the suggestion", () -> field.getAdapter().getCount() == 1);
        assertEquals("Truck 102", ((AssetEntity) field.getAdapter().getItem(0)).getAssetName());
        // A null parent and view are passed with position 0; this passes only if the listener
        // works from the position alone.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);

        // After the pick, only the chosen asset stays on the map.
        assertEquals(java.util.Collections.singleton("Truck 102"), drawnNames());
    }

    @Test
    public void satelliteAndTrafficAreRememberedByTheOtherMapScreens() throws Exception {
        // Both buttons are toggles in the floating menu, found by their label strings.
        FleetTestSupport.tapFloatingButton(main, R.id.view_map_floating_actions, R.string.map_fragment_fab_satellite_item);
        FleetTestSupport.tapFloatingButton(main, R.id.view_map_floating_actions, R.string.map_fragment_fab_traffic_item);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertTrue(map.isTrafficEnabled());

        // MapActivity receives the first stored asset under the MapAssetEntity extra; only
        // create() runs, so its map is not ready yet.
        Intent intent = new Intent(main, MapActivity.class).putExtra("MapAssetEntity", AppDatabase.getInstance(main).getAssetDao().getAllAssets().get(0));
        MapActivity other = Robolectric.buildActivity(MapActivity.class, intent).create().get();
        // A tap before that screen's map is ready turns the remembered satellite type back to normal.
        FleetTestSupport.tapFloatingButton(other, R.id.view_map_activity_floating_actions, R.string.map_fragment_fab_satellite_item);
        // Traffic stays on while the map type shows normal.
        GoogleMap otherMap = FleetTestSupport.map(other.getSupportFragmentManager(), R.id.view_map_information);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, otherMap.getMapType());
        assertTrue(otherMap.isTrafficEnabled());
    }

    @Test
    public void tappingAnAssetShowsItsBarAndWindowAndTappingTheMapHidesTheBar() throws Exception {
        // Starts from the first marker as a fallback; the loop then picks the one tagged Truck
        // 101.
        Marker truck = map.getMarkers().get(0);
        for (Marker marker : map.getMarkers()) {
            if (((AssetEntity) marker.getTag()).getAssetName().equals("Truck 101")) {
                truck = marker;
            }
        }
        View bar = main.findViewById(R.id.view_map_history_tracking_layout);

        // A marker click shows the history bar and the info window, whose text fields come from
        // the asset: name, driver, last contact time, driver contact and signal strength.
        map.clickMarker(truck);

        assertEquals(View.VISIBLE, bar.getVisibility());
        View window = map.getInfoWindow();
        assertEquals("Truck 101", text(window, R.id.view_marker_window_info_asset_name));
        assertEquals("Khalid Omar", text(window, R.id.view_marker_window_info_asset_driver_name));
        assertEquals("2026-12-17 08:15:00", text(window, R.id.view_marker_window_info_asset_last_communication_time));
        assertEquals("0550000101", text(window, R.id.view_marker_window_info_asset_driver_contact));
        assertEquals("62", text(window, R.id.view_marker_window_info_asset_signal_strength));

        // Any point on the map works here; a map click hides the bar.
        map.clickMap(new LatLng(24.0, 46.0));
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void theLocationButtonMovesTheCameraToTheKnownLocation() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(21.5);
        here.setLongitude(39.2);
        // Sets the GPS last-known fix through the location manager's shadow; the camera must land
        // on it exactly.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        main.findViewById(R.id.view_map_toggle_location).performClick();

        assertEquals(new LatLng(21.5, 39.2), map.getCameraPosition().target);
        // The toggle stays selected after the tap.
        assertTrue(main.findViewById(R.id.view_map_toggle_location).isSelected());
    }
}
