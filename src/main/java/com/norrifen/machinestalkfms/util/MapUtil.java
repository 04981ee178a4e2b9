package com.norrifen.machinestalkfms.util;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public class MapUtil {

    /**
     * Returns the centre of the bounding box around the points, not the polygon's centroid. An
     * empty list makes build() throw, and a null list fails on size().
     */
    public static LatLng getPolygonCenterPoint(List<LatLng> polygonPoints)
    {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < polygonPoints.size(); i++) {
            builder.include(polygonPoints.get(i));
        }

        LatLngBounds bounds = builder.build();
        return bounds.getCenter();
    }

    public static void updateCameraPosition(List<Marker> markers,GoogleMap mMapGoogle){
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // Guards the empty case because LatLngBounds.Builder.build() throws when no point was
        // included.
        if (markers == null || markers.size() == 0)
            return;
        for (Marker marker : markers) {
            builder.include(marker.getPosition());
        }
        // The 200 is padding in pixels around the bounds. The map must already be laid out for a
        // bounds-based camera update.
        mMapGoogle.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
    }

    //Call this to update the camera in the map
    public static CameraUpdate updateCameraPolygon(List<LatLng> points) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        LatLngBounds bounds = builder.build();
        int padding = 0; // offset from edges of the map in pixels

        return CameraUpdateFactory.newLatLngBounds(bounds, padding);
    }

    //Call this to update the camera in the Map
    public static CameraUpdate updateCameraPositionMarker(MarkerOptions marker) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        builder.include(marker.getPosition());


        LatLngBounds bounds = builder.build();
        int padding = 0; // offset from edges of the map in pixels

      return  CameraUpdateFactory.newLatLngBounds(bounds, padding);
    }

    //This method is to support update camera with only one point
    public static CameraUpdate updateCameraOnePosition(Marker mAssetPosition){
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        builder.include(mAssetPosition.getPosition());


        LatLngBounds bounds = builder.build();
        int padding = 0; // offset from edges of the map in pixels

     return    CameraUpdateFactory.newLatLngBounds(bounds, padding);
    }


    public static int convertDpToPixel(int dp, Context context){
        // Android's baseline is 160 dpi, e.g. 10 dp at 480 dpi gives 10 * 3 = 30 px.
        return Math.round(dp * (context.getResources().getDisplayMetrics().densityDpi / 160f));
    }
}
