/*
 * Wraps one order id string, readable only through its getter.
 */
package com.velvolor.bean;

public class DayilLeaveProcess {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
