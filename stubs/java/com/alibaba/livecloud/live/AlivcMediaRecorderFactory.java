// Stand-in for the Alibaba live recording SDK (com.alibaba.livecloud, not served by any registry here): makes the recorder.
package com.alibaba.livecloud.live;

public class AlivcMediaRecorderFactory {

    private AlivcMediaRecorderFactory() {
    }

    public static AlivcMediaRecorder createMediaRecorder() {
        return new AlivcMediaRecorder();
    }
}
