/*
 * Shows a single asset, a single geofence polygon or a single place mark on a Google Map, picked
 * by which parcelable extra the launching intent carries. initView reads the saved map type and
 * traffic choices, loads every stored asset from the database and sorts them into per-status
 * lists, then asks the map fragment for its map. When the map arrives, onMapReady applies those
 * settings, requests location permission and draws the item for the current mode. In geofence and
 * place-mark modes a menu item toggles markers for all stored assets. The floating buttons switch
 * satellite and traffic views and save each choice back to preferences.
 */
package com.norrifen.machinestalkfms.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.norrifen.machinestalkfms.FMSAppPreference;
import com.norrifen.machinestalkfms.FMSApplication;
import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.components.AssetMarkerWindowInfoView;
import com.norrifen.machinestalkfms.components.FabLayoutView;
import com.norrifen.machinestalkfms.constant.BaseConstant;
import com.norrifen.machinestalkfms.database.AppDatabase;
import com.norrifen.machinestalkfms.models.AssetEntity;
import com.norrifen.machinestalkfms.models.GeofenceEntity;
import com.norrifen.machinestalkfms.models.PlaceMarkerEntity;
import com.norrifen.machinestalkfms.util.BitmapUtil;
import com.norrifen.machinestalkfms.util.MapUtil;
import com.norrifen.machinestalkfms.util.RxPermissionUtil;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * class used to display an asset, a geo fence or a place mark on map
 *
 */
public class MapActivity extends BaseActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, FabLayoutView.OnFloatingButtonClickListener {

    /**
     * Set in initResolver, these values pick the toolbar title, whether the first menu item is
     * visible, and what onMapReady draws.
     */
    private static final int MODE_ASSET = 0;
    private static final int MODE_GEO_FENCES = 1;
    private static final int MODE_PLACE_MARKS = 2;

    private SupportMapFragment mMapView;
    private AssetEntity mAssetEntity;
    private GeofenceEntity mGeoFenceEntity;
    private PlaceMarkerEntity mPlaceMarkerEntity;
    /**
     * Installed as the map's info window adapter in initGooglePlayServices, so every info window
     * opened on this map is rendered by it.
     */
    private AssetMarkerWindowInfoView mAssetMarkerWindowInfoView;
    /**
     * Stays null until onMapReady, so any code that can run earlier must check it, as the
     * satellite and traffic handlers do.
     */
    private GoogleMap mGoogleMap;

    private GoogleApiClient mGoogleApiClient;

    private FabLayoutView mFabLayoutView;
    /**
     * Stays at MODE_ASSET when the intent carries none of the three known extras.
     */
    private int mMode = MODE_ASSET;
    /**
     * Loaded from preferences in initView and written back by onSatelliteClick and onTrafficClick,
     * so the choice carries over to the next opening.
     */
    private int mGoogleMapType = GoogleMap.MAP_TYPE_NORMAL;
    private boolean mGoogleMapTrafficSelected = false;

    // hold all assets inside app
    private List<AssetEntity> mAllAssetList = new ArrayList<>();
    /**
     * These lists are filled by divideAssetsList and hold only assets that have a map position;
     * drawAssets draws each list with its own pin icon.
     */
    private List<AssetEntity> mActiveAssetsList = new ArrayList<>();
    private List<AssetEntity> mIdleAssetsList = new ArrayList<>();
    private List<AssetEntity> mStoppedAssetsList = new ArrayList<>();
    private List<AssetEntity> mNotCommunicatingAssetsList = new ArrayList<>();
    private List<AssetEntity> mInactiveAssetsList = new ArrayList<>();

    // hold markers of the drawn assets
    private List<Marker> mAssetsMarkersList = new ArrayList<>();

    /**
     * True while the all-asset markers from drawAssets are on the map; flipped on each tap of the
     * show-assets menu item.
     */
    private boolean showingAssets = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getView() {
        return R.layout.view_map_activity;
    }

    /**
     * The three keys are checked in a fixed order, and each one present overwrites mMode. If an
     * intent carries both an asset and a place mark, both entities are stored but mMode ends as
     * MODE_PLACE_MARKS.
     */
    @Override
    public void initResolver(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {

            if (bundle.containsKey("MapAssetEntity")) {
                // asset to display
                mAssetEntity = bundle.getParcelable("MapAssetEntity");
                mMode = MODE_ASSET;
                Logger.i("asset navigate to map : MODE_ASSET ");
            }

            if (bundle.containsKey("MapGeoFencesEntity")) {
                // geo fence to display
                mGeoFenceEntity = bundle.getParcelable("MapGeoFencesEntity");
                mMode = MODE_GEO_FENCES;
                Logger.i("display geo fence position : MODE_GEO_FENCES");
            }
            if (bundle.containsKey("MapPlaceMarksEntity")) {
                // place mark to display
                mPlaceMarkerEntity = bundle.getParcelable("MapPlaceMarksEntity");
                mMode = MODE_PLACE_MARKS;
                Logger.i("display place mark position : MODE_PLACE_MARKS");
            }
        }
    }


    @Override
    public void initView() {
        // mToolbar is not declared in this class, so it comes from BaseActivity; initToolbar and
        // initEvent rely on it being set here.
        mToolbar = findViewById(R.id.view_map_activity_toolbar);
        mAssetMarkerWindowInfoView = new AssetMarkerWindowInfoView(MapActivity.this);

        // hide bottom layout that contains asset name
        mAssetMarkerWindowInfoView.setAssetNameContainerVisibility(View.GONE);

        mFabLayoutView = findViewById(R.id.view_map_activity_floating_actions);
        mFabLayoutView.setOnFloatingButtonClickListener(this);

        /**
         * get google map type and traffic from preference
         */
        mGoogleMapType = FMSAppPreference.getInstance(this).getInteger("googleMapType", GoogleMap.MAP_TYPE_NORMAL);
        mGoogleMapTrafficSelected = FMSAppPreference.getInstance(this).getBoolean("displayTraffic", false);

        // The database is read on the calling thread, and the result replaces the empty list from
        // the field initializer; a null or empty result leaves every status list empty.
        mAllAssetList = AppDatabase.getInstance(this).getAssetDao().getAllAssets();
        if (mAllAssetList != null && mAllAssetList.size() > 0) {
            Logger.i("get all assets from data base");
            divideAssetsList();
        }

        // Preferences are read above before these calls, so the buttons show the saved state and
        // the map later gets the same type and traffic values.
        initFab();
        initToolbar();
        initializeMap();
    }

    @Override
    public void initEvent() {
        // The toolbar's navigation icon closes this screen.
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * initialize floating action
     */
    private void initFab() {
        // Any saved type other than MAP_TYPE_NORMAL marks the satellite button as selected, for
        // example a stored MAP_TYPE_SATELLITE.
        mFabLayoutView.setSelectedSatellite(mGoogleMapType != GoogleMap.MAP_TYPE_NORMAL);
        mFabLayoutView.setSelectedTraffic(mGoogleMapTrafficSelected);
    }

    /**
     * configure toolbar to change title depend on value of {@link #mMode}
     */
    private void initToolbar() {
        // In asset mode the title is the asset name, using the Arabic name when the app language
        // is "ar".
        if (mMode == MODE_ASSET) {
            if ("ar".equals(FMSApplication.getInstance().getLanguage())) {
                mToolbar.setTitle(mAssetEntity.getAssetNameAr());
            } else {
                mToolbar.setTitle(mAssetEntity.getAssetName());
            }
        }

        if (mMode == MODE_GEO_FENCES) {
            mToolbar.setTitle(getResources().getString(R.string.map_activity_zone_title));
        }

        if (mMode == MODE_PLACE_MARKS) {
            mToolbar.setTitle(getResources().getString(R.string.map_activity_place_marks_title));
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this add items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.map_main, menu);
        // In asset mode the first item of the map_main menu is hidden, because only one asset is
        // shown on this screen.
        if (mMode == MODE_ASSET) {
            menu.getItem(0).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // If the item is reached in asset mode it is hidden and nothing is drawn. Otherwise
            // the first tap draws all assets and switches the icon to assets_off, the next tap
            // removes the markers and restores assets_on, and showingAssets flips after each tap.
            case R.id.action_show_assets:
                if (mMode == MODE_ASSET) {
                    item.setVisible(false);
                    return true;
                }
                if (!showingAssets) {
                    item.setIcon(ContextCompat.getDrawable(MapActivity.this, R.drawable.assets_off));
                    drawAssets();
                } else {
                    item.setIcon(ContextCompat.getDrawable(MapActivity.this, R.drawable.assets_on));
                    removeAllAssetMarkersFromMap();
                }

                showingAssets = !showingAssets;
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * initialize map fragment
     */
    private void initializeMap() {
        // If the layout has no map fragment under this id, getMapAsync is never called, onMapReady
        // never runs and nothing is drawn.
        mMapView = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.view_map_information);
        if (mMapView != null) {
            Logger.i("map View not null ");
            mMapView.getMapAsync(this);
        }

    }

    /**
     * init google map to see location and draw it
     */
    public void initGooglePlayServices() {
        Logger.i("init google play services");
        // The adapter has to be in place before any marker calls showInfoWindow in the draw
        // methods that run after this.
        mGoogleMap.setInfoWindowAdapter(mAssetMarkerWindowInfoView);

        mGoogleMap.setMapType(mGoogleMapType);
        mGoogleMap.setTrafficEnabled(mGoogleMapTrafficSelected);

        /**
         * incase of location
         */
        RxPermissions rxPermissions = new RxPermissions(this);
        // Location setup happens only when ACCESS_FINE_LOCATION is granted: it builds and connects
        // the API client and turns on the blue my-location dot while hiding the built-in button.
        // On denial the map still works, just without the device location.
        RxPermissionUtil.getInstance().checkRxPermission(rxPermissions,
                Manifest.permission.ACCESS_FINE_LOCATION, new RxPermissionUtil.onPermissionListener() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onPermissionAllowed() {
                        Logger.i("permission location allowed");
                        buildGoogleApiClient();
                        // Enable MyLocation Layer of Google Map
                        mGoogleMap.setMyLocationEnabled(true);
                        // Enable/Disable MyLocation Button
                        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
                    }

                    @Override
                    public void onPermissionDenied() {
                        Logger.i("permission location denied");
                    }
                });
    }

    /**
     * initialize google api client to get device current location
     */
    private synchronized void buildGoogleApiClient() {
        // Each call builds and connects a new client, released in onDestroy; the callbacks in this
        // class do nothing with the connection or with location updates.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // The connection result goes to the onConnected and onConnectionFailed callbacks below.
        mGoogleApiClient.connect();
    }

    /**
     * These four callbacks are required by the implemented interfaces; their bodies are empty, so
     * connection and location events have no effect.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStop() {
        Logger.i("Map dialog fragment :onStop");
        super.onStop();
    }

    @Override
    public void onPause() {
        Logger.i("Map dialog fragment :onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.i("Map dialog fragment :onResume");
        super.onResume();
    }


    @Override
    public void onDestroy() {
        Logger.i("Map dialog fragment :onDestroy");
        super.onDestroy();
        // The client exists only if location permission was granted, which is why it is
        // null-checked.
        if (mGoogleApiClient != null) mGoogleApiClient.disconnect();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        initGooglePlayServices();
        // A listener that returns true consumes the tap, so untagged markers get no default
        // reaction. Every marker this class creates carries a tag, so those return false and the
        // map does its default: it centers on the marker and opens its info window through the
        // adapter.
        mGoogleMap.setOnMarkerClickListener(marker -> {
            Logger.i("marker clicked :" + marker.getTitle());
            return marker.getTag() == null;
        });
        // mMode holds exactly one value, so only one of these draw calls runs.
        if (mMode == MODE_ASSET) {
            drawAssetsMarker();
        }
        if (mMode == MODE_GEO_FENCES) {
            drawPolygonGeoFences();
        }

        if (mMode == MODE_PLACE_MARKS) {
            drawPlaceMarks();
        }

    }

    /**
     * in case of asset mode display asset marker
     */
    private void drawAssetsMarker() {
        if (mAssetEntity == null) {
            return;
        }
        // An asset whose status matches none of the five cases keeps the moving pin set here as
        // the default.
        int markerIconRes = R.drawable.pin_moving;
        switch (mAssetEntity.getAssetLastStatus()) {
            case "Moving":
                markerIconRes = R.drawable.pin_moving;
                break;
            case "Idle":
                markerIconRes = R.drawable.pin_idle;
                break;
            case "Stopped":
                markerIconRes = R.drawable.pin_stopped;
                break;
            case "NotCommunicating":
                markerIconRes = R.drawable.pin_notcom;
                break;
            case "Inactive":
                markerIconRes = R.drawable.pin_inactive;
                break;
        }

        Logger.i("marker displaying...");
        LatLng startP = mAssetEntity.getPositionOnMap();

        if (startP != null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(startP);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(markerIconRes));
            Marker marker = mGoogleMap.addMarker(markerOptions);
            marker.setTag(mAssetEntity);
            // The info window opens right away, so the screen starts with the asset details
            // visible.
            marker.showInfoWindow();

            // Zoom 17 is street level. With no position, the camera falls back to the constant
            // location at zoom 5, and no marker is added.
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startP, 17.0f));

        } else {
            Logger.i("no position to displayed");
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(BaseConstant.RIYADH_LAT_LNG, 5.0f));
        }
    }

    /**
     * display polygon of the selected geo fence on map
     */
    @SuppressLint("StaticFieldLeak")
    private void drawPolygonGeoFences() {
        // Points are copied into PolygonOptions in doInBackground, off the main thread. All map
        // calls happen in onPostExecute, which runs on the main thread as map objects require.
        new AsyncTask<Void, Void, PolygonOptions>() {

            // This field is written in doInBackground and read in onPostExecute; it is the way the
            // raw points reach the center and zoom calculations.
            List<LatLng> latLngList;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected PolygonOptions doInBackground(Void... voids) {
                PolygonOptions rectOptions = new PolygonOptions();

                try {
                    // Any exception while reading the points leaves an empty list, so
                    // onPostExecute returns and the map stays at its default camera.
                    latLngList = mGeoFenceEntity.getPointsPolygon();
                    if (latLngList != null && latLngList.size() > 0) {
                        for (int i = 0; i < latLngList.size(); i++) {
                            rectOptions.add(new LatLng(latLngList.get(i).latitude,
                                    latLngList.get(i).longitude));
                        }
                    }
                } catch (Exception e) {
                    latLngList = new ArrayList<>();
                }

                return rectOptions;
            }

            @Override
            protected void onPostExecute(PolygonOptions polygonOptions) {
                // With no points nothing is drawn, so a geofence with an empty polygon shows a
                // bare map.
                if (latLngList == null || latLngList.size() == 0 || polygonOptions == null) {
                    return;
                }

                // add invisible marker on polygon center
                LatLng latLngCenter = MapUtil.getPolygonCenterPoint(latLngList);
                // A marker at the polygon center carries the geofence as its tag, so the info
                // window adapter can show the geofence details. Alpha 0 hides the pin, and the
                // anchor (0.5, 1.0), the bottom center of the icon, places the window right above
                // the center point instead of above a pin.
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLngCenter);

                Marker marker = mGoogleMap.addMarker(markerOptions);
                marker.setTag(mGeoFenceEntity);
                marker.showInfoWindow();
                // hide marker
                marker.setAlpha(0.0f);
                marker.setInfoWindowAnchor(0.5f, 1.0f);

                // add polygon on map
                polygonOptions.strokeColor(getResources().getColor(R.color.color_zone_map));
                polygonOptions.strokeWidth(3);
                // Alpha 20 out of 255 gives a faint, mostly see-through dark green fill, so the
                // map under the zone stays readable.
                polygonOptions.fillColor(Color.argb(20, 0, 70, 0));
                Polygon polygon = mGoogleMap.addPolygon(polygonOptions);
                // Without setClickable(true) the polygon click listener set below would never
                // fire.
                polygon.setClickable(true);

                // zoom to geo fence
                zoomToZone(latLngList);

                // Tapping anywhere inside the zone reopens the hidden marker's info window. The
                // listener belongs to the map, so a later call would replace it.
                mGoogleMap.setOnPolygonClickListener(polygon1 -> {
                    marker.showInfoWindow();
                });
            }
        }.execute();

    }

    /**
     * zoom to geo fence
     *
     * @param polygonPoints list of geo fence points
     */
    private void zoomToZone(List<LatLng> polygonPoints) {
        // Returns without moving the camera when the map is not ready or there are no points.
        if (null == mGoogleMap || polygonPoints == null || polygonPoints.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : polygonPoints) {
            builder.include(point);
        }

        LatLngBounds bounds = builder.build();
        // The first move fits every point with 200 px padding. The second zooms out two more
        // levels for context: if the bounds fit at zoom 14, the camera ends at 12.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
        mGoogleMap.moveCamera(CameraUpdateFactory.zoomTo(mGoogleMap.getCameraPosition().zoom - 2));
    }

    /**
     * display place mark on map
     */
    private void drawPlaceMarks() {
        // A null place mark leaves the map empty at its default camera. Otherwise the pin comes
        // from a bitmap via BitmapUtil rather than fromResource, and zoom 10 is about city level.
        if (mPlaceMarkerEntity != null) {
            LatLng latLng = new LatLng(mPlaceMarkerEntity.getLatitude(), mPlaceMarkerEntity.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.getBitmap(this, R.drawable.ic_place_marks_pin)));
            Marker marker = mGoogleMap.addMarker(markerOptions);
            marker.setTag(mPlaceMarkerEntity);
            marker.showInfoWindow();
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10.0f));
        }
    }

    /**
     * The zones button has no effect on this screen.
     */
    @Override
    public void onZonesClick() {

    }

    @Override
    public void onSatelliteClick() {
        Logger.i("satellite button pressed");

        // Normal switches to satellite. Any other type, such as a saved hybrid value, switches
        // back to normal.
        if (mGoogleMapType == GoogleMap.MAP_TYPE_NORMAL) {
            mGoogleMapType = GoogleMap.MAP_TYPE_SATELLITE;
            mFabLayoutView.setSelectedSatellite(true);
        } else {
            mGoogleMapType = GoogleMap.MAP_TYPE_NORMAL;
            mFabLayoutView.setSelectedSatellite(false);
        }
        // Before the map is ready, initGooglePlayServices applies the choice.
        if (mGoogleMap != null) mGoogleMap.setMapType(mGoogleMapType);
        FMSAppPreference.getInstance(this).putInteger("googleMapType", mGoogleMapType);
    }

    @Override
    public void onTrafficClick() {
        Logger.i("traffic button pressed");
        // The flag flips first, so the button, the map and the saved preference all get the same
        // new value.
        mGoogleMapTrafficSelected = !mGoogleMapTrafficSelected;
        mFabLayoutView.setSelectedTraffic(mGoogleMapTrafficSelected);

        if (mGoogleMap != null) mGoogleMap.setTrafficEnabled(mGoogleMapTrafficSelected);

        FMSAppPreference.getInstance(this).putBoolean("displayTraffic", mGoogleMapTrafficSelected);
    }


    /**
     * The five lists are rebuilt each call, so old entries never carry over. Null entries,
     * statuses outside the five cases and assets without a map position are dropped: an "Idle"
     * asset with a null position lands in no list.
     */
    private void divideAssetsList() {
        mActiveAssetsList = new ArrayList<>();
        mIdleAssetsList = new ArrayList<>();
        mStoppedAssetsList = new ArrayList<>();
        mNotCommunicatingAssetsList = new ArrayList<>();
        mInactiveAssetsList = new ArrayList<>();


        if (mAllAssetList == null || mAllAssetList.size() <= 0) {
            return;
        }

        for (AssetEntity assetEntity : mAllAssetList) {
            if (assetEntity == null) {
                continue;
            }
            switch (assetEntity.getAssetLastStatus()) {
                // active asset
                case "Moving":
                    if (assetEntity.getPositionOnMap() != null) {
                        mActiveAssetsList.add(assetEntity);
                    }
                    break;
                case "Idle":
                    if (assetEntity.getPositionOnMap() != null) {
                        mIdleAssetsList.add(assetEntity);
                    }
                    break;
                case "Stopped":
                    if (assetEntity.getPositionOnMap() != null) {
                        mStoppedAssetsList.add(assetEntity);
                    }
                    break;
                case "NotCommunicating":
                    if (assetEntity.getPositionOnMap() != null) {
                        mNotCommunicatingAssetsList.add(assetEntity);
                    }
                    break;
                case "Inactive":
                    if (assetEntity.getPositionOnMap() != null) {
                        mInactiveAssetsList.add(assetEntity);
                    }
                    break;
            }
        }

    }

    /**
     * draw assets on map depend on their status
     */
    private void drawAssets() {
        // Markers drawn earlier are cleared first, so calling this again does not stack duplicate
        // markers.
        removeAllAssetMarkersFromMap();

        if (mActiveAssetsList != null && mActiveAssetsList.size() > 0) {
            drawAssetsMarkers(mActiveAssetsList, R.drawable.pin_moving);
        } else {
            Logger.e("no active asset exist to display");
        }

        if (mIdleAssetsList != null && mIdleAssetsList.size() > 0) {
            drawAssetsMarkers(mIdleAssetsList, R.drawable.pin_idle);
        } else {
            Logger.e("no idle asset exist to display");
        }

        if (mStoppedAssetsList != null && mStoppedAssetsList.size() > 0) {
            drawAssetsMarkers(mStoppedAssetsList, R.drawable.pin_stopped);
        } else {
            Logger.e("no stopped asset exist to display");
        }

        if (mNotCommunicatingAssetsList != null && mNotCommunicatingAssetsList.size() > 0) {
            drawAssetsMarkers(mNotCommunicatingAssetsList, R.drawable.pin_notcom);
        } else {
            Logger.e("no notCommunicated asset exist to display");
        }


        if (mInactiveAssetsList != null && mInactiveAssetsList.size() > 0) {
            drawAssetsMarkers(mInactiveAssetsList, R.drawable.pin_inactive);
        } else {
            Logger.e("no inactive asset exist to display");
        }
    }

    /**
     * draw all assets markers on map
     *
     * @param assetsList list of assets to draw
     * @param markerId   marker icon resource to draw on map
     */
    private void drawAssetsMarkers(List<AssetEntity> assetsList, int markerId) {
        // An exception partway through a list is only logged. Markers added before it stay on the
        // map and stay tracked in mAssetsMarkersList.
        try {
            if (assetsList != null && assetsList.size() > 0) {
                for (int i = 0; i < assetsList.size(); i++) {
                    LatLng startP = assetsList.get(i).getPositionOnMap();
                    if (startP != null) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(startP);
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(markerId));
                        Marker marker = mGoogleMap.addMarker(markerOptions);
                        marker.setTag(assetsList.get(i));
                        // Tracking each marker lets removeAllAssetMarkersFromMap remove exactly
                        // the markers this method added.
                        mAssetsMarkersList.add(marker);
                    }
                }
            }
        } catch (Exception e) {
            Logger.i("error when draw assets on map :" + e.getMessage());
        }


    }


    /**
     * remove all markers that drawn on map
     */
    private void removeAllAssetMarkersFromMap() {
        // Each tracked marker is removed from the map, then the list is cleared so the next
        // drawAssets starts from empty.
        if (mAssetsMarkersList.size() > 0) {
            for (int i = 0; i < mAssetsMarkersList.size(); i++) {
                mAssetsMarkersList.get(i).remove();
            }
            mAssetsMarkersList.clear();
        }
    }


}
