/*
 * Order status data; paid true makes PayViewModel set the user VIP.
 */
package com.hc.camreatc.net.res;

public class OrderStatus {
    public boolean paid;
}
