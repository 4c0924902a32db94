/*
 * Fetches a list of phase images through the presenter for the chosen step, and lets the user
 * browse them as an animated sequence with a seek bar, a play toggle and a tick-labelled time
 * axis. initView wires the refresh gesture, the tabs, the image clicks and the seek bar. initData
 * and each refresh call mPresenter.getData, and the presenter answers through setData, EmptyData
 * or DataFail. Items and mPostion are the shared state, read by the handler, the seek bar, the
 * image clicks and change(). change() is the one path that draws a frame, and it also preloads the
 * two frames after it.
 */
package com.david.weather.ui.three;

import android.app.AlertDialog;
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
import com.david.weather.bean.PdfBean;
import com.david.weather.bean.event.RefreshEvent;
import com.david.weather.contact.XiangTaiContact;
import com.david.weather.helper.TabHelper;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.presenter.XiangTaiPresenter;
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

/**
 * 相态
 */
public class XiangTaiFragment extends BaseFragment<XiangTaiPresenter> implements XiangTaiContact.View {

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
    @BindView(R.id.tv_data_update)
    TextView mUpdateDateTv;
    @BindView(R.id.indicatorSeekBar)
    IndicatorSeekBar indicatorSeekBar;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Built in initView around imgMap; it shows the loading, no-data and failure states, and a
     * click on the failure state retries.
     */
    private EmptyView emptyView;
    /**
     * Type sent with every getData call; only mStep varies between requests.
     */
    private String type = "相态数据";

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_satellite_child;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Picks which of the two image views gets the next frame; loadImage flips it on each call so
     * that frames cross-fade.
     */
    private boolean isSigleImage = true;
    /**
     * Pause between playback ticks, in milliseconds.
     */
    private long delayMillis = 1500;
    /**
     * Upper bound on labelled ticks; initView recomputes it from the screen width.
     */
    private int maxTickCount=7;

    /**
     * Formats the update label with the same pattern as format, so a parsed time is shown again in
     * that layout.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Playback loop on message what 1: each tick advances mPostion and re-posts itself after
     * delayMillis until the last item, where it redraws that frame and stops. With 5 items, start
     * sets mPostion to -1, the ticks show frames 0 to 4, and the tick that finds mPostion at 4
     * ends playback.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (mPostion >= Items.size() - 1) {
                    change();
                    stop();
                    return;
                } else {
                    mPostion++;
                    change();
                    sendEmptyMessageDelayed(1, delayMillis);
                }
            }
        }
    };

    /**
     * Frames of the current list in display order; setData replaces the contents.
     */
    private List<PdfBean> Items = new ArrayList<>();
    /**
     * Index of the shown frame; it is -1 only between start() and its first tick.
     */
    private int mPostion = 0;
    /**
     * Restarts from the beginning when already on the last frame, and otherwise resumes from the
     * current one. The first tick is posted with no delay.
     */
    private void start() {
        if (mPostion >= Items.size() - 1) {
            mPostion = -1;
        }
        imgPlay.setSelected(true);
        // When start is called from the check listener the box is already checked, so no second
        // callback fires.
        imgPlay.setChecked(true);
        mHandler.sendEmptyMessageDelayed(1, 0);
    }

    private void stop() {
        imgPlay.setSelected(false);
        imgPlay.setChecked(false);
        // Removing the pending tick is what halts the loop.
        mHandler.removeMessages(1);
    }

    /**
     * Draws the current frame, warms Glide's cache for the next two frames, and moves the seek bar
     * to match. Progress equals the item index because the seek bar's max is size minus 1.
     */
    private void change() {
        loadImage();
        if (mPostion + 1 < Items.size()) {
            Glide.with(seekBar.getContext())
                    .load(RetrofitUtil.HOST+Items.get(mPostion + 1).getFilePath())
                    .preload();
        }
        if (mPostion + 2 < Items.size()) {
            Glide.with(seekBar.getContext())
                    .load(RetrofitUtil.HOST+Items.get(mPostion + 2).getFilePath())
                    .preload();
        }
        seekBar.setProgress(mPostion);
    }

    /**
     * Step sent with getData: "1" from tab1 and "4" from tab2.
     */
    private String mStep = "1";

    /**
     * Parses observation times from the items.
     */
    final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Short hour labels for the tick texts.
     */
    final SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());


    /**
     * Loads the frame into the view whose turn it is, fades that view in from 0 over 50 ms, and
     * then fades the other view out. Consecutive frames therefore cross-fade instead of flashing.
     */
    private void loadImage() {
        if (isSigleImage) {
            Glide.with(seekBar.getContext())
                    .load(RetrofitUtil.HOST+Items.get(mPostion).getFilePath())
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
                    .load(RetrofitUtil.HOST+Items.get(mPostion).getFilePath())
                    .into(imgMap2);
            ViewCompat.setAlpha(imgMap2, 0);
            ViewCompat.animate(imgMap2).alpha(1).withEndAction(new Runnable() {
                @Override
                public void run() {
                    ViewCompat.animate(imgMap).alpha(0).setDuration(50).start();
                }
            }).setDuration(50).start();
        }
        // If a time fails to parse, the trace is printed and the label keeps its previous text.
        try {
            Date date = format.parse(Items.get(mPostion).getObservTime());
            mUpdateDateTv.setText(dateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the help dialog from a layout with a title view and a container, and adds a padded
     * text view holding the explanation. Tapping outside closes it.
     */
    private void show() {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_alertdialog_element, null);
        dialog.setView(view);
        dialog.show();
        TextView tv = view.findViewById(R.id.title);
        tv.setText("雷达说明");
        LinearLayout container = view.findViewById(R.id.container);

        TextView textView = new TextView(getContext());
        textView.setTextColor(0xff408bf1);
        textView.setTextSize(14);
        // 4 dp of padding on each side, converted to pixels for this activity.
        textView.setPadding(Util.getDP(getActivity(), 4), Util.getDP(getActivity(), 4),
                Util.getDP(getActivity(), 4), Util.getDP(getActivity(), 4));
        textView.setText("雷达图上颜色表示气象雷达的回波强度，从蓝色到紫色代表回波强度由小到大，对应降雨强度逐渐提升。" +
                "dBZ叫反射率因子单位，数值越高，代表降水强度越大。" +
                "一般而言，蓝色回波对应的区域表示当地被降水云系笼罩，" +
                "但尚未出现降雨；" +
                "绿色回波覆盖的区域代表当地正沉浸在小雨之中；" +
                "黄色到红色回波覆盖的区域有中到大雨；" +
                "而紫色回波的区域降水强度最大，该地区有暴雨、甚至大暴雨，并可能伴有雷电大风甚至冰雹等剧烈天气。");
        container.addView(textView);
        dialog.setCanceledOnTouchOutside(true);

    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        // A pull re-requests the current type and step; setData, EmptyData or DataFail turns the
        // spinner off.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData(type, mStep);
                emptyView.startLoading();

            }
        });
        // Gives about eight labels per 1080 pixels of screen width: a 1080 px screen gives 8, and
        // a 720 px screen gives 5760 / 1080 = 5.
        maxTickCount = UiUtils.getScreen(ToolUtils.getActivity(_mActivity)).x*8/1080;

        // Opens the shown frame full screen; the check skips the click when the list is empty or
        // the index is past its end.
        imgMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ToolUtils.isEmpty(Items)&&mPostion < Items.size())
                    PhotoBrowseActivity.startPhotoActivity(ToolUtils.getActivity(v.getContext()),
                            imgMap, RetrofitUtil.HOST + Items.get(mPostion).getFilePath());
            }
        });

        // Same as for imgMap, for the other view of the cross-fade pair.
        imgMap2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ToolUtils.isEmpty(Items)&&mPostion < Items.size())
                    PhotoBrowseActivity.startPhotoActivity(ToolUtils.getActivity(v.getContext()),
                            imgMap2, RetrofitUtil.HOST + Items.get(mPostion).getFilePath());
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Jumps only when the drag ends, so frames passed over while dragging are not loaded.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (ToolUtils.isEmpty(Items)) return;
                mPostion = seekBar.getProgress();
                change();
            }
        });

        // Clicking the failure state re-requests the data with the current step.
        emptyView = new EmptyView.Builder(imgMap)
                .setOnFailureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getData(type, mStep);
                        emptyView.startLoading();

                    }
                })
                .build();
        TabHelper.selectBaseTab(tab1, true);
        // Each tab highlights itself, clears the other tab, stores its step and reloads.
        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TabHelper.selectBaseTab(tab1, true);
                TabHelper.selectBaseTab(tab2, false);
                mStep = "1";
                if (emptyView!=null){
                    emptyView.startLoading();
                    mPresenter.getData(type,mStep);
                }

            }
        });
        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TabHelper.selectBaseTab(tab1, false);
                TabHelper.selectBaseTab(tab2, true);
                mStep = "4";
                if (emptyView!=null){
                    emptyView.startLoading();
                    mPresenter.getData(type,mStep);
                }
            }
        });


        ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show();
            }
        });
    }

    @Override
    protected void initData() {
        // Shows the loading state and requests the first list with the default step.
        super.initData();
        emptyView.startLoading();
        mPresenter.getData(type, mStep);
    }

    @Override
    public void setData(List<PdfBean> list) {
        swipeRefreshLayout.setRefreshing(false);
        // The play listener is set here, replacing any earlier one, so toggling play before the
        // first list arrives starts nothing.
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
        // With one item the max is 0.
        seekBar.setMax(Items.size() - 1);
        indicatorSeekBar.setMax(Items.size() - 1);
        indicatorSeekBar.setTickCount(Items.size());
        String[] tickTexts = new String[Items.size()];

        // Label stride is size divided by maxTickCount, rounded up. Example: 20 items with 8 ticks
        // give 2 remainder 4, so the stride is 3 and labels fall at 0, 3, …, 18. An empty list
        // gives stride 0, but then the loop body never runs.
        int average = Items.size()/maxTickCount;
        if (Items.size()%maxTickCount > 0) average++;

        try {
            // A time that fails to parse leaves the loop, so no labels are applied and no frame is
            // drawn.
            for (int i = 0; i < Items.size(); i++) {
                Date date = format.parse(Items.get(i).getObservTime());
                if (i%average==0) tickTexts[i] = hourFormat.format(date);
                else tickTexts[i] = "";
            }
            indicatorSeekBar.customTickTexts(tickTexts);
            // A new list opens on its first frame; the old index may lie past its end.
            mPostion = 0;
            change();

        } catch (ParseException e) {
            e.printStackTrace();
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event){
        if (event.getPosition() != 2) return;
        if (emptyView!=null){
            emptyView.startLoading();
            mPresenter.getData(type,mStep);
        }
    }












    @Override
    public void EmptyData() {
        swipeRefreshLayout.setRefreshing(false);
        emptyView.stopLoading();
        emptyView.showNoData();
    }

    @Override
    public void DataFail() {
        swipeRefreshLayout.setRefreshing(false);
        emptyView.showFailure();
    }

    @Override
    public void onDestroyView() {
        // Playback stops with the view it draws on.
        mHandler.removeMessages(1);
        super.onDestroyView();
    }
}
