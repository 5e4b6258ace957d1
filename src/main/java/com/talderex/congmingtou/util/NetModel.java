/*
 * Switches every address in URLConstants between the test, pre-release and official servers at run
 * time by rewriting its static String fields through reflection. setNetModel picks a target base
 * for each of three families: API, web page and creditor list. For every field whose value
 * contains a known base of a family, it swaps that base for the target one. The base strings here
 * must match those in URLConstants exactly, or no field is recognised and nothing changes.
 */
package com.talderex.congmingtou.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class NetModel {

    /**
     * 测试环境地址
     */
    public static String CMT_TEST_URL = "https://test-api.example";
    /**
     * 预发布环境地址
     */
    public static String CMT_PRE_RELEASE_URL = "https://prerelease-api.example/service";
    /**
     * 正式环境地址
     */
    public static String CMT_OFFICIAL_URL = "https://api.example/service";

    /**
     * 测试环境的webView 地址
     */
    public static String CMT_TEST_WEBVIEW_URL = "https://test-h5.example";
    /**
     * 预发布环境的webView 地址
     */
    public static String CMT_PRE_RELEASE_WEBVIEW_URL = "https://prerelease-h5.example";
    /**
     * 正式环境的webView 地址
     */
    public static String CMT_OFFICIAL_WEBVIEW_URL = "https://h5.example";

    /**
     * 测试环境的债权列表 地址
     */
    public static String CMT_TEST_CREDITOR_LIST_URL = "https://192.168.6.112:7777/service";

    /**
     * 预发布环境的债权列表 地址
     */
    public static String CMT_PRE_RELEASE_CREDITOR_LIST_URL = "https://203.0.113.10:7777/service";
    /**
     * 正式环境的债权列表 地址
     */
    public static String CMT_OFFICIAL_CREDITOR_LIST_URL = "https://203.0.113.20:7777/service";

    /**
     * Accepts 1 for test, 2 for pre-release and 3 for official; any other value returns before a
     * field is touched. URLConstants builds each field once, so changing CMT_URL alone would not
     * reach the fields built from it, and each field is rewritten on its own.
     */
    public static void setNetModel(int netModel) {
        System.out.println("开始时间" + System.currentTimeMillis());
        String replaceUrl = "";
        String replaceWebViewUrl = "";
        String replaceCreditorListUrl = "";

        switch (netModel) {
            case 1:
                replaceUrl = CMT_TEST_URL;
                replaceWebViewUrl = CMT_TEST_WEBVIEW_URL;
                replaceCreditorListUrl = CMT_TEST_CREDITOR_LIST_URL;
                break;
            case 2:
                replaceUrl = CMT_PRE_RELEASE_URL;
                replaceWebViewUrl = CMT_PRE_RELEASE_WEBVIEW_URL;
                replaceCreditorListUrl = CMT_PRE_RELEASE_CREDITOR_LIST_URL;
                break;
            case 3:
                replaceUrl = CMT_OFFICIAL_URL;
                replaceWebViewUrl = CMT_OFFICIAL_WEBVIEW_URL;
                replaceCreditorListUrl = CMT_OFFICIAL_CREDITOR_LIST_URL;
                break;
            default:
                return;
        }
        try {
            // The instance serves only to reach the class and as the receiver for Field.get and
            // set, which ignore it for static fields.
            URLConstants urlConstants = new URLConstants();
            Field[] fields = urlConstants.getClass().getDeclaredFields();
            for (Field field : fields) {
                //1.先判断属性类型
                final String type = field.getGenericType().toString(); // 获取属性的类型
                //2.再判断是不是 public static（非 final）的属性
                int modifiers = field.getModifiers();

                // Modifiers must be exactly public and static, so a final, private or volatile
                // field is skipped; the type check keeps only String fields.
                if (type.equals(String.class.toString()) && (modifiers == (Modifier.PUBLIC | Modifier.STATIC))) { // 如果type是类类型，则前面包含"class "，后面跟类名
                    String string = (String) field.get(urlConstants);//得到该类的属性值
                    string = string.trim();
                    String fieldUrl = "";
                    String fieldWebViewUrl = "";
                    String fieldCreditorListUrl = "";
                    //1.根据当前属性值 取出当前的URL
                    if (string.contains(CMT_TEST_URL)) {
                        fieldUrl = CMT_TEST_URL;
                    } else if (string.contains(CMT_PRE_RELEASE_URL)) {
                        fieldUrl = CMT_PRE_RELEASE_URL;
                    } else if (string.contains(CMT_OFFICIAL_URL)) {
                        fieldUrl = CMT_OFFICIAL_URL;
                    }
                    //2.判断是否存在,替换成要替换的url
                    if (fieldUrl != null && fieldUrl.length() != 0) {
                        // Drops as many leading characters as the matched base has, which assumes
                        // the value starts with it. With target 1, CMT_OFFICIAL_URL +
                        // "/user/money/" becomes CMT_TEST_URL + "/user/money/", and the /service
                        // segment of the official base is gone.
                        String substring = string.substring(fieldUrl.length(), string.length());
                        field.set(urlConstants, replaceUrl + substring);
                    }

                    //1.根据当前属性值 取出当前的webViewUrl
                    if (string.contains(CMT_TEST_WEBVIEW_URL)) {
                        fieldWebViewUrl = CMT_TEST_WEBVIEW_URL;
                    } else if (string.contains(CMT_PRE_RELEASE_WEBVIEW_URL)) {
                        fieldWebViewUrl = CMT_PRE_RELEASE_WEBVIEW_URL;
                    } else if (string.contains(CMT_OFFICIAL_WEBVIEW_URL)) {
                        fieldWebViewUrl = CMT_OFFICIAL_WEBVIEW_URL;
                    }

                    //2.判断webViewUrl是否存在
                    if (fieldWebViewUrl != null && fieldWebViewUrl.length() != 0) {
                        String substring = string.substring(fieldWebViewUrl.length(), string.length());
                        field.set(urlConstants, replaceWebViewUrl + substring);
                    }
                    //1.根据当前属性值 取出当前的债权列表 url
                    if (string.contains(CMT_TEST_CREDITOR_LIST_URL)) {
                        fieldCreditorListUrl = CMT_TEST_CREDITOR_LIST_URL;
                    } else if (string.contains(CMT_PRE_RELEASE_CREDITOR_LIST_URL)) {
                        fieldCreditorListUrl = CMT_PRE_RELEASE_CREDITOR_LIST_URL;
                    } else if (string.contains(CMT_OFFICIAL_CREDITOR_LIST_URL)) {
                        fieldCreditorListUrl = CMT_OFFICIAL_CREDITOR_LIST_URL;
                    }
                    //2.判断债权列表 url是否存在
                    if (fieldCreditorListUrl != null && fieldCreditorListUrl.length() != 0) {
                        String substring = string.substring(fieldCreditorListUrl.length(), string.length());
                        field.set(urlConstants, replaceCreditorListUrl + substring);
                    }
                    System.out.println("属性名" + field.getName() + "=" + field.get(urlConstants));
                }
            }
            System.out.println("结束时间" + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("错误时间" + System.currentTimeMillis());
            // Fields rewritten before the failure keep their new values, so URLConstants can be
            // left holding mixed bases.
            throw new IllegalArgumentException("please not set Constants field is final");
        }
    }
}
