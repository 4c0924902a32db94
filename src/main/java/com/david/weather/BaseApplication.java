/*
 * Runs once when the process starts: keeps this Application for static lookup, sends Logger output
 * to logcat, opens the greenDAO database and registers TaskManager, so activities created from
 * here on are tracked.
 */
package com.david.weather;

import android.app.Application;

import com.david.weather.base.TaskManager;
import com.david.weather.db.DBHelper;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The application: sets up the logger, the database and the activity tracking once.
 */
public class BaseApplication extends Application {
    private static BaseApplication mInstance;

    public static BaseApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        DBHelper.init(this);
        registerActivityLifecycleCallbacks(TaskManager.getInstance());
    }
}
