/*
 * Holds a response's parsed results: one item in value or many in list. The list starts empty, so
 * getList never returns null unless a subclass replaces it.
 */
package com.norrifen.machinestalkfms.network.responses;

import com.norrifen.machinestalkfms.network.interfaces.WebServiceResponse;

import java.util.ArrayList;

public abstract class BaseResponse<T> implements WebServiceResponse {

    protected T             value;
    protected ArrayList<T> list = new ArrayList<T>();

    public final ArrayList<T> getList() {
        return list;
    }

    public final T getValue() {
        if (value == null) {
            return null;
        }
        return value;
    }
}
