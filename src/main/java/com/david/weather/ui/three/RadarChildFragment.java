/*
 * Plays the radar images of one radar type once, from a chosen frame to the last, with a seek bar,
 * a play toggle and a time-labelled indicator. The type comes from the fragment arguments. The
 * step, "1" or "5" chosen by two tabs, is sent with the type to the presenter on first load,
 * pull-to-refresh, tab click, retry and a matching RefreshEvent. The presenter answers through
 * setData, getDataFail or EmptyData. mPostion is the shared frame index that the handler, seek
 * bar, image clicks and change() read or move, and two stacked image views take turns so each new
 * frame fades in over the last.
 */
package com.david.weather.ui.three;

import android.app.AlertDialog;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.david.weather.R;
import com.david.weather.bean.RadarItem;
import com.david.weather.bean.event.RefreshEvent;
import com.david.weather.contact.RadarContact;
import com.david.weather.helper.TabHelper;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.presenter.RadarPresenter;
import com.david.weather.ui.PhotoBrowseActivity;
import com.david.weather.weight.round.RoundTextView;
import com.github.barteksc.pdfviewer.util.Util;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ToolUtils;
import com.evverio.component.utils.UiUtils;
import com.evverio.component.view.empty.EmptyView;
import com.warkiz.widget.IndicatorSeekBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadarChildFragment extends BaseFragment<RadarPresenter> implements RadarContact.View {
    @BindView(R.id.img_map)
    ImageView imgMap;
    @BindView(R.id.img_map2)
    ImageView imgMap2;
    @BindView(R.id.img_play)
    CheckBox imgPlay;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.ask)
    ImageView ask;
    @BindView(R.id.rtv_tab1)
    RoundTextView tab1;
    @BindView(R.id.rtv_tab2)
    RoundTextView tab2;
    @BindView(R.id.indicatorSeekBar)
    IndicatorSeekBar indicatorSeekBar;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private EmptyView emptyView;
    /**
     * Replaced in initView by the "type" argument before any request is made.
     */
    private String type = "东北拼图";
    /**
     * Picks which of the two stacked image views receives the next frame; loadImage flips it on
     * every call.
     */
    private boolean isSigleImage = true;
    /**
     * Gap between frames during playback, in milliseconds.
     */
    private long delayMillis = 1500;
    /**
     * Upper bound on labelled ticks, recomputed from the screen width in initView.
     */
    private int maxTickCount = 7;

    /**
     * Drives playback with message 1: each message moves one frame forward and queues the next one
     * after delayMillis, and at the last frame it redraws that frame and stops. With 5 items and
     * mPostion at 3, the next message shows frame 4 and queues another, which finds 4 >= 4 and
     * stops. The no-argument Handler runs on the looper of the thread that builds the fragment.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (mPostion >= Items.size() - 1) {
                    change();
                    stop();
                } else {
                    mPostion++;
                    change();
                    sendEmptyMessageDelayed(1, delayMillis);
                }
            }
        }
    };
    private List<RadarItem> Items = new ArrayList<>();
    /**
     * Index into Items of the frame on screen; it is -1 only between start() rewinding and the
     * first handler message.
     */
    private int mPostion = 0;
    /**
     * Step value sent with every presenter request; the two tabs set it to "1" or "5".
     */
    private String mStep = "1";
    /**
     * Parses each item's observTime; hourFormat below turns the parsed time into the tick label.
     */
    final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    final SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private void start() {
        // Rewinding to -1 at the last frame lets the first message increment to 0, so playing from
        // the end restarts at frame 0; from any other position the first message advances by one.
        if (mPostion >= Items.size() - 1) {
            mPostion = -1;
        }
        // start runs from the checked listener, so the box is already checked and setChecked(true)
        // causes no second callback.
        imgPlay.setSelected(true);
        imgPlay.setChecked(true);
        // A delay of 0 queues the first step right away, behind whatever the main looper is
        // already handling.
        mHandler.sendEmptyMessageDelayed(1, 0);
    }

    private void stop() {
        imgPlay.setSelected(false);
        // When the handler reaches the end, this uncheck fires the listener, which calls stop once
        // more; removeMessages with nothing queued has no effect.
        imgPlay.setChecked(false);
        mHandler.removeMessages(1);
    }


    /**
     * Shows frame mPostion, asks Glide to preload the next two frames so playback need not wait on
     * the network, then moves the seek bar to match. mPostion has to be within 0..Items.size()-1
     * when this runs.
     */
    private void change() {
        loadImage();
        if (mPostion + 1 < Items.size()) {
            Glide.with(seekBar.getContext())
                    .load(RetrofitUtil.HOST + Items.get(mPostion + 1).getFilePath())
                    .preload();
        }
        if (mPostion + 2 < Items.size()) {
            Glide.with(seekBar.getContext())
                    .load(RetrofitUtil.HOST + Items.get(mPostion + 2).getFilePath())
                    .preload();
        }
        // A progress change from code does not trigger onStopTrackingTouch, so this does not lead
        // back into change.
        seekBar.setProgress(mPostion);
    }

    /**
     * Loads the frame into the currently hidden view, makes it transparent, fades it in over 50
     * ms, and only then fades the other view out, so the old frame stays underneath until the new
     * one covers it.
     */
    private void loadImage() {
        if (isSigleImage) {
            Glide.with(seekBar.getContext())
                    .load(RetrofitUtil.HOST + Items.get(mPostion).getFilePath())
                    .into(imgMap);
            ViewCompat.setAlpha(imgMap, 0);
            ViewCompat.animate(imgMap).alpha(1).setDuration(50).withEndAction(new Runnable() {
                @Override
                public void run() {
                    ViewCompat.animate(imgMap2).alpha(0).setDuration(50).start();
                }
            }).start();
            isSigleImage = false;
        } else {
            isSigleImage = true;
            Glide.with(seekBar.getContext())
                    .load(RetrofitUtil.HOST + Items.get(mPostion).getFilePath())
                    .into(imgMap2);
            ViewCompat.setAlpha(imgMap2, 0);
            ViewCompat.animate(imgMap2).alpha(1).withEndAction(new Runnable() {
                @Override
                public void run() {
                    ViewCompat.animate(imgMap).alpha(0).setDuration(50).start();
                }
            }).setDuration(50).start();
        }
    }

    /**
     * Builds the radar legend dialog from a layout with a title and a container; the explanation
     * text is added as a TextView, and a tap outside dismisses it.
     */
    private void show() {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_alertdialog_element, null);
        dialog.setView(view);
        dialog.show();

        ((TextView) view.findViewById(R.id.title)).setText("雷达说明");
        LinearLayout linearLayout = view.findViewById(R.id.container);
        TextView explain = new TextView(getContext());
        explain.setTextColor(0xff408bf1);
        explain.setTextSize(14);
        explain.setPadding(Util.getDP(getActivity(), 4), Util.getDP(getActivity(), 4), Util.getDP(getActivity(), 4), Util.getDP(getActivity(), 4));
        explain.setText("雷达图上颜色表示气象雷达的回波强度，从蓝色到紫色代表回波强度由小到大，对应降雨强度逐渐提升。dBZ叫反射率因子单位，数值越高，代表降水强度越大。一般而言，蓝色回波对应的区域表示当地被降水云系笼罩，但尚未出现降雨；绿色回波覆盖的区域代表当地正沉浸在小雨之中；黄色到红色回波覆盖的区域有中到大雨；而紫色回波的区域降水强度最大，该地区有暴雨、甚至大暴雨，并可能伴有雷电大风甚至冰雹等剧烈天气。");
        linearLayout.addView(explain);

        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData(type, mStep);
                emptyView.startLoading();
            }
        });
        // Scales the label count with screen width: 1080 px gives 8 labelled ticks, and 720 px
        // gives 5760 / 1080 = 5 after integer division.
        Point screen = UiUtils.getScreen(ToolUtils.getActivity(_mActivity));
        maxTickCount = (screen.x * 8) / 1080;
        type = getArguments().getString("type");
        imgMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty and bounds checks cover taps before data arrives; the full image of
                // the current frame opens in PhotoBrowseActivity, with the tapped view passed
                // along.
                if (!ToolUtils.isEmpty(Items) && mPostion < Items.size()) {
                    PhotoBrowseActivity.startPhotoActivity(ToolUtils.getActivity(v.getContext()), imgMap, RetrofitUtil.HOST + Items.get(mPostion).getFilePath());
                }
            }
        });
        imgMap2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ToolUtils.isEmpty(Items) && mPostion < Items.size()) {
                    PhotoBrowseActivity.startPhotoActivity(ToolUtils.getActivity(v.getContext()), imgMap2, RetrofitUtil.HOST + Items.get(mPostion).getFilePath());
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Frames change only when the thumb is released, so dragging across many positions
                // starts one load, not one per position.
                if (ToolUtils.isEmpty(Items)) return;
                mPostion = seekBar.getProgress();
                change();
            }
        });
        // The EmptyView is built on imgMap; its failure click re-requests with the current type
        // and step.
        emptyView = new EmptyView.Builder(imgMap)
                .setOnFailureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getData(type, mStep);
                        emptyView.startLoading();
                    }
                })
                .build();
        // tab1 starts selected, matching the default step "1".
        TabHelper.selectBaseTab(tab1, true);
        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabHelper.selectBaseTab(tab1, true);
                TabHelper.selectBaseTab(tab2, false);
                mStep = "1";
                if (emptyView != null) {
                    emptyView.startLoading();
                    mPresenter.getData(type, mStep);
                }
            }
        });
        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabHelper.selectBaseTab(tab1, false);
                TabHelper.selectBaseTab(tab2, true);
                mStep = "5";
                if (emptyView != null) {
                    emptyView.startLoading();
                    mPresenter.getData(type, mStep);
                }
            }
        });
        ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // First request, made with the initial step "1".
        emptyView.startLoading();
        mPresenter.getData(type, mStep);
    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_radar_child;
    }

    @Override
    public void setData(List<RadarItem> list) {
        swipeRefreshLayout.setRefreshing(false);
        imgPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    start();
                } else {
                    stop();
                }
            }
        });
        emptyView.stopLoading();
        Items.clear();
        Items.addAll(list);
        seekBar.setMax(Items.size() - 1);

        indicatorSeekBar.setMax(Items.size() - 1);
        indicatorSeekBar.setTickCount(Items.size());
        // page is size divided by maxTickCount rounded up: 20 items with maxTickCount 8 give 2 + 1
        // = 3, so indices 0, 3, …, 18 are labelled, which is 7 labels.
        String[] tickTexts = new String[Items.size()];
        // label only every page-th tick so at most maxTickCount labels are shown
        int page = Items.size() / maxTickCount + (Items.size() % maxTickCount > 0 ? 1 : 0);
        // Every observTime is parsed, even for blank ticks, so one time that fails to parse skips
        // all tick labels and leaves mPostion and the frame on screen as they were.
        try {
            for (int i = 0; i < Items.size(); i++) {
                Date date = format.parse(Items.get(i).getObservTime());
                if (i % page != 0) {
                    tickTexts[i] = "";
                } else {
                    tickTexts[i] = hourFormat.format(date);
                }
            }
            indicatorSeekBar.customTickTexts(tickTexts);
            mPostion = Items.size() - 1;
            change();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event){
        // Only events for position 2 refresh this fragment; all others are ignored.
        if (event.getPosition() != 2) return;
        if (emptyView != null) {
            emptyView.startLoading();
            mPresenter.getData(type, mStep);
        }
    }


    @Override
    public void getDataFail() {
        // Stops the pull-to-refresh spinner and shows the failure view, whose click retries the
        // request.
        swipeRefreshLayout.setRefreshing(false);
        emptyView.showFailure();
    }

    @Override
    public void EmptyData() {
        swipeRefreshLayout.setRefreshing(false);
        emptyView.showNoData();
    }

    @Override
    public void onDestroyView() {
        // Playback stops with the view it draws on.
        mHandler.removeMessages(1);
        super.onDestroyView();
    }
}
