/*
 * Reads snapped road points from a JSON object's "snappedPoints" array. Each point's "location"
 * latitude and longitude becomes a LatLng in mLatLngList, and the latitude and longitude fields
 * keep the last point read. The inherited list and value are not filled.
 */
package com.norrifen.machinestalkfms.network.responses;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrifen.machinestalkfms.util.JsonUtility;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SnapToRoadResponse extends BaseResponse<String> {

    private double        latitude;
    private double        longitude;
    /**
     * loadJson never clears this list, so each call adds its points after those from earlier
     * calls.
     */
    private List<LatLng> mLatLngList = new ArrayList<>();

    @Override
    public void loadJson(JsonElement jsonElement) {

        if (JsonUtility.isJsonElementNull(jsonElement)) {
            Logger.i("SnapToRoadEntity json element is null");
            return;
        }

        final JsonObject jsonObject = jsonElement.getAsJsonObject();

        if (JsonUtility.isJsonElementNull(jsonObject)) {
            Logger.i("SnapToRoadEntity json is null");
            return;
        }

        final JsonArray snappedPointsArray = JsonUtility.getJsonArray(jsonObject, "snappedPoints");

        // Entries that are not objects, or that have no location object, are skipped without a
        // log.
        if (snappedPointsArray != null && snappedPointsArray.size() > 0) {
            for (int i = 0; i < snappedPointsArray.size(); i++) {
                final JsonObject snappedPoint = JsonUtility.getJsonObject(snappedPointsArray, i);

                if (snappedPoint != null) {
                    final JsonObject location = JsonUtility.getJsonObject(snappedPoint, "location");

                    if (location != null) {
                        // With two points, the list grows by two and these fields end with the
                        // second point's coordinates.
                        latitude = JsonUtility.getDouble(location, "latitude");
                        longitude = JsonUtility.getDouble(location, "longitude");
                        LatLng latLng = new LatLng(latitude,longitude);
                        mLatLngList.add(latLng);
                    }
                }
            }
        }
    }



    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public List<LatLng> getLatLngList() {
        return mLatLngList;
    }

    /**
     * This swaps the list reference, so later loads append to the list passed in.
     */
    public void setLatLngList(List<LatLng> latLngList) {
        mLatLngList = latLngList;
    }

    @Override
    public String toString() {
        return "SnapToRoadResponse{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", mLatLngList=" + mLatLngList +
                '}';
    }
}
