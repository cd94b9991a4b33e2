/*
 * Helpers that the Robolectric tests call. server() starts the stub once and publishes its address
 * through a system property, and signIn builds on it to make a logged-in account through the app's
 * own Retrofit service and APPConfig. await is the polling loop under nextStarted and awaitToast:
 * it drains queued main-looper work, checks the condition, and sleeps 20 ms between tries. That
 * way, results posted back from background threads are seen. click pairs a click with one idle so
 * that posted work has run before the test looks.
 */
package com.hc.camreatc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hc.camreatc.net.HttpApiService;
import com.hc.camreatc.net.HttpUtils;
import com.hc.camreatc.net.req.CreatrOrderReq;
import com.hc.camreatc.net.req.LoginReq;
import com.hc.camreatc.net.req.RegisterReq;
import com.hc.camreatc.net.res.LoginRes;
import com.hc.camreatc.stub.StubApiServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * What the tests and the start share: one stub server for the whole run, which the app's client
 * is pointed at before its first call, and waits for work that the app runs off the main thread.
 */
public class Support {
    /**
     * Support never stops this server, so every test class in one run shares its users, sessions
     * and orders.
     */
    private static StubApiServer server;

    /**
     * Synchronized so that two threads calling at once still get a single server and a single
     * property value.
     */
    public static synchronized StubApiServer server() throws Exception {
        if (server == null) {
            server = new StubApiServer();
            System.setProperty(HttpUtils.BASE_URL_PROPERTY, server.getBaseUrl());
        }
        return server;
    }

    /**
     * Registers a new user on the stub server, made VIP by a paid order when vip, then logs in and
     * stores the account as a login does. Returns the name; the password is "secret".
     */
    public static String signIn(boolean vip) throws Exception {
        // Makes sure the base URL property is set before the service below is asked for.
        server();
        HttpApiService api = HttpUtils.getService(HttpApiService.class);
        // nanoTime gives a name that no earlier test in this run has registered, which matters
        // because the shared server keeps users for the whole run.
        String name = "user" + System.nanoTime();
        api.register(new RegisterReq(name, "secret"));
        LoginRes login = api.login(new LoginReq(name, "secret")).getData();
        // Stored before any order, so the createOrder call below is made with this user's token.
        APPConfig.saveUser(name, "secret", login.token, login.vip);
        if (vip) {
            api.createOrder(new CreatrOrderReq(1, StubApiServer.PRODUCT_ID, "", 0, name, ""));
            // Orders turn paid only through markPaid. The second login then answers vip true, and
            // that account is stored over the first.
            server().markPaid(name);
            login = api.login(new LoginReq(name, "secret")).getData();
            APPConfig.saveUser(name, "secret", login.token, login.vip);
        }
        return name;
    }

    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand the intent out. getNextStartedActivity
        // removes what it returns, so each call yields a later start.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    public static void awaitToast(String text) throws InterruptedException {
        // Only the latest toast counts: if another toast replaces the awaited one before a check,
        // the wait times out.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Runs the main looper until condition holds, for 10 s at most.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Example: a condition that turns true after three 20 ms sleeps returns on the fourth
        // pass; one that stays false past 10 s fails the test with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs everything queued on the main looper, so callbacks posted from background work
            // have run before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * ButterKnife turns clicks back on by a post to the main looper, hence the idle.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
