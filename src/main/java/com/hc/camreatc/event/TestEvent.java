package com.hc.camreatc.event;

/**
 * 测试数据传输
 */
public class TestEvent {

}
