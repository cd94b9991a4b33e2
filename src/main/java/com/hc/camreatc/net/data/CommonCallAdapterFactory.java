/*
 * Picks a Retrofit call adapter by a service method's return type: ApiResponse and DataResponse
 * get their own adapters, and other types are declined.
 */
package com.hc.camreatc.net.data;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class CommonCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(type);
        // This is an exact type match. DataResponse below matches on its raw type, so a generic
        // DataResponse<T> also qualifies.
        if (type == ApiResponse.class) {
            return new ApiResponseCallAdapter<>();
        }else if (rawType==DataResponse.class){
            return new DataResponseCallAdapter<>(type);
        }else {
            return null;
        }

    }
}
