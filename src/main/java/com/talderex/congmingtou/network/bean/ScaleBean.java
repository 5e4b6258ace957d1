/*
 * Holds the plan list used by the earnings calculator; each PlansBean gives a title, a period and
 * a rate as text.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益计算器中的计划列表。
 */
public class ScaleBean {

    /**
     * Empty list by default, so the plans can be read before any are set.
     */
    private List<PlansBean> plans = new ArrayList<>();

    public List<PlansBean> getPlans() {
        return plans;
    }

    public void setPlans(List<PlansBean> plans) {
        this.plans = plans;
    }

    public static class PlansBean {
        private String planTitle;
        /**
         * 天数，整数文本
         */
        private String period;
        /**
         * 年化收益率（百分数），数字文本
         */
        private String apr;

        public String getPlanTitle() {
            return planTitle;
        }

        public void setPlanTitle(String planTitle) {
            this.planTitle = planTitle;
        }

        /**
         * Returns period as text; turning it into a day count needs Integer.parseInt, which throws
         * on null or non-numeric values.
         */
        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getApr() {
            return apr;
        }

        public void setApr(String apr) {
            this.apr = apr;
        }
    }
}
