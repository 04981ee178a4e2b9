/*
 * Message record that Room persists with id as its primary key and that loadJson fills from a
 * response object using the keys in MessageJsonConstant. A null or non-object element leaves every
 * field as it was.
 */
package com.norrifen.machinestalkfms.models;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrifen.machinestalkfms.constant.BaseConstant.MessageJsonConstant;
import com.norrifen.machinestalkfms.entities.BaseEntity;
import com.norrifen.machinestalkfms.util.JsonUtility;

/**
 * Room stores this in the "message" table.
 */
@Entity(tableName = "message")
public class MessageEntity extends BaseEntity {

    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;
    @ColumnInfo(name = "title")
    private String title;
    @ColumnInfo(name = "message")
    private String message;

    @Override
    public void loadJson(JsonElement element) {
        // Returning early keeps the current values, so a reused instance is not half-cleared by a
        // bad element.
        if (JsonUtility.isJsonElementNull(element) || !element.isJsonObject()) {
            return;
        }
        JsonObject jsonObject = element.getAsJsonObject();
        id = JsonUtility.getInt(jsonObject, MessageJsonConstant.KEY_ID);
        title = JsonUtility.getString(jsonObject, MessageJsonConstant.KEY_TITLE);
        message = JsonUtility.getString(jsonObject, MessageJsonConstant.KEY_MESSAGE);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
}
