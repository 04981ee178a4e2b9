/*
 * getJson writes the four values set through the setters as PushToken, OSType, UserId and Token.
 * The setters may be called in any order, and any value left unset goes out as a JSON null.
 */
package com.norrifen.machinestalkfms.body;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrifen.machinestalkfms.network.input.BaseJsonInput;

/**
 * Sign-out request: the refresh token to revoke, the user and the device's push token.
 */
public class LogoutBody extends BaseJsonInput {

    private String pushToken;
    private String osType;
    private String userId;
    /**
     * Sent under the key Token; per the class comment this is the refresh token to revoke.
     */
    private String token;

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public JsonElement getJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("PushToken", pushToken);
        jsonObject.addProperty("OSType", osType);
        jsonObject.addProperty("UserId", userId);
        jsonObject.addProperty("Token", token);
        return jsonObject;
    }
}
