/*
 * Drives PayActivity against the stub server. The product name and price must load. A pay click on
 * an unpaid order toasts and leaves the screen open. After markPaid, a second click makes the
 * stored user VIP, posts a PaySuccessEvent and finishes the screen. The test instance subscribes
 * to the default EventBus only around the paid click and unregisters in finally, so a failure
 * doesn't leave it registered.
 */
package com.hc.camreatc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hc.camreatc.APPConfig;
import com.hc.camreatc.Support;
import com.hc.camreatc.event.PaySuccessEvent;
import com.hc.camreatc.stub.StubApiServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    /**
     * Filled by onPaid when EventBus delivers; stays null if no event arrives.
     */
    private PaySuccessEvent event;

    @Subscribe
    public void onPaid(PaySuccessEvent event) {
        this.event = event;
    }

    private static PayActivity openWithProduct() throws Exception {
        PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        // The product loads asynchronously, so the name is polled. The price is checked once the
        // name is there: the yuan sign followed by the stub's 18.8.
        Support.await(() -> StubApiServer.PRODUCT_NAME.equals(activity.tvProductName.getText().toString()));
        assertEquals("￥" + StubApiServer.PRICE, activity.tvPrice.getText().toString());
        return activity;
    }

    @Test
    public void unpaidOrderToastsAndPaidOrderMakesTheUserVip() throws Exception {
        String name = Support.signIn(false);
        PayActivity activity = openWithProduct();
        Support.click(activity.findViewById(com.hc.camreatc.R.id.tv_pay));
        Support.awaitToast("订单未支付");
        assertFalse(APPConfig.isVip());
        assertFalse(activity.isFinishing());
        // Marks every order of this user paid, including the one made by the first click.
        Support.server().markPaid(name);
        EventBus.getDefault().register(this);
        try {
            Support.click(activity.findViewById(com.hc.camreatc.R.id.tv_pay));
            Support.await(activity::isFinishing);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(APPConfig.isVip());
        assertTrue(event != null);
    }

    @Test
    public void payingWithoutLoginToastsTheServerMessage() throws Exception {
        // Only the server is started: no user is signed in, so the order is refused.
        Support.server();
        PayActivity activity = openWithProduct();
        Support.click(activity.findViewById(com.hc.camreatc.R.id.tv_pay));
        Support.awaitToast("请先登录");
        assertFalse(APPConfig.isVip());
    }
}
