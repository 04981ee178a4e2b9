/*
 * Retrofit asks this factory about the body types of each service method. It claims a type only
 * when it is a plain class implementing the app's response or request interface. Otherwise it
 * returns null, so Retrofit tries later factories, or fails if none of them fits.
 */
package com.norrifen.machinestalkfms.network.converters;

import com.norrifen.machinestalkfms.network.interfaces.JsonServiceRequest;
import com.norrifen.machinestalkfms.network.interfaces.WebServiceResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands WebServiceResponse types to ServiceResponseConverter and JsonServiceRequest bodies to
 * ServiceJsonRequestConverter; any other type is left to the next factory.
 */
public final class ServiceConverterFactory extends Converter.Factory {

    public static ServiceConverterFactory create() {
        return new ServiceConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Parameterized types such as List<T> are not Class instances, so they are never claimed
        // here.
        if (type instanceof Class && WebServiceResponse.class.isAssignableFrom((Class<?>) type)) {
            // A new converter is made per response type, while all request bodies share one
            // INSTANCE.
            return new ServiceResponseConverter<>(type);
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type instanceof Class && JsonServiceRequest.class.isAssignableFrom((Class<?>) type)) {
            return ServiceJsonRequestConverter.INSTANCE;
        }
        return null;
    }
}
