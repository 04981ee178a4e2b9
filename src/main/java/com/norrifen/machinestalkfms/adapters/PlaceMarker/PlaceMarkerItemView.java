/*
 * Renders one place-marker row by inflating item_place_marker into itself and filling a name label
 * and a department label. The adapter's onCreateViewHolder creates it, and onBindViewHolder calls
 * setPlaceMarkerItem for each bound position. The bound entity is kept so callers can read it back
 * with getPlaceMarkerItem.
 */
package com.norrifen.machinestalkfms.adapters.PlaceMarker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.norrifen.machinestalkfms.FMSApplication;
import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.components.GenericTextView;
import com.norrifen.machinestalkfms.models.PlaceMarkerEntity;

public class PlaceMarkerItemView extends RelativeLayout {

    private GenericTextView mPlaceMarkerName;
    private GenericTextView mDepartmentName;
    private String mId;
    private Context mContext;
    private PlaceMarkerEntity mPlaceMarker;

    public PlaceMarkerItemView(Context context) {
        this(context, null);
    }

    public PlaceMarkerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        init();
    }

    private void init() {

        // Passing this as the root attaches the layout's views under this RelativeLayout, so
        // findViewById can look them up through the returned view.
        View inflatedView = View.inflate(getContext(), R.layout.item_place_marker, this);

        mPlaceMarkerName = inflatedView.findViewById(R.id.view_placemarker_item_name_text_view);
        mDepartmentName = inflatedView.findViewById(R.id.view_placemarker_item_department_name_text_view);

    }

    /**
     * The app language is read on every bind, so a recycled row picks up a language change the
     * next time it is bound.
     */
    public void setPlaceMarkerItem(PlaceMarkerEntity _placeMarker) {

        mPlaceMarker = _placeMarker;
        // Only the exact code "ar" selects the Arabic fields; every other language value falls
        // back to the default-language fields.
        if (FMSApplication.getInstance().getLanguage().equals("ar")) {
            mPlaceMarkerName.setText(_placeMarker.getPlacemarkNameAr());
            mDepartmentName.setText(_placeMarker.getDepartmentNameAr());
        }else {
            mPlaceMarkerName.setText(_placeMarker.getPlacemarkName());
            mDepartmentName.setText(_placeMarker.getDepartmentName());
        }

    }

    public PlaceMarkerEntity getPlaceMarkerItem() {
        return mPlaceMarker;
    }
}
