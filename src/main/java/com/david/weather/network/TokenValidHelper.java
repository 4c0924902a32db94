/*
 * Shows one app-wide dialog asking the user to sign in again, and either button sends them to
 * LoginActivity. getInstance lazily creates the single shared instance, whose isShowDialog flag
 * stops a second dialog opening while one is up: it is set after show and cleared on dismiss. The
 * dialog attaches to TaskManager's top activity, so one must exist when showValidDialog runs.
 */
package com.david.weather.network;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.david.weather.BaseApplication;
import com.david.weather.base.TaskManager;
import com.david.weather.ui.login.LoginActivity;
import com.evverio.component.utils.SPUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class TokenValidHelper {
    private TokenValidHelper() {
    }

    private static TokenValidHelper mInstance;

    public static TokenValidHelper getInstance() {

        if (mInstance == null) {
            synchronized (TokenValidHelper.class) {
                if (mInstance == null) {
                    mInstance = new TokenValidHelper();
                }
            }
        }
        return mInstance;
    }


    private AtomicBoolean isShowDialog = new AtomicBoolean(false);

    public void showValidDialog() {


        if (!isShowDialog.get()) {
            AlertDialog dialog = new AlertDialog.Builder(TaskManager.getInstance().getTopActivity())
                    .setTitle("提示")
                    .setMessage("登录设备数量超出上线，请重新登录")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Both buttons store false under is_rember via SPUtils before
                            // navigating.
                            SPUtils.put(BaseApplication.getInstance(), "is_rember", false);

                            Activity topActivity = TaskManager.getInstance().getTopActivity();
                            // Here the login activity is started first and all tracked activities
                            // finished afterwards; the positive button does the reverse, starting
                            // from the activity reference it took before finishing.
                            topActivity.startActivity(new Intent(topActivity, LoginActivity.class));
                            TaskManager.getInstance().finishAllActivity();

                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SPUtils.put(BaseApplication.getInstance(), "is_rember", false);
                            Activity topActivity = TaskManager.getInstance().getTopActivity();
                            TaskManager.getInstance().finishAllActivity();
                            topActivity.startActivity(new Intent(topActivity, LoginActivity.class));

                        }
                    }).create();
            dialog.show();
            isShowDialog.set(true);
            // Any dismissal, including the one after a button tap, resets the flag so a later call
            // can show the dialog again.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isShowDialog.set(false);
                }
            });
        }
    }
}
