// Stand-in for UMeng analytics (com.umeng.analytics), not served here: writes each event to the log instead of sending it.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "event " + eventId);
    }
}
