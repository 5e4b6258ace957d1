/*
 * Has the same shape as BondsListBean, but its nested BondsListItem is a separate class, so items
 * from the two lists are not interchangeable.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;

/**
 * 标的承债权
 */
public class CreditsListBean {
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
