/*
 * Central table of string and coordinate constants that the rest of the app reads instead of
 * literals: JSON field names for parsing responses, relative API paths and full Google endpoint
 * URLs, language codes, and key strings. Values are grouped into nested interfaces by feature, and
 * each member there is implicitly public, static and final. There is no state or call order; a
 * change to any value takes effect wherever it is read.
 */
package com.norrifen.machinestalkfms.constant;

import com.google.android.gms.maps.model.LatLng;

public class BaseConstant {

    // LATLNG
    public static final LatLng RIYADH_LAT_LNG = new LatLng(23.8859, 45.0792);

    // LANGUAGE
    public static final String LANGUAGE_LITERAL_ARABIC = "ar";
    /**
     * Codes and display names pair by position: "ar" goes with "العربية" and "en" with "English".
     */
    public static final String LANGUAGE_LITERAL_ENGLISH = "en";
    public static final String LANGUAGE_ARABIC = "العربية";
    public static final String LANGUAGE_ENGLISH = "English";

    // CUSTOM CONSTANT
    public static String KEY_EMPTY_SPACE_SEPARATOR = " ";
    /**
     * Unlike the other constants these two lack final, so any assignment to them elsewhere changes
     * the value for every reader.
     */
    public static String KEY_EMPTY_CHARACTER = "";

    //API
    public static final String KEY_REFRESH_TOKEN = "refreshToken";
    /**
     * This is "refreshToken" in camel case, while UserJsonConstant.KEY_REFRESH_TOKEN is
     * "refresh_token", so the two are not interchangeable.
     */
    public static final String KEY_AUTH_TOKEN = "Authorization";

    public static final String KEY_USER = "user";

    public static final String KEY_APP_OS = "android";

    public static final String KEY_COMING_FROM_NOTIFICATION = "isComingFromNotification";
    public static final String KEY_ABOUT_US = "aboutUs";
    public static final String KEY_TERM_CONDITION = "termsOfUse";
    public static final String KEY_PRIVACY_POLICY = "privacyPolicy";


    /**
     * Fields in these nested interfaces need no modifiers because interface fields are always
     * public static final.
     */
    public interface keyConstant {
        String KEY_WEB_VIEW_URL_TYPE = "webViewUrl";
    }


    public interface EntityIntent {

        /**
         * All five values are distinct strings.
         */
        String KEY_MAP_GEO_FENCES_ENTITY = "MapGeoFencesEntity";
        String KEY_MAP_PLACE_MARKS_ENTITY = "MapPlaceMarksEntity";
        String KEY_MAP_ASSET_ENTITY = "MapAssetEntity";
        String KEY_ASSET_LIVE_TRACKING_MAP = "LiveTrackingMap";
        String KEY_ASSET_HISTORY_MAP = "AssetHistoryMap";


    }

    public interface NotificationApiConstant {
        String REGISTER_DEVICE_API = "/api/api/v1/devicetoken";
        String DELETE_DEVICE_TOKEN_API = "/API/api/v1/notifications";

    }

    /**
     * Holds the same string as KEY_REFRESH_TOKEN, so either reads or writes the same entry.
     */
    public static final String KEY_NOTIFICATION_REFRESH_TOKEN = "refreshToken";


    public static final String KEY_EXTRA_NOTIFICATION_DATA = "NotificationData";
    public static final String KEY_NOTIFICATION = "Notification";

    public interface UserAPIConstant {
        String POST_URL_LOGIN = "/API/token";
        /**
         * The {id} placeholder must be replaced before use; substituting 7 gives "/v1/users/7".
         */
        String GET_USER = "/v1/users/{id}";
        String POST_URL_LOGOUT = "/API/api/signout";

    }

    public interface MessageAPIConstant {
        /**
         * Unlike the other paths here, this one has no leading slash.
         */
        String GET_MESSAGE = "api/API/v1/MobilePushNotification/GetMessages";
    }

    public interface TripJsonConstant {
        String KEY_LATITUDE = "Latitude";
        String KEY_LONGITUDE = "Longitude";
        String KEY_DIRECTION = "Direction";
        String KEY_TIMESTAMP = "Timestamp";
        String KEY_SPEED = "Speed";
        String KEY_MILEAGE = "Mileage";
    }

    public interface PlaceMarkerAPIConstant {
        String GET_PLACEMARKER = "/API/api/v1/placemarks";
    }

    public interface PlaceMarkerJsonConstant {
        String KEY_ID = "Id";
        String KEY_DEPARTMENT = "Department";
        /**
         * Shares the string "Id" with KEY_ID, so which id it reads depends on whether it is
         * applied to the outer object or to the object under Department.
         */
        String KEY_DEPARTMENT_ID = "Id";
        String KEY_DEPARTMENT_NAME = "DepartmentName";
        String KEY_DEPARTMENT_NAME_AR = "DepartmentNameAr";
        String KEY_COLOR = "Color";
        String KEY_NOTES = "Notes";
        String KEY_PLACE_MARK_NAME = "PlacemarkName";
        String KEY_PLACE_MARK_NAME_AR = "PlacemarkNameAr";
        String KEY_LATITUDE = "Latitude";
        String KEY_LONGITUDE = "Longitude";
        String KEY_CREATED_ON = "CreatedOn";
    }


    /**
     * Driver, tracking unit and device log ids are also all "Id", so, as with the place mark keys,
     * the JSON object being read decides which entity's id comes back.
     */
    public interface AssetJsonConstant {
        /*Asset json constant*/
        String KEY_ID = "Id";
        String KEY_ASSET_NAME = "AssetName";
        String KEY_ASSET_NAME_AR = "AssetNameAr";
        String KEY_PLATE_NUMBER = "PlateNumber";
        String KEY_BRAND = "Brand";
        String KEY_MODEL = "Model";
        String KEY_SEAT_COUNT = "SeatCount";
        String KEY_CHASSIS_NUMBER = "ChassisNumber";
        String KEY_ENGINE_NUMBER = "EngineNumber";
        String KEY_CREATED_ON = "CreatedOn";
        String KEY_IMEI = "IMEI";
        String KEY_ASSET_LAST_STATUS = "AssetLastStatus";
        String KEY_DEVICE_LOG = "DeviceLog";
        String KEY_TRACKING_UNIT = "Trackingunit";
        String KEY_REGISTRATION_NUMBER = "RegistrationNumber";

        /*Driver json constant*/
        String KEY_DRIVER_ID = "Id";
        String KEY_DRIVER_NAME = "DriverName";
        String KEY_DRIVER_NAME_AR = "DriverNameAr";
        String KEY_DRIVER_BLOOD_GROUP = "BloodGroup";
        String KEY_DRIVER_EMPLOYEE_CODE = "EmployeeCode";
        String KEY_DRIVER_BADGE_NUMBER = "BadgeNumber";
        String KEY_DRIVER_AGE = "Age";
        String KEY_DRIVER_LICENCE_NUMBER = "LicenceNumber";
        String KEY_DRIVER_LICENCE_EXPIRY_DATE = "LicenceExpiryDate";
        String KEY_DRIVER_EMAIL = "Email";
        String KEY_DRIVER_MOBILE_NUMBER = "MobileNumber";
        String KEY_DRIVER_ADDRESS = "Address";
        String KEY_DRIVER_IMAGE = "Image";
        String KEY_DRIVER_CREATED_ON = "CreatedOn";
        String KEY_DRIVER_NOTES = "Notes";
        String KEY_DRIVER_ID_NUMBER = "IDNumber";

        /*Tracking unit json constant*/
        String KEY_TRACKING_UNIT_ID = "Id";
        String KEY_TRACKING_UNIT_NOTES = "Notes";
        String KEY_TRACKING_UNIT_SIM_NUMBER = "SimNumber";
        String KEY_TRACKING_UNIT_DRIVER = "Driver";

        /*Device Log JSON Constant*/
        String KEY_DEVICE_LOG_ID = "Id";
        String KEY_DEVICE_LOG_SIGNAL_STRENGTH = "SignalStrength";
        String KEY_DEVICE_LOG_SPEED = "Speed";
        String KEY_DEVICE_LOG_MILEAGE = "Mileage";
        String KEY_DEVICE_LOG_DIRECTION = "Direction";
        String KEY_DEVICE_LOG_GPS_DATE = "GPSDate";
        String KEY_DEVICE_LOG_LATITUDE = "Latitude";
        String KEY_DEVICE_LOG_LONGITUDE = "Longitude";
        String KEY_DEVICE_LOG_ALTITUDE = "Altitude";

    }

    public interface GeofencesJsonConstant {
        String KEY_ID = "Id";
        String KEY_DEPARTMENT = "Department";
        String KEY_DEPARTMENT_ID = "Id";
        String KEY_DEPARTMENT_NAME = "DepartmentName";
        String KEY_DEPARTMENT_NAME_AR = "DepartmentNameAr";
        String KEY_ZONE_NAME = "ZoneName";
        String KEY_ZONE_NAME_AR = "ZoneNameAr";
        String KEY_NOTES = "Notes";
        String KEY_MAX_SPEED = "MaxSpeed";
        String KEY_REPRESENTATION = "Representation";
        String KEY_CREATED_ON = "CreatedOn";
    }


    public interface GeofencesAPIConstant {
        String GET_GEOFENCES = "/API/api/v1/geofences";
    }

    public interface AssetsAPIConstant {
        String PATH_ASSET_ID = "id";
        String GET_ALL_ASSET_API = "/API/api/v1/assets";
        /**
         * The {id} placeholder name matches PATH_ASSET_ID; with id 42 the path becomes
         * "/API/api/v1/assets/42".
         */
        String GET_ASSET_API_BY_ID = "/API/api/v1/assets/{id}";
        /**
         * Absolute URL that already carries a query string, so any extra parameter must be
         * appended with "&" rather than "?".
         */
        String GET_GOOGLE_DIRECTION = "https://maps.googleapis.com/maps/api/directions/json?sensor=false&alternative=false&language=en&key=YOUR_GOOGLE_API_KEY";
        /**
         * Uses the same {id} placeholder as GET_ASSET_API_BY_ID; id 42 yields
         * "/API/api/v1/assets/42/locationhistory".
         */
        String GET_ASSET_HISTORY = "/API/api/v1/assets/{id}/locationhistory";
        /**
         * Also absolute, with interpolate=true already in the query, so points are appended as
         * further "&" parameters.
         */
        String GET_SNAP_TO_ROAD_POINTS = "https://roads.googleapis.com/v1/snapToRoads?interpolate=true&key=YOUR_GOOGLE_API_KEY";
    }

    public interface UserJsonConstant {
        String KEY_ACCESS_TOKEN = "access_token";
        String KEY_REFRESH_TOKEN = "refresh_token";
        String KEY_SUB = "sub";
        /**
         * KEY_NAME and KEY_UNIQUE_NAME hold the same string, so both read the same field.
         */
        String KEY_NAME = "unique_name";
        String KEY_EMAIL = "email";
        String KEY_CUSTOMER_ID = "customerId";
        String KEY_DEPARTMENTS = "departments";
        String KEY_ID = "id";
        String KEY_UNIQUE_NAME = "unique_name";
        String KEY_GIVEN_NAME = "given_name";
        String KEY_AUD = "aud";
        String KEY_EXP = "exp";
        String KEY_NBF = "nbf";
        String KEY_ISS = "iss";
    }

    public interface NotificationConstant {
        String KEY_TITLE = "title";
        String KEY_BODY = "body";
        /**
         * Lookups by these strings are case-sensitive, so "EventType" matches only that exact
         * capitalization, while title and body are lowercase.
         */
        String KEY_EVENT_TYPE = "EventType";
    }

    public interface MessageJsonConstant {
        /**
         * The message id field is "MsgId", not the "Id" used by the other JSON groups.
         */
        String KEY_ID = "MsgId";
        String KEY_TITLE = "Title";
        String KEY_MESSAGE = "Message";
    }
}
