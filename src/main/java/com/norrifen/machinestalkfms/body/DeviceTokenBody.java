/*
 * Request body whose getJson writes the push token and OS type under DeviceToken and OSType.
 */
package com.norrifen.machinestalkfms.body;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrifen.machinestalkfms.network.input.BaseJsonInput;

/**
 * Names the device's push token and its OS, to register it or remove it.
 */
public class DeviceTokenBody extends BaseJsonInput {

    private String deviceToken;
    private String osType;

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setOSType(String osType) {
        this.osType = osType;
    }

    @Override
    public JsonElement getJson() {
        JsonObject jsonObject = new JsonObject();
        // A field never set is added as a JSON null member rather than left out of the object.
        jsonObject.addProperty("DeviceToken", deviceToken);
        jsonObject.addProperty("OSType", osType);
        return jsonObject;
    }
}
