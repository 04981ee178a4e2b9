/*
 * Request body whose getJson writes the session token and OS type as Token and OSType, the same
 * OSType key the other bodies use.
 */
package com.norrifen.machinestalkfms.body;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrifen.machinestalkfms.network.input.BaseJsonInput;

/**
 * Names the session and the OS for a messages request.
 */
public class MessageBodyForm extends BaseJsonInput {

    /**
     * A field never set is sent as a JSON null.
     */
    private String token;
    private String osType;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    @Override
    public JsonElement getJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Token", token);
        jsonObject.addProperty("OSType", osType);
        return jsonObject;
    }
}
