/*
 * Carries version information, a url, a status and a msg as public Strings with no accessors. The
 * number and date stay as text, so comparing versions requires parsing versionNum or versionDate
 * first.
 */
package com.talderex.congmingtou.network.bean;

public class VersionUpdateBean {

    public String versionNum;
    public String versionName;
    public String versionDesc;
    public String versionDate;
    public String versionStatus;
    public String url;
    public String status;
    public String msg;
}
