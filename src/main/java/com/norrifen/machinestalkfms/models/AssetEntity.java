/*
 * Represents one fleet asset as a single flat record that joins the asset's own details with its
 * tracking unit, that unit's driver and the unit's latest device log, and stores it as one Room
 * row in table "asset". loadJson fills the fields from a server JSON object in which the asset
 * sits at the top level, a "Trackingunit" object sits beneath it, and "Driver" and "DeviceLog"
 * objects sit inside that. The class also implements Parcelable, so an instance can cross Android
 * component boundaries; the Parcel constructor must read fields in exactly the order writeToParcel
 * writes them. Several getters shape values for display: some swap blank text for
 * BaseConstant.KEY_EMPTY_CHARACTER, getDeviceLogGPSDate reformats the timestamp, and
 * getPositionOnMap builds a map coordinate.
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
import com.norrifen.machinestalkfms.constant.BaseConstant;
import com.norrifen.machinestalkfms.entities.BaseEntity;
import com.norrifen.machinestalkfms.util.JsonUtility;
import com.norrifen.machinestalkfms.util.StringUtil;
import com.norrifen.machinestalkfms.util.Util;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

@Entity(tableName = "asset")
public class AssetEntity extends BaseEntity implements Parcelable {

    /**
     * These are public status labels. loadJson stores the server's AssetLastStatus text unchanged,
     * so any comparison with these constants only matches when the server sends exactly these
     * spellings, case included.
     */
    public static final String ACTIVE_STATUS = "Moving";
    public static final String STOPPED_STATUS = "Stopped";
    public static final String IDLE_STATUS = "Idle";
    public static final String INACTIVE_STATUS = "Inactive";
    public static final String NOT_COMMUNICATING_STATUS = "NotCommunicating";
    public static final String UNKNOWN_STATUS = "unknown";

    /**
     * This is the primary key, taken from the top-level JSON "Id". Two records with the same id
     * address the same row, and it is the first value in the parcel layout.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey
    private int id;
    @ColumnInfo(name = "assetName")
    private String assetName;
    @ColumnInfo(name = "assetNameAr")
    private String assetNameAr;
    @ColumnInfo(name = "brand")
    private String brand;
    @ColumnInfo(name = "chassisNumber")
    private String chassisNumber;
    @ColumnInfo(name = "model")
    private String model;
    @ColumnInfo(name = "createdOn")
    private String createdOn;
    @ColumnInfo(name = "plateNumber")
    private String plateNumber;
    /**
     * This is stored as an int, read with JsonUtility.getInt, and written to the parcel with
     * writeInt, unlike most neighbouring fields, which are strings.
     */
    @ColumnInfo(name = "seatCount")
    private int seatCount;
    @ColumnInfo(name = "registrationNumber")
    private String registrationNumber;
    /**
     * This holds the raw status text from the server. getAssetLastStatus substitutes a placeholder
     * when it is blank.
     */
    @ColumnInfo(name = "assetLastStatus")
    private String assetLastStatus;

    @ColumnInfo(name = "engineNumber")
    private String engineNumber;

    //Tracking Unit
    @ColumnInfo(name = "trackingUnitID")
    private int trackingUnitID;
    /**
     * The tracking unit fields, including trackingUnitID above, are filled only when the JSON
     * holds a "Trackingunit" object. Otherwise they keep their earlier values, which are 0 or null
     * on a fresh instance.
     */
    @ColumnInfo(name = "trackingUnitIMEI")
    private String trackingUnitIMEI;
    @ColumnInfo(name = "trackingUnitSimNumber")
    private String trackingUnitSimNumber;
    @ColumnInfo(name = "trackingUnitNotes")
    private String trackingUnitNotes;

    // Driver
    @ColumnInfo(name = "driverId")
    private int driverId;
    /**
     * The driver fields, including driverId above, come from a "Driver" object nested inside
     * "Trackingunit". A Driver object placed anywhere else is not read.
     */
    @ColumnInfo(name = "driverName")
    private String driverName;
    @ColumnInfo(name = "driverNameAr")
    private String driverNameAr;
    @ColumnInfo(name = "driverBadgeNumber")
    private String driverBadgeNumber;
    @ColumnInfo(name = "driverIDNumber")
    private String driverIDNumber;
    @ColumnInfo(name = "driverLicenceNumber")
    private String driverLicenceNumber;
    @ColumnInfo(name = "driverLicenceExpiryDate")
    private String driverLicenceExpiryDate;
    @ColumnInfo(name = "driverMobileNumber")
    private String driverMobileNumber;
    @ColumnInfo(name = "driverEmail")
    private String driverEmail;
    @ColumnInfo(name = "driverAge")
    private String driverAge;
    @ColumnInfo(name = "driverBloodGroup")
    private String driverBloodGroup;
    @ColumnInfo(name = "driverImage")
    private String driverImage;
    @ColumnInfo(name = "driverCreatedOn")
    private String driverCreatedOn;
    @ColumnInfo(name = "driverNotes")
    private String driverNotes;
    @ColumnInfo(name = "driverEmployeeCode")
    private String driverEmployeeCode;
    @ColumnInfo(name = "driverAddress")
    private String driverAddress;

    //Device Log
    @ColumnInfo(name = "deviceLogID")
    private int deviceLogID;
    /**
     * The device log fields, including deviceLogID above, come from a "DeviceLog" object inside
     * "Trackingunit". Latitude and longitude are kept as strings and only become numbers in
     * getPositionOnMap.
     */
    @ColumnInfo(name = "deviceLogGPSDate")
    private String deviceLogGPSDate;
    @ColumnInfo(name = "deviceLogLatitude")
    private String deviceLogLatitude;
    @ColumnInfo(name = "deviceLogLongitude")
    private String deviceLogLongitude;
    @ColumnInfo(name = "deviceLogSpeed")
    private String deviceLogSpeed;
    @ColumnInfo(name = "deviceLogMileage")
    private String deviceLogMileage;
    /**
     * Signal strength is the only device log value held as an int, so it must be read and written
     * with readInt and writeInt at its slot in the parcel.
     */
    @ColumnInfo(name = "deviceLogSignalStrength")
    private int deviceLogSignalStrength;
    @ColumnInfo(name = "deviceLogDirection")
    private String deviceLogDirection;
    @ColumnInfo(name = "deviceLogAltitude")
    private String deviceLogAltitude;

    /**
     * This flag starts at 0 and loadJson sets it to 1 when a DeviceLog object was parsed. The Java
     * name differs from the column name, so Room queries must use "deviceLogExist".
     */
    @ColumnInfo(name = "deviceLogExist")
    private int deviceLog = 0;

    /**
     * Room and callers create an empty instance here, with every int at 0, every string null and
     * deviceLog at 0, and then fill it through loadJson or the setters.
     */
    public AssetEntity() {

    }

    /**
     * This rebuilds an instance from a Parcel by reading values in the same order and with the
     * same types that writeToParcel wrote them. A field added to only one side, or at a different
     * position, shifts every later value onto the wrong field.
     */
    private AssetEntity(Parcel in) {
        this.id = in.readInt();
        this.assetName = in.readString();
        this.assetNameAr = in.readString();
        this.brand = in.readString();
        this.chassisNumber = in.readString();
        this.model = in.readString();
        this.createdOn = in.readString();
        this.plateNumber = in.readString();
        this.seatCount = in.readInt();
        this.registrationNumber = in.readString();
        this.assetLastStatus = in.readString();
        this.engineNumber = in.readString();

        // The tracking unit block starts with its int id, which matches the writeInt at the same
        // position in writeToParcel.
        this.trackingUnitID = in.readInt();
        this.trackingUnitIMEI = in.readString();
        this.trackingUnitSimNumber = in.readString();
        this.trackingUnitNotes = in.readString();

        // The driver block is read here, right after the four tracking unit values, in the same
        // order as the writes.
        this.driverId = in.readInt();
        this.driverName = in.readString();
        this.driverNameAr = in.readString();
        this.driverBadgeNumber = in.readString();
        this.driverIDNumber = in.readString();
        this.driverLicenceNumber = in.readString();
        this.driverLicenceExpiryDate = in.readString();
        this.driverMobileNumber = in.readString();
        this.driverEmail = in.readString();
        this.driverAge = in.readString();
        this.driverBloodGroup = in.readString();
        this.driverImage = in.readString();
        this.driverCreatedOn = in.readString();
        this.driverNotes = in.readString();
        this.driverEmployeeCode = in.readString();
        this.driverAddress = in.readString();

        // The device log block comes last. Its two ints, the id and the signal strength, sit at
        // the first and seventh positions of the block.
        this.deviceLogID = in.readInt();
        this.deviceLogGPSDate = in.readString();
        this.deviceLogLatitude = in.readString();
        this.deviceLogLongitude = in.readString();
        this.deviceLogSpeed = in.readString();
        this.deviceLogMileage = in.readString();
        this.deviceLogSignalStrength= in.readInt();
        this.deviceLogDirection = in.readString();
        this.deviceLogAltitude = in.readString();
        // The existence flag is the final value. It is read so that an instance passed through a
        // Parcel keeps knowing whether a device log was loaded.
        this.deviceLog = in.readInt();
    }


    /**
     * This writes every persisted field in a fixed order that the private Parcel constructor reads
     * back. Any change to the order or types here must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.assetName);
        dest.writeString(this.assetNameAr);
        dest.writeString(this.brand);
        dest.writeString(this.chassisNumber);
        dest.writeString(this.model);
        dest.writeString(this.createdOn);
        dest.writeString(this.plateNumber);
        dest.writeInt(this.seatCount);
        dest.writeString(this.registrationNumber);
        dest.writeString(this.assetLastStatus);
        dest.writeString(this.engineNumber);

        dest.writeInt(this.trackingUnitID);
        dest.writeString(this.trackingUnitIMEI);
        dest.writeString(this.trackingUnitSimNumber);
        dest.writeString(this.trackingUnitNotes);

        dest.writeInt(driverId);
        dest.writeString(this.driverName);
        dest.writeString(this.driverNameAr);
        dest.writeString(this.driverBadgeNumber);
        dest.writeString(this.driverIDNumber);
        dest.writeString(this.driverLicenceNumber);
        dest.writeString(this.driverLicenceExpiryDate);
        dest.writeString(this.driverMobileNumber);
        dest.writeString(this.driverEmail);
        dest.writeString(this.driverAge);
        dest.writeString(this.driverBloodGroup);
        dest.writeString(this.driverImage);
        dest.writeString(this.driverCreatedOn);
        dest.writeString(this.driverNotes);
        dest.writeString(this.driverEmployeeCode);
        dest.writeString(this.driverAddress);

        dest.writeInt(deviceLogID);
        dest.writeString(this.deviceLogGPSDate);
        dest.writeString(this.deviceLogLatitude);
        dest.writeString(this.deviceLogLongitude);
        dest.writeString(this.deviceLogSpeed);
        dest.writeString(this.deviceLogMileage);
        dest.writeInt(this.deviceLogSignalStrength);
        dest.writeString(this.deviceLogDirection);
        dest.writeString(this.deviceLogAltitude);
        dest.writeInt(this.deviceLog);
    }

    /**
     * This returns 0 because the written data holds only ints and strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by its name, CREATOR, when it unparcels an AssetEntity.
     * createFromParcel delegates to the private constructor, and newArray supports parcelled
     * arrays.
     */
    public static final Creator<AssetEntity> CREATOR = new Creator<AssetEntity>() {
        @Override
        public AssetEntity createFromParcel(Parcel in) {
            return new AssetEntity(in);
        }

        @Override
        public AssetEntity[] newArray(int size) {
            return new AssetEntity[size];
        }
    };

    /**
     * This fills the fields from one server asset object. It returns early and leaves the instance
     * untouched when the element is null. Nested sections are optional, and fields of a missing
     * section keep whatever values they had before the call rather than being cleared.
     */
    @Override
    public void loadJson(JsonElement jsonElement) {
        if (JsonUtility.isJsonElementNull(jsonElement)) {
            Logger.i("asset json element is null");
            return;
        }

        // Gson's getAsJsonObject throws IllegalStateException when the element is not a JSON
        // object, such as an array or a primitive, so callers must pass an object or a null
        // element.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        if (JsonUtility.isJsonElementNull(jsonObject)) {
            Logger.i("asset json is null");
            return;
        }

        Logger.i("parse asset parameters");
        // Keys are looked up with the server's capitalised spellings. How a missing or mistyped
        // key turns into a value is decided by JsonUtility.
        this.id = JsonUtility.getInt(jsonObject, "Id");
        this.assetName = JsonUtility.getString(jsonObject, "AssetName");
        this.assetName = JsonUtility.getString(jsonObject, "AssetName");
        this.assetNameAr = JsonUtility.getString(jsonObject, "AssetNameAr");
        this.brand = JsonUtility.getString(jsonObject, "Brand");
        this.model = JsonUtility.getString(jsonObject, "Model");
        this.plateNumber = JsonUtility.getString(jsonObject, "PlateNumber");
        this.seatCount = JsonUtility.getInt(jsonObject, "SeatCount");
        this.engineNumber = JsonUtility.getString(jsonObject, "EngineNumber");
        this.chassisNumber = JsonUtility.getString(jsonObject, "ChassisNumber");
        this.registrationNumber = JsonUtility.getString(jsonObject, "RegistrationNumber");
        this.assetLastStatus = JsonUtility.getString(jsonObject, "AssetLastStatus");
        // CreatedOn is kept as the server's raw text. Unlike the GPS date, it is never reformatted
        // by its getter.
        this.createdOn = JsonUtility.getString(jsonObject, "CreatedOn");

        //Parsing tracking unit
        JsonObject trackingUnitJsonObj = JsonUtility.getJsonObject(jsonObject, "Trackingunit");
        // Driver and DeviceLog are looked up only inside the tracking unit. When "Trackingunit" is
        // absent, none of the driver or device log fields change and the deviceLog flag keeps its
        // earlier value.
        if (trackingUnitJsonObj != null) {
            Logger.i("parse asset tracking unit parameters");
            this.trackingUnitID = JsonUtility.getInt(trackingUnitJsonObj, "Id");
            this.trackingUnitIMEI = JsonUtility.getString(trackingUnitJsonObj, "IMEI");
            this.trackingUnitSimNumber = JsonUtility.getString(trackingUnitJsonObj, "SimNumber");
            this.trackingUnitNotes = JsonUtility.getString(trackingUnitJsonObj, "Notes");
            //Parsing driver
            JsonObject driverJsonObj = JsonUtility.getJsonObject(trackingUnitJsonObj, "Driver");
            // The driver keys are read from the nested object, so "Id", "CreatedOn" and "Notes"
            // here refer to the driver and not to the asset or the unit.
            if (driverJsonObj != null) {
                Logger.i("parse asset driver parameters");
                this.driverId = JsonUtility.getInt(driverJsonObj, "Id");
                this.driverName = JsonUtility.getString(driverJsonObj, "DriverName");
                this.driverNameAr = JsonUtility.getString(driverJsonObj, "DriverNameAr");
                this.driverIDNumber = JsonUtility.getString(driverJsonObj, "IDNumber");
                this.driverBadgeNumber = JsonUtility.getString(driverJsonObj, "BadgeNumber");
                this.driverLicenceNumber = JsonUtility.getString(driverJsonObj, "LicenceNumber");
                this.driverLicenceExpiryDate = JsonUtility.getString(driverJsonObj, "LicenceExpiryDate");
                this.driverMobileNumber = JsonUtility.getString(driverJsonObj, "MobileNumber");
                this.driverEmail = JsonUtility.getString(driverJsonObj, "Email");
                this.driverAddress = JsonUtility.getString(driverJsonObj, "Address");
                this.driverAge = JsonUtility.getString(driverJsonObj, "Age");
                this.driverBloodGroup = JsonUtility.getString(driverJsonObj, "BloodGroup");
                this.driverImage = JsonUtility.getString(driverJsonObj, "Image");
                this.driverCreatedOn = JsonUtility.getString(driverJsonObj, "CreatedOn");
                this.driverNotes = JsonUtility.getString(driverJsonObj, "Notes");
                // EmployeeCode is the last driver key read. Both driverEmployeeCode and
                // driverAddress are persisted and written to the parcel like the other driver
                // fields.
                this.driverEmployeeCode = JsonUtility.getString(driverJsonObj, "EmployeeCode");
            }

            //Parsing device log
            JsonObject deviceLogJsonObj = JsonUtility.getJsonObject(trackingUnitJsonObj, "DeviceLog");
            // The device log block is checked separately from the driver, so an asset can have a
            // position without a driver or a driver without a position.
            if (deviceLogJsonObj != null) {
                Logger.i("parse asset device parameters");
                // The flag is set before the values are read, so it records that the DeviceLog
                // object existed even if some of its keys are missing.
                this.deviceLog = 1;
                this.deviceLogID = JsonUtility.getInt(deviceLogJsonObj, "Id");
                this.deviceLogGPSDate = JsonUtility.getString(deviceLogJsonObj, "GPSDate");
                this.deviceLogLatitude = JsonUtility.getString(deviceLogJsonObj, "Latitude");
                this.deviceLogLongitude = JsonUtility.getString(deviceLogJsonObj, "Longitude");
                this.deviceLogSpeed = JsonUtility.getString(deviceLogJsonObj, "Speed");
                this.deviceLogMileage = JsonUtility.getString(deviceLogJsonObj, "Mileage");
                // SignalStrength is read as an int, matching the field type. The other device log
                // values, such as speed and mileage, stay strings.
                this.deviceLogSignalStrength = JsonUtility.getInt(deviceLogJsonObj, "SignalStrength");
                this.deviceLogDirection = JsonUtility.getString(deviceLogJsonObj, "Direction");
                this.deviceLogAltitude = JsonUtility.getString(deviceLogJsonObj, "Altitude");
            }

        }
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * When StringUtil.isEmptyOrNull holds for the name, this returns
     * BaseConstant.KEY_EMPTY_CHARACTER instead of the stored value, so views get that placeholder
     * rather than a blank. The other getters with the same check follow this rule.
     */
    public String getAssetName() {
        if (StringUtil.isEmptyOrNull(assetName)) return BaseConstant.KEY_EMPTY_CHARACTER;
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getAssetNameAr() {
        if (StringUtil.isEmptyOrNull(assetNameAr)) return BaseConstant.KEY_EMPTY_CHARACTER;
        return assetNameAr;
    }

    public void setAssetNameAr(String assetNameAr) {
        this.assetNameAr = assetNameAr;
    }

    public String getBrand() {
        if (StringUtil.isEmptyOrNull(brand)) return BaseConstant.KEY_EMPTY_CHARACTER;
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        if (StringUtil.isEmptyOrNull(model)) return BaseConstant.KEY_EMPTY_CHARACTER;
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPlateNumber() {
        if (StringUtil.isEmptyOrNull(plateNumber)) return BaseConstant.KEY_EMPTY_CHARACTER;
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public int getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }

    /**
     * This returns the raw field with no placeholder, so it can be null on an instance whose JSON
     * lacked EngineNumber. The same holds for the tracking unit getters and several driver and
     * device log getters below.
     */
    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public String getChassisNumber() {
        if (StringUtil.isEmptyOrNull(chassisNumber)) return BaseConstant.KEY_EMPTY_CHARACTER;
        return chassisNumber;
    }

    public void setChassisNumber(String chassisNumber) {
        this.chassisNumber = chassisNumber;
    }

    public String getRegistrationNumber() {
        if (StringUtil.isEmptyOrNull(registrationNumber)) return BaseConstant.KEY_EMPTY_CHARACTER;
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    /**
     * Because a blank status comes back as the placeholder, comparing this getter with the status
     * constants only succeeds when a real status was stored.
     */
    public String getAssetLastStatus() {
        if (StringUtil.isEmptyOrNull(assetLastStatus)) return BaseConstant.KEY_EMPTY_CHARACTER;
        return assetLastStatus;
    }

    public void setAssetLastStatus(String assetLastStatus) {
        this.assetLastStatus = assetLastStatus;
    }

    public String getCreatedOn() {
        if (StringUtil.isEmptyOrNull(createdOn)) return BaseConstant.KEY_EMPTY_CHARACTER;
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public int getTrackingUnitID() {
        return trackingUnitID;
    }

    public void setTrackingUnitID(int trackingUnitID) {
        this.trackingUnitID = trackingUnitID;
    }

    public String getTrackingUnitIMEI() {
        return trackingUnitIMEI;
    }

    public void setTrackingUnitIMEI(String trackingUnitIMEI) {
        this.trackingUnitIMEI = trackingUnitIMEI;
    }

    public String getTrackingUnitSimNumber() {
        return trackingUnitSimNumber;
    }

    public void setTrackingUnitSimNumber(String trackingUnitSimNumber) {
        this.trackingUnitSimNumber = trackingUnitSimNumber;
    }

    public String getTrackingUnitNotes() {
        return trackingUnitNotes;
    }

    public void setTrackingUnitNotes(String trackingUnitNotes) {
        this.trackingUnitNotes = trackingUnitNotes;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        if (StringUtil.isEmptyOrNull(driverName)) return BaseConstant.KEY_EMPTY_CHARACTER;
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverNameAr() {
        if (StringUtil.isEmptyOrNull(driverNameAr)) return BaseConstant.KEY_EMPTY_CHARACTER;
        return driverNameAr;
    }

    public void setDriverNameAr(String driverNameAr) {
        this.driverNameAr = driverNameAr;
    }

    public String getDriverBadgeNumber() {
        if (StringUtil.isEmptyOrNull(driverBadgeNumber)) return BaseConstant.KEY_EMPTY_CHARACTER;
        return driverBadgeNumber;
    }

    public void setDriverBadgeNumber(String driverBadgeNumber) {
        this.driverBadgeNumber = driverBadgeNumber;
    }

    public String getDriverIDNumber() {
        if (StringUtil.isEmptyOrNull(driverIDNumber)) return BaseConstant.KEY_EMPTY_CHARACTER;
        return driverIDNumber;
    }

    public void setDriverIDNumber(String driverIDNumber) {
        this.driverIDNumber = driverIDNumber;
    }

    /**
     * Licence number, expiry date and mobile number come back unchanged and may be null, unlike
     * the badge and ID number getters above them.
     */
    public String getDriverLicenceNumber() {
        return driverLicenceNumber;
    }

    public void setDriverLicenceNumber(String driverLicenceNumber) {
        this.driverLicenceNumber = driverLicenceNumber;
    }

    public String getDriverLicenceExpiryDate() {
        return driverLicenceExpiryDate;
    }

    public void setDriverLicenceExpiryDate(String driverLicenceExpiryDate) {
        this.driverLicenceExpiryDate = driverLicenceExpiryDate;
    }

    public String getDriverMobileNumber() {
        return driverMobileNumber;
    }

    public void setDriverMobileNumber(String driverMobileNumber) {
        this.driverMobileNumber = driverMobileNumber;
    }

    /**
     * Email gets the placeholder treatment, while the address and later driver getters return the
     * stored value as is.
     */
    public String getDriverEmail() {
        if (StringUtil.isEmptyOrNull(driverEmail)) return BaseConstant.KEY_EMPTY_CHARACTER;
        return driverEmail;
    }

    public void setDriverEmail(String driverEmail) {
        this.driverEmail = driverEmail;
    }

    public String getDriverAddress() {
        return driverAddress;
    }

    public void setDriverAddress(String driverAddress) {
        this.driverAddress = driverAddress;
    }

    public String getDriverAge() {
        return driverAge;
    }

    public void setDriverAge(String driverAge) {
        this.driverAge = driverAge;
    }

    public String getDriverBloodGroup() {
        return driverBloodGroup;
    }

    public void setDriverBloodGroup(String driverBloodGroup) {
        this.driverBloodGroup = driverBloodGroup;
    }

    public String getDriverImage() {
        return driverImage;
    }

    public void setDriverImage(String driverImage) {
        this.driverImage = driverImage;
    }

    public String getDriverCreatedOn() {
        return driverCreatedOn;
    }

    public void setDriverCreatedOn(String driverCreatedOn) {
        this.driverCreatedOn = driverCreatedOn;
    }

    public String getDriverNotes() {
        return driverNotes;
    }

    public void setDriverNotes(String driverNotes) {
        this.driverNotes = driverNotes;
    }

    public String getDriverEmployeeCode() {
        return driverEmployeeCode;
    }

    public void setDriverEmployeeCode(String driverEmployeeCode) {
        this.driverEmployeeCode = driverEmployeeCode;
    }

    public int getDeviceLogID() {
        return deviceLogID;
    }

    public void setDeviceLogID(int deviceLogID) {
        this.deviceLogID = deviceLogID;
    }

    /**
     * This returns "" for a blank stored date, not the placeholder used by the other getters.
     * Otherwise it tries to reparse the server timestamp for display. For example, a stored time
     * of 14:05:09 comes out as 02:05:09 PM after the day/month/year part.
     * SimpleDateFormat.parse(String) reads from the start and does not need to consume the whole
     * text, so trailing fractional seconds or a zone suffix are ignored.
     */
    public String getDeviceLogGPSDate() {
        if (StringUtil.isEmptyOrNull(deviceLogGPSDate)) {
            return "";
        }
        try {
            // New formatters are created on each call so no SimpleDateFormat instance is shared,
            // since that class is not thread-safe. The input pattern expects a literal T between
            // the date and the time.
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            // The output uses Locale.US, so the AM/PM marker and digits do not change with the
            // device language.
            String assetDateTimeInFormat = new SimpleDateFormat("dd/MM/yyyy, hh:mm:ss a", Locale.US).format(dateTimeFormat.parse(deviceLogGPSDate));
            Logger.i("asset entity get last communicating date :" + assetDateTimeInFormat);
            return assetDateTimeInFormat;
        } catch (ParseException exp) {
            Logger.i("asset entity get last communicating date :" + exp.getMessage());
        }
        // This is reached only after a ParseException, and it returns the unformatted stored text
        // so the caller still has something to show.
        return deviceLogGPSDate;
    }

    public void setDeviceLogGPSDate(String deviceLogGPSDate) {
        this.deviceLogGPSDate = deviceLogGPSDate;
    }

    public String getDeviceLogLatitude() {
        return deviceLogLatitude;
    }

    public void setDeviceLogLatitude(String deviceLogLatitude) {
        this.deviceLogLatitude = deviceLogLatitude;
    }

    public String getDeviceLogLongitude() {
        return deviceLogLongitude;
    }

    public void setDeviceLogLongitude(String deviceLogLongitude) {
        this.deviceLogLongitude = deviceLogLongitude;
    }

    public String getDeviceLogSpeed() {
        return deviceLogSpeed;
    }

    public void setDeviceLogSpeed(String deviceLogSpeed) {
        this.deviceLogSpeed = deviceLogSpeed;
    }

    public String getDeviceLogMileage() {
        return deviceLogMileage;
    }

    public void setDeviceLogMileage(String deviceLogMileage) {
        this.deviceLogMileage = deviceLogMileage;
    }

    public int getDeviceLogSignalStrength() {
        return deviceLogSignalStrength;
    }

    public void setDeviceLogSignalStrength(int deviceLogSignalStrength) {
        this.deviceLogSignalStrength = deviceLogSignalStrength;
    }

    public String getDeviceLogDirection() {
        return deviceLogDirection;
    }

    public void setDeviceLogDirection(String deviceLogDirection) {
        this.deviceLogDirection = deviceLogDirection;
    }

    public String getDeviceLogAltitude() {
        return deviceLogAltitude;
    }

    public void setDeviceLogAltitude(String deviceLogAltitude) {
        this.deviceLogAltitude = deviceLogAltitude;
    }

    /**
     * This returns 1 when loadJson found a DeviceLog object and 0 otherwise, unless a setter or a
     * parcel supplied another value.
     */
    public int getDeviceLog() {
        return deviceLog;
    }

    public void setDeviceLog(int deviceLog) {
        this.deviceLog = deviceLog;
    }

    /**
     * This returns null when either coordinate string is blank, so callers must check for null
     * before placing a marker. Turning the strings into doubles is left to
     * Util.parseLocationFromStringToDouble, and latitude must be passed first to the LatLng
     * constructor.
     */
    public LatLng getPositionOnMap() {
        if (StringUtil.isEmptyOrNull(deviceLogLatitude) || StringUtil.isEmptyOrNull(deviceLogLongitude))
            return null;
        return new LatLng(Util.parseLocationFromStringToDouble(deviceLogLatitude),
                Util.parseLocationFromStringToDouble(deviceLogLongitude));
    }

    /**
     * This prints the raw fields rather than the getters, so blank values appear as null and the
     * GPS date appears in its stored server form.
     */
    @Override
    public String toString() {
        return "AssetEntity{" +
                "id=" + id +
                ", assetName='" + assetName + '\'' +
                ", assetNameAr='" + assetNameAr + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", plateNumber='" + plateNumber + '\'' +
                ", seatCount=" + seatCount +
                ", engineNumber='" + engineNumber + '\'' +
                ", chassisNumber='" + chassisNumber + '\'' +
                ", registrationNumber='" + registrationNumber + '\'' +
                ", assetLastStatus='" + assetLastStatus + '\'' +
                ", createdOn='" + createdOn + '\'' +
                ", trackingUnitID=" + trackingUnitID +
                ", trackingUnitIMEI='" + trackingUnitIMEI + '\'' +
                ", trackingUnitSimNumber='" + trackingUnitSimNumber + '\'' +
                ", trackingUnitNotes='" + trackingUnitNotes + '\'' +
                ", driverId=" + driverId +
                ", driverName='" + driverName + '\'' +
                ", driverNameAr='" + driverNameAr + '\'' +
                ", driverBadgeNumber='" + driverBadgeNumber + '\'' +
                ", driverIDNumber='" + driverIDNumber + '\'' +
                ", driverLicenceNumber='" + driverLicenceNumber + '\'' +
                ", driverLicenceExpiryDate='" + driverLicenceExpiryDate + '\'' +
                ", driverMobileNumber='" + driverMobileNumber + '\'' +
                ", driverEmail='" + driverEmail + '\'' +
                ", driverAddress='" + driverAddress + '\'' +
                ", driverAge='" + driverAge + '\'' +
                ", driverBloodGroup='" + driverBloodGroup + '\'' +
                ", driverImage='" + driverImage + '\'' +
                ", driverCreatedOn='" + driverCreatedOn + '\'' +
                ", driverNotes='" + driverNotes + '\'' +
                ", driverEmployeeCode='" + driverEmployeeCode + '\'' +
                ", deviceLogID=" + deviceLogID +
                ", deviceLogGPSDate='" + deviceLogGPSDate + '\'' +
                ", deviceLogLatitude='" + deviceLogLatitude + '\'' +
                ", deviceLogLongitude='" + deviceLogLongitude + '\'' +
                ", deviceLogSpeed='" + deviceLogSpeed + '\'' +
                ", deviceLogMileage='" + deviceLogMileage + '\'' +
                ", deviceLogSignalStrength=" + deviceLogSignalStrength +
                ", deviceLogDirection='" + deviceLogDirection + '\'' +
                ", deviceLogAltitude='" + deviceLogAltitude + '\'' +
                ", deviceLog='" + deviceLog + '\'' +
                '}';
    }


}
