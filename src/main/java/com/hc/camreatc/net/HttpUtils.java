/*
 * Builds one OkHttp client and one Retrofit instance in a static initializer when the class is
 * first used, and every service from getService shares them. Requests pass through
 * HttpInterceptor, bodies are converted with Gson, and results go through
 * CommonCallAdapterFactory.
 */
package com.hc.camreatc.net;

import com.hc.camreatc.net.data.CommonCallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {
    public static final String BASE_URL = "https://api.service-host.example:8082";
    public static final String API_PREFIX = "/webapi/";
    /**
     * A system property that points the client at another server, such as the stub server on
     * 127.0.0.1; BASE_URL when unset.
     */
    public static final String BASE_URL_PROPERTY = "camreatc.baseUrl";
    static OkHttpClient httpClient;
    static Retrofit retrofit;
    /**
     * In milliseconds, so 10*1000 gives 10 seconds for both connecting and reading.
     */
    private static  final int DEFAULT_TIMEOUT = 10*1000;
    static{
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.interceptors().clear();
        builder.addInterceptor(new HttpInterceptor());
        httpClient = builder.build();
        // When the system property is set, it replaces BASE_URL for the whole process. It is read
        // only once, in this static block, so setting it later has no effect.
        retrofit= new Retrofit.Builder().client(httpClient).baseUrl(System.getProperty(BASE_URL_PROPERTY, BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new CommonCallAdapterFactory())
                .build();
    }
    /**
     * Each call creates a new proxy over the same shared client, converter and adapter settings.
     */
    public static <T> T getService(Class<T> service){
        return retrofit.create(service);
    }

}
