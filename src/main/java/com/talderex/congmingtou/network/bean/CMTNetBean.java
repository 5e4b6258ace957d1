/*
 * Holds one text status with no default, so a bean that was never given a status returns null.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 所有接口共有的状态。RequestRunnable 先按此类读出 status，"-999" 表示账号已在别处登录。
 */
public class CMTNetBean {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
