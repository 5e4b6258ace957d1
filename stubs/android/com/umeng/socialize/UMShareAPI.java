// Stand-in for the Umeng share SDK (no registry serves it): only what the app calls.
// No platform app is ever opened, so there is no returned result to hand on.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * This only logs. In the Umeng SDK, this call hands the result to the platform's handler so
     * that the share listener gets its callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("UMShareAPI", "onActivityResult " + requestCode + " " + resultCode);
    }
}
