/*
 * Reads the OkHttp response body as text and returns it unchanged, after looking at its JSON
 * status field. A status of "-999" posts an EventLogout, carrying the msg field, on the default
 * EventBus. JSON errors, such as a non-JSON body or a missing field, are printed and swallowed.
 */
package com.talderex.congmingtou.network.oknetwork.callback;

import android.util.Log;

import com.talderex.congmingtou.network.event.EventLogout;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:返回数据转String
 */

public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        // An OkHttp body can be consumed only once, so the text is kept in result and returned at
        // the end.
        String result = response.body().string();
        try {
            JSONObject jb = new JSONObject(result);
            Log.e("jb", jb.getString("status"));
            if (jb.getString("status") != null && jb.getString("status").equals("-999")) {
                EventBus.getDefault().post(new EventLogout(jb.getString("msg")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
