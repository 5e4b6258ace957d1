/*
 * Holds one investment record's details: a status and message, a bid number and period, rate and
 * order text, and four stages that each have a date and a description. Amount fields are attached
 * to the first and fourth stages. All fields are private with plain getters and setters; status is
 * an int and every other field is a String.
 */
package com.talderex.congmingtou.network.bean;

//收益详情
public class InvestRcordDetailsBean {
    private String msg;
    /**
     * A primitive int reads 0 when never set, and that cannot be told apart from a real status of
     * 0.
     */
    private int status;
    private String bidNo;
    private String period; //期限
    private String twoAprDetail; //利率
    private String reInvestDes; //再次投资描述
    private String businessOrder; //业务流水号

    /**
     * The four stages are independent pairs of date and description, so stage three can be filled
     * while stage two is empty, and nothing in this class orders them.
     */
    private String oneDate;
    private String oneDescription;
    private String twoTotalApr; //流水利率

    private String twoDate;
    private String twoDescription;

    private String threeDate;
    private String threeDescription;

    /**
     * Only stages one and four carry amount fields, and only stage two carries rate fields, so a
     * view of the stages must read those extra getters alongside each date and description.
     */
    private String fourDate;
    private String fourDescription;

    private String oneTotalAmount; //本金已归还
    private String oneWelfareAmount; //福利项
    private String fourBalanceAndInterest; //本息余额

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getBidNo() {
        return bidNo;
    }

    public void setBidNo(String bidNo) {
        this.bidNo = bidNo;
    }

    public String getOneDescription() {
        return oneDescription;
    }

    public void setOneDescription(String oneDescription) {
        this.oneDescription = oneDescription;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Takes an int, so a caller holding the status as text must convert it first:
     * Integer.parseInt("1") gives 1, while a non-numeric string throws NumberFormatException
     * there.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getOneWelfareAmount() {
        return oneWelfareAmount;
    }

    public void setOneWelfareAmount(String oneWelfareAmount) {
        this.oneWelfareAmount = oneWelfareAmount;
    }

    public String getTwoDate() {
        return twoDate;
    }

    public void setTwoDate(String twoDate) {
        this.twoDate = twoDate;
    }

    public String getBusinessOrder() {
        return businessOrder;
    }

    public void setBusinessOrder(String businessOrder) {
        this.businessOrder = businessOrder;
    }

    /**
     * twoTotalApr and twoAprDetail are stored separately, and neither is computed from the other.
     */
    public String getTwoTotalApr() {
        return twoTotalApr;
    }

    public void setTwoTotalApr(String twoTotalApr) {
        this.twoTotalApr = twoTotalApr;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFourDescription() {
        return fourDescription;
    }

    public void setFourDescription(String fourDescription) {
        this.fourDescription = fourDescription;
    }

    public String getFourBalanceAndInterest() {
        return fourBalanceAndInterest;
    }

    public void setFourBalanceAndInterest(String fourBalanceAndInterest) {
        this.fourBalanceAndInterest = fourBalanceAndInterest;
    }

    public String getFourDate() {
        return fourDate;
    }

    public void setFourDate(String fourDate) {
        this.fourDate = fourDate;
    }

    public String getOneDate() {
        return oneDate;
    }

    public void setOneDate(String oneDate) {
        this.oneDate = oneDate;
    }

    public String getThreeDate() {
        return threeDate;
    }

    public void setThreeDate(String threeDate) {
        this.threeDate = threeDate;
    }

    public String getOneTotalAmount() {
        return oneTotalAmount;
    }

    public void setOneTotalAmount(String oneTotalAmount) {
        this.oneTotalAmount = oneTotalAmount;
    }

    public String getTwoDescription() {
        return twoDescription;
    }

    public void setTwoDescription(String twoDescription) {
        this.twoDescription = twoDescription;
    }

    public String getThreeDescription() {
        return threeDescription;
    }

    public void setThreeDescription(String threeDescription) {
        this.threeDescription = threeDescription;
    }

    public String getTwoAprDetail() {
        return twoAprDetail;
    }

    public void setTwoAprDetail(String twoAprDetail) {
        this.twoAprDetail = twoAprDetail;
    }

    public String getReInvestDes() {
        return reInvestDes;
    }

    public void setReInvestDes(String reInvestDes) {
        this.reInvestDes = reInvestDes;
    }
}
