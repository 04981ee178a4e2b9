/*
 * Retrofit declarations for the asset endpoints (the asset list, one asset by id, and one asset's
 * location history between two time strings) plus two Google map calls. Their absolute URLs
 * override the Retrofit base URL. Four methods return a Call that the caller runs, while
 * getDirections returns an RxJava Observable.
 */
package com.norrifen.machinestalkfms.network.service;

import com.norrifen.machinestalkfms.models.AssetEntity;
import com.norrifen.machinestalkfms.network.responses.AssetHistoryResponse;
import com.norrifen.machinestalkfms.network.responses.AssetsResponse;
import com.norrifen.machinestalkfms.network.responses.DirectionResponse;
import com.norrifen.machinestalkfms.network.responses.SnapToRoadResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AssetService {

    @GET("/API/api/v1/assets")
    Call<AssetsResponse> getAllAssets();


    @GET("/API/api/v1/assets/{id}")
    Call<AssetEntity> getAssetsById(@Path("id") int id);

    /**
     * from and to are sent unchanged as query strings; the history activity sends empty strings
     * for its first load and "yyyy-MM-dd HH:mm:00" values after a search.
     */
    @GET("/API/api/v1/assets/{id}/locationhistory")
    Call<AssetHistoryResponse> getAssetHistoryById(@Path("id") int id,
                                                   @Query("from") String from,
                                                   @Query("to") String to);

    /**
     * The fixed query parameters in the URL are merged with origin, destination and waypoints,
     * each written as "lat,lng" and, for waypoints, joined with "|".
     */
    @GET("https://maps.googleapis.com/maps/api/directions/json?sensor=false&alternative=false&language=en&key=YOUR_GOOGLE_API_KEY")
    Observable<DirectionResponse> getDirections(@Query("origin") String origin,
                                               @Query("destination") String destination,
                                               @Query("waypoints") String waypoints);


    /**
     * path is a "|"-joined list of "lat,lng" pairs, as built by getPointsToRoad in the history
     * activity.
     */
    @GET("https://roads.googleapis.com/v1/snapToRoads?interpolate=true&key=YOUR_GOOGLE_API_KEY")
    Call<SnapToRoadResponse> getSnapToRoadPoint(@Query("path") String point);

}
