/*
 * Contract for responses that fill themselves from parsed JSON.
 */
package com.norrifen.machinestalkfms.network.interfaces;

import com.google.gson.JsonElement;

public interface WebServiceResponse{

    void loadJson(final JsonElement jsonElement);

}
