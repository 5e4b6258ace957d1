/*
 * The outer class has no fields or methods and only scopes the nested PlansBean, which holds seven
 * text fields for one plan. HomePageBean declares its own PlansBean with two more fields. The two
 * are unrelated types, so code that uses both must qualify each by its outer class name.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 理财计划列表中的计划，由 HomeInvestAdapter 显示。
 */
public class HomeInvestBean {

    public static class PlansBean {
        /**
         * Annual rate as text; parsing is left to callers.
         */
        private String apr;
        /**
         * "-1" 表示已开放
         */
        private String nextInvestTime;
        /**
         * Period, plan type and status are also kept as text, and each is null until set.
         */
        private String period;
        private String planId;
        private String planTitle;
        private String planType;
        private String status;

        public String getApr() {
            return apr;
        }

        public void setApr(String apr) {
            this.apr = apr;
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
    }
}
