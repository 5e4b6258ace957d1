/*
 * Holds the home page data in one object: two summary values as text and three lists, for banners,
 * plans and news items. Each list starts as an empty ArrayList, so a fresh bean can be iterated
 * without null checks, but the setters store whatever they receive, null included. The nested item
 * classes are plain holders whose getters return the stored strings unchanged.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页（homePage）数据。
 */
public class HomePageBean {

    /**
     * Sign-in day count as text; callers parse it before using it as a number.
     */
    private String signDays;
    /**
     * Total amount as text, null until set; display or parsing is left to callers.
     */
    private String totalInvestAmount;
    /**
     * Banner entries, each with an image address and a target link.
     */
    private List<LunboListBean> lunboList = new ArrayList<>();
    /**
     * A list of HomePageBean.PlansBean, which is a separate type from HomeInvestBean.PlansBean
     * even though the simple names match.
     */
    private List<PlansBean> plans = new ArrayList<>();
    private List<PlatFormNewsListBean> platFormNewsList = new ArrayList<>();

    public String getSignDays() {
        return signDays;
    }

    public void setSignDays(String signDays) {
        this.signDays = signDays;
    }

    public String getTotalInvestAmount() {
        return totalInvestAmount;
    }

    public void setTotalInvestAmount(String totalInvestAmount) {
        this.totalInvestAmount = totalInvestAmount;
    }

    /**
     * Returns the live list rather than a copy, so adding or removing items through it changes the
     * bean.
     */
    public List<LunboListBean> getLunboList() {
        return lunboList;
    }

    public void setLunboList(List<LunboListBean> lunboList) {
        this.lunboList = lunboList;
    }

    public List<PlansBean> getPlans() {
        return plans;
    }

    public void setPlans(List<PlansBean> plans) {
        this.plans = plans;
    }

    public List<PlatFormNewsListBean> getPlatFormNewsList() {
        return platFormNewsList;
    }

    public void setPlatFormNewsList(List<PlatFormNewsListBean> platFormNewsList) {
        this.platFormNewsList = platFormNewsList;
    }

    /**
     * Either address may be null; nothing here checks them.
     */
    public static class LunboListBean {
        private String bannerImgUrl;
        private String linkUrl;

        public String getBannerImgUrl() {
            return bannerImgUrl;
        }

        public void setBannerImgUrl(String bannerImgUrl) {
            this.bannerImgUrl = bannerImgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }

    /**
     * Has the same fields as HomeInvestBean.PlansBean plus enjoyWelfare and planTypeDes, with no
     * shared base class, so a new plan field must be added to each class by hand.
     */
    public static class PlansBean {
        private String apr;
        /**
         * A text flag, null until set; its values are not restricted here.
         */
        private String enjoyWelfare;
        /**
         * 距下次开放的时间，"-1" 表示已开放
         */
        private String nextInvestTime;
        private String period;
        private String planId;
        private String planTitle;
        private String planType;
        /**
         * Display text for the plan type, kept separately from the planType code.
         */
        private String planTypeDes;
        private String status;

        public String getApr() {
            return apr;
        }

        public void setApr(String apr) {
            this.apr = apr;
        }

        public String getEnjoyWelfare() {
            return enjoyWelfare;
        }

        public void setEnjoyWelfare(String enjoyWelfare) {
            this.enjoyWelfare = enjoyWelfare;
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

        public String getPlanTypeDes() {
            return planTypeDes;
        }

        public void setPlanTypeDes(String planTypeDes) {
            this.planTypeDes = planTypeDes;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * One news item: a title and an id, both text, so the id is passed on without any numeric
     * conversion.
     */
    public static class PlatFormNewsListBean {
        private String platFormNewsTitle;
        private String platFormNewsId;

        public String getPlatFormNewsTitle() {
            return platFormNewsTitle;
        }

        public void setPlatFormNewsTitle(String platFormNewsTitle) {
            this.platFormNewsTitle = platFormNewsTitle;
        }

        public String getPlatFormNewsId() {
            return platFormNewsId;
        }

        public void setPlatFormNewsId(String platFormNewsId) {
            this.platFormNewsId = platFormNewsId;
        }
    }
}
