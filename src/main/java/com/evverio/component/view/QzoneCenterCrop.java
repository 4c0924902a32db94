/*
 * Glide transformation that first center-crops an image to the requested output size, then redraws
 * it with rounded corners of a fixed radius. transform passes the cropped bitmap to roundCrop.
 * roundCrop fills a same-sized ARGB_8888 bitmap, taken from the pool or newly created, by painting
 * a rounded rectangle through a clamped BitmapShader of the source.
 */
package com.evverio.component.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class QzoneCenterCrop extends CenterCrop {
    /**
     * Corner radius in pixels, used for both the x and y radii.
     */
    private int radius;

    public QzoneCenterCrop(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap centerCrop = super.transform(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, centerCrop, radius);
    }

    private static Bitmap roundCrop(BitmapPool pool, Bitmap source, int roundSize) {
        if (source == null) {
            return null;
        } else {
            // A pooled bitmap is reused when one is available; if the pool returns null, a new
            // bitmap is created.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0, 0, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, roundSize, roundSize, paint);
            return result;
        }
    }


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
