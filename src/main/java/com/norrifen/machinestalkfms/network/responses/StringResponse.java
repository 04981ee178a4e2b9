/*
 * Response whose loadJson ignores the payload, so value stays null.
 */
package com.norrifen.machinestalkfms.network.responses;

import com.google.gson.JsonElement;

public class StringResponse extends BaseResponse<String> {

    @Override
    public void loadJson(JsonElement jsonElement) {

    }
}
