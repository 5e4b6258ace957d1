/*
 * Holds one plan entry as three plain strings. Each setter stores its value as given, and each
 * getter returns it unchanged, with no parsing or checks.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 新手投资任务（authNewsMisson）：要去投资的计划。
 */
public class AuthNewsMissonBean {

    /**
     * 计划状态，原样传给 InvestDetailsActivity
     */
    private String status;
    /**
     * Plan identifier as text; it is null until set, because nothing here gives it a default.
     */
    private String financialPlanId;
    /**
     * 计划类型，整数文本
     */
    private String type;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFinancialPlanId() {
        return financialPlanId;
    }

    public void setFinancialPlanId(String financialPlanId) {
        this.financialPlanId = financialPlanId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
