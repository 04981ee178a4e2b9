/*
 * Shows fleet assets as status-coloured markers on a Google map, with a status tab bar, a
 * searchable asset list in the toolbar and floating buttons for the satellite and traffic layers.
 * The presenter fetches assets, and onDataReceived re-selects the current status tab. For that
 * tab, onSwitch clears the markers, redraws them from the presenter's per-status lists, replaces
 * the search list and fits the camera. Map setup is asynchronous: onMapReady stores the map and
 * asks for fine location permission. Only if permission is granted does it build a location client
 * and register onMapLoaded, which allows camera fitting. Tapping a marker records its asset for
 * the history and live tracking buttons, and the map type and traffic choices persist in app
 * preferences.
 */
package com.norrifen.machinestalkfms.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norrifen.machinestalkfms.FMSAppPreference;
import com.norrifen.machinestalkfms.FMSApplication;
import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.components.AssetMarkerWindowInfoView;
import com.norrifen.machinestalkfms.components.AssetsStatusView;
import com.norrifen.machinestalkfms.components.FabLayoutView;
import com.norrifen.machinestalkfms.models.AssetEntity;
import com.norrifen.machinestalkfms.ui.activities.AssetHistoryMapActivity;
import com.norrifen.machinestalkfms.ui.activities.BaseActivity;
import com.norrifen.machinestalkfms.ui.activities.LiveTrackingActivity;
import com.norrifen.machinestalkfms.ui.activities.MainActivity;
import com.norrifen.machinestalkfms.ui.presenter.fragmentPresenter.MapFragmentPresenter;
import com.norrifen.machinestalkfms.ui.views.fragmentViews.MapFragmentView;
import com.norrifen.machinestalkfms.util.MapUtil;
import com.norrifen.machinestalkfms.util.RxPermissionUtil;
import com.norrifen.machinestalkfms.util.Util;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * fragment is responsible for displaying our assets with different status on Google map screen
 */

public class MapFragment extends BaseFragment implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
                                                             LocationListener, MapFragmentView, AssetsStatusView.AssetStatusListener,
                                                             FabLayoutView.OnFloatingButtonClickListener, GoogleMap.OnMapLoadedCallback,
                                                             GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMapClickListener {

    /**
     * Created in onCreateView and used by initView, onOptionsItemSelected and onSwitch, so it must
     * be assigned before initView runs.
     */
    private MapFragmentPresenter mMapFragmentPresenter;
    private SupportMapFragment mMapView;
    private Button mLiveTrackingButton;
    private Button mHistoryButton;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    /**
     * Null until onMapReady; onSatelliteClick, onTrafficClick, onResume and the location methods
     * check it before use.
     */
    private GoogleMap mGoogleMap;

    private RelativeLayout mHistoryTrackLayout;
    /**
     * onSatelliteClick toggles this between normal and satellite, and initView and onResume reload
     * it from the "googleMapType" preference.
     */
    private int mGoogleMapType = GoogleMap.MAP_TYPE_NORMAL;
    private boolean mGoogleMapTrafficSelected= false;
    private Toolbar mToolbar;
    private View mProgressView;
    private AssetMarkerWindowInfoView mAssetMarkerWindowInfoView;
    private AssetsStatusView mAssetsStatusView;
    private FabLayoutView mFabLayoutView;
    private ImageView mMoveToMyLocationImageView;
    /**
     * Every asset marker currently on the map, from both drawAssetsMarkers and drawSearchAsset;
     * removeAllAssetMarkersFromMap empties it, and MapUtil fits the camera to it.
     */
    private List<Marker> mAssetsMarkersList =new ArrayList<>();
    /**
     * Set only by onMapLoaded, which is registered only after location permission is granted;
     * until then no tab switch or search moves the camera.
     */
    private boolean isMapLoaded = false;
    /**
     * Tag of the last tapped marker, passed as an extra to the history and live tracking screens.
     */
    private AssetEntity mSelectedAssetEntity;


    // search view
    private android.support.v7.widget.SearchView.SearchAutoComplete mSearchAutoComplete;
    /**
     * Backing list of the search adapter; setAssetsList replaces it with a copy of the current
     * tab's list.
     */
    private ArrayList<AssetEntity> mAssetEntityList=new ArrayList<>();
    private AssetAdapter mSearchAssetAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu runs and the search and refresh items appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.i("on create view ");
        // This fragment is handed to the presenter as its MapFragmentView.
        mMapFragmentPresenter =new MapFragmentPresenter(this,getBaseActivity());
        ((MainActivity) getBaseActivity()).onItemClick(BaseActivity.MAP_MENU_INDEX, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutView() {
        Logger.i("init layout view ");
        return R.layout.view_map_fragment;
    }

    @Override
    public void initView(View rootView) {
        Logger.i("init view ");
        mHistoryTrackLayout= rootView.findViewById(R.id.view_map_history_tracking_layout);
        mLiveTrackingButton= rootView.findViewById(R.id.view_map_live_tracking_buttom);
        mHistoryButton= rootView.findViewById(R.id.view_map_history_buttom);
        mProgressView = rootView.findViewById(R.id.view_map_progress_bar);
        // The toolbar belongs to the hosting activity, so it is looked up there rather than in
        // rootView.
        mToolbar = getBaseActivity().findViewById(R.id.view_main_toolbar);
        mAssetsStatusView = rootView.findViewById(R.id.view_map_asset_status);
        mFabLayoutView = rootView.findViewById(R.id.view_map_floating_actions);
        mMoveToMyLocationImageView = rootView.findViewById(R.id.view_map_toggle_location);


        mToolbar.setTitle(R.string.map_fragment_map_title);
        // onMapReady runs later, so the map type and traffic values read below are already set
        // when it applies them.
        initializeMap();
        mFabLayoutView.setOnFloatingButtonClickListener(this);
        // Same keys that onSatelliteClick and onTrafficClick write; the defaults are a normal map
        // without traffic.
        mGoogleMapType = FMSAppPreference.getInstance(getBaseActivity()).getInteger("googleMapType",GoogleMap.MAP_TYPE_NORMAL);
        mGoogleMapTrafficSelected = FMSAppPreference.getInstance(getBaseActivity()).getBoolean("displayTraffic",false);

        initFab();
        mMapFragmentPresenter.getAllAssetsFromServer(false);
        // Installed on the map in onMapReady as the marker info window adapter.
        mAssetMarkerWindowInfoView = new AssetMarkerWindowInfoView(getBaseActivity());
        mAssetMarkerWindowInfoView.setAssetNameContainerVisibility(View.VISIBLE);

    }

    private void initFab()
    {
        // Any stored type other than normal shows the satellite button as selected.
        mFabLayoutView.setSelectedSatellite(mGoogleMapType != GoogleMap.MAP_TYPE_NORMAL);
        mFabLayoutView.setSelectedTraffic(mGoogleMapTrafficSelected);
    }

    @Override
    public void initEvent() {
        // The tap first checks fine location permission, then moves the camera.
        mMoveToMyLocationImageView.setOnClickListener(view -> onLocationToggleChecked());

        // The button row is made visible by a marker tap, which stores the selected asset first,
        // and hidden again by a map tap or a tab switch.
        mHistoryButton.setOnClickListener(view -> {
            Intent intent = new Intent(getBaseActivity(), AssetHistoryMapActivity.class);
            intent.putExtra("AssetHistoryMap",mSelectedAssetEntity);
            startActivity(intent);

        });

        mLiveTrackingButton.setOnClickListener(view -> {
            Intent intent = new Intent(getBaseActivity(), LiveTrackingActivity.class);
            intent.putExtra("LiveTrackingMap",mSelectedAssetEntity);
            startActivity(intent);

        });


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)  {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main,menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager=(SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);



        // The SearchView's inner text field is an auto-complete view, so suggestions come from the
        // asset adapter set below.
        mSearchAutoComplete = searchView.findViewById(R.id.search_src_text);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        mSearchAutoComplete.setHint(getString(R.string.map_fragment_search_hint_edit_text));

        // tint the search cursor through the hidden TextView field
        try {
            // If the field is absent or inaccessible, the exception is swallowed and the default
            // cursor stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(mSearchAutoComplete, R.drawable.search_view_cursor_color);
        } catch (Exception e) {}
        mSearchAutoComplete.setDropDownAnchor(R.id.action_search);
        // Filtering starts after the first typed character.
        mSearchAutoComplete.setThreshold(1);
        // Built over the current mAssetEntityList; setAssetsList invalidates the menu, so this
        // method runs again and binds a new adapter to the replaced list.
        mSearchAssetAdapter = new AssetAdapter(getActivity(), R.layout.view_row_asset, mAssetEntityList);
        mSearchAutoComplete.setAdapter(mSearchAssetAdapter);

        mSearchAutoComplete.setOnItemClickListener((parent, view, position, id) -> {
            Logger.i("onItemClick search ");
            // The adapter's clear and add act on this same list object, so after filtering it
            // holds exactly the dropdown rows and position picks the tapped asset.
            AssetEntity selectedPOI = mAssetEntityList.get(position);
            Util.hideSoftKeyboard(getBaseActivity());
            // All status markers are removed, so the map shows only the chosen asset.
            removeAllAssetMarkersFromMap();
            drawSearchAsset(selectedPOI);
        });

        // Returning false from both callbacks leaves suggestion handling to SearchView's default.
        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int i) {
                return false;
            }

            @Override
            public boolean onSuggestionClick(int i) {
                return false;
            }
        });


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks the submit as handled, so SearchView does not start its own
                // search; the field only loses focus.
                searchView.clearFocus();
                return true;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Text changes get default handling; the auto-complete adapter filters on its own.
                return false;
            }

        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Refresh calls the presenter with true, while the first load in initView passes false;
        // every item still reaches the base handler.
        if (item.getItemId() == R.id.action_refresh)
            mMapFragmentPresenter.getAllAssetsFromServer(true);

        return super.onOptionsItemSelected(item);
    }



    private void initializeMap() {
        // If the child map fragment is not in the layout, getMapAsync is never called and
        // mGoogleMap stays null.
        mMapView = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.view_map);
        if (mMapView != null)
        {
            Logger.i("map View not null ");
            mMapView.getMapAsync(this);
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mGoogleMap = googleMap;
        // Applies the stored map type and traffic setting, then asks for location permission.
        initGooglePlayServices();
        if (mAssetsStatusView != null) {
            mAssetsStatusView.setOnSwitchListener(this);
            mAssetsStatusView.switchToTab(AssetsStatusView.SWITCH_TO_ACTIVE);
        }
        // A tagged marker returns false, which keeps the default behaviour of opening the info
        // window and centring on the marker; an untagged marker consumes the tap.
        mGoogleMap.setOnMarkerClickListener(marker -> {
            mHistoryTrackLayout.setVisibility(View.VISIBLE);
            mSelectedAssetEntity = (AssetEntity) marker.getTag();
            return marker.getTag() == null;
        });

        mGoogleMap.setOnInfoWindowClickListener(this);
        mGoogleMap.setOnMapClickListener(this);
        mGoogleMap.setInfoWindowAdapter(mAssetMarkerWindowInfoView);
    }

    /**
     * method responsible to handle clicked on "my location" toggle button.
     */
    public void onLocationToggleChecked() {
        RxPermissions rxPermissions = new RxPermissions(getBaseActivity());
        RxPermissionUtil.getInstance().checkRxPermission(rxPermissions, Manifest.permission.ACCESS_FINE_LOCATION,  new RxPermissionUtil.onPermissionListener() {
            @Override
            public void onPermissionAllowed() {
                // When permission is denied, nothing happens and the camera stays put.
                moveToCurrentLocation();
            }
            @Override
            public void onPermissionDenied() {
            }
        });
    }

    /**
     * method responsible to move map camera focus to my current location.
     */
    public void moveToCurrentLocation() {
        if (mGoogleMap != null) {
            // getMyLocation returns null before a fix is known, in which case the tap does
            // nothing.
            Location currentLocation = fetchCurrentLocation();
            if (currentLocation != null) {
                mAssetsStatusView.enableAllStatus();
                moveToCurrentLocationOnLocationReceived(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
            }
        }
    }

    /**
     * method responsible to move the map camera to the received location
     * @param latLng
     */
    public void moveToCurrentLocationOnLocationReceived(LatLng latLng) {
        if (latLng != null) {
            // Fixed zoom of 15, the same one drawSearchAsset uses.
            CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(15.0f).build();
            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            // Marks the toggle as selected; onSwitch clears it again.
            mMoveToMyLocationImageView.setSelected(true);
        }
    }

    /**
     * method responsible to hide "MyLocation" button location from google map.
     */
    public void setVisibilityMyLocationButton() {
        mMoveToMyLocationImageView.setVisibility(View.GONE);
    }

    /**
     * get my current location (only once)
     *
     * @return get current loc
     */
    public Location fetchCurrentLocation() {
        if (mGoogleMap != null) {
            // Each call turns on the my-location layer as a side effect, and the position comes
            // from that layer rather than from the fused client.
            mGoogleMap.setMyLocationEnabled(true);
            return mGoogleMap.getMyLocation();
        }
        return null;
    }

    public void initGooglePlayServices() {
        Logger.i("init google play services");
        // Applied before permission is asked, so the stored layers show even if location is
        // denied.
        mGoogleMap.setMapType(mGoogleMapType);
        mGoogleMap.setTrafficEnabled(mGoogleMapTrafficSelected);

        try {
            RxPermissions rxPermissions = new RxPermissions(getBaseActivity());
            // Everything that depends on location, including the map-loaded callback, runs only in
            // the allowed branch.
            RxPermissionUtil.getInstance().checkRxPermission(rxPermissions, Manifest.permission.ACCESS_FINE_LOCATION, new RxPermissionUtil.onPermissionListener() {
                @Override
                @SuppressLint("MissingPermission")
                public void onPermissionAllowed() {
                    Logger.i("permission location allowed");
                    buildGoogleApiClient();
                    initGoogleMap();
                    if (mAssetsStatusView != null)
                        mAssetsStatusView.switchToTab(AssetsStatusView.SWITCH_TO_ACTIVE);
                }
                @Override
                public void onPermissionDenied() {
                    Logger.i("permission location denied");
                }
            });
        } catch (Exception e) {
            // An exception here is only logged, and the map stays without location features.
            Logger.w("error init google map :" + e.getMessage());
        }

    }

    @SuppressLint("MissingPermission")
    private void initGoogleMap() {
        mGoogleMap.setMyLocationEnabled(true);
        // The fragment's own location image replaces the built-in button.
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Registered only here, so isMapLoaded becomes true only after permission is granted.
        mGoogleMap.setOnMapLoadedCallback(this);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
    }


    private synchronized void buildGoogleApiClient() {
        // connect returns at once; onConnected or onConnectionFailed is called later.
        mGoogleApiClient = new GoogleApiClient.Builder(getBaseActivity()).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        mGoogleApiClient.connect();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        mLocationRequest = new LocationRequest();
        // Requests updates every 5 s, never faster than every 3 s, at low-power priority,
        // delivered to onLocationChanged.
        mLocationRequest.setInterval(5000L);
        mLocationRequest.setFastestInterval(3000L);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);

        // requestLocationUpdates needs fine location permission, so updates are requested only
        // while it is granted.
        if (ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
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


    public void setAssetsList(List<AssetEntity> assetEntityList) {
        // The cast needs an ArrayList; every call in this class passes a new ArrayList copy.
        mAssetEntityList = (ArrayList<AssetEntity>) assetEntityList;
        initAssetSearch();
        try {
            // Rebuilding the menu re-runs onCreateOptionsMenu, which attaches a fresh adapter over
            // the new list; if the fragment is detached, getActivity is null and the exception is
            // only logged.
            getActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            Logger.i("activity is null");
        }
    }

    @SuppressLint("RestrictedApi")
    private void initAssetSearch(){
        try {
            mSearchAssetAdapter =new AssetAdapter(getActivity(), R.layout.view_row_asset, mAssetEntityList);
        } catch (Exception e)  {}
    }


    // asset status listener --------------------------------------------------------------------
    @Override
    public void onSwitch(int index) {
        // Every tab change hides the history buttons and deselects the location toggle before
        // redrawing.
        mHistoryTrackLayout.setVisibility(View.GONE);
        mMoveToMyLocationImageView.setSelected(false);
        switch (index)
        {
            case AssetsStatusView.SWITCH_TO_ALL: // all assets
                Logger.i("display all markers");
                removeAllAssetMarkersFromMap();
                List<AssetEntity> allAssets =mMapFragmentPresenter.getAllAssetList();
                // Search covers every asset, while the markers are drawn status by status, one
                // icon per status.
                setAssetsList(new ArrayList<>(allAssets));
                List<AssetEntity> activeAssets =mMapFragmentPresenter.getActiveAssetsList();
                if (activeAssets  != null && activeAssets.size() > 0)
                    drawAssetsMarkers(activeAssets, R.drawable.pin_moving);
                else Logger.e("no active asset exist to display");

                List<AssetEntity> idleAssets =mMapFragmentPresenter.getIdleAssetsList();
                if (idleAssets != null && idleAssets.size() > 0)
                    drawAssetsMarkers(idleAssets,R.drawable.pin_idle);
                else Logger.e("no idle asset exist to display");

                List<AssetEntity> stoppedAssets =mMapFragmentPresenter.getStoppedAssetsList();
                if (stoppedAssets != null && stoppedAssets.size() > 0)
                    drawAssetsMarkers(stoppedAssets, R.drawable.pin_stopped);
                else Logger.e("no stopped asset exist to display");

                List<AssetEntity> notCommunicatingAssets =mMapFragmentPresenter.getNotCommunicatingAssetsList();
                if (notCommunicatingAssets != null && notCommunicatingAssets.size() > 0)
                    drawAssetsMarkers(notCommunicatingAssets, R.drawable.pin_notcom);
                else Logger.e("no notCommunicated asset exist to display");

                List<AssetEntity>inactiveAssets =mMapFragmentPresenter.getInactiveAssetsList();
                if (inactiveAssets != null && inactiveAssets.size() > 0)
                    drawAssetsMarkers(inactiveAssets, R.drawable.pin_inactive);
                else Logger.e("no inactive asset exist to display");

                // The camera is fitted once to all drawn markers, and only after the map has
                // loaded.
                if (isMapLoaded  && mAssetsMarkersList != null && mAssetsMarkersList.size()> 0)
                    MapUtil.updateCameraPosition(mAssetsMarkersList,mGoogleMap);

                break;

            case AssetsStatusView.SWITCH_TO_ACTIVE: // active assets
                Logger.i("display active markers ");
                // Each single-status case clears, replaces the search list, draws and fits. For
                // example, 3 active assets with one lacking a position give 2 markers, and the
                // camera fits those 2.
                removeAllAssetMarkersFromMap();
                List<AssetEntity> activeAssetsList =mMapFragmentPresenter.getActiveAssetsList();
                // The copy keeps the search adapter's clear and add from changing the presenter's
                // list.
                setAssetsList(new ArrayList<>(activeAssetsList));
                if(activeAssetsList != null && activeAssetsList.size() > 0) {
                    drawAssetsMarkers(activeAssetsList,R.drawable.pin_moving);
                    if (isMapLoaded)
                        MapUtil.updateCameraPosition(mAssetsMarkersList,mGoogleMap);
                }
                else Logger.e("no active asset exist to display");
                break;

            case AssetsStatusView.SWITCH_TO_IDLE: // idle assets
                Logger.i("display idle markers");
                removeAllAssetMarkersFromMap();
                List<AssetEntity> idleAssetsList =mMapFragmentPresenter.getIdleAssetsList();
                setAssetsList(new ArrayList<>(idleAssetsList));
                if(idleAssetsList != null && idleAssetsList.size() > 0) {
                    drawAssetsMarkers(idleAssetsList,R.drawable.pin_idle);
                    if (isMapLoaded)
                        MapUtil.updateCameraPosition(mAssetsMarkersList,mGoogleMap);
                }
                else Logger.e("no idle asset exist to display");
                break;

            case AssetsStatusView.SWITCH_TO_STOPPED: // stopped assets
                Logger.i("displaying stopped markers ");
                removeAllAssetMarkersFromMap();
                List<AssetEntity> stoppedAssetsList =mMapFragmentPresenter.getStoppedAssetsList();
                setAssetsList(new ArrayList<>(stoppedAssetsList));
                if(stoppedAssetsList != null && stoppedAssetsList.size() > 0) {
                    Logger.i("displaying stopped markers " +stoppedAssetsList.size());
                    drawAssetsMarkers(stoppedAssetsList,R.drawable.pin_stopped);
                    if (isMapLoaded)
                        MapUtil.updateCameraPosition(mAssetsMarkersList,mGoogleMap);
                }
                else Logger.e("no stopped asset exist to display");
                break;

            case AssetsStatusView.SWITCH_TO_NOT_COMMUNICATING: // not communicating assets
                Logger.i("displaying notCommunicated markers ");
                removeAllAssetMarkersFromMap();
                List<AssetEntity> notCommunicatingAssetsList =mMapFragmentPresenter.getNotCommunicatingAssetsList();
                setAssetsList(new ArrayList<>(notCommunicatingAssetsList));
                if(notCommunicatingAssetsList != null && notCommunicatingAssetsList.size() > 0) {
                    drawAssetsMarkers(notCommunicatingAssetsList,R.drawable.pin_notcom);
                    if (isMapLoaded)
                        MapUtil.updateCameraPosition(mAssetsMarkersList,mGoogleMap);
                }
                else Logger.e("no notCommunicated asset exist to display");
                break;

            case AssetsStatusView.SWITCH_TO_INACTIVE: // inactive assets
                Logger.i("display inactive markers ");
                removeAllAssetMarkersFromMap();
                List<AssetEntity> inactiveAssetsList =mMapFragmentPresenter.getInactiveAssetsList();
                setAssetsList(new ArrayList<>(inactiveAssetsList));
                if(inactiveAssetsList != null && inactiveAssetsList.size() > 0) {
                    drawAssetsMarkers(inactiveAssetsList,R.drawable.pin_inactive);
                    if (isMapLoaded)
                        MapUtil.updateCameraPosition(mAssetsMarkersList,mGoogleMap);
                }
                else Logger.e("no inactive asset exist to display");
                break;
        }
    }

    private void drawAssetsMarkers(List<AssetEntity> assetEntityList,int markerIconID) {
        try {
            // Assets without a position are skipped, so the marker count can be lower than the
            // list size.
            if (assetEntityList != null && assetEntityList.size() > 0) {
                for (int loc = 0; loc < assetEntityList.size(); loc++) {
                    LatLng latLng = assetEntityList.get(loc).getPositionOnMap();
                    if(latLng != null) {
                        MarkerOptions markerOption = new MarkerOptions();
                        markerOption.position(latLng);
                        markerOption.icon(BitmapDescriptorFactory.fromResource(markerIconID));
                        Marker assetMarker = mGoogleMap.addMarker(markerOption);
                        // The tag links the marker back to its asset for the click listener and
                        // the info window.
                        assetMarker.setTag(assetEntityList.get(loc));
                        // Anchor 0.5, 0.5 centres the icon on the position instead of the default
                        // bottom-centre point.
                        assetMarker.setAnchor(0.5f, 0.5f);
                        mAssetsMarkersList.add(assetMarker);
                    }
                }
            }
        } catch (Exception e) {
            // A failure stops drawing the rest of the list; markers already added stay in
            // mAssetsMarkersList.
            Logger.i("error when draw assets on map :" + e.getMessage());
        }
    }

    // floating action button listener -----------------------------------------------------------

    @Override
    public void onSatelliteClick() {
        Logger.i("satellite button pressed");
        // Any type other than normal, including one loaded from preferences, flips back to normal.
        if (mGoogleMapType == GoogleMap.MAP_TYPE_NORMAL) {
            mGoogleMapType = GoogleMap.MAP_TYPE_SATELLITE;
            mFabLayoutView.setSelectedSatellite(true);
        } else {
            mGoogleMapType =  GoogleMap.MAP_TYPE_NORMAL;
            mFabLayoutView.setSelectedSatellite(false);
        }

        // Before the map is ready, onMapReady applies the stored choice.
        if (mGoogleMap != null) mGoogleMap.setMapType(mGoogleMapType);
        // Saved under the key that initView and onResume read.
        FMSAppPreference.getInstance(getBaseActivity()).putInteger("googleMapType",mGoogleMapType);
    }

    @Override
    public void onTrafficClick() {
        Logger.i("traffic button pressed");
        mGoogleMapTrafficSelected = !mGoogleMapTrafficSelected;
        mFabLayoutView.setSelectedTraffic(mGoogleMapTrafficSelected);
        if (mGoogleMap != null) mGoogleMap.setTrafficEnabled(mGoogleMapTrafficSelected);
        // Saved under the key that initView and onResume read.
        FMSAppPreference.getInstance(getBaseActivity()).putBoolean("displayTraffic",mGoogleMapTrafficSelected);
    }

    @Override
    public void onZonesClick() {
    }

    //  map---------------------------------------------------------------------------------------
    private void removeAllAssetMarkersFromMap(){
        // Each marker is removed from the map before the list is emptied; an empty list is a
        // no-op.
        if (mAssetsMarkersList.size() > 0) {
            for (int loc = 0; loc < mAssetsMarkersList.size(); loc++) {
                mAssetsMarkersList.get(loc).remove();
            }
            mAssetsMarkersList.clear();
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    @Override
    public void onMapLoaded() {
        Logger.i("google map is loaded");
        isMapLoaded = true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on the empty map hides the history and live buttons.
        mHistoryTrackLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        // A progress view that is not yet assigned is ignored.
        if (mProgressView== null)
            return;
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if (mProgressView== null)
            return;
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String msg) {
        // The message is not shown; a failure only hides the progress indicator.
        Logger.i("get assets failure :" );
        if (mProgressView== null)
            return;
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void onDataReceived() {
        Logger.i("onDataReceived get assets :" );
        if (mProgressView!= null)
               mProgressView.setVisibility(View.GONE);

        // Counters are refreshed before the markers are redrawn.
        mAssetsStatusView.setCounter();
        if (mAssetsStatusView !=null) {
            removeAllAssetMarkersFromMap();
                // Re-selecting the current tab redraws its markers from the newly received data.
                mAssetsStatusView.switchToTab(mAssetsStatusView.getSelected());

        }
    }

    //  ---- criteria suggestion --------------------

    public class AssetAdapter extends ArrayAdapter<AssetEntity>  {

        /**
         * items is the live list the adapter shows and mutates. itemsAll is a snapshot taken at
         * construction, so filtering always searches the full set. Each filter run builds a new
         * suggestions list.
         */
        private ArrayList<AssetEntity> items;
        private ArrayList<AssetEntity> itemsAll;
        private ArrayList<AssetEntity> suggestions;
        private int viewResourceId;

        AssetAdapter(Context context, int viewResourceId, ArrayList<AssetEntity> items) {
            super(context, viewResourceId, items);
            this.items = items;
            // A shallow copy: the same AssetEntity objects, held in a separate list.
            this.itemsAll = (ArrayList<AssetEntity>) items.clone();
            this.suggestions = new ArrayList<>();
            this.viewResourceId = viewResourceId;

        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View v = convertView;

            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent; a recycled convertView is reused as it is.
                v = vi.inflate(viewResourceId, null);
            }

            AssetEntity asset = items.get(position);

            if (asset != null) {
                TextView assetName = v.findViewById(R.id.asset_name);



                if (assetName != null) {
                    String  language= FMSApplication.getInstance().getLanguage();
                    // Rows show the Arabic name when the app language is "ar", and the English
                    // name otherwise.
                    if (language.equals("ar"))
                    assetName.setText(asset.getAssetNameAr());

                else  assetName.setText(asset.getAssetName());
                }
            }

            return v;
        }



        Filter nameFilter = new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                // Picking a suggestion puts the English name in the text field, whatever the
                // display language.
                return ((AssetEntity) resultValue).getAssetName();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String s =constraint.toString();
                // An empty constraint returns results with count 0, so publishResults leaves the
                // rows unchanged.
                if (!s.isEmpty()) {
                    suggestions = new ArrayList<>();
                    for (AssetEntity asset : itemsAll) {
                        // Case-insensitive substring match on either name; for example, "tr"
                        // matches an asset named "Truck 7".
                        if (asset.getAssetName().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                asset.getAssetNameAr().toLowerCase(Locale.getDefault()).contains(constraint.toString().toLowerCase())) {
                            suggestions.add(asset);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    // This run's suggestions list is handed over directly, and publishResults
                    // copies it into the adapter.
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                ArrayList<AssetEntity> filterList = (ArrayList<AssetEntity>) results.values;
                // The rows are replaced only when count is above zero, so a search with no matches
                // leaves the previous rows in place.
                if (results != null && results.count > 0) {
                    // clear and add go through ArrayAdapter onto items, which is the fragment's
                    // mAssetEntityList.
                    clear();
                    for (AssetEntity asset : filterList) {
                        add(asset);
                    }
                    notifyDataSetChanged();
                }
            }
        };

        @NonNull
        @Override
        public Filter getFilter() {
            return nameFilter;
        }
    }


    private void drawSearchAsset(AssetEntity assetEntity){
        // An unrecognised status string keeps the moving pin.
        int markerIcon=R.drawable.pin_moving;

        switch (assetEntity.getAssetLastStatus()){
            case "Moving":
                markerIcon = R.drawable.pin_moving;
                break;

            case "Idle":
                markerIcon = R.drawable.pin_idle;
                break;

            case "Stopped":
                markerIcon = R.drawable.pin_stopped;
                break;

            case "Inactive":
                markerIcon = R.drawable.pin_inactive;
                break;

            case "NotCommunicating":
                markerIcon = R.drawable.pin_notcom;
                break;
        }

        try {

            LatLng latLng = assetEntity.getPositionOnMap();
            if (latLng != null) {
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(latLng);
                markerOption.icon(BitmapDescriptorFactory.fromResource(markerIcon));
                // No anchor is set, so this marker points with its bottom centre, unlike the
                // centred status markers.
                Marker assetMarker = mGoogleMap.addMarker(markerOption);
                assetMarker.setTag(assetEntity);
                // Added to the marker list, so the next tab switch or search removes it.
                mAssetsMarkersList.add(assetMarker);

                // Zooms to 15 on the asset only after the map has loaded.
                if (isMapLoaded) {
                    CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(15.0f).build();
                    mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
            }
        } catch (Exception e) {
            Logger.i("error when draw assets on map :" + e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The saved values are reloaded on each resume and applied only if the map exists;
        // otherwise onMapReady applies them.
        mGoogleMapType = FMSAppPreference.getInstance(getBaseActivity()).getInteger("googleMapType",GoogleMap.MAP_TYPE_NORMAL);
        mGoogleMapTrafficSelected = FMSAppPreference.getInstance(getBaseActivity()).getBoolean("displayTraffic",false);
        if (mGoogleMap != null) {
            mGoogleMap.setMapType(mGoogleMapType);
            mGoogleMap.setTrafficEnabled(mGoogleMapTrafficSelected);
            // The buttons are refreshed only when a map exists; before that, initView has already
            // set them.
            initFab();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i("Map fragment : onPause");
        // Hides any keyboard left open by the search field.
        Util.hideSoftKeyboard(getBaseActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view's onMapReady builds a new client, so this view's client is released.
        if (mGoogleApiClient != null) mGoogleApiClient.disconnect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i("Map fragment : onDestroy");
    }
}
