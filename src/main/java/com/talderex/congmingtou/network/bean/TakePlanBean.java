/*
 * Describes a collection plan: planIncome and alreadyIncome as text totals, plus planList rows
 * that each give an index, an amount, a state and one combined time-and-description text.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款计划（skjh）。
 */
public class TakePlanBean {

    private String planIncome;
    private String alreadyIncome;
    /**
     * Empty by default, so getPlanList stays non-null until setPlanList is given null.
     */
    private List<PlanListBean> planList = new ArrayList<>();

    public String getPlanIncome() {
        return planIncome;
    }

    public void setPlanIncome(String planIncome) {
        this.planIncome = planIncome;
    }

    public String getAlreadyIncome() {
        return alreadyIncome;
    }

    public void setAlreadyIncome(String alreadyIncome) {
        this.alreadyIncome = alreadyIncome;
    }

    public List<PlanListBean> getPlanList() {
        return planList;
    }

    public void setPlanList(List<PlanListBean> planList) {
        this.planList = planList;
    }

    public static class PlanListBean {
        /**
         * index is text, so sorting rows by it as strings would put "10" before "2"; the class
         * keeps the list in the order it was set.
         */
        private String index;
        private String amount;
        /**
         * "1" 已收款
         */
        private String state;
        /**
         * Time and description share one string; this class does not split them.
         */
        private String timeAndDes;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTimeAndDes() {
            return timeAndDes;
        }

        public void setTimeAndDes(String timeAndDes) {
            this.timeAndDes = timeAndDes;
        }
    }
}
