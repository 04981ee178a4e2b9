/*
 * Place marker record used three ways: Room persists it, loadJson fills it from a server object,
 * and Parcelable lets it pass between components. The nested department object in the response is
 * copied into departId, departmentName and departmentNameAr, so the table needs no separate
 * department relation. Each name comes in a plain and an Ar form, both read from the same object.
 * The Parcel constructor and writeToParcel must list the fields in the same order and with the
 * same types, or rebuilt markers get shifted values.
 */
package com.norrifen.machinestalkfms.models;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrifen.machinestalkfms.constant.BaseConstant.PlaceMarkerJsonConstant;
import com.norrifen.machinestalkfms.entities.BaseEntity;
import com.norrifen.machinestalkfms.util.JsonUtility;

/**
 * Room stores this in the "placeMarker" table; the department is flattened into three columns.
 */
@Entity(tableName = "placeMarker")
public class PlaceMarkerEntity extends BaseEntity implements Parcelable {

    /**
     * Taken from the server's id rather than generated by Room.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;
    @ColumnInfo(name = "placemarkName")
    private String placemarkName;
    @ColumnInfo(name = "placemarkNameAr")
    private String placemarkNameAr;
    /**
     * Kept as doubles, unlike TripEntity, which keeps coordinates as strings.
     */
    @ColumnInfo(name = "latitude")
    private double latitude;
    @ColumnInfo(name = "longitude")
    private double longitude;
    @ColumnInfo(name = "createdOn")
    private String createdOn;
    @ColumnInfo(name = "notes")
    private String notes;
    @ColumnInfo(name = "color")
    private String color;
    /**
     * Stays 0 when the response has no department object.
     */
    @ColumnInfo(name = "departId")
    private int departId;
    @ColumnInfo(name = "departmentName")
    private String departmentName;
    @ColumnInfo(name = "departmentNameAr")
    private String departmentNameAr;

    /**
     * A no-argument constructor for Room and for callers that then fill the object through
     * loadJson or the setters.
     */
    public PlaceMarkerEntity() {
    }

    /**
     * Android rebuilds a Parcelable through a static field named CREATOR; createFromParcel hands
     * the parcel to the protected constructor.
     */
    public static final Creator<PlaceMarkerEntity> CREATOR = new Creator<PlaceMarkerEntity>() {
        @Override
        public PlaceMarkerEntity createFromParcel(Parcel in) {
            return new PlaceMarkerEntity(in);
        }

        @Override
        public PlaceMarkerEntity[] newArray(int size) {
            return new PlaceMarkerEntity[size];
        }
    };

    @Override
    public void loadJson(JsonElement element) {
        if (JsonUtility.isJsonElementNull(element) || !element.isJsonObject()) {
            // On a null or non-object element every field keeps its current value.
            return;
        }
        JsonObject jsonObject = element.getAsJsonObject();
        // Keys come from PlaceMarkerJsonConstant; the department keys are looked up inside the
        // nested object, not at the top level.
        id = JsonUtility.getInt(jsonObject, PlaceMarkerJsonConstant.KEY_ID);
        placemarkName = JsonUtility.getString(jsonObject, PlaceMarkerJsonConstant.KEY_PLACE_MARK_NAME);
        placemarkNameAr = JsonUtility.getString(jsonObject, PlaceMarkerJsonConstant.KEY_PLACE_MARK_NAME_AR);
        latitude = JsonUtility.getDouble(jsonObject, PlaceMarkerJsonConstant.KEY_LATITUDE);
        longitude = JsonUtility.getDouble(jsonObject, PlaceMarkerJsonConstant.KEY_LONGITUDE);
        createdOn = JsonUtility.getString(jsonObject, PlaceMarkerJsonConstant.KEY_CREATED_ON);
        notes = JsonUtility.getString(jsonObject, PlaceMarkerJsonConstant.KEY_NOTES);
        color = JsonUtility.getString(jsonObject, PlaceMarkerJsonConstant.KEY_COLOR);
        JsonObject departmentJson = JsonUtility.getJsonObject(jsonObject, PlaceMarkerJsonConstant.KEY_DEPARTMENT);
        // When getJsonObject gives null, the three department fields keep their previous values,
        // which for a new instance are 0 and null.
        if (departmentJson != null) {
            departId = JsonUtility.getInt(departmentJson, PlaceMarkerJsonConstant.KEY_DEPARTMENT_ID);
            departmentName = JsonUtility.getString(departmentJson, PlaceMarkerJsonConstant.KEY_DEPARTMENT_NAME);
            departmentNameAr = JsonUtility.getString(departmentJson, PlaceMarkerJsonConstant.KEY_DEPARTMENT_NAME_AR);
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PlaceMarkerEntity(Parcel in) {
        // Each read must match the write at the same position in writeToParcel; a new field has to
        // be added to both at the same place.
        id = in.readInt();
        // readString returns null for a string written as null, so unset names survive the round
        // trip.
        placemarkName = in.readString();
        placemarkNameAr = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        createdOn = in.readString();
        notes = in.readString();
        color = in.readString();
        departId = in.readInt();
        departmentName = in.readString();
        departmentNameAr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: id, the two names, latitude, longitude, createdOn, notes, color, then the
        // department id and its two names.
        dest.writeInt(id);
        dest.writeString(placemarkName);
        dest.writeString(placemarkNameAr);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(createdOn);
        dest.writeString(notes);
        dest.writeString(color);
        dest.writeInt(departId);
        dest.writeString(departmentName);
        dest.writeString(departmentNameAr);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlacemarkName() {
        return placemarkName;
    }

    public void setPlacemarkName(String placemarkName) {
        this.placemarkName = placemarkName;
    }

    public String getPlacemarkNameAr() {
        return placemarkNameAr;
    }

    public void setPlacemarkNameAr(String placemarkNameAr) {
        this.placemarkNameAr = placemarkNameAr;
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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * 0 can mean either that no department was read or that the department's id is 0.
     */
    public int getDepartId() {
        return departId;
    }

    public void setDepartId(int departId) {
        this.departId = departId;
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
}
