package com.david.weather.utli;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.david.weather.BaseApplication;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Small app-wide checks and paths.
 */
public class Utils {
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * A Chinese mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Where a download of url is saved: the app's external files folder (its internal files
     * folder when there is no external storage), named after the URL's last path segment.
     */
    public static String getSaveFilePath(String url) {
        Context context = BaseApplication.getInstance();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return new File(dir, name).getPath();
    }
}
