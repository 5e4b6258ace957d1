/*
 * Holds monthly income and asset totals, an int status, a msg and a list of per-investment rows,
 * all behind plain getters and setters. Every total and row field is a String stored exactly as
 * given, so callers parse the numbers and handle null. The nested row type has the same fields as
 * SSZDetailsBean.DatasBean but is a distinct class that cannot be used in its place.
 */
package com.talderex.congmingtou.network.bean;

import java.util.List;

public class YYXDetailsBean {


    private String monthAlreadyIncome;
    private String monthPlanIncome;
    private String monthAssetsAmount;
    /**
     * An int, so it reads 0 until set and cannot hold null, unlike the String statuses elsewhere
     * in this package.
     */
    private int status;
    private String msg;
    /**
     * Left uninitialised, so getDatas returns null until setDatas runs. Iterate only after a null
     * check.
     */
    private List<DatasBean> datas;

    public String getMonthAlreadyIncome() {
        return monthAlreadyIncome;
    }

    public void setMonthAlreadyIncome(String monthAlreadyIncome) {
        this.monthAlreadyIncome = monthAlreadyIncome;
    }

    public String getMonthPlanIncome() {
        return monthPlanIncome;
    }

    public void setMonthPlanIncome(String monthPlanIncome) {
        this.monthPlanIncome = monthPlanIncome;
    }

    public String getMonthAssetsAmount() {
        return monthAssetsAmount;
    }

    public void setMonthAssetsAmount(String monthAssetsAmount) {
        this.monthAssetsAmount = monthAssetsAmount;
    }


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

    /**
     * Hands back the stored list itself, so callers that modify it change this object's data too.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * Stores the given reference as is, with no copy, so later changes by the caller appear here
     * and null is accepted.
     */
    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One entry of datas. Its fields are all Strings with no validation, and each stays null until
     * its setter runs.
     */
    public static class DatasBean {

        private String planType;
        private String investId;
        /**
         * A single field holds either of the two values its name lists. Nothing here marks which
         * one was stored.
         */
        private String stateDescriptionOrEndDate;
        private String period;
        /**
         * May carry either of the two values its name lists, so code reading it must decide which
         * one is meant from elsewhere.
         */
        private String planIncomeOrAlreadyIncome;
        private String totalApr;
        private String financialPlanName;
        private String investAmountBalance;

        public String getPlanType() {
            return planType;
        }

        public void setPlanType(String planType) {
            this.planType = planType;
        }

        public String getInvestId() {
            return investId;
        }

        public void setInvestId(String investId) {
            this.investId = investId;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getStateDescriptionOrEndDate() {
            return stateDescriptionOrEndDate;
        }

        public void setStateDescriptionOrEndDate(String stateDescriptionOrEndDate) {
            this.stateDescriptionOrEndDate = stateDescriptionOrEndDate;
        }

        public String getFinancialPlanName() {
            return financialPlanName;
        }

        public void setFinancialPlanName(String financialPlanName) {
            this.financialPlanName = financialPlanName;
        }

        public String getPlanIncomeOrAlreadyIncome() {
            return planIncomeOrAlreadyIncome;
        }

        public void setPlanIncomeOrAlreadyIncome(String planIncomeOrAlreadyIncome) {
            this.planIncomeOrAlreadyIncome = planIncomeOrAlreadyIncome;
        }

        public String getTotalApr() {
            return totalApr;
        }

        public void setTotalApr(String totalApr) {
            this.totalApr = totalApr;
        }

        public String getInvestAmountBalance() {
            return investAmountBalance;
        }

        public void setInvestAmountBalance(String investAmountBalance) {
            this.investAmountBalance = investAmountBalance;
        }
    }
}
