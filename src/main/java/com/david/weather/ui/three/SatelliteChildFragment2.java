/*
 * Shows a sequence of satellite cloud images as a playable animation with a scrubbing seek bar.
 * setData receives the frames, labels the tick bar and jumps to the newest frame. While the play
 * box is checked, mHandler repeatedly posts message 1 to step mPostion forward, and change() draws
 * each frame. Items, mPostion and isSigleImage are shared by the handler, the seek bar listener
 * and the click listeners. An event with position 2 restarts loading through emptyView.
 */
package com.david.weather.ui.three;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.david.weather.R;
import com.david.weather.bean.SatelliteItem;
import com.david.weather.bean.event.RefreshEvent;
import com.david.weather.contact.SatelliteContact;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.presenter.SatellitePresenter;
import com.david.weather.ui.PhotoBrowseActivity;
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
 * 云图
 */

public class SatelliteChildFragment2 extends BaseFragment<SatellitePresenter> implements SatelliteContact.View {

    @BindView(R.id.img_map)
    ImageView imgMap;
    @BindView(R.id.img_map2)
    ImageView imgMap2;
    @BindView(R.id.img_play)
    CheckBox imgPlay;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    private EmptyView emptyView;

    @BindView(R.id.tv_data_update)
    TextView mUpdateDateTv;
    @BindView(R.id.time)
    TextView mTime;

    /**
     * Selects which of the two stacked ImageViews gets the next frame: true means imgMap, false
     * means imgMap2. loadImage flips it on every call.
     */
    private boolean isSigleImage = true;
    @BindView(R.id.indicatorSeekBar)
    IndicatorSeekBar indicatorSeekBar;
    /**
     * Upper bound on how many tick labels are shown. initView replaces it with 10 per 1080 screen
     * pixels, so a 720-pixel-wide screen gives 720*10/1080 = 6.
     */
    private int maxTickCount = 7;

    /**
     * Gap between frames during playback, and the delay for each re-posted message 1.
     */
    private long delayMillis = 1500;
    /**
     * Each message 1 moves one frame forward and posts the next step after delayMillis. At the
     * last index it redraws that frame and calls stop() instead, so playback ends there rather
     * than wrapping. The no-argument Handler uses the looper of the thread that creates the
     * fragment.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (mPostion >= Items.size() - 1) {
                    change();
                    // stop() unchecks imgPlay, which fires the checked listener and calls stop() a
                    // second time; removing messages twice is harmless.
                    stop();
                } else {
                    mPostion++;
                    change();
                    sendEmptyMessageDelayed(1, delayMillis);
                }
            }
        }
    };
    /**
     * Frames in the order setData received them. The index of the frame on screen is mPostion,
     * which is also the seekBar progress.
     */
    private List<SatelliteItem> Items = new ArrayList<>();
    private int mPostion = 0;

    /**
     * Starting from the last frame rewinds to -1, so the first message increments to 0 and
     * playback begins at the oldest frame. With 5 frames at position 4, the position becomes -1,
     * then 0, 1, and so on up to 4.
     */
    private void start() {
        if (mPostion >= Items.size() - 1)
            mPostion = -1;
        imgPlay.setSelected(true);
        imgPlay.setChecked(true);
        // A zero delay runs the first step on the next pass of the message loop rather than inside
        // this call.
        mHandler.sendEmptyMessageDelayed(1, 0);
    }

    private void stop() {
        imgPlay.setSelected(false);
        imgPlay.setChecked(false);
        mHandler.removeMessages(1);
    }

    /**
     * Draws frame mPostion and asks Glide to preload the next two frames, so each 1.5 s step can
     * usually be shown from cache. mPostion must lie between 0 and Items.size() - 1, or
     * loadImage's Items.get throws.
     */
    private void change() {
        loadImage();
        if (mPostion + 1 < Items.size()) {
            Glide.with(seekBar.getContext()).load(RetrofitUtil.HOST + Items.get(mPostion + 1).getFilePath()).preload();
        }
        if (mPostion + 2 < Items.size()) {
            Glide.with(seekBar.getContext()).load(RetrofitUtil.HOST + Items.get(mPostion + 2).getFilePath()).preload();
        }

        // A programmatic setProgress does not call onStopTrackingTouch, so this cannot loop back
        // into change().
        seekBar.setProgress(mPostion);
    }

    /**
     * Cross-fades between two stacked views. The new frame goes into the view whose turn it is,
     * fades in over 50 ms, and only then is the other view faded out, so the map never shows a
     * blank gap. The observation time under the map is updated afterwards.
     */
    private void loadImage() {
        if (isSigleImage) {
            Glide.with(seekBar.getContext()).load(RetrofitUtil.HOST + Items.get(mPostion).getFilePath()).into(imgMap);
            ViewCompat.setAlpha(imgMap, 0f);
            ViewCompat.animate(imgMap)
                    .alpha(1f)
                    .setDuration(50)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            ViewCompat.animate(imgMap2).alpha(0f).setDuration(50).start();
                        }
                    }).start();
            isSigleImage = false;
        } else {
            isSigleImage = true;
            Glide.with(seekBar.getContext()).load(RetrofitUtil.HOST + Items.get(mPostion).getFilePath()).into(imgMap2);
            ViewCompat.setAlpha(imgMap2, 0f);
            ViewCompat.animate(imgMap2)
                    .alpha(1f).withEndAction(new Runnable() {
                @Override
                public void run() {
                    ViewCompat.animate(imgMap).alpha(0f).setDuration(50).start();
                }
            }).setDuration(50).start();
        }
        // The observation time is parsed and reformatted with the same pattern. If parsing fails,
        // the previous text stays on screen.
        try {
            Date date = format.parse(Items.get(mPostion).getObservTime());
            mUpdateDateTv.setText(dateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The integer division truncates, so a 1080-pixel-wide screen gives exactly 10 labels.
        maxTickCount = UiUtils.getScreen(ToolUtils.getActivity(_mActivity)).x * 10 / 1080;
        imgMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until frames are loaded. Otherwise the current frame's full URL
                // opens in the photo viewer, with the tapped view passed alongside it.
                if (!ToolUtils.isEmpty(Items) && mPostion < Items.size()) {
                    PhotoBrowseActivity.startPhotoActivity(ToolUtils.getActivity(v.getContext()),
                            imgMap,
                            RetrofitUtil.HOST + Items.get(mPostion).getFilePath());
                }
            }
        });
        imgMap2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ToolUtils.isEmpty(Items) && mPostion < Items.size()) {
                    PhotoBrowseActivity.startPhotoActivity(ToolUtils.getActivity(v.getContext()),
                            imgMap2,
                            RetrofitUtil.HOST + Items.get(mPostion).getFilePath());
                }
            }
        });
        // Only releasing the thumb seeks, so a drag loads one image rather than one per progress
        // step.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Drags before data arrives are ignored, because change() would index an empty
                // list.
                if (ToolUtils.isEmpty(Items)) return;
                mPostion = seekBar.getProgress();
                change();
            }

        });
        // The empty view is attached over imgMap, and tapping its failure state starts loading
        // again.
        emptyView = new EmptyView.Builder(imgMap).setOnFailureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.startLoading();
            }
        }).build();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event) {
        // Only position 2 is handled. WebFragment filters on the same value.
        if (event.getPosition() != 2) {
            return;
        }
        if (emptyView != null) {
            emptyView.startLoading();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        emptyView.startLoading();
    }

    /**
     * Presenter callback with the frame list. The play listener is attached only here, so the play
     * box has no effect before the first data arrives. Each call replaces all frames, resets both
     * seek bars and shows the newest frame.
     */
    @Override
    public void setData(List<SatelliteItem> map) {
        emptyView.stopLoading();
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
        Items.clear();
        Items.addAll(map);
        // A maximum of size - 1 makes each progress value equal a frame index, so 8 frames give
        // progress 0 to 7.
        seekBar.setMax(Items.size() - 1);
        indicatorSeekBar.setMax(Items.size() - 1);
        // One tick per frame. Only every labelStep-th tick gets a label.
        indicatorSeekBar.setTickCount(Items.size());
        String[] tickTexts = new String[Items.size()];
        // labelStep is the ceiling of size / maxTickCount, and every labelStep-th tick gets a label.
        // For example, 20 items and 7 ticks give 3, labelling ticks 0, 3, 6 … 18.
        int labelStep = Items.size() / maxTickCount + (Items.size() % maxTickCount > 0 ? 1 : 0);
        // A parse failure on any labelled time abandons the remaining labels and leaves the shown
        // frame unchanged.
        try {
            for (int i = 0; i < Items.size(); i++) {
                // Labelled ticks show the observation time as HH:mm. All other ticks get an empty
                // string so they stay unlabelled.
                if (i % labelStep == 0) {
                    Date date = format.parse(Items.get(i).getObservTime());
                    tickTexts[i] = hourFormat.format(date);
                } else {
                    tickTexts[i] = "";
                }
            }
            indicatorSeekBar.customTickTexts(tickTexts);
            // Shows the newest frame first, which is the last entry in the list.
            mPostion = Items.size() - 1;
            change();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the observation time strings as year-month-day hour:minute. hourFormat formats the
     * tick labels and dateFormat formats the update label.
     */
    final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    final SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Presenter callback for an empty result: the empty view switches to its no-data state.
     */
    @Override
    public void EmptyData() {
        emptyView.showNoData();
    }

    /**
     * Presenter callback for a failed load: the empty view shows its failure state, and tapping it
     * starts loading again.
     */
    @Override
    public void DataFail() {
        emptyView.showFailure();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_satellite_child;
    }

    /**
     * refreshEvent is the event subscriber that this setting serves.
     */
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
