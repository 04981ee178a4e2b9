/*
 * Robolectric tests for the single-item map screen. Each test opens a drawer list, taps one row,
 * starts the MapActivity that the tap requested and takes its GoogleMap. It then checks markers,
 * the zone polygon, the open info window, the camera and the toolbar. Setup grants fine location,
 * starts the in-process fleet server, signs in and waits for the main map's two markers. The
 * teardown stops the server and closes the shared database.
 */
package com.norrifen.machinestalkfms;

import static com.norrifen.machinestalkfms.FleetTestSupport.PASSWORD;
import static com.norrifen.machinestalkfms.FleetTestSupport.USER;
import static com.norrifen.machinestalkfms.FleetTestSupport.rows;
import static com.norrifen.machinestalkfms.FleetTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.norrifen.machinestalkfms.ui.activities.MainActivity;
import com.norrifen.machinestalkfms.ui.activities.MapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.FleetServer;

/** The map screen for one asset, zone or place, opened by a tap in its list. */
@RunWith(RobolectricTestRunner.class)
public class ItemMapTest {

    private FleetServer server;
    private MainActivity main;
    /**
     * screen and map stay null until openFromList runs, so every test calls it first.
     */
    private MapActivity screen;
    private GoogleMap map;

    @Before
    public void signIn() throws Exception {
        // Granted before any activity starts, so the screens find the location permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server = FleetTestSupport.startServer(3600);
        main = FleetTestSupport.mainScreen(USER, PASSWORD);
        FleetTestSupport.openMapScreen(main);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        FleetTestSupport.closeDatabase();
    }

    /** Opens the drawer item's list, taps the row and opens the map screen it starts. */
    private void openFromList(int item, int listId, int rowCount, int row) throws Exception {
        // rowCount must match the server's data or rows times out; row is a zero-based index into
        // the laid-out rows.
        main.findViewById(item).performClick();
        rows(main, listId, rowCount).get(row).performClick();
        Intent intent = FleetTestSupport.started(main, MapActivity.class);
        // Fails here when the tap started no MapActivity.
        assertNotNull(intent);
        screen = FleetTestSupport.start(intent);
        // The item screen's map sits under its own fragment id, not the main screen's.
        map = FleetTestSupport.map(screen.getSupportFragmentManager(), R.id.view_map_information);
    }

    private MenuItem showAssetsItem() {
        // Looked up afresh from the toolbar menu on each call, so its visibility and icon reflect
        // the latest state.
        return ((Toolbar) screen.findViewById(R.id.view_map_activity_toolbar)).getMenu().findItem(R.id.action_show_assets);
    }

    @Test
    public void anAssetShowsItsPinAndWindowZoomedIn() throws Exception {
        // Opens the third of the seven assets.
        openFromList(R.id.assets_slide_menu_item, R.id.view_asset_list_fragment_recycler_view, 7, 2);

        Marker van = map.getMarkers().get(0);
        // The single marker shows the idle pin, has its info window open and sits at the camera
        // target at zoom 17. The show-assets menu item is hidden for an asset.
        assertEquals(R.drawable.pin_idle, van.getIcon().getResourceId());
        assertSame(van, map.getInfoWindowMarker());
        assertEquals("Sami Nasser", text(map.getInfoWindow(), R.id.view_marker_window_info_asset_driver_name));
        assertEquals(van.getPosition(), map.getCameraPosition().target);
        assertEquals(17f, map.getCameraPosition().zoom, 0f);
        assertEquals("Van 103", ((Toolbar) screen.findViewById(R.id.view_map_activity_toolbar)).getTitle().toString());
        assertFalse(showAssetsItem().isVisible());
    }

    @Test
    public void aZoneShowsItsPolygonAndWindowAndATapOnItReopensTheWindow() throws Exception {
        openFromList(R.id.zones_slide_menu_item, R.id.view_geofences_list_fragment_recycler_view, 2, 0);
        // The polygon can appear after the map is handed over, so the test waits for it.
        FleetTestSupport.waitFor("the zone", () -> map.getPolygons().size() == 1);

        Polygon zone = map.getPolygons().get(0);
        assertEquals(new LatLng(24.68, 46.66), zone.getPoints().get(0));
        // The info window belongs to a marker rather than the polygon, so its position comes from
        // getInfoWindowMarker and must also be the camera target.
        LatLng centre = map.getInfoWindowMarker().getPosition();
        assertEquals(24.70, centre.latitude, 1e-9);
        assertEquals(46.69, centre.longitude, 1e-9);
        assertEquals(centre, map.getCameraPosition().target);
        View window = map.getInfoWindow();
        assertEquals("City Centre", text(window, R.id.view_marker_window_info_asset_geo_fences_name));
        assertEquals("Operations", text(window, R.id.view_marker_window_info_asset_geo_fences_depart));
        assertEquals("60", text(window, R.id.view_marker_window_info_asset_geo_fences_speed));

        // A tap outside the zone closes the window, and a tap on the polygon reopens it.
        map.clickMap(new LatLng(24.9, 46.9));
        assertNull(map.getInfoWindowMarker());
        map.clickPolygon(zone);
        assertNotNull(map.getInfoWindow());
    }

    @Test
    public void aPlaceShowsItsPinAndWindow() throws Exception {
        // Opens the second of the two places.
        openFromList(R.id.places_slide_menu_item, R.id.view_placemarker_list_fragment_recycler_view, 2, 1);

        assertEquals(new LatLng(24.69, 46.71), map.getInfoWindowMarker().getPosition());
        assertEquals("Fuel Station", text(map.getInfoWindow(), R.id.view_marker_window_info_asset_place_name));
        assertEquals("Operations", text(map.getInfoWindow(), R.id.view_marker_window_info_asset_place_depart));
    }

    @Test
    public void theShowAssetsItemDrawsTheStoredAssetsAndASecondTapRemovesThem() throws Exception {
        openFromList(R.id.places_slide_menu_item, R.id.view_placemarker_list_fragment_recycler_view, 2, 0);
        MenuItem item = showAssetsItem();

        // Calls the handler directly instead of clicking the menu. The first call shows seven
        // markers and switches the icon to assets_off; the second leaves one marker and switches
        // it back to assets_on.
        screen.onOptionsItemSelected(item);
        assertEquals(7, map.getMarkers().size());
        assertEquals(R.drawable.assets_off, shadowOf(item.getIcon()).getCreatedFromResId());

        screen.onOptionsItemSelected(item);
        assertEquals(1, map.getMarkers().size());
        assertEquals(R.drawable.assets_on, shadowOf(item.getIcon()).getCreatedFromResId());
    }
}
