/*
 * Holds a code and a message rather than status and msg, plus nested data whose profit record list
 * gives each entry a title, a receive time and an interest string; data and the list are null
 * until assigned.
 */
package com.talderex.congmingtou.network.bean;

import java.util.List;

public class IncomeBean {
    public String code;
    public String message;
    public IncomeData data;

    public static class IncomeData {
        public List<IncomeItemBean> profitRecordList;

        public static class IncomeItemBean {
            /**
             * 主标题
             */
            public String title;
            public String receive_timeString;
            public String receive_interestString;
        }
    }
}
