/*
 * Renders one geofence row by inflating item_geofence into itself and filling three labels: zone
 * name, department name and maximum speed. GeofenceListAdapter creates this view in
 * onCreateViewHolder and calls setGeofenceItem from onBindViewHolder for each position. The bound
 * entity is stored so getGeofenceItem can return what the row currently shows. Which name fields
 * are used depends on the app language at bind time.
 */
package com.norrifen.machinestalkfms.adapters.geofencesAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.norrifen.machinestalkfms.FMSApplication;
import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.components.GenericTextView;
import com.norrifen.machinestalkfms.models.GeofenceEntity;

public class GeoFenceItemView extends RelativeLayout {

    private GenericTextView mZoneNameTextView;
    private GenericTextView mDepartmentName;
    private GenericTextView mGeofenceSpeedTextView;
    private String mId;
    private Context mContext;
    private GeofenceEntity mGeofence;

    public GeoFenceItemView(Context context) {
        this(context, null);
    }

    public GeoFenceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        init();
    }

    private void init() {

        // Using this as the root attaches the inflated layout as children of this RelativeLayout,
        // so the label lookups below can find them.
        View inflatedView = View.inflate(getContext(), R.layout.item_geofence, this);

        mZoneNameTextView = inflatedView.findViewById(R.id.view_geofence_item_name_text_view);
        mDepartmentName = inflatedView.findViewById(R.id.view_geofence_item_department_name_text_view);
        mGeofenceSpeedTextView = inflatedView.findViewById(R.id.view_geofence_item_speed_text_view);

    }

    public void setGeofenceItem(GeofenceEntity _geofence) {

        mGeofence = _geofence;
        // Only the language code "ar" selects the Arabic zone and department names; any other
        // value uses the default names.
        if(FMSApplication.getInstance().getLanguage().equals("ar")) {
            mZoneNameTextView.setText(_geofence.getZoneNameAr());
            mDepartmentName.setText(_geofence.getDepartmentNameAr());
        }else {
            mZoneNameTextView.setText(_geofence.getZoneName());
            mDepartmentName.setText(_geofence.getDepartmentName());
        }

        // The speed label is set the same way in both languages, from the numeric max speed
        // converted with String.valueOf. A max speed of 80 shows as "80", with no unit added here.
        mGeofenceSpeedTextView.setText(String.valueOf(_geofence.getMaxSpeed()));
    }

    public GeofenceEntity getGeofenceItem() {
        return mGeofence;
    }
}
