// Stand-in for the Alibaba live recording SDK (com.alibaba.livecloud, not served by any registry here): the camera and session status listener.
package com.alibaba.livecloud.live;

public interface OnRecordStatusListener {

    void onDeviceAttach();

    void onDeviceAttachFailed(int facing);

    void onSessionAttach();

    void onSessionDetach();

    void onDeviceDetach();

    void onIllegalOutputResolution();
}
