/*
 * Builds a typed response from an HTTP body. The converter keeps the target Type given to it at
 * construction. On each convert it resolves that Type to a class, creates an instance, reads the
 * whole body as one string, parses it and passes the result to the instance's loadJson.
 */
package com.norrifen.machinestalkfms.network.converters;

import com.norrifen.machinestalkfms.network.interfaces.WebServiceResponse;
import com.norrifen.machinestalkfms.util.JavaUtility;
import com.norrifen.machinestalkfms.util.JsonUtility;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class ServiceResponseConverter<T extends WebServiceResponse> implements Converter<ResponseBody, T> {

    private Type type;

    ServiceResponseConverter(final Type type) {
        try {
            this.type = type;
        } catch (Exception e) {
            Logger.i(e.getMessage() + "");
        }
    }


    @Override
    public T convert(final ResponseBody value) throws IOException {
        T object = null;
        try {
            // newInstance needs an accessible no-argument constructor on the resolved class. Any
            // failure here, or while parsing or loading, is logged and rethrown as an IOException.
            object = (T) JavaUtility.getClassOfTokenType(type).newInstance();
            object.loadJson(JsonUtility.parse(value.string()));
        } catch (Exception e) {
            Logger.i(e.getMessage() + "");
            // Reported to the caller as a failed call, not as a successful empty or partial body.
            throw new IOException(e);
        }
        return object;
    }
}
