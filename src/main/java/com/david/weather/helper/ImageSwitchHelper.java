/*
 * Rotates one ImageView through a list of image URLs on a timer, loading each with Glide as a
 * centre-cropped, rounded-corner image over a placeholder. switchImage copies the list, clears the
 * cancel flag and restarts the runnable, which shows the image at position, advances it and
 * reposts itself every switchTime milliseconds, wrapping to the start. cancel sets the flag and
 * removes the pending post. GlideRoundTransform is the transformation applied to each load.
 */
package com.david.weather.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.david.weather.R;
import com.evverio.component.utils.ToolUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * description : 列表切换图片
 */
public class ImageSwitchHelper {

    public static final int DEFAULT_SWITCH_TIME = 5000;

    /**
     * setSwitchTime takes effect from the next repost.
     */
    private int switchTime = DEFAULT_SWITCH_TIME;

    /**
     * Index of the next image to show; switchImage keeps it, and the runnable wraps it to 0 once
     * it reaches the list size.
     */
    private int position = 0;

    private Handler mHandler = new Handler();

    private boolean isCancel;

    private ImageView mImageView;

    /**
     * Filled by switchImage with the caller's entries, so later changes to the caller's list don't
     * reach the rotation.
     */
    private List<String> mImages = new ArrayList<>();

    public void switchImage(ImageView imageView, List<String> images) {
        // A null or empty list returns before anything changes, leaving any running rotation as it
        // was.
        if (ToolUtils.isEmpty(images)) {
            return;
        }
        mImageView = imageView;
        mImages.clear();
        mImages.addAll(images);
        isCancel = false;
        // Removing before posting keeps a single callback chain when switchImage is called again
        // while rotating.
        mHandler.removeCallbacks(runnable);
        mHandler.post(runnable);
    }

    public int getSwitchTime() {
        return switchTime;
    }

    public void setSwitchTime(int switchTime) {
        this.switchTime = switchTime;
    }

    public void cancel() {
        isCancel = true;
        mHandler.removeCallbacks(runnable);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isCancel) {
                return;
            }
            // The wrap check runs before the load, so position also falls back into range after a
            // shorter list arrives: position 4 with 3 images shows index 0.
            if (position >= mImages.size()) {
                position = 0;
            }


            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.image_placeholder);
            options.centerCrop();
            options.transform(new GlideRoundTransform(mImageView.getContext(), 5));
            Glide.with(mImageView.getContext())
                    .load(mImages.get(position))
                    .apply(options)
                    .into(mImageView);
            position++;
            mHandler.postDelayed(this, switchTime);
        }
    };

    /**
     * Centre-crops to the target size, then rounds the corners with radius pixels.
     */
    public static class GlideRoundTransform extends BitmapTransformation {

        private int radius = 0;

        public GlideRoundTransform(Context context, int size) {
            super();
            this.radius = size;
        }

        public GlideRoundTransform(Context context) {
            this(context, 4);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The crop runs first so the corners are rounded on the final outWidth by outHeight
            // bitmap rather than on the source.
            return TransformationUtils.roundedCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), outWidth, outHeight, radius);
        }

        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null)
                return null;
            Bitmap result = pool.get(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                        Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP,
                    BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            RectF outerRectF = new RectF(0, 0, source.getWidth(),
                    source.getHeight());
            canvas.drawRoundRect(outerRectF, radius, radius, paint);
            return result;
        }

        public String getId() {
            return getClass().getName() + Math.round(radius);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }
    }
}
