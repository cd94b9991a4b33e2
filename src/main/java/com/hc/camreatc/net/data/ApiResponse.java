/*
 * Carries the code and message of every server answer, and isSuccess compares the code with
 * SUCCESS. NETWORK_ERROR, -1, marks a call that never got an HTTP response, while HTTP errors keep
 * their status code.
 */
package com.hc.camreatc.net.data;

/**
 * The server's answer without data: code 200 is success, any other code comes with the server's
 * message. The call adapters give network and HTTP failures the same shape.
 */
public class ApiResponse {
    public static final int SUCCESS = 200;
    public static final int NETWORK_ERROR = -1;

    private int code;
    private String message;

    public ApiResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
