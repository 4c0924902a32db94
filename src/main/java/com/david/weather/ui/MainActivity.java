package com.david.weather.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.david.weather.R;
import com.david.weather.base.TaskManager;
import com.david.weather.base.UserManager;
import com.david.weather.bean.UserAboutBean;
import com.david.weather.network.Results;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.ui.login.LoginActivity;
import com.david.weather.ui.login.PersionActivity;
import com.david.weather.utli.MessageEvent;
import com.evverio.component.base.BaseActivity;
import com.orhanobut.logger.Logger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    private String TAG = "MainActivity";


    private View myView;
    private TextView userTitles;
    private PopupWindow pw;
    private TextView userAbouts;
    private Button userUpdates;

    public static boolean isForeground = false;


    @BindView(R.id.title)
    TextView title;

    private ProgressDialog progressDialog;

    Handler handler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String areaCodeU = UserManager.getInstance().getAreaCodeU();
            Set<String> sets = new HashSet<>();
            sets.add(areaCodeU);
            boolean pushStopped = JPushInterface.isPushStopped(getApplicationContext());
            Logger.e("=========isStop:" + pushStopped);
                JPushInterface.setAliasAndTags(getApplicationContext(), UserManager.getInstance().getPhone(), sets, new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        Logger.e("=========phone:" + s);
                        Iterator<String> iterator = set.iterator();
                        while (iterator.hasNext()) {
                            Logger.e("=========tag:" + iterator.next());
                        }
                    }
                });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);
        NetWorkRetrofit();
        init();
        // Kept registered until onDestroy, so the logout posted from a page on top is heard.
        EventBus.getDefault().register(this);
    }

    private void init() {
        // 服务
        JPushInterface.init(this);
        TaskManager.getInstance();
    }

    private void NetWorkRetrofit() {
        Call<Results<UserAboutBean.ResultdataBean>> news = RetrofitUtil.getService().getUserMessage(UserManager.getInstance().getToken());
        news.enqueue(new Callback<Results<UserAboutBean.ResultdataBean>>() {
            @Override
            public void onResponse(Call<Results<UserAboutBean.ResultdataBean>> call, Response<Results<UserAboutBean.ResultdataBean>> response) {
                Results<UserAboutBean.ResultdataBean> body = response.body();
                if (body != null) {
                    if (body.getErrorcode() == 0) {
                        final UserAboutBean.ResultdataBean resultAbout = body.getResultdata();
                        UserManager.getInstance().clear();
                        UserManager.getInstance().updateUser(resultAbout);
                        // 设置alias和tag
                        JPushInterface.resumePush(getApplicationContext());
                        handler.sendEmptyMessageDelayed(0, 3000);
                    }
                }
            }

            @Override
            public void onFailure(Call<Results<UserAboutBean.ResultdataBean>> call, Throwable t) {
            }
        });
    }

    @Override
    protected int setLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(@Nullable Bundle saveInstanceState) {
        loadRootFragment(R.id.fl_container, new MainFragment());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // A push registration still waiting is dropped with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 根据收到的Message做对应的操作
     *
     * @param messageEvent message
     */
    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        Log.d(TAG, "onEvent() called with: messageEvent = [" + messageEvent + "]");
        if (messageEvent.getMessage() == PersionActivity.LOGOUT_MESSAGE) {
            SharedPreferences preferences = getSharedPreferences("data", MODE_PRIVATE);
            preferences.edit().clear().commit();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    public boolean isFullScreen(){
        return true;
    }
}
