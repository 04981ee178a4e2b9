/*
 * Request body whose getJson always sets grant_type to "password" and adds the username and
 * password given through the setters.
 */
package com.norrifen.machinestalkfms.body;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrifen.machinestalkfms.network.input.BaseJsonInput;

/**
 * Password grant sent to the token endpoint.
 */
public class LoginBodyForm extends BaseJsonInput {

    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public JsonElement getJson() {
        JsonObject jsonObject = new JsonObject();
        // The grant type is fixed, so this body serves only password sign-in; the refresh grant is
        // built by RefreshTokenForm.
        jsonObject.addProperty("grant_type", "password");
        jsonObject.addProperty("username", username);
        jsonObject.addProperty("password", password);
        return jsonObject;
    }
}
