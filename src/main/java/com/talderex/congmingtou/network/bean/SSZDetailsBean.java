/*
 * Holds income and asset totals, an int status, a msg and a list of per-investment rows, all
 * behind private fields with plain getters and setters. The totals and every row field are Strings
 * that are stored exactly as given. Callers must parse them before doing arithmetic and must
 * handle null for any value that was never set. The nested row type matches
 * YYXDetailsBean.DatasBean field for field but is a separate class.
 */
package com.talderex.congmingtou.network.bean;

import java.util.List;

public class SSZDetailsBean {



    private String fastAlreadyIncome;
    private String fastPlanIncome;
    private String fastAssetsAmount;
    /**
     * Typed int, unlike the String status in most sibling beans, so it defaults to 0 rather than
     * null. Comparisons on it are numeric rather than string comparisons.
     */
    private int status;
    private String msg;
    /**
     * Not initialised, so datas is null until setDatas is called. Callers must null-check before
     * iterating, unlike the beans that start with an empty ArrayList.
     */
    private List<DatasBean> datas;

    public String getFastAlreadyIncome() {
        return fastAlreadyIncome;
    }

    public void setFastAlreadyIncome(String fastAlreadyIncome) {
        this.fastAlreadyIncome = fastAlreadyIncome;
    }

    public String getFastPlanIncome() {
        return fastPlanIncome;
    }

    public void setFastPlanIncome(String fastPlanIncome) {
        this.fastPlanIncome = fastPlanIncome;
    }

    public String getFastAssetsAmount() {
        return fastAssetsAmount;
    }

    public void setFastAssetsAmount(String fastAssetsAmount) {
        this.fastAssetsAmount = fastAssetsAmount;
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
     * Returns the stored list itself, not a copy, so changes made through the result are visible
     * inside this object.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * Keeps the caller's reference without copying, so later changes to that list show up here,
     * and passing null makes getDatas return null.
     */
    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One row of the datas list. It is its own type, so it cannot be assigned to or from
     * YYXDetailsBean.DatasBean even though their fields are identical.
     */
    public static class DatasBean {

        private String planType;
        private String investId;
        /**
         * One String holds either of the two things its name lists, and nothing in this class
         * records which one is present.
         */
        private String stateDescriptionOrEndDate;
        private String period;
        /**
         * Holds either of the two values its name lists. Callers cannot tell which kind it is from
         * this class alone.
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
