/*
 * Lists the banks offered for account opening as OpeningBankItemBean rows, each holding a numeric
 * id, a bank name, a logo and two limit texts.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持的开户银行（bankList）。
 */
public class OpeningBankBean {

    /**
     * Empty list by default, so getRecordList returns a usable list before any rows are set.
     */
    private List<OpeningBankItemBean> recordList = new ArrayList<>();

    public List<OpeningBankItemBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<OpeningBankItemBean> recordList) {
        this.recordList = recordList;
    }

    public static class OpeningBankItemBean {
        /**
         * 银行编号，选中后作为 int extra "BANKID" 传回
         */
        private int id;
        private String bankName;
        /**
         * logo is stored as given; this class neither loads nor checks it.
         */
        private String logo;
        /**
         * 单日限额
         */
        private String oneDay;
        /**
         * 单笔限额
         */
        private String onePen;

        /**
         * id is an int, unlike the other fields, so an unset id reads as 0, and that cannot be
         * told apart from a real id of 0.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getOneDay() {
            return oneDay;
        }

        public void setOneDay(String oneDay) {
            this.oneDay = oneDay;
        }

        public String getOnePen() {
            return onePen;
        }

        public void setOnePen(String onePen) {
            this.onePen = onePen;
        }
    }
}
