/*
 * Carries the fields of a create-order request as mutable properties on top of BaseReq. The
 * constructor sets them all at once, and the setters change them one by one.
 */
package com.hc.camreatc.net.req;

import com.hc.camreatc.net.BaseReq;

public class CreatrOrderReq extends BaseReq {

    private int payType;
    private String productId;
    private String productName;
    /**
     * Kept as a double, so decimal values such as 0.1 are stored as binary approximations.
     */
    private double rice;
    private String phone;
    private String payDesc;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getRice() {
        return rice;
    }

    public void setRice(double rice) {
        this.rice = rice;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    /**
     * Declaring this constructor removes the implicit no-argument one, so instances are built with
     * all six values and adjusted afterwards with the setters.
     */
    public CreatrOrderReq(int payType, String productId, String productName, double rice, String phone, String payDesc) {
        this.payType = payType;
        this.productId = productId;
        this.productName = productName;
        this.rice = rice;
        this.phone = phone;
        this.payDesc = payDesc;
    }
}
