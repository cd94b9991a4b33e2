/*
 * Stand-in for the app's API server, which can't be had here: a small working server on the JDK's
 * HTTP server and Gson, with users and orders in memory, serving the six paths of HttpApiService
 * on 127.0.0.1 only. It is a billing stand-in: an order stays unpaid unless a test's own call of
 * markPaid marks it paid; no HTTP path can.
 */
package com.hc.camreatc.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Every request runs through one synchronized handler, which picks a case by the path after
 * /webapi/ and finds the caller's user by the token in the authentication header, where login
 * stored it. A known path always gets HTTP status 200 with a JSON body of code, message and, on
 * success, data, so failures show only in that code; an unknown path gets 404 with an empty
 * object. An order status is given only to a caller logged in as the user who created that order.
 */
public class StubApiServer {
    public static final String PRODUCT_ID = "vip_year";
    public static final String PRODUCT_NAME = "WIFI检测VIP（一年）";
    public static final double PRICE = 18.8;
    private static final String PREFIX = "/webapi/";

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<Long, Order> orders = new HashMap<>();
    private long lastOrderId;

    private static class User {
        String password;
        boolean vip;
    }

    private static class Order {
        User user;
        boolean paid;
    }

    /**
     * Listens on a free port of 127.0.0.1.
     */
    public StubApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * For tests only: marks every order of userName paid, which makes the user VIP.
     */
    public synchronized void markPaid(String userName) {
        User user = users.get(userName);
        for (Order order : orders.values()) {
            if (order.user == user) {
                order.paid = true;
                order.user.vip = true;
            }
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        JsonObject body = "POST".equals(exchange.getRequestMethod())
                ? gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class)
                : new JsonObject();
        User session = sessions.get(exchange.getRequestHeaders().getFirst("authentication"));
        JsonObject answer;
        switch (path) {
            case "user/register":
                answer = register(body);
                break;
            case "user/login":
                answer = login(body);
                break;
            case "user/registerAdnLogin":
                // A new name is registered first, then logged in.
                answer = users.containsKey(text(body, "userName")) ? null : register(body);
                if (answer == null || answer.get("code").getAsInt() == 200) {
                    answer = login(body);
                }
                break;
            case "product/queryProduct":
                Map<String, Object> product = new HashMap<>();
                product.put("productId", PRODUCT_ID);
                product.put("productName", PRODUCT_NAME);
                product.put("price", PRICE);
                answer = ok(product);
                break;
            case "order/createOrder":
                if (session == null) {
                    answer = fail(401, "请先登录");
                } else if (!PRODUCT_ID.equals(text(body, "productId"))) {
                    answer = fail(400, "商品不存在");
                } else {
                    Order order = new Order();
                    order.user = session;
                    orders.put(++lastOrderId, order);
                    answer = ok(map("orderId", lastOrderId));
                }
                break;
            case "order/orderStatus":
                String query = exchange.getRequestURI().getQuery();
                Order order = query == null || !query.matches("orderId=\\d+") ? null
                        : orders.get(Long.parseLong(query.substring("orderId=".length())));
                answer = order == null || order.user != session ? fail(404, "订单不存在") : ok(map("paid", order.paid));
                break;
            default:
                send(exchange, 404, "{}");
                return;
        }
        send(exchange, 200, gson.toJson(answer));
    }

    private JsonObject register(JsonObject body) {
        String name = text(body, "userName");
        String password = text(body, "password");
        if (name.isEmpty() || password.isEmpty()) {
            return fail(400, "用户名和密码不能为空");
        }
        if (users.containsKey(name)) {
            return fail(400, "用户名已存在");
        }
        User user = new User();
        user.password = password;
        users.put(name, user);
        return ok(new HashMap<>());
    }

    private JsonObject login(JsonObject body) {
        User user = users.get(text(body, "userName"));
        if (user == null || !user.password.equals(text(body, "password"))) {
            return fail(400, "用户名或密码错误");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        Map<String, Object> data = map("token", token);
        data.put("vip", user.vip);
        return ok(data);
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    private JsonObject ok(Object data) {
        JsonObject answer = fail(200, "成功");
        answer.add("data", gson.toJsonTree(data));
        return answer;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
