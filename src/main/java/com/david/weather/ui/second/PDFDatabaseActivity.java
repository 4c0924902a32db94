/*
 * Full-screen viewer that opens one document from a list passed in the intent and lets the user
 * step to the previous or next one. Each open goes through setDownloadListener, which shows the
 * progress bar and calls DownloadPdf: a file already in the cache directory is shown at once,
 * otherwise OkHttp downloads it into that file and SeePdf loads it on the main thread. After each
 * open, readFile posts a ReadFileEvent so open lists mark the row read, and reports the read to
 * the server, posting GetReadEvent when it answers. Download failures end in onFailure, which
 * hides the bar and shows a toast.
 */
package com.david.weather.ui.second;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.david.weather.R;
import com.david.weather.base.UserManager;
import com.david.weather.bean.PdfBean;
import com.david.weather.bean.event.GetReadEvent;
import com.david.weather.bean.event.ReadFileEvent;
import com.david.weather.network.Results;
import com.david.weather.network.RetrofitUtil;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.Constants;
import com.evverio.component.base.BaseActivity;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 不同类别的数据库
 */
public class PDFDatabaseActivity extends BaseActivity implements DownloadFile.Listener {
    @Override
    protected int setLayoutID() {
        return R.layout.pdf_detail;
    }

    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.back)
    ImageView back;
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;
    private FrameLayout pdf_root;
    private ImageView right_iv;
    private ImageView left_iv;
    private ProgressBar pb_bar;
    List<PdfBean> list;
    /**
     * Index into list of the document on screen; the arrow buttons keep it within 0 to size minus
     * 1.
     */
    int position;
    PdfBean pdfBean;
    private String mUrl; //pdf文件的url
    /**
     * Prefix for every document URL: mUrl is Host plus the bean's file path.
     */
    String Host = RetrofitUtil.HOST;

    @Override
    public boolean isFullScreen() {
        return true;
    }

    public static Intent getItnent(Context context, List<PdfBean> list, int position) {
        Intent intent = new Intent();
        // The list goes in as one Serializable extra, so the list and its beans must be
        // serializable at run time; the cast alone does not ensure it.
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("position", position);
        intent.setClass(context, PDFDatabaseActivity.class);
        return intent;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        list = (List<PdfBean>) getIntent().getSerializableExtra("list");
        // Defaults to 0 when missing; neither this nor list.get below is range-checked.
        position = getIntent().getIntExtra("position", 0);
        pdfBean = list.get(position);
        mUrl = Host + pdfBean.getFilePath();
        right_iv = findViewById(R.id.right_iv);
        left_iv = findViewById(R.id.left_iv);
        pdf_root = findViewById(R.id.remote_pdf_root);
        pb_bar = findViewById(R.id.pb_bar);
        // Opens the first document; its readFile runs at the end of initView, after the buttons
        // are wired.
        setDownloadListener();
        right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // E.g. with 3 documents at position 2, 3 < 3 fails, so position stays and a toast
                // shows.
                if ((position + 1) < list.size()) {
                    position = position + 1;
                    pdfBean = list.get(position);
                    mUrl = Host + pdfBean.getFilePath();
                    setDownloadListener();
                    readFile();
                } else {
                    Toast.makeText(getBaseContext(), "已经是最后一页了", Toast.LENGTH_SHORT).show();
                }
            }
        });
        left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position - 1 > -1 means position is at least 1; at 0 a toast shows instead.
                if (position - 1 > -1) {
                    position = position - 1;
                    pdfBean = list.get(position);
                    mUrl = Host + pdfBean.getFilePath();
                    setDownloadListener();
                    readFile();
                } else {
                    Toast.makeText(getBaseContext(), "已经是第一页了", Toast.LENGTH_SHORT).show();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        readFile();
    }

    /**
     * 阅读文件
     */
    private void readFile() {
        // The ID goes with the index, so lists whose bean at that index has another ID ignore the
        // event.
        EventBus.getDefault().post(new ReadFileEvent(position, pdfBean.getID())); //通知列表标记已读
        // Token comes from UserManager here, while ListFragment reads it from preferences.
        String token = UserManager.getInstance().getToken();
        RetrofitUtil.getService().ReadFileByid(token, pdfBean.getID()).enqueue(new retrofit2.Callback<Results>() {
            @Override
            public void onResponse(Call<Results> call, Response<Results> response) {

                // Posted for any HTTP response, error statuses included; a failed call posts
                // nothing.
                EventBus.getDefault().post(new GetReadEvent());
            }
            @Override
            public void onFailure(Call<Results> call, Throwable t) {

            }
        });

    }


    /**
     * 在这里开始下载文件
     */
    protected void setDownloadListener() {
        // The bar is hidden again by SeePdf, onSuccess or onFailure.
        pb_bar.setVisibility(View.VISIBLE);
        DownloadPdf(mUrl);
    }


    @Override
    public void onSuccess(String url, String destinationPath) {
        pb_bar.setVisibility(View.GONE);
        // The PDFPagerAdapter is keyed by the file name taken from the URL; updateLayout then puts
        // remotePDFViewPager into pdf_root.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
    }

    private void updateLayout() {
        // pdf_root is cleared before adding, so it holds only the one pager.
        pdf_root.removeAllViewsInLayout();
        pdf_root.addView(remotePDFViewPager, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onFailure(Exception e) {
        pb_bar.setVisibility(View.GONE);
        Toast.makeText(this, "数据加载错误", Toast.LENGTH_SHORT).show();
    }


    Handler handler;

    /**
     * 下载pdf文件
     *
     * @param pdfUrl
     */
    private void DownloadPdf(String pdfUrl) {
        String fileName = null;
        String path = getCacheDir().getAbsolutePath();
        // The cache name is the URL's last path segment; e.g. ".../files/a.pdf" gives "a.pdf", so
        // two URLs ending in the same name share one cache file.
        fileName = pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1);
        File dest = new File(path, fileName);
        // A cached copy is shown without any network call.
        if (dest.exists()) {
            SeePdf(dest);
        } else {
            final Request request = new Request.Builder().url(pdfUrl).build();
            OkHttpClient okHttpClient = new OkHttpClient();
            /*异步加载*/
            okhttp3.Call c = okHttpClient.newCall(request);
            c.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, final IOException e) {
                    // OkHttp calls back off the main thread, so the failure is moved to the UI
                    // thread for the bar and toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PDFDatabaseActivity.this.onFailure(e);
                        }
                    });
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    // An error status is no document.
                    if (!response.isSuccessful()) {
                        // Goes through the failure path above so the bar hides and a toast shows
                        // on the UI thread.
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    BufferedSink sink = null;
                    try {
                        if (!dest.exists()) {
                            dest.createNewFile();
                        }
                        sink = Okio.buffer(Okio.sink(dest));
                        //写的流
                        sink.writeAll(response.body().source());
                        // Closed here so the file is complete before SeePdf reads it; the finally
                        // block closes it again.
                        sink.close();//下载结束要关闭流
                        // The main-thread handler is created on the first finished download and
                        // reused after that.
                        if (handler == null) {
                            handler = new Handler(Looper.getMainLooper());
                        }
                        handler.post(new Runnable() {      //切换到主线程显示pdf
                            @Override
                            public void run() {
                                SeePdf(dest);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // No partial file stays in the cache as the document.
                        dest.delete();
                        // Wrapped so the same UI-thread failure path runs as for network errors.
                        onFailure(call, new IOException(e));
                    } finally {
                        if (sink != null) {
                            sink.close();
                        }
                    }
                }
            });
        }
    }

    /**
     * 加载pdf文件数据
     *
     * @param dest
     */
    private void SeePdf(File dest) {
        pb_bar.setVisibility(View.GONE);
        try {
            pdfView.setVisibility(View.VISIBLE);
            pdfView.useBestQuality(false);                    //质量控制
            // Sets a static value in the PDF library, so it applies to every PDFView in the
            // process.
            Constants.Cache.CACHE_SIZE = 1000;          //设置缓存大小
            // Errors thrown while starting the load are only logged; the bar is already hidden,
            // and no toast shows.
            pdfView.fromFile(dest).load();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
