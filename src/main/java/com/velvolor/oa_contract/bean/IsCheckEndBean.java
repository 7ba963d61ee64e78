/*
 * Holds a single resultMsg string from a reply; only reflective parsing fills it.
 */
package com.velvolor.oa_contract.bean;

public class IsCheckEndBean {
    private String resultMsg;

    public String getResultMsg() {
        return resultMsg;
    }
}
