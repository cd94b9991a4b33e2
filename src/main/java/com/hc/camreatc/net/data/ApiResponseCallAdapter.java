/*
 * Turns a Retrofit Call into its decoded body by executing it synchronously, so it must be called
 * off the main thread, which the view models do with their own threads. Failures are built by
 * failure, which subclasses override to return their own response type.
 */
package com.hc.camreatc.net.data;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

/**
 * Runs the call on the calling thread and returns the body itself. A network failure or an HTTP
 * error comes back as a failed response with a message, never as a throw.
 */
public class ApiResponseCallAdapter<R extends ApiResponse> implements CallAdapter<R, R> {
    private final Type responseType;

    public ApiResponseCallAdapter() {
        this(ApiResponse.class);
    }

    protected ApiResponseCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public R adapt(Call<R> call) {
        try {
            Response<R> response = call.execute();
            // A 2xx answer whose body decodes to null is treated as a failure, like an HTTP error.
            if (response.isSuccessful() && response.body() != null) {
                return response.body();
            }
            // For example, a 500 gives code 500 and the message with 500 appended.
            return failure(response.code(), "服务器错误：" + response.code());
        } catch (Exception e) {
            // Any exception, including a failed parse of the body, becomes code -1 with the
            // exception's message.
            return failure(ApiResponse.NETWORK_ERROR, "网络错误：" + e.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    protected R failure(int code, String message) {
        return (R) new ApiResponse(code, message);
    }
}
