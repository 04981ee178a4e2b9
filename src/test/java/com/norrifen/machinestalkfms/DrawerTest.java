package com.norrifen.machinestalkfms;

import static com.norrifen.machinestalkfms.FleetTestSupport.PASSWORD;
import static com.norrifen.machinestalkfms.FleetTestSupport.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrifen.machinestalkfms.database.AppDatabase;
import com.norrifen.machinestalkfms.ui.activities.MainActivity;
import com.norrifen.machinestalkfms.ui.activities.WebViewActivity;
import com.norrifen.machinestalkfms.ui.fragment.NotificationFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.FleetServer;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private FleetServer server;

    @After
    public void stopServer() throws Exception {
        server.stop();
        FleetTestSupport.closeDatabase();
    }

    private MainActivity signIn() throws Exception {
        server = FleetTestSupport.startServer(3600);
        return FleetTestSupport.start(FleetTestSupport.signIn(FleetTestSupport.openLogin(), USER, PASSWORD));
    }

    @Test
    public void theNotificationsItemListsTheUsersMessages() throws Exception {
        MainActivity main = signIn();

        main.findViewById(R.id.notifications_slide_menu_item).performClick();

        FleetTestSupport.waitFor("the messages", () -> AppDatabase.getInstance(main).getMessageDao().getAll().size() == 2);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof NotificationFragment);
        assertTrue(main.findViewById(R.id.notifications_slide_menu_item).isSelected());
        assertFalse(main.findViewById(R.id.map_slide_menu_item).isSelected());
        RecyclerView list = main.findViewById(R.id.view_message_fragment_recycler_view);
        FleetTestSupport.waitFor("the rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 320, 800);
        assertEquals("Geofence alert", ((TextView) list.getChildAt(0).findViewById(R.id.view_message_item_title)).getText().toString());
    }

    @Test
    public void theAboutItemOpensItsPage() throws Exception {
        MainActivity main = signIn();

        main.findViewById(R.id.about_slide_menu_item).performClick();

        Intent page = FleetTestSupport.started(main, WebViewActivity.class);
        assertNotNull(page);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("About", web.getSupportActionBar().getTitle().toString());
        assertEquals("http://fleet-portal.example", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
