package com.david.weather.utli;

import android.content.Context;

import com.orhanobut.logger.Logger;

/**
 * Usage statistics. No UMeng analytics package is served here, so each event id is only logged.
 */
public class UMUtil {

    public static void event(Context context, String eventId) {
        Logger.d("UMeng event: " + eventId);
    }
}
