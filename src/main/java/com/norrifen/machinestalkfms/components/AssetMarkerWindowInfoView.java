/*
 * Supplies the Google Maps info window for markers whose tag is an asset, a geofence zone or a
 * place entity. One inflated layout holds three sections. getInfoWindow reads the marker tag and
 * calls the matching prepare method, which shows its own section, hides the other two and fills
 * the text views with Arabic or default-language values. The same instance is returned for every
 * marker, so the views keep the last marker's content until the next prepare call overwrites it.
 */
package com.norrifen.machinestalkfms.components;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.norrifen.machinestalkfms.FMSApplication;
import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.entities.BaseEntity;
import com.norrifen.machinestalkfms.models.AssetEntity;
import com.norrifen.machinestalkfms.models.GeofenceEntity;
import com.norrifen.machinestalkfms.models.PlaceMarkerEntity;

public class AssetMarkerWindowInfoView extends LinearLayout implements GoogleMap.InfoWindowAdapter {

    private GenericTextView mAssetNameTextView;
    private GenericTextView mLastCommunicationTextView;
    private GenericTextView mDriverNameTextView;
    private GenericTextView mDriverContactTextView;
    private GenericTextView mSignalStrengthTextView;

    private GenericTextView mZoneNameTextView;
    private GenericTextView mZoneDepTextView;
    private GenericTextView mZoneSpeedTextView;

    private LinearLayout mZoneContainer;
    private LinearLayout mAssetContainer;
    private LinearLayout mAssetNameContainer;

    private GenericTextView mPlaceNameTextView;
    private GenericTextView mPlaceDepTextView;
    private LinearLayout mPlaceContainer;

    /**
     * A View visibility constant for the asset-name row and its separator. It starts at 0, which
     * equals View.VISIBLE, so the row shows until setAssetNameContainerVisibility stores GONE or
     * INVISIBLE.
     */
    private int mAssetNameContainerVisible;
    private TextView mAssetNameSeparator;

    public AssetMarkerWindowInfoView(Context context) {
        this(context, null);
    }

    public AssetMarkerWindowInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the layout is inflated and every child reference is looked up
     * once, whichever constructor the framework or the code uses.
     */
    public AssetMarkerWindowInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the layout's children to this LinearLayout and returns
        // it, so the findViewById calls below search this view's own tree.
        View view = inflate(context, R.layout.view_asset_marker_window_info, this);
        mAssetNameTextView = view.findViewById(R.id.view_marker_window_info_asset_name);
        mLastCommunicationTextView = view.findViewById(R.id.view_marker_window_info_asset_last_communication_time);
        mDriverNameTextView = view.findViewById(R.id.view_marker_window_info_asset_driver_name);
        mDriverContactTextView = view.findViewById(R.id.view_marker_window_info_asset_driver_contact);
        mSignalStrengthTextView = view.findViewById(R.id.view_marker_window_info_asset_signal_strength);

        mAssetNameContainer = view.findViewById(R.id.view_marker_window_info_asset_name_container);
        mAssetContainer = view.findViewById(R.id.view_asset_marker_window_info_container);

        mZoneNameTextView = view.findViewById(R.id.view_marker_window_info_asset_geo_fences_name);
        mZoneDepTextView = view.findViewById(R.id.view_marker_window_info_asset_geo_fences_depart);
        mZoneSpeedTextView = view.findViewById(R.id.view_marker_window_info_asset_geo_fences_speed);
        mZoneContainer = view.findViewById(R.id.view_marker_window_info_asset_geo_fences_container);

        mPlaceNameTextView = view.findViewById(R.id.view_marker_window_info_asset_place_name);
        mPlaceDepTextView = view.findViewById(R.id.view_marker_window_info_asset_place_depart);
        mPlaceContainer = view.findViewById(R.id.view_marker_window_info_asset_place_container);

        mAssetNameSeparator = view.findViewById(R.id.view_marker_window_info_asset_separator);
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // The marker's tag decides which section is shown. A tag that is not a BaseEntity makes
        // this cast throw ClassCastException. A null tag matches no branch, so the views keep
        // whatever the previous marker left in them.
        BaseEntity baseEntity = (BaseEntity) marker.getTag();
        if (baseEntity instanceof AssetEntity)
            prepareView((AssetEntity) baseEntity);
        else if (baseEntity instanceof GeofenceEntity) {
            prepareZoneView((GeofenceEntity) baseEntity);
        } else if (baseEntity instanceof PlaceMarkerEntity) {
            preparePlaceView((PlaceMarkerEntity) baseEntity);
        }

        // Because a non-null view is returned, the map uses it as the whole window, frame
        // included, and does not consult getInfoContents.
        return this;
    }

    /**
     * Applies the stored visibility to the name row and its separator together, so they appear or
     * disappear as a pair. prepareView calls this for each asset marker, so a new value takes
     * effect on the next asset window.
     */
    public void setAssetNameVisible() {
        mAssetNameContainer.setVisibility(mAssetNameContainerVisible);
        mAssetNameSeparator.setVisibility(mAssetNameContainerVisible);

    }

    /**
     * Only stores the value. Nothing changes on screen until setAssetNameVisible runs, for example
     * from prepareView when an asset marker's window is built.
     */
    public void setAssetNameContainerVisibility(int assetNameContainerVisibility) {
        mAssetNameContainerVisible = assetNameContainerVisibility;
    }

    /**
     * Each prepare method sets all three section visibilities, not just its own, because the
     * shared view may still be showing the section of the previously tapped marker.
     */
    private void prepareView(AssetEntity assetEntity) {
        mZoneContainer.setVisibility(GONE);
        mAssetContainer.setVisibility(VISIBLE);
        mPlaceContainer.setVisibility(GONE);
        setAssetNameVisible();
        if (assetEntity != null) {
            // When the application's language code equals "ar", the Arabic getters are used; any
            // other code uses the default getters. equals is called on the returned value, so
            // getLanguage must not return null.
            if (FMSApplication.getInstance().getLanguage().equals("ar")) {
                mAssetNameTextView.setText(assetEntity.getAssetNameAr());
                mDriverNameTextView.setText(assetEntity.getDriverNameAr());
            } else {
                mAssetNameTextView.setText(assetEntity.getAssetName());
                mDriverNameTextView.setText(assetEntity.getDriverName());
            }

            mLastCommunicationTextView.setText(assetEntity.getDeviceLogGPSDate());
            mDriverContactTextView.setText(assetEntity.getDriverMobileNumber());
            mSignalStrengthTextView.setText(assetEntity.getDeviceLogSpeed());
        }
    }

    private void prepareZoneView(GeofenceEntity mGeofenceEntity) {
        mAssetContainer.setVisibility(GONE);
        mZoneContainer.setVisibility(VISIBLE);
        mPlaceContainer.setVisibility(GONE);
        if (mGeofenceEntity != null) {
            if (FMSApplication.getInstance().getLanguage().equals("ar")) {
                mZoneNameTextView.setText(mGeofenceEntity.getZoneNameAr());
                mZoneDepTextView.setText(mGeofenceEntity.getDepartmentNameAr());
            } else {
                mZoneNameTextView.setText(mGeofenceEntity.getZoneName());
                mZoneDepTextView.setText(mGeofenceEntity.getDepartmentName());
            }
            // The maximum speed is shown as plain text with no unit, so a value of 80 displays as
            // "80".
            mZoneSpeedTextView.setText(String.valueOf(mGeofenceEntity.getMaxSpeed()));
        }
    }

    private void preparePlaceView(PlaceMarkerEntity mPlaceMarkerEntity) {
        mZoneContainer.setVisibility(GONE);
        mAssetContainer.setVisibility(GONE);
        mPlaceContainer.setVisibility(VISIBLE);
        if (mPlaceMarkerEntity != null) {
            if (FMSApplication.getInstance().getLanguage().equals("ar")) {
                mPlaceNameTextView.setText(mPlaceMarkerEntity.getPlacemarkNameAr());
                mPlaceDepTextView.setText(mPlaceMarkerEntity.getDepartmentNameAr());
            } else {
                mPlaceNameTextView.setText(mPlaceMarkerEntity.getPlacemarkName());
                mPlaceDepTextView.setText(mPlaceMarkerEntity.getDepartmentName());
            }
        }
    }

    /**
     * The map reaches this only when getInfoWindow returns null, and getInfoWindow here returns
     * this.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
