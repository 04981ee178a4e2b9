/*
 * Holds one geofence zone that is stored as a Room row in the geofence table, filled from server
 * JSON through loadJson, and passed between Android components as a Parcelable. The zone's shape
 * is kept as polygon text in representation, and getPointsPolygon parses it into LatLng points
 * each time it is called rather than storing them. Instances also act as a Comparator that orders
 * zones by zoneName. The Parcel constructor and writeToParcel must keep the same field order,
 * because a Parcel carries values without their names.
 */
package com.norrifen.machinestalkfms.models;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.norrifen.machinestalkfms.entities.BaseEntity;
import com.norrifen.machinestalkfms.util.JsonUtility;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

@Entity(tableName = "geofence")
public class GeofenceEntity extends BaseEntity implements Parcelable, Comparator<GeofenceEntity> {

    /**
     * Primary key copied from the server's Id value rather than generated by Room, so two zones
     * with the same id share one row key.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;

    @SerializedName("zoneName")
    @ColumnInfo(name = "zoneName")
    private String zoneName;

    @SerializedName("zoneNameAr")
    @ColumnInfo(name = "zoneNameAr")
    private String zoneNameAr;

    @SerializedName("createdOn")
    @ColumnInfo(name = "createdOn")
    private String createdOn;

    @SerializedName("notes")
    @ColumnInfo(name = "notes")
    private String notes;

    /**
     * Polygon text of the form POLYGON ((lon lat, lon lat, ...)), which getPointsPolygon takes
     * apart. It stays a plain string so Room and Parcel can store it as it is.
     */
    @SerializedName("representation")
    @ColumnInfo(name = "representation")
    private String representation;

    @SerializedName("MaxSpeed")
    @ColumnInfo(name = "maxSpeed")
    private int maxSpeed;

    /**
     * Has no SerializedName. loadJson fills it from the Id of the nested Department object, not
     * from a top-level key.
     */
    @ColumnInfo(name = "departmentId")
    private int departmentId;

    @SerializedName("DepartmentName")
    @ColumnInfo(name = "departmentName")
    private String departmentName;

    @SerializedName("DepartmentNameAr")
    @ColumnInfo(name = "departmentNameAr")
    private String departmentNameAr;

    public GeofenceEntity() {
    }

    /**
     * Lets Android rebuild instances from a Parcel by delegating to the Parcel constructor.
     */
    public static final Creator<GeofenceEntity> CREATOR = new Creator<GeofenceEntity>() {
        @Override
        public GeofenceEntity createFromParcel(Parcel in) {
            return new GeofenceEntity(in);
        }

        @Override
        public GeofenceEntity[] newArray(int size) {
            return new GeofenceEntity[size];
        }
    };

    /**
     * Reads the server's capitalised keys one field at a time. A null element or object only logs
     * and leaves every field untouched. The department fields are set only when a Department
     * object is present; otherwise they keep what they held, which is 0 and null on a new
     * instance.
     */
    @Override
    public void loadJson(JsonElement element) {
        if (JsonUtility.isJsonElementNull(element)) {
            Logger.i("geofence json element is null");
            return;
        }
        JsonObject jsonObject = element.getAsJsonObject();
        if (JsonUtility.isJsonElementNull(jsonObject)) {
            Logger.i("geofence json is null");
            return;
        }
        Logger.i("parse geofence parameters");
        id = JsonUtility.getInt(jsonObject, "Id");
        zoneName = JsonUtility.getString(jsonObject, "ZoneName");
        zoneNameAr = JsonUtility.getString(jsonObject, "ZoneNameAr");
        createdOn = JsonUtility.getString(jsonObject, "CreatedOn");
        notes = JsonUtility.getString(jsonObject, "Notes");
        representation = JsonUtility.getString(jsonObject, "Representation");
        maxSpeed = JsonUtility.getInt(jsonObject, "MaxSpeed");
        JsonObject departmentJson = JsonUtility.getJsonObject(jsonObject, "Department");
        if (departmentJson != null) {
            Logger.i("parse asset tracking unit parameters");
            departmentId = JsonUtility.getInt(departmentJson, "Id");
            departmentName = JsonUtility.getString(departmentJson, "DepartmentName");
            departmentNameAr = JsonUtility.getString(departmentJson, "DepartmentNameAr");
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, five strings, maxSpeed, departmentId,
     * then two strings. Changing one side without the other shifts every later value into the
     * wrong field.
     */
    public GeofenceEntity(Parcel in) {
        id = in.readInt();
        zoneName = in.readString();
        zoneNameAr = in.readString();
        createdOn = in.readString();
        notes = in.readString();
        representation = in.readString();
        maxSpeed = in.readInt();
        departmentId = in.readInt();
        departmentName = in.readString();
        departmentNameAr = in.readString();
    }

    /**
     * Writes the ten fields in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(zoneName);
        dest.writeString(zoneNameAr);
        dest.writeString(createdOn);
        dest.writeString(notes);
        dest.writeString(representation);
        dest.writeInt(maxSpeed);
        dest.writeInt(departmentId);
        dest.writeString(departmentName);
        dest.writeString(departmentNameAr);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getZoneNameAr() {
        return zoneNameAr;
    }

    public void setZoneNameAr(String zoneNameAr) {
        this.zoneNameAr = zoneNameAr;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getRepresentation() {
        return representation;
    }

    public void setRepresentation(String representation) {
        this.representation = representation;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentNameAr() {
        return departmentNameAr;
    }

    public void setDepartmentNameAr(String departmentNameAr) {
        this.departmentNameAr = departmentNameAr;
    }

    /**
     * Strips the word POLYGON and every parenthesis, splits on commas, then splits each point on
     * spaces. For example, POLYGON ((46.1 24.5, 46.2 24.6)) becomes " 46.1 24.5, 46.2 24.6", and
     * its first point splits into "", "46.1", "24.5", which yields LatLng(24.5, 46.1). Each point
     * must be preceded by exactly one space; a point without that space, or a null representation,
     * throws. A closing point that repeats the first is kept, so the list can end with a
     * duplicate.
     */
    public List<LatLng> getPointsPolygon() {
        String representationFixed = representation;
        representationFixed = representationFixed.replaceAll("POLYGON", "");
        representationFixed = representationFixed.replaceAll("\\(", "");
        representationFixed = representationFixed.replaceAll("\\)", "");
        List<LatLng> points = new ArrayList<>();

        List<String> pointsStrings = new ArrayList<>(Arrays.asList(representationFixed.split(",")));

        for (int i = 0; i < pointsStrings.size(); i++) {
            // each point is " longitude latitude"; the leading space gives an empty first token
            String[] point = pointsStrings.get(i).split(" ");
            // LatLng takes latitude first, so the second number of the pair goes first and the
            // first number goes second.
            LatLng latLng = new LatLng(Double.parseDouble(point[2]), Double.parseDouble(point[1]));
            points.add(latLng);
        }
        return points;
    }

    @Override
    public String toString() {
        return "GeofenceEntity{" +
                "id=" + id +
                ", zoneName='" + zoneName + '\'' +
                ", zoneNameAr='" + zoneNameAr + '\'' +
                ", createdOn='" + createdOn + '\'' +
                ", notes='" + notes + '\'' +
                ", representation='" + representation + '\'' +
                ", maxSpeed=" + maxSpeed +
                ", departmentId=" + departmentId +
                ", departmentName='" + departmentName + '\'' +
                ", departmentNameAr='" + departmentNameAr + '\'' +
                '}';
    }

    /**
     * Orders zones by zoneName using String.compareTo, which is case-sensitive and compares UTF-16
     * code units, so "Zone" sorts before "area". A null name on either zone throws
     * NullPointerException. The receiving instance's own fields are not used, so any
     * GeofenceEntity can serve as the comparator.
     */
    @Override
    public int compare(GeofenceEntity zone1, GeofenceEntity zone2) {
        String key1 = zone1.getZoneName();
        String key2 = zone2.getZoneName();
        return key1.compareTo(key2);
    }
}
