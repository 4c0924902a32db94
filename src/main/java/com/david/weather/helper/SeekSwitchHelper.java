/*
 * Plays a list of images as a timed sequence across two ImageViews with a cross-fade, keeping a
 * SeekBar on the shown index and labelling an IndicatorSeekBar with entry times. setData sizes
 * both bars, labels at most seven ticks and shows the last entry; start notifies the listener and
 * runs a main-thread runnable that steps one index every delayMillis. mPosition is the shared
 * cursor: the timer, per, next, the SeekBar release and the click listeners read or write it, and
 * change() pushes it back to the SeekBar. isFrist lets playback wrap once before stopping.
 */
package com.david.weather.helper;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.david.weather.bean.IDLImage;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.ui.PhotoBrowseActivity;
import com.evverio.component.utils.ToolUtils;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.List;

public class SeekSwitchHelper<T extends IDLImage> {
    private List<T> datas;
    /**
     * Wait in milliseconds between timed steps; start() posts the first step with no wait.
     */
    private long delayMillis = 1500;
    private int mPosition = 0;
    private ImageView imageView;
    private ImageView imageView2;

    private Handler handler = new Handler(Looper.getMainLooper());
    private IndicatorSeekBar indicatorSeekBar;
    private SeekBar seekBar;
    private ImageView goBig;

    private boolean isSigleImage = true;

    /**
     * Upper bound on labelled ticks; setData labels every count-th entry, with count = ceil(size /
     * maxTickCount).
     */
    private int maxTickCount = 7;

    private boolean isFrist = true;

    /**
     * Told true by start() and false by every stop() made while there is data, including those in
     * per(), next() and the runnable.
     */
    private OnPlayStateListener onPlayStateListener;

    public SeekSwitchHelper(final ImageView goBig, final IndicatorSeekBar indicatorSeekBar, SeekBar seekBar, final ImageView imageView, final ImageView imageView2, OnPlayStateListener onPlayStateListener) {
        this.indicatorSeekBar = indicatorSeekBar;
        this.seekBar = seekBar;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.goBig = goBig;
        this.onPlayStateListener = onPlayStateListener;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPosition is the image on screen.
                if (!ToolUtils.isEmpty(datas) && mPosition < datas.size()) {
                    PhotoBrowseActivity.startPhotoActivity(ToolUtils.getActivity(v.getContext()), imageView, RetrofitUtil.IMAGE_HOST + datas.get(mPosition).getImageUrl());
                }
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ToolUtils.isEmpty(datas) && mPosition < datas.size()) {
                    PhotoBrowseActivity.startPhotoActivity(ToolUtils.getActivity(v.getContext()), imageView2, RetrofitUtil.IMAGE_HOST + datas.get(mPosition).getImageUrl());
                }
            }
        });
        goBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ToolUtils.isEmpty(datas) && mPosition < datas.size()) {
                    PhotoBrowseActivity.startPhotoActivity(ToolUtils.getActivity(v.getContext()), imageView2, RetrofitUtil.IMAGE_HOST + datas.get(mPosition).getImageUrl());
                }
            }
        });
        // Only the release is handled, so dragging loads nothing until the finger lifts.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Jumps to the dragged index and shows it, as timed playback does.
                mPosition = seekBar.getProgress();
                // A running playback is not stopped here and carries on from the dragged index at
                // its next tick.
                change();
            }
        });
    }

    private Runnable swtichRunnable = new Runnable() {
        @Override
        public void run() {
            if (!ToolUtils.isEmpty(datas)) {

                // setData leaves mPosition on the last index, so the first tick wraps to index 0
                // and plays through. The second wrap shows index 0 again and stops. reset() sets
                // isFrist back so the next start plays a full pass.
                if (mPosition >= datas.size() - 1) {
                    mPosition = 0;
                    change();
                    if (!isFrist) {
                        // stop() also sends onPlay(false) to the listener.
                        stop();
                    } else {
                        isFrist = false;
                        handler.postDelayed(this, delayMillis);
                    }
                } else {
                    mPosition++;
                    change();
                    handler.postDelayed(this, delayMillis);
                }

            }
        }
    };

    public void setData(List<T> datas) {
        this.datas = datas;
        if (!ToolUtils.isEmpty(this.datas)) {
            int length = this.datas.size();
            // Max is size - 1 so each progress value is exactly one index.
            seekBar.setMax(length - 1);


            indicatorSeekBar.setMax(length - 1);
            // One tick per entry across 0 to size - 1.
            indicatorSeekBar.setTickCount(length);


            String[] strings = new String[length];
            int count = 0;
            // For 10 entries: 10 / 7 = 1 plus 1 for the remainder gives 2, so labels land on
            // indices 0, 2, 4, 6 and 8.
            count = length / maxTickCount + ((length % maxTickCount) > 0 ? 1 : 0);

            for (int i = 0; i < length; i++) {
                if (i % count == 0) {
                    strings[i] = this.datas.get(i).getTime();
                } else {
                    strings[i] = "";
                }
            }
            indicatorSeekBar.customTickTexts(strings);

            // Opens on the last entry.
            mPosition = length - 1;
            // With mPosition on the last index, change() sets the SeekBar there and preloads index
            // 0, the first entry the coming playback shows.
            change();

            // A single image has nothing to scrub, so both bars are hidden; more show them again.
            seekBar.setVisibility(length == 1 ? View.INVISIBLE : View.VISIBLE);
            indicatorSeekBar.setVisibility(length == 1 ? View.INVISIBLE : View.VISIBLE);
        }

    }


    /**
     * The zero delay runs the first step on the next main-loop turn rather than after delayMillis;
     * with no data the listener isn't told.
     */
    public void start() {
        if (!ToolUtils.isEmpty(datas)) {
            onPlayStateListener.onPlay(true);
            handler.postDelayed(swtichRunnable, 0);
        }
    }

    /**
     * Returns to the state setData leaves: stopped, on the last entry, with isFrist set for a full
     * pass.
     */
    public void reset() {
        if (!ToolUtils.isEmpty(datas)) {
            stop();
            mPosition = datas.size() - 1;
            change();
            isFrist = true;
        }
    }

    public void stop() {
        // With no data it returns without notifying the listener.
        if (!ToolUtils.isEmpty(datas)) {
            onPlayStateListener.onPlay(false);
            handler.removeCallbacks(swtichRunnable);
        }
    }

    private void change() {
        if (!ToolUtils.isEmpty(datas)) {
            if (mPosition <= datas.size() - 1) {
                loadImage();

                if (mPosition + 1 < datas.size() - 1) {
                    Glide.with(seekBar.getContext()).load(RetrofitUtil.IMAGE_HOST + datas.get(mPosition + 1).getImageUrl()).preload();
                } else {
                    Glide.with(seekBar.getContext()).load(RetrofitUtil.IMAGE_HOST + datas.get(0).getImageUrl()).preload();
                }

                if (mPosition + 2 < datas.size() - 1) {
                    Glide.with(seekBar.getContext()).load(RetrofitUtil.IMAGE_HOST + datas.get(mPosition + 2).getImageUrl()).preload();
                }
            }
            // setProgress doesn't call onStopTrackingTouch, so this doesn't loop back into
            // change().
            seekBar.setProgress(mPosition);
        }

    }

    /**
     * The view chosen by isSigleImage gets the image and fades in over 50 ms, then the other view
     * fades out; the flag flips each call so the two views alternate.
     */
    private void loadImage() {
        if (isSigleImage) {
            Glide.with(seekBar.getContext()).load(RetrofitUtil.IMAGE_HOST + datas.get(mPosition).getImageUrl()).into(imageView);
            ViewCompat.setAlpha(imageView, 0F);
            ViewCompat.animate(imageView)
                    .alpha(1)
                    .setDuration(50)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            ViewCompat.animate(imageView2)
                                    .alpha(0F)
                                    .setDuration(50)
                                    .start();
                        }
                    }).start();
            isSigleImage = false;
        } else {
            isSigleImage = true;
            Glide.with(seekBar.getContext()).load(RetrofitUtil.IMAGE_HOST + datas.get(mPosition).getImageUrl()).into(imageView2);
            ViewCompat.setAlpha(imageView2, 0F);
            ViewCompat.animate(imageView2)
                    .alpha(1)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            ViewCompat.animate(imageView)
                                    .alpha(0F)
                                    .setDuration(50)
                                    .start();
                        }
                    })
                    .setDuration(50)
                    .start();
        }
    }


    /**
     * Manual step back with no wrap; it sets progress directly instead of calling change(), so
     * nothing is preloaded.
     */
    public void per() {
        stop();
        if (!ToolUtils.isEmpty(datas)) {
            if (mPosition > 0) {
                mPosition--;
                loadImage();
                seekBar.setProgress(mPosition);
            }
        }

    }

    /**
     * Manual step forward that stops at the last index without wrapping, preloading one entry
     * ahead.
     */
    public void next() {
        stop();
        if (!ToolUtils.isEmpty(datas)) {
            if (mPosition < datas.size() - 1) {
                mPosition++;
                loadImage();
                if (mPosition + 1 < datas.size() - 1) {
                    Glide.with(seekBar.getContext()).load(RetrofitUtil.IMAGE_HOST + datas.get(mPosition + 1).getImageUrl()).preload();
                }
                seekBar.setProgress(mPosition);
            }
        }
    }

    /**
     * 自己的播放监听类
     */
    public interface OnPlayStateListener {
        /**
         * 当前是否为播放状态  true为播放状态  false为暂停状态
         *
         * @param isPlay
         */
        void onPlay(boolean isPlay);
    }
}
