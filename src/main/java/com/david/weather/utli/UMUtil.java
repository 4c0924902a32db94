package com.david.weather.utli;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Usage statistics: one UMeng event per id.
 */
public class UMUtil {

    public static void event(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
