/*
 * Reuses the parent's synchronous run for DataResponse bodies and builds failures as DataResponse
 * with null data, so callers can still read code and message.
 */
package com.hc.camreatc.net.data;

import java.lang.reflect.Type;

/**
 * type is the whole DataResponse&lt;X&gt;, so Gson reads the data as X.
 */
public class DataResponseCallAdapter<T> extends ApiResponseCallAdapter<DataResponse<T>> {

    public DataResponseCallAdapter(Type type) {
        super(type);
    }

    @Override
    protected DataResponse<T> failure(int code, String message) {
        return new DataResponse<>(code, message);
    }
}
