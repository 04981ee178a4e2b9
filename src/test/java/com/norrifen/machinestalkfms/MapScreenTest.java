package com.norrifen.machinestalkfms;

import static com.norrifen.machinestalkfms.FleetTestSupport.PASSWORD;
import static com.norrifen.machinestalkfms.FleetTestSupport.USER;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.norrifen.machinestalkfms.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.FleetServer;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

    private FleetServer server;

    @After
    public void stopServer() throws Exception {
        server.stop();
        FleetTestSupport.closeDatabase();
    }

    @Test
    public void theMapScreenDrawsTheMovingAssetsFirst() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server = FleetTestSupport.startServer(3600);
        MainActivity main = FleetTestSupport.start(FleetTestSupport.signIn(FleetTestSupport.openLogin(), USER, PASSWORD));
        Fragment mapScreen = main.getSupportFragmentManager().findFragmentById(R.id.flContent);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) mapScreen.getChildFragmentManager().findFragmentById(R.id.view_map)).getMapAsync(m -> map[0] = m);

        FleetTestSupport.waitFor("the moving assets' markers", () -> map[0] != null && map[0].getMarkers().size() == 2);

        for (Marker marker : map[0].getMarkers()) {
            assertEquals(R.drawable.pin_moving, marker.getIcon().getResourceId());
        }
    }
}
