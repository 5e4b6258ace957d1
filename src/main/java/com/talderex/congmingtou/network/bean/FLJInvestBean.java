/*
 * Holds welfare investment totals, a status, a message and a list of RecordListBean records. Each
 * outer field is a private String with a plain getter and setter. The nested record class differs
 * from the outer one: its only constructor takes seven values and fills every record field except
 * period.
 */
package com.talderex.congmingtou.network.bean;

import java.util.List;

public class FLJInvestBean {

    private String welfareAmount;
    private String msg;
    private String status;
    private String welfareInvest;
    private String welfareInvestAlreadyIncome;
    private String welfareInvestPlanIncome;
    /**
     * Has no initializer, so getRecordList returns null until setRecordList runs, and callers must
     * null-check it before iterating; this differs from the list fields in BannerBean or
     * FinancialBean, which start empty.
     */
    private List<RecordListBean> recordList;

    public String getWelfareInvestPlanIncome() {
        return welfareInvestPlanIncome;
    }

    public void setWelfareInvestPlanIncome(String welfareInvestPlanIncome) {
        this.welfareInvestPlanIncome = welfareInvestPlanIncome;
    }

    public String getWelfareInvest() {
        return welfareInvest;
    }

    public void setWelfareInvest(String welfareInvest) {
        this.welfareInvest = welfareInvest;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWelfareInvestAlreadyIncome() {
        return welfareInvestAlreadyIncome;
    }

    public void setWelfareInvestAlreadyIncome(String welfareInvestAlreadyIncome) {
        this.welfareInvestAlreadyIncome = welfareInvestAlreadyIncome;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getWelfareAmount() {
        return welfareAmount;
    }

    public void setWelfareAmount(String welfareAmount) {
        this.welfareAmount = welfareAmount;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getRecordList.
     */
    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    /**
     * Each instance carries one record. Because a constructor is declared, Java generates no
     * no-argument one, so any code that creates a record must supply all seven values.
     */
    public static class RecordListBean {
        private String financialPlanName;
        /**
         * period is not a constructor parameter, so it stays null after construction until
         * setPeriod is called.
         */
        private String period;

        public String getFinancialPlanName() {
            return financialPlanName;
        }

        public void setFinancialPlanName(String financialPlanName) {
            this.financialPlanName = financialPlanName;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        /**
         * The arguments are positional Strings in the order planIncome, financialPlanName,
         * planType, totalApr, receiveTime, investId, welfareAmount, which is not the field order.
         * Swapping two of them still compiles: passing an invest id second would put it into
         * financialPlanName.
         */
        public RecordListBean(String planIncome, String financialPlanName, String planType, String totalApr, String receiveTime, String investId, String welfareAmount) {
            this.planIncome = planIncome;
            this.financialPlanName = financialPlanName;
            this.planType = planType;
            this.totalApr = totalApr;
            this.receiveTime = receiveTime;
            this.investId = investId;
            this.welfareAmount = welfareAmount;
        }

        /**
         * These fields are declared after the constructor, but none has an initializer, so the
         * values the constructor assigns are the ones that stay.
         */
        private String receiveTime;
        private String investId;
        private String welfareAmount;
        private String planIncome;
        private String planType;
        private String totalApr;


        public String getPlanIncome() {
            return planIncome;
        }

        public void setPlanIncome(String planIncome) {
            this.planIncome = planIncome;
        }

        public String getPlanType() {
            return planType;
        }

        public void setPlanType(String planType) {
            this.planType = planType;
        }

        public String getTotalApr() {
            return totalApr;
        }

        public void setTotalApr(String totalApr) {
            this.totalApr = totalApr;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getInvestId() {
            return investId;
        }

        public void setInvestId(String investId) {
            this.investId = investId;
        }

        public String getWelfareAmount() {
            return welfareAmount;
        }

        public void setWelfareAmount(String welfareAmount) {
            this.welfareAmount = welfareAmount;
        }
    }
}
