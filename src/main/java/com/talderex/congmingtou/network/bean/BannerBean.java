/*
 * Holds a banner response with a status, a message and a list of entries, each made of a page
 * title, a forceLogin value, an image URL and a link URL.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;
import java.util.List;

public class BannerBean {
    public String msg;
    public String status;
    public List<RecordListBean> recordList=new ArrayList<>();
    public static class RecordListBean {
        public String pageTitle;
        public String forceLogin;
        public String bannerImgUrl;
        public String linkUrl;

    }
}
