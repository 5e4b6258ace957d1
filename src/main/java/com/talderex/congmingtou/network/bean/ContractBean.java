/*
 * Holds a message and a boolean result, which is false unless set.
 */
package com.talderex.congmingtou.network.bean;

public class ContractBean {
    public String msg;
    public boolean result;
}
