/*
 * Shows a timed series of map images fetched by a presenter, with a seek bar to pick a frame and a
 * play toggle that steps through the frames. Loading starts from initData, pull-to-refresh, the
 * failure view, either tab or a matching refresh event, and each of these calls mPresenter.getData
 * with the fixed type and the current step. The presenter answers through setData, EmptyData or
 * DataFail. Items and mPostion are shared by the playback handler, the seek bar and the image
 * click listeners, and change() is the one path that moves the display to mPostion.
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
import com.david.weather.bean.SatelliteItem;
import com.david.weather.bean.event.RefreshEvent;
import com.david.weather.contact.SatelliteContact;
import com.david.weather.helper.TabHelper;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.presenter.SatellitePresenter;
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
 * Acts as the view side of the satellite contract: it only asks for data and draws whatever list
 * the presenter hands back.
 */
public class SatelliteChildFragment extends BaseFragment<SatellitePresenter> implements SatelliteContact.View {
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.indicatorSeekBar)
    IndicatorSeekBar indicatorSeekBar;
    @BindView(R.id.img_map)
    ImageView imgMap;
    @BindView(R.id.img_map2)
    ImageView imgMap2;
    @BindView(R.id.img_play)
    CheckBox imgPlay;
    @BindView(R.id.tv_data_update)
    TextView mUpdateDateTv;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rtv_tab1)
    RoundTextView tab1;
    @BindView(R.id.rtv_tab2)
    RoundTextView tab2;
    @BindView(R.id.ask)
    ImageView ask;
    private EmptyView emptyView;

    /**
     * Passed unchanged to every getData call; only mStep varies between requests.
     */
    private String type = "云图";
    /**
     * Names which of the two stacked image views gets the next frame; loadImage flips it on every
     * call so the two views take turns.
     */
    private boolean isSigleImage = true;
    /**
     * Gap between automatic frame steps while playing, so a full run of n frames lasts about (n-1)
     * times 1.5 seconds.
     */
    private long delayMillis = 1500;
    /**
     * Upper bound on how many tick labels the indicator shows. initView replaces the default with
     * a value scaled from screen width.
     */
    private int maxTickCount = 7;

    /**
     * Formats the parsed observation time for the update label. It uses the same pattern as
     * format, so the label shows the parsed time in normalized form.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Drives playback on the main thread with message 1. Each message moves one frame forward and
     * queues the next. At the last frame it redraws and stops instead, so playback never wraps
     * around by itself.
     */
    Handler mHandler = new Handler() {
        @Override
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

    private List<SatelliteItem> Items = new ArrayList<>();
    private int mPostion = 0;
    /**
     * Sent as the second getData argument; the two tabs switch it between "1" and "4".
     */
    private String mStep = "1";

    final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    final SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * If playback is at the last frame, it restarts from -1. The immediate message then increments
     * to 0, so the first frame shown is frame 0 and not a repeat of the last.
     */
    private void start() {
        if (mPostion >= Items.size() - 1) {
            mPostion = -1;
        }
        // setChecked fires the checked listener only when the state really changes, so the
        // listener calling start() or stop() does not loop.
        imgPlay.setSelected(true);
        imgPlay.setChecked(true);
        mHandler.sendEmptyMessageDelayed(1, 0);
    }

    private void stop() {
        imgPlay.setSelected(false);
        imgPlay.setChecked(false);
        // Dropping the queued message is what halts playback; the handler has no separate running
        // flag.
        mHandler.removeMessages(1);
    }

    /**
     * Shows the frame at mPostion, then warms Glide's cache for the next two frames so playback
     * does not wait on the network. For example, with 10 items at position 8 only item 9 is
     * preloaded. It also moves the seek bar, which keeps the bar in step during playback.
     */
    private void change() {
        loadImage();
        if (mPostion + 1 < Items.size()) {
            Glide.with(seekBar.getContext()).load(RetrofitUtil.HOST + Items.get(mPostion + 1).getFilePath()).preload();
        }
        if (mPostion + 2 < Items.size()) {
            Glide.with(seekBar.getContext()).load(RetrofitUtil.HOST + Items.get(mPostion + 2).getFilePath()).preload();
        }
        seekBar.setProgress(mPostion);
    }

    /**
     * Crossfades between the two image views. The view chosen by isSigleImage gets the new image,
     * starts fully transparent and fades in over 50 ms. Its end action then fades the other view
     * out, so the new frame always covers the old one before the old one disappears.
     */
    private void loadImage() {
        if (isSigleImage) {
            Glide.with(seekBar.getContext()).load(RetrofitUtil.HOST + Items.get(mPostion).getFilePath()).into(imgMap);
            ViewCompat.setAlpha(imgMap, 0.0f);
            ViewCompat.animate(imgMap)
                    .alpha(1.0f)
                    .setDuration(50)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            ViewCompat.animate(imgMap2).alpha(0.0f).setDuration(50).start();
                        }
                    }).start();
            isSigleImage = false;
        } else {
            isSigleImage = true;
            Glide.with(seekBar.getContext()).load(RetrofitUtil.HOST + Items.get(mPostion).getFilePath()).into(imgMap2);
            ViewCompat.setAlpha(imgMap2, 0.0f);
            ViewCompat.animate(imgMap2)
                    .alpha(1.0f)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            ViewCompat.animate(imgMap).alpha(0.0f).setDuration(50).start();
                        }
                    })
                    .setDuration(50).start();
        }
        // A time that fails to parse only leaves the previous label text in place; the image has
        // already changed.
        try {
            Date date = format.parse(Items.get(mPostion).getObservTime());
            mUpdateDateTv.setText(dateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a dialog from a layout with a title view and an empty container, then adds one styled
     * TextView holding a fixed explanation. Tapping outside closes it.
     */
    private void show() {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_alertdialog_element, null);
        dialog.setView(view);
        dialog.show();
        TextView title = view.findViewById(R.id.title);
        title.setText("雷达说明");
        LinearLayout container = view.findViewById(R.id.container);
        TextView textView = new TextView(getContext());
        textView.setTextColor(0xff408bf1);
        textView.setTextSize(14);
        // Converts 4 dp to pixels for each side so the padding looks the same across screen
        // densities.
        textView.setPadding(Util.getDP(getActivity(), 4), Util.getDP(getActivity(), 4), Util.getDP(getActivity(), 4), Util.getDP(getActivity(), 4));
        textView.setText("雷达图上颜色表示气象雷达的回波强度，从蓝色到紫色代表回波强度由小到大，对应降雨强度逐渐提升。dBZ叫反射率因子单位，数值越高，代表降水强度越大。一般而言，蓝色回波对应的区域表示当地被降水云系笼罩，但尚未出现降雨；绿色回波覆盖的区域代表当地正沉浸在小雨之中；黄色到红色回波覆盖的区域有中到大雨；而紫色回波的区域降水强度最大，该地区有暴雨、甚至大暴雨，并可能伴有雷电大风甚至冰雹等剧烈天气。");
        container.addView(textView);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_satellite_child;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData(type, mStep);
                // The presenter callbacks end both the swipe spinner and the loading state, so
                // neither is reset here.
                emptyView.startLoading();
            }
        });
        // Scales the label limit to the screen width in pixels: 1080 px gives 8 labels and 720 px
        // gives 5, because integer division drops 5760/1080 to 5.
        maxTickCount = UiUtils.getScreen(ToolUtils.getActivity(_mActivity)).x * 8 / 1080;
        imgMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPostion can be past the list after a new, shorter list arrives, or the list can
                // be empty, so the tap does nothing in those cases.
                if (ToolUtils.isEmpty(Items) || mPostion >= Items.size()) return;
                PhotoBrowseActivity.startPhotoActivity(ToolUtils.getActivity(v.getContext()), imgMap, RetrofitUtil.HOST + Items.get(mPostion).getFilePath());
            }
        });
        imgMap2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ToolUtils.isEmpty(Items) || mPostion >= Items.size()) return;
                PhotoBrowseActivity.startPhotoActivity(ToolUtils.getActivity(v.getContext()), imgMap2, RetrofitUtil.HOST + Items.get(mPostion).getFilePath());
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
                // Only the release of a drag is handled, so a frame is loaded once per drag and
                // not on every progress step.
                if (ToolUtils.isEmpty(Items)) return;
                mPostion = seekBar.getProgress();
                change();
            }
        });
        // Attached to imgMap, so the loading, no-data and failure states appear over the map area.
        // Retrying from failure sends the same request again.
        emptyView = new EmptyView.Builder(imgMap)
                .setOnFailureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getData(type, mStep);
                        emptyView.startLoading();
                    }
                }).build();
        // tab1 and mStep "1" are the starting selection, matching the field default.
        TabHelper.selectBaseTab(tab1, true);
        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabHelper.selectBaseTab(tab1, true);
                TabHelper.selectBaseTab(tab2, false);
                mStep = "1";
                // The null check keeps a tab tap from calling startLoading before emptyView is
                // built.
                if (null != emptyView) {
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
                mStep = "4";
                if (null != emptyView) {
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
        emptyView.startLoading();
        mPresenter.getData(type, mStep);

    }

    @Override
    public void setData(final List<SatelliteItem> items) {
        swipeRefreshLayout.setRefreshing(false);
        // Set here and not in initView, so the play toggle has no effect until the first list
        // arrives; each later call swaps in an identical listener.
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
        Items.addAll(items);
        // Both bars are indexed 0..size-1, so progress maps directly to a list index.
        seekBar.setMax(Items.size() - 1);
        indicatorSeekBar.setMax(Items.size() - 1);
        indicatorSeekBar.setTickCount(Items.size());
        String[] array = new String[Items.size()];
        // This is the ceiling of size over maxTickCount, so every mod-th frame gets a label. For
        // example, 20 items with a limit of 8 give mod 3, which labels frames 0, 3, …, 18 with
        // seven labels in all, and leaves the rest blank.
        int mod = Items.size() / maxTickCount + (Items.size() % maxTickCount > 0 ? 1 : 0);
        try {

            for (int i = 0; i < Items.size(); i++) {
                Date date = format.parse(Items.get(i).getObservTime());

                if (i % mod == 0) {
                    array[i] = hourFormat.format(date);
                } else {
                    array[i] = "";
                }
            }
            indicatorSeekBar.customTickTexts(array);
            // A new list always opens on its last frame. If any time fails to parse, the catch
            // skips this, and the tick labels and shown frame are left unchanged.
            mPostion = Items.size() - 1;
            change();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void EmptyData() {
        swipeRefreshLayout.setRefreshing(false);
        emptyView.showNoData();

    }

    @Override
    public void DataFail() {
        swipeRefreshLayout.setRefreshing(false);
        emptyView.showFailure();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event) {
        // Refresh events carry a position, and only position 2 reloads this fragment.
        if (event.getPosition() != 2) return;
        if (null != emptyView) {
            emptyView.startLoading();
            mPresenter.getData(type, mStep);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Playback stops with the view it draws on.
        mHandler.removeMessages(1);
        super.onDestroyView();
    }
}
