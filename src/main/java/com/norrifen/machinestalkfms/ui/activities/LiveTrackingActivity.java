/*
 * Shows one asset's latest position as a status-colored pin on a map and asks for a fresh position
 * every 30 seconds. BaseActivity.onCreate first runs initResolver, which takes the asset from the
 * intent, then initView, which wires the toolbar, the floating buttons, the saved map settings and
 * the async map request, and then initEvent. After that, this onCreate creates the presenter and
 * the timer. Each timer tick asks the presenter for a new position, and the answer returns through
 * getPosition, which stores it and redraws once the map exists. The satellite and traffic buttons
 * update the fields, the map if it is ready, and the preferences, and onDestroy stops the timer
 * and the location client.
 */
package com.norrifen.machinestalkfms.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norrifen.machinestalkfms.FMSAppPreference;
import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.components.FabLayoutView;
import com.norrifen.machinestalkfms.models.AssetEntity;
import com.norrifen.machinestalkfms.ui.presenter.activityPresenter.LiveTrackingPresenter;
import com.norrifen.machinestalkfms.ui.views.activityViews.LiveTrackingView;
import com.norrifen.machinestalkfms.util.RxPermissionUtil;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Timer;
import java.util.TimerTask;

/**
 * LiveTrackingActivity is responsible to show specific tracking vehicle on google map
 * LiveTrackingActivity implements {@link GoogleApiClient.ConnectionCallbacks, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMapLoadedCallback, GoogleMap.OnMarkerClickListener, FabLayoutView.OnFloatingButtonClickListener}
 * which responsible to handle googleApi, moving map actions
 * also implement {@link LiveTrackingView, OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener} to handle the view and retrieving vehicle position
 */

public class LiveTrackingActivity extends BaseActivity implements LiveTrackingView,
        OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleMap.OnMapLoadedCallback,
        GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnMarkerClickListener,
        FabLayoutView.OnFloatingButtonClickListener {

    private SupportMapFragment mMapView;
    /**
     * Stays null until onMapReady, so every use outside the map callbacks checks it first.
     */
    private GoogleMap mGoogleMap;
    private GoogleApiClient mGoogleApiClient;
    private int mGoogleMapType = GoogleMap.MAP_TYPE_NORMAL;
    private boolean mGoogleMapTrafficSelected = false;
    private FabLayoutView mFabLayoutView;
    private boolean isMapLoaded = false;
    /**
     * Holds the asset from the intent at first, then is replaced by each position the presenter
     * returns; the timer reads its id on every tick.
     */
    private AssetEntity mAssetEntity;
    private LiveTrackingPresenter mLiveTrackingPresenter;
    private Timer mLiveTrackingRequestTimer = new Timer();
    private TimerTask mTimerTask;
    /**
     * Found in initView; showProgress and hideProgress toggle this field and do nothing while it
     * is null.
     */
    private View mProgressView;

    /**
     * create timer that requests the vehicle position every 30 seconds
     * inside timer task {@link TimerTask} call presenter {@link LiveTrackingPresenter#getNewPosition(String)} to retrieve vehicle status
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs initResolver, initView and initEvent before the presenter below
        // exists, so none of those steps may use mLiveTrackingPresenter.
        super.onCreate(savedInstanceState);

        mLiveTrackingPresenter = new LiveTrackingPresenter(this, this);
        mLiveTrackingRequestTimer = new Timer();
        // TimerTask.run executes on the timer's background thread, so the request is posted to the
        // UI thread before the presenter is called.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        mLiveTrackingPresenter.getNewPosition(mAssetEntity.getId());
                    }
                });
            }
        };
        // A delay of 0 with a period of 30000 ms sends the first request at once, then at 30 s, 60
        // s and so on, until onDestroy cancels it.
        mLiveTrackingRequestTimer.scheduleAtFixedRate(mTimerTask, 0, 30000);
    }

    /**
     * retrieve vehicle orientation from intent came from another activity
     *
     * @param intent intent passed from any fragments to another
     */
    @Override
    public void initResolver(Intent intent) {
        // getExtras can be null when the intent carries no extras; mAssetEntity is then left
        // unset.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("LiveTrackingMap")) {
                mAssetEntity = getIntent().getParcelableExtra("LiveTrackingMap");
            }
        }
    }

    /**
     * initialize views
     * initialize toolbar  {@link LiveTrackingActivity#mToolbar}
     * initialize progress view {@link LiveTrackingActivity#mProgressView}
     * initialize google map fragment {@link LiveTrackingActivity#initializeMap()}
     * initialize other views {@link LiveTrackingActivity#mGoogleMapType} , {@link LiveTrackingActivity#mGoogleMapTrafficSelected} , {@link LiveTrackingActivity#mFabLayoutView}
     */
    @Override
    public void initView() {
        mToolbar = findViewById(R.id.view_tracking_toolbar);
        mProgressView = findViewById(R.id.view_tracking_progress_bar);
        mToolbar.setTitle(getResources().getString(R.string.live_tracking_screen_title));
        ((TextView) mToolbar.getChildAt(0)).setTypeface(Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/NorrifenSans-Bold.otf"));

        // The base class's prepareActionBar repeats this call right after initView, and that call
        // also turns on the up arrow.
        setSupportActionBar(mToolbar);
        mFabLayoutView = findViewById(R.id.view_map_floating_actions);
        // The map arrives later through onMapReady; if the layout has no map fragment, getMapAsync
        // is never called and mGoogleMap stays null.
        initializeMap();
        // These saved values drive both the button states in initFab and, through
        // initGooglePlayServices, the map itself.
        mGoogleMapType = FMSAppPreference.getInstance(this).getInteger("googleMapType", GoogleMap.MAP_TYPE_NORMAL);
        mGoogleMapTrafficSelected = FMSAppPreference.getInstance(this).getBoolean("displayTraffic", false);
        initFab();
    }

    /**
     * initialize buttons columns in right side in Map Layout {@link FabLayoutView}
     */
    private void initFab() {
        // Any stored type other than MAP_TYPE_NORMAL marks the satellite button as selected, for
        // example MAP_TYPE_SATELLITE.
        mFabLayoutView.setSelectedSatellite(mGoogleMapType != GoogleMap.MAP_TYPE_NORMAL);
        mFabLayoutView.setSelectedTraffic(mGoogleMapTrafficSelected);
        mFabLayoutView.setOnFloatingButtonClickListener(this);
    }

    /**
     * add setOnclickListener for toolbar to navigate back
     */
    @Override
    public void initEvent() {
        // The navigation icon both goes back and finishes this screen.
        mToolbar.setNavigationOnClickListener(view -> {//lambda expression
            onBackPressed();
            finish();
        });
    }

    /**
     * initialize google maps
     */
    private void initializeMap() {
        mMapView = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.view_map_fragment);

        if (mMapView != null) {
            Logger.i("map View not null ");
            mMapView.getMapAsync(this);
        }
    }

    /**
     * check map location permission if allowed initialize google map
     */
    public void initGooglePlayServices() {
        Logger.i("init google play services");
        // Map type and traffic are applied before the permission request, so they take effect even
        // when location access is denied or the request throws.
        mGoogleMap.setMapType(mGoogleMapType);
        mGoogleMap.setTrafficEnabled(mGoogleMapTrafficSelected);
        try{
            RxPermissions rxPermissions = new RxPermissions(this);
            // Only when fine location is granted are the location client built and the my-location
            // layer enabled; a denial does nothing, and exceptions are only logged.
            RxPermissionUtil.getInstance().checkRxPermission(rxPermissions, Manifest.permission.ACCESS_FINE_LOCATION, new RxPermissionUtil.onPermissionListener() {
                @Override
                @SuppressLint("MissingPermission")
                public void onPermissionAllowed() {
                    Logger.i("permission location allowed");
                    buildGoogleApiClient();
                    initGoogleMap();
                }

                @Override
                public void onPermissionDenied() {

                }
            });
        }catch (Exception e){
            Logger.w("error init google map :"+e.getMessage());
        }

    }

    /**
     * build google Api client
     */
    private synchronized void buildGoogleApiClient() {
        // Registers this activity for connection callbacks and connects at once; onDestroy
        // disconnects it, and only when it was built.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        mGoogleApiClient.connect();
    }

    /**
     * initialize google map
     */
    @SuppressLint("MissingPermission")
    private void initGoogleMap() {
        // Needs the fine location permission, which is why it is called only from
        // onPermissionAllowed.
        mGoogleMap.setMyLocationEnabled(true);
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Registering here means onMapLoaded, and with it isMapLoaded, is reached only after
        // permission is granted.
        mGoogleMap.setOnMapLoadedCallback(this);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
    }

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
    public int getView() {
        return R.layout.layout_live_tracking;
    }

    @Override
    public void showProgress() {
        // Guards against calls that arrive before initView has found the progress bar.
        if(mProgressView == null){
            return;
        }
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if(mProgressView == null){
            return;
        }
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String errorMessage) {

    }



    @Override
    public void getPosition(AssetEntity assetPosition) {
        // Before the map is ready the newest position is kept, and onMapReady draws it.
        mAssetEntity = assetPosition;
        // Before the map exists, only the stored asset changes; onMapReady draws it later.
        if (mGoogleMap != null) {
            onVehicleInfoReceived(assetPosition);
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Everything that needs the map starts here: settings, permission, and drawing the current
        // asset.
        mGoogleMap = googleMap;
        initGooglePlayServices();
        // Draws the asset that came with the intent, or the newest position already received, as
        // soon as the map exists.
        onVehicleInfoReceived(mAssetEntity);
    }

    @Override
    public void onMapLoaded() {
        Logger.i("google map is loaded");
        isMapLoaded = true;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * onVehicleInfoReceived show vehicle position on google map with vehicle status
     */
    public void onVehicleInfoReceived(AssetEntity assetPosition) {
        // The asset must carry a status, a position and numeric latitude and longitude strings,
        // because each is read without a null check.
        Logger.i("asset position on map:" + assetPosition.getPositionOnMap().toString());
        //---------------asset status will let as Enum here because its can be any status and it is data that came from the server---------------//
        int deviceLastStatus = 0;

        // The server status string is first mapped to a code from 0 to 4; any other string gives
        // -1.
        switch (assetPosition.getAssetLastStatus()) {
            case "Idle": {
                deviceLastStatus = 1;
                break;
            }
            case "Inactive": {
                deviceLastStatus = 2;
                break;
            }
            case "Stopped": {
                deviceLastStatus = 3;
                break;
            }
            case "NotCommunicating": {
                deviceLastStatus = 4;
                break;
            }
            case "Moving": {
                deviceLastStatus = 0;
                break;
            }

            default: {
                deviceLastStatus = -1;
                break;
            }
        }

        int assetImageResource = R.drawable.pin_moving;
        // The code picks the pin drawable, for example "Stopped" gives 3 and pin_stopped. Code -1
        // matches no case and keeps the pin_moving default set above.
        switch (deviceLastStatus) {
            case 0: {
                assetImageResource = R.drawable.pin_moving;
                break;
            }
            case 1: {
                assetImageResource = R.drawable.pin_idle;
                break;
            }
            case 2: {
                assetImageResource = R.drawable.pin_inactive;
                break;
            }
            case 3: {
                assetImageResource = R.drawable.pin_stopped;
                break;
            }
            case 4: {
                assetImageResource = R.drawable.pin_notcom;
                break;
            }

        }

        // Double.parseDouble throws NumberFormatException when a coordinate string is not numeric.
        double latitude = Double.parseDouble(assetPosition.getDeviceLogLatitude());
        double longitude = Double.parseDouble(assetPosition.getDeviceLogLongitude());

        // Clearing first removes the previous pin, so only the latest position is shown.
        mGoogleMap.clear();
        LatLng positionLatLng = new LatLng(latitude, longitude);
        MarkerOptions assetPositionMarkerOptions = new MarkerOptions();
        assetPositionMarkerOptions.position(positionLatLng);
        assetPositionMarkerOptions.icon(BitmapDescriptorFactory.fromResource(assetImageResource));
        mGoogleMap.addMarker(assetPositionMarkerOptions);
        // Animates to the new position at zoom level 17 on every update, so the camera follows the
        // asset each time the timer refreshes it.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(positionLatLng,17));
    }

    @Override
    public void onZonesClick() {

    }

    @Override
    public void onSatelliteClick() {
        Logger.i("satellite button pressed");
        // Toggles only between normal and satellite; a stored hybrid or terrain type counts as
        // selected and goes back to normal on the next tap.
        if (mGoogleMapType == GoogleMap.MAP_TYPE_NORMAL) {
            mGoogleMapType = GoogleMap.MAP_TYPE_SATELLITE;
            mFabLayoutView.setSelectedSatellite(true);
        } else {
            mGoogleMapType = GoogleMap.MAP_TYPE_NORMAL;
            mFabLayoutView.setSelectedSatellite(false);
        }
        // Before the map is ready, initGooglePlayServices applies the choice.
        if (mGoogleMap != null) mGoogleMap.setMapType(mGoogleMapType);
        // Saving the type lets initView restore the same map type the next time the screen opens.
        FMSAppPreference.getInstance(getApplicationContext()).putInteger("googleMapType", mGoogleMapType);
    }

    @Override
    public void onTrafficClick() {
        Logger.i("traffic button pressed");
        // The flag is flipped first, then copied to the button, the map if ready, and the
        // preferences, so all three agree.
        mGoogleMapTrafficSelected = !mGoogleMapTrafficSelected;
        mFabLayoutView.setSelectedTraffic(mGoogleMapTrafficSelected);
        if (mGoogleMap != null) mGoogleMap.setTrafficEnabled(mGoogleMapTrafficSelected);
        FMSAppPreference.getInstance(getApplicationContext()).putBoolean("displayTraffic", mGoogleMapTrafficSelected);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the map run its default marker handling instead of consuming the
        // tap.
        return false;
    }

    /**
     * timers must be canceled when the activity is destroyed so they stop running in the background;
     * the location client is released then too
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer stops its thread, so no further position requests are posted after
        // the screen is gone.
        mLiveTrackingRequestTimer.cancel();
        mTimerTask.cancel();
        if (mGoogleApiClient != null) mGoogleApiClient.disconnect();
    }
}
