/*
 * Holds a status, a message and a list, starting empty, of items that each carry a loan number,
 * loan name, amount and creditsId as strings.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;

/**
 * 用户的资产 承债权列表
 */
public class BondsListBean {
    public String status;
    public String msg;
    public ArrayList<BondsListItem> data = new ArrayList<>();

    public static class BondsListItem {
        public String loanNumber;
        public String loanName;
        public String amount;
        public String creditsId;
    }
}
