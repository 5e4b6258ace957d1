// Stand-in for the SensorsData analytics SDK (no registry serves it): only what the app calls.
// Events are written to the log and go nowhere else.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;

import org.json.JSONObject;

public class SensorsDataAPI {

    private static final String TAG = "SensorsDataAPI";
    private static SensorsDataAPI instance;

    private String distinctId;

    private SensorsDataAPI() {
    }

    public static synchronized SensorsDataAPI sharedInstance(Context context) {
        if (instance == null) {
            instance = new SensorsDataAPI();
        }
        return instance;
    }

    /**
     * 记录一个事件
     */
    public void track(String eventName, JSONObject properties) throws InvalidDataException {
        checkEventName(eventName);
        Log.i(TAG, "track " + eventName + " user=" + distinctId + " " + properties);
    }

    /**
     * 记录安装事件(渠道追踪)
     */
    public void trackInstallation(String eventName, JSONObject properties) throws InvalidDataException {
        checkEventName(eventName);
        Log.i(TAG, "trackInstallation " + eventName + " " + properties);
    }

    /**
     * 设置当前用户的id
     */
    public void identify(String distinctId) throws InvalidDataException {
        // Any id is accepted here, empty or null included; the SDK refuses an empty one with
        // InvalidDataException.
        this.distinctId = distinctId;
        Log.i(TAG, "identify " + distinctId);
    }

    /**
     * Only an empty name is refused here; the SDK also refuses names that break its key pattern.
     */
    private static void checkEventName(String eventName) throws InvalidDataException {
        if (TextUtils.isEmpty(eventName)) {
            throw new InvalidDataException("event name is empty");
        }
    }
}
