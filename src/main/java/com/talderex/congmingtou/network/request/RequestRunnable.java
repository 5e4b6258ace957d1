/*
 * Performs one blocking HTTP GET on whatever thread runs it and reports the outcome to a
 * RequestListener. getDataFromSiteByUrl opens the connection with user, version and token headers.
 * It returns either the body text or a sentinel string. run maps each sentinel to an error code,
 * or else parses the body with Gson into the listener's type argument. Each branch of run sends
 * notifyStart first and notifyEnd last, with one failure or success notice in between.
 */
package com.talderex.congmingtou.network.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talderex.congmingtou.network.bean.CMTNetBean;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.ChannelNumberUtils;
import com.talderex.congmingtou.util.InfoShouji;
import com.talderex.congmingtou.util.LogUtil;
import com.talderex.congmingtou.util.security.SecurityUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 *     描述:http网络请求类
 */
public class RequestRunnable implements Runnable {
    /** 异常 */
    public static final int EXCEPTION = 1;
    /** 请求数据地址为空 */
    public static final int URL_NULL = 2;
    /** 请求到的数据内容为空 */
    public static final int RETURN_CONTENT_NULL = 3;
    /** json 解析异常 */
    public static final int PARSING_JSON_ERROR = 4;

    /** 退出登录的用户 */
    public static final int EXIT_LOGIN_USER = 5;
    /** 请求超时时间 */
    private static final int CONNECT_TIME_OUT = 50000;
    /**
     * Both timeouts are in milliseconds, so connecting and reading may each wait up to 50 seconds.
     */
    private static final int READ_TIME_OUT = 50000;

    private String urlString;
    /**
     * Raw type: run reads this listener's generic superclass by reflection to learn which class to
     * parse the body into.
     */
    private RequestListener listener;

    public RequestRunnable(String urlString, RequestListener listener) {
        this.urlString = urlString;
        this.listener = listener;
    }


    /**
     * 通过url获取页面字符串
     *
     * @param url：页面url
     * @param postData:传递的参数
     * @param charset      ：编码 UTF-8
     * @return 如果不成功会返回其他类型
     */
    public String getDataFromSiteByUrl(String url, String postData, String charset) {
        // Returns the decoded body on success; otherwise it returns one of the sentinels
        // "UrlNull", "Exception" or "ResponseCodeError_<code>", which run tells apart by exact
        // match or by prefix.
        String siteData = null;
        HttpURLConnection con = null;
        InputStream is = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        // TextUtils.isEmpty is true for null or an empty string. A blank url such as "  " passes
        // this check, trims to an empty string and makes new URL throw, which ends as "Exception".
        if (!TextUtils.isEmpty(url)) {
            try {
                url = url.trim();
                LogUtil.i("请求数据", url.trim());
                URL siteUrl = new URL(url);
                con = (HttpURLConnection) siteUrl.openConnection();
                // 设置通用的请求属性
                con.setRequestProperty("Connection", "Keep-Alive");
                con.setConnectTimeout(CONNECT_TIME_OUT);
                con.setReadTimeout(READ_TIME_OUT);

                // Each request carries the stored user ids and the app version as headers. The
                // token header is SecurityUtil.encrypt applied to
                // CMTRequestParameters.getParameters of the same trimmed url, so it depends on
                // that url.
                String userId = InfoShouji.getUserId();
                con.setRequestProperty("userId", userId);
                String uId = InfoShouji.getUId();
                con.setRequestProperty("uId", uId);
                String version = ChannelNumberUtils.getVersionName();
                con.setRequestProperty("version", version);
                String parameters = CMTRequestParameters.getParameters(url);
                String token = SecurityUtil.encrypt(parameters);
                con.setRequestProperty("token", token);

                LogUtil.i("请求数据头", "userId=" + userId + ";" +
                        "uId=" + uId + ";" +
                        "version=" + version);

                // This body-writing branch runs only for a non-empty postData; run passes null, so
                // its requests send no body.
                if (!TextUtils.isEmpty(postData) && postData.length() > 0) {

                    try {
                        con.setDoOutput(true);
                        con.setRequestMethod("GET");
                        OutputStream os = con.getOutputStream();
                        os.write(postData.getBytes(charset));
                        os.flush();
                        os.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "Exception";
                    }
                }

                // getResponseCode sends the request if that has not happened yet. Any code of 400
                // or more returns, for example, "ResponseCodeError_404" without reading the body.
                int code = con.getResponseCode();//code == 200 ok
                if (code >= 400) {
                    return "ResponseCodeError_" + code;
                }
                is = con.getInputStream();// 取得应答数据流
                // The copy buffer takes the Content-Length when the server sends one, for example
                // 5000 bytes, and falls back to 1024 when the length is unknown (-1) or 0. The
                // loop then reads until end of stream.
                int len = 1024;
                if (con.getContentLength() > 0) {
                    len = con.getContentLength();
                }
                byte[] byt = new byte[len];
                byteArrayOutputStream = new ByteArrayOutputStream(
                        len);
                int count = 0;
                while ((count = is.read(byt)) > 0) {
                    byteArrayOutputStream.write(byt, 0, count);
                }
                // All bytes are gathered first and decoded once with charset, so a multi-byte
                // character split across two reads still decodes whole.
                siteData = byteArrayOutputStream.toString(charset);

            } catch (Exception e) {
                e.printStackTrace();
                return "Exception";
            } finally {
                // This finally block also runs on the early returns inside the try, so streams are
                // closed and the connection is disconnected on those exits too.
                try {
                    if (byteArrayOutputStream != null) {
                        byteArrayOutputStream.flush();
                        byteArrayOutputStream.close();
                    }
                    if (is != null) {
                        is.close();

                    }
                    if (con != null) {
                        con.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            return "UrlNull";
        }

        return siteData;
    }


    @Override
    public void run() {


        // notifyStart is sent before the blocking fetch, so the listener's start callback can run
        // while the request is still in flight.
        listener.notifyStart();
        String data = getDataFromSiteByUrl(urlString, null, "utf-8");
        data = data.trim();
        LogUtil.i("返回数据", data);
        if (data.equals("Exception")) {
            listener.notifyFaild(EXCEPTION);
            listener.notifyEnd();
        } else if (data.equals("UrlNull")) {
            listener.notifyFaild(URL_NULL);
            listener.notifyEnd();
        } else if (data.equals("ReturnContentNull")) {
            listener.notifyFaild(RETURN_CONTENT_NULL);
            listener.notifyEnd();
        } else if (data.startsWith("ResponseCodeError")) {
            // Splitting "ResponseCodeError_500" on "_" gives "ResponseCodeError" and "500", so the
            // HTTP status itself becomes the error code; at 400 or more, it never collides with
            // the constants 1 to 5.
            String[] split = data.split("_");
            listener.notifyFaild(Integer.parseInt(split[1]));
            listener.notifyEnd();
        } else {
            try {
                data = data.trim();
//将json转换为bean
                Gson gson = new Gson();
                // The body is first read as CMTNetBean only to check status. A status of "-999" is
                // reported as EXIT_LOGIN_USER, and RequestListener then clears the login and
                // returns to the home page before calling handlerError.
                CMTNetBean cmtNetBean = gson.fromJson(data, CMTNetBean.class);
                String status = cmtNetBean.getStatus();
                if ("-999".equals(status)) {
                    listener.notifyFaild(RequestRunnable.EXIT_LOGIN_USER);
                    listener.notifyEnd();
                } else {
                    // The target class is the first type argument of the listener's own generic
                    // superclass, as in new RequestListener<Foo>() {}. A raw or non-class argument
                    // fails the cast here.
                    Type genType = listener.getClass().getGenericSuperclass();
                    Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
                    Class clazz = (Class) params[0];
                    listener.notifySuccess(gson.fromJson(data, clazz));
                    listener.notifyEnd();
                }

            } catch (Exception e) {
                // Gson parse errors and failed reflection casts from above both end here and are
                // reported as PARSING_JSON_ERROR.
                e.printStackTrace();
                listener.notifyFaild(PARSING_JSON_ERROR);
                listener.notifyEnd();
            }
        }
    }

}
