// Stand-in for HTTPCaller (com.ansen.http.net), not served here: file download with progress over OkHttp.
package com.ansen.http.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import io.github.lizhangqu.coreprogress.ProgressUIListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HTTPCaller {
    private static final String TAG = "HTTPCaller";
    private static HTTPCaller instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HTTPCaller getInstance() {
        if (instance == null) {
            instance = new HTTPCaller();
        }
        return instance;
    }

    /**
     * GETs url (with the extra headers, may be null) on OkHttp's own threads into the file at
     * savePath, creating its folder. On the main thread the listener hears onUIProgressStart once
     * the response arrives, onUIProgressChanged at most every 100 ms and after the last byte, then
     * onUIProgressFinish. If the download fails the partial file is deleted, and if it had
     * started, onUIProgressFinish still comes so the progress UI can close (the file is then
     * absent).
     */
    public void downloadFile(String url, final String savePath, Map<String, String> headers, final ProgressUIListener listener) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "download failed: " + call.request().url(), e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(savePath);
                boolean started = false;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final long total = body.contentLength();
                    started = true;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUIProgressStart(total);
                        }
                    });
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    long begin = System.currentTimeMillis();
                    long lastReport = 0;
                    long done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            long now = System.currentTimeMillis();
                            if (now - lastReport >= 100) {
                                lastReport = now;
                                reportProgress(done, total, now - begin);
                            }
                        }
                    }
                    reportProgress(done, total, System.currentTimeMillis() - begin);
                } catch (IOException e) {
                    Log.w(TAG, "download failed: " + call.request().url(), e);
                    file.delete();
                    if (!started) {
                        return;
                    }
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUIProgressFinish();
                    }
                });
            }

            private void reportProgress(final long done, final long total, long elapsedMillis) {
                final float percent = total > 0 ? (float) done / total : 0;
                final float speed = elapsedMillis > 0 ? done * 1000f / elapsedMillis : 0;
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUIProgressChanged(done, total, percent, speed);
                    }
                });
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
