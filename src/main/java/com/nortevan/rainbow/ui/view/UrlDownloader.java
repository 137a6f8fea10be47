package com.nortevan.rainbow.ui.view;

import android.content.Context;

import java.io.InputStream;

/**
 * Fetches a network address or Uri to outputFilePath. The result arrives through the callback, and
 * r runs afterwards.
 */
public interface UrlDownloader {

    interface UrlDownloaderCallback {

        /**
         * Passes back the downloader and the requested url, so one callback can serve several
         * downloads.
         */
        void onDownloadComplete(UrlDownloader urlDownload,
                                InputStream inputStream, String url);
    }

    /**
     * a Url or Uri Download method
     *
     * @param uri
     *            :网络或Uri
     *
     * @param outputFilePath
     *            :文件下载的地址
     * @param callback
     *            :下载结果回调
     * @param r
     *            :后置任务
     */
    public abstract void download(Context context, String uri,
                                  String outputFilePath, UrlDownloaderCallback callback, Runnable r);

    /**
     * 是否缓存文件
     */
    public abstract boolean allowCache();

    /**
     * 网络Uri是否被支持
     */
    abstract boolean canDownloadUrl(String uri);
}
