/*
 * Holds a status, a message and a list, starting empty, of entries with iTime, iAmount and iMobile
 * strings.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;
import java.util.List;

public class InvestmentRecordBean {
    public String status;
    public String msg;

    public List<InvestmentRecordItem> investList = new ArrayList<>();

    public static class InvestmentRecordItem {
        public String iTime;
        public String iAmount;
        public String iMobile;
    }
}
