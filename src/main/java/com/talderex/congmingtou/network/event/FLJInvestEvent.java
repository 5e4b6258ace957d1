/*
 * Event that carries a list of FLJInvestBean.RecordListBean records. The constructor and setter
 * store the list reference as given, without copying it, so later changes made by the sender show
 * through the getter.
 */
package com.talderex.congmingtou.network.event;

import com.talderex.congmingtou.network.bean.FLJInvestBean;

import java.util.List;

public class FLJInvestEvent {

    List<FLJInvestBean.RecordListBean> item;

    public FLJInvestEvent(List<FLJInvestBean.RecordListBean> item) {
        this.item = item;
    }

    public List<FLJInvestBean.RecordListBean> getItem() {
        return item;
    }

    public void setItem(List<FLJInvestBean.RecordListBean> item) {
        this.item = item;
    }
}
