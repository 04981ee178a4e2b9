/*
 * Holds a single latitude and longitude taken from a snappedPoints array in JSON and carries them
 * between Android components as a Parcelable. loadJson fills the two fields, and writeToParcel and
 * the Parcel constructor move them in the same order.
 */
package com.norrifen.machinestalkfms.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrifen.machinestalkfms.entities.BaseEntity;
import com.norrifen.machinestalkfms.util.JsonUtility;
import com.orhanobut.logger.Logger;

public class SnapToRoadEntity extends BaseEntity implements Parcelable {

    private double latitude;
    private double longitude;

    /**
     * Walks every entry of snappedPoints and overwrites both fields each time, so only the last
     * non-null entry is kept. With two points at 24.5/46.1 and 24.6/46.2, the result is 24.6/46.2.
     * A null element or a missing or empty array leaves the previous values, and null entries are
     * skipped.
     */
    @Override
    public void loadJson(JsonElement element) {
        if (JsonUtility.isJsonElementNull(element)) {
            Logger.i("SnapToRoadEntity json element is null");
            return;
        }
        JsonObject jsonObject = element.getAsJsonObject();
        if (JsonUtility.isJsonElementNull(jsonObject)) {
            Logger.i("SnapToRoadEntity json is null");
            return;
        }

        JsonArray locations = JsonUtility.getJsonArray(jsonObject, "snappedPoints");
        if (locations != null && locations.size() > 0) {
            for (int i = 0; i < locations.size(); i++) {
                JsonObject data = JsonUtility.getJsonObject(locations, i);
                if (data != null) {
                    latitude = JsonUtility.getDouble(data, "latitude");
                    longitude = JsonUtility.getDouble(data, "longitude");
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This is the only constructor, so instances come from CREATOR or from code in the same
     * package or a subclass. Latitude is read before longitude to match writeToParcel.
     */
    protected SnapToRoadEntity(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public String toString() {
        return "SnapToRoadEntity{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }

    public static final Creator<SnapToRoadEntity> CREATOR = new Creator<SnapToRoadEntity>() {
        @Override
        public SnapToRoadEntity createFromParcel(Parcel in) {
            return new SnapToRoadEntity(in);
        }

        @Override
        public SnapToRoadEntity[] newArray(int size) {
            return new SnapToRoadEntity[size];
        }
    };
}
