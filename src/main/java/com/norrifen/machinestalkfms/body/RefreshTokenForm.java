/*
 * Request body whose getJson fixes grant_type to "refresh_token" and puts the refresh token under
 * the key BaseConstant.KEY_REFRESH_TOKEN.
 */
package com.norrifen.machinestalkfms.body;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrifen.machinestalkfms.constant.BaseConstant;
import com.norrifen.machinestalkfms.network.input.BaseJsonInput;

/**
 * Refresh grant sent to the token endpoint.
 */
public class RefreshTokenForm extends BaseJsonInput {

    private String refreshToken;

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public JsonElement getJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("grant_type", "refresh_token");
        // If setRefreshToken was never called, this member is a JSON null.
        jsonObject.addProperty(BaseConstant.KEY_REFRESH_TOKEN, refreshToken);
        return jsonObject;
    }
}
