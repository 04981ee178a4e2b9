/*
 * Contract for requests whose body is one JSON element.
 */
package com.norrifen.machinestalkfms.network.interfaces;

import com.google.gson.JsonElement;

public interface JsonServiceRequest {

    JsonElement getJson();

}
