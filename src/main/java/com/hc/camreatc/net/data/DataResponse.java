/*
 * Adds the data field that Gson fills from a success body; failures built in code leave it null.
 */
package com.hc.camreatc.net.data;

public class DataResponse<T> extends ApiResponse {
    private T data;

    public DataResponse(int code, String message) {
        super(code, message);
    }

    public T getData() {
        return data;
    }
}
