/*
 * Reads the claims of a JWT. The constructor splits the token on dots, decodes the second segment
 * as URL-safe Base64 into UTF-8 text, and parses that into a JsonElement, which getJson returns.
 * Failures are logged rather than thrown, so json stays null.
 */
package com.norrifen.machinestalkfms.helper;

import android.util.Base64;

import com.google.gson.JsonElement;
import com.norrifen.machinestalkfms.util.JsonUtility;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;

public class JwtHelper {

    JsonElement json;
    String token;

    public JwtHelper(String token) {
        this.token = token;
        try {
            decode();
        } catch (Exception e) {
            // Catches errors such as a null token or one with no second segment, so a malformed
            // token leaves json null instead of failing construction.
            Logger.i("" + e.getMessage());
        }
    }

    private void decode() throws Exception {
        try {

            String[] parts = token.split("\\.");
            json = JsonUtility.parse(convertToJsonString(parts[1]));

        } catch (UnsupportedEncodingException e) {
            Logger.i("" + e.getMessage());
        }
    }

    private String convertToJsonString(String part) throws UnsupportedEncodingException {
        byte[] decodedBytes = Base64.decode(part, Base64.URL_SAFE);
        return new String(decodedBytes, "UTF-8");

    }

    public JsonElement getJson() {
        return json;
    }
}
