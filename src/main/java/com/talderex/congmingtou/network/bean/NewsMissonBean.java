/*
 * Holds the task list as ResultListBean rows. Each row has a task name, description, completion
 * state, bid period, real name and ID number, all as Strings that the class only stores and
 * returns.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手任务列表。
 */
public class NewsMissonBean {

    /**
     * Starts empty rather than null, so getResultList can be iterated when no rows were set,
     * unless setResultList stored null.
     */
    private List<ResultListBean> resultList = new ArrayList<>();

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    public static class ResultListBean {
        private String taskName;
        private String taskDesc;
        /**
         * "1" 未完成（去完成）, 其他为已完成
         */
        private String taskStaus;
        /**
         * bidPeriod, realName and idNumber sit on every task row rather than on the outer bean, so
         * each row holds its own values for them.
         */
        private String bidPeriod;
        private String realName;
        private String idNumber;

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public void setTaskDesc(String taskDesc) {
            this.taskDesc = taskDesc;
        }

        public String getTaskStaus() {
            return taskStaus;
        }

        public void setTaskStaus(String taskStaus) {
            this.taskStaus = taskStaus;
        }

        public String getBidPeriod() {
            return bidPeriod;
        }

        public void setBidPeriod(String bidPeriod) {
            this.bidPeriod = bidPeriod;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }
    }
}
