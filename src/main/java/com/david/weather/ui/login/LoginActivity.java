/*
 * Login screen that validates a phone number, builds a JSON payload from a hashed device code, the
 * phone and today's date, encrypts it with DesUtils and sends it to the login service. A
 * successful reply stores the returned access token in the "data" preferences, fires a separate
 * login report and opens MainActivity. The same "data" file also holds the "not_agree" flag that
 * decides whether the storage-permission dialog appears in onCreate. postStatistics depends on
 * running after the token has been written there.
 */
package com.david.weather.ui.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.david.weather.R;
import com.david.weather.base.UserManager;
import com.david.weather.bean.LoginBean;
import com.david.weather.bean.Result;
import com.david.weather.encrypt.DesUtils;
import com.david.weather.network.Results;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.ui.MainActivity;
import com.david.weather.utli.DateUtils;
import com.david.weather.utli.MD5Utils;
import com.david.weather.utli.Utils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.evverio.component.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_check)
    CheckBox loginCheck;
    @BindView(R.id.login_mobile)
    LinearLayout loginMobile;
    @BindView(R.id.login_button)
    TextView loginButton;
    @BindView(R.id.login_edittext_mobile)
    EditText loginEdittextMobile;
    /**
     * Trimmed input of the most recent login attempt; overwritten on every button press.
     */
    private String phone;
    private String TAG = "MainActivity";
    private static String PUCLIC_KEY = "q334AUOIlDfOMHbKOlVhyCC3E1dPnSHdvoyvy0+wug4nrJq3pkEwiB1z5BeoavTp5DynME2oi/DllarUkFP2y9HYHOEadzo3KCoe82eFJoQwaJroFRmIlKPyMT1gyP/qvwYK7C4q2e00iKPZT1EjbSGjQ6k969JyZf+pPTfhXxE=";
    private String sendMessage;
    /**
     * Shared by the dialog's decline handler and the login success path; each fetches a fresh
     * editor before writing.
     */
    private SharedPreferences.Editor editor;//登陆复选框保存
    private String device;
    /**
     * Built anew for each login attempt that passes the network check; both request callbacks
     * dismiss it.
     */
    private LoadingDailog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because binding looks the views up by id in the already
        // inflated layout.
        ButterKnife.bind(this);
        //让布局延伸到状态栏下方
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // "not_agree" is only ever set to true by the decline button, and agreeing stores nothing,
        // so the dialog returns on every launch until the user declines once.
        SharedPreferences preferences = getSharedPreferences("data", MODE_PRIVATE);
        boolean isCheck = preferences.getBoolean("not_agree", false);
        if (!isCheck) {
            showPermissionDialog();

        }
    }

    @Override
    protected int setLayoutID() {
        return R.layout.activity_login;

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    private void showPermissionDialog() {
        // Declining records the refusal so onCreate skips this dialog from then on; agreeing
        // starts the system permission request instead.
        new AlertDialog.Builder(this).setTitle("提醒").setMessage("应用在有些模块的下载文件的功能需要文件的读写权限，如果不授权会影响您的使用，请问是否同意授权？").setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                editor = getSharedPreferences("data", MODE_PRIVATE).edit();//获取编辑器
                editor.putBoolean("not_agree", true);
                editor.apply();
            }
        }).setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startRequestPermission();
            }
        }).show();
    }

    /**
     * Asks for the storage permission group; both callbacks are empty, so the outcome changes
     * nothing on this screen.
     */
    private void startRequestPermission() {
//        权限申请
        XXPermissions.with(this)
                // 申请多个权限
                .permission(Permission.Group.STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                    }

                });


    }

    /**
     * The check box needs no action when clicked; its state is read only after a successful login,
     * to choose whether the session is remembered.
     */
    @OnClick({R.id.login_check, R.id.login_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_button:
                login();
                break;
            case R.id.login_check:

                break;
            default:

                break;
        }
    }

    private void login() {
        phone = loginEdittextMobile.getText().toString().trim();
        // Input that Utils.isPhoneNumber rejects stops here with a toast, before any device lookup
        // or network work.
        if (phone == null || !Utils.isPhoneNumber(phone)) {
            Toast.makeText(getApplicationContext(), "请输入完整或输入的格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        //获取android应用唯一的标识
        String androidId = Settings.Secure.getString(LoginActivity.this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        //通过MD5码加密一下
        device = MD5Utils.encryptInfo(androidId + Build.SERIAL);
        // The pattern ends in a space, so the "time" value in the payload carries that trailing
        // space.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        Date curDate = new Date( System.currentTimeMillis());//获取当前时间
        String time = dateFormat.format(curDate);
        // Payload keys are "code" (hashed device id), "phone" and "time", built by plain string
        // concatenation.
        String jsons = "{\"code\":\"" + device + "\",\"phone\":\"" + phone + "\",\"time\":\"" + time + "\"}";
        Log.d("TAG", "jsons:" + jsons);
        try {
            //加密
            sendMessage = DesUtils.encode("DES_KEY_PLACEHOLDER", jsons);
            Log.d(TAG, "sendMessage:" + sendMessage);
            // With no network only a toast is shown; no dialog appears and no request is sent.
            if (Utils.isNetworkAvailable(this)) {
                // Cancelling by back press or outside touch only hides the dialog; the enqueued
                // request still runs and its callbacks still fire.
                dialog = new LoadingDailog.Builder(this)
                        .setMessage("加载中...")
                        .setCancelable(true)
                        .setCancelOutside(true)
                        .create();
                dialog.show();
                NetWorkRetrofit(sendMessage);
            } else {
                Toast.makeText(getApplicationContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void NetWorkRetrofit(String sendMessage) {
        Log.i(TAG, "trofitMessage:" + sendMessage);
        // enqueue runs the call asynchronously, and Retrofit on Android delivers these callbacks
        // on the main thread, so the toasts and view reads below are on the UI thread.
        Call<Results<LoginBean.ResultdataBean>> loginBeanCall = RetrofitUtil.getService().login(sendMessage);
        loginBeanCall.enqueue(new Callback<Results<LoginBean.ResultdataBean>>() {

            @Override
            public void onResponse(Call<Results<LoginBean.ResultdataBean>> call, Response<Results<LoginBean.ResultdataBean>> response) {
                Results<LoginBean.ResultdataBean> body = response.body();
                // Dismissed before the error-code check so every non-null reply closes the loading
                // dialog, whatever the outcome.
                dialog.dismiss();
                if (body != null) {
                    int errorcode = body.getErrorcode();
                    // An errorcode of 0 is treated as success; any other code just shows the
                    // server's message and leaves the user on this screen.
                    if (errorcode==0) {
                        Toast.makeText(getApplicationContext(), body.getMessage(), Toast.LENGTH_SHORT).show();
                        String accessToken = body.getResultdata().getAccess_token();
                        Log.i(TAG, "accessToken received");
                        Log.i(TAG, "booleanLoginCheck" + loginCheck.isChecked());
                        editor = getSharedPreferences("data", MODE_PRIVATE).edit();
                        // The token is saved in both branches; the check box only sets "is_rember"
                        // and decides whether UserManager is told about the login.
                        if (loginCheck.isChecked()) {
                            editor.putBoolean("is_rember", true);
                            editor.putString("access_token", accessToken);
                            UserManager.getInstance().login(accessToken);
                        } else {
                            // Not remembered, but this session's calls still need the token.
                            editor.putBoolean("is_rember", false);
                            editor.putString("access_token", accessToken);
                        }
                        editor.apply();
                        // Called after apply(), which updates the in-memory preferences at once,
                        // so postStatistics reads the token just stored.
                        postStatistics();
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        // finish() right after the start removes the login screen, so Back from
                        // MainActivity doesn't return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), body.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Retrofit yields a null body for non-2xx HTTP replies or an empty response,
                    // so those land here.
                    Toast.makeText(getApplicationContext(), "登陆失败", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }



            @Override
            public void onFailure(Call<Results<LoginBean.ResultdataBean>> call, Throwable t) {
                // Reached for network errors or a reply that cannot be converted; the loading
                // dialog is closed the same way as for a null body.
                Toast.makeText(getApplicationContext(), "登陆失败", Toast.LENGTH_SHORT).show();
                dialog.dismiss();

            }
        });


    }

    /**
     * Reports the login to the server using the token saved in preferences; the reply only prints
     * its error code, and failures are ignored.
     */
    private void postStatistics() {

        SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);

        // Falls back to an empty string if no token has been stored.
        String accessToken = pref.getString("access_token", "");
        DateUtils.formatCurrentDate("yyyy-MM-dd HH:mm:ss");
        Call<Result<String>> call = RetrofitUtil.getService().saveLoginInfo(accessToken);
        call.enqueue( new Callback<Result<String>>() {
                          @Override
                          public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {


                              Result<String> body = response.body();
                              if (body != null) {
                                  System.out.println(body.getErrorcode());
                              }
                          }
                          @Override
                          public void onFailure(Call<Result<String>> call, Throwable t) {

                          }
                      }

        );
    }

}
