/*
 * Subclasses supply an interceptor through getServiceProtocol, and loadService builds a new OkHttp
 * client and Retrofit instance each time it is asked for a service class. Each request first
 * passes the host-rewriting interceptor, then the protocol interceptor; bodies are converted by
 * ServiceConverterFactory, and calls are adapted to RxJava 2 types.
 */
package com.norrifen.machinestalkfms.network;

import com.norrifen.machinestalkfms.FMSApplication;
import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.network.converters.ServiceConverterFactory;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit services against the API base URL setting. Requests to Google's web
 * services, which the services name by absolute URL, go to the base that the google_api_base_url
 * setting names.
 */
public abstract class ServiceFactoryAbs {

    private static final String GOOGLE_API_HOST = "maps.googleapis.com";

    protected abstract ServiceProtocol getServiceProtocol();

    protected <T> T loadService(Class<T> serviceClass) {
        FMSApplication application = FMSApplication.getInstance();
        // HttpUrl.parse gives null for a string that is not a valid http or https URL.
        HttpUrl googleBase = HttpUrl.parse(application.getString(R.string.google_api_base_url));
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    if (GOOGLE_API_HOST.equals(request.url().host())) {
                        // Only scheme, host and port change; the path and query are kept as they
                        // were.
                        HttpUrl url = request.url().newBuilder().scheme(googleBase.scheme())
                                .host(googleBase.host()).port(googleBase.port()).build();
                        request = request.newBuilder().url(url).build();
                    }
                    // Application interceptors run in the order they are added, so
                    // getServiceProtocol's interceptor sees the rewritten URL.
                    return chain.proceed(request);
                })
                .addInterceptor(getServiceProtocol())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(application.getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(ServiceConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
