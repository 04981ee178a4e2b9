/*
 * Retrofit declaration with one GET that returns a Call for the full geofence list.
 */
package com.norrifen.machinestalkfms.network.service;

import com.norrifen.machinestalkfms.network.responses.GeoFenceResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GeofencesService {

    @GET("/API/api/v1/geofences")
    Call<GeoFenceResponse> getGeoFences();

}
