/*
 * The product on sale; PayViewModel sends its fields when it creates an order.
 */
package com.hc.camreatc.net.res;

public class ProductRes {
    public String productId;
    public String productName;
    public double price;
}
