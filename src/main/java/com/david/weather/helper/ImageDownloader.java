/*
 * Process-wide Bitmap memory cache keyed by string, created lazily as a singleton through
 * double-checked locking and capped at a tenth of the VM heap limit, with least recently used
 * bitmaps evicted past the cap.
 */
package com.david.weather.helper;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存
 *
 */
public class ImageDownloader {

    private static ImageDownloader mInstance;

    private LruCache<String, Bitmap> lruCache;

    public static ImageDownloader getInstance() {
        if (mInstance == null) {
            synchronized (ImageDownloader.class) {
                if (mInstance == null) {
                    mInstance = new ImageDownloader();
                }
            }
        }
        return mInstance;
    }

    private ImageDownloader() {
        // The cap is in bytes to match sizeOf below; a 200 MB heap limit gives 20,971,520 bytes.
        final int maxCacheSize = (int) (Runtime.getRuntime().maxMemory() / 10);
        lruCache = new LruCache<String, Bitmap>(maxCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    }

    /**
     * 添加bitmap，已存在时不替换原有bitmap
     *
     * @param key    key
     * @param bitmap bitmap
     */
    public void addBitmapToMemory(String key, Bitmap bitmap) {
        // The lookup also counts as a use, so an existing entry moves to the most recent end
        // instead of being replaced.
        if (getBitmapFromMemCache(key) == null) {
            lruCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return lruCache.get(key);
    }

    public void removeBitmapFromMemory(String key) {
        lruCache.remove(key);
    }
}
