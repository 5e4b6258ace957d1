/*
 * Wraps the recharge-application reply, whose only content is a PayInfoBean holding three order
 * and payment strings.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 充值申请（rechargeSQ）的返回，payInfo 供下一步 rechargeAuth 使用。
 */
public class RechageSQBean {

    /**
     * No default is set, so getPayInfo returns null until setPayInfo runs; check it before reading
     * its fields.
     */
    private PayInfoBean payInfo;

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfoBean payInfo) {
        this.payInfo = payInfo;
    }

    public static class PayInfoBean {
        /**
         * orderNoThird and orderNo are separate fields; nothing here links or compares them.
         */
        private String orderNoThird;
        private String payToken;
        private String orderNo;

        public String getOrderNoThird() {
            return orderNoThird;
        }

        public void setOrderNoThird(String orderNoThird) {
            this.orderNoThird = orderNoThird;
        }

        public String getPayToken() {
            return payToken;
        }

        public void setPayToken(String payToken) {
            this.payToken = payToken;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
