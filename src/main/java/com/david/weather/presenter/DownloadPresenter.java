/*
 * Downloads a file from a URL into a DLWeather folder on external storage, or reuses a file
 * already recorded for that URL in the database if it still exists. A new download gets a .pdf
 * name built from the end of the URL plus a timestamp. It then runs as an okdownload task, kept in
 * tasks under its URL so a repeat request does not start a second task. The view hears of
 * progress, success and failure, and a completed download has its path saved to DownloadBeanDao.
 * unSubscribe cancels the tracked tasks before the base teardown.
 */
package com.david.weather.presenter;

import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.david.weather.bean.DownloadBean;
import com.david.weather.contact.DownloadContact;
import com.david.weather.db.DBHelper;
import com.david.weather.db.DownloadBeanDao;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;

public class DownloadPresenter extends DownloadContact.Presenter {
    /**
     * Holds the downloads in flight, keyed by URL. An entry is added just before enqueue and
     * removed in taskEnd, so containsKey means that URL is already downloading.
     */
    private ArrayMap<String,DownloadTask> tasks = new ArrayMap<>();

    @Override
    public void downloadUrl(final DownloadBean download) {
        // A null or empty URL returns silently, and the view gets no callback.
        if (TextUtils.isEmpty(download.getUrl())){
            return;
        }

        final String url = download.getUrl();

        //先查询数据库，判断该文件是否已下载
        final DownloadBean downloadBean = DBHelper.getInstance().getDownloadBeanDao().queryBuilder()
                .where(DownloadBeanDao.Properties.Url.eq(url))
                .build().unique();
        // A stored record counts only if it has a path and the file still exists there. A record
        // whose file is gone falls through to a new download, and that same record is updated when
        // the download finishes.
        if (downloadBean != null && downloadBean.getPath() != null){
            String path = downloadBean.getPath();
            File file = new File(path);
            if (file.exists()){
                view.downloadSuc(download, file);
                return;
            }
        }

        //分离文件名
        String fileName;
        // The name is the text after the last slash. For a URL ending in /report, lastIndexOf
        // finds the slash and the increment skips it, giving report. A URL with no slash keeps all
        // of its text.
        int lastIndex = url.lastIndexOf("/");
        if (lastIndex < 0){
            lastIndex = 0;
        }else {
            lastIndex ++;
        }

        // The millisecond count and .pdf are appended, so report becomes report followed by digits
        // and .pdf. Each call therefore gets its own name, even for the same URL.
        fileName =  url.substring(lastIndex, url.length()) + System.currentTimeMillis() + ".pdf";
        //设置文件路径
        String parentFile = Environment.getExternalStorageDirectory() + "/DLWeather/";
        File file = new File(parentFile, fileName);
        // With the timestamp in the name a clash is unlikely. If a file with this name exists
        // anyway, the request fails instead of overwriting it.
        if (file.exists()){
            view.downloadFail(download, "无效资源");
            return;
        }

        if (!tasks.containsKey(url)) {
            // The task saves into the DLWeather folder under the generated name. Progress
            // callbacks come at most every 30 ms, and setPassIfAlreadyCompleted(false) stops
            // okdownload from skipping a task it treats as already completed.
            DownloadTask task = new DownloadTask.Builder(url, new File(parentFile))
                    .setFilename(fileName)
                    .setMinIntervalMillisCallbackProcess(30)
                    .setPassIfAlreadyCompleted(false)
                    .build();
            // The task is registered before it is enqueued, so a request that arrives after this
            // line sees the URL as busy.
            tasks.put(url, task);
            task.enqueue(new DownloadListener1() {

                @Override
                public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {


                }

                @Override
                public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                    // Progress is reported as 0 at start, so the view shows the download as begun.
                    view.downloadProgress(download, 0);
                }


                @Override
                public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

                }

                @Override
                public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                    if (view != null){
                        // The percentage is computed in long arithmetic before the int cast. For
                        // example, 512 of 2048 bytes gives 51200 / 2048 = 25. Multiplying first
                        // keeps the fraction, while dividing first would give 0 until the download
                        // finished.
                        view.downloadProgress(download, (int) (100 * currentOffset / totalLength));
                    }
                }

                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                    // This runs for every end cause, so any later request for this URL starts a
                    // fresh task.
                    tasks.remove(task.getUrl());
                    if (view != null){
                        // Success needs a completed task and its file. An error or cancel leaves a
                        // partial file, which is neither reported nor stored; a missing file is
                        // reported as an access-permission problem.
                        if (cause != EndCause.COMPLETED) {
                            view.downloadFail(download, "下载失败");
                        } else if (task.getFile() == null || !task.getFile().exists()){
                            view.downloadFail(download, "没有文件访问权限");
                        }else {
                            view.downloadSuc(download, task.getFile());

                            //将数据插入数据库
                             if (downloadBean != null) {
                                 // The existing row is updated in place so there stays one row per
                                 // URL. The unique() lookup at the top expects at most one.
                                 downloadBean.setPath(task.getFile().getPath());
                                 DBHelper.getInstance().getDownloadBeanDao().update(downloadBean);
                             } else {
                                 DownloadBean bean = new DownloadBean();
                                 bean.setPath(task.getFile().getPath());
                                 bean.setUrl(task.getUrl());
                                 DBHelper.getInstance().getDownloadBeanDao().insert(bean);
                             }
                        }
                    }
                }


            });


        }else{
            // The running task reports its end; this request only hears that it is under way.
            view.downloadProgress(download, 0);
        }

    }

    @Override
    public void unSubscribe() {
        // Cancels each task still tracked, then lets the base class finish unsubscribing.
        if (tasks.size() > 0) {
            for (DownloadTask task : tasks.values()) {
                if (task != null){
                    task.cancel();
                }
            }
        }
        super.unSubscribe();
    }
}
