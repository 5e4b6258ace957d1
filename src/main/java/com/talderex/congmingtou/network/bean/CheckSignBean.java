/*
 * Holds one text flag that is null until set, so callers compare it as a string and must allow for
 * null.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 今日签到状态（checkSign），isSign "0" 表示今天已签到。
 */
public class CheckSignBean {

    private String isSign;

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }
}
