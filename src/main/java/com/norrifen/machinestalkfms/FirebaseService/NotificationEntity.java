/*
 * Holds the title, message and event type of one push notification. loadJson fills it from a JSON
 * object, and it travels between components as a Parcelable. The messaging service builds it from
 * message data and puts it into intents. The Parcel constructor and CREATOR rebuild it on the
 * receiving side.
 */
package com.norrifen.machinestalkfms.FirebaseService;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrifen.machinestalkfms.entities.BaseEntity;
import com.norrifen.machinestalkfms.util.JsonUtility;

public class NotificationEntity extends BaseEntity implements Parcelable {
    /**
     * The fields are package-private, so classes in this package may read them directly as well as
     * through the accessors.
     */
    String title;
    String message;
    String eventType;

    /**
     * Read order must match writeToParcel: title, message, eventType.
     */
    protected NotificationEntity(Parcel in) {
        title = in.readString();
        message = in.readString();
        eventType = in.readString();
    }

    public NotificationEntity() {

    }

    /**
     * Android reads this static CREATOR field to unmarshal the object from an intent extra, and
     * reading the extra fails without it.
     */
    public static final Creator<NotificationEntity> CREATOR = new Creator<NotificationEntity>() {
        @Override
        public NotificationEntity createFromParcel(Parcel in) {
            return new NotificationEntity(in);
        }

        @Override
        public NotificationEntity[] newArray(int size) {
            return new NotificationEntity[size];
        }
    };

    @Override
    public void loadJson(JsonElement json) {
        // A null element leaves all three fields unchanged, which means null after the no-argument
        // constructor.
        if (json == null)
            return;

        JsonObject jsonObject = json.getAsJsonObject();
        // The JSON key "body" feeds message and "EventType", with a capital E, feeds eventType.
        // Key lookups are case-sensitive, so senders must use these exact spellings.
        setMessage(JsonUtility.getString(jsonObject, "body"));
        setTitle(JsonUtility.getString(jsonObject, "title"));
        setEventType(JsonUtility.getString(jsonObject, "EventType"));


    }

    @Override
    public int describeContents() {
        // Zero because only strings are written and no file descriptors are included.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(eventType);
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    @Override
    public String toString() {
        return "NotificationEntity{" +
                "Title='" + title + '\'' +
                ", Message='" + message + '\'' +
                ", EventType='" + eventType + '\'' +
                '}';
    }
}
