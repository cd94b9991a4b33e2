/*
 * Data of a created order; PayViewModel keeps orderId for the status query.
 */
package com.hc.camreatc.net.res;

public class CreateOrderRes {
    public long orderId;
}
