/*
 * Works as an OkHttp interceptor that adds the application's access token as an Authorization
 * header to each request. It logs the method, URL, headers without Authorization, and body length.
 * A ProtocolException from the server is turned into an empty 204 response. It also coordinates
 * token refresh on 401 responses. The first unauthorized call that comes with an activity starts a
 * refresh and sets refreshInProgress. Later ones are queued on that activity until a caller resets
 * the flag with setRefreshInProgress.
 */
package com.norrifen.machinestalkfms.network;

import com.norrifen.machinestalkfms.FMSApplication;
import com.norrifen.machinestalkfms.ui.activities.BaseActivity;
import com.norrifen.machinestalkfms.util.StringUtil;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;

public class ServiceProtocol implements Interceptor {

    /**
     * Created lazily under the class lock, so getInstance always returns the same object.
     */
    private static ServiceProtocol mInstance;
    private int refresh = 0;

    public static ServiceProtocol getInstance() {
        synchronized (ServiceProtocol.class) {
            if (mInstance == null) {
                mInstance = new ServiceProtocol();

            }

            return mInstance;
        }
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Logger.d("service protocol intercept :"+ "");
        Request original = chain.request();
        // Request customization: add request headers
        Request.Builder requestBuilder = original.newBuilder().
                method(original.method(), original.body());

        AbstractMap<String, String> headers = getHeaders();

        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // addHeader appends rather than replaces, so a request that already has an
                // Authorization header ends up with two.
                requestBuilder = requestBuilder.addHeader(header.getKey(), header.getValue());
            }
        }

        Request request = requestBuilder.build();
        Logger.d("service protocol request method :" + request.method());
        Logger.d("service protocol request url :" + request.url().toString());
        // The access token is left out of the logged headers
        Logger.d("service protocol request headers :" + request.headers().newBuilder().removeAll("Authorization").build().toString());
        // Bodies carry passwords and tokens, so only their length is logged.
        Logger.d("request body length :" + getBodyAsString(request.body()).length());

        okhttp3.Response response;
        try {
            // Only ProtocolException is caught here; any other IOException from the chain goes on
            // to the caller.
            response = chain.proceed(request);
        } catch (ProtocolException e) {
            Logger.d("service protocol catch :"+ "");
            // The caller sees a 204 success with a zero-byte body instead of an exception.
            response = new okhttp3.Response.Builder().
                    request(request).
                    code(204).
                    message("No Content").
                    body(ResponseBody.create(null, new byte[0])).
                    protocol(Protocol.HTTP_1_1).
                    build();
        }
        return response;
    }

    /**
     * Copies the body into an okio Buffer and reads it back as UTF-8. A null body gives an empty
     * string (length 0). If writing fails, the stack trace is printed and whatever was buffered is
     * returned.
     */
    private String getBodyAsString(RequestBody request) {
        Buffer buffer = new Buffer();
        if (request != null) {
            try {
                request.writeTo(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return buffer.readUtf8();
    }

    public static final int DEFAULT_UNAUTHORIZED_CODE = 401;

    private HashMap<String, String> getHeaders() {

        // The token is used exactly as stored, with no prefix added. A null or empty token means
        // no Authorization header at all.
        String token = FMSApplication.getInstance().getAccessToken();
        HashMap<String, String> headers = new HashMap<>();


        if (!StringUtil.isEmptyOrNull(token)) {
            headers.put("Authorization", token);
        }
        return headers;
    }

    /**
     * Only 401 counts as unauthorized; for example, 403 or 500 return true.
     */
    protected boolean isAuthorized(int code) {
        return code != DEFAULT_UNAUTHORIZED_CODE;
    }

    /**
     * Returns false only when baseActivity is null; the caller must then handle the 401 itself.
     */
    public boolean onUnAuthorized(Call call, Callback serviceCallBack, BaseActivity baseActivity) {

        Logger.i("unauthorized call");


        // All instances share this class-level lock, but each instance has its own
        // refreshInProgress flag.
        synchronized (ServiceProtocol.class) {

            if (!refreshInProgress) {
                Logger.i("no refresh in progress");
                if (baseActivity != null) {

                    // The flag is set before the refresh starts, so other 401s that arrive
                    // meanwhile are queued instead of starting a second refresh. It stays true
                    // until setRefreshInProgress(false) is called.
                    refreshInProgress = true;
                    baseActivity.refreshToken(call, serviceCallBack);
                    return true;
                } else {
                    return false;
                }
            } else {
                Logger.i("there is refresh call in progress, add new unauthorized call to waiting list");
                if (baseActivity == null) {
                    return false;
                }
                // Stored on the activity so it can be handled once the running refresh finishes.
                baseActivity.addServiceCallBackToMap(call, serviceCallBack);
                return true;
            }
        }
    }


    private Boolean refreshInProgress = false;

    /**
     * This is the only way to clear the flag, so whoever completes a refresh must call it with
     * false.
     */
    public void setRefreshInProgress(Boolean refreshInProgress) {
        this.refreshInProgress = refreshInProgress;
    }
}
