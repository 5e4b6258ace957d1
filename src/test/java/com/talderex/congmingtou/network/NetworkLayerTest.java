/*
 * Checks both HTTP paths the app uses against the server from AppRunner.server(): OkHttpUtils with
 * a StringCallback, and Requester with a typed RequestListener. Before each test, a user with
 * balance 800 is created, logged in through UserUtils and bound to this device's id. Each helper
 * fires one request, appends the error or the reply to results, and then settles, so results holds
 * one entry per call in call order. The tests cover a normal reply, a session moved to another
 * device on each path, and a token built for other parameters.
 */
package com.talderex.congmingtou.network;

import com.talderex.congmingtou.AppRunner;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.LoginBean;
import com.talderex.congmingtou.network.bean.MineBean;
import com.talderex.congmingtou.network.event.EventLogout;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.server.StandInServer;
import com.talderex.congmingtou.util.InfoShouji;
import com.talderex.congmingtou.util.URLConstants;
import com.talderex.congmingtou.util.UserUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Both network layers against the stand-in server: a round trip, session expiry and the token check. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    private StandInServer server;
    private String userId;
    /**
     * Index order is call order: results.get(1) is the outcome of the second request in a test.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void logIn() {
        server = AppRunner.server();
        userId = server.createUser("139" + (10000000 + (int) (Math.random() * 89999999)), "abc12345", "123456");
        // Read back by requesterParsesTheTypedBean as 800.
        server.setBalance(userId, "800");
        LoginBean login = new LoginBean();
        login.setUserId(userId);
        UserUtils.serLogin(login);
        server.bindDevice(userId, InfoShouji.getUId());
    }

    private void okGet(String url) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                results.add(e);
            }

            @Override
            public void onResponse(String response, int id) {
                results.add(response);
            }
        });
        // The callback runs after the call returns; settling first means results is already filled
        // when the caller reads it.
        AppRunner.settle();
    }

    private void request(String url) {
        Requester.createRequest(url, new RequestListener<MineBean>() {
            @Override
            public void handlerError(int error) {
                results.add(error);
            }

            @Override
            public void handlerSuccess(MineBean mine) {
                results.add(mine);
            }
        });
        AppRunner.settle();
    }

    @Test
    public void okHttpRoundTripDeliversTheServersReply() throws Exception {
        okGet(CMTConstant.registerFirst + "13800000001");
        // Both replies arrive as raw JSON strings and are read here only by their status field.
        assertEquals("0", new JSONObject((String) results.get(0)).getString("status"));
        okGet(CMTConstant.myInfo + userId);
        assertEquals("1", new JSONObject((String) results.get(1)).getString("status"));
    }

    @Test
    public void requesterParsesTheTypedBean() {
        request(URLConstants.MINE_URL + userId);
        MineBean mine = (MineBean) results.get(0);
        assertEquals("1", mine.getStatus());
        // Compared as a number, so "800" and "800.00" both pass.
        assertEquals(800, Double.parseDouble(mine.getBalance()), 0.001);
    }

    public static class LogoutCatcher {
        final List<String> messages = new ArrayList<>();

        @Subscribe
        public void onEvent(EventLogout event) {
            messages.add(event.getMsg());
        }
    }

    @Test
    public void okHttpSessionTakenElsewherePostsEventLogout() {
        LogoutCatcher catcher = new LogoutCatcher();
        EventBus.getDefault().register(catcher);
        try {
            // Binding a different device id makes the server reject this device's session.
            server.bindDevice(userId, "another-phone");
            okGet(CMTConstant.myInfo + userId);
            assertEquals(1, catcher.messages.size());
            assertTrue(catcher.messages.get(0).contains("其它设备"));
        } finally {
            // Unregistered in finally, so the catcher is off the default bus for later tests even
            // when an assertion fails.
            EventBus.getDefault().unregister(catcher);
        }
    }

    @Test
    public void requesterSessionTakenElsewhereLogsOut() {
        server.bindDevice(userId, "another-phone");
        request(URLConstants.MINE_URL + userId);
        // The Requester path reports error 5 instead of posting an event, and it also clears the
        // stored login and the application's login user.
        assertEquals(5, results.get(0));
        assertFalse(UserUtils.isLogin());
        assertEquals(null, CMTApplication.getInstance().getLoginUser());
    }

    @Test
    public void aTokenForOtherParametersIsRefused() throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(URLConstants.MINE_URL + userId).openConnection();
        con.setRequestProperty("userId", userId);
        con.setRequestProperty("uId", InfoShouji.getUId());
        // The token is encrypted over data other than this request's own, and the server answers
        // it with 403.
        con.setRequestProperty("token", com.talderex.congmingtou.util.security.SecurityUtil.encrypt("10001"));
        assertEquals(403, con.getResponseCode());
        // The same URL sent through Requester succeeds, so the token the app builds is one the
        // server accepts.
        request(URLConstants.MINE_URL + userId);
        assertEquals("1", ((MineBean) results.get(0)).getStatus());
    }
}
