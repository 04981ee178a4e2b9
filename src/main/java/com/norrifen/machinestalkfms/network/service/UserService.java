/*
 * Retrofit declarations for the session and device-token calls: login, token refresh, sign-out,
 * and registering or removing the push device token. Login is exposed as an RxJava Observable, and
 * every other call is a plain Call.
 */
package com.norrifen.machinestalkfms.network.service;

import com.norrifen.machinestalkfms.body.DeviceTokenBody;
import com.norrifen.machinestalkfms.body.LoginBodyForm;
import com.norrifen.machinestalkfms.body.LogoutBody;
import com.norrifen.machinestalkfms.body.RefreshTokenForm;
import com.norrifen.machinestalkfms.models.User;
import com.norrifen.machinestalkfms.network.responses.StringResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface UserService {

    /**
     * Login and refreshToken post to the same token endpoint; only the request body type and the
     * return wrapper differ.
     */
    @POST("/API/token")
    Observable<User> loginUser(@Body LoginBodyForm loginBodyForm);

    @POST("/API/api/signout")
    Call<StringResponse> logout(@Body LogoutBody logoutBody);

    @POST("/api/api/v1/devicetoken")
    Call<StringResponse> registerDeviceToken(@Body DeviceTokenBody deviceTokenForm);

    @POST("/API/token")
    Call<User> refreshToken(@Body RefreshTokenForm refreshTokenForm);

    /**
     * Uses PUT on the notifications endpoint with the same body type that registerDeviceToken
     * posts.
     */
    @PUT("/API/api/v1/notifications")
    Call<StringResponse> deleteDeviceToken(@Body DeviceTokenBody deviceTokenForm);
}
