/*
 * Event that carries one period string, given at construction and replaceable later through its
 * setter.
 */
package com.talderex.congmingtou.network.event;

/**
 * 类描述:银保泉
 */
public class EventYBQ {

    String period;

    public EventYBQ(String period) {
        this.period = period;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
