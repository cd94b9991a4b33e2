package com.hc.camreatc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.hc.camreatc.net.HttpUtils;
import com.hc.camreatc.stub.StubApiServer;

import java.util.function.BooleanSupplier;

/**
 * What the tests and the start share: one stub server for the whole run, which the app's client
 * is pointed at before its first call, and waits for work that the app runs off the main thread.
 */
public class Support {
    private static StubApiServer server;

    public static synchronized StubApiServer server() throws Exception {
        if (server == null) {
            server = new StubApiServer();
            System.setProperty(HttpUtils.BASE_URL_PROPERTY, server.getBaseUrl());
        }
        return server;
    }

    /**
     * Runs the main looper until condition holds, for 10 s at most.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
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
