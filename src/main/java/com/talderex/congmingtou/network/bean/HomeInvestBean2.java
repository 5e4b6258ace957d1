/*
 * Holds two lists of plans, split by repayment kind. Both lists start empty, so a bean whose
 * setters were never called gives an empty list instead of null; the setters still store whatever
 * list they get, null included. PlanListOnceBean extends PlanListMonthBean with no additions, so
 * the two groups share one field set, and a field added to the month class appears in both.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 理财页（investFinancailPlan）：按月付息计划和一次性还本付息计划两组。
 */
public class HomeInvestBean2 {

    /**
     * The getters return this same list object, so changes made through them alter the bean's
     * state.
     */
    private List<PlanListMonthBean> planListMonth = new ArrayList<>();
    private List<PlanListOnceBean> planListOnce = new ArrayList<>();

    public List<PlanListMonthBean> getPlanListMonth() {
        return planListMonth;
    }

    public void setPlanListMonth(List<PlanListMonthBean> planListMonth) {
        this.planListMonth = planListMonth;
    }

    public List<PlanListOnceBean> getPlanListOnce() {
        return planListOnce;
    }

    public void setPlanListOnce(List<PlanListOnceBean> planListOnce) {
        this.planListOnce = planListOnce;
    }

    /**
     * Because this class is the base of PlanListOnceBean, any change to its fields or accessors
     * also changes the one-time plans.
     */
    public static class PlanListMonthBean {
        private String apr;
        /**
         * Minimum investment as text; callers parse it before any arithmetic.
         */
        private String minInvestAmount;
        private String nextInvestTime;
        private String period;
        private String planId;
        private String planTitle;
        private String planType;
        /**
         * Status is text, so compare it with equals.
         */
        private String status;
        /**
         * A flag as text, null until set; nothing here restricts its values.
         */
        private String topFlag;

        public String getApr() {
            return apr;
        }

        public void setApr(String apr) {
            this.apr = apr;
        }

        public String getMinInvestAmount() {
            return minInvestAmount;
        }

        public void setMinInvestAmount(String minInvestAmount) {
            this.minInvestAmount = minInvestAmount;
        }

        public String getNextInvestTime() {
            return nextInvestTime;
        }

        public void setNextInvestTime(String nextInvestTime) {
            this.nextInvestTime = nextInvestTime;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getPlanTitle() {
            return planTitle;
        }

        public void setPlanTitle(String planTitle) {
            this.planTitle = planTitle;
        }

        public String getPlanType() {
            return planType;
        }

        public void setPlanType(String planType) {
            this.planType = planType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTopFlag() {
            return topFlag;
        }

        public void setTopFlag(String topFlag) {
            this.topFlag = topFlag;
        }
    }

    /** 与按月付息计划的字段相同 */
    public static class PlanListOnceBean extends PlanListMonthBean {
    }
}
