/*
 * Shows one asset's location history as a routed path on a Google map. When the map fragment is
 * ready, the activity asks for location permission and has AssetHistoryPresenter load the history
 * with an empty range. The search menu opens a dialog that collects a date and a from/to time,
 * clears the drawn overlays and asks again. The presenter answers through drawTrip, which zooms
 * the camera, places start and end markers and splits the points into chunks that getRoute sends
 * as Directions requests. Each encoded answer returns through getDirection, and drawRoute adds a
 * polyline and arrow markers, all kept in lists so removePath can clear them.
 */
package com.norrifen.machinestalkfms.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.Toast;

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
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.components.GenericTextView;
import com.norrifen.machinestalkfms.components.MyPartition;
import com.norrifen.machinestalkfms.constant.BaseConstant;
import com.norrifen.machinestalkfms.models.AssetEntity;
import com.norrifen.machinestalkfms.models.TripEntity;
import com.norrifen.machinestalkfms.ui.presenter.activityPresenter.AssetHistoryPresenter;
import com.norrifen.machinestalkfms.ui.views.activityViews.AssetHistoryView;
import com.norrifen.machinestalkfms.util.BitmapUtil;
import com.norrifen.machinestalkfms.util.DateAndTimeUtility;
import com.norrifen.machinestalkfms.util.RxPermissionUtil;
import com.norrifen.machinestalkfms.util.StringUtil;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AssetHistoryMapActivity extends BaseActivity implements
        OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        AssetHistoryView {

    /**
     * Null until onMapReady; zoomRoute, drawRoute, drawArrowHead and drawFlags all dereference it.
     */
    private GoogleMap mGoogleMap;
    private SupportMapFragment mMapView;
    /**
     * Built only once location permission is granted, so it can still be null when the activity is
     * destroyed.
     */
    private GoogleApiClient mGoogleApiClient;
    private View mProgressView;
    /**
     * Read from the "AssetHistoryMap" extra; it stays null if the extra is absent and is still
     * passed on to the presenter.
     */
    private AssetEntity mAssetEntity;
    private AssetHistoryPresenter mAssetHistoryPresenter;
    /**
     * Request parts kept in wire format: the date as yyyy-MM-dd and both times as HH:mm:00; the OK
     * handler joins a date and a time with one space.
     */
    private String mSelectedDate = "";
    private String mSelectedTimeFrom = "";
    private String mSelectedTimeTo = "";
    private DatePickerDialog mDatePickerDialog;
    private TimePickerDialog mTimePickerFrom;
    private TimePickerDialog mTimePickerTo;
    private Calendar mCalendar;
    private GenericTextView mDateTextView, mFromTimeTextView, mToTimeTextView;
    /**
     * Every polyline and marker added to the map is kept here so removePath can remove them from
     * the map before a new search is drawn.
     */
    private List<Polyline> mAssetsPathList = new ArrayList<>();
    private List<Marker> mAssetsMarkerList = new ArrayList<>();
    /**
     * Decoded route points gathered from all Directions answers of the current search.
     */
    private List<LatLng> mPathPointsList = new ArrayList<>();
    /**
     * Set to true by getRoute when it reaches the final chunk.
     */
    private boolean isTheLastList = false;
    /**
     * First and last trip positions, used by drawFlags for the start and end markers.
     */
    private LatLng mStartPosition, mEndPosition;
    private int number = 0;
    /**
     * Last point of the previous Directions chunk, carried into the next chunk so that consecutive
     * routes join.
     */
    private LatLng mLastItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is created before super.onCreate, so it already exists for anything
        // super.onCreate triggers.
        mAssetHistoryPresenter = new AssetHistoryPresenter(this, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initResolver(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey("AssetHistoryMap")) {
            mAssetEntity = bundle.getParcelable("AssetHistoryMap");
        }
    }


    @Override
    public void initView() {
        mToolbar = findViewById(R.id.view_asset_history_toolbar);
        mProgressView = findViewById(R.id.view_asset_history_progress_bar);
        mToolbar.setTitle(R.string.title_activity_asset_history_map);
        mCalendar = Calendar.getInstance();
        initializeMap();
        // The first load, with an empty from/to range, starts in onMapReady, because drawing the
        // answer needs mGoogleMap. A range is only supplied later through the search dialog.

    }

    @Override
    public void initEvent() {
        mToolbar.setNavigationOnClickListener((view) -> {
            finish();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.history_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search_history) {
            // The search icon opens the date/time dialog; the history request itself is only sent
            // from that dialog's OK button.
            showConfirmationDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.view_date_history_dialog, null);
        builder.setView(dialogView);

        AlertDialog dialog = builder.create();

        AppCompatButton okButton = dialogView.findViewById(R.id.view_asset_history_ok_button);
        AppCompatButton cancelButton = dialogView.findViewById(R.id.view_asset_history_cancel_button);
        LinearLayout dateContainer = dialogView.findViewById(R.id.view_asset_history_date_container);
        LinearLayout fromTimeContainer = dialogView.findViewById(R.id.view_asset_history_from_time_container);
        LinearLayout toTimeContainer = dialogView.findViewById(R.id.view_asset_history_to_time_container);
        mDateTextView = dialogView.findViewById(R.id.view_asset_history_date);
        mFromTimeTextView = dialogView.findViewById(R.id.view_asset_history_from_time);
        mToTimeTextView = dialogView.findViewById(R.id.view_asset_history_to_time);

        okButton.setOnClickListener(view -> {
            // The request strings are built before validation, so an unset part shows up as an
            // empty string around the space.
            String selectedDateFrom = mSelectedDate + " " + mSelectedTimeFrom;
            String selectedDateTo = mSelectedDate + " " + mSelectedTimeTo;

            // Validation reads the visible text fields rather than the stored request values; if
            // any field is empty, the dialog stays open and nothing is sent.
            if (StringUtil.isEmptyOrNull(mFromTimeTextView.getText().toString()) ||
                    StringUtil.isEmptyOrNull(mToTimeTextView.getText().toString()) ||
                    StringUtil.isEmptyOrNull(mDateTextView.getText().toString())) {
                return;
            }
            // Old overlays are cleared and the presenter's last-response flag and request counter
            // are reset before the new request, so answers from the new search are not drawn over
            // the previous one.
            removePath();
            mAssetHistoryPresenter.setTheLastResponse(false);
            mAssetHistoryPresenter.initNumberRequest();
            Logger.i("selected date :" + selectedDateFrom + " --- " + selectedDateTo);
            mAssetHistoryPresenter.getListAssetHistory(mAssetEntity, selectedDateFrom, selectedDateTo);
            dialog.dismiss();

        });

        cancelButton.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDatePickerDialog.show();
            }
        });

        fromTimeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTimePickerFrom.show();
            }
        });

        toTimeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "to" picker only opens once a "from" time has been chosen, because its
                // listener compares against mSelectedTimeFrom.
                if (StringUtil.isEmptyOrNull(mFromTimeTextView.getText().toString())) {
                    return;
                }
                mTimePickerTo.show();
            }
        });


        // The date picker starts on the date captured into mCalendar in initView.
        mDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mSelectedDate = DateAndTimeUtility.getDateFormat(year, monthOfYear, dayOfMonth, "yyyy-MM-dd");
                // The display uses day/month/year with month + 1 because picker months are
                // zero-based; for example, monthOfYear 0 is shown as 1.
                mDateTextView.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));


        mTimePickerFrom = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int i, int i1) {
                // The request value is 24-hour with seconds fixed to 00, while the label is
                // 12-hour; picking 14:05 stores "14:05:00" and shows something like "02:05 PM".
                mSelectedTimeFrom = DateAndTimeUtility.getTimeFormat(i, i1, "HH:mm:00");
                mFromTimeTextView.setText(DateAndTimeUtility.getTimeFormat(i, i1, "hh:mm a"));
            }
        }, 0, 0, true);

        mTimePickerTo = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int i, int i1) {
                String selectedTimeTo = DateAndTimeUtility.getTimeFormat(i, i1, "HH:mm:00");
                // A "to" time is only accepted if isBefore(from, to) is true; otherwise a toast is
                // shown and the previous "to" value is kept.
                if (DateAndTimeUtility.isBefore(mSelectedTimeFrom, selectedTimeTo)) {
                    mSelectedTimeTo = selectedTimeTo;
                    mToTimeTextView.setText(DateAndTimeUtility.getTimeFormat(i, i1, "hh:mm a"));
                } else {
                    Toast.makeText(AssetHistoryMapActivity.this, getString(R.string.search_pop_up_error_time), Toast.LENGTH_LONG).show();
                }
            }
        }, 0, 0, true);

        // Future dates are blocked by capping the picker at the current moment.
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        dialog.show();

    }


    /**
     * If the map fragment is not found, getMapAsync is never called, so onMapReady never runs and
     * no history is loaded.
     */
    private void initializeMap() {
        mMapView = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.view_asset_history_map);
        if (mMapView != null) {
            Logger.i("map View not null ");
            mMapView.getMapAsync(this);
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored first because both the permission callback and the history response
        // draw on it.
        this.mGoogleMap = googleMap;
        initGooglePlayServices();
        // The first load uses empty from/to strings; the chosen range is only sent through the
        // search dialog.
        mAssetHistoryPresenter.getListAssetHistory(mAssetEntity, "", "");
    }

    /**
     * Location permission only affects the my-location layer and the API client; if it is denied,
     * the history still loads and draws.
     */
    public void initGooglePlayServices() {
        Logger.i("init google play services");
        RxPermissions rxPermission = new RxPermissions(this);
        RxPermissionUtil.getInstance().checkRxPermission(rxPermission, Manifest.permission.ACCESS_FINE_LOCATION, new RxPermissionUtil.onPermissionListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onPermissionAllowed() {
                Logger.i("permission location allowed");
                buildGoogleApiClient();
                mGoogleMap.setMyLocationEnabled(true);
                // The blue my-location dot is shown, but the built-in button that recentres on it
                // is hidden.
                mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
            }

            @Override
            public void onPermissionDenied() {
                Logger.i("permission location denied");
            }
        });
    }


    /**
     * Registers this activity for connection callbacks, which are the empty overrides below, and
     * connects at once.
     */
    private synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects only if the client was built, which requires the permission to have been
        // granted.
        if (mGoogleApiClient != null) mGoogleApiClient.disconnect();
    }



    @Override
    public int getView() {
        return R.layout.activity_asset_history_map;
    }


    /**
     * The connection and location callbacks are required by the implemented interfaces but do
     * nothing; this class makes no location update requests.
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
    public void showProgress() {
        Logger.i("get asset history showProgress");
        // Progress calls are ignored if the progress view is missing from the layout.
        if (null == mProgressView) {
            return;
        }
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if (null == mProgressView) {
            return;
        }
        Logger.i("hide progress");
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String message) {
        // With no progress view this returns before the camera reset as well; otherwise the map
        // falls back to the default view and the no-history toast.
        if (null == mProgressView) {
            return;
        }
        Logger.i("hide progress onFailure");
        mProgressView.setVisibility(View.GONE);
        zoomRoute(null);
    }

    @Override
    public void drawTrip(List<TripEntity> tripEntityList) {
        Logger.i("draw asset history list size :" + (tripEntityList == null ? 0 : tripEntityList.size()));
        if (tripEntityList == null || tripEntityList.size() <= 0) {
            zoomRoute(null);
            return;
        }

        // lastIndex holds the size, so the last trip is read at lastIndex - 1.
        int lastIndex = tripEntityList.size();
        mStartPosition = tripEntityList.get(0).getPosition();
        mEndPosition = tripEntityList.get(lastIndex - 1).getPosition();
        List<LatLng> latLngs = new ArrayList<>();
        for (TripEntity entity : tripEntityList) {
            if (entity != null) {
                // Latitude and longitude arrive as strings; a value that is not a number makes
                // Double.parseDouble throw NumberFormatException.
                latLngs.add(new LatLng(Double.parseDouble(entity.getLatitude()), Double.parseDouble(entity.getLongitude())));
            }
        }
        // If every entry was null, no zoom happens, and getRoute returns early on fewer than two
        // points, but the flags are still drawn.
        if (latLngs != null && latLngs.size() > 0) {
            zoomRoute(latLngs);
        }
        getRoute(latLngs);
        drawFlags();
    }

    @Override
    public void getSnapToRoadPoints(List<LatLng> latLngList) {

    }

    @Override
    public void getDirection(String encodedPath, boolean isTheLastList) {
        drawRoute(encodedPath, isTheLastList);
    }

    /**
     * Splits the trips into chunks of 100 via MyPartition and sends each chunk to the presenter as
     * a snap-to-road path. The previous chunk's last entry is put at the front of the next chunk
     * so that snapped segments meet; if the chunks hold 100, 100 and 50 entries, the second and
     * third are sent with 101 and 51 points.
     */
    private void drawPolyline(List<TripEntity> tripEntityList) {
        Logger.i("draw asset history :" + tripEntityList.size());
        List<List<TripEntity>> tripEntityPartitionList = MyPartition.partition(tripEntityList, 100);
        TripEntity lastTripEntity = null;
        for (int i = 0; i < tripEntityPartitionList.size(); i++) {
            List<TripEntity> list = tripEntityPartitionList.get(i);
            if (lastTripEntity != null) {
                list.add(0, lastTripEntity);
            }
            mAssetHistoryPresenter.getSnapToRoadPoints(getPointsToRoad(list));
            lastTripEntity = list.get(list.size() - 1);

        }

    }

    /**
     * Fits the camera to every given point with 100 px padding, using an animation. A null or
     * empty list instead jumps to BaseConstant.RIYADH_LAT_LNG at zoom 5 and shows the no-history
     * toast.
     */
    public void zoomRoute(List<LatLng> lstLatLngRoute) {

        if (lstLatLngRoute != null && lstLatLngRoute.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLngPoint : lstLatLngRoute)
                builder.include(latLngPoint);

            LatLngBounds bounds = builder.build();
            int padding = 100;
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
        } else {
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(BaseConstant.RIYADH_LAT_LNG, 5));
            Toast.makeText(this, getString(R.string.map_no_history_exist), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a "|"-joined "lat,lng" path with no trailing separator and skips null entries; points
     * (1.5, 2.5) and (3.0, 4.0) give "1.5,2.5|3.0,4.0".
     */
    public String getPointsToRoad(List<TripEntity> tripEntityList) {

        List<LatLng> latLngList = new ArrayList<>();
        for (TripEntity entity : tripEntityList) {
            if (entity != null) {
                latLngList.add(new LatLng(Double.parseDouble(entity.getLatitude()), Double.parseDouble(entity.getLongitude())));
            }
        }
        LatLng[] latLngArrayPoints = latLngList.toArray(new LatLng[0]);
        StringBuilder strPoints = new StringBuilder();
        for (int i = 0; i < latLngList.size(); i++) {
            strPoints.append(String.valueOf(latLngArrayPoints[i].latitude));
            strPoints.append(",");
            strPoints.append(String.valueOf(latLngArrayPoints[i].longitude));
            if (i < latLngList.size() - 1) {
                strPoints.append("|");
            }
        }
        return strPoints.toString();
    }

    /**
     * Splits the route into chunks of 23 points and turns each chunk into one Directions request.
     * The first point of a chunk is the origin, the last is the destination, and the ones between
     * are waypoints. After the first chunk, the previous chunk's last point is put at the front so
     * the routes join. With 50 points: chunk one runs p0 to p22 with 21 waypoints, chunk two runs
     * p22 to p45 with 22 waypoints, and chunk three runs p45 to p49 with 3 waypoints.
     */
    public void getRoute(List<LatLng> latLngList) {
        List<List<LatLng>> latLngPartitionList = MyPartition.partition(latLngList, 23);
        // A single point has no route, so nothing is requested.
        if (latLngList.size() <= 1) {
            return;
        }
        mLastItem = null;
        Logger.i("get route for points partition :" + latLngPartitionList.size());
        // direction requests are posted with a small increasing delay
        Handler handler = new Handler();
        for (int i = 0; i < latLngPartitionList.size(); i++) {
            Logger.i("iteration list :" + i);
            if (i == latLngPartitionList.size() - 1) {
                Logger.i("iteration list is the last list :" + i);
                isTheLastList = true;
            }
            List<LatLng> list = latLngPartitionList.get(i);
            if (mLastItem != null) {
                list.add(0, mLastItem);
            }
            mLastItem = list.get(list.size() - 1);
            LatLng latLngArrayPoints[] = list.toArray(new LatLng[0]);
            String origin = String.valueOf(latLngArrayPoints[0].latitude) + "," + String.valueOf(latLngArrayPoints[0].longitude);
            StringBuilder waypoint = new StringBuilder();
            String destination = String.valueOf(latLngArrayPoints[list.size() - 1].latitude) + "," + String.valueOf(latLngArrayPoints[list.size() - 1].longitude);
            // first and last points are origin and destination, so waypoints start at index 1
            for (int j = 1; j < list.size() - 1; j++) {
                waypoint.append(String.valueOf(latLngArrayPoints[j].latitude));
                waypoint.append(",");
                waypoint.append(String.valueOf(latLngArrayPoints[j].longitude));
                // Each waypoint is followed by "|", so the string ends with a separator; a chunk
                // of exactly two points sends an empty waypoint string.
                waypoint.append("|");
            }
            // Chunk i is posted after 10 * i ms, so chunk 0 goes at once and chunk 2 after 20 ms.
            // The Handler uses the calling thread's looper, and runOnUiThread makes sure getPath
            // runs on the main thread. The total chunk count is passed along with each request.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(() -> {
                        mAssetHistoryPresenter.getPath(origin, destination, waypoint.toString(), latLngPartitionList.size());
                    });
                }
            }, 10 * i);
        }


    }

    /**
     * Decodes one encoded Directions polyline with PolyUtil and draws it as an 8 px blue line.
     * Answers are drawn one by one as they arrive, each as its own polyline. An empty or null
     * string draws nothing.
     */
    public void drawRoute(String encodedPoints, boolean isTheLastList) {
        Logger.i("draw route for points :" + encodedPoints);
        if (StringUtil.isEmptyOrNull(encodedPoints)) {
            return;
        }
        PolylineOptions polylineOptions = new PolylineOptions();
        List<LatLng> list = PolyUtil.decode(encodedPoints);
        polylineOptions.addAll(list);
        polylineOptions.width(8);

        polylineOptions.color(Color.BLUE);
        Polyline polyline = mGoogleMap.addPolyline(polylineOptions);
        mAssetsPathList.add(polyline);

        if (list != null && list.size() > 0) {
            // An arrow is placed on every tenth segment, at its end point and facing along it; 25
            // decoded points get arrows at indices 1, 11 and 21.
            for (int i = 1; i < list.size(); i = i + 10) {
                drawArrowHead(list.get(i - 1), list.get(i));
            }
            mPathPointsList.addAll(list);
        }

    }

    /**
     * The arrow is centred on the point and rotated to the bearing in degrees. Making it flat
     * keeps that rotation fixed to the map rather than to the screen.
     */
    private void drawArrowHead(LatLng from, LatLng to) {

        // get drawn bearing
        double bearing = getBearing(from, to);
        Bitmap markerIcon = BitmapUtil.getBitmap(this, R.drawable.ic_direction_arrow);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(to)
                .rotation((float) bearing)
                .icon(BitmapDescriptorFactory.fromBitmap(markerIcon))
                .anchor(0.5f, 0.5f);

        Marker arrowHeadMarker = mGoogleMap.addMarker(markerOptions);
        arrowHeadMarker.setFlat(true);
        mAssetsMarkerList.add(arrowHeadMarker);
    }

    private void drawFlags() {
        // Green marks the first trip position and orange the last; both go into the marker list so
        // the next search removes them.
        Marker startMarker = mGoogleMap.addMarker(new MarkerOptions().position(mStartPosition).icon(BitmapDescriptorFactory.fromResource(R.drawable.circle_green)));
        Marker endMarker = mGoogleMap.addMarker(new MarkerOptions().position(mEndPosition).icon(BitmapDescriptorFactory.fromResource(R.drawable.circle_orange)));
        mAssetsMarkerList.add(startMarker);
        mAssetsMarkerList.add(endMarker);
    }

    /**
     * Returns the compass bearing from one point to another in degrees, clockwise from north, in
     * [0, 360). dLon is taken as from minus to and the atan2 result is negated; because sine is
     * odd and cosine is even, this equals the usual to-minus-from formula. Example: from (0, 0) to
     * (0, 1) gives y = -0.01745 and x = 0, so atan2 returns -π/2, which negates to π/2, or 90°
     * (east). Due north gives -0.0, which is not below zero and so returns 0.
     */
    private double getBearing(LatLng from, LatLng to) {
        double lat1 = from.latitude * Math.PI / 180;
        double long1 = from.longitude * Math.PI / 180;
        double lat2 = to.latitude * Math.PI / 180;
        double long2 = to.longitude * Math.PI / 180;
        double dLon = (long1 - long2);

        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
                * Math.cos(lat2) * Math.cos(dLon);
        double brng = Math.atan2(y, x);
        brng = -brng;

        if (brng < 0) {
            brng += 2 * Math.PI;
        }

        return brng * (180 / Math.PI);
    }

    /**
     * Removes every stored polyline and marker from the map and then empties the lists and the
     * collected route points. The OK handler calls this before each new search.
     */
    private void removePath() {
        if (mAssetsPathList != null && mAssetsPathList.size() > 0) {
            for (int i = 0; i < mAssetsPathList.size(); i++) {
                mAssetsPathList.get(i).remove();
            }
            mAssetsPathList.clear();
        }
        if (mAssetsMarkerList != null && mAssetsMarkerList.size() > 0) {
            for (int i = 0; i < mAssetsMarkerList.size(); i++) {
                mAssetsMarkerList.get(i).remove();
            }
            mAssetsMarkerList.clear();
        }
        if (mPathPointsList != null && mPathPointsList.size() > 0) {
            mPathPointsList.clear();
        }

    }
}
