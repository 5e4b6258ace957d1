/*
 * Abstract Android Handler that turns request lifecycle notifications into callbacks on the thread
 * whose Looper it was created on. A worker such as RequestRunnable calls the notify methods, and
 * each one wraps a code in a Message and sends it. handleMessage then dispatches these in send
 * order to handlerStart, handlerError, handlerSuccess or handlerEnd. Subclasses must supply the
 * error and success handlers; the start and end handlers default to doing nothing.
 */
package com.talderex.congmingtou.network.request;

import android.os.Handler;
import android.os.Message;

import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.manager.AppManager;
import com.talderex.congmingtou.util.ActivityUtils;

/**
 *     描述:用于请求的监听回调类
 */
public abstract class RequestListener<T> extends Handler {
    /**
     * These are the four what codes: each notify method sends exactly one of them, and
     * handleMessage maps it back to a callback.
     */
    public static final int ON_METHOD_START = 0;
    public static final int ERROR = 1;
    public static final int DATA_BACK_SUCCESS = 2;
    public static final int ON_METHOD_END = 3;


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case ON_METHOD_START:
                handlerStart();
                break;
            case ERROR:
                int error = msg.arg1;
                //当后台返回"userId"不存在时，跳转到首页重新登录
                if (error == RequestRunnable.EXIT_LOGIN_USER) {
                    //重新登录
                    exitLoginUser();
                }

                // handlerError still runs after the forced re-login, so subclasses also receive
                // code 5 and can react to it.
                handlerError(error);
                break;
            case DATA_BACK_SUCCESS:
                // Unchecked cast: obj is whatever notifySuccess was given, so T must match the
                // object the sender produced.
                handlerSuccess((T) msg.obj);
                break;
            case ON_METHOD_END:
                handlerEnd();
                break;
            default:
                break;
        }
    }

    public void notifyStart() {
        Message msg = Message.obtain();
        msg.what = ON_METHOD_START;
        sendMessage(msg);
    }

    /**
     * arg1 holds either a RequestRunnable constant from 1 to 5 or an HTTP status of 400 or more.
     */
    public void notifyFaild(int error) {
        Message msg = Message.obtain();
        msg.what = ERROR;
        msg.arg1 = error;
        sendMessage(msg);
    }

    public void notifySuccess(T data) {
        Message msg = Message.obtain();
        msg.obj = data;
        msg.what = DATA_BACK_SUCCESS;
        sendMessage(msg);
    }

    public void notifyEnd() {
        Message msg = Message.obtain();
        msg.what = ON_METHOD_END;
        sendMessage(msg);
    }


    public abstract void handlerError(int error);

    public abstract void handlerSuccess(T data);

    public void handlerStart() {

    }

    public void handlerEnd() {

    }

    /**
     * 退出登录的用户，当后台返回"userId"不存在时
     */
    private void exitLoginUser() {
        //当前用户未重新配置配置，退出登录重新登录激活用户
        // Clears the login state before leaving, so the home page sees no user.
        CMTApplication.getInstance().setExitLoginUser();
        //跳转到首页
        ActivityUtils.finishToHomeActivity(AppManager.getAppManager().currentActivity());
    }
}
