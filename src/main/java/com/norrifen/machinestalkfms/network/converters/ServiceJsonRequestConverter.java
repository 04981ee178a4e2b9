/*
 * Turns a request into an HTTP body by writing the element from its getJson method as text,
 * labelled with the application/json media type.
 */
package com.norrifen.machinestalkfms.network.converters;

import com.norrifen.machinestalkfms.network.interfaces.JsonServiceRequest;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class ServiceJsonRequestConverter<T extends JsonServiceRequest> implements Converter<T, RequestBody> {

    /**
     * The converter holds no state, so this one raw-typed instance serves every request type.
     */
    static final ServiceJsonRequestConverter INSTANCE = new ServiceJsonRequestConverter();

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json");

    @Override
    public RequestBody convert(final T request) throws IOException {
        return RequestBody.create(MEDIA_TYPE, request.getJson().toString());
    }
}
