/*
 * Holds the one shared OkHttpClient and a main-thread Handler used by the request classes. The
 * client's interceptor stamps every outgoing request with identity, version and a token computed
 * from the URL's last path segment. RequestCall fetches this instance to enqueue calls, and
 * sendFailResult and sendSuccessResult post the outcome back to the main thread.
 */
package com.talderex.congmingtou.network.oknetwork;

import android.os.Handler;
import android.os.Looper;

import com.talderex.congmingtou.network.oknetwork.builder.GetBuilder;
import com.talderex.congmingtou.network.oknetwork.callback.Callback;
import com.talderex.congmingtou.util.ChannelNumberUtils;
import com.talderex.congmingtou.util.InfoShouji;
import com.talderex.congmingtou.util.security.SecurityUtil;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description:OkHttp 请求入口,每个请求都带上 userId、uId、version 和参数签名 token
 */
public class OkHttpUtils {
    /**
     * Created lazily by getInstance, which is synchronized so that only one instance is ever
     * built.
     */
    private static OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;
    /**
     * Bound to the main Looper, so callbacks posted here run on the UI thread whichever thread
     * posts them.
     */
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(50, TimeUnit.SECONDS)
                .readTimeout(50, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        List<String> segments = request.url().encodedPathSegments();
                        // The last encoded segment is where CMTRequestParameters.appendParameters
                        // puts the dash-joined parameters, e.g. "12-3" for a path ending in
                        // "/12-3"; that text is what gets signed, and the query string is not part
                        // of it.
                        String parameters = segments.get(segments.size() - 1);
                        // header() replaces any header of the same name, so these four values
                        // override any userId, uId, version or token header a caller added.
                        return chain.proceed(request.newBuilder()
                                .header("userId", InfoShouji.getUserId())
                                .header("uId", InfoShouji.getUId())
                                .header("version", ChannelNumberUtils.getVersionName())
                                .header("token", SecurityUtil.encrypt(parameters))
                                .build());
                    }
                })
                .build();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public void sendFailResult(final Call call, final Exception e, final Callback callback, final int id) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }

    public void sendSuccessResult(final Object object, final Callback callback, final int id) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object, id);
            }
        });
    }
}
