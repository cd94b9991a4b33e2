package com.hc.camreatc.event;

/**
 * 支付成功
 */
public class PaySuccessEvent {
}
