// Stand-in for the Baidu mobile statistics SDK (no registry serves it): only what the app calls.
// Calls are written to the log and go nowhere else.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    private static final String TAG = "StatService";

    private StatService() {
    }

    /**
     * saveChannel is only logged here, whereas the SDK stores the channel when it is true.
     */
    public static void setAppChannel(Context context, String channel, boolean saveChannel) {
        Log.i(TAG, "setAppChannel " + channel + " save=" + saveChannel);
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
        Log.i(TAG, "onEvent " + eventId + " label=" + label + " acc=" + acc);
    }
}
