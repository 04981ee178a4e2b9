/*
 * One location sample, filled by loadJson from a response object with latitude and longitude kept
 * as the received strings and turned into a Maps LatLng only when getPosition is called.
 */
package com.norrifen.machinestalkfms.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrifen.machinestalkfms.constant.BaseConstant.TripJsonConstant;
import com.norrifen.machinestalkfms.entities.BaseEntity;
import com.norrifen.machinestalkfms.util.JsonUtility;
import com.norrifen.machinestalkfms.util.Util;

/**
 * One point of an asset's location history. Coordinates stay as the server's strings.
 */
public class TripEntity extends BaseEntity {

    private String latitude;
    private String longitude;

    @Override
    public void loadJson(JsonElement element) {
        // A null or non-object element leaves both coordinates as they were, which is null for a
        // new instance.
        if (JsonUtility.isJsonElementNull(element) || !element.isJsonObject()) {
            return;
        }
        JsonObject jsonObject = element.getAsJsonObject();
        latitude = JsonUtility.getString(jsonObject, TripJsonConstant.KEY_LATITUDE);
        longitude = JsonUtility.getString(jsonObject, TripJsonConstant.KEY_LONGITUDE);
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public LatLng getPosition() {
        // Builds a new LatLng on every call; how each string is read follows
        // Util.parseLocationFromStringToDouble.
        return new LatLng(Util.parseLocationFromStringToDouble(latitude), Util.parseLocationFromStringToDouble(longitude));
    }
}
