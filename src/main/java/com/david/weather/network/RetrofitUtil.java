package com.david.weather.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Server addresses and the one Retrofit service. Both hosts come from the Java system property
 * "weather.host", read once (e.g. "http://127.0.0.1:8080/"); without it each keeps the app's own
 * address.
 */
public class RetrofitUtil {
    private static final String HOST_SETTING = System.getProperty("weather.host");

    public static final String HOST = HOST_SETTING != null ? HOST_SETTING : "http://203.0.113.10:8080/";
    public static final String IMAGE_HOST = HOST_SETTING != null ? HOST_SETTING : "http://203.0.113.1:8080/";

    private static StandingCommitteeService service;

    /**
     * Callbacks are posted to the main looper, so they may touch views (Retrofit picks the main
     * thread by itself only on Dalvik).
     */
    public static synchronized StandingCommitteeService getService() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(StandingCommitteeService.class);
        }
        return service;
    }
}
