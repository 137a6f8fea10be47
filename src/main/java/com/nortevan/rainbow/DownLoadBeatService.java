/*
 * Bound service that downloads one file through the system DownloadManager as soon as a client
 * binds. onBind reads the URL, id and type from the intent and enqueues the request. A content
 * observer on the downloads provider starts a repeating query of bytes and status, and
 * downLoadHandler turns each result into a progress fraction for the listener and, for mp3, for
 * the adapter's progress bar. A completion broadcast for this download stops polling and saves the
 * file path with SPUtil. onDestroy unregisters everything and removes the download unless it
 * finished successfully.
 */
package com.nortevan.rainbow;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.jpush.android.service.DownloadService;

import com.nortevan.rainbow.ui.adapter.ObbligatoAdapter;
import com.nortevan.rainbow.utils.SPUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DownLoadBeatService extends Service {
    public static final float UNBIND_SERVICE = 2.0f;
    public static final int HANDLE_DOWNLOAD = 1;
    private static final String TAG = DownloadService.class.getSimpleName();
    public static final String BUNDLE_KEY_DOWNLOAD_URL = "download_url";
    public static final String BUNDLE_KEY_DOWNLOAD_BEAT_ID = "download_beat_id";
    public static final String BUNDLE_KEY_DOWNLOAD_TYPE = "download_type";
    public static final String BUNDLE_KEY_DOWNLOAD_BEAT_TITLE = "download_beat_title";

    /**
     * The no-argument Handler uses the looper of the thread that creates the service, so progress
     * posted from the polling thread is handled there, where the progress bar may be updated.
     */
    public Handler downLoadHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            // arg1 ≥ 0 skips the -1 defaults from getBytesAndStatus, and arg2 > 0 avoids dividing
            // by zero while the total is unknown; for example, 512000 of 2048000 bytes gives 0.25.
            if (onProgressListener != null && HANDLE_DOWNLOAD == msg.what && msg.arg1 >= 0 && msg.arg2 > 0) {

                onProgressListener.onProgress(((float) msg.arg1) / msg.arg2);

                // The same fraction is scaled to 0–100, so 0.25 sets the bar to 25.
                if("mp3".equals(type))ObbligatoAdapter.pbDownLoad.setProgress((int)(((float) msg.arg1) / msg.arg2*100));
            }
            switch (msg.what) {
            }
        }

        ;
    };
    private Activity activity;
    private DownloadBinder binder;
    private DownloadManager downloadManager;
    private DownloadChangeObserver downloadObserver;
    /**
     * Runs on the scheduled executor's thread; each run queries DownloadManager once and posts the
     * result to downLoadHandler.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };
    // 下载记录id，用来删除下载记录
    private long downloadId;
    private BroadcastReceiver downLoadBroadcast;
    private ScheduledExecutorService scheduledExecutorService;
    private OnProgressListener onProgressListener;
    // 任务id
    private int beatId;
    private String downloadUrl;
    private String type;
    private String title;

    @Override
    public void onCreate() {

        super.onCreate();
        binder = new DownloadBinder();
    }

    // 绑定服务时才会调用
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        downloadUrl = intent.getStringExtra(BUNDLE_KEY_DOWNLOAD_URL);
        // Falls back to 7 when the intent has no id extra.
        beatId = intent.getIntExtra(BUNDLE_KEY_DOWNLOAD_BEAT_ID,7);
        type = intent.getStringExtra(BUNDLE_KEY_DOWNLOAD_TYPE);

        // The title is only read for mp4, but download uses it in the file name for every type
        // other than mp3.
        if("mp4".equals(type)) title = intent.getStringExtra(BUNDLE_KEY_DOWNLOAD_BEAT_TITLE);

        Log.d("dbh", "mp3下载路径传递成功：" + downloadUrl);
        download(downloadUrl, beatId);
        return binder;
    }

    // 下载任务
    private void download(String url, int beatId) {

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The observer's constructor creates the executor that onChange schedules on, so it must
        // be built before it is registered.
        downloadObserver = new DownloadChangeObserver();
        registerContentObserver();

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 设置允许使用的网络类型：WIFI、3G、2G
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // 隐藏下载请求的通知栏
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        // 设置是否允许漫游状态下下载
        request.setAllowedOverRoaming(false);
        // 设置下载在系统的下载列表中可见
        request.setVisibleInDownloadsUi(true);
        // 设置下载文件的文件名和文件位置 (the app's own external folder: since Android 10 a public
        // folder must be one of the standard ones, and a cache path is refused)
        if("mp3".equals(type)) request.setDestinationInExternalFilesDir(this, "download", "/Beat_" + beatId + ".mp3");
        else request.setDestinationInExternalFilesDir(this, "download", "/" + title + beatId + ".mp4");
        // 将下载请求加入下载队列
        downloadId = downloadManager.enqueue(request);
        // Registered after enqueue, so the receiver can compare incoming ids against downloadId.
        registerBroadcast();
    }

    // 注册广播监听任务的下载状态
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);

        downLoadBroadcast = new DownLoadBroadcast();
        registerReceiver(downLoadBroadcast, intentFilter);
    }

    private void unregisterBroadcast() {
        if (downLoadBroadcast != null) {
            unregisterReceiver(downLoadBroadcast);
            downLoadBroadcast = null;
        }
    }

    private void registerContentObserver() {
        if (downloadObserver != null) {
            // Observes only the exact downloads URI, not its descendants, since
            // notifyForDescendants is false.
            getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), false, downloadObserver);
        }
    }

    private void unregisterContentObserver() {
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    /**
     * Shutting the executor down also cancels its periodic tasks, and clearing the handler drops
     * progress messages already queued, so no stale progress arrives after completion.
     */
    private void close() {

        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdown();
        }

        if (downLoadHandler != null) {
            downLoadHandler.removeCallbacksAndMessages(null);
        }


    }

    /**
     * 通过查询DownloadManager获取下载进度
     */
    private void updateProgress() {

        int[] bytesAndStatus = getBytesAndStatus(downloadId);

        // arg1 and arg2 carry downloaded and total bytes; the status goes in obj, which
        // handleMessage does not read.
        downLoadHandler.sendMessage(downLoadHandler.obtainMessage(HANDLE_DOWNLOAD, bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]));
    }

    /**
     * 通过query查询下载状态以及字节数
     */
    private int[] getBytesAndStatus(long downloadId) {

        // These defaults are returned when no row matches the id, and handleMessage ignores them
        // because arg1 is negative.
        int[] bytesAndStatus = new int[]{-1, -1, 0};

        // 查询下载情况，返回该下载的游标
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);

        Cursor cursor = null;

        try {
            cursor = downloadManager.query(query);

            if (cursor != null && cursor.moveToFirst()) {

                // 下载的文件到目前为止已经下载的字节数
                bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // 总共下载的字节数
                bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                //下载的状态
                bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {

            // Closed in finally so the cursor is released even when getColumnIndexOrThrow throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        return bytesAndStatus;
    }

    public void setTargetActivity(Activity activity) {

        this.activity = activity;
    }

    /**
     * Set by the bound client through DownloadBinder; progress is only delivered while a listener
     * is set.
     */
    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    @Override
    public void onDestroy() {
        unregisterBroadcast();
        unregisterContentObserver();
        close();
        // Checked after polling has stopped; anything not finished is removed from
        // DownloadManager, which cancels it and deletes its partial file.
        if (getBytesAndStatus(downloadId)[2] != DownloadManager.STATUS_SUCCESSFUL) downloadManager.remove(downloadId);
        Log.d("dbh", "下载任务服务销毁");
        super.onDestroy();
    }

    public interface OnProgressListener {
        void onProgress(float progress);
    }

    // 下载服务绑定类
    public class DownloadBinder extends Binder {

        public DownLoadBeatService getService() {
            return DownLoadBeatService.this;
        }
    }

    // 广播接收者
    private class DownLoadBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // extra_id 中保存的是上面返回的id
            long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            // 判断动作是否和原来的一致
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {

                // The id check ignores completions of other downloads from this app, and -1 means
                // the extra was missing.
                if (downloadId == downId && downId != -1 && downloadManager != null) {

                    Uri downIdUri = downloadManager.getUriForDownloadedFile(downloadId);

                    // 停止进度轮询
                    close();

                    if (downIdUri != null) {
                        Log.e("----DownLoadService", "广播监听下载完成，文件存储路径为 ：" + downIdUri.getPath());
                        downLoadHandler.sendEmptyMessage(0);

                        // Saved under a single key, so each completed download overwrites the
                        // previous path.
                        SPUtil.put("download.path", downIdUri.getPath());

                    }
                }
            }
        }
    }

    private class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver() {

            // Change callbacks are dispatched through downLoadHandler.
            super(downLoadHandler);
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }

        @Override
        public void onChange(boolean selfChange) {
            if (!scheduledExecutorService.isShutdown()) {
                // Every change notification schedules its own repeating task that starts
                // immediately and runs every 2 seconds until close shuts the executor; the
                // isShutdown check stops new scheduling after that.
                scheduledExecutorService.scheduleAtFixedRate(progressRunnable, 0, 2, TimeUnit.SECONDS);
            }
        }
    }

}
