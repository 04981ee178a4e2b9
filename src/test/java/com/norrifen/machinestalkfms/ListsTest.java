/*
 * Checks the drawer's assets, zones and places lists against the stub server's data, along with
 * the empty states of a user who has nothing. open() starts the server, signs in, opens the map
 * screen and taps one drawer item. Tests that must edit the stub data do those steps by hand
 * instead, because the data has to change before sign-in loads it. rows() yields a list's row
 * views for an expected count and text() reads one child TextView. Each test stops the server and
 * closes the database afterwards.
 */
package com.norrifen.machinestalkfms;

import static com.norrifen.machinestalkfms.FleetTestSupport.PASSWORD;
import static com.norrifen.machinestalkfms.FleetTestSupport.USER;
import static com.norrifen.machinestalkfms.FleetTestSupport.rows;
import static com.norrifen.machinestalkfms.FleetTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.norrifen.machinestalkfms.database.AppDatabase;
import com.norrifen.machinestalkfms.database.AssetViewModel;
import com.norrifen.machinestalkfms.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.FleetServer;

/** The drawer's assets, zones and places lists. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Every test here assigns it, which stopServer relies on.
     */
    private FleetServer server;

    @After
    public void stopServer() throws Exception {
        server.stop();
        FleetTestSupport.closeDatabase();
    }

    /**
     * item is a drawer menu view id such as R.id.assets_slide_menu_item.
     */
    private MainActivity open(int item) throws Exception {
        server = FleetTestSupport.startServer(3600);
        MainActivity main = FleetTestSupport.mainScreen(USER, PASSWORD);
        // The map screen is opened first, as in each test here that reaches a list.
        FleetTestSupport.openMapScreen(main);
        main.findViewById(item).performClick();
        return main;
    }

    @Test
    public void theAssetsListShowsAllFirstThenEachStatusTab() throws Exception {
        MainActivity main = open(R.id.assets_slide_menu_item);

        // Seven rows means the All tab lists every asset; row 0 is then checked field by field,
        // including the status icon by the resource it was built from.
        View first = rows(main, R.id.view_asset_list_fragment_recycler_view, 7).get(0);
        assertEquals("Truck 101", text(first, R.id.view_asset_item_child_asset_name));
        assertEquals("Khalid Omar", text(first, R.id.view_asset_item_child_driver_name));
        assertEquals("2026-12-17 08:15:00", text(first, R.id.view_asset_item_child_last_communication_time));
        // getCreatedFromResId is Robolectric's record of which drawable resource produced the
        // image.
        assertEquals(R.drawable.car_active, shadowOf(((ImageView) first.findViewById(R.id.view_asset_item_child_image_view)).getDrawable()).getCreatedFromResId());
        assertTrue(main.findViewById(R.id.view_asset_list_fragment_status_all).isSelected());

        // The stopped tab narrows the same recycler view to two rows, in the order shown, and
        // retitles the list header.
        main.findViewById(R.id.view_asset_status_stopped_container).performClick();
        List<View> stopped = rows(main, R.id.view_asset_list_fragment_recycler_view, 2);
        assertEquals("Van 104", text(stopped.get(0), R.id.view_asset_item_child_asset_name));
        assertEquals("Loader 107", text(stopped.get(1), R.id.view_asset_item_child_asset_name));
        assertEquals(main.getString(R.string.asset_fragment_stopped_group_title), text(main.findViewById(R.id.view_asset_list_container), R.id.view_asset_list_fragment_asset_status));
    }

    @Test
    public void deletingOneAssetKeepsTheOthers() throws Exception {
        MainActivity main = open(R.id.assets_slide_menu_item);
        // The returned rows are unused; the call makes sure the list is populated before an asset
        // is removed.
        rows(main, R.id.view_asset_list_fragment_recycler_view, 7);

        // The delete goes through the view model, and the asset is taken from the database rather
        // than from the screen.
        new AssetViewModel(main.getApplication()).deleteItem(AppDatabase.getInstance(main).getAssetDao().getAllAssets().get(0));

        // Deletion finishes off the calling thread, hence the wait; six left shows that only one
        // asset went.
        FleetTestSupport.waitFor("one asset fewer", () -> AppDatabase.getInstance(main).getAssetDao().getAllAssets().size() == 6);
    }

    @Test
    public void searchingTheAssetsListMatchesEitherName() throws Exception {
        MainActivity main = open(R.id.assets_slide_menu_item);
        rows(main, R.id.view_asset_list_fragment_recycler_view, 7);

        // The Arabic query matches on the assets' second name, which the test title relies on; two
        // trucks remain, with Truck 102 second.
        FleetTestSupport.search(main, "شاحنة");

        List<View> trucks = rows(main, R.id.view_asset_list_fragment_recycler_view, 2);
        assertEquals("Truck 102", text(trucks.get(1), R.id.view_asset_item_child_asset_name));
    }

    @Test
    public void aStatusWithoutAssetsShowsTheNoRecordsLayout() throws Exception {
        server = FleetTestSupport.startServer(3600);
        // The stub data is edited before sign-in so the app loads it already changed: every asset
        // whose last status is Inactive becomes Idle.
        for (JsonElement asset : server.data().getAsJsonObject("customers").getAsJsonObject("1").getAsJsonArray("assets")) {
            if (asset.getAsJsonObject().get("AssetLastStatus").getAsString().equals("Inactive")) {
                asset.getAsJsonObject().addProperty("AssetLastStatus", "Idle");
            }
        }
        MainActivity main = FleetTestSupport.mainScreen(USER, PASSWORD);
        FleetTestSupport.openMapScreen(main);
        main.findViewById(R.id.assets_slide_menu_item).performClick();
        rows(main, R.id.view_asset_list_fragment_recycler_view, 7);

        // With no Inactive assets left, that tab shows the no-record layout.
        main.findViewById(R.id.view_asset_list_fragment_inactive_container).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_asset_list_fragment_no_record_layout).getVisibility());
        main.findViewById(R.id.view_asset_list_fragment_idle_container).performClick();
        // Switching to Idle hides the no-record layout again and lists two rows.
        assertEquals(View.GONE, main.findViewById(R.id.view_asset_list_fragment_no_record_layout).getVisibility());
        assertEquals(2, rows(main, R.id.view_asset_list_fragment_recycler_view, 2).size());
    }

    @Test
    public void zonesAreStoredListedByNameAndSearchable() throws Exception {
        MainActivity main = open(R.id.zones_slide_menu_item);

        // Zones come ordered by name, so City Centre is row 0 and Warehouse North is row 1; row
        // 0's department and speed limit are checked too.
        List<View> zones = rows(main, R.id.view_geofences_list_fragment_recycler_view, 2);
        assertEquals("City Centre", text(zones.get(0), R.id.view_geofence_item_name_text_view));
        assertEquals("Operations", text(zones.get(0), R.id.view_geofence_item_department_name_text_view));
        assertEquals("60", text(zones.get(0), R.id.view_geofence_item_speed_text_view));
        assertEquals("Warehouse North", text(zones.get(1), R.id.view_geofence_item_name_text_view));
        // The database count confirms that both zones were stored, using the same by-name query.
        assertEquals(2, AppDatabase.getInstance(main).getGeofenceDao().getAllGeofencesOrderByName().size());

        // Lower-case north still finds Warehouse North, so the zone search ignores case.
        FleetTestSupport.search(main, "north");
        assertEquals("Warehouse North", text(rows(main, R.id.view_geofences_list_fragment_recycler_view, 1).get(0), R.id.view_geofence_item_name_text_view));
    }

    @Test
    public void placesAreStoredListedAndSearchable() throws Exception {
        MainActivity main = open(R.id.places_slide_menu_item);

        List<View> places = rows(main, R.id.view_placemarker_list_fragment_recycler_view, 2);
        assertEquals("Main Depot", text(places.get(0), R.id.view_placemarker_item_name_text_view));
        assertEquals("Logistics", text(places.get(0), R.id.view_placemarker_item_department_name_text_view));
        // Places can reach the database after the list shows them, so their stored count is waited
        // for.
        FleetTestSupport.waitFor("the stored places", () -> AppDatabase.getInstance(main).getPlaceMarkerDao().getAll().size() == 2);

        // Lower-case fuel finds Fuel Station, so the place search ignores case as well.
        FleetTestSupport.search(main, "fuel");
        assertEquals("Fuel Station", text(rows(main, R.id.view_placemarker_list_fragment_recycler_view, 1).get(0), R.id.view_placemarker_item_name_text_view));
    }

    @Test
    public void aUserWithoutAssetsZonesPlacesOrMessagesSeesTheEmptyText() throws Exception {
        server = FleetTestSupport.startServer(3600);
        // Removing index 0 of the second customer's assets is what leaves this user with none, as
        // the test name requires.
        server.data().getAsJsonObject("customers").getAsJsonObject("2").getAsJsonArray("assets").remove(0);
        // Signs in with the second customer's credentials instead of USER and PASSWORD.
        MainActivity main = FleetTestSupport.mainScreen("omar", "depot-7");

        main.findViewById(R.id.assets_slide_menu_item).performClick();
        FleetTestSupport.waitFor("the assets screen", () -> FleetTestSupport.shown(main, R.id.view_asset_list_fragment_recycler_view));
        FleetTestSupport.search(main, "truck"); // no list yet to filter

        main.findViewById(R.id.zones_slide_menu_item).performClick();
        // Each list's empty-state view is awaited in turn as its drawer item is tapped.
        FleetTestSupport.waitFor("the zones' empty text", () -> FleetTestSupport.shown(main, R.id.view_geofences_list_fragment_empty_text_view));
        main.findViewById(R.id.places_slide_menu_item).performClick();
        FleetTestSupport.waitFor("the places' empty text", () -> FleetTestSupport.shown(main, R.id.view_placemarker_list_fragment_empty_text_view));
        main.findViewById(R.id.notifications_slide_menu_item).performClick();
        FleetTestSupport.waitFor("the messages' empty container", () -> FleetTestSupport.shown(main, R.id.view_message_fragment_empty_list_container));
    }
}
