/*
 * Wraps an int status, a message and one ConfirmMapBean holding a bid's periods, amounts, rates,
 * balance, token, repayment type and welfare text. The outer class only exposes that map through a
 * getter and setter. confirmMap is null until set, so readers must check getConfirmMap before
 * reaching its fields.
 */
package com.talderex.congmingtou.network.bean;

public class MSInvestBean {

    /**
     * A primitive int, unlike the String status in BannerBean or InviteFriendsBean, so it defaults
     * to 0 and is compared with == rather than equals.
     */
    private int status;
    private String msg;
    private ConfirmMapBean confirmMap;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ConfirmMapBean getConfirmMap() {
        return confirmMap;
    }

    public void setConfirmMap(ConfirmMapBean confirmMap) {
        this.confirmMap = confirmMap;
    }

    /**
     * A static nested class with private String fields and plain accessors. investPeriod and
     * period are separate values, and nothing here keeps them in step.
     */
    public static class ConfirmMapBean {
        private String investPeriod;
        private String minInvestAmount;
        private String bidId;
        /**
         * leftAmount, minInvestAmount and balance are independent strings, and nothing checks that
         * the minimum fits within the remaining amount or the balance: a minimum of "1000" with
         * "200" left is stored unchanged.
         */
        private String leftAmount;
        private String myInterestCount;
        private String period;
        private String ratio;
        private String apr;
        private String balance;
        private String investToken;
        private String repaymentType;
        //福利投资 项目福利说明（按投资金额）
        private String welfareDescription;
        /**
         * ratio : 加息率说明
         * balance: 用户余额
         * investToken: 验签投资Token
         * repaymentType: 还款方式
         */


        public String getRepaymentType() {
            return repaymentType;
        }

        public void setRepaymentType(String repaymentType) {
            this.repaymentType = repaymentType;
        }

        public String getInvestToken() {
            return investToken;
        }

        /**
         * Overwrites any earlier token, so only the last value set is kept.
         */
        public void setInvestToken(String investToken) {
            this.investToken = investToken;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }


        public String getWelfareDescription() {
            return welfareDescription;
        }

        public void setWelfareDescription(String welfareDescription) {
            this.welfareDescription = welfareDescription;
        }

        public String getApr() {
            return apr;
        }

        public void setApr(String apr) {
            this.apr = apr;
        }

        public String getInvestPeriod() {
            return investPeriod;
        }

        public void setInvestPeriod(String investPeriod) {
            this.investPeriod = investPeriod;
        }

        public String getMyInterestCount() {
            return myInterestCount;
        }

        public void setMyInterestCount(String myInterestCount) {
            this.myInterestCount = myInterestCount;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getBidId() {
            return bidId;
        }

        public void setBidId(String bidId) {
            this.bidId = bidId;
        }

        public String getLeftAmount() {
            return leftAmount;
        }

        public void setLeftAmount(String leftAmount) {
            this.leftAmount = leftAmount;
        }

        public String getMinInvestAmount() {
            return minInvestAmount;
        }

        public void setMinInvestAmount(String minInvestAmount) {
            this.minInvestAmount = minInvestAmount;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }
    }
}
