// Stand-in for the Alibaba VOD upload SDK (com.alibaba.sdk.android.vod.upload, not served by any registry here): a file queued for upload.
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {

    private String mFilePath;

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }
}
