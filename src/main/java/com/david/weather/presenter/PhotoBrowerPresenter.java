/*
 * Downloads an image URL into a folder on external storage under a timestamped name and reports
 * the outcome to the attached view. saveImage builds the folder and file name and enqueues an
 * okdownload task. On completion, the listener asks the media scanner to index the file and then
 * calls saveImageSuc. The task field links saveImage to unSubscribe, which cancels the download
 * when the presenter is released.
 */
package com.david.weather.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.david.weather.R;
import com.david.weather.constant.PathConstant;
import com.david.weather.contact.PhotoBrowerContact;
import com.evverio.component.base.BasePresenter;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

import java.io.File;

public class PhotoBrowerPresenter extends BasePresenter<PhotoBrowerContact.View> implements PhotoBrowerContact.Presenter {
    /**
     * Holds only the most recent download; each saveImage call replaces it, and unSubscribe
     * cancels whatever it holds.
     */
    DownloadTask task;
    @Override
    public void saveImage(String url) {
        //存放照片的文件夹
        final File appDir = new File(Environment.getExternalStorageDirectory() + File.separator + PathConstant.PATH);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The millisecond timestamp gives each call a different name, so saving the same URL twice
        // does not overwrite the earlier file.
        final String fileName = context.getString(R.string.app_name) + System.currentTimeMillis() + ".jpg";
        // Progress callbacks come at most every 30 ms, and passIfAlreadyCompleted false makes the
        // task download again rather than report an existing file as already done.
        task= new DownloadTask.Builder(url, appDir)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build();
        task.enqueue(new DownloadListener3() {
            @Override
            protected void completed(@NonNull DownloadTask task) {
                if(context!=null) {
                    //保存图片后发送广播通知更新数据库
                    File file = new File(appDir + "/" + fileName);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                    if (view != null) {
                        view.saveImageSuc(task.getUrl());
                    }
                }
            }

            // retry, connected, progress, started and warn are empty, so only completion,
            // cancellation and errors reach the view.
            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {

            }

            @Override
            protected void started(@NonNull DownloadTask task) {

            }

            // Cancellation and errors are reported to the view as a failed save.
            @Override
            protected void canceled(@NonNull DownloadTask task) {
                if (view != null) {
                    view.saveImgFail(task.getUrl());
                }
            }

            @Override
            protected void error(@NonNull DownloadTask task, @NonNull Exception e) {
                if (view != null) {
                    view.saveImgFail(task.getUrl());
                }
            }

            @Override
            protected void warn(@NonNull DownloadTask task) {

            }
        });
    }

    @Override
    public void unSubscribe() {
        // Lets the base class release first, then stops any pending download, which then arrives
        // through canceled.
        super.unSubscribe();
        if (task!=null){
            task.cancel();
        }
    }
}
