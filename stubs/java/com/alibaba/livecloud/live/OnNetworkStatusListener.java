// Stand-in for the Alibaba live recording SDK (com.alibaba.livecloud, not served by any registry here): the push network status listener.
package com.alibaba.livecloud.live;

public interface OnNetworkStatusListener {

    void onNetworkBusy();

    void onNetworkFree();

    void onConnectionStatusChange(int status);

    boolean onNetworkReconnect();
}
