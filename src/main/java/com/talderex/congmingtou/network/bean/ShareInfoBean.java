/*
 * Holds share content as six public String fields that are read and written directly, with no
 * accessors.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 分享内容：标题、描述、链接和图片地址。
 */
public class ShareInfoBean {

    public String status;
    public String msg;
    public String title;
    public String desc;
    public String link;
    public String imgUrl;
}
