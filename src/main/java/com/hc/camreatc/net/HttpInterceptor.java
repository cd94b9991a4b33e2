/*
 * Logging and auth interceptor on the shared OkHttp client. It logs the URL and request body, adds
 * the authentication header from APPConfig and sends the request. It then logs the response
 * headers and, unless the response is an octet-stream download, the response text. Errors while
 * logging the response are caught, so the response is returned either way.
 */
package com.hc.camreatc.net;

import com.hc.camreatc.APPConfig;
import com.hc.camreatc.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class HttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Charset UTF8 = Charset.forName("utf-8");
        Request request = chain.request();
        LogUtils.d("url:" + request.url());
        // The body is copied into a separate buffer just for logging; the request still writes its
        // own body when it is sent.
        Buffer requestBuffer = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(requestBuffer);
            LogUtils.d("body:" + requestBuffer.readString(UTF8));

        } else {
            LogUtils.d("body == null:");
        }

        // Requests are immutable, so a rebuilt copy carries the token and replaces the original
        // before proceed.
        request = request.newBuilder().addHeader("authentication", APPConfig.getToken()).build();
        Response response = chain.proceed(request);

        try {
            for (String name : response.headers().names()) {
                LogUtils.d(" header:" + name + "=" + response.header(name));
            }
            final String typeName = "Content-Type";
            String fileHeadName = "Content-Disposition";
            final String conType = "application/octet-stream";
            // Binary downloads are not read here, so large files are not buffered; only their
            // Content-Disposition is logged.
            if (conType.equals(response.header(typeName))) {
                LogUtils.d("response file: " + response.header(fileHeadName));
            } else {
                // peekBody copies the bytes without consuming the original, so the caller can
                // still read the response; Long.MAX_VALUE sets no size limit.
                ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                Reader r = new InputStreamReader(responseBody.byteStream(), UTF8);
                BufferedReader br = new BufferedReader(r);
                StringBuilder total = new StringBuilder();
                String line = br.readLine();
                do {
                    total.append(line);
                    line = br.readLine();
                } while (line != null);
                LogUtils.d("response: " + total.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(e.getMessage());
        }

        return response;
    }
}
