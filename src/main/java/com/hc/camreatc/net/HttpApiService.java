/*
 * Retrofit description of the backend's product, order and user endpoints, built by
 * HttpUtils.getService. Bodies are serialized by the Gson converter, and methods return
 * DataResponse directly rather than a Call, through the adapter factory registered there.
 */
package com.hc.camreatc.net;

import com.hc.camreatc.net.data.DataResponse;
import com.hc.camreatc.net.req.CreatrOrderReq;
import com.hc.camreatc.net.req.LoginReq;
import com.hc.camreatc.net.req.RegisterReq;
import com.hc.camreatc.net.res.CreateOrderRes;
import com.hc.camreatc.net.res.LoginRes;
import com.hc.camreatc.net.res.OrderStatus;
import com.hc.camreatc.net.res.ProductRes;
import com.hc.camreatc.net.res.RegisterRes;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HttpApiService {
    /**
     * API_PREFIX starts with a slash, so Retrofit resolves each path from the host root of the
     * base URL, for example /webapi/product/queryProduct.
     */
    @GET(HttpUtils.API_PREFIX + "product/queryProduct")
    DataResponse<ProductRes> queryProduct();

    @POST(HttpUtils.API_PREFIX + "order/createOrder")
    DataResponse<CreateOrderRes> createOrder(@Body CreatrOrderReq body);

    /**
     * The id is appended as a query parameter, so queryOrderStatus(42) requests
     * order/orderStatus?orderId=42.
     */
    @GET(HttpUtils.API_PREFIX + "order/orderStatus")
    DataResponse<OrderStatus> queryOrderStatus(@Query("orderId")long orderId);

    @POST(HttpUtils.API_PREFIX + "user/login")
    DataResponse<LoginRes> login(@Body LoginReq body);

    @POST(HttpUtils.API_PREFIX + "user/register")
    DataResponse<RegisterRes> register(@Body RegisterReq body);

    @POST(HttpUtils.API_PREFIX + "user/registerAdnLogin")
    DataResponse<LoginRes> registerAdnLogin(@Body LoginReq body);
}
