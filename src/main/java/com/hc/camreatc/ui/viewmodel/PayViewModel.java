/*
 * Drives the pay screen on background threads. queryProduct posts the product, and pay creates an
 * order the first time and then asks for the order's status. Both outcomes go to
 * orderStatusLiveData, so an order that cannot be created shows up as a failed status with its
 * code and message. The order id lives as long as this view model, which ties repeated taps to the
 * same order.
 */
package com.hc.camreatc.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.hc.camreatc.APPConfig;
import com.hc.camreatc.base.BaseViewModel;
import com.hc.camreatc.net.HttpApiService;
import com.hc.camreatc.net.HttpUtils;
import com.hc.camreatc.net.data.DataResponse;
import com.hc.camreatc.net.req.CreatrOrderReq;
import com.hc.camreatc.net.res.CreateOrderRes;
import com.hc.camreatc.net.res.OrderStatus;
import com.hc.camreatc.net.res.ProductRes;

/**
 * Product, order and order status of the pay screen, each fetched on its own thread.
 */
public class PayViewModel extends BaseViewModel {
    /**
     * The payType sent with every order.
     */
    public static final int PAY_TYPE = 1;
    public final MutableLiveData<DataResponse<ProductRes>> productLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<OrderStatus>> orderStatusLiveData = new MutableLiveData<>();
    /**
     * The order created by the first payment, whose status later payments ask again; 0 before.
     */
    private volatile long orderId;

    public PayViewModel(Application application) {
        super(application);
    }

    public void queryProduct() {
        // Posts success and failure alike, because the adapter turns errors into a response.
        new Thread(() -> productLiveData.postValue(HttpUtils.getService(HttpApiService.class).queryProduct())).start();
    }

    /**
     * Creates the order once, then asks its status. A paid order makes the user VIP before the
     * status is posted.
     */
    public void pay(ProductRes product) {
        new Thread(() -> {
            HttpApiService service = HttpUtils.getService(HttpApiService.class);
            if (orderId == 0) {
                // Sends PAY_TYPE, the product's id, name and price, the stored user name, and the
                // product name again as the last argument.
                DataResponse<CreateOrderRes> order = service.createOrder(new CreatrOrderReq(PAY_TYPE, product.productId,
                        product.productName, product.price, APPConfig.getUserName(), product.productName));
                if (!order.isSuccess()) {
                    // Rewrapped so the OrderStatus observer gets the create error's code and
                    // message; orderId stays 0, so the next tap tries to create the order again.
                    orderStatusLiveData.postValue(new DataResponse<>(order.getCode(), order.getMessage()));
                    return;
                }
                orderId = order.getData().orderId;
            }
            DataResponse<OrderStatus> status = service.queryOrderStatus(orderId);
            // VIP is saved before the post, so the screen's success path already sees it.
            if (status.isSuccess() && status.getData().paid) {
                APPConfig.setVip(true);
            }
            orderStatusLiveData.postValue(status);
        }).start();
    }
}
