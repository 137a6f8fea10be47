// Stand-in for the Alibaba live recording SDK (com.alibaba.livecloud, not served by any registry here): the recording error listener.
package com.alibaba.livecloud.live;

public interface OnLiveRecordErrorListener {

    void onError(int errorCode);
}
