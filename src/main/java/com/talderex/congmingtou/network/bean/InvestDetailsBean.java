/*
 * Holds the response for one plan: a status and message plus a PlanBean with the plan's title,
 * rate, amount limits, remaining amount, progress, period, repayment type, dates and counts. Every
 * value, numeric ones included, is a private String behind a plain getter and setter, so callers
 * must parse values before arithmetic or comparison. plan stays null until it is set, so readers
 * going through getPlan must check it first.
 */
package com.talderex.congmingtou.network.bean;

public class InvestDetailsBean {
    private String msg;
    /**
     * A single nested plan, null by default. getPlan returns the stored reference, so changes made
     * through it are seen by everyone who holds this bean.
     */
    private PlanBean plan;
    private String status;

    public PlanBean getPlan() {
        return plan;
    }

    public void setPlan(PlanBean plan) {
        this.plan = plan;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * This is a static nested class, so a PlanBean can be created and used without an outer
     * InvestDetailsBean.
     */
    public static class PlanBean {
        /**
         * couldInvestFlag is text, not a boolean, so checks against it compare strings, and null
         * means it was never set.
         */
        private String couldInvestFlag;
        private String planTitle;
        private String apr;
        /**
         * The minimum and maximum amounts are separate strings that nothing here ties together:
         * minNewInvestAmount "500" with maxNewInvestAmount "100" is stored exactly as given.
         */
        private String maxNewInvestAmount;
        private String minNewInvestAmount;
        private String cashInvestAmount;
        /**
         * No value in this class is derived from another. leftAmount, loanSchedule and
         * hadInvestNumber are stored exactly as set, so they can disagree with each other.
         */
        private String leftAmount;
        private String loanSchedule;
        private String period;
        private String bidId;
        private String repayType;
        /**
         * The dates are strings with no parsing or ordering check, so an endDate earlier than
         * startDate is kept as given.
         */
        private String endDate;
        private String startDate;
        private String backDate;
        private String minInvestAmount;
        private String planType;
        private String hadInvestNumber;

        public String getCouldInvestFlag() {
            return couldInvestFlag;
        }

        public void setCouldInvestFlag(String couldInvestFlag) {
            this.couldInvestFlag = couldInvestFlag;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getPlanType() {
            return planType;
        }

        public void setPlanType(String planType) {
            this.planType = planType;
        }

        public String getApr() {
            return apr;
        }

        public void setApr(String apr) {
            this.apr = apr;
        }

        public String getMaxNewInvestAmount() {
            return maxNewInvestAmount;
        }

        public void setMaxNewInvestAmount(String maxNewInvestAmount) {
            this.maxNewInvestAmount = maxNewInvestAmount;
        }

        public String getMinNewInvestAmount() {
            return minNewInvestAmount;
        }

        public void setMinNewInvestAmount(String minNewInvestAmount) {
            this.minNewInvestAmount = minNewInvestAmount;
        }

        public String getCashInvestAmount() {
            return cashInvestAmount;
        }

        public void setCashInvestAmount(String cashInvestAmount) {
            this.cashInvestAmount = cashInvestAmount;
        }

        public String getBidId() {
            return bidId;
        }

        public void setBidId(String bidId) {
            this.bidId = bidId;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getLeftAmount() {
            return leftAmount;
        }

        public void setLeftAmount(String leftAmount) {
            this.leftAmount = leftAmount;
        }

        public String getLoanSchedule() {
            return loanSchedule;
        }

        public void setLoanSchedule(String loanSchedule) {
            this.loanSchedule = loanSchedule;
        }

        public String getRepayType() {
            return repayType;
        }

        public void setRepayType(String repayType) {
            this.repayType = repayType;
        }

        public String getMinInvestAmount() {
            return minInvestAmount;
        }

        public void setMinInvestAmount(String minInvestAmount) {
            this.minInvestAmount = minInvestAmount;
        }

        public String getPlanTitle() {
            return planTitle;
        }

        public void setPlanTitle(String planTitle) {
            this.planTitle = planTitle;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getBackDate() {
            return backDate;
        }

        public void setBackDate(String backDate) {
            this.backDate = backDate;
        }

        public String getHadInvestNumber() {
            return hadInvestNumber;
        }

        public void setHadInvestNumber(String hadInvestNumber) {
            this.hadInvestNumber = hadInvestNumber;
        }
    }
}
