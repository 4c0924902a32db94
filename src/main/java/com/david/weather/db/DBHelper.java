package com.david.weather.db;

import android.content.Context;

import com.david.weather.BaseApplication;

/**
 * Process-wide access to the greenDAO session over "weather.db". BaseApplication calls init once
 * in onCreate; getInstance opens it from the application if that has not happened.
 */
public class DBHelper {
    public static final String DB_NAME = "weather.db";

    private static DBHelper mInstance;

    private final DaoMaster.DevOpenHelper helper;
    private final DaoSession daoSession;

    private DBHelper(Context context) {
        helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Opens the database for this application; one opened for an earlier Application object of
     * the same process (as under tests) is closed.
     */
    public static synchronized void init(Context context) {
        if (mInstance != null) {
            mInstance.helper.close();
        }
        mInstance = new DBHelper(context.getApplicationContext());
    }

    public static synchronized DBHelper getInstance() {
        if (mInstance == null) {
            init(BaseApplication.getInstance());
        }
        return mInstance;
    }

    public SecondMenuDao getSecondMenuDao() {
        return daoSession.getSecondMenuDao();
    }

    public DownloadBeanDao getDownloadBeanDao() {
        return daoSession.getDownloadBeanDao();
    }
}
