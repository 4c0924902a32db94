package com.david.weather.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.david.weather.R;
import com.david.weather.bean.Result;
import com.david.weather.bean.event.GetReadEvent;
import com.david.weather.bean.event.RefreshEvent;
import com.david.weather.network.Results;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.ui.first.HomeTabFragment;
import com.david.weather.ui.five.HaiYangFragment;
import com.david.weather.ui.four.FourFragment;
import com.david.weather.ui.second.SecondFragment;
import com.david.weather.ui.six.YuJingFragment;
import com.david.weather.ui.three.ThreeFragment;
import com.david.weather.utli.DateUtils;
import com.david.weather.utli.UMUtil;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.bottom.BottomBar;
import com.evverio.component.view.bottom.BottomBarTab;

import java.util.Timer;
import java.util.TimerTask;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * MainFragment
 * 使用一个fragment包裹要展示的6个fragment main_fragment 中需要一个容器： FrameLayout
 */

public class MainFragment extends BaseFragment {

    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOUR = 3;
    public static final int FIVE = 4;
    public static final int SIX = 5;

    private ISupportFragment[] mFragments = new SupportFragment[6];
    // 底部导航
    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;
    private SharedPreferences preferences;
    private boolean ifRead;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_main;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /*
         * 如果子Fragment已存在 就不用 重新load一次 ， 仅仅需要重新获得下子Fragment 的引用即可， 否则会出现Fragment 重叠问题
		 */
        ISupportFragment firstFragment = findChildFragment(HomeTabFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = new HomeTabFragment();
            mFragments[SECOND] = new SecondFragment();
            mFragments[THIRD] = new ThreeFragment();
            mFragments[FOUR] = new FourFragment();
            mFragments[FIVE] = YuJingFragment.getInstance(0);
            mFragments[SIX] = new HaiYangFragment();

            loadMultipleRootFragment(R.id.fl_tab_container, FIRST, mFragments[FIRST],
                    mFragments[SECOND], mFragments[THIRD], mFragments[FOUR], mFragments[FIVE], mFragments[SIX]);
        } else {
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findChildFragment(SecondFragment.class);
            mFragments[THIRD] = findChildFragment(ThreeFragment.class);
            mFragments[FOUR] = findChildFragment(FourFragment.class);
            mFragments[FIVE] = findChildFragment(YuJingFragment.class);
            mFragments[SIX] = findChildFragment(HaiYangFragment.class);
        }
    }

    BottomBarTab decisionTab;

    @Override
    protected void initView(@Nullable Bundle saveInstanceState) {
        decisionTab= new BottomBarTab(getContext(), R.drawable.ic_tab2_selector, "决策");
        mBottomBar.addItem(new BottomBarTab(getContext(), R.drawable.ic_tab1_selector, "首页"))
                .addItem(decisionTab)
                .addItem(new BottomBarTab(getContext(), R.drawable.ic_tab3_selector, "实况"))
                .addItem(new BottomBarTab(getContext(), R.drawable.ic_tab4_selector, "预报"))
                .addItem(new BottomBarTab(getContext(), R.drawable.ic_tab6_selector, "预警"))
                .addItem(new BottomBarTab(getContext(), R.drawable.ic_tab5_selector, "海洋"));
        mBottomBar.getTabs().get(0).setSelected(true);

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                String moduleId = String.valueOf(position + 1);
                postStatistics(moduleId);
                if (position == 0) {
                    UMUtil.event(getContext(), "main");
                }
                if (!((BaseFragment) mFragments[position]).isAdded()) {
                    return;
                }
                showHideFragment(mFragments[position], mFragments[prePosition]);
                if (position == 1&&decisionTab.isDotVisible()){
                    initIfRead();
                }
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
                EventBus.getDefault().post(new RefreshEvent(position));
            }
        });
        initTime();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getIfRead(GetReadEvent event){
        initIfRead();
    }
    private Timer timer;
    private void initTime() {

            timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                mHandler.sendMessage(message);
            }
        }, 0, 600000);//每10分钟重发
    }
    @Override
    public void onDestroyView() {
        // The polling ends with the view; a rebuilt view starts its own timer.
        timer.cancel();
        super.onDestroyView();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                initIfRead();
            }
        }
    };
    private boolean initIfRead() {
        preferences = _mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        String access_token = preferences.getString("access_token", "");
        Call<Results> call = RetrofitUtil.getService().getIfread(access_token, "210200");
        call.enqueue(new Callback<Results>() {
            @Override
            public void onResponse(Call<Results> call, Response<Results> response) {
                Results body = response.body();
                if (body!=null){
                    if (body.getErrorcode()==0){
                        ifRead = (boolean) body.getResultdata();
                        if (ifRead){
                            decisionTab.setDotVisibility(View.VISIBLE);
                        }else {
                            decisionTab.setDotVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Results> call, Throwable t) {
            }
        });
        return false;
    }

    private void postStatistics(String moduleId) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("access_token", "");
        String dateString = DateUtils.formatCurrentDate("yyyy-MM-dd HH:mm:ss");

        Call<Result<String>> save = RetrofitUtil.getService().saveModuleInfo(token, moduleId);
        save.enqueue(new Callback<Result<String>>() {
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
        });
    }

}
