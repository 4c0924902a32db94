/*
 * Shows a list of images in two ImageViews, fading each new image in over the other, with optional
 * timed playback and manual stepping. setData shows index 0; start posts a runnable on a
 * main-thread Handler that advances one index every delayMillis and stops after wrapping back to
 * 0, while per and next cancel that timer and step by one without wrapping. mPosition is the
 * cursor shared by the timer, the step methods and both click listeners, which open the shown
 * image's full URL in PhotoBrowseActivity. isSigleImage alternates which view takes the next load.
 */
package com.david.weather.helper;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.david.weather.bean.IDLImage;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.ui.PhotoBrowseActivity;
import com.evverio.component.utils.ToolUtils;

import java.util.List;

public class GridSwitchHelper<T extends IDLImage> {


    private List<T> datas;
    /**
     * Wait in milliseconds between timed steps, and also before the first step after start().
     */
    private long delayMillis = 3000;
    /**
     * Index into datas of the shown image; the step methods keep it between 0 and size - 1.
     */
    private int mPosition = 0;
    private ImageView imageView;
    private ImageView imageView2;

    /**
     * Tied to the main looper, so the runnable's view updates run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * When true the next load goes into imageView, otherwise into imageView2; loadImage flips it
     * on each call.
     */
    private boolean isSigleImage = true;

    public GridSwitchHelper(ImageView imageView, ImageView imageView2) {
        this.imageView = imageView;
        this.imageView2 = imageView2;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the entry at mPosition, the one shown.
                if (!ToolUtils.isEmpty(datas) && mPosition < datas.size()) {
                    PhotoBrowseActivity.startPhotoActivity(ToolUtils.getActivity(v.getContext()), imageView, RetrofitUtil.IMAGE_HOST + datas.get(mPosition).getImageUrl());
                }
            }
        });
        // Same check as above, but the browser opens from imageView2, since either view may hold
        // the shown image.
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ToolUtils.isEmpty(datas) && mPosition < datas.size()) {
                    PhotoBrowseActivity.startPhotoActivity(ToolUtils.getActivity(v.getContext()), imageView2, RetrofitUtil.IMAGE_HOST + datas.get(mPosition).getImageUrl());
                }
            }
        });
    }

    private Runnable swtichRunnable = new Runnable() {
        @Override
        public void run() {
            if (!ToolUtils.isEmpty(datas)) {
                // One pass, then stop. With 3 items shown from 0: the ticks show 1, then 2, then
                // wrap to 0 and stop.
                if (mPosition >= datas.size() - 1) {
                    mPosition = 0;
                    change();
                    stop();
                } else {
                    mPosition++;
                    change();
                    handler.postDelayed(this, delayMillis);
                }

            }
        }
    };

    /**
     * Replaces the list and shows index 0 without starting the timer; a null or empty list changes
     * nothing else.
     */
    public void setData(List<T> datas) {
        this.datas = datas;
        if (!ToolUtils.isEmpty(this.datas)) {
            mPosition = 0;
            loadImage();
        }
    }


    public void start() {
        // The first step comes delayMillis after the call, so the shown image stays for 3 seconds
        // before advancing.
        handler.postDelayed(swtichRunnable, delayMillis);
    }

    /**
     * Stops playback and returns to index 0 through change(), which also preloads what follows.
     */
    public void reset() {
        stop();
        mPosition = 0;
        change();
    }

    public void stop() {
        handler.removeCallbacks(swtichRunnable);
    }

    private void change() {
        if (!ToolUtils.isEmpty(datas)) {
            // Shows the image at mPosition, which stays on it.
            if (mPosition < datas.size()) {
                loadImage();

                // Preloading warms Glide's cache for the next entries so later timed steps can
                // draw from it.
                if (mPosition + 1 < datas.size() - 1) {
                    Glide.with(imageView.getContext()).load(RetrofitUtil.IMAGE_HOST + datas.get(mPosition + 1).getImageUrl()).preload();
                }

                if (mPosition + 2 < datas.size() - 1) {
                    Glide.with(imageView.getContext()).load(RetrofitUtil.IMAGE_HOST + datas.get(mPosition + 2).getImageUrl()).preload();
                }
            }
        }

    }

    /**
     * The chosen view loads the image and fades from 0 to 1 over 50 ms; only when that ends does
     * the other view fade to 0, so the old image stays visible until the new one is opaque.
     */
    private void loadImage() {
        if (isSigleImage) {
            Glide.with(imageView.getContext()).load(RetrofitUtil.IMAGE_HOST + datas.get(mPosition).getImageUrl()).into(imageView);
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
            // Flipped after use so the next call targets imageView2; the else branch flips before
            // its load, which comes to the same thing because the flag is only read at the top.
            isSigleImage = false;
        } else {
            isSigleImage = true;
            Glide.with(imageView.getContext()).load(RetrofitUtil.IMAGE_HOST + datas.get(mPosition).getImageUrl()).into(imageView2);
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

    public int getDataSize() {
        if (ToolUtils.isEmpty(this.datas)) {
            return 0;
        } else {
            return this.datas.size();
        }
    }

    /**
     * Cancels any pending timed step, then steps back one; at index 0 only the stop happens.
     */
    public void per() {
        stop();
        if (!ToolUtils.isEmpty(datas)) {
            if (mPosition > 0) {
                mPosition--;
                loadImage();
            }
        }
    }

    /**
     * Cancels the timer and steps forward one, stopping at the last index and preloading only a
     * single entry ahead.
     */
    public void next() {
        stop();
        if (!ToolUtils.isEmpty(datas)) {
            if (mPosition < datas.size() - 1) {
                mPosition++;
                loadImage();
                if (mPosition + 1 < datas.size() - 1) {
                    Glide.with(imageView.getContext()).load(RetrofitUtil.IMAGE_HOST + datas.get(mPosition + 1).getImageUrl()).preload();
                }
            }
        }
    }

    public int getPosition() {
        return mPosition;
    }

    public List<T> getDatas() {
        return this.datas;
    }

}
