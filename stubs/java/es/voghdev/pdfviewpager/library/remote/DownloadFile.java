// Stand-in for PdfViewPager (es.voghdev.pdfviewpager), not served here: downloads a URL to a file with OkHttp and reports to its Listener on the main thread.
package es.voghdev.pdfviewpager.library.remote;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * A concrete class that downloads with OkHttp in this stub, unlike PdfViewPager, where
 * DownloadFile is an interface and the download is done by a separate implementation built on
 * HttpURLConnection.
 */
public class DownloadFile {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener;

    public DownloadFile(Listener listener) {
        this.listener = listener;
    }

    /** Fetches url into destinationPath in the background. */
    public void download(final String url, final String destinationPath) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e, destinationPath);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response; BufferedSink sink = Okio.buffer(Okio.sink(new File(destinationPath)))) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code() + " for " + url);
                    }
                    final int total = (int) r.body().contentLength();
                    BufferedSource source = r.body().source();
                    Buffer buffer = new Buffer();
                    int done = 0;
                    for (long n; (n = source.read(buffer, 8192)) != -1; ) {
                        sink.write(buffer, n);
                        done += n;
                        final int progress = done;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgressUpdate(progress, total);
                            }
                        });
                    }
                } catch (final Exception e) {
                    fail(e, destinationPath);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(url, destinationPath);
                    }
                });
            }
        });
    }

    private void fail(final Exception e, String destinationPath) {
        new File(destinationPath).delete();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(e);
            }
        });
    }

    public interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
