/*
 * Retrofit declaration that fetches push notification messages; the path has no leading slash, so
 * Retrofit resolves it against the base URL's path.
 */
package com.norrifen.machinestalkfms.network.service;

import com.norrifen.machinestalkfms.network.responses.MessageResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MessageService {

    @GET("api/API/v1/MobilePushNotification/GetMessages")
    Call<MessageResponse> getMessages();

}
