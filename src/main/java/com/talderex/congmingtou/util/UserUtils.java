/*
 * Stores the signed-in user and login data in preferences as Gson JSON, and answers login
 * questions from the stored login. Each method builds a new MyPreference over CMTApplication and a
 * new Gson, so no read is cached and every call sees the latest stored value. Login state depends
 * on the user id: "000000" is the marker for no login.
 */
package com.talderex.congmingtou.util;

import com.google.gson.Gson;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.LoginBean;
import com.talderex.congmingtou.network.bean.UserBean;

/**
 * 对于用户的持久化保存和得到
 */

public class UserUtils {

    /**
     * Reassigned on every call rather than cached.
     */
    private static MyPreference myPreference;

    private static Gson gson;
    /**
     * Preference keys under which each value is stored; renaming one makes previously saved data
     * unreadable.
     */
    private static String USER_INFO = "congmingtou";
    private static String USER_LOGIN = "congmingtoulogin";
    private static String CANSHARE_BINDCARD = "congmingtoucansharebindcard";
    private static String CANSHARE_INVEST = "congmingtoucanshareInvest";

    public static UserBean getUser() {
        myPreference = new MyPreference(CMTApplication.getInstance());
        gson = new Gson();
        // With nothing stored the default "" is parsed, and Gson returns null for empty input, so
        // callers must expect null.
        return gson.fromJson(myPreference.get(USER_INFO, ""), UserBean.class);
    }

    public static LoginBean getLogin() {
        myPreference = new MyPreference(CMTApplication.getInstance());
        gson = new Gson();
        return gson.fromJson(myPreference.get(USER_LOGIN, ""), LoginBean.class);
    }

    public static void serUser(UserBean user) {
        myPreference = new MyPreference(CMTApplication.getInstance());
        gson = new Gson();
        // Passing null stores the JSON text "null", which reads back as null, the same result as
        // nothing stored.
        myPreference.put(USER_INFO, gson.toJson(user));
    }

    public static void serLogin(LoginBean user) {
        myPreference = new MyPreference(CMTApplication.getInstance());
        gson = new Gson();
        myPreference.put(USER_LOGIN, gson.toJson(user));
    }

    public static String getUserId() {
        myPreference = new MyPreference(CMTApplication.getInstance());
        gson = new Gson();
        LoginBean loginBean = gson.fromJson(myPreference.get(USER_LOGIN, ""),
                LoginBean.class);
        // Returns "000000" when there is no stored login or the stored id is an empty string;
        // otherwise the stored id.
        return loginBean != null && !"".equals(loginBean.getUserId()) ? loginBean
                .getUserId() : "000000";
    }

    /**
     * Returns "" when no login is stored, as after logout (a stored login without a number).
     */
    public static String getNumber() {
        myPreference = new MyPreference(CMTApplication.getInstance());
        gson = new Gson();
        LoginBean lb = gson.fromJson(myPreference.get(USER_LOGIN, ""),
                LoginBean.class);
        // A stored login whose mobile number is null yields null here, not "".
        return lb != null ? lb.getMobileNo() : "";
    }

    public static boolean getShareInvest(){
        myPreference = new MyPreference(CMTApplication.getInstance());
        // Defaults to false when the flag was never set.
        return myPreference.get(CANSHARE_INVEST,false);
    }

    public static void setShareInvest(boolean canShare){
        myPreference = new MyPreference(CMTApplication.getInstance());
        myPreference.put(CANSHARE_INVEST, canShare);
    }

    public static boolean isLogin() {
        // A stored id that is literally "000000" counts as logged out, the same as having no
        // login.
        return !getUserId().equals("000000");
    }
}
