/*
 * Robolectric tests for the main screen's navigation drawer, each run against the in-process fleet
 * server after a real sign-in through the login screen. They check that menu items swap the
 * content-frame fragment and highlight only themselves. They check that the toolbar button and the
 * back key open and close the drawer, then walk back to the map before leaving. They check that
 * the information items open a web screen with the expected title and page. The teardown stops the
 * server and closes the shared database so that the next test starts fresh.
 */
package com.norrifen.machinestalkfms;

import static com.norrifen.machinestalkfms.FleetTestSupport.PASSWORD;
import static com.norrifen.machinestalkfms.FleetTestSupport.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrifen.machinestalkfms.database.AppDatabase;
import com.norrifen.machinestalkfms.ui.activities.MainActivity;
import com.norrifen.machinestalkfms.ui.activities.WebViewActivity;
import com.norrifen.machinestalkfms.ui.fragment.AssetsFragment;
import com.norrifen.machinestalkfms.ui.fragment.GeoFencesFragment;
import com.norrifen.machinestalkfms.ui.fragment.MapFragment;
import com.norrifen.machinestalkfms.ui.fragment.NotificationFragment;
import com.norrifen.machinestalkfms.ui.fragment.PlaceMarkersFragment;
import com.norrifen.machinestalkfms.ui.fragment.SettingFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FleetServer;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Set by signIn, so every test must call signIn first; the teardown stops this server
     * unconditionally.
     */
    private FleetServer server;

    @After
    public void stopServer() throws Exception {
        server.stop();
        FleetTestSupport.closeDatabase();
    }

    private MainActivity signIn() throws Exception {
        server = FleetTestSupport.startServer(3600);
        return FleetTestSupport.mainScreen(USER, PASSWORD);
    }

    @Test
    public void theNotificationsItemListsTheUsersMessages() throws Exception {
        MainActivity main = signIn();

        main.findViewById(R.id.notifications_slide_menu_item).performClick();

        // Messages arrive over the network on other threads, so the test polls until the local
        // database holds the two stored messages before checking the screen.
        FleetTestSupport.waitFor("the messages", () -> AppDatabase.getInstance(main).getMessageDao().getAll().size() == 2);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof NotificationFragment);
        assertTrue(main.findViewById(R.id.notifications_slide_menu_item).isSelected());
        assertFalse(main.findViewById(R.id.map_slide_menu_item).isSelected());
        RecyclerView list = main.findViewById(R.id.view_message_fragment_recycler_view);
        // The adapter is filled after the database, so the rows get their own wait.
        FleetTestSupport.waitFor("the rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Measuring and laying out at 320 by 800 makes the list create its row views, so
        // getChildAt(0) has a row to read.
        list.measure(0, 0);
        list.layout(0, 0, 320, 800);
        assertEquals("Geofence alert", ((TextView) list.getChildAt(0).findViewById(R.id.view_message_item_title)).getText().toString());
    }

    @Test
    public void eachItemOpensItsScreenAndHighlightsItself() throws Exception {
        MainActivity main = signIn();
        // The map item comes last so the loop ends on the start screen; screens must stay
        // index-aligned with items.
        int[] items = {R.id.assets_slide_menu_item, R.id.zones_slide_menu_item, R.id.places_slide_menu_item,
                R.id.settings_slide_menu_item, R.id.map_slide_menu_item};
        Class<?>[] screens = {AssetsFragment.class, GeoFencesFragment.class, PlaceMarkersFragment.class,
                SettingFragment.class, MapFragment.class};

        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            // Runs the fragment transaction that the click posted to the main looper, before the
            // content frame is checked.
            ShadowLooper.idleMainLooper();
            assertTrue(screens[i].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.flContent)));
            for (int item : items) {
                // After each click exactly one item is selected: the one just clicked.
                assertEquals(item == items[i], main.findViewById(item).isSelected());
            }
        }
    }

    /** Moves the drawer's slide on by one frame, as drawing the screen does. */
    private static DrawerLayout frame(DrawerLayout drawer) {
        // The drawer slides by a scroller that only advances on computeScroll. Calling it inside
        // each waitFor poll steps the animation until isDrawerOpen flips.
        drawer.computeScroll();
        return drawer;
    }

    /** The toolbar's navigation button, its only image button. */
    private static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        // Fails the test outright rather than returning null.
        throw new AssertionError("no navigation button");
    }

    @Test
    public void theNavigationButtonTogglesTheDrawerAndBackClosesItThenWalksBackAndLeaves() throws Exception {
        MainActivity main = signIn();
        DrawerLayout drawer = main.findViewById(R.id.view_main_drawer_layout);
        View navigation = navigationButton(main.findViewById(R.id.view_main_toolbar));

        navigation.performClick();
        FleetTestSupport.waitFor("the drawer to open", () -> frame(drawer).isDrawerOpen(GravityCompat.START));
        navigation.performClick();
        FleetTestSupport.waitFor("the drawer to close", () -> !frame(drawer).isDrawerOpen(GravityCompat.START));

        main.findViewById(R.id.assets_slide_menu_item).performClick();
        ShadowLooper.idleMainLooper();
        navigation.performClick();
        FleetTestSupport.waitFor("the drawer to open", () -> frame(drawer).isDrawerOpen(GravityCompat.START));
        // Back with the drawer open only closes the drawer, so the Assets screen stays.
        main.onBackPressed();
        FleetTestSupport.waitFor("the drawer to close", () -> !frame(drawer).isDrawerOpen(GravityCompat.START));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof AssetsFragment);

        // The second back returns from Assets to the map and highlights the map item again; a
        // third back on the map finishes the activity.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof MapFragment);
        assertTrue(main.findViewById(R.id.map_slide_menu_item).isSelected());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theAboutPrivacyAndTermsPagesLoadTheirAddressesAndTheBackArrowClosesThem() throws Exception {
        MainActivity main = signIn();
        int[] items = {R.id.about_slide_menu_item, R.id.privacy_slide_menu_item, R.id.terms_slide_menu_item};
        int[] titles = {R.string.navigation_drawer_about_title, R.string.navigation_drawer_privacy_title, R.string.navigation_drawer_terms_title};
        // Aligned by index with items and titles.
        String[] addresses = {"https://fleet-portal.example", "https://goo.gl/JGfHqc", "https://goo.gl/zKzrWc"};

        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            // started skips any intent that is not for WebViewActivity, such as a permission
            // request, and start builds the activity from the matching intent.
            WebViewActivity web = FleetTestSupport.start(FleetTestSupport.started(main, WebViewActivity.class));
            assertEquals(web.getString(titles[i]), web.getSupportActionBar().getTitle().toString());
            assertEquals(addresses[i], shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
            // The web toolbar's navigation arrow closes the page by finishing its activity.
            navigationButton(web.findViewById(R.id.view_web_view_toolbar)).performClick();
            assertTrue(web.isFinishing());
        }
    }
}
