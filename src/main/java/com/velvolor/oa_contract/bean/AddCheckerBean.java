/*
 * Holds one reply value, nextAccount. There is no setter, so only reflective parsing fills it.
 */
package com.velvolor.oa_contract.bean;

public class AddCheckerBean {
    private String nextAccount;

    public String getNextAccount() {
        return nextAccount;
    }
}
