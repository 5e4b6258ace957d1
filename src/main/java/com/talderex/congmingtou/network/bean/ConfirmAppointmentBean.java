/*
 * Holds a status, a message and one nested data object whose fields are all Strings; data stays
 * null until it is assigned.
 */
package com.talderex.congmingtou.network.bean;

public class ConfirmAppointmentBean {
    public String status;
    public String msg;

    public ConfirmAppointmentItemBean data;

    public static class ConfirmAppointmentItemBean {
        public String myInterestCount;
        public String apr;
        public String preAmount;
        public String preIncome;
        public String preDate;
    }
}
