/*
 * Tests the app's networking layer against the stub server. CommonCallAdapterFactory must turn an
 * HTTP error or a refused connection into a failed DataResponse instead of throwing. The shared
 * service must send the stored token, and request bodies must carry the fixed app fields. One
 * stalled connection on the shared OkHttp client must not hold up another call.
 */
package com.hc.camreatc.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.hc.camreatc.Support;
import com.hc.camreatc.net.data.ApiResponse;
import com.hc.camreatc.net.data.CommonCallAdapterFactory;
import com.hc.camreatc.net.data.DataResponse;
import com.hc.camreatc.net.req.CreatrOrderReq;
import com.hc.camreatc.net.req.LoginReq;
import com.hc.camreatc.stub.StubApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * A path the stub doesn't serve: its default branch answers HTTP 404 with an empty JSON
     * object.
     */
    interface Missing {
        @GET(HttpUtils.API_PREFIX + "missing")
        DataResponse<Object> missing();
    }

    /**
     * Uses Gson conversion plus the app's CommonCallAdapterFactory, which lets the interface
     * return DataResponse directly instead of a Call; the base URL is chosen per call.
     */
    private static Missing client(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new CommonCallAdapterFactory()).build().create(Missing.class);
    }

    @Test
    public void httpAndNetworkFailuresComeBackAsFailedResponses() throws Exception {
        DataResponse<Object> notFound = client(Support.server().getBaseUrl()).missing();
        assertFalse(notFound.isSuccess());
        // The HTTP status itself becomes the response code.
        assertEquals(404, notFound.getCode());
        // Nothing listens on loopback port 1, so the connection is refused and the factory reports
        // NETWORK_ERROR with a "network error" message.
        DataResponse<Object> refused = client("http://127.0.0.1:1").missing();
        assertEquals(ApiResponse.NETWORK_ERROR, refused.getCode());
        assertTrue(refused.getMessage().startsWith("网络错误"));
    }

    @Test
    public void requestsCarryTheTokenAndTheAppFields() throws Exception {
        Support.server();
        HttpApiService api = HttpUtils.getService(HttpApiService.class);
        CreatrOrderReq order = new CreatrOrderReq(1, StubApiServer.PRODUCT_ID, "", 0, "", "");
        // Before signIn the request carries no session the stub knows, so it answers 401 with its
        // login-required message.
        assertEquals("请先登录", api.createOrder(order).getMessage());
        Support.signIn(false);
        // The same service now succeeds, so the token saved by APPConfig.saveUser reaches the
        // request.
        assertTrue(api.createOrder(order).isSuccess());
        String body = new Gson().toJson(new LoginReq("a", "b"));
        // The three fields must appear side by side and in this order for the contains check to
        // match.
        assertTrue(body, body.contains("\"agencyChannel\":\"official\",\"appMarket\":\"official\",\"appPackage\":\"com.hc.camreatc\""));
    }

    @Test
    public void aRequestWaitingOnTheNetworkHoldsUpNoOther() throws Exception {
        Support.server();
        // A loopback socket with backlog 1 that accepts but never answers.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Request waiting = new Request.Builder().url("http://127.0.0.1:" + silent.getLocalPort()).build();
            // This call blocks waiting for a response that never comes; whatever it throws is
            // ignored.
            new Thread(() -> {
                try {
                    HttpUtils.httpClient.newCall(waiting).execute();
                } catch (Exception ignored) {
                }
            }).start();
            // The silent connection is held open while the login below runs on the same client.
            try (Socket held = silent.accept()) {
                long start = System.currentTimeMillis();
                assertEquals("用户名或密码错误", HttpUtils.getService(HttpApiService.class).login(new LoginReq("nobody", "x")).getMessage());
                // Finishing well under 5 s shows the stalled call did not block the login.
                assertTrue(System.currentTimeMillis() - start < 5000);
            }
        }
    }
}
